/*
 * Renders a visibility flag as an MRAID viewable fragment, such as viewable: true.
 */
package com.dorvero.android.ads.common.properties;

/**
 * Represents MRAID viewable.
 */
final class ViewableProperty extends MraidProperty {

    private final boolean viewable;

    @Override
    public final String toPropertyString() {
        return "viewable: " + (viewable ? "true" : "false");
    }

    // Constructor
    ViewableProperty(final boolean viewable) {
        this.viewable = viewable;
    }

}

/*
 * Renders a screen width and height as an MRAID screenSize fragment in whole units.
 */
package com.dorvero.android.ads.common.properties;

/**
 * Represents MRAID screenSize.
 */
final class ScreenSizeProperty extends MraidProperty {

    private final int width;
    private final int height;

    @Override
    public final String toPropertyString() {
        return "screenSize: { width: " + width + ", height: " + height + " }";
    }

    ScreenSizeProperty(float width, float height) {
        // The cast truncates toward zero, so 320.9 becomes 320.
        this.width = (int) width;
        this.height = (int) height;
    }

}

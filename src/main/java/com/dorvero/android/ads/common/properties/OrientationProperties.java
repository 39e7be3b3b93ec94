/*
 * Holds an orientation setting and renders it as an MRAID orientationProperties fragment, with
 * allowOrientationChange first and forceOrientation second.
 */
package com.dorvero.android.ads.common.properties;

/**
 * Represents MRAID orientationProperties.
 */
final class OrientationProperties extends MraidProperty {

    private final String forceOrientation;
    private final String allowOrientationChange;

    @Override
    public final String toPropertyString() {
        return "orientationProperties: {allowOrientationChange: " +
                allowOrientationChange +
                ", forceOrientation: " +
                forceOrientation +
                " }";
    }

    // Constructor
    OrientationProperties(final boolean allowOrientationChange, final String forceOrientation) {
        this.forceOrientation = forceOrientation;
        // The flag is stored as text so it concatenates as-is, e.g. true renders as
        // allowOrientationChange: true.
        this.allowOrientationChange = allowOrientationChange ? "true" : "false";
    }

}

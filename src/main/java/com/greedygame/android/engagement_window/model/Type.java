package com.greedygame.android.engagement_window.model;

import com.greedygame.android.constants.FrameConstants;

/**
 * Kind of a campaign asset in the init answer ("float" or "native").
 */
public enum Type {
    FLOAT, NATIVE;

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    /**
     * Null when nothing matches; such an asset is not downloaded.
     */
    public static Type valueFor(String value) {
        return FrameConstants.find(values(), value, null);
    }
}

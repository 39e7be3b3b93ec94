/*
 * Links a frame to the one after it: the next frame's id and when it launches. It is Serializable
 * so FrameConfiguration, which holds it, stays serializable.
 */
package com.greedygame.android.engagement_window.model;

import java.io.Serializable;

public class Next implements Serializable {
    private String mId;
    private LaunchMode mLaunchMode;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public LaunchMode getLaunchMode() {
        return mLaunchMode;
    }

    public void setLaunchMode(LaunchMode launchMode) {
        mLaunchMode = launchMode;
    }
}

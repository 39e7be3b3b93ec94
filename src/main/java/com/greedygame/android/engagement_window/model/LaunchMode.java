package com.greedygame.android.engagement_window.model;

import com.greedygame.android.constants.FrameConstants;

import java.io.Serializable;

/**
 * When the next frame opens: on completion, or after a custom offset.
 */
public class LaunchMode implements Serializable {
    private FrameConstants.LaunchType mType;
    private int mAfter;

    public FrameConstants.LaunchType getType() {
        return mType;
    }

    public void setType(FrameConstants.LaunchType type) {
        mType = type;
    }

    public int getAfter() {
        return mAfter;
    }

    public void setAfter(int after) {
        mAfter = after;
    }
}

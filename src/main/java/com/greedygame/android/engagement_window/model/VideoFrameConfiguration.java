/*
 * Settings for a video frame: on top of what FrameConfiguration holds, it carries a list of
 * trackers and an on-click string, each kept as a plain field with its own getter and setter.
 */
package com.greedygame.android.engagement_window.model;

import java.util.List;

public class VideoFrameConfiguration extends FrameConfiguration {
    private List<Tracker> mTrackers;
    private String mOnClick;

    public List<Tracker> getTrackers() {
        return mTrackers;
    }

    public void setTrackers(List<Tracker> trackers) {
        mTrackers = trackers;
    }

    public String getOnClick() {
        return mOnClick;
    }

    public void setOnClick(String onClick) {
        mOnClick = onClick;
    }
}

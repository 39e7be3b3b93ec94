/*
 * One tracking rule of a frame: an event type, an offset and the urls to call.
 */
package com.greedygame.android.engagement_window.model;

import com.greedygame.android.constants.FrameConstants;

import java.io.Serializable;
import java.util.List;

public class Tracker implements Serializable {
    private FrameConstants.TrackerType mType;
    /**
     * -1 unless set, the same value FrameConstants.getPercentageValue returns for events tied to a
     * user action.
     */
    private int mOffset = -1;
    /**
     * Null until setUrls is called.
     */
    private List<String> mUrls;

    public FrameConstants.TrackerType getType() {
        return mType;
    }

    public void setType(FrameConstants.TrackerType type) {
        mType = type;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setOffset(int offset) {
        mOffset = offset;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public void setUrls(List<String> urls) {
        mUrls = urls;
    }
}

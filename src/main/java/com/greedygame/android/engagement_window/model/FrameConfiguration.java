/*
 * Plain holder of one frame's fields. This class and every type it holds implement Serializable,
 * so a new field needs a Serializable type or must be transient. ErrorFrameConfiguration extends
 * it unchanged.
 */
package com.greedygame.android.engagement_window.model;

import com.greedygame.android.constants.FrameConstants;

import java.io.Serializable;

/**
 * One frame of a float unit's engagement window, as ConfigurationHelper reads it from the frame
 * JSON.
 */
public class FrameConfiguration implements Serializable {
    private String mId;
    private FrameConstants.FrameType mType;
    private String mUrl;
    private String mAction;
    private boolean mClearHistory;
    /**
     * When this is null, EngagementFrame.setFrameConfiguration returns at once and leaves the
     * container's layout as it was.
     */
    private Style mStyle;
    private Properties mProperties;
    /**
     * Names the following frame by id and says when it launches.
     */
    private Next mNext;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public FrameConstants.FrameType getType() {
        return mType;
    }

    public void setType(FrameConstants.FrameType type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public boolean isClearHistory() {
        return mClearHistory;
    }

    public void setClearHistory(boolean clearHistory) {
        mClearHistory = clearHistory;
    }

    public Style getStyle() {
        return mStyle;
    }

    public void setStyle(Style style) {
        mStyle = style;
    }

    public Properties getProperties() {
        return mProperties;
    }

    public void setProperties(Properties properties) {
        mProperties = properties;
    }

    public Next getNext() {
        return mNext;
    }

    public void setNext(Next next) {
        mNext = next;
    }
}

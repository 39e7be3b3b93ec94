/*
 * Plain holder of a frame's look, with defaults for anything the JSON leaves out. EngagementFrame
 * reads its size and margins to place the frame's container.
 */
package com.greedygame.android.engagement_window.model;

import com.greedygame.android.constants.FrameConstants;

import java.io.Serializable;

/**
 * Size and margins are in per cent of the screen; opacity runs from 0 to 1.
 */
public class Style implements Serializable {
    /**
     * Defaults to 100, so an unset size fills the screen. EngagementFrame computes
     * screenWidth*width/100 with integer division, so 80 on a 1080-pixel screen gives 864.
     */
    private int mHeight = 100;
    private int mWidth = 100;
    /**
     * EngagementFrame passes each margin through DisplayUtils.pxFromDp and rounds it, so margins
     * act as dp there.
     */
    private int mMarginTop;
    private int mMarginBottom;
    private int mMarginLeft;
    private int mMarginRight;
    /**
     * Opacity used when the JSON gives none.
     */
    private float mOpacity = 0.51f;
    /**
     * AUTO leaves orientation to the device.
     */
    private FrameConstants.Orientation mOrientation = FrameConstants.Orientation.AUTO;
    private boolean mCrossButton = true;
    private boolean mOutsideClose;

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    public int getMarginLeft() {
        return mMarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public int getMarginRight() {
        return mMarginRight;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    public float getOpacity() {
        return mOpacity;
    }

    public void setOpacity(float opacity) {
        mOpacity = opacity;
    }

    public FrameConstants.Orientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(FrameConstants.Orientation orientation) {
        mOrientation = orientation;
    }

    public void setCrossButton(boolean crossButton) {
        mCrossButton = crossButton;
    }

    public boolean isOutsideClose() {
        return mOutsideClose;
    }

    public void setOutsideClose(boolean outsideClose) {
        mOutsideClose = outsideClose;
    }
}

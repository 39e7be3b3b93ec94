/*
 * Plain holder of one float's placement. Values are kept as set, with no range check.
 */
package com.greedygame.android.engagement_window.model;

/**
 * Position (per cent of the screen) and size (dp) of a float unit.
 */
public class FloatResponse {
    /**
     * Position is held as doubles, so a value such as 12.5 per cent keeps its fraction. Size stays
     * in whole dp.
     */
    private double mX;
    private double mY;
    private int mWidth;
    private int mHeight;

    public double getX() {
        return mX;
    }

    public void setX(double x) {
        mX = x;
    }

    public double getY() {
        return mY;
    }

    public void setY(double y) {
        mY = y;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }
}

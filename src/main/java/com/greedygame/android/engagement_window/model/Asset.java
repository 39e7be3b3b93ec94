package com.greedygame.android.engagement_window.model;

/**
 * One campaign asset: its kind and its data object as JSON text (for both kinds "namespace" is the
 * unit id and "unit_url" the file to download; a float's data also holds its position, size and
 * frames).
 */
public class Asset {
    private Type mType;
    private String mData;

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        mData = data;
    }
}

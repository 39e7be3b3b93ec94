/*
 * Holds one stored theme record and can be changed after it is made. The six-argument constructor
 * fills the row id, the two theme ids, expiry, extras and path. The offline flag and priority stay
 * false and 0 until their setters run.
 */
package com.greedygame.android.helper;

/**
 * A row of DungeonMaster's themes table.
 */
public class ThemesObject {
    /**
     * Set only by the constructor, because there is no setter for the row id.
     */
    private int mID;
    private String mThemeID;
    private String mRandomID;
    private long mExpiryAt;
    private String mExtras;
    private String mPath;
    private boolean mOffline;
    private int mPriority;

    /**
     * Leaves every field at its default value: zero for the numbers, null for the strings and
     * false for the offline flag.
     */
    public ThemesObject() {
    }

    public ThemesObject(int id, String themeID, String randomID, long expiryAt, String extras, String path) {
        mID = id;
        mThemeID = themeID;
        mRandomID = randomID;
        mExpiryAt = expiryAt;
        mExtras = extras;
        mPath = path;
    }

    public int getID() {
        return mID;
    }

    public String getThemeID() {
        return mThemeID;
    }

    public void setThemeID(String themeID) {
        mThemeID = themeID;
    }

    public String getRandomID() {
        return mRandomID;
    }

    public void setRandomID(String randomID) {
        mRandomID = randomID;
    }

    public long getExpiryAt() {
        return mExpiryAt;
    }

    public void setExpiryAt(long expiryAt) {
        mExpiryAt = expiryAt;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public boolean getOffline() {
        return mOffline;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }
}

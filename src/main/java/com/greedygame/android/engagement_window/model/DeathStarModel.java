/*
 * Plain holder of deathstar settings. Each value is kept exactly as set. Defaults are 0 or null,
 * except mSyncBefore.
 */
package com.greedygame.android.engagement_window.model;

/**
 * Deathstar settings from the init answer: which stored events to sync, where, how many at once
 * and how often.
 */
public class DeathStarModel {
    /**
     * Stored as an int rather than the enum. DeathStarConstants.Type.getValue gives 0 for ALL and
     * 1 for NOT_SYNCED.
     */
    private int mDsType;
    private long mInterval;
    private long mSyncAfter;
    /**
     * Long.MAX_VALUE leaves the upper bound open until a value is set.
     */
    private long mSyncBefore = Long.MAX_VALUE;
    private String mUrl;
    private int mBatchSize;

    public int getDsType() {
        return mDsType;
    }

    public void setDsType(int dsType) {
        mDsType = dsType;
    }

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public long getSyncAfter() {
        return mSyncAfter;
    }

    public void setSyncAfter(long syncAfter) {
        mSyncAfter = syncAfter;
    }

    public long getSyncBefore() {
        return mSyncBefore;
    }

    public void setSyncBefore(long syncBefore) {
        mSyncBefore = syncBefore;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public int getBatchSize() {
        return mBatchSize;
    }

    public void setBatchSize(int batchSize) {
        mBatchSize = batchSize;
    }
}

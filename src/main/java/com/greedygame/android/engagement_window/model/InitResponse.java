/*
 * Plain holder of one campaign from the init answer and the assets it needs. Values are kept as
 * set.
 */
package com.greedygame.android.engagement_window.model;

import java.util.ArrayList;
import java.util.List;

public class InitResponse {
    /**
     * Campaign id and random string can be set but are never read back, since no getter exists for
     * them.
     */
    private String mCampaignId;
    private String mRandom;
    private int mPriority;
    private long mExpiry;
    private boolean mOffline;
    /**
     * Starts empty, so getAssets returns a list before any set. setAssets replaces the list itself
     * rather than its contents, and can store null.
     */
    private List<Asset> mAssets = new ArrayList<>();

    public void setCampaignId(String campaignId) {
        mCampaignId = campaignId;
    }

    public void setRandom(String random) {
        mRandom = random;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public long getExpiry() {
        return mExpiry;
    }

    public void setExpiry(long expiry) {
        mExpiry = expiry;
    }

    public boolean getOffline() {
        return mOffline;
    }

    public void setIsOffline(boolean offline) {
        mOffline = offline;
    }

    public List<Asset> getAssets() {
        return mAssets;
    }

    public void setAssets(List<Asset> assets) {
        mAssets = assets;
    }
}

/*
 * Plain holder of a video frame's player flags, with defaults for anything the JSON leaves out.
 */
package com.greedygame.android.engagement_window.model;

import java.io.Serializable;

/**
 * Player options of a video frame. progress is seconds, or per cent when progressPercentage is set.
 */
public class Video implements Serializable {
    /**
     * Auto finish, the duration display and the progress bar are on by default. Replay, reset,
     * skip and progressPercentage are off.
     */
    private boolean mAutoFinish = true;
    private boolean mReplay;
    private boolean mReset;
    private boolean mSkip;
    /**
     * 0 unless set. It is read as seconds unless mProgressPercentage is true, so 25 means either
     * 25 seconds or a quarter of the video.
     */
    private int mProgress;
    private boolean mProgressPercentage;
    private boolean mDuration = true;
    private boolean mProgressBar = true;
    /**
     * Null until set.
     */
    private String mTitle;

    public boolean isAutoFinish() {
        return mAutoFinish;
    }

    /**
     * The setter's name keeps the underscore, unlike the isAutoFinish getter, so callers must use
     * this exact spelling.
     */
    public void setAuto_finish(boolean autoFinish) {
        mAutoFinish = autoFinish;
    }

    public boolean isReplay() {
        return mReplay;
    }

    public void setReplay(boolean replay) {
        mReplay = replay;
    }

    public boolean isReset() {
        return mReset;
    }

    public void setReset(boolean reset) {
        mReset = reset;
    }

    public boolean isSkip() {
        return mSkip;
    }

    public void setSkip(boolean skip) {
        mSkip = skip;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public boolean isProgressPercentage() {
        return mProgressPercentage;
    }

    public void setProgressPercentage(boolean progressPercentage) {
        mProgressPercentage = progressPercentage;
    }

    public boolean isDuration() {
        return mDuration;
    }

    public void setDuration(boolean duration) {
        mDuration = duration;
    }

    public boolean isProgressBar() {
        return mProgressBar;
    }

    public void setProgressBar(boolean progressBar) {
        mProgressBar = progressBar;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}

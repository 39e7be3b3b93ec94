package com.dorvero.android.ads.reward;

import android.content.Context;

/**
 * Decides whether the SDK shows each rewarded-video popup and with what text, and hears the
 * video's outcome. A handle method that is not overridden keeps the text it is given (when not
 * null) and shows the popup. In messages, "<rewardAmt>" and "<currencyName>" are filled in.
 */
public abstract class RewardVideoDelegate {

    public static String preTitle = "Earn <currencyName>";
    public static String preMessage = "Watch a video to earn <rewardAmt> <currencyName>?";
    public static String postTitle = "Congratulations!";
    public static String postMessage = "You have earned <rewardAmt> <currencyName>.";
    public static String noFillTitle = "No video";
    public static String noFillMessage = "No video is available right now. Please try again later.";
    public static String interruptTitle = "Close video?";
    public static String interruptMessage = "You will lose your reward if you close the video now.";

    protected final Context context;

    public RewardVideoDelegate(Context context) {
        this.context = context;
    }

    public boolean handleShowPrePopup(String message, String title) {
        if (message != null) {
            preMessage = message;
        }
        if (title != null) {
            preTitle = title;
        }
        return true;
    }

    public boolean handleShowPostPopup(String message, String title) {
        if (message != null) {
            postMessage = message;
        }
        if (title != null) {
            postTitle = title;
        }
        return true;
    }

    public boolean handleNoFillPopup(String message, String title) {
        if (message != null) {
            noFillMessage = message;
        }
        if (title != null) {
            noFillTitle = title;
        }
        return true;
    }

    public boolean handleAdInterruptedPopup(String message, String title) {
        if (message != null) {
            interruptMessage = message;
        }
        if (title != null) {
            interruptTitle = title;
        }
        return true;
    }

    public boolean handleImpressionCapPopup() {
        return true;
    }

    public abstract void onRewardVideoCompleted(long amount);

    public abstract void onRewardVideoInterrupted(String message);

    public abstract void onRewardVideoPlaybackError(String message);
}

/*
 * Shows ads from the 79 SDK for two kinds, "video" and "interstitial", and reports each playback
 * stage to Analytics and TreasureDataManager. init must run first: it builds the shared SDK
 * instance that isAdReady queries and registers the listener that receives the playback callbacks.
 * showAd stores the requested kind in ad_type and starts the SDK's DisplayAds activity. The
 * listener then reads ad_type and isVidFinished to choose which events to log and whether to grant
 * the video reward.
 */
package com.nordedex.adssdk;

import android.app.Activity;
import android.content.Intent;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;

import android.util.Log;

import seventynine.sdk.DisplayAds;
import seventynine.sdk.SeventynineAdSDK;
import seventynine.sdk.SeventynineConstants;

/**
 * Static wrapper around the 79 SDK. ad_type is written by showAd and read by every callback, so a
 * callback arriving before any showAd call finds ad_type null.
 */
public class SeventyNineAdHelper {

    /**
     * Stays null until init runs with at least one of its flags on, and isAdReady reports false
     * while it is null.
     */
    static SeventynineAdSDK seventynineAdSDK;
    /**
     * Cleared by onAdStarted and set by onAdFinished, so in onClose it tells a completed video
     * from one closed early.
     */
    public static boolean isVidFinished = false;
    public static String ad_type;

    public static void MYLOG(String s) {
        Log.e("SeventyNineAdHelper", s);
    }

    /**
     * Matches the kind case-insensitively, so "VIDEO" works too, and asks the SDK about that
     * kind's zone at location "mid". The result stays false if the SDK was never created or the
     * kind is neither "video" nor "interstitial".
     */
    public static boolean isAdReady(String ad_type1) {

        boolean isReady = false;

        if (ad_type1.equalsIgnoreCase("video")) {
            if (seventynineAdSDK != null)
                isReady = seventynineAdSDK.isAdReady(AdsConstants.GET_79_VIDEO_ZONEID(), GameActivity.getInstance(), "", "mid");
        } else if (ad_type1.equalsIgnoreCase("interstitial")) {
            if (seventynineAdSDK != null)
                isReady = seventynineAdSDK.isAdReady(AdsConstants.GET_79_INTERSTITIAL_ZONEID(), GameActivity.getInstance(), "", "mid");
        }

        return isReady;
    }


    /**
     * Both branches start the same DisplayAds activity and differ only in the zone id, so the
     * "mid" location sent here is the one isAdReady checked. Any other kind is still stored in
     * ad_type, but no activity is started.
     */
    public static void showAd(String ad_type1) {
        // Written before the activity is launched, so the callbacks that follow see the kind of ad
        // this call asked for.
        ad_type = ad_type1;
        if (ad_type1.equalsIgnoreCase("video")) {
            Intent intent = new Intent();
            intent.setClass(GameActivity.getInstance(), DisplayAds.class);
            intent.putExtra("zoneId", AdsConstants.GET_79_VIDEO_ZONEID());
            intent.putExtra("adLocation", "mid");
            GameActivity.getInstance().startActivity(intent);
        } else if (ad_type1.equalsIgnoreCase("interstitial")) {

            // 30 * 60 * 1000 is 1800000, which the empty-string prefix turns into the text
            // "1800000" (thirty minutes if read as milliseconds). Only the interstitial path sets
            // this value.
            SeventynineConstants.strAdToCloseByDeveloper = "" + 30 * 60 * 1000;
            Intent intent = new Intent();
            intent.setClass(GameActivity.getInstance(), DisplayAds.class);
            intent.putExtra("zoneId", AdsConstants.GET_79_INTERSTITIAL_ZONEID());
            intent.putExtra("adLocation", "mid");
            GameActivity.getInstance().startActivity(intent);
        }

    }

    public static void init(Activity context) {
        MYLOG("===== init,IS_INCENT79_ON=" + AdsConstants.IS_INCENT79_ON() + " IS_79_INT_ON=" + AdsConstants.IS_79_INT_ON());
        // When both flags are off, no SDK instance or listener is created and the helper shows no
        // ads.
        if (AdsConstants.IS_INCENT79_ON() || AdsConstants.IS_79_ADS_ON()) {
            SeventynineConstants.strPublisherId = AdsConstants.GET_MY_79_PUBLISHER_ID();
            SeventynineConstants.appContext = GameActivity.getInstance().getApplicationContext();
            // Each call builds a fresh instance and replaces any earlier one, along with its
            // listener.
            seventynineAdSDK = new SeventynineAdSDK();
            seventynineAdSDK.init(GameActivity.getInstance());// must be called before setting the listener
            seventynineAdSDK.setCallbackListener(new SeventynineAdSDK.SeventynineCallbackListener() {

                @Override
                public void onAdStarted() {
                    // Reset at every start, so a finish flag left over from an earlier ad cannot
                    // mark this one as complete.
                    isVidFinished = false;
                    MYLOG("===== 79:onAdStarted");

                    if (ad_type.equalsIgnoreCase("video")) {
                        Analytics.logEventWithData("VID_79_Play_Start", "location", IncentVidHelper.location);
                    }
                    // Sent for both ad kinds, with the gem count passed both as stored and as
                    // converted by getOriginal.
                    TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "start", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                }

                @Override
                public void onVideoView25() {
                    MYLOG("===== 79:onVideoView25");
                }

                @Override
                public void onVideoView50() {
                    MYLOG("===== 79:onVideoView50");
                }

                @Override
                public void onVideoView75() {
                    MYLOG("===== 79:onVideoView75");
                }

                @Override
                public void onAdFinished() {
                    MYLOG("===== 79:onAdFinished " + ad_type + " isVideoGratifyOn " + GameActivity.isVideoGratifyOn);
                    // Set before the branches below, so onClose treats this ad as completed even
                    // when no reward is granted.
                    isVidFinished = true;

                    if (ad_type.equalsIgnoreCase("video")) {

                        // The reward is granted only when GameActivity.isVideoGratifyOn is set,
                        // whereas the completion event is logged in every case.
                        if (GameActivity.isVideoGratifyOn) {
                            GameActivity.getInstance().vmax.setAfterVideoComplete();
                            Analytics.logEventWithData("VID_79_Player_Rewarded", "location", IncentVidHelper.location);
                        }
                        Analytics.logEventWithData("VID_79_Play_Complete", "location", IncentVidHelper.location);
                    }
                    TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "complete", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                }

                @Override
                public void onClose() {
                    MYLOG("===== 79:79 onClose");

                    // Only a closed video updates the button and logs events, and closing an
                    // interstitial leaves no trace.
                    if (ad_type.equalsIgnoreCase("video")) {

                        GameActivity.getInstance().vmax.setButtonAfterDone();

                        // If onAdFinished never ran for this ad, the close is logged as incomplete
                        // and sent as "skip" instead of "close".
                        if (isVidFinished) {
                            Analytics.logEventWithData("VID_79_close", "location", IncentVidHelper.location);
                            TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "close", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                        } else {
                            Analytics.logEventWithData("VID_79_User_Closed_Incomplete", "location", IncentVidHelper.location);
                            TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "skip", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                        }
                    }
                }

                @Override
                public void onAdClick() {
                    MYLOG("===== 79:onAdClick");
                    // Uses the video event name even when the clicked ad is an interstitial.
                    Analytics.logEventWithData("VID_79_click", "location", IncentVidHelper.location);
                    TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "click", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                }

                @Override
                public void onSkipEnable() {
                    MYLOG("===== 79:onSkipEnable");
                }

                @Override
                public void onErrorReceived() {
                    MYLOG("===== 79:onErrorReceived");
                    // With the constant on the left, a null ad_type simply fails the test here,
                    // but the TreasureDataManager call below still receives that value.
                    if ("video".equalsIgnoreCase(ad_type)) {
                        Analytics.logEventWithData("VID_79_Error_Nofill", "location", IncentVidHelper.location);
                    }
                    TreasureDataManager.getInstance().eventAtIncentVideo(ad_type, "79", "none", "error", IncentVidHelper.location, LevelConstant.GEMS_COLLECTED, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
                }
            });
        }
    }
}

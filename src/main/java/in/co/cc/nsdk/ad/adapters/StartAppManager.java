/*
 * Connects the StartApp SDK to the mediation layer's AdsNetworkCommon contract for interstitials
 * only, because video is always reported as disabled. Configuration is stored by enable,
 * setAdsKeys and setPriorities, then init starts the SDK with key, turns off splash ads, builds
 * the listeners and creates one StartAppAd. cacheInterstitial loads through that ad with
 * adEventListener, and showInterstitial displays it with adDisplayListener. Both listeners turn
 * SDK events into CallbackAction codes with this instance as the source. Video cache requests are
 * handed to the next priority, and the timer threads match the other adapters.
 */
package in.co.cc.nsdk.ad.adapters;

import android.app.Activity;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import in.co.cc.nsdk.ad.AdsNetworkCommon;
import in.co.cc.nsdk.ad.CallbackAction;
import in.co.cc.nsdk.ad.mediation.MediationManager;

import java.util.HashMap;

public class StartAppManager extends AdsNetworkCommon {

    /**
     * Set to this in init and passed to every callback as the reporting network; it stays null
     * before init.
     */
    StartAppManager sInstance;
    private Activity mActivity;
    private CallbackAction callbackAction;

    /**
     * Created once, on the first init with interstitials enabled, and used by cacheInterstitial,
     * isInterstitialReady and showInterstitial.
     */
    private StartAppAd startAppAd;
    /**
     * Built by setAdsListener(0) and passed to loadAd to receive load results.
     */
    private AdEventListener adEventListener;
    /**
     * Built by setAdsListener(0) and passed to showAd to receive display, hide and click events.
     */
    private AdDisplayListener adDisplayListener;
    private Ad adStartApp;


    @Override
    public void init(Activity mActivity) {
        if (mActivity == null || !isEnabled()) {
            MyLog("StartApp Init failed");
            return;
        }

        try {
            // isVideoEnable always returns false, so only interstitial_enable and key decide
            // whether the SDK is started.
            if (isVideoEnable() || isInterstitialEnable()) {
                sInstance = this;
                this.mActivity = mActivity;

                // initialize the StartApp SDK
                StartAppSDK.init(this.mActivity, key, true);
                // Splash ads are switched off as soon as the SDK is started.
                StartAppAd.disableSplash();
                callbackAction = new CallbackAction();
            }
            // This branch never runs here, so setAdsListener(1) is not called from init.
            if (isVideoEnable()) {
                isVideoLoaded = false;
                setAdsListener(1);
            }
            if (isInterstitialEnable()) {
                // The null check stops a repeated init from rebuilding the listeners and the ad
                // object. The listeners are built first so that cacheInterstitial and
                // showInterstitial have them to pass.
                if (startAppAd == null) {
                    isInterstitialLoaded = false;
                    setAdsListener(0);
                    startAppAd = new StartAppAd(this.mActivity);
                }
            }
            MyLog("init Successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enable(boolean enable, String TAG, String key, String key2,
                       boolean sdk_debug, boolean debug) {
        this.enable = enable;
        this.TAG = TAG;
        this.key = key;
        this.key2 = key2;
        this.sdk_debug = sdk_debug;
        this.debug = debug;

    }

    @Override
    public void setAdsKeys(String video_key, String interstitial_key) {
        this.video_key = video_key;
        this.interstitial_key = interstitial_key;
    }

    @Override
    public void setPriorities(int video_priority, int interstitial_priority,
                              boolean video_enable, boolean interstitial_enable) {
        this.video_priority = video_priority;
        this.interstitial_priority = interstitial_priority;
        this.video_enable = video_enable;
        this.interstitial_enable = interstitial_enable;
    }

    @Override
    public void setRestParams(HashMap<String, String> restParams) {
    }

    @Override
    public boolean isVideoEnable() {
        // Video is reported as disabled whatever video_enable and key2 hold.
        return false;
    }

    @Override
    public boolean isInterstitialEnable() {
        return interstitial_enable && key != null;
    }

    @Override
    public void disable() {
        key2 = null;
        key = null;
    }

    @Override
    public boolean isEnabled() {
        return key != null;
    }

    // video is not supported here, so requests always go to the next network
    @Override
    public void cacheVideo() {
        // The request goes to video_priority + 1 when VIDEO_STATE is 1 or outside 0 to 2; for
        // states 0 and 2 the call does nothing.
        if (VIDEO_STATE != 0 && VIDEO_STATE != 1 && VIDEO_STATE != 2)
            MediationManager.getInstance().cacheVideo(video_priority + 1);
        else if (VIDEO_STATE == 1)
            MediationManager.getInstance().cacheVideo(video_priority + 1);
    }

    @Override
    public boolean isVideoAvailable() {
        if (!isVideoEnable())
            return false;

        // Both paths return false, because isVideoEnable is always false.
        return false;
    }

    /**
     * Left empty, since isVideoAvailable never reports a video.
     */
    @Override
    public void showVideo() {

    }

    @Override
    public void cacheInterstitial() {
        // A load starts only when INTERSTITIAL_STATE is outside 0 to 2, and code 0 is sent
        // straight away. State 1 hands the request to interstitial_live_priority + 1.
        if (INTERSTITIAL_STATE != 0 && INTERSTITIAL_STATE != 1 && INTERSTITIAL_STATE != 2) {
            startAppAd.loadAd(adEventListener);
            callbackAction.sendCallback(sInstance, 0, 0);
        } else if (INTERSTITIAL_STATE == 1)
            // pass the request on to the next network
            MediationManager.getInstance().cacheInterstitial(
                    interstitial_live_priority + 1);
    }

    @Override
    public boolean isInterstitialReady() {
        if (!isInterstitialEnable())
            return false;

        // Both the flag and the SDK's own isReady must hold, so the flag alone cannot report an ad
        // the SDK no longer has.
        return isInterstitialLoaded && startAppAd.isReady();
    }

    @Override
    public void showInterstitial(boolean showAsVideo) {

        // The ad is shown on the UI thread, while code 5 is sent from the calling thread without
        // waiting for the ad to appear.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                startAppAd.showAd(adDisplayListener);
            }
        });

        // Read by adHidden to choose code 11 over 9.
        this.showAsVideo = showAsVideo;
        callbackAction.sendCallback(sInstance, 0, 5);
    }


    // type: 0 = interstitial, 1 = video (no listener needed)
    @Override
    public void setAdsListener(int type) {
        // Only type 0 builds listeners; any other type leaves both fields unchanged.
        if (type == 0) {

            adEventListener = new AdEventListener() {

                @Override
                public void onReceiveAd(Ad ad) {
                    callbackAction.sendCallback(sInstance, 0, 2);

                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    // The error message from the Ad object is appended so the receiver gets the
                    // failure reason.
                    callbackAction.sendCallback(sInstance, 0, 3,
                            "onFailedToReceiveAd " + ad.getErrorMessage());
                }
            };

            adDisplayListener = new AdDisplayListener() {

                @Override
                public void adNotDisplayed(Ad ad) {
                    callbackAction.sendCallback(sInstance, 0, 8,
                            "adNotDisplayed " + ad.getErrorMessage());

                }

                @Override
                public void adHidden(Ad ad) {
                    // Reads the flag through sInstance, which after init is this same object.
                    if (sInstance.showAsVideo)
                        callbackAction.sendCallback(sInstance, 0, 11);
                    else
                        callbackAction.sendCallback(sInstance, 0, 9);
                }

                @Override
                public void adDisplayed(Ad ad) {
                    callbackAction.sendCallback(sInstance, 0, 7);

                }

                @Override
                public void adClicked(Ad ad) {
                    // Clicks are reported with code 12, which the Pokkt adapter never sends.
                    callbackAction.sendCallback(sInstance, 0, 12);

                }
            };


        }
    }


    @Override
    public int getVideoPriority() {
        return video_priority;
    }

    @Override
    public int getInterstitialPriority() {
        return interstitial_priority;
    }

    @Override
    public void MyLog(String s) {
        if (sdk_debug)
            Log.e(TAG, s);
    }


    @Override
    public void startRequestTimeoutVideo() {
        // A live timer makes this call do nothing. The video timer can still run even though
        // isVideoEnable is false here.
        if (rtThreadVideo != null && rtThreadVideo.isAlive())
            return;
        rtThreadVideo = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // tick_video rises once per second up to rtCounterVideo and continues from
                        // its current value. Code 1 is sent only when it lands exactly on the
                        // limit.
                        while (tick_video < rtCounterVideo) {
                            tick_video++;
                            Thread.sleep(1000);
                        }
                        if (tick_video == rtCounterVideo)
                            callbackAction.sendCallback(sInstance, 1, 1);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rtThreadVideo.start();
    }

    @Override
    public void stopRequestTimeoutVideo() {
        // Pushing the tick 1000 past the limit ends the loop without sending the timeout callback.
        if (rtThreadVideo != null && rtThreadVideo.isAlive())
            tick_video = rtCounterVideo + 1000;
    }

    @Override
    public void startRequestTimeoutInterstitial() {
        if (rtThreadInterstitial != null && rtThreadInterstitial.isAlive())
            return;
        rtThreadInterstitial = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // This is the interstitial counterpart of the video timer. An exception is
                        // printed and counting resumes from the current tick.
                        while (tick_interstitial < rtCounterInterstitial) {
                            tick_interstitial++;
                            Thread.sleep(1000);
                        }
                        if (tick_interstitial == rtCounterInterstitial)
                            callbackAction.sendCallback(sInstance, 0, 1);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rtThreadInterstitial.start();
    }

    @Override
    public void stopRequestTimeoutInterstitial() {
        // Example: with rtCounterInterstitial 5 and a stop at tick 2, the tick becomes 1005, the
        // loop ends, and no code 1 is sent.
        if (rtThreadInterstitial != null && rtThreadInterstitial.isAlive())
            tick_interstitial = rtCounterInterstitial + 1000;
    }

}

/*
 * Connects the Pokkt ads SDK to the mediation layer's AdsNetworkCommon contract for rewarded video
 * and non-rewarded interstitials. enable, setAdsKeys and setPriorities only store configuration.
 * init then configures the SDK with key and key2, passes the device's ANDROID_ID as the
 * third-party user id, and registers a delegate for each enabled ad type. Cache and show calls use
 * the placement "screen" and report through CallbackAction with this instance as the source, while
 * the delegates turn SDK events into further callback codes. Per-type timer threads count seconds
 * and send code 1 unless they are stopped first.
 */
package in.co.cc.nsdk.ad.adapters;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.pokkt.PokktAds;

import in.co.cc.nsdk.ad.AdsNetworkCommon;
import in.co.cc.nsdk.ad.CallbackAction;
import in.co.cc.nsdk.ad.mediation.MediationManager;

import java.util.HashMap;

public class PokktManager extends AdsNetworkCommon {

    /**
     * Set to this in init and passed to every sendCallback as the reporting network; it stays null
     * until init runs with at least one ad type enabled.
     */
    PokktManager sInstance;
    private Activity mActivity;
    private CallbackAction callbackAction;
    private String deviceId = null;
    /**
     * Set when the video delegate reports gratification and read on close to choose between
     * callback codes 11 and 9; cleared on close, on either caching result and in init.
     */
    private boolean isVideoCompleted = false;

    @Override
    public void init(Activity mActivity) {
        // An Activity and a non-null key are both required. Without them init logs and returns,
        // leaving mActivity and callbackAction unset, so cache and show calls must only follow a
        // successful init.
        if (mActivity == null || !isEnabled()) {
            MyLog("Pokkt Init failed");
            return;
        }

        try {
            // The SDK is configured once if either ad type is enabled; interstitials need key and
            // video needs key2, as the two enable checks below require.
            if (isVideoEnable() || isInterstitialEnable()) {
                sInstance = this;
                this.mActivity = mActivity;
                // ANDROID_ID from secure settings becomes the third-party user id handed to the
                // SDK two lines below.
                deviceId = Settings.Secure.getString(this.mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);

                // initialize the Pokkt SDK
                PokktAds.setPokktConfig(sInstance.key, sInstance.key2, this.mActivity);
                PokktAds.setThirdPartyUserId(deviceId);
                PokktAds.Debugging.shouldDebug(this.mActivity, debug);
                callbackAction = new CallbackAction();
            }
            // Clearing the loaded and completed flags before the delegates are registered means a
            // repeated init starts with no ad reported as ready.
            if (isVideoEnable()) {
                isVideoLoaded = false;
                isVideoCompleted = false;
                setAdsListener(1);
            }
            if (isInterstitialEnable()) {
                isInterstitialLoaded = false;
                setAdsListener(0);
            }
            MyLog("init Successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void enable(boolean enable, String TAG, String key, String key2, boolean sdk_debug, boolean debug) {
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
    public void setPriorities(int video_priority, int interstitial_priority, boolean video_enable, boolean interstitial_enable) {
        this.video_priority = video_priority;
        this.interstitial_priority = interstitial_priority;
        this.video_enable = video_enable;
        this.interstitial_enable = interstitial_enable;
    }

    /**
     * The extra parameters are accepted and ignored.
     */
    @Override
    public void setRestParams(HashMap<String, String> restParams) {
    }

    @Override
    public boolean isVideoEnable() {
        // Video depends on key2 as well as the flag, so video stays off while key2 is null even
        // when video_enable is true.
        return video_enable && key2 != null;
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

    @Override
    public void cacheVideo() {
        // A cache request goes to the SDK only when VIDEO_STATE is outside 0 to 2, and code 0 is
        // sent right away, before the SDK answers. State 1 hands the request to the next priority,
        // so video_priority 3 asks priority 4. States 0 and 2 do nothing.
        if (VIDEO_STATE != 0 && VIDEO_STATE != 1 && VIDEO_STATE != 2) {
            PokktAds.VideoAd.cacheRewarded("screen");
            callbackAction.sendCallback(sInstance, 1, 0);
        } else if (VIDEO_STATE == 1)
            // pass the request on to the next network
            MediationManager.getInstance().cacheVideo(video_priority + 1);
    }

    @Override
    public boolean isVideoAvailable() {
        if (!isVideoEnable())
            return false;

        return isVideoLoaded;
    }

    @Override
    public void showVideo() {
        // The show call is posted to the UI thread, but code 4 is sent at once from the calling
        // thread, so that callback can arrive before the ad is on screen.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                PokktAds.VideoAd.showRewarded("screen");
            }
        });
        callbackAction.sendCallback(sInstance, 1, 4);
    }

    @Override
    public void cacheInterstitial() {
        // Follows the same state rule as cacheVideo, but the fallback counts from
        // interstitial_live_priority instead of interstitial_priority.
        if (INTERSTITIAL_STATE != 0 && INTERSTITIAL_STATE != 1 && INTERSTITIAL_STATE != 2) {
            PokktAds.Interstitial.cacheNonRewarded("screen");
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

        return isInterstitialLoaded;
    }

    @Override
    public void showInterstitial(boolean showAsVideo) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                PokktAds.Interstitial.showNonRewarded("screen");
            }
        });
        // Stored so that interstitialClosed reports code 11 instead of 9 for an interstitial shown
        // in place of a video.
        this.showAsVideo = showAsVideo;
        callbackAction.sendCallback(sInstance, 0, 5);
    }

    // type: 0 = interstitial, 1 = video
    @Override
    public void setAdsListener(int type) {
        // Each delegate maps SDK events to callback codes, with the ad type as the second
        // argument. The interstitial gratified, completed and skipped events are only logged.
        if (type == 0) {
            PokktAds.Interstitial.setDelegate(new PokktAds.Interstitial.InterstitialDelegate() {

                @Override
                public void interstitialGratified(String screen, boolean success, double value) {
                    MyLog("Pokkt Intestitial interstitialGratified screen " + screen + " => success " + success + " value " + value);
                }

                @Override
                public void interstitialFailedToShow(String s, boolean success, String error) {
                    MyLog("Pokkt Intestitial interstitialFailedToShow screen " + s + " => success " + success + " errorMsg " + error);
                    // The SDK's error text is appended to the event name so the receiver gets the
                    // failure reason.
                    callbackAction.sendCallback(sInstance, 0, 8, "interstitialFailedToShow " + error);
                }

                @Override
                public void interstitialDisplayed(String s, boolean success) {
                    MyLog("Pokkt Intestitial interstitialDisplayed screen " + s + " => success " + success);
                    callbackAction.sendCallback(sInstance, 0, 7);
                }

                @Override
                public void interstitialCompleted(String screen, boolean success) {
                    MyLog("Pokkt Intestitial interstitialCompleted screen " + screen + " => success " + success);
                }

                @Override
                public void interstitialClosed(String screen, boolean success) {
                    MyLog("Pokkt Intestitial interstitialClosed screen " + screen + " => success " + success);
                    if (showAsVideo)
                        callbackAction.sendCallback(sInstance, 0, 11);
                    else
                        callbackAction.sendCallback(sInstance, 0, 9);
                }

                @Override
                public void interstitialCachingFailed(String s, boolean success, String errorMsg) {
                    MyLog("Pokkt Intestitial interstitialCachingFailed screen " + s + " => success " + success + " errorMsg " + errorMsg);
                    callbackAction.sendCallback(sInstance, 0, 3, "interstitialCachingFailed " + errorMsg);
                }

                @Override
                public void interstitialCachingCompleted(String s, boolean success, double value) {
                    MyLog("Pokkt Intestitial interstitialCachingCompleted s " + s + " => success " + success + " value " + value);
                    callbackAction.sendCallback(sInstance, 0, 2);
                }

                @Override
                public void interstitialSkipped(String screen, boolean success) {
                    MyLog("Pokkt Intestitial interstitialSkipped screen " + screen + " => success " + success);

                }
            });
        } else if (type == 1) {
            PokktAds.VideoAd.setDelegate(new PokktAds.VideoAd.VideoAdDelegate() {

                @Override
                public void videoAdSkipped(String screen, boolean success) {
                    MyLog("Pokkt Video videoAdSkipped screen " + screen + " success " + success);

                }

                @Override
                public void videoAdGratified(String screen, boolean success, double value) {
                    MyLog("Pokkt Video videoAdGratified screen " + screen + " success " + success + " value " + value);
                    // Only the flag changes here; the reward result reaches callers when
                    // videoAdClosed reads it.
                    isVideoCompleted = true;
                }

                @Override
                public void videoAdFailedToShow(String s, boolean success, String errorMsg) {
                    MyLog("Pokkt Video videoAdFailedToShow screen " + s + " success " + success + " errorMsg " + errorMsg);
                    callbackAction.sendCallback(sInstance, 1, 8, "videoAdFailedToShow " + errorMsg);
                }

                @Override
                public void videoAdDisplayed(String screen, boolean success) {
                    MyLog("Pokkt Video videoAdDisplayed screen " + screen + " success " + success);
                    callbackAction.sendCallback(sInstance, 1, 7);
                }

                @Override
                public void videoAdCompleted(String screen, boolean success) {
                    MyLog("Pokkt Video videoAdCompleted screen " + screen + " success " + success);
                    callbackAction.sendCallback(sInstance, 1, 10);
                }

                @Override
                public void videoAdClosed(String screen, boolean success) {
                    MyLog("Pokkt Video videoAdClosed screen " + screen + " success " + success);
                    // Example: a gratified event then a close sends 11 and clears the flag, so a
                    // later close without gratification sends 9.
                    if (isVideoCompleted) {
                        callbackAction.sendCallback(sInstance, 1, 11);
                        isVideoCompleted = false;
                    } else
                        callbackAction.sendCallback(sInstance, 1, 9);
                }

                @Override
                public void videoAdCachingFailed(String screen, boolean success, String errorMsg) {
                    MyLog("Pokkt Video videoAdCachingFailed screen " + screen + " success " + success + " errorMsg " + errorMsg);
                    isVideoCompleted = false;
                    callbackAction.sendCallback(sInstance, 1, 3, "videoAdCachingFailed " + errorMsg);
                }

                @Override
                public void videoAdCachingCompleted(String screen, boolean success, double value) {
                    MyLog("Pokkt Video videoAdCachingCompleted screen " + screen + " success " + success + " Value " + value);
                    // Resetting on each caching result keeps a gratification from an earlier ad
                    // from marking the next ad as completed.
                    isVideoCompleted = false;
                    callbackAction.sendCallback(sInstance, 1, 2);
                }
            });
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
        // Messages are written at error level under TAG, and only when sdk_debug is set; the
        // separate debug flag is what init hands to the SDK.
        if (sdk_debug)
            Log.e(TAG, s);
    }

    @Override
    public void startRequestTimeoutVideo() {
        // A live timer makes this call do nothing, so at most one video timer runs per instance.
        if (rtThreadVideo != null && rtThreadVideo.isAlive())
            return;
        rtThreadVideo = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // tick_video rises by one each second until it reaches rtCounterVideo. It
                        // is not reset here, so counting resumes from its current value. Example:
                        // with rtCounterVideo 10 and tick_video 0, the loop sleeps ten times and
                        // then sends code 1.
                        while (tick_video < rtCounterVideo) {
                            tick_video++;
                            Thread.sleep(1000);
                        }
                        // The exact equality lets stopRequestTimeoutVideo suppress the callback by
                        // pushing the tick past the limit.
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
        // Example: with rtCounterVideo 10 and a stop at tick 4, tick_video becomes 1010, so the
        // thread ends within a second without sending code 1.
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
                        // This mirrors the video timer with the interstitial tick and limit,
                        // sending code 1 for type 0 only when the limit is reached exactly.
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
        // Jumping 1000 past the limit ends the interstitial loop and fails its equality test, so
        // no timeout is reported.
        if (rtThreadInterstitial != null && rtThreadInterstitial.isAlive())
            tick_interstitial = rtCounterInterstitial + 1000;
    }
}

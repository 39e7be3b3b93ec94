/*
 * Drives IMA SDK ad playback around a content video. The constructor wraps the player in a
 * VMAXVideoPlayerWithAdPlayback and registers this object on an IMA AdsLoader, play() builds and
 * sends an AdsRequest for mDefaultAdTagUrl, onAdsManagerLoaded() initialises the returned
 * AdsManager, and its LOADED event marks the ad ready so showAds() can start it. Ad events then
 * pause and resume the content, hide the progress bar once playback starts, and relay load, click,
 * completion and dismissal to the VmaxCustomAdListener. When isVmaxVastAD is set, play() skips IMA
 * and only resumes content, while pause(), resume() and destroy() follow the host's lifecycle.
 */
package com.dorvero.android.ads.mediation.partners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

/**
 * Registered as a listener on both the loader and the manager, so onAdError receives failures from
 * the request stage and from playback alike.
 */
public class VMAXVideoPlayerController implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener,
        AdsLoader.AdsLoadedListener, VMAXVideoPlayerWithAdPlayback.OnContentCompleteListener {
    public boolean isCustomPlayer;
    /**
     * Read by the constructor and play(); when true, play() resumes the content instead of
     * requesting an IMA ad.
     */
    public boolean isVmaxVastAD;
    /**
     * play() sends whatever value this holds at call time as the ad tag, null included.
     */
    public String mDefaultAdTagUrl = null;
    /**
     * Created once in the constructor and reused by every play() request; onContentComplete also
     * forwards content completion to it.
     */
    private AdsLoader mAdsLoader;
    /**
     * Set by onAdsManagerLoaded and set back to null by destroy() or ALL_ADS_COMPLETED; the other
     * methods check it for null before use.
     */
    private AdsManager mAdsManager;
    private VmaxCustomAdListener customAdListener;
    private VMAXVideoPlayerWithAdPlayback mVideoPlayerWithAdPlayback;
    private AdDisplayContainer mAdDisplayContainer;
    private ImaSdkFactory mSdkFactory;
    /**
     * mAdStarted becomes true on STARTED and false on the failing path of showAds(), and it picks
     * the log text in onAdError; adLoaded becomes true on LOADED and gates showAds().
     */
    private boolean mAdStarted, adLoaded = false;
    private Context mContext;
    /**
     * Made visible by showAds(), then hidden on STARTED, on any ad error, or by destroy().
     */
    private ProgressBar mProgressBar;

    /**
     * Setup errors are printed and reported through the listener argument, not the field, because
     * the exception may occur before customAdListener is assigned.
     */
    public VMAXVideoPlayerController(Context context, VMAXVideoPlayer videoPlayer, ViewGroup adUiContainer,
                                     VmaxCustomAdListener _customAdListener, ProgressBar progressBar) {
        try {
        Log.i("vmax", "VMAXVideoPlayerController");
        mContext = context;
        mVideoPlayerWithAdPlayback = new VMAXVideoPlayerWithAdPlayback(videoPlayer, adUiContainer);
        mVideoPlayerWithAdPlayback.init();
        // Lets the wrapper call onContentComplete when the content finishes, which in turn calls
        // contentComplete() on the loader.
        mVideoPlayerWithAdPlayback.setOnContentCompleteListener(this);
        if (!isVmaxVastAD) {
            Log.i("vmax", "VMAXVideoPlayerController 1");
            customAdListener = _customAdListener;
            mProgressBar = progressBar;
            // Get a factory instance.
            mSdkFactory = ImaSdkFactory.getInstance();
            // Create an ad loader.
            mAdsLoader = mSdkFactory.createAdsLoader(context);
            // Add an error listener to the loader.
            mAdsLoader.addAdErrorListener(this);
            // Add a listener so we are notified when ads are loaded from the ad tag.
            mAdsLoader.addAdsLoadedListener(this);
        }
        } catch (Exception e) {
            e.printStackTrace();
            _customAdListener.onAdFailed(0);
        }
    }

    /**
     * Returns the active network from ConnectivityManager, or null when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Returns true only for an active, connected network whose type and subtype pass
     * isConnectionFast; a null NetworkInfo gives false.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && isConnectionFast(
                info.getType(), info.getSubtype()));
    }

    /**
     * Wi-Fi always counts as fast; mobile counts as fast only for the subtypes in the second
     * group. For example, TYPE_MOBILE with NETWORK_TYPE_LTE gives true, NETWORK_TYPE_EDGE gives
     * false, and any other network type gives false.
     */
    public static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return false;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return false;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return false;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true;
                // Any subtype not named above falls through to false.
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Releases only the manager and hides the progress bar; the factory, loader and wrapper are
     * kept, so a later play() can still request an ad.
     */
    public void destroy() {
        Log.i("vmax", " vmaxPlayerController destroy ");
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * @see AdErrorEvent.AdErrorListener#onAdError(AdErrorEvent)
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // getError() may return null, as it does for the event built in showAds(), so the message
        // falls back to null.
        AdError adError = adErrorEvent.getError();
        String errorMessage = adError != null ? adError.getMessage() : null;
        // A failure before STARTED is logged as a timeout, and one after it as a plain error.
        if (!mAdStarted) {
            Log.e("vmax", "Ad Error: ad timeout by VMAX "
                    + errorMessage);
        } else {
            Log.e("vmax", "Ad Error: " + errorMessage);
        }

        // Every IMA error is reported to the listener as code 0, and content is then resumed so
        // the player is not left paused on a failed ad.
        if (customAdListener != null) {
            customAdListener.onAdFailed(0);
        }
        if (mVideoPlayerWithAdPlayback != null) {
            mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        }
        // Hides the indicator that showAds() may have made visible.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * @see AdEvent.AdEventListener#onAdEvent(AdEvent)
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        Log.i("vmax", "onAdEvent: " + String.valueOf(adEvent.getType()));
        switch (adEvent.getType()) {
            case LOADED:
                // showAds() starts the manager only once this flag is set.
                adLoaded = true;
                if (customAdListener != null) {
                    customAdListener.onAdLoaded();
                }
                // AdEventType.LOADED is fired when ads are ready to be played.
                break;
            case CONTENT_PAUSE_REQUESTED:
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                if (mVideoPlayerWithAdPlayback != null) {
                    mVideoPlayerWithAdPlayback.pauseContentForAdPlayback();
                }
                break;
            case CONTENT_RESUME_REQUESTED:
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and the content should start playing.
                if (mVideoPlayerWithAdPlayback != null) {
                    mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
                }
                break;
            // Destroying the manager here makes later pause() and resume() calls skip it, and
            // makes showAds() take its error path.
            case ALL_ADS_COMPLETED:
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                break;
            case CLICKED:
                if (customAdListener != null) {
                    customAdListener.onAdClicked();
                }
                break;
            // A finished ad is reported as a video completion followed by a dismissal; a skip
            // sends only the dismissal.
            case COMPLETED:
                if (customAdListener != null) {
                    customAdListener.onVideoComplete();
                }
                if (customAdListener != null) {
                    customAdListener.onAdDismissed();
                }
                break;
            case SKIPPED:
                if (customAdListener != null) {
                    customAdListener.onAdDismissed();
                }
                break;
            case STARTED:
                // Marks playback as started for the log choice in onAdError and removes the
                // loading indicator shown by showAds().
                mAdStarted = true;
                if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This method is called when a requestAds() call to the SDK is successful.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        // The listeners are attached before init(), so events raised during initialisation reach
        // this object.
        Log.i("vmax", "onAdsManagerLoaded");
        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
        // events for ad playback and errors.
        mAdsManager = adsManagerLoadedEvent.getAdsManager();
        // Attach event and error event listeners.
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        // After init(), the manager's LOADED event arrives in onAdEvent and sets adLoaded.
        mAdsManager.init();
    }

    @Override
    public void onContentComplete() {
        Log.i("vmax", "onContentComplete: ");
        // The loader exists only when it was created in the constructor.
        if (mAdsLoader != null) {
            mAdsLoader.contentComplete();
        }
    }

    /**
     * Saves the content position first; the ad is paused only when the wrapper reports one on
     * screen, because the manager can exist before any ad is displayed.
     */
    public void pause() {
        Log.i("vmax", " vmaxPlayerController pause ");
        if (mVideoPlayerWithAdPlayback != null) {
            mVideoPlayerWithAdPlayback.savePosition();
        }
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.pause();
        }
    }

    /**
     * Depends on the factory and loader set up in the constructor. The result arrives later in
     * onAdsManagerLoaded or onAdError, and any exception thrown while building the request is
     * reported as onAdFailed(0).
     */
    public void play() {
        if (!isVmaxVastAD) {
            Log.i("vmax", "play google ima ad: ");
            Log.i("vmax", "requestAds");
            try {
            Log.i("vmax", "requestAds adTagUrl: " + mDefaultAdTagUrl);

            // Create an AdDisplayContainer that passes the video player and
            // UI container to the SDK.
            mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
            // Gives the SDK the wrapper's ad player and UI container, so the ad renders in the
            // same views as the content.
            mAdDisplayContainer.setPlayer(mVideoPlayerWithAdPlayback.getVideoAdPlayer());
            mAdDisplayContainer.setAdContainer(mVideoPlayerWithAdPlayback.getAdUiContainer());

            // Create the ads request.
            AdsRequest request = mSdkFactory.createAdsRequest();
            request.setAdTagUrl(mDefaultAdTagUrl);
            request.setAdDisplayContainer(mAdDisplayContainer);
            // The content progress provider lets the SDK follow the content playback position.
            request.setContentProgressProvider(mVideoPlayerWithAdPlayback
                    .getContentProgressProvider());

            // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
            mAdsLoader.requestAds(request);

            Log.i("vmax", "Ad requested ");

            } catch (Exception e) {
                e.printStackTrace();
                customAdListener.onAdFailed(0);
            }
        } else {
            Log.i("vmax", "play content after vmax vast ad completion: ");
            // With a VMAX VAST ad no IMA request is made, and content playback simply resumes.
            mVideoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        }
    }

    /**
     * Mirrors pause(): restores the saved content position, then resumes the manager only if an ad
     * is on screen.
     */
    public void resume() {
        Log.i("vmax", "vmaxPlayerController resume ");
        if (mVideoPlayerWithAdPlayback != null) {
            mVideoPlayerWithAdPlayback.restorePosition();
        }
        if (mAdsManager != null && mVideoPlayerWithAdPlayback.getIsAdDisplayed()) {
            mAdsManager.resume();
        }
    }

    /**
     * Sets the content video to be played.
     */
    public void setContentVideo(String videoPath) {
        Log.i("vmax", "setContentVideo videoPath: " + videoPath);
        // The path is forwarded only when the wrapper was created.
        if (mVideoPlayerWithAdPlayback != null) {
            mVideoPlayerWithAdPlayback.setContentVideoPath(videoPath);
        }
    }

    /**
     * Starts a loaded ad and shows the progress bar until STARTED. If no ad is ready or the
     * manager was destroyed, it clears mAdStarted and calls onAdError with an event whose error is
     * null, so the listener gets onAdFailed(0) and content resumes.
     */
    public void showAds() {
        Log.i("vmax", "showAds::isAdLoaded" + adLoaded);
        if (adLoaded && mAdsManager != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mAdsManager.start();
            if (!isConnectedFast(mContext)) {
            }
        } else {
            mAdStarted = false;
            // No ad loaded yet: report an error without an AdError.
            onAdError(new AdErrorEvent() {

                @Override
                public Object getUserRequestContext() {
                    return null;
                }

                @Override
                public AdError getError() {
                    return null;
                }
            });
        }
    }
}

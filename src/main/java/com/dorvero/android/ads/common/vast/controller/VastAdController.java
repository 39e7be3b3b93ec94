/*
 * Drives a VAST video ad through one process-wide instance: init stores the load listener and ad
 * view and starts parsing, and onParseComplete collects tracking, impression, click and error URLs
 * from the first ad, then either downloads the wrapper's target or passes the document to setAd
 * and the load listener. The URL lists only grow during parsing, so a wrapper chain merges its
 * tracking into the final ad. Other methods forward lifecycle events to the ad view when one is
 * set, and cleanUp drops the shared instance so the next getInstance builds a fresh one.
 */
package com.dorvero.android.ads.common.vast.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.AdController;
import com.dorvero.android.ads.common.vast.VastParserTask;
import com.dorvero.android.ads.common.vast.dto.ClickTracking;
import com.dorvero.android.ads.common.vast.dto.TrackingEvent;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.common.vast.dto.VideoClicks;
import com.dorvero.android.ads.exception.VmaxException;
import com.dorvero.android.ads.request.RequestManager;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.volley.Listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @exclude
 */
public class VastAdController extends AdController implements AdController.ParseCallback {

    /**
     * Shared instance, created lazily by getInstance and reset to null by cleanUp.
     */
    private static VastAdController instance;
    private Activity vastActivity;

    VmaxAdView adView;

    /**
     * These lists are appended to by each onParseComplete call, so a wrapper and its redirected
     * inline ad both contribute URLs.
     */
    private List<TrackingEvent> trackingEvents = new ArrayList<TrackingEvent>();
    private List<String> impressionUrls = new ArrayList<String>();
    private List<String> clickTrackingUrls = new ArrayList<String>();
    private List<String> errorUrls = new ArrayList<String>();
    private String clickVideoUrl;
    /**
     * Latest parse task, kept so willDismissOverlay can cancel it.
     */
    private VastParserTask parserTask;
    private boolean videoComplete = false;

    public boolean getVideoComplete() {
        return videoComplete;
    }

    public void setVideoComplete(boolean videoComplete) {
        this.videoComplete = videoComplete;
    }

    /**
     * Returns instance of VastAdController.
     * @return VastAdsController
     */
    public static synchronized VastAdController getInstance() {
        // Synchronized so concurrent first calls cannot create two controllers.
        if (instance == null) {
            instance = new VastAdController();
        }
        return instance;
    }

    private VastAdController() {

    }

    /**
     * Notifies the ad view that the video completed.
     */
    public void onVideoComplete() {
        if (adView != null) {
            adView.onVideoCompleted();
        }
    }

    /**
     * Notifies the ad view that the ad is presented.
     */
    public void willPreasentOverlay() {
        if (adView != null) {
            adView.willPresentAd();
        }
    }

    /**
     * Notifies the ad view that the application will be left.
     */
    public void willLeaveApp() {

        if (adView != null) {
            adView.willLeaveApp();
        }
    }

    /**
     * Cancels parsing and notifies the ad view that the ad is dismissed.
     */
    public void willDismissOverlay() {
        // A pending parse is cancelled, allowing interruption, before the ad view hears of the
        // dismissal.
        if (parserTask != null) {
            parserTask.cancel(true);
        }
        if (adView != null) {
            adView.willDismissAd();
        }
    }


    /**
     * Parses the given VAST xml in the background.
     * @param vast VAST xml
     * @param headerValues Map
     */
    @Override
    public void invokeParser(final String vast,
                             final Map<String, String> headerValues) {

        // Each call replaces parserTask, so only the newest parse can be cancelled; the task later
        // calls onParseComplete with headerValues.
        parserTask = new VastParserTask(this, headerValues);
        parserTask.execute(vast);

    }

    /**
     * Requests the ad that the wrapper points to and parses it.
     */
    public void downloadRedirectAd(VastDto vast) {

        // Fetches the first ad's VASTAdTagURI; a response with non-null body and headers is parsed
        // with a null header map, so invokeHeaderWrapper runs only for the document given to init.
        requestManager.sendRequest(new Listeners.ResponseListener<String>() {

            @Override
            public void onResponse(final String response, final Map m) {
                if (response != null && m != null) {
                    invokeParser(response, null);
                }
            }
        }, new Listeners.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // Any network error is reported to the ad view as a load failure.
                if (adView != null) {
                    adView.didFailedToLoadAd("error");
                }
            }
        }, vast.vastAds.get(0).wrapper.adTagUri);


    }

    /**
     * initialize controller with Ad data and its loaded callback.
     * @param vast Ad Xml data to be parse
     * @param params Headers data through which Ad was requested from server
     * @param pAdLoadListener callback to notify Ad load from server
     * @param pAdView ad view
     */
    public void init(final String vast,
                     final Map<String, String> params,
                     final AdLoadListener pAdLoadListener, VmaxAdView pAdView) {
        // A new RequestManager is created per init and must exist before downloadRedirectAd can
        // send a request.
        requestManager = new RequestManager();
        adLoadListener = pAdLoadListener;
        adView = pAdView;
        invokeParser(vast, params);
    }

    @Override
    public void onParseComplete(final VastDto vast,
                                final Map<String, String> headerValues) {

        try {
            List<TrackingEvent> tracks;
            // Only the first ad and its first creative are read, and wrapper content is preferred
            // whenever it is present. Each block below has its own catch, so a missing element
            // skips only that block; a wrapper without Creatives still contributes its impression
            // URL.
            if (vast.vastAds.get(0).wrapper != null) {
                tracks = vast.vastAds.get(0).wrapper.creatieves.get(0).linear.trackingEvents;
            } else {
                tracks = vast.vastAds.get(0).inline.creatieves.get(0).linear.trackingEvents;
            }
            // A null tracking list makes addAll throw; the catch leaves earlier events in place.
            trackingEvents.addAll(tracks);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // impressions
        try {
            String impressionUrl;
            if (vast.vastAds.get(0).wrapper != null) {
                impressionUrl = vast.vastAds.get(0).wrapper.impressionUrl;
            } else {
                impressionUrl = vast.vastAds.get(0).inline.impressionUrl;
            }
            impressionUrls.add(impressionUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clicks
        try {
            String clickUrl;
            if (vast.vastAds.get(0).wrapper != null) {
                clickUrl = vast.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick.clickUrl;
            } else {
                clickUrl = vast.vastAds.get(0).inline.creatieves.get(0).linear.videoClick.clickUrl;
            }
            if (!TextUtils.isEmpty(clickUrl)) {
                // Newlines are removed; an empty or missing ClickThrough keeps the previous value,
                // so a wrapper's click URL survives when the inline ad has none.
                clickVideoUrl = clickUrl.replace("\n", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clicks
        try {
            VideoClicks videoClick;
            if (vast.vastAds.get(0).wrapper != null) {
                videoClick = vast.vastAds.get(0).wrapper.creatieves.get(0).linear.videoClick;
            } else {
                videoClick = vast.vastAds.get(0).inline.creatieves.get(0).linear.videoClick;
            }
            List<String> clickUrls = new ArrayList<String>();
            // A null VideoClicks adds nothing; a null ClickTracking list throws in the loop and
            // the catch skips the whole block.
            if (videoClick != null) {
                for (ClickTracking videoC : videoClick.clickTrackingUrls) {
                    clickUrls.add(videoC.trackingUrl);
                }
                clickTrackingUrls.addAll(clickUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //error urls
        try {
            String errorUrl = null;
            if (vast.vastAds.get(0).wrapper != null) {
                errorUrl = vast.vastAds.get(0).wrapper.errorUrl;
            } else if (vast != null && vast.vastAds.get(0).inline != null) {
                errorUrl = vast.vastAds.get(0).inline.errorUrl;
            }

            // Adds at most one error URL, chosen by priority: wrapper or inline Error, then the
            // VAST-level Error, then the Ad-level Error. For an inline ad with no Error but a
            // VAST-level Error, the VAST-level one is added.
            if (!TextUtils.isEmpty(errorUrl)) {
                errorUrls.add(errorUrl);
            } else if (!TextUtils.isEmpty(vast.errorUrl)) {
                errorUrls.add(vast.errorUrl);
            } else if (!TextUtils.isEmpty(vast.vastAds.get(0).errorUrl)) {
                errorUrls.add(vast.vastAds.get(0).errorUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only the first parse started by init carries header values; redirect parses pass null.
        if (headerValues != null) {
            invokeHeaderWrapper(headerValues);
        }

        // A wrapper leads to another download instead of a load, so only a document without a
        // wrapper reaches setAd and onAdLoaded; a null vast also takes the else branch.
        if (vast != null && vast.vastAds != null && vast.vastAds.get(0) != null
                && vast.vastAds.get(0).wrapper != null) {

            downloadRedirectAd(vast);

        } else {
            setAd(vast);
            adLoadListener.onAdLoaded(vast);
        }
    }

    public void onParseFailed(String error) {
        // Parse failures surface as an unchecked VmaxException thrown to the caller.
        throw new VmaxException(error);
    }

    @Override
    public void cleanUp() {
        // Clearing the shared reference makes the next getInstance build a controller with empty
        // lists; this object's other URL lists keep their contents.
        instance = null;
        adView = null;
        trackingEvents.clear();
        clearHeaders();
    }

    public void didFailedToLoadAd() {
        if (adView != null) {
            adView.didFailedToLoadAd("Video Ad Error");
        }
    }

    /**
     * Tracking URL.
     * @param event as per VAST specification
     * @return Tracking URL
     */
    public List<String> getTrackingUrl(final String event) {

        List<String> track = new ArrayList<String>();

        try {
            for (TrackingEvent trackingEvent : trackingEvents) {
                // Matches the event name exactly and case-sensitively; with two start events,
                // getTrackingUrl("start") returns both URLs in parse order. An exception stops the
                // scan and returns the URLs found before it.
                if (trackingEvent.event.equals(event)) {
                    track.add(trackingEvent.trackingUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return track;
    }

    public List<String> getImpressionUrls() {
        // The live list is returned, so callers see URLs added by later parses.
        return impressionUrls;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }


    public List<String> getErrorUrls() {
        return errorUrls;
    }

    /**
     * Returns click video url.
     * @return as per VAST specification
     */
    public String getClickVideoUrl() {
        return clickVideoUrl;
    }

    public void dismissDummyPopup() {
        if (adView != null) {
            // The placeholder is dismissed before the earlier orientation is restored.
            adView.dismissDummyPopupImmediat();
            adView.setPrevOrientation();
        }
    }

    public void setVastActivity(final Activity vastActivity) {
        this.vastActivity = vastActivity;
    }

    public Activity getVastActivity() {
        return vastActivity;
    }

    /**
     * Returns the rewarded video of the ad view, if any.
     * @return rewarded video or null
     */
    public RewardVideo getRewardVideo() {
        // Null is returned when no ad view is set, including after cleanUp.
        if (adView != null) {
            return adView.getRewardedVideo();
        }
        return null;
    }
}

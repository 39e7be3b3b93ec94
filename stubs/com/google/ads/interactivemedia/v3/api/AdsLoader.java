/*
 * Stand-in for the Google IMA SDK (not served by Maven Central): only what VMAXVideoPlayerController
 * calls. Ad requests answer no fill through the error listeners.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsLoader {

    interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdsLoadedListener(AdsLoadedListener listener);

    void requestAds(AdsRequest request);

    void contentComplete();
}

/*
 * Stand-in for the Google IMA SDK (not served by Maven Central): only what VMAXVideoPlayerController
 * calls. Ad requests answer no fill through the error listeners.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, CLICKED,
        COMPLETED, SKIPPED, STARTED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    AdEventType getType();
}

/*
 * Turns each ad-network event into bookkeeping and follow-up work. sendCallback stores the
 * ACTION_* code on the network object and in its MediationManager priority entry. It then updates
 * the loaded flags, the request-timeout timer and the per-action timings for the interstitial or
 * video branch, and hands the event to EventTracker. Last, it asks MediationManager to cache
 * again: from the next priority after a timeout, error or block, or from priority 0 after a close
 * or reward. The three-argument overload passes no extra value.
 */
package in.co.cc.nsdk.ad;

import in.co.cc.nsdk.ad.mediation.MediationManager;

public class CallbackAction {

    /**
     * A null value sends the event through the four-argument EventTracker.logEvent.
     */
    public void sendCallback(AdsNetworkCommon adsNetworkCommon, int type, int state) {
        sendCallback(adsNetworkCommon, type, state, null);
    }

    public void sendCallback(AdsNetworkCommon adsNetworkCommon, int type, int state, String value) {

        // Any type other than interstitial or video, such as TYPE_BANNER, skips every state update
        // and re-cache below and is only logged.
        if (type == AdsNetworkCommon.TYPE_INTERSTITIAL) {

            adsNetworkCommon.INTERSTITIAL_STATE = state;
            // Mirrors the new state into the MediationManager entry found by
            // interstitial_live_priority, so that index must already be valid here.
            MediationManager.getInstance().interstitial_priorities.get(adsNetworkCommon.interstitial_live_priority).state = adsNetworkCommon.INTERSTITIAL_STATE;


            switch (state) {
                // A request starts a new cycle. The timing array is replaced, so no slot from the
                // previous cycle survives. The requested slot keeps the raw millisecond time,
                // while later slots hold elapsed seconds.
                case  AdsNetworkCommon.ACTION_REQUESTED:
                    adsNetworkCommon.isInterstitialLoaded = false;
                    adsNetworkCommon.interstiial_request_time = System.currentTimeMillis();

                    adsNetworkCommon.action_time_interstitial = null;
                    adsNetworkCommon.action_time_interstitial = new Long[AdsNetworkCommon.enum_interstitial_actions.values().length];
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.requested.ordinal()] = adsNetworkCommon.interstiial_request_time;
                    // The tick counter and timeout timer restart together; the timer is stopped
                    // again on a load or an error.
                    adsNetworkCommon.tick_interstitial = 0;
                    adsNetworkCommon.startRequestTimeoutInterstitial();
                    break;
                case  AdsNetworkCommon.ACTION_REQUEST_TIMEOUT:
                    // Elapsed time uses integer division, so a request at 1,000,000 ms and an
                    // event at 1,004,900 ms records 4. With no earlier ACTION_REQUESTED the
                    // request time is still 0, and the slot gets seconds since the epoch.
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.request_timeout.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_LOADED:
                    adsNetworkCommon.isInterstitialLoaded = true;
                    // The timeout is stopped before the load time is recorded, so the timer does
                    // not also report this request.
                    adsNetworkCommon.stopRequestTimeoutInterstitial();
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.loaded.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_ERROR:
                    adsNetworkCommon.isInterstitialLoaded = false;
                    adsNetworkCommon.stopRequestTimeoutInterstitial();
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.fail_to_load.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;

                // Unlike the video branch, a show does not clear isInterstitialLoaded here; the
                // flag drops on ACTION_STARTED, a render failure or a close.
                case  AdsNetworkCommon.ACTION_SHOW_INTERSTITIAL:
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.show_interstitial.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_STARTED:
                    adsNetworkCommon.isInterstitialLoaded = false;
                    // ACTION_STARTED is recorded in the opened slot, because the interstitial enum
                    // has no started constant.
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.opened.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_SHOW_FAIL:
                    adsNetworkCommon.isInterstitialLoaded = false;
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.fail_to_render.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_CLOSED:
                    adsNetworkCommon.isInterstitialLoaded = false;
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.closed.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;

                // No timing is kept, because the interstitial enum has no completed slot.
                case  AdsNetworkCommon.ACTION_COMPLETED:
                    break;
                case  AdsNetworkCommon.ACTION_GRATIFY:
                    // A reward resets showAsVideo to false.
                    adsNetworkCommon.showAsVideo = false;
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.gratify.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_CLICKED:
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.clicked.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_FILL:
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.fill.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_EXIT:
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.exit.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;

                // Despite their VIDEO names, ACTION_VIDEO_ALREADY_LOADED and
                // ACTION_VIDEO_REQUEST_BLOCKED are tracked for interstitials too.
                case  AdsNetworkCommon.ACTION_VIDEO_ALREADY_LOADED:
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.already_loaded.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_VIDEO_REQUEST_BLOCKED:
                    // A block clears the loaded flag but leaves the timeout timer alone, unlike
                    // ACTION_ERROR.
                    adsNetworkCommon.isInterstitialLoaded = false;
                    adsNetworkCommon.action_time_interstitial[AdsNetworkCommon.enum_interstitial_actions.blocked.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.interstiial_request_time) / 1000;
                    break;
            }

        } else if (type == AdsNetworkCommon.TYPE_VIDEO) {

            // Codes with no case in the video switch, such as ACTION_SHOW_INTERSTITIAL, still
            // update VIDEO_STATE and the mirrored entry here.
            adsNetworkCommon.VIDEO_STATE = state;
            // Looks up the entry by video_live_priority, which must be a valid index for the video
            // list.
            MediationManager.getInstance().video_priorities.get(adsNetworkCommon.video_live_priority).state = adsNetworkCommon.VIDEO_STATE;

            switch (state) {
                // Same new-cycle reset as the interstitial branch, using the video timing array,
                // tick counter and timer.
                case  AdsNetworkCommon.ACTION_REQUESTED:

                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.video_request_time = System.currentTimeMillis();

                    adsNetworkCommon.action_time_video = null;
                    adsNetworkCommon.action_time_video = new Long[AdsNetworkCommon.enum_video_actions.values().length];
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.requested.ordinal()] = adsNetworkCommon.video_request_time;
                    adsNetworkCommon.tick_video = 0;
                    adsNetworkCommon.startRequestTimeoutVideo();
                    break;
                case  AdsNetworkCommon.ACTION_REQUEST_TIMEOUT:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.request_timeout.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_LOADED:
                    adsNetworkCommon.isVideoLoaded = true;
                    adsNetworkCommon.stopRequestTimeoutVideo();
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.loaded.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_ERROR:
                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.stopRequestTimeoutVideo();
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.fail_to_load.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_SHOW_VIDEO:
                    // For video, showing clears isVideoLoaded at once, so the same ad is not
                    // reported as ready again.
                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.show_video.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_STARTED:
                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.started.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;
                case  AdsNetworkCommon.ACTION_SHOW_FAIL:
                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.fail_to_render.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                // A close records timing but leaves isVideoLoaded as it is, unlike the
                // interstitial close.
                case  AdsNetworkCommon.ACTION_CLOSED:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.closed.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_COMPLETED:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.completed.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_GRATIFY:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.gratify.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_CLICKED:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.clicked.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_FILL:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.fill.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_EXIT:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.exit.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_VIDEO_ALREADY_LOADED:
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.already_loaded.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;

                case  AdsNetworkCommon.ACTION_VIDEO_REQUEST_BLOCKED:
                    adsNetworkCommon.isVideoLoaded = false;
                    adsNetworkCommon.action_time_video[AdsNetworkCommon.enum_video_actions.blocked.ordinal()] = (System.currentTimeMillis() - adsNetworkCommon.video_request_time) / 1000;
                    break;
            }
        }

        // A non-null, non-empty value goes to the five-argument logEvent; null or empty uses the
        // four-argument form. Logging comes after the state and timing updates, so the network
        // object passed in already carries them.
        if(value != null && !value.isEmpty()) {
            EventTracker.logEvent(type, adsNetworkCommon.TAG, state, adsNetworkCommon, (value != null ? value : ""));
        } else {
            EventTracker.logEvent(type, adsNetworkCommon.TAG, state, adsNetworkCommon);
        }

        // On failure move on to the next network in priority order; after a close or reward start again from the top
        if (type == AdsNetworkCommon.TYPE_INTERSTITIAL) {
            // Raw codes: 1 is ACTION_REQUEST_TIMEOUT, 3 is ACTION_ERROR, 16 is
            // ACTION_VIDEO_REQUEST_BLOCKED, 9 is ACTION_CLOSED and 11 is ACTION_GRATIFY. For
            // example, a timeout at live priority 2 calls cacheInterstitial(3).
            switch (state) {
                case 1:
                case 3:
                case 16:
                    MediationManager.getInstance().cacheInterstitial(adsNetworkCommon.interstitial_live_priority + 1);
                    break;
                case 9:
                case 11:
                    // Closing or rewarding an interstitial re-caches both interstitials and videos
                    // from priority 0.
                    MediationManager.getInstance().cacheInterstitial(0);
                    MediationManager.getInstance().cacheVideo(0);
                    break;
            }
        } else if (type == AdsNetworkCommon.TYPE_VIDEO) {
            // The same codes as above, using video_live_priority; a video error at priority 0
            // calls cacheVideo(1).
            switch (state) {
                case 1:
                case 3:
                case 16:
                    MediationManager.getInstance().cacheVideo(adsNetworkCommon.video_live_priority + 1);
                    break;
                case 9:
                case 11:
                    // Closing or rewarding a video restarts only video caching from priority 0,
                    // leaving the interstitial chain alone.
                    MediationManager.getInstance().cacheVideo(0);
                    break;
            }
        }
    }
}

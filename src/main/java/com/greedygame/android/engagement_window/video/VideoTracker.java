/*
 * Watches an engagement video through the player callbacks and sends a tracker event once playback
 * reaches a set percentage. Construction derives that threshold and registers the tracker with the
 * video view. setUnitId, setUrlList and setLaunchModeListener then supply where and for whom the
 * event is reported. Player events move a state machine between INITIALIZED, TRACKING, PAUSED,
 * RESET and FINISHED, and playPercent fires only while TRACKING. Completion or replay re-arms the
 * tracker for the next pass, except an impression, which fires at most once per instance.
 */
package com.greedygame.android.engagement_window.video;

import com.greedygame.android.adhead.FrameLaunchListener;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.model.Tracker;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.TrackerRequest;

import java.util.List;

import static com.greedygame.android.constants.FrameConstants.VideoTrackingState.FINISHED;
import static com.greedygame.android.constants.FrameConstants.VideoTrackingState.INITIALIZED;
import static com.greedygame.android.constants.FrameConstants.VideoTrackingState.PAUSED;
import static com.greedygame.android.constants.FrameConstants.VideoTrackingState.RESET;
import static com.greedygame.android.constants.FrameConstants.VideoTrackingState.TRACKING;
import static com.greedygame.android.constants.FrameConstants.getPercentageValue;

/**
 * Tracks video playback progress and fires tracker urls once the configured point is reached.
 */
class VideoTracker implements VideoPlayer.PlayerCallback {

    /**
     * Chooses the event type that sendEvent reports, and marks impressions, which are sent only
     * once.
     */
    private FrameConstants.TrackerType mTrackType;

    private FrameLaunchListener mFrameLaunchListener;

    private String mUnitId;

    private Logger mLogger;

    private List<String> mUrls;

    private FrameConstants.VideoTrackingState mState = INITIALIZED;

    private EngagementVideoView mVideoView;

    /**
     * Threshold compared against the percent passed to playPercent; reaching or passing it fires
     * the event.
     */
    private int mTrackTime;

    /**
     * Set on every firing but checked only for impression trackers, so other types can fire again
     * after a replay.
     */
    private boolean isImpressionTracked = false;

    VideoTracker(EngagementVideoView videoView, Tracker tracker) {

        mVideoView = videoView;
        int offset;
        // Named trackers get their threshold from the type name through getPercentageValue; only
        // PROGRESS trackers carry an explicit offset.
        if (tracker.getType() != FrameConstants.TrackerType.PROGRESS) {
            offset = getPercentageValue(tracker.getType().toString());

        } else {
            offset = tracker.getOffset();
        }

        mUrls = tracker.getUrls();
        init(tracker.getType(), offset);

    }

    /**
     * Leaves the url list unset, so setUrlList must be called before the threshold is reached, or
     * sendEvent only logs that there are no urls.
     */
    VideoTracker(EngagementVideoView videoView, String trackerType, int percent) {

        mVideoView = videoView;
        init(FrameConstants.TrackerType.valueFor(trackerType), percent);

    }

    private void init(FrameConstants.TrackerType trackerType, int percent) {
        mLogger = Logger.getLogger();

        mTrackType = trackerType;

        mTrackTime = percent;


        // From here on the video view drives this tracker, so the fields above must already be
        // set.
        mVideoView.addPlayerCallback(this);
    }

    void setUrlList(List<String> urls) {
        mUrls = urls;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    void setLaunchModeListener(FrameLaunchListener frameLaunchListener) {

        mFrameLaunchListener = frameLaunchListener;

    }

    public boolean isTracking() {

        return mState == TRACKING;

    }

    public boolean isPaused() {

        return mState == PAUSED;

    }

    public boolean isFinished() {

        return (mState == FrameConstants.VideoTrackingState.FINISHED);

    }

    /**
     * TRACKING stays as it is and FINISHED is not restarted here; only reset() followed by start()
     * re-arms a finished tracker.
     */
    public void start() {

        if (mState == INITIALIZED) {

            mState = TRACKING;

        } else if (mState == PAUSED) {

            mState = TRACKING;

        } else if (mState == RESET) {

            mState = TRACKING;

        }


    }

    private void stop() {

        // A pause that arrives right after a reset resumes tracking instead of pausing, so RESET
        // never lingers.
        if (mState == FrameConstants.VideoTrackingState.RESET) {

            // Next is start
            start();

        } else if (!(mState == INITIALIZED || mState == FINISHED)) {

            mState = PAUSED;

        }

    }

    private void reset() {

        mState = RESET;

    }

    @Override
    public void onPlay() {

        start();

    }

    @Override
    public void onPause() {

        stop();

    }

    @Override
    public void onResume() {

        start();

    }

    @Override
    public void onCompleted() {

        // Resetting before starting is what moves FINISHED back to TRACKING for the next playback.
        reset();
        start();

    }

    @Override
    public void onReplay() {

        reset();
        start();

    }

    @Override
    public void playPercent(int percent) {

        if (mTrackType == FrameConstants.TrackerType.IMPRESSION && isImpressionTracked) {

            return;

        }

        // Example: with a threshold of 50, calls at 20 and 40 do nothing and a call at 52 fires.
        // FINISHED is set before sending, so later percents in the same pass send nothing more.
        if (mState == TRACKING && percent >= mTrackTime) {

            isImpressionTracked = true;

            mState = FINISHED;

            sendEvent(mTrackType);

            // The listener is optional and is told only after the requests have been submitted.
            if (mFrameLaunchListener != null) mFrameLaunchListener.onActionCompleted();
        }

    }

    @Override
    public void onMute() {

    }

    @Override
    public void onUnMute() {

    }

    @Override
    public void onSeek() {

    }

    @Override
    public void onError() {

        stop();

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void playDuration(int duration) {


    }

    private void sendEvent(FrameConstants.TrackerType trackerType) {

        mLogger.i("[4.11.3] Sending " + trackerType + " event from tracker");

        if (mUrls != null) {

            // Each url gets its own request, tagged with the event type value and the unit id, and
            // submitted separately.
            for (int i = 0; i < mUrls.size(); i++) {

                TrackerRequest trackerRequest = new TrackerRequest(trackerType.getValue());

                trackerRequest.setUrl(mUrls.get(i));

                trackerRequest.setUnitID(mUnitId);

                trackerRequest.submit();

            }

        } else {

            mLogger.i("[4.11.4] No urls for the event " + trackerType);

        }

    }

}

/*
 * Shows one video frame of an ad flow and turns player and touch events into tracker requests and
 * frame changes. getDerivedClassViews() reads the "frames" configuration and "unitId" from the
 * arguments and takes a shared VideoFrame from VideoWindowManager. It then registers a
 * VideoTracker for the configured launch mode and records which tracker types are configured. A
 * touch sends CLICK trackers and opens the onClick URL, with a 2-second debounce. Completion, skip
 * and error from the player move to the next frame, the previous frame, the error frame, or finish
 * the activity. onPause and onResume save and restore the position, and onDestroy sends the close
 * trackers and detaches from the shared view.
 */
package com.greedygame.android.engagement_window.video;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.greedygame.android.adhead.ConfigurationHelper;
import com.greedygame.android.adhead.FrameLaunchListener;
import com.greedygame.android.adhead.GGAdHeadActivity;
import com.greedygame.android.agent.ActionPerformedListenerManager;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.BaseFragment;
import com.greedygame.android.engagement_window.model.ErrorFrameConfiguration;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.model.Next;
import com.greedygame.android.engagement_window.model.Style;
import com.greedygame.android.engagement_window.model.Tracker;
import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.engagement_window.model.VideoProperties;
import com.greedygame.android.helper.RedirectionUrlHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.TrackerRequest;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment implements FrameLaunchListener {

    // Variable holding video and its controller's view for the current activity
    private VideoFrame mVideoFrame;

    // Store the video view to use in fragment to help there
    private EngagementVideoView mVideoView;

    // Configuration model for the video frame
    private VideoFrameConfiguration mFrameConfiguration;

    // Local logger
    private Logger mLogger;
    /**
     * Milliseconds saved in onPause and sought to in onResume. A value of 0 means no seek is done.
     */
    private int mSavedVideoPosition = 0;

    // UnitID for the current ad
    private String mUnitId;

    /**
     * Bound to the looper of the thread that creates the fragment. Used only to clear the touch
     * debounce.
     */
    private Handler mHandler = new Handler();
    private boolean mVideoBeingTouched  = false;

    /**
     * Used as a set of configured tracker type names, and every value is true. CLICK, CLOSE and
     * CLOSE_LINEAR are sent only when their name is present.
     */
    private HashMap<String, Boolean> mTrackEvents = new HashMap<>();

    /****
     * Method to get the views from its derived classes
     */
    @Override
    public View getDerivedClassViews() {

        mLogger = Logger.getLogger();

        Bundle bundle = this.getArguments();
        mFrameConfiguration = (VideoFrameConfiguration) bundle.getSerializable("frames");
        mUnitId = bundle.getString("unitId");

        // Getting the VideoFrame to add to the current view
        mVideoFrame = VideoWindowManager.getInstance().getVideoFrameInstance(mFrameConfiguration, mUnitId);

        // The callback and touch listener attached to this shared view here are removed again in
        // onDestroy.
        mVideoView = mVideoFrame.getVideoView();

        // Setting the title if available else leave it as the default one
        if (mFrameConfiguration.getProperties() != null) {
            // The properties are assumed to be VideoProperties for a video frame. The title is
            // replaced only when it is non-empty.
            VideoProperties videoProperties = (VideoProperties) mFrameConfiguration.getProperties();
            if (videoProperties.getVideo() != null && !TextUtils.isEmpty(videoProperties.getVideo().getTitle()))
                mVideoFrame.setTitle(videoProperties.getVideo().getTitle());
        }

        // Registering to capture the different launch mode events we have to trigger
        registerNextFrame();

        List<Tracker> trackers = mFrameConfiguration.getTrackers();
        if (trackers != null) {
            for (Tracker tracker : trackers) {
                // Records only the type name, so later lookups ignore the URLs.
                mTrackEvents.put(tracker.getType().toString(), true);
            }
        }


        // Add listeners for the click on the video

        mVideoView.setOnTouchListener(mOnTouchListener);

        // Add the id to the parent since we have an inner view - video holder
        ViewUtils.generateViewId(mVideoFrame);

        // Add playing callbacks to set the events at specific times
        mVideoView.addPlayerCallback(mPlayerCallback);

        return mVideoFrame;
    }

    /**
     * Called on each onResume. The opacity hex from the style is placed before "000000", so the
     * colour is always black and only its alpha varies. Any conversion or parse failure is logged,
     * and the previous background stays.
     */
    private void changeOpacity() {
        Style style = mFrameConfiguration.getStyle();

        try {
            // Getting the color for the opacity
            int colorBackground = Color.parseColor(DisplayUtils.getOpacityHexColor(style.getOpacity()) + "000000");

            mVideoFrame.setBackgroundColor(colorBackground);
            mVideoView.setBackgroundColor(colorBackground);
        } catch (Exception e) {
            mLogger.e("[4.9.0]Not able to convert opacity", e);
        }
    }

    /**
     * Returns the URLs of the first tracker of the given type, so later trackers of the same type
     * are ignored. Returns an empty list when nothing matches.
     */
    private List<String> getUrlList(FrameConstants.TrackerType type) {
        List<Tracker> trackers = mFrameConfiguration.getTrackers();
        if (trackers != null) {
            for (int i = 0; i < trackers.size(); i++) {
                if (trackers.get(i).getType() == type) {
                    return trackers.get(i).getUrls();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Launching the next frame after a specific period of time
     */
    private void registerNextFrame() {
        // CUSTOM starts a VideoTracker using the configured "after" value. COMPLETE starts none,
        // because onCompleted handles it. Every other type uses the percentage that FrameConstants
        // maps for that type. The fragment is passed as the tracker's launch listener.
        Next next = mFrameConfiguration.getNext();
        if (next != null && next.getLaunchMode() != null && next.getLaunchMode().getType() != null) {
            FrameConstants.LaunchType launchType = next.getLaunchMode().getType();
            int after = next.getLaunchMode().getAfter();

            VideoTracker mTracker;
            if (next.getLaunchMode().getType() == FrameConstants.LaunchType.CUSTOM ||
                    next.getLaunchMode().getType() == FrameConstants.LaunchType.COMPLETE) {
                if (next.getLaunchMode().getType() == FrameConstants.LaunchType.CUSTOM) {
                    mTracker = new VideoTracker(mVideoView, launchType.toString(), after);
                    mTracker.setUnitId(mUnitId);
                    mTracker.setLaunchModeListener(this);
                    mTracker.start();
                }
            } else {
                mTracker = new VideoTracker(mVideoView, launchType.toString(),
                        FrameConstants.getPercentageValue(launchType.getValue()));
                mTracker.setUnitId(mUnitId);
                mTracker.setLaunchModeListener(this);
                mTracker.start();
            }
        }
    }

    /**
     * Submits one TrackerRequest per URL, each tagged with the type value and the unit id.
     */
    private void sendEvent(FrameConstants.TrackerType type) {
        mLogger.i("[4.9.2] Sending " + type + " event from tracker");
        List<String> listUrls = getUrlList(type);
        for (int i = 0; i < listUrls.size(); i++) {
            TrackerRequest trackerRequest = new TrackerRequest(type.getValue());
            trackerRequest.setUrl(listUrls.get(i));
            trackerRequest.setUnitID(mUnitId);
            trackerRequest.submit();
        }
    }


    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // If the video is not being touched, then only send out click else there are many multiple hits
            if (!mVideoBeingTouched) {
                mLogger.i("[4.9.1] Video view clicked");
                if (mTrackEvents.containsKey(FrameConstants.TrackerType.CLICK.toString())) {
                    sendEvent(FrameConstants.TrackerType.CLICK);
                }

                String onClick = mFrameConfiguration.getOnClick();

                // If onclick is not empty or null, launch the URL
                if (!TextUtils.isEmpty(onClick)) {
                    mLogger.i("[4.9.7] launching onclick url");
                    RedirectionUrlHelper.redirect(onClick);
                }

                // Setting the video being touched to true and setting false after a certain amount of time
                mVideoBeingTouched = true;
                // For 2000 ms after a handled touch, further events are consumed and ignored. This
                // means one gesture's down, move and up events trigger the click only once.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoBeingTouched = false;
                    }
                }, 2000);
            }
            // Returning true consumes every touch event, including the ignored ones.
            return true;
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        if (mVideoView != null) {
            // Pausing fires onPause callbacks and stops the progress tick, and then the position
            // is read.
            mVideoView.pause();
            mSavedVideoPosition = mVideoView.getCurrentPosition();
            mLogger.i("[4.9.3] Video paused at " + mSavedVideoPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        changeOpacity();

        if (mVideoView != null && mSavedVideoPosition != 0) {
            mLogger.i("[4.9.4] Video seek to " + mSavedVideoPosition);
            // When the seek completes, the view reports onSeek 500 ms later, and mPlayerCallback
            // answers with play(), so resuming also restarts playback.
            mVideoView.seekTo(mSavedVideoPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The close trackers go out only for types listed in the configuration.
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.CLOSE.toString())) {
            sendEvent(FrameConstants.TrackerType.CLOSE);
        }

        if (mTrackEvents.containsKey(FrameConstants.TrackerType.CLOSE_LINEAR.toString())) {
            sendEvent(FrameConstants.TrackerType.CLOSE_LINEAR);
        }

        // Detaches from the shared view before the references are nulled. onSeek checks mVideoView
        // for null, so a late event is then ignored.
        mVideoView.removePlayerCallback(mPlayerCallback);
        mVideoView.setOnTouchListener(null);

        mVideoFrame = null;
        mVideoView = null;
        mPlayerCallback = null;
    }

    /**
     * Launches the next frame once the launch condition is met
     */
    @Override
    public void onActionCompleted() {
        mLogger.i("[4.9.6] onActionCompleted");
        Next next = mFrameConfiguration.getNext();

        if (next != null && !TextUtils.isEmpty(next.getId())) {
            FrameConfiguration nextConfiguration = ConfigurationHelper.getNextConfiguration(mUnitId, next.getId());
            if (getActivity() != null) {
                ((GGAdHeadActivity) getActivity()).changeFrame(nextConfiguration);
            }

            sendEvent(FrameConstants.TrackerType.LAUNCH);
        }
    }

    private VideoPlayer.PlayerCallback mPlayerCallback = new VideoPlayer.PlayerCallback() {
        @Override
        public void onPlay() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onMute() {

        }

        @Override
        public void onUnMute() {

        }

        // Reached 500 ms after a seek, for example the one in onResume, and restarts playback.
        @Override
        public void onSeek() {
            if (mVideoView != null) {
                mVideoView.play();
            }
        }

        @Override
        public void onSkip() {
            // Any launch mode, whatever its type, moves to the next frame. Without one, the
            // activity finishes.
            Next next = mFrameConfiguration.getNext();
            // If the next object is available and launch mode is also available
            if (next != null && next.getLaunchMode() != null) {
                onActionCompleted();
            } else {
                // Just finish the current activity
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        @Override
        public void onCompleted() {
            // A non-empty action is passed on first, whatever happens next.
            String action = mFrameConfiguration.getAction();
            if (!TextUtils.isEmpty(action)) {
                mLogger.i("[4.9.7] Sending the action to the IAgentListener");
                mLogger.d("[4.9.8] Action " + action);

                //  Passing to ActionPerformedListener
                ActionPerformedListenerManager.process(mUnitId, action);
            }

            // Launch the next frame if the launch mode is on completion
            Next next = mFrameConfiguration.getNext();
            // With a COMPLETE launch mode the next frame opens. Otherwise, autoFinish returns to
            // the previous frame, missing properties or video finish the activity, and autoFinish
            // false leaves the frame as it is.
            if (next != null && next.getLaunchMode() != null && next.getLaunchMode().getType() == FrameConstants.LaunchType.COMPLETE) {
                onActionCompleted();
            } else {
                // Checking if video is configured whether to finish activity on complete or not
                VideoProperties videoProperties = (VideoProperties) mFrameConfiguration.getProperties();
                if (videoProperties != null && videoProperties.getVideo() != null) {
                    if (videoProperties.getVideo().isAutoFinish()) {
                        if (getActivity() != null) {
                            ((GGAdHeadActivity) getActivity()).gotoPrevious();
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }

        @Override
        public void onError() {
            // The error frame reuses this frame's Style object, so turning on outside close and
            // the cross button also changes it in mFrameConfiguration.
            if (getActivity() != null) {
                // In case of error inform the control to shift to error frame
                ErrorFrameConfiguration configuration = new ErrorFrameConfiguration();

                Style style = mFrameConfiguration.getStyle();
                style.setOutsideClose(true);
                style.setCrossButton(true);
                configuration.setStyle(style);

                ((GGAdHeadActivity) getActivity()).changeFrame(configuration);
            }
        }

        @Override
        public void onReplay() {

        }

        @Override
        public void playPercent(int progressPercent) {

        }

        @Override
        public void playDuration(int duration) {

        }
    };
}

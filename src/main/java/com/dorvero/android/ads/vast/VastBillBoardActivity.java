/*
 * Plays the video in a layout built in code: the video view, a spinner and a hidden close button.
 * It drives VAST tracking through the tracking RequestManager, using URLs read from the shared
 * VastAdController. The first prepare fires start and impressions, begins quartile tracking and
 * schedules the close button. Completion, errors, taps, pause, resume and close each fire their
 * own trackers. Subclasses swap the view and quartile task through createVideoView and
 * startQuartileTracking.
 */
package com.dorvero.android.ads.vast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvero.android.ads.common.CommonUtils;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.tracking.RequestManager;
import com.dorvero.android.ads.util.BackgroundTask;

/**
 * Plays a VAST video full screen (extras from VmaxAdView: video_url, close_delay in seconds,
 * screen_orientation, video_reward_header). It fires the VAST trackers, reports to
 * VastAdController, and lets the user close after close_delay or at the end. Closing a rewarded
 * video early asks first and then forfeits the reward.
 */
public class VastBillBoardActivity extends Activity {

    /**
     * Passed to onRewardVideoInterrupted on either path by which a rewarded video is closed early.
     */
    private static final String FINISH_MESSAGE = "Video closed before the end";

    protected FrameLayout layout;
    protected VastVideoView videoView;
    protected BackgroundTask quartileTask;
    private TextView closeButton;
    private ProgressBar loading;
    /**
     * Made on the main thread, so the delayed close-button reveal runs on the UI thread; onDestroy
     * clears it.
     */
    private final Handler handler = new Handler();
    private final RequestManager requestManager = new RequestManager();
    private VastAdController controller;
    /**
     * onPrepared may run more than once for one video, so this limits the start tracker,
     * impressions, quartile task and close timer to the first prepare.
     */
    private boolean started = false;
    /**
     * Makes onVideoCompleted run once, and stops pause and resume tracking and the close prompt
     * after the end.
     */
    private boolean completed = false;
    private boolean rewarded;
    /**
     * Kept so that onResume does not restart the video under an open interrupt dialog.
     */
    private AlertDialog interruptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers with the singleton first, because every tracker and reward lookup
        // below reads from it.
        controller = VastAdController.getInstance();
        controller.setVastActivity(this);
        Intent intent = getIntent();
        int orientation = intent.getIntExtra("screen_orientation", -1);
        if (orientation != -1) {
            setRequestedOrientation(orientation);
        }
        // Only the presence of the reward header counts here; its JSON is not read. Together with
        // a non-null RewardVideo it enables the interrupt prompt.
        rewarded = intent.getStringExtra("video_reward_header") != null;

        layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        // Going through createVideoView lets a subclass supply its own view type before the
        // listeners below are attached.
        videoView = createVideoView();
        layout.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        loading = new ProgressBar(this);
        layout.addView(loading, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        closeButton = CommonUtils.newCloseButton(this);
        // Hidden until the delay passes or the video ends; onBackPressed checks this visibility
        // too.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseRequested();
            }
        });
        layout.addView(closeButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
        setContentView(layout);

        // A missing extra gives 0, so the button shows at the first prepare; a negative delay
        // posts no timer, leaving the reveal to onVideoCompleted. Example: close_delay 5 shows it
        // 5000 ms after the first prepare.
        final int closeDelay = intent.getIntExtra("close_delay", 0);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
                videoView.start();
                if (!started) {
                    started = true;
                    trackEvent("start");
                    startQuartileTracking();
                    controller.willPreasentOverlay();
                    if (closeDelay >= 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeButton.setVisibility(View.VISIBLE);
                            }
                        }, closeDelay * 1000L);
                    }
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onVideoCompleted();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onPlaybackError("Playback error " + what + "/" + extra);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and the completion listener is not called.
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts, so one tap is one click; returning true keeps the rest
                // of the gesture coming to this listener.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onVideoClicked();
                }
                return true;
            }
        });

        String url = intent.getStringExtra("video_url");
        // A missing or empty URL goes straight to the error path, which finishes the activity.
        if (TextUtils.isEmpty(url)) {
            onPlaybackError("No video url");
        } else {
            videoView.setVideoURI(Uri.parse(url.trim()));
        }
    }

    protected VastVideoView createVideoView() {
        return new VastVideoView(this);
    }

    protected void startQuartileTracking() {
        quartileTask = new VastVideoViewQuartileTask();
        // BackgroundTask hands this typed array to doInBackground as it is; onDestroy cancels the
        // task.
        quartileTask.execute(new VastVideoView[] {videoView});
    }

    private void trackEvent(String event) {
        requestManager.fireTrackingUrl(controller.getTrackingUrl(event));
        // Impressions fire with the start event, so a video that never prepares fires none.
        if (event.equals("start")) {
            requestManager.fireImpressionUrls(controller.getImpressionUrls());
        }
    }

    final void onVideoCompleted() {
        if (completed) {
            return;
        }
        completed = true;
        trackEvent("complete");
        controller.setVideoComplete(true);
        controller.onVideoComplete();
        // The button appears at the end even when a negative delay posted no timer.
        closeButton.setVisibility(View.VISIBLE);
    }

    private void onPlaybackError(String message) {
        // The error trackers fire and any reward delegate hears the message before the controller
        // is told; finish then still runs onDestroy's dismissal and cleanUp.
        requestManager.fireErrorUrls(controller.getErrorUrls());
        RewardVideo rewardVideo = controller.getRewardVideo();
        if (rewardVideo != null) {
            rewardVideo.getDelegate().onRewardVideoPlaybackError(message);
        }
        controller.didFailedToLoadAd();
        finish();
    }

    private void onVideoClicked() {
        requestManager.fireClickTrackingUrls(controller.getClickTrackingUrls());
        String clickUrl = controller.getClickVideoUrl();
        if (!TextUtils.isEmpty(clickUrl) && CommonUtils.isClickAllowed(this)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                // Reported only after startActivity succeeds; with no app for the URL, the catch
                // skips it and the video keeps playing.
                controller.willLeaveApp();
            } catch (ActivityNotFoundException e) {
                // no app can open the click url; keep playing
            }
        }
    }

    /**
     * Closes, asking first when a rewarded video has not ended.
     */
    final void onCloseRequested() {
        final RewardVideo rewardVideo = controller.getRewardVideo();
        // A completed video, a non-rewarded ad or a missing RewardVideo closes at once, firing the
        // close tracker.
        if (completed || !rewarded || rewardVideo == null) {
            close();
            return;
        }
        RewardVideoDelegate delegate = rewardVideo.getDelegate();
        // A delegate that returns false gets no prompt and the reward is forfeited at once. The
        // default stores any non-null texts and returns true, so the dialog reads the static
        // fields after this call.
        if (!delegate.handleAdInterruptedPopup(RewardVideoDelegate.interruptMessage,
                RewardVideoDelegate.interruptTitle)) {
            delegate.onRewardVideoInterrupted(FINISH_MESSAGE);
            close();
            return;
        }
        // Pausing keeps the video from reaching completion while the dialog is open;
        // setCancelable(false) forces a choice.
        videoView.pause();
        interruptDialog = new AlertDialog.Builder(this)
                .setTitle(RewardVideoDelegate.interruptTitle)
                .setMessage(RewardVideoDelegate.interruptMessage)
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rewardVideo.getDelegate().onRewardVideoInterrupted(FINISH_MESSAGE);
                        close();
                    }
                })
                .setNegativeButton("Resume", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resume restarts playback without a resume tracker.
                        videoView.start();
                    }
                })
                .show();
    }

    private void close() {
        trackEvent("close");
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the close button is hidden, so it obeys the same delay and prompt.
        if (closeButton.getVisibility() == View.VISIBLE) {
            onCloseRequested();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing before prepare or after the end sends no pause tracker.
        if (started && !completed && videoView.isPlaying()) {
            videoView.pause();
            trackEvent("pause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (started && !completed && !videoView.isPlaying()
                && (interruptDialog == null || !interruptDialog.isShowing())) {
            trackEvent("resume");
            videoView.start();
        }
    }

    /**
     * The ad view hears of the dismissal (and pays a completed reward) before the controller's
     * state is dropped.
     */
    @Override
    protected void onDestroy() {
        // Clearing the handler first drops a pending close-button reveal.
        handler.removeCallbacksAndMessages(null);
        if (quartileTask != null) {
            quartileTask.cancel(true);
        }
        videoView.stopPlayback();
        controller.willDismissOverlay();
        controller.cleanUp();
        super.onDestroy();
    }
}

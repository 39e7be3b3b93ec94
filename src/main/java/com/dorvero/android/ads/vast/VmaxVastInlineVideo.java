/*
 * Plays a VAST ad inside a host ViewGroup on a VMAXVideoPlayer, then hands the same player to the
 * content video. The constructor inflates the overlay, reads the Bundle, registers ad callbacks
 * and starts playback. The first progress tick with a known duration fires start and impression
 * tracking, launches QuartileTrackerTask and arms the skip countdown. The Bundle also carries
 * pause state between handlePauseVideo, onPlay and handleResumeVideo. Completion, error and skip
 * call startContentPlayback. Once contentController exists, the ad callbacks ignore player events.
 */
package com.dorvero.android.ads.vast;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvero.android.ads.common.CommonUtils;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayerController;
import com.dorvero.android.ads.tracking.RequestManager;
import com.dorvero.android.ads.util.NetworkUtils;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class VmaxVastInlineVideo implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private VMAXVideoPlayer player;
    private ViewGroup container;
    private VMAXVideoPlayerController contentController;
    /**
     * Set on the first content onPlay, so the ad overlay is hidden only once.
     */
    private boolean contentStarted;
    private FrameLayout inlineLayout;
    private QuartileTrackerTask progressTask;
    /**
     * Set by onBackPressed; from then on a pause is no longer tracked.
     */
    private boolean closed;
    private Bundle params;
    /**
     * Last position in ms read by updateProgress, also read by the posted remaining-time runnable.
     */
    private int videoPosition = 0;
    private TextView progressCountText;
    /**
     * Flips on the first progress tick with a positive duration, so start tracking, the quartile
     * task and the skip countdown happen once.
     */
    private boolean progressStarted = false;
    private ProgressBar loadingProgress;
    /**
     * Guards complete tracking so onCompleted reports it once; onPlay resets it for a replay.
     */
    private boolean videoCompleted = false;
    private boolean videoCompleteNotified = false;
    private FrameLayout progressLayout;

    /**
     * True while the skip countdown is armed; stopPlayback does nothing while it is set.
     */
    boolean closeButtonShown = false;
    /**
     * Once a resume has been tracked, a later first progress tick does not send start.
     */
    private boolean resumeTracked = false;

    long skipCountdownSeconds = 0;
    /**
     * Ticks seen so far; the skip progress bar shows 10 per tick.
     */
    long tickCount = 0;
    FrameLayout skipDelayLayout;
    FrameLayout skipLayout;
    TextView skipText;
    ProgressBar progressBar;
    /**
     * Seconds before skip is offered, from close_delay. Each tick lowers it, so a resumed
     * countdown uses only what is left.
     */
    int closeDelay;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private CountDownTimer closeTimer;

    /**
     * Expects a Bundle holding close_delay as an integer string, video_url and contenturl.
     */
    public VmaxVastInlineVideo(ViewGroup parentViewGroup, VMAXVideoPlayer vmaxVastVideoPlayer, Context ctx, Bundle bundle) {
        Log.i("vmax", "VmaxVastInlineVideo");
        this.context = ctx;
        this.container = parentViewGroup;
        this.player = vmaxVastVideoPlayer;
        this.params = bundle;
        LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is resolved by name at runtime, so it must exist in the host app's package.
        // It is inflated without a parent and attached to the container below.
        inlineLayout = (FrameLayout) li.inflate(ctx.getResources()
                .getIdentifier("vmax_vast_inline_layout", "layout", ctx.getPackageName()), null);
        inlineLayout.setVisibility(View.VISIBLE);
        // A tap on the overlay always fires click tracking first. It then opens the click URL in a
        // viewer only if one exists and CommonUtils.isClickAllowed agrees.
        inlineLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                trackClick();
                String clickVideoURL = null;
                try {
                    clickVideoURL = VastAdController.getInstance().getClickVideoUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(clickVideoURL)) {
                    if (CommonUtils.isClickAllowed(context)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(clickVideoURL));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no app can open the click url; keep playing
                        }
                    }
                }
            }
        });
        container.addView(inlineLayout);
        closeDelay = 0;
        if(params!=null) {
            // Integer.parseInt throws NumberFormatException if close_delay is missing or not an
            // integer.
            closeDelay = Integer.parseInt(params.getString("close_delay"));
            Log.i("vmax", "mCloseBtnDelay: " + closeDelay);
        }
        progressBar = (ProgressBar) inlineLayout.findViewById(context.getResources()
                .getIdentifier("mediacontroller_progress", "id", context.getPackageName()));
        progressCountText = (TextView) inlineLayout.findViewById(context.getResources()
                .getIdentifier("progressCount", "id", context.getPackageName()));
        progressLayout = (FrameLayout) inlineLayout.findViewById(context.getResources()
                .getIdentifier("progressLayout", "id", context.getPackageName()));
        skipLayout = (FrameLayout) inlineLayout.findViewById(context.getResources()
                .getIdentifier("skipLayout", "id", context.getPackageName()));
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        loadingProgress = (ProgressBar) inlineLayout.findViewById(context.getResources()
                .getIdentifier("pb_video_loading", "id", context.getPackageName()));
        vmaxVastVideoPlayer.addPlayerCallback(new VMAXVideoPlayer.PlayerCallback() {

            @Override
            public void onResume() {
                Log.i("vmax", "Inline onResume");

            }

            @Override
            public void onPlay() {
                Log.i("vmax", "Inline onPlay");
                // Once the content plays on the same player, its events are not the ad's.
                if (contentController != null) {
                    return;
                }
                if (videoCompleted) {
                    videoCompleted = false;
                }
                // do_video_paused is set by handlePauseVideo, so playback restarts from the saved
                // position instead of from zero; handleResumeVideo clears it.
                if (params.getBoolean("do_video_paused")) {
                    Log.i("vmax", "onPrepared DO_VIDEO_PAUSED");
                    int pausePos = params.getInt("video_paused_position");
                    Log.e("vmax", "handleResumeVideo pausePos: " + pausePos);
                    player.seekTo(pausePos);
                    player.play();
                    // show starts the one-second progress loop at once; the 36000000 ms timeout
                    // only schedules message 1, which the handler ignores.
                    show(36000000);
                } else {
                    Log.i("vmax", "onPrepared 1");
                    show(36000000);
                }
                // The spinner stays until updateProgress first sees a positive duration and hides
                // it.
                loadingProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause() {
                Log.i("vmax", "Inline onPause");
            }

            @Override
            public void onError() {
                Log.i("vmax", "Inline onError");
                if (contentController != null) {
                    return;
                }
                loadingProgress.setVisibility(View.GONE);
                // Cleared first because stopPlayback returns early while the countdown flag is
                // set.
                closeButtonShown = false;
                stopPlayback();
                startContentPlayback();
            }

            @Override
            public void onCompleted() {
                Log.i("vmax", "Inline onCompleted");
                if (contentController != null) {
                    return;
                }

                if (!videoCompleted) {
                    trackEvent("complete");

                    VastAdController.getInstance().onVideoComplete();
                    Log.d("vmax", "VIDEO COMPLETED NOTIFIED ");
                    // The player is switched to content before the overlay dismissal is announced.
                    startContentPlayback();
                    VastAdController.getInstance().willDismissOverlay();
                }
                videoCompleted = true;
                videoCompleteNotified = true;
                closeButtonShown = false;
                closeDelay=0;
                // Stored so that handleResumeVideo after an app pause goes straight to content.
                params.putBoolean("video_play_completed", videoCompleted);
                VastAdController.getInstance().setVideoComplete(videoCompleteNotified);
                if (closeTimer != null) {
                    // onFinish is called directly so the skip view shows and the bar reads 100.
                    // The null then keeps handleResumeVideo from restarting the countdown.
                    closeTimer.onFinish();
                    closeTimer.cancel();
                    closeTimer = null;
                }
            }
        });
        if (!TextUtils.isEmpty(params.getString("video_url"))) {
            String url = params.getString("video_url");
            Log.e("vmax", "launchVastVideo: " + url);
            // Once do_video_paused has ever been stored, true or false, the source is not reloaded
            // and play continues the loaded video.
            if (!params.containsKey("do_video_paused")) {
                Log.e("vmax", "launchVastVideo load uri: " + url);
                vmaxVastVideoPlayer.setVideoPath(url.trim());
            }
            if (progressStarted) {
                loadingProgress.setVisibility(View.GONE);
            }
            vmaxVastVideoPlayer.play();
        } else {
            // With no video URL, the ad is reported failed, error URLs fire and resources are
            // released; nothing plays.
            VastAdController.getInstance().didFailedToLoadAd();
            VastAdController.getInstance().willDismissOverlay();
            trackError();
            releaseResources();
        }
    }

    /**
     * Cancels the quartile poller with interruption and clears the controller's ad state.
     */
    private void releaseResources() {
        if (progressTask != null) {
            progressTask.cancel(true);
        }
        progressTask = null;
        VastAdController.getInstance().cleanUp();
    }

    /**
     * Any exception while looking up or firing URLs becomes error tracking. Only start also fires
     * impression URLs, so impressions follow the first progress tick.
     */
    private void trackEvent(String event) {
        RequestManager requestManager = new RequestManager();
        try {
            List<String> trackUrl = VastAdController.getInstance().getTrackingUrl(event);
            requestManager.fireTrackingUrl(trackUrl);
            if (event.equals("start")) {
                requestManager.fireImpressionUrls(VastAdController.getInstance().getImpressionUrls());
            }
        } catch (Exception e) {
            trackError();
        }
    }

    private void trackClick() {
        RequestManager requestManager = new RequestManager();
        try {
            List<String> clickTrackingUrls = VastAdController.getInstance().getClickTrackingUrls();
            requestManager.fireClickTrackingUrls(clickTrackingUrls);
        } catch (Exception e) {
            trackError();
        }
    }

    /**
     * Error URLs fire only while the controller still holds an ad.
     */
    private static void trackError() {
        RequestManager requestManager = new RequestManager();
        if ((VastDto) VastAdController.getInstance().getAd() != null) {
            List<String> errorURLs = VastAdController.getInstance().getErrorUrls();
            requestManager.fireErrorUrls(errorURLs);
        }
    }

    /**
     * Builds a content controller on the same player. Its existence makes the ad callbacks return
     * early from now on.
     */
    private void startContentPlayback() {
        Log.i("vmax", "startcontent");
        contentController = new VMAXVideoPlayerController(context, player, container, null, null);
        Log.i("vmax", "VmaxVastInlineVideo contenturl:" + params.getString("contenturl"));
        contentController.isVmaxVastAD = true;
        contentController.setContentVideo(params.getString("contenturl"));
        player.addPlayerCallback(new VMAXVideoPlayer.PlayerCallback() {

            @Override
            public void onResume() {
                Log.i("vmax", "vmax content onResume");
            }

            @Override
            public void onPlay() {
                // Only the first content onPlay hides the overlay, the skip view and the progress
                // view.
                if (!contentStarted) {
                    contentStarted = true;
                    inlineLayout.setVisibility(View.GONE);
                    skipLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    Log.i("vmax", "vmax onPlay");
                }
            }

            @Override
            public void onPause() {
                Log.i("vmax", "vmax content onPause");
            }

            @Override
            public void onError() {
                Log.i("vmax", "vmax content onError");
            }

            @Override
            public void onCompleted() {
                Log.i("vmax", "vmax content oncompleted");
            }
        });
        contentController.isCustomPlayer = false;
        contentController.play();
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            switch (msg.what) {
                case 1: // fade out
                    break;
                case 2: // refresh progress, then reschedule at the next full second
                    pos = updateProgress();
                    msg = obtainMessage(2);
                    if (player != null) {
                        // Aligns the next refresh to the next whole second; at 3400 ms the delay
                        // is 1000 - 400 = 600 ms, landing on 4000 ms.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };

    /**
     * Returns the current position in ms, or 0 when there is no player.
     */
    private int updateProgress() {
        int position = 0;
        Log.i("vmax", "setProgress");
        if (player != null) {
            videoPosition = player.getCurrentPosition();
            final int duration = player.getDuration();
            Log.i("vmax", "setProgress duration: " + duration);
            Log.i("vmax", "setProgress videoCurrentposition: " + videoPosition);
            // A positive duration means the media is prepared; the first such tick runs the
            // once-only setup.
            if (duration > 0) {
                if (!progressStarted) {
                    progressStarted = true;
                    loadingProgress.setVisibility(View.GONE);
                    // Any earlier poller is cancelled so only one QuartileTrackerTask reports at a
                    // time.
                    if (progressTask != null) {
                        progressTask.cancel(true);
                    }
                    progressTask = new QuartileTrackerTask();
                    if (!resumeTracked) {
                        trackEvent("start");
                    }
                    progressTask.execute(player);

                    // The skip countdown starts with real playback, not at construction.
                    initCLoseBtn(closeDelay);
                }
                progressLayout.setVisibility(View.VISIBLE);
                progressCountText.post(new Runnable() {
                    public void run() { // run on ui thread
                        // Shows time left; with a 30000 ms duration at 12000 ms, 18000 ms is
                        // formatted.
                        progressCountText.setText("Ad:(" + NetworkUtils.formatTime((duration - videoPosition), formatBuilder, formatter) + ")");

                    }
                });
            }
            position = videoPosition;
        }
        return position;
    }

    /**
     * Saves the position and do_video_paused into the Bundle so onPlay or handleResumeVideo can
     * seek back. The countdown is cancelled but closeTimer is kept, which tells resume to restart
     * it.
     */
    public void handlePauseVideo() {
        Log.e("vmax", "handlePauseVideo ");
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        int pausePos = player.getCurrentPosition();
        params.putInt("video_paused_position", pausePos);
        params.putBoolean("do_video_paused", true);
        Log.e("vmax", "handlePauseVideo pausePos: " + pausePos);
        player.pause();
        try {
            // No pause is tracked after back has closed the ad.
            if (!closed) {
                trackEvent("pause");
            }
        } catch (Exception e) {
        }
        skipLayout.setVisibility(View.GONE);

    }

    public void handleResumeVideo() {
        Log.i("vmax", "handleResumeVideo");
        boolean doVideoPaused = params.getBoolean("do_video_paused");
        boolean videoPlayCompleted = params.getBoolean("video_play_completed");
        // A completed ad resumes into the content video instead of the ad; content that already
        // plays goes on from where it was paused.
        if (videoPlayCompleted && contentController == null) {
            startContentPlayback();
        } else {
            if (doVideoPaused) {
                int pausePos = params.getInt("video_paused_position");
                if (!videoCompleted) {

                    // Resume is tracked only while the ad has not completed.
                    trackEvent("resume");
                    resumeTracked = true;

                }
                // Cleared so a later onPlay does not seek back again.
                params.putBoolean("do_video_paused", false);
                Log.e("vmax", "handleResumeVideo pausePos: " + pausePos);
                skipLayout.setVisibility(View.GONE);
                player.seekTo(pausePos);
                player.play();
                // The skip countdown that the pause cancelled goes on with the seconds it had left.
                if (closeButtonShown && closeTimer != null) {
                    // Example: with close_delay 5 and two ticks before the pause, closeDelay is 3,
                    // so the new timer runs (3 + 1) * 1000 = 4000 ms.
                    closeTimer = new CloseDelayTimer((closeDelay + 1) * 1000, 1000L).start();
                }
            }
        }
    }

    /**
     * Sets closeButtonShown in both branches. A non-negative delay runs a countdown of (delay + 1)
     * * 1000 ms, for example 6000 ms for 5. A negative one only hides the skip views.
     */
    public void initCLoseBtn(int delay) {

        skipText = (TextView) inlineLayout.findViewById(context.getResources()
                .getIdentifier("tv_skip_text", "id", context.getPackageName()));
        skipDelayLayout = (FrameLayout) inlineLayout.findViewById(context.getResources()
                .getIdentifier("skipdelayLayout", "id", context.getPackageName()));
        // This registration is what lets onClick receive skip taps.
        skipLayout.setOnClickListener(this);

        closeButtonShown = true;
        if (delay >= 0) {
            Log.d("vmax", "Close Delay is greater than 0");

            closeTimer = new CloseDelayTimer((delay + 1) * 1000, 1000L).start();
        } else {
            closeButtonShown = true;
            Log.d("vmax", "Close Delay is less than 0");
            skipText.setVisibility(View.GONE);
            skipDelayLayout.setVisibility(View.GONE);
            skipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the outer object's fields, so its ticks change state that handleResumeVideo reads.
     */
    private class CloseDelayTimer extends CountDownTimer {

        // the tick interval is always one second
        public CloseDelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture,1000L);
        }

        @Override
        public void onFinish() {
            /* As per count down is finished this method will be called */
            Log.i("vmax","onfinish called ");
            if (progressBar != null) {
                progressBar.post(new Runnable() {
                    public void run() { // run on ui thread
                        progressBar.setProgress(100);
                    }
                });
            }
            // When the countdown ends, skip becomes visible and stopPlayback is allowed to stop
            // the ad.
            closeButtonShown = false;
            skipText.setVisibility(View.GONE);
            skipDelayLayout.setVisibility(View.GONE);
            skipLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            /* this method will be called every second */
            Log.i("vmax","onTick: "+skipCountdownSeconds);
            // Truncates to whole seconds, so 4500 ms shows as 4.
            skipCountdownSeconds = millisUntilFinished / 1000;
            if (progressBar != null) {
                // Uses the count before this tick's increment, so the bar reads 0, 10, 20 and so
                // on.
                final int progress = (int) (10 * tickCount);
                progressBar.post(new Runnable() {
                    public void run() { // run on ui thread
                        progressBar.setProgress(progress);
                    }
                });
            }
            skipText.setText(skipCountdownSeconds + "");
            skipText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            skipDelayLayout.setVisibility(View.VISIBLE);
            skipLayout.setVisibility(View.GONE);
            // Kept in step with the ticks so a restarted timer covers only the seconds remaining.
            closeDelay--;
            tickCount++;
        }
    }

    /**
     * Unlike stopPlayback, this ends the ad even while the countdown runs, and it marks the ad
     * closed.
     */
    public void onBackPressed() {
        releaseResources();
        player.stopPlayback();
        trackEvent("close");
        VastAdController.getInstance().dismissDummyPopup();
        VastAdController.getInstance().willDismissOverlay();
        closed = true;
    }

    @Override
    public void onClick(View arg0) {
        // The id is resolved by name, so only the skip view registered in initCLoseBtn triggers
        // this.
        if(arg0.getId()==context.getResources()
            .getIdentifier("skipLayout", "id", context.getPackageName())) {
            Log.i("vmax", "onClick of close");
            stopPlayback();
            startContentPlayback();
        }
    }

    /**
     * Returns true for every view and event, so every touch it receives is consumed. Only
     * ACTION_DOWN on vv_vast_video counts as a click.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        Log.i("vmax", "onTouch");

        if (arg0.getId() == context.getResources().getIdentifier("vv_vast_video", "id", context.getPackageName())) {

            if (arg1.getActionMasked() == MotionEvent.ACTION_DOWN) {
                trackClick();
                String clickVideoURL = null;
                try {
                    clickVideoURL = VastAdController.getInstance().getClickVideoUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(clickVideoURL)) {
                    if (CommonUtils.isClickAllowed(context)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(clickVideoURL));
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no app can open the click url; keep playing
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Message 2 starts the refresh loop. A timeout of 0 schedules no message 1; otherwise any
     * pending one is replaced.
     */
    public void show(int timeout) {
        handler.sendEmptyMessage(2);

        Message msg = handler.obtainMessage(1);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Does nothing while the skip countdown is armed. Otherwise it releases the tracker, stops the
     * player, fires close and dismisses the overlay.
     */
    public void stopPlayback() {
        if(!closeButtonShown) {
            releaseResources();
            player.stopPlayback();
            trackEvent("close");
            VastAdController.getInstance().dismissDummyPopup();
            VastAdController.getInstance().willDismissOverlay();
        }
    }
}

/*
 * Plays one campaign video full-size and lays a countdown ring, title, thin progress bar, mute
 * toggle, skip button and buffering spinner over it. The constructor builds everything once: it
 * creates the overlay views and the video view, starts playback, registers tracker events and then
 * raises the overlays above the video. After that the video view drives the frame through player
 * callbacks. playPercent and playDuration update the overlays as playback moves, and onPause and
 * onCompleted keep the resume position. The mute, unmute, skip, error and completion callbacks
 * send tracker requests for events named in the configuration. The overlay controls stay hidden
 * until playPercent sees the position really advance.
 */
package com.greedygame.android.engagement_window.video;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greedygame.android.R;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.model.Tracker;
import com.greedygame.android.engagement_window.model.Video;
import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.engagement_window.model.VideoProperties;
import com.greedygame.android.engagement_window.video.widgets.CircleAngleAnimation;
import com.greedygame.android.engagement_window.video.widgets.TimeProgress;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.requests.TrackerRequest;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.ResourceUtils;
import com.greedygame.android.utilities.SizeBoundArrayList;
import com.greedygame.android.utilities.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * View containing the @{@link EngagementVideoView} and corresponding
 * video properties Views. Checks for Tracker Events and if user
 * wants to monitor them.
 *
 * Listens to the @{@link EngagementVideoView} events and acts upon them.
 */
@SuppressLint("ViewConstructor")
public final class VideoFrame extends RelativeLayout implements VideoPlayer.PlayerCallback {

    /**
     * Application context from the agent; the layout's own context is the same object because the
     * constructor passes it to super.
     */
    private Context mContext;
    private Logger mLogger;

    /**
     * The current iteration of Status of Progress Bars.
     */
    private boolean isPropertiesEnabled = false;

    /**
     * The URL of current Video playing
     */
    private String mUrl;

    /**
     * The current Configuration of video which allows this class
     * to get Tracker Events, Video Style and Video Properties.
     */
    private VideoFrameConfiguration mFrameConfiguration;


    /**
     * HashMap implementation to quickly know which Events can be tracked.
     * the value is true for events present and is initialized from the
     * configuration
     */
    private HashMap<String, Boolean> mTrackEvents = new HashMap<>();

    /**
     * Playback position seen on the previous progress callback.
     */
    private int previousFrameValue = 0;

    /**
     * Redundancy check in case the Video fails to play. We see if the
     * current progress value is changing, if not, then
     * playPercent will not set Progress / Properties to be visible
     */
    private SizeBoundArrayList<Integer> mSizeBoundArrayList = new SizeBoundArrayList<>();

    /**
     * Saving position in case activity is backgrounded.
     */
    private int mSavedVideoPosition = 0;

    /**
     * List of Video Trackers started for the registered tracker events.
     */
    private ArrayList<VideoTracker> mTrackers = new ArrayList<>();
    /**
     * Tagged onto every tracker request, both the ones sent directly and the ones sent by the
     * VideoTracker instances.
     */
    private String mUnitId;

    /*
        View used to show the Video when it is playing
     */
    private EngagementVideoView mVideoView;

    /*
        View Used to show the Time Progress of the video.
     */
    private TimeProgress mCurrentTime;

    /*
        Shows the title of the Video
     */
    private TextView mTitle;

    /**
     * Thin bar along the bottom edge. Its max is the duration in milliseconds and its progress is
     * the position in milliseconds.
     */
    private ProgressBar mVideoProgress;


    /**
     * Tappable skip button. It swaps places with mSkipText while the skip countdown runs.
     */
    private TextView mSkip;

    /**
     * Countdown label such as "Skip in 6". It is only added to the layout when the configured skip
     * progress is above zero.
     */
    private TextView mSkipText;

    /**
     * Indeterminate spinner centred in the frame, shown while loading and whenever playback looks
     * stalled.
     */
    private ProgressBar mBufferProgress;

    /**
     * Selected state means muted. The selector drawable shows the state, and the click handler
     * passes it to the video view.
     */
    private ImageView mMuteView;

    /**
     * Background Opacity of the Video Frame.
     */
    private int mBackgroundOpacity;

    /**
     * Paint used to draw Debug data on the Canvas.
     */
    private Paint mPaint;

    /**
     * Package-private. The frame builds itself fully here, so playback starts as soon as it is
     * constructed.
     */
    VideoFrame(VideoFrameConfiguration videoFrameConfiguration, String unitId) {
        super(GreedyGameAgent.getAppContext());
        this.mUnitId = unitId;
        this.mFrameConfiguration = videoFrameConfiguration;
        mUrl = videoFrameConfiguration.getUrl();
        mContext = GreedyGameAgent.getAppContext();
        init();
    }

    /**
     * Initialize the parameters.
     * Register Events and bind with the @{@link EngagementVideoView} Size.
     */

    private void init() {
        // Needed so dispatchDraw's debug marker is drawn for this ViewGroup. Clickable stops
        // touches from passing to views underneath.
        setWillNotDraw(false);
        setClickable(true);
        mLogger = Logger.getLogger();
        showBufferProgressView();
        addPropertiesViews();
        mVideoView = new EngagementVideoView();
        mSkip = new TextView(getContext());
        mSkipText = new TextView(getContext());
        mMuteView = new ImageView(getContext());
        ViewUtils.generateViewId(mMuteView);
        showProgressView();
        loadVideoView();
        registerEvents();
        // The video view is added after the overlays, so it would sit on top. The bringToFront
        // calls at the end of init move the controls back above it.
        addVideoViewProperties();
        setupMute();
        // The configuration's properties are cast and used here without a null check, ahead of the
        // null check that follows.
        if (((VideoProperties) mFrameConfiguration.getProperties()).getVideo().isSkip()) {
            setupSkip();
        }

        /*
            Handling the properties of video.
         */
        if (mFrameConfiguration.getProperties() != null) {
            VideoProperties properties = (VideoProperties) mFrameConfiguration.getProperties();
            if (properties.getVideo() != null) {
                Video frameProperties = properties.getVideo();
                if (frameProperties != null) {
                    // A present Video block decides duration, title and progress visibility. With
                    // no Video block, duration and progress are shown and the title is hidden.
                    setDurationEnabled(frameProperties.isDuration());
                    if (!TextUtils.isEmpty(frameProperties.getTitle())) {
                        setTitle(frameProperties.getTitle());
                    }
                    setProgressEnabled(frameProperties.isProgressBar());
                }
            } else {
                setDurationEnabled(true);
                setProgressEnabled(true);
                setTitleEnabled(false);
            }
        }

        // Appends six zero digits, which is black RGB, to the opacity string from DisplayUtils, so
        // the parsed color is black at the configured alpha.
        mBackgroundOpacity = Color.parseColor(DisplayUtils.getOpacityHexColor(mFrameConfiguration.getStyle().getOpacity()) + "000000");

        /*
            Shows the Debug Metrics.
         */
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Hides the controls at start. isPropertiesEnabled is still false because loadVideoView
        // reset it.
        enableProperties(isPropertiesEnabled);
        // Restores z-order after the full-size video view was added last; the spinner ends up
        // topmost.
        mMuteView.bringToFront();
        mVideoProgress.bringToFront();
        mBufferProgress.bringToFront();
    }

    /**
     * Loads the video from the Path
     */
    private void loadVideoView() {

        /*
         * The video is played from the saved local path
         * OR the VideoView streams it from the corresponding url.
         * If the url shows the Video is Downloaded, the local path will be used
         */
        mVideoView.addPlayerCallback(this);
        // The local path is looked up under the URL's file name. It is used only when FileUtils
        // reports the file as downloaded; otherwise the URL is streamed.
        String fileName = FileUtils.getFileName(mUrl);
        String path = CampaignManager.getInstance().getUnitLocalPath(fileName);
        if (FileUtils.isVideoDownloaded(mUrl)) {
            mVideoView.setVideoPath(path);
        } else {
            mVideoView.setVideoPath(mUrl);
        }

        /*
            Check whether it asks to reset the video
         */
        if (mFrameConfiguration.getProperties() != null) {
            // With reset set, playback starts at zero. Otherwise it seeks to the position saved by
            // onPause, which is zero on the first load.
            if (((VideoProperties) mFrameConfiguration.getProperties()).getVideo().isReset()) {
                mLogger.i("[4.10.0]Playing from reset video");
                mSavedVideoPosition = 0;
            } else {
                mLogger.i("[4.10.1]Resuming back from " + mSavedVideoPosition);
                mVideoView.seekTo(mSavedVideoPosition);
            }
        }

        mVideoView.play();
        // Each load hides the controls and shows the spinner again until playPercent sees real
        // progress.
        isPropertiesEnabled = false;
        enableProperties(isPropertiesEnabled);
        mBufferProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Mute toggle in the bottom-left corner: 45dp square with 10dp padding, so the icon is about
     * 25dp.
     */
    private void setupMute() {
        mMuteView.setImageResource(R.drawable.mute_selector);
        int padding = (int) DisplayUtils.pxFromDp(mContext, 10);
        int imageSize = (int) DisplayUtils.pxFromDp(getContext(), 45);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMuteView.setPadding(padding, padding, padding, padding);
        mMuteView.setLayoutParams(layoutParams);
        mMuteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state first, then mutes when selected and unmutes when not.
                // The mute and unmute tracker events come back through onMute and onUnMute.
                mMuteView.setSelected(!mMuteView.isSelected());
                mVideoView.mute(mMuteView.isSelected());
            }
        });
        safeAddView(mMuteView);
        mMuteView.bringToFront();
    }

    /**
     * Outlined "Skip" button in the bottom-right corner: a white 3px stroke with 2dp corners on a
     * transparent fill, and 10dp margins.
     */
    private void setupSkip() {
        int padding = (int) DisplayUtils.pxFromDp(mContext, 10);
        int radius = (int) DisplayUtils.pxFromDp(mContext, 2);
        int borderWidth = 3;
        mSkip.setText("Skip");
        mSkip.setTextColor(Color.WHITE);
        mSkip.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMargins(padding, padding, padding, padding);
        mSkip.setLayoutParams(layoutParams);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setCornerRadius(radius);
        border.setStroke(borderWidth, Color.WHITE);
        // setBackground only exists from API 16, so older devices use the older
        // setBackgroundDrawable call.
        if (Build.VERSION.SDK_INT >= 16)
            mSkip.setBackground(border);
        else
            mSkip.setBackgroundDrawable(border);
        mSkip.bringToFront();

        mSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping goes through the video view, which reports back through onSkip, where
                // the SKIP tracker is sent.
                mVideoView.skip();
            }
        });
        safeAddView(mSkip);

        // With no positive skip progress, the countdown label is never added, and the button alone
        // is toggled by playDuration.
        if (((VideoProperties) mFrameConfiguration.getProperties()).getVideo().getProgress() <= 0)
            return;

        mSkipText.setTextColor(Color.WHITE);
        mSkipText.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        // Shares the button's layout params, so the label sits in exactly the same bottom-right
        // spot and the two take turns being visible.
        mSkipText.setLayoutParams(layoutParams);
        safeAddView(mSkipText);

    }


    /**
     * Runs after the children are drawn, so the debug marker paints over the video.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (GreedyGameAgent.getInstance().isDebugCampaign) {
            // Yellow means the video view reports a cached file, red that it does not.
            mPaint.setColor(mVideoView.isCached() ? Color.YELLOW : Color.RED);
            Path path = new Path();
            float scaleValue = DisplayUtils.pxFromDp(getContext(), 20f);
            // Filled right triangle in the bottom-right corner with 20dp legs. It runs from the
            // left point on the bottom edge to the corner and then up the right edge.
            path.moveTo(getWidth() - scaleValue, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - scaleValue);
            canvas.drawPath(path, mPaint);
        }
    }

    private void setDurationEnabled(boolean enabled) {
        mCurrentTime.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void setTitleEnabled(boolean enabled) {
        mTitle.setVisibility(enabled ? VISIBLE : GONE);
    }

    private void setProgressEnabled(boolean enabled) {
        mVideoProgress.setVisibility(enabled ? VISIBLE : GONE);
    }


    /**
     * Loads the video and returns the video view.
     *
     * @return the video view of this frame
     */

    EngagementVideoView getVideoView() {
        // Every call restarts loading and playback: from zero if reset is configured, else from
        // the saved position.
        loadVideoView();
        return mVideoView;
    }

    /**
     * Adds properties to @{@link EngagementVideoView}
     */
    private void addVideoViewProperties() {
        // Fills the whole frame; the four parent-alignment rules pin every edge.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mVideoView.setLayoutParams(relativeParams);
        safeAddView(mVideoView);
    }

    /**
     * Add Views to the Frame
     */
    private void addPropertiesViews() {
        // The countdown ring is a 30dp square with 10dp margins at the top-left. The title is
        // placed to its right, which is why the ring gets a generated id before the RIGHT_OF rule.
        int padding = (int) DisplayUtils.pxFromDp(mContext, 10);
        int progressRadius = (int) DisplayUtils.pxFromDp(getContext(), 30);
        mCurrentTime = new TimeProgress(mContext);
        ViewUtils.generateViewId(mCurrentTime);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressRadius, progressRadius);
        layoutParams.setMargins(padding, padding, padding, padding);
        mCurrentTime.setLayoutParams(layoutParams);

        mTitle = new TextView(mContext);
        mTitle.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.addRule(RelativeLayout.RIGHT_OF, mCurrentTime.getId());
        textLayout.setMargins(padding, padding, padding, padding);
        mTitle.setLayoutParams(textLayout);
        mCurrentTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the ring only replay once onCompleted has switched it to its replay
                // icon; during playback they do nothing.
                if (mCurrentTime.isReplayShowing())
                    mVideoView.replay();
            }
        });
        safeAddView(mCurrentTime);
        safeAddView(mTitle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Adds title to Video
     *
     * @param title - The title of the video
     */

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.bringToFront();
    }


    /**
     * Horizontal bar, 3dp tall, pinned to the bottom edge.
     */
    private void showProgressView() {
        mVideoProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 0, 0, 0, 0, 0, 0}, null, null));
        shape.getPaint().setColor(Color.parseColor("#CE1F30"));
        // The ProgressBar sets the drawable's level from progress. Clipping horizontally from the
        // left makes the red fill's width follow the played share.
        ClipDrawable drawable = new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        mVideoProgress.setProgressDrawable(drawable);
        if (Build.VERSION.SDK_INT >= 16)
            mVideoProgress.setBackground(ResourceUtils.getDrawable(mContext, android.R.drawable.progress_horizontal));
        else
            mVideoProgress.setBackgroundDrawable(ResourceUtils.getDrawable(mContext, android.R.drawable.progress_horizontal));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) DisplayUtils.pxFromDp(mContext, 3));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mVideoProgress.setLayoutParams(params);
        safeAddView(mVideoProgress);
    }

    private void showBufferProgressView() {
        mBufferProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge);
        mBufferProgress.setIndeterminate(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils.pxFromDp(mContext, 20), (int) DisplayUtils.pxFromDp(mContext, 20));
        layoutParams.addRule(CENTER_IN_PARENT);
        mBufferProgress.setLayoutParams(layoutParams);
        safeAddView(mBufferProgress);
    }

    /**
     * addView refuses a child that already has a parent, so any view added before is first removed
     * from its old parent. This lets views be re-added without that error.
     */
    private void safeAddView(View view) {
        ViewGroup v = (ViewGroup) view.getParent();
        if (v != null)
            v.removeView(view);
        addView(view);
    }

    /**
     * Sets the ring's total only once, while its stored total is still zero or less. For example a
     * 30500 ms duration becomes 30 seconds. If the player does not know its duration yet, the
     * total stays 0 and the next callback tries again.
     */
    private void playCurrentTimeProgress() {
        boolean isShow = ((VideoProperties) mFrameConfiguration.getProperties()).getVideo().isDuration();
        if (mCurrentTime.getTotalDuration() <= 0) {
            int duration = mVideoView.getDuration();
            int totalDuration = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
            mCurrentTime.setTotalDuration(totalDuration);
            float angle = mCurrentTime.getAngleForDuration(totalDuration);
            CircleAngleAnimation animation = new CircleAngleAnimation(mCurrentTime, angle);
            animation.setDuration(100);
            mCurrentTime.startAnimation(animation);
            mCurrentTime.bringToFront();
            // The ring is animated even when duration display is off, then hidden right away.
            if (!isShow)
                mCurrentTime.setVisibility(GONE);
        }
    }

    /**
     * The progress bar and title are only toggled when the configuration enables them, so a
     * disabled one stays hidden. Mute, ring and both skip views always follow the flag.
     */
    private void enableProperties(boolean enable) {
        int visibility = enable ? VISIBLE : GONE;
        VideoProperties properties = (VideoProperties) mFrameConfiguration.getProperties();
        if (properties.getVideo().isProgressBar())
            mVideoProgress.setVisibility(visibility);
        mMuteView.setVisibility(visibility);
        if (!TextUtils.isEmpty(properties.getVideo().getTitle()))
            mTitle.setVisibility(visibility);
        mCurrentTime.setVisibility(visibility);
        mSkip.setVisibility(visibility);
        mSkipText.setVisibility(visibility);
    }

    @Override
    public void onPlay() {
        playCurrentTimeProgress();
    }

    @Override
    public void onPause() {
        // A fully played video resumes from the start; otherwise the current position in
        // milliseconds is kept for the next loadVideoView.
        if (mVideoView.getCurrentlyPlayed() == 100)
            mSavedVideoPosition = 0;
        else {
            mSavedVideoPosition = mVideoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        // Resuming hides the spinner and retries setting the ring's total in case the duration was
        // unknown earlier.
        mBufferProgress.setVisibility(GONE);
        playCurrentTimeProgress();
    }

    @Override
    public void onSeek() {
    }

    @Override
    public void onCompleted() {
        int duration = mVideoView.getDuration();
        int totalDuration = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
        int currentDuration = (int) TimeUnit.MILLISECONDS.toSeconds(mVideoView.getDuration());
        long currentValue = Math.abs(totalDuration - currentDuration);

        float angle = mCurrentTime.getAngleForDuration((int) currentValue);
        CircleAngleAnimation animation = new CircleAngleAnimation(mCurrentTime, angle);
        animation.setDuration(100);
        mCurrentTime.startAnimation(animation);
        // COMPLETE is never handed to a VideoTracker (see registerEvents), so this is the only
        // place it is sent.
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.COMPLETE.toString())) {
            sendEvent(FrameConstants.TrackerType.COMPLETE);
        }
        // Fills the bar to the end, then posts the reset to zero so it runs after the current
        // callback has finished.
        mVideoProgress.setProgress(mVideoView.getDuration());

        mBufferProgress.setVisibility(GONE);
        mVideoProgress.post(new Runnable() {
            @Override
            public void run() {
                mVideoProgress.setProgress(0);
            }
        });

        mSavedVideoPosition = 0;
        if (mFrameConfiguration.getProperties() != null) {
            VideoProperties properties = (VideoProperties) mFrameConfiguration.getProperties();
            if (properties.getVideo() != null) {
                // Configured replay restarts playback at once. Otherwise the ring switches to its
                // replay icon and waits for a tap.
                if (properties.getVideo().isReplay())
                    mVideoView.replay();
                else {
                    mCurrentTime.showReplay();
                }
            }
        }
    }

    /**
     * This function handles the Error Events caused by errors in the video.
     */
    @Override
    public void onError() {
        // Sent only when the configuration lists an ERROR tracker.
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.ERROR.toString())) {
            sendEvent(FrameConstants.TrackerType.ERROR);
        }
    }

    /**
     * Sends the corresponding events to Tracker requests
     *
     * @param type - Tracker type of event. Gets corresponding
     *             list of URLs from Configuration.
     */
    private void sendEvent(FrameConstants.TrackerType type) {
        mLogger.i("[4.10.2] Sending " + type + " event from tracker");
        List<String> urlList = getUrlList(type);
        // One request per configured URL, each tagged with the event's value and the unit id. An
        // empty list sends nothing.
        for (int i = 0; i < urlList.size(); i++) {
            TrackerRequest trackerRequest = new TrackerRequest(type.getValue());
            trackerRequest.setUrl(urlList.get(i));
            trackerRequest.setUnitID(mUnitId);
            trackerRequest.submit();
        }
    }

    /**
     * Finds the URLs of the first tracker in the configuration
     * matching the given type.
     *
     * @param type - The event type which is to be monitored. Example
     *             Unmute, Mute etc.
     * @return Returns the list of URLs of the matching tracker,
     * or an empty list if there is none
     */
    private List<String> getUrlList(FrameConstants.TrackerType type) {
        List<Tracker> trackers = mFrameConfiguration.getTrackers();
        // Only the first tracker of the type counts; URLs of later trackers of the same type are
        // not used.
        for (int i = 0; i < trackers.size(); i++) {
            if (trackers.get(i).getType() == type) {
                return trackers.get(i).getUrls();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onReplay() {
        // Clears the saved position and the bar so a later pause or reload counts from the new
        // run.
        mSavedVideoPosition = 0;
        mVideoProgress.setProgress(0);
        mBufferProgress.setVisibility(GONE);
    }

    @Override
    public void playPercent(int duration) {
        // Position in milliseconds. It is recorded in the bounded list before the stall check so
        // the check includes the current sample.
        int total = mVideoView.getCurrentPosition();
        mSizeBoundArrayList.add(total);
        // Stalled when every kept sample is the same, or when the position went backwards. The
        // frame is then dimmed and the spinner shown, and previousFrameValue is still updated
        // below.
        if (new HashSet<>(mSizeBoundArrayList).size() == 1 || total < previousFrameValue) {
            mVideoView.setBackgroundColor(mBackgroundOpacity);
            mBufferProgress.setVisibility(VISIBLE);
        } else {
            mBufferProgress.setVisibility(GONE);
            // The dimming is cleared only after a jump of more than 20 ms: for example 1000 to
            // 1250 ms clears it, while 1000 to 1010 ms leaves it.
            if (total - previousFrameValue > 20)
                mVideoView.setBackgroundColor(Color.TRANSPARENT);
            // The first real advance reveals the controls; later advances skip this.
            if (!isPropertiesEnabled) {
                isPropertiesEnabled = true;
                enableProperties(isPropertiesEnabled);
            }
            playCurrentTimeProgress();
            int progress = (int) TimeUnit.MILLISECONDS.toSeconds(mVideoView.getCurrentPosition());
            int videoProgress = (int) TimeUnit.MILLISECONDS.toSeconds(mVideoView.getDuration());
            // Remaining whole seconds: for example position 12 s of 30 s gives 18, which the ring
            // converts to its angle.
            long currentValue = Math.abs(progress - videoProgress);
            float angle = mCurrentTime.getAngleForDuration((int) currentValue);
            CircleAngleAnimation animation = new CircleAngleAnimation(mCurrentTime, angle);
            animation.setDuration(100);
            mCurrentTime.startAnimation(animation);
            mCurrentTime.bringToFront();
            mMuteView.bringToFront();
        }
        previousFrameValue = total;
    }

    @Override
    public void playDuration(int seconds) {
        // The bar animates over 50 ms to the current position so it does not jump between
        // callbacks.
        if (mVideoProgress != null) {
            mVideoProgress.setMax(mVideoView.getDuration());
            ObjectAnimator animation = ObjectAnimator.ofInt(mVideoProgress, "progress", mVideoView.getCurrentPosition());
            animation.setDuration(50);
            animation.setInterpolator(new DecelerateInterpolator(1f));
            animation.start();
        }
        // The skip countdown waits until playPercent has revealed the controls and the
        // configuration allows skipping.
        if (!isPropertiesEnabled)
            return;

        VideoProperties properties = (VideoProperties) mFrameConfiguration.getProperties();

        if (!properties.getVideo().isSkip())
            return;

        Video video = properties.getVideo();


        int progressTime;
        // In percentage mode the skip time is duration in seconds divided by the configured
        // progress: for 30000 ms and 3 that is 10 s. A progress of zero or less gives 0, so skip
        // shows at once. Otherwise progress is taken as seconds directly.
        if (video.isProgressPercentage()) {
            progressTime = video.getProgress() > 0 ? (mVideoView.getDuration() / 1000) / video.getProgress() : 0;
        } else {
            progressTime = video.getProgress();
        }

        // With a 10 s skip time and seconds at 4, the button is hidden and the label reads "Skip
        // in 6". From second 10 the button replaces the label.
        if (progressTime > seconds) {
            mSkip.setVisibility(GONE);
            mSkipText.setVisibility(VISIBLE);
            mSkipText.setText("Skip in " + (progressTime - seconds));
        } else {
            mSkip.setVisibility(VISIBLE);
            mSkipText.setVisibility(GONE);
        }
    }

    @Override
    public void onSkip() {
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.SKIP.toString())) {
            sendEvent(FrameConstants.TrackerType.SKIP);
        }
    }

    /**
     * Sends the mute event if it is tracked in the Frame Configuration.
     */
    @Override
    public void onMute() {
        // Sent only when the configuration lists a MUTE tracker; the toggle itself works either
        // way.
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.MUTE.toString())) {
            sendEvent(FrameConstants.TrackerType.MUTE);
        }
    }

    @Override
    public void onUnMute() {
        if (mTrackEvents.containsKey(FrameConstants.TrackerType.UNMUTE.toString())) {
            sendEvent(FrameConstants.TrackerType.UNMUTE);
        }
    }


    /**
     * Registers the events of the Trackers from the configuration and
     * starts a @{@link VideoTracker} for each event with a valid offset.
     */

    private void registerEvents() {
        // PROGRESS trackers use their own offset. COMPLETE is only flagged, because onCompleted
        // sends it. Other types get their offset from FrameConstants by name.
        List<Tracker> events = mFrameConfiguration.getTrackers();
        if (events != null) {
            for (Tracker tracker : events) {
                int percentage;
                if (tracker.getType() == FrameConstants.TrackerType.PROGRESS)
                    percentage = tracker.getOffset();
                else if (tracker.getType() == FrameConstants.TrackerType.COMPLETE) {
                    mTrackEvents.put(tracker.getType().toString(), true);
                    continue;
                } else
                    percentage = FrameConstants.getPercentageValue(tracker.getType().toString());

                // A -1 result means the type has no progress offset, so no VideoTracker is
                // started. The type is still flagged below, so callback-driven events such as mute
                // or skip can send it.
                if (percentage != -1) {
                    VideoTracker videoTracker = new VideoTracker(mVideoView, tracker);
                    videoTracker.setUnitId(mUnitId);
                    videoTracker.setUrlList(tracker.getUrls());
                    videoTracker.start();
                    mTrackers.add(videoTracker);
                }
                mTrackEvents.put(tracker.getType().toString(), true);
            }
        }
    }
}

/*
 * Wraps a VideoView so that it tracks its own playback state and passes player events to
 * registered PlayerCallback listeners. init() installs the prepared, completion and error
 * listeners on the superclass, and the public setters for the completion and error listeners
 * throw, so these listeners stay in place. start() moves the state to PLAYING. Coming from STOPPED
 * or PAUSED, it starts a background HandlerThread that ticks every 100 ms and posts percent and
 * seconds played to the main thread. Pause, completion and error cancel that tick, and
 * stopPlayback() also quits the thread. mute() works on the MediaPlayer captured in onPrepared or
 * onCompletion, so it needs one of those to have run first.
 */
package com.greedygame.android.engagement_window.video;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.VideoView;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is built only through the no-argument constructor with the application context, so the
 * lint check for the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
final class EngagementVideoView extends VideoView implements VideoPlayer {

    private MediaPlayer mMediaPlayer; // Set once the player is prepared or completed
    /**
     * Starts as STOPPED in init(). start() reads the previous value to choose between onPlay,
     * onResume or nothing.
     */
    private PlaybackState mPlaybackState;
    /**
     * mHandler runs on the background looper and stays null until the first start() creates it.
     * mMainThreadHandler runs on the main looper and is also created lazily.
     */
    private Handler mHandler, mMainThreadHandler;
    private Thread mBackgroundThread;
    private Runnable mRunnable;
    private Runnable mMainThreadRunnable;
    private Logger mLogger;
    private String mVideoPath;
    private boolean isMuted = false;
    private boolean isCached;
    /**
     * addPlayerCallback skips duplicates, so each registered callback receives each event once.
     */
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);


    // Initializing the context
    EngagementVideoView(){
        super(GreedyGameAgent.getAppContext());
        init();
    }

    private void init() {
        mPlaybackState = PlaybackState.STOPPED;
        mLogger = Logger.getLogger();

        // Resets the finished player and reattaches the surface holder so the view can load a new
        // path. The state becomes STOPPED, so the next start() fires onPlay rather than onResume.
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mMediaPlayer = mediaPlayer;
                mediaPlayer.reset();
                mediaPlayer.setDisplay(getHolder());
                mPlaybackState = PlaybackState.STOPPED;
                mHandler.removeCallbacks(mRunnable);
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onCompleted();
                }
            }
        });

        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    mLogger.e("[4.8.0] Video stopped, Server DIED!");
                } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                    mLogger.e("[4.8.0] Video stopped, Unknown error");
                } else if (what == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
                    mLogger.e("[4.8.0] Video stopped, Not supported");
                } else if (what == -38) {
                    mLogger.e("[4.8.0] Media player not available");
                    return true;
                }
                // Every other code, including ones not listed above, stops the state, notifies
                // onError and cancels the progress tick.
                mPlaybackState = PlaybackState.STOPPED;
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onError();
                }
                mHandler.removeCallbacks(mRunnable);
                return true;  // Error was handled
            }
        });

        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mLogger.i("[4.8.7] Video player prepared");
                mMediaPlayer = mediaPlayer;
                mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
                // The stored mute flag is reapplied on each prepare, so a source loaded again by
                // replay() keeps the last mute choice.
                if (isMuted) {
                    mMediaPlayer.setVolume(0, 0);
                } else {
                    mMediaPlayer.setVolume(1, 1);
                }
            }
        });
    }

    /**
     * Stores the flag, sets the volume on the last captured MediaPlayer, then notifies onMute or
     * onUnMute.
     */
    void mute(boolean mute) {
        isMuted = mute;
        if (mute) {
            mLogger.i("[4.8.1] Video muted");
            mMediaPlayer.setVolume(0f, 0f);
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onMute();
            }
        } else {
            mLogger.i("[4.8.1] Video unmuted");
            mMediaPlayer.setVolume(1f, 1f);
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onUnMute();
            }
        }
    }

    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener =
            new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // onSeek is delivered 500 ms after the seek completes, on the view's UI
                    // thread. VideoFragment answers it by calling play().
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                                callback.onSeek();
                            }
                        }
                    }, 500);

                }
            };

    public boolean isCached() {
        return isCached;
    }

    public void setCached(boolean cached) {
        isCached = cached;
    }

    /**
     * Throws because init() installed the completion listener through super, and replacing it
     * would lose the state reset and the callbacks.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener mOnCompletionListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener){
        throw new UnsupportedOperationException();
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
    }

    @Override
    public synchronized void start() {
        super.start();
        PlaybackState initialState = mPlaybackState;
        mPlaybackState = PlaybackState.PLAYING;

        // STOPPED fires playPercent and onPlay, PAUSED fires onResume, and PLAYING only logs
        // without restarting the tick.
        switch (initialState) {
            case STOPPED: {
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.playPercent(getCurrentlyPlayed());
                    callback.onPlay();
                    // This runs once per callback. Each call removes the pending tick before
                    // posting, so only one tick stays queued. With no callbacks, no tick is
                    // started.
                    videoPlayerTimer();
                }
                break;
            }

            case PAUSED: {
                for (PlayerCallback callback : mVideoPlayerCallbacks) {
                    callback.onResume();
                    videoPlayerTimer();
                }
                break;
            }

            default: {
                mLogger.i("[4.8.8] Already playing");
                break;
            }
        }
    }

    public void skip() {
        mLogger.i("[4.8.2] Video Skipped");
        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onSkip();
        }
    }

    //Returns the current percentage played
    int getCurrentlyPlayed() {
        // Position over duration, times 100, truncated. For example, 15000 ms of 60000 ms gives
        // 25.
        return (int) (((float) super.getCurrentPosition() / (float) super.getDuration()) * 100);
    }

    //Starts the timer and posts the value of progress Percentage
    private void videoPlayerTimer() {
        if (mMainThreadHandler == null) {
            mMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        // The single runnable is reused, and any queued copy is removed first so repeated starts
        // don't stack ticks.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        } else {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    postEvents();
                    // Reposts itself every 100 ms until pause, completion, error or stopPlayback
                    // removes it.
                    mHandler.postDelayed(mRunnable, 100);
                }
            };
        }
        // Created on first start and created again after stopPlayback() nulls it.
        if (mBackgroundThread == null) {
            HandlerThread handlerThread = new HandlerThread("EngagementVideoView");
            handlerThread.start();
            mBackgroundThread = handlerThread;
            // Binds to the background thread's looper, so the handler exists before any post.
            mHandler = new Handler(handlerThread.getLooper());
        }
        // The first tick fires after 50 ms.
        mHandler.postDelayed(mRunnable, 50);
    }

    /**
     * Runs on the background thread and hands the reporting to the main looper, where the view's
     * position getters are read.
     */
    private void postEvents() {
        if (mMainThreadRunnable == null) {
            mMainThreadRunnable = new Runnable() {
                @Override
                public void run() {
                    // Ticks that arrive while playback is paused or ended report nothing.
                    if(!isPlaying()){
                        return;
                    }
                    for (PlayerCallback callback : mVideoPlayerCallbacks) {
                        callback.playPercent(getCurrentlyPlayed());
                        // Converts milliseconds to whole seconds by integer division, so 12345 ms
                        // gives 12.
                        callback.playDuration(getCurrentPosition() / 1000);
                    }
                }
            };
        }
        mMainThreadHandler.post(mMainThreadRunnable);
    }

    /**
     * Pauses the VideoPlayer and stops the progress timer
     */
    @Override
    public synchronized void pause() {
        super.pause();
        mLogger.i("[4.8.3] Video paused");
        // mHandler is null if start() was never called.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mPlaybackState = PlaybackState.PAUSED;
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onPause();
            }
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        mLogger.i("[4.8.4] Video stop playback");
        // The state changes and the progress thread ends; the next start() creates a new one.
        // No callback is told.
        mPlaybackState = PlaybackState.STOPPED;
        // Quitting ends the looper, and nulling the thread makes the next videoPlayerTimer() build
        // a fresh thread and handler.
        if (mBackgroundThread != null) {
            mHandler.removeCallbacks(mRunnable);
            ((HandlerThread) mBackgroundThread).quit();
            mBackgroundThread = null;
        }
    }

    @Override
    public synchronized void addPlayerCallback(PlayerCallback playerCallback) {
        if (!mVideoPlayerCallbacks.contains(playerCallback)) {
            mVideoPlayerCallbacks.add(playerCallback);
        }
    }

    @Override
    public synchronized void removePlayerCallback(PlayerCallback playerCallback) {
        // removeAll with a one-element list removes every entry equal to the given callback.
        List<PlayerCallback> playerCallbacks = new ArrayList<>();
        playerCallbacks.add(playerCallback);
        mVideoPlayerCallbacks.removeAll(playerCallbacks);
    }

    /**
     * Reloads the path stored by setVideoPath and plays it. After completion the state is STOPPED,
     * so callbacks get onPlay and then onReplay.
     */
    public void replay() {
        mLogger.i("[4.8.5] Video replay called");
        setVideoPath(mVideoPath);
        play();
        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onReplay();
        }
    }

    @Override
    public void setVideoPath(String videoPath) {
        super.setVideoPath(videoPath);
        mLogger.d("[4.8.6] Video play path " + videoPath);
        // Kept so that replay() can reload the same source.
        mVideoPath = videoPath;
    }

    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

}

package com.greedygame.android.engagement_window.video;

/**
 * The player of a video frame, and the playback events it reports to its callbacks.
 */
interface VideoPlayer {
    void play();

    void seekTo(int msec);

    void start();

    void pause();

    void stopPlayback();

    void setVideoPath(String videoPath);

    void addPlayerCallback(PlayerCallback playerCallback);

    void removePlayerCallback(PlayerCallback playerCallback);

    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onMute();

        void onUnMute();

        void onSeek();

        void onSkip();

        void onCompleted();

        void onError();

        void onReplay();

        void playPercent(int progressPercent);

        void playDuration(int duration);
    }
}

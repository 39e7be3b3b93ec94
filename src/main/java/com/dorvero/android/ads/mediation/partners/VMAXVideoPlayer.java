package com.dorvero.android.ads.mediation.partners;

/**
 * The app's video player, on which in-content video ads and the content itself are played.
 */
public interface VMAXVideoPlayer {

    /** Playback events of the player. */
    interface PlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onCompleted();
    }

    void setVideoPath(String videoUrl);

    void play();

    void pause();

    void seekTo(int positionMs);

    void stopPlayback();

    int getCurrentPosition();

    int getDuration();

    void addPlayerCallback(PlayerCallback callback);
}

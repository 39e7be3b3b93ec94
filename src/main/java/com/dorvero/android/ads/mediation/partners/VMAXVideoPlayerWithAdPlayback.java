/*
 * Shares one VMAXVideoPlayer between the content video and ads, with isAdDisplayed marking the ad
 * phase. pauseContentForAdPlayback saves the content position and stops the player;
 * resumeContentAfterAdPlayback reloads the content path, seeks to the saved position and plays.
 * init must be called to register the callback that reports content completion, and completions
 * during an ad are ignored. The ad player, progress provider and UI container are handed out for
 * the IMA SDK.
 */
package com.dorvero.android.ads.mediation.partners;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Switches one player between the content video and ads: the content position is kept while an
 * ad plays and restored after it.
 */
public class VMAXVideoPlayerWithAdPlayback {

    /** Told when the content video has played to its end. */
    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    private final VMAXVideoPlayer videoPlayer;
    private final ViewGroup adUiContainer;
    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
    };
    private final ContentProgressProvider contentProgressProvider = new ContentProgressProvider() {
    };
    private OnContentCompleteListener onContentCompleteListener;
    private String contentVideoPath;
    private int savedPosition = 0;
    private boolean isAdDisplayed = false;

    public VMAXVideoPlayerWithAdPlayback(VMAXVideoPlayer videoPlayer, ViewGroup adUiContainer) {
        this.videoPlayer = videoPlayer;
        this.adUiContainer = adUiContainer;
    }

    public void init() {
        videoPlayer.addPlayerCallback(new VMAXVideoPlayer.PlayerCallback() {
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
            public void onError() {
            }

            @Override
            public void onCompleted() {
                // A completion while an ad is displayed belongs to the ad, so it is not reported
                // as the end of the content.
                if (!isAdDisplayed && onContentCompleteListener != null) {
                    onContentCompleteListener.onContentComplete();
                }
            }
        });
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        this.onContentCompleteListener = listener;
    }

    public void setContentVideoPath(String contentVideoPath) {
        this.contentVideoPath = contentVideoPath;
    }

    public void savePosition() {
        // Ignored during an ad, so the ad's position never overwrites the saved content position.
        if (!isAdDisplayed) {
            savedPosition = videoPlayer.getCurrentPosition();
        }
    }

    /**
     * Also ignored during an ad, so the ad is not sought to a content position.
     */
    public void restorePosition() {
        if (!isAdDisplayed) {
            videoPlayer.seekTo(savedPosition);
        }
    }

    public void pauseContentForAdPlayback() {
        // Saved before the flag is set, since savePosition does nothing once isAdDisplayed is
        // true; e.g. content at 42000 ms is saved, then the player stops.
        savePosition();
        isAdDisplayed = true;
        videoPlayer.stopPlayback();
    }

    /**
     * Plays the content from where it was left; without content there is nothing to resume.
     */
    public void resumeContentAfterAdPlayback() {
        // The flag is cleared even without a content path, so the ad phase ends either way.
        isAdDisplayed = false;
        if (contentVideoPath == null) {
            return;
        }
        // The path is set again because stopPlayback dropped the content; it then seeks to the
        // saved position, e.g. 42000 ms, and plays from there.
        videoPlayer.setVideoPath(contentVideoPath);
        videoPlayer.seekTo(savedPosition);
        videoPlayer.play();
    }

    public boolean getIsAdDisplayed() {
        return isAdDisplayed;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return contentProgressProvider;
    }

    public ViewGroup getAdUiContainer() {
        return adUiContainer;
    }
}

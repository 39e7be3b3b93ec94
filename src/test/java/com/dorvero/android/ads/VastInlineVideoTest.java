/*
 * Plays an in-content VAST ad through VmaxVastInlineVideo on a fake player that the test controls,
 * then checks the hand-over to the content URL. Player counts loads of the content URL and fires
 * onPlay, onError and onCompleted to a copy of its callback list, so callbacks added while it
 * dispatches do not break the loop. playAd builds the ad before each test with an ad URL, a
 * five-second close delay and the content URL. play advances the main looper's clock so that timed
 * steps such as the skip countdown run. tearDown sets position to duration to end the quartile
 * polling, then clears the shared controller.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.vast.VmaxVastInlineVideo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An in-content VAST ad on the app's own player, which then plays the content on it.
 */
@RunWith(RobolectricTestRunner.class)
public class VastInlineVideoTest {

    private static final String CONTENT = "http://localhost/content.mp4";

    /** The app's player, as a host hands it in: it tells its callbacks when playback starts. */
    static class Player implements VMAXVideoPlayer {
        final List<PlayerCallback> callbacks = new ArrayList<PlayerCallback>();
        volatile int position, duration;
        /**
         * Counts only loads of CONTENT, so loading the ad does not count; a value of 1 means the
         * content was started exactly once.
         */
        int contentLoads;
        boolean playing;

        public void setVideoPath(String videoUrl) {
            // Any new path starts at 0, as a freshly loaded video would.
            position = 0;
            if (videoUrl.equals(CONTENT)) {
                contentLoads++;
            }
        }

        public void play() {
            // onPlay fires only when the player goes from stopped to playing, so repeated play
            // calls do not repeat it.
            if (!playing) {
                playing = true;
                for (PlayerCallback c : new ArrayList<PlayerCallback>(callbacks)) {
                    c.onPlay();
                }
            }
        }

        public void pause() {
            playing = false;
        }

        public void seekTo(int positionMs) {
            position = positionMs;
        }

        public void stopPlayback() {
            playing = false;
        }

        public int getCurrentPosition() {
            return position;
        }

        public int getDuration() {
            return duration;
        }

        public void addPlayerCallback(PlayerCallback callback) {
            callbacks.add(callback);
        }

        /**
         * Test hooks that act as the player failing or reaching its end.
         */
        void error() {
            playing = false;
            for (PlayerCallback c : new ArrayList<PlayerCallback>(callbacks)) {
                c.onError();
            }
        }

        void complete() {
            playing = false;
            for (PlayerCallback c : new ArrayList<PlayerCallback>(callbacks)) {
                c.onCompleted();
            }
        }
    }

    private final Player player = new Player();
    private FrameLayout container;
    private VmaxVastInlineVideo video;

    @Before
    public void playAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        Bundle args = new Bundle();
        args.putString("video_url", "http://localhost/ad.mp4");
        args.putString("close_delay", "5");
        args.putString("contenturl", CONTENT);
        video = new VmaxVastInlineVideo(container, player, activity, args);
    }

    @After
    public void tearDown() {
        player.position = player.duration; // ends the quartile polling
        VastAdController.getInstance().cleanUp();
    }

    private void play(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private View skip() {
        return container.findViewById(container.getResources().getIdentifier("skipLayout", "id",
                container.getContext().getPackageName()));
    }

    @Test
    public void anAdThatFailsAtOnceHandsOverToTheContentWhoseOwnErrorDoesNotRestartIt() {
        // An error before any progress makes the ad give way: the content is loaded once and is
        // playing.
        player.error();
        assertEquals(1, player.contentLoads);
        assertTrue(player.playing);

        // This error and completion come from the content. The count staying at 1 shows that
        // neither one starts the content again.
        player.error();
        player.complete();
        assertEquals(1, player.contentLoads);
    }

    @Test
    public void theSkipCountdownWaitsThroughAPauseAndAResumeDoesNotSeekBackLater() {
        // paused and resumed before the first progress update
        video.handlePauseVideo();
        video.handleResumeVideo();
        player.duration = 30000;
        // Two of the five delay seconds pass, then ten seconds go by while paused. The skip
        // control stays hidden, so the countdown does not run during a pause.
        play(Duration.ofSeconds(2));
        video.handlePauseVideo();
        play(Duration.ofSeconds(10));
        assertEquals(View.GONE, skip().getVisibility());
        video.handleResumeVideo();
        // 2 + 5 = 7 seconds of playing time covers the 5-second delay, so the skip control
        // appears.
        play(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, skip().getVisibility());

        // A pause and play on the player itself after the resume leave the position at 12000, so
        // the resume left no seek back to an earlier spot waiting to happen.
        player.position = 12000;
        player.pause();
        player.play();
        assertEquals(12000, player.position);
    }

    @Test
    public void contentPausedAndResumedGoesOnWhereItWas() {
        player.duration = 30000;
        play(Duration.ofSeconds(1));
        // After a second of ad, its completion hands over to the content. At 20000 ms a pause and
        // resume keep the position and do not load the content again.
        player.complete();
        player.position = 20000;
        video.handlePauseVideo();
        video.handleResumeVideo();
        assertEquals(20000, player.position);
        assertEquals(1, player.contentLoads);
        assertTrue(player.playing);
    }
}

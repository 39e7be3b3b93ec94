/*
 * Opens the full-screen VAST player on an ad whose click-through is a market: URL, then taps the
 * video on a device with no app for that URL. The ad is first parsed into the shared controller
 * through VastParsingTest.load, and the player is then started with a video URL extra. The test
 * passes if the player does not finish after the tap.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.vast.VastBillBoardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The full-screen VAST player, on an ad the controller has parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class VastPlayerTest {

    @After
    public void tearDown() {
        VastAdController.getInstance().cleanUp();
    }

    @Test
    public void tapOnAVideoWhoseClickUrlNoAppOpensKeepsThePlayerUp() throws Exception {
        VmaxSdk.init(RuntimeEnvironment.getApplication());
        VastParsingTest.load(VastParsingTest.VAST.replace("http://localhost/landing\n",
                "market://details?id=com.example.ad"));
        // as on a device with no app for the click url's scheme
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VastBillBoardActivity.class)
                .putExtra("video_url", "http://localhost/high.mp4");
        ActivityController<VastBillBoardActivity> player =
                Robolectric.buildActivity(VastBillBoardActivity.class, intent).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) player.get()
                .findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The first child of the player's root layout is taken as the video surface, and a down
        // event there counts as the tap.
        layout.getChildAt(0).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

        // The player must stay up, not finish, when the click URL cannot be opened.
        assertFalse(player.get().isFinishing());
    }
}

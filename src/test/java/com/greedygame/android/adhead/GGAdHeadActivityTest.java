/*
 * Starts GGAdHeadActivity with one video frame whose URL points at a loopback port where nothing
 * plays, and checks the error path. The agent is installed on a fresh state first, and the frame
 * comes from ConfigurationHelper parsing a one-item JSON array. The test finds the activity's
 * VideoView, fires its error listener as the media player would, and runs the main looper. The
 * activity should stay open with a WebViewFragment in its container.
 */
package com.greedygame.android.adhead;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.greedygame.android.R;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.GreedyGameAgentTest;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.engagement_window.web.WebViewFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GGAdHeadActivityTest {

    /**
     * Depth-first search of the view tree that returns the first VideoView found, or null if there
     * is none.
     */
    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void videoThatFailsToPlayShowsTheErrorFrame() throws Exception {
        GreedyGameAgentTest.freshInstall();
        GreedyGameAgent.install(Robolectric.buildActivity(Activity.class).setup().get(), null);
        FrameConfiguration video = ConfigurationHelper.getFrameConfigurationList(new JSONArray(
                "[{\"type\":\"video\",\"id\":\"v1\",\"url\":\"http://127.0.0.1:9/v1.mp4\","
                        + "\"properties\":{\"video\":{}},\"style\":{}}]")).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GGAdHeadActivity.class)
                .putExtra("frames", video).putExtra("unitId", "float-error");
        GGAdHeadActivity activity = Robolectric.buildActivity(GGAdHeadActivity.class, intent).setup().get();

        VideoView videoView = findVideoView(activity.getWindow().getDecorView());
        // The test calls the error listener itself because no media actually plays under
        // Robolectric.
        shadowOf(videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // Idling runs the work the error handler posted, such as the fragment change, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof WebViewFragment);
    }
}

/*
 * Plays the video like its parent, but swaps in VastVideoViewFrame and its quartile task through
 * the two hooks the parent calls. After the parent's setup, it picks the frame for the current
 * orientation. Only when the intent marks that frame present and the app has the drawable does it
 * become the background and pad the layout.
 */
package com.dorvero.android.ads.vast;

import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The VAST player of frame ads: the video plays inside the app's frame art (drawables
 * vmax_frame_land and vmax_frame_port), inset by a tenth of the screen on each side.
 */
public class VastBillBoardFrameActivity extends VastBillBoardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean landscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        String frameName = landscape ? "vmax_frame_land" : "vmax_frame_port";
        boolean framePresent = getIntent().getBooleanExtra(
                landscape ? "video_land_frame" : "video_port_frame", false);
        int frameId = getResources().getIdentifier(frameName, "drawable", getPackageName());
        if (framePresent && frameId != 0) {
            layout.setBackgroundResource(frameId);
            // Example: on a 1080x1920 portrait screen the padding is 108 px left and right and 192
            // px top and bottom, and the MATCH_PARENT video fills the space inside.
            int insetX = getResources().getDisplayMetrics().widthPixels / 10;
            int insetY = getResources().getDisplayMetrics().heightPixels / 10;
            layout.setPadding(insetX, insetY, insetX, insetY);
        }
    }

    @Override
    protected VastVideoView createVideoView() {
        return new VastVideoViewFrame(this);
    }

    @Override
    protected void startQuartileTracking() {
        quartileTask = new VastVideoViewFrameQuartileTask();
        // The cast holds because this class's createVideoView made videoView.
        quartileTask.execute(new VastVideoViewFrame[] {(VastVideoViewFrame) videoView});
    }
}

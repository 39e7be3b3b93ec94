package com.dorvero.android.ads.vast;

import android.content.Context;

/**
 * The video view of the VAST player that shows the video inside the app's frame art.
 */
public class VastVideoViewFrame extends VastVideoView {

    public VastVideoViewFrame(Context context) {
        super(context);
    }
}

package com.dorvero.android.ads.vast;

import android.content.Context;
import android.widget.VideoView;

/**
 * The video view of the full-screen VAST player.
 */
public class VastVideoView extends VideoView {

    public VastVideoView(Context context) {
        super(context);
    }
}

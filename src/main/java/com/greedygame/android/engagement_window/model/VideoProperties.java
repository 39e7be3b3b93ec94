/*
 * A Properties subtype that holds one Video object behind a getter and a setter.
 */
package com.greedygame.android.engagement_window.model;

public class VideoProperties extends Properties {
    private Video mVideo;

    public Video getVideo() {
        return mVideo;
    }

    public void setVideo(Video video) {
        mVideo = video;
    }
}

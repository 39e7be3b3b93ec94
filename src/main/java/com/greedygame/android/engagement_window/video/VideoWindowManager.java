/*
 * Keeps one VideoFrame per unit id for the life of the process, creating it on the first request
 * and returning that same frame afterwards. A new frame's video view is marked cached when the
 * configuration's url has already been downloaded.
 */
package com.greedygame.android.engagement_window.video;

import com.greedygame.android.engagement_window.model.VideoFrameConfiguration;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.FileUtils;

import java.util.HashMap;

public class VideoWindowManager {

    private static Logger mLogger = Logger.getLogger();

    private static VideoWindowManager mInstance;

    /**
     * Static, so frames outlive the manager instance, and nothing here ever removes them.
     */
    private static HashMap<String,VideoFrame> mVideoFrameMap = new HashMap<>();

    private VideoWindowManager(){

        mLogger = Logger.getLogger();
    }

    public static VideoWindowManager getInstance() {

        if (mInstance == null) {

            mInstance = new VideoWindowManager();

        }

        return mInstance;
    }

    public synchronized VideoFrame getVideoFrameInstance(VideoFrameConfiguration configuration, String unitId) {

        VideoFrame frame;

        String url = configuration.getUrl();

        // A hit ignores the passed configuration, so a different url for the same unit id still
        // returns the first frame.
        if(mVideoFrameMap.containsKey(unitId)){

            mLogger.d("[4.12.0] Returning VideoFrame for url " + url);

            frame = mVideoFrameMap.get(unitId);

        } else {

            mLogger.d("[4.12.0] Creating VideoFrame for url " + url);

            frame = new VideoFrame(configuration, unitId);

            boolean cached = FileUtils.isVideoDownloaded(url);

            frame.getVideoView().setCached(cached);

            mVideoFrameMap.put(unitId, frame);
        }
        return frame;
    }



}

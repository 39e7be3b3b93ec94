/*
 * Reports VAST quartile progress for a VastVideoViewFrame from a background task. doInBackground
 * keeps reading the frame's position as a whole percentage of its duration. It fires
 * firstQuartile, midpoint and thirdQuartile once each through trackEvent, which looks up each
 * event's URL list on the VastAdController singleton and fires it with a new RequestManager.
 * Polling ends on cancellation or right after thirdQuartile.
 */
package com.dorvero.android.ads.vast;

import android.util.Log;

import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.tracking.RequestManager;
import com.dorvero.android.ads.util.BackgroundTask;

import java.util.List;

final class VastVideoViewFrameQuartileTask extends BackgroundTask
{

    /**
     * Each call builds its own RequestManager and asks the controller for the URLs at firing time.
     */
    private static void trackEvent(String event)
    {
        RequestManager requestManager = new RequestManager();
        List<String> trackingUrl = VastAdController.getInstance().getTrackingUrl(event);
        requestManager.fireTrackingUrl(trackingUrl);
    }

    // polls the playback position until the third quartile has been reported
    @Override
    protected final Object doInBackground(Object params[])
    {
        // The cast only succeeds when execute received an array whose runtime type is
        // VastVideoViewFrame[]. Any other array type throws ClassCastException here.
        VastVideoViewFrame vastVideoViewFrame = ((VastVideoViewFrame[])params)[0];
        float durationSeconds = (float)vastVideoViewFrame.getDuration() / 1000F;
        Log.d("vmax", (new StringBuilder()).append("VIDEO DURIATION TOTAL:").append(durationSeconds).append("\n").toString());
        boolean firstQuartileSent = false;
        boolean midpointSent = false;
        do
        {
            if(isCancelled())
                break;
            double seconds = vastVideoViewFrame.getCurrentPosition() / 1000.0;
            // Example: 30 s into a 40 s video gives 30 / 40 * 100 = 75. The int cast drops any
            // fraction.
            int percent = (int)((float)seconds / durationSeconds * 100F);
            // Because the ranges overlap at 50 and 75, those exact readings take the earlier
            // branch. A range skipped between two polls is never reported.
            if(percent >= 25 && percent <= 50)
            {
                if(!firstQuartileSent)
                {
                    firstQuartileSent = true;
                    trackEvent("firstQuartile");
                    Log.d("vmax", (new StringBuilder()).append("ELAPSED QUATER NOTIFIED ").append(percent).toString());
                }
            } else
            if(percent >= 50 && percent <= 75)
            {
                if(!midpointSent)
                {
                    midpointSent = true;
                    trackEvent("midpoint");
                    Log.d("vmax", (new StringBuilder()).append("ELAPSED MID POINT NOTIFIED ").append(percent).toString());
                }
            } else
            if(percent >= 75 && percent <= 100)
            {
                // The break makes this the last report, so no sent flag is kept for it.
                trackEvent("thirdQuartile");
                Log.d("vmax", (new StringBuilder()).append("ELAPSED THIRD QUATER NOTIFIED ").append(percent).toString());
                break;
            }
        } while(true);
        return null;
    }
}

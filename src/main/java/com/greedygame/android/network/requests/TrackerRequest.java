/*
 * Sends a GET tracking event to a caller-supplied URL. The query parameters are the timestamp,
 * active theme, event name, tracked event and activity name, plus time and unit id when set. It
 * inherits NetworkRequest's ten-attempt retry loop and DB recording, and outcomes are only logged.
 */
package com.greedygame.android.network.requests;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestParams;

public class TrackerRequest extends NetworkRequest {
    private String mEventType;
    /**
     * -1 means unset, in which case no time parameter is sent.
     */
    private int mTime = -1;
    private String mUnitID;
    private String mUrl;

    public TrackerRequest(String trackEvent) {
        mEventType = trackEvent;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTime(int time) {
        this.mTime = time;
    }

    public void setUnitID(String unitID) {
        this.mUnitID = unitID;
    }

    @Override
    public String getURL() {
        // Null until setUrl is called, and submit returns without sending when the URL is null or
        // empty.
        return mUrl;
    }

    @Override
    public void onSuccess(String response) {
        Logger.getLogger().i("[9.4.1] DeathStarModel sync successful");
    }

    @Override
    public void onError(VolleyError error) {
        Logger.getLogger().e("[9.4.2] Error response for EventRequest " + error.toString());
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.TRACKER.toString();
    }

    @Override
    public int getOffline() {
        return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
    }

    @Override
    public void modifyParams(RequestParams params) {
        // ts is the construction time kept by NetworkRequest, not the send time.
        params.set("ts", String.valueOf(getEventTime()));
        params.set("theme_id", CampaignManager.getInstance().getActiveTheme());
        params.set("event", RequestConstants.EventType.TRACKER.toString());
        params.set("track_event", mEventType);

        if (mTime != -1) params.set("time", String.valueOf(mTime));
        // A null or empty unit id is left out of the query.
        if (!TextUtils.isEmpty(mUnitID)) params.set("unit_id", mUnitID);
        params.set("activity", GreedyGameAgent.getInstance().getActivityName());
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

}

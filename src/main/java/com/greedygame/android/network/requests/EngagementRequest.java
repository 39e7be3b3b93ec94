/*
 * Posts a named engagement event to the events API, unless setUrl changes the target. The body
 * holds the event time, the current CampaignManager theme, an optional payload and unit id, the
 * event name and the agent's current activity name.
 */
package com.greedygame.android.network.requests;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.utilities.StringUtils;

public class EngagementRequest extends NetworkRequest {
    private String mUrl;
    private String mPayloadEvent;
    private String eventName;
    private Logger logger = Logger.getLogger();
    private String mUnitID;


    public EngagementRequest(String eventName) {
        this.eventName = eventName;
        mUrl = RequestConstants.API.EVENTS.getURL();
    }

    /**
     * The enum's toString becomes the event name, so both constructors send the same kind of
     * field.
     */
    public EngagementRequest(RequestConstants.EventType eventName) {
        this(eventName.toString());
    }

    public void setUnitID(String unit_id) {
        this.mUnitID = unit_id;
    }

    public void setPayloadEvent(String event) {
        mPayloadEvent = event;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String getURL() {
        return mUrl;
    }

    @Override
    public void onSuccess(String response) {
        logger.i("[9.3.1] Engagement Request successful");
    }

    @Override
    public void onError(VolleyError error) {
        logger.e("[9.3.2] Engagement Request had an error " + error.toString());
    }

    @Override
    public int getOffline() {
        // 1 while CampaignManager has an offline theme active, else 0.
        return CampaignManager.getInstance().getOfflineThemeActive()?1:0;
    }

    @Override
    public void modifyPOSTParams(RequestParams params) {
        long startTS = getEventTime();
        params.set("ts", String.valueOf(startTS));
        String themeID = CampaignManager.getInstance().getActiveTheme();
        // The theme id is set even when it is null, which happens when neither a preview nor a
        // server theme is active.
        params.set("theme_id", themeID);
        // Payload and unit id are added only when non-empty.
        if(!StringUtils.isNullOrEmpty(mPayloadEvent)){
            params.set("payload", mPayloadEvent);
        }
        if (!TextUtils.isEmpty(mUnitID)) {
            params.set("unit_id", mUnitID);
        }
        params.set("event", eventName);
        params.set("activity", GreedyGameAgent.getInstance().getActivityName());
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public int getRequestMethod() {
        // POST
        return 1;
    }
}

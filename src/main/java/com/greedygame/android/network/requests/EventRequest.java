/*
 * Posts a typed event to the events API with the same fixed fields as EngagementRequest, plus any
 * extra params given through addRequestParams. The URL is always the events API and cannot be
 * changed.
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

import java.util.HashMap;

public class EventRequest extends NetworkRequest {

    private RequestConstants.EventType mEventType;
    private String mPayloadEvent;
    private RequestParams mRequestParams;
    private String mUnitID;

    public EventRequest(RequestConstants.EventType type) {
        mEventType = type;
    }

    public void addRequestParams(RequestParams requestParams) {
        mRequestParams = requestParams;
    }
    public void setPayloadEvent(String event) {
        mPayloadEvent = event;
    }

    public void setUnitID(String unit_id) {
        this.mUnitID = unit_id;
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
    public int getOffline() {
        // 1 while CampaignManager has an offline theme active, else 0.
        return CampaignManager.getInstance().getOfflineThemeActive()?1:0;
    }

    @Override
    public void modifyPOSTParams(RequestParams params) {
        long startTS = getEventTime();
        params.set("ts", String.valueOf(startTS));
        String themeID = CampaignManager.getInstance().getActiveTheme();
        params.set("theme_id", themeID);
        // mEventType must be non-null, since its toString is used here and in getEventName.
        params.set("event", mEventType.toString());
        if (!TextUtils.isEmpty(mUnitID)) {
            params.set("unit_id", mUnitID);
        }
        if(!StringUtils.isNullOrEmpty(mPayloadEvent)){
            params.set("payload", mPayloadEvent);
        }
        params.set("activity", GreedyGameAgent.getInstance().getActivityName());

        // With no extra params the body ends here. Otherwise each extra entry is set after the
        // fixed fields, so an extra key such as "ts" is set a second time.
        if (mRequestParams == null)
            return;
        HashMap<String, String> paramsMap = mRequestParams.getParamMap();
        for (String key : paramsMap.keySet()) {
            params.set(key, paramsMap.get(key));
        }
    }

    @Override
    public String getURL() {
        return RequestConstants.API.EVENTS.getURL();
    }

    @Override
    public String getEventName() {
        return mEventType.toString();
    }

    @Override
    public int getRequestMethod() {
        // POST
        return 1;
    }
}

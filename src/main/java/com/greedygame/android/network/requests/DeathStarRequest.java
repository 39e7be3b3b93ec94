/*
 * Uploads a batch of stored events in one low-priority POST and, on success, marks them synced in
 * DungeonMaster. The batch is fixed in the constructor and serialised in modifyPOSTParams.
 * onSuccess and onError report to the listener given to setResponseListener, if one was set.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.sql.DeathStarResponseListener;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.sql.model.EventObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeathStarRequest extends NetworkRequest {

    private String mUrl;

    private List<EventObject> mEventObjects = new ArrayList<>();
    private List<Integer> mEventIDs = new ArrayList<>();
    private long lastSynced ;

    private DeathStarResponseListener mDeathStarResponseListener;

    /**
     * Null entries are dropped. mEventIDs keeps the ids in the same order as mEventObjects for the
     * sync update.
     */
    public DeathStarRequest(List<EventObject> events) {
        for (EventObject eventObject : events) {
            if (eventObject != null) {
                mEventObjects.add(eventObject);
                mEventIDs.add(eventObject.getId());
            }
        }
        mUrl = RequestConstants.API.DEATHSTAR.getURL();
        // lastSynced is the created time of the last kept event, which is the newest only when
        // events arrive oldest first. With no events it stays 0.
        if(mEventObjects.size()>0){
            lastSynced = mEventObjects.get(mEventObjects.size() - 1).getCreated();
        }

    }

    public void setSynUrl(String url) {
        mUrl = url;
    }



    @Override
    public String getURL() {
        return mUrl;
    }

    @Override
    public void modifyPOSTParams(RequestParams params) {
        try{
            JSONArray jsonArray = new JSONArray();
            for(EventObject eventObject : mEventObjects){
                JSONObject jsonObject = eventObject.getJSONObject();
                // Every event gets the same "batchsize", the number of kept events, so three
                // events each carry batchsize 3.
                jsonObject.put("batchsize",mEventIDs.size());
                jsonArray.put(jsonObject);
            }
            // A JSONException stops the loop, and no "deathstar" param is set.
            params.set("deathstar",jsonArray.toString());
        }catch (JSONException jce){
            jce.printStackTrace();
        }
    }

    public void setResponseListener(DeathStarResponseListener deathstarResponseListener) {
        mDeathStarResponseListener = deathstarResponseListener;
    }

    @Override
    public void onSuccess(String response) {

        // The database update runs before the listener is told, so by the time the listener runs
        // the events are already marked synced.
        long time = System.currentTimeMillis();
        // Marks the sent events as synced and dequeues them.
        DungeonMaster.getInstance().updateSyncedAndDequeue(mEventIDs,time);
        if (mDeathStarResponseListener != null) {
            mDeathStarResponseListener.onSuccess(lastSynced);
        }

    }

    @Override
    public void onError(VolleyError error) {
        if (mDeathStarResponseListener != null) {
            mDeathStarResponseListener.onError();
        }
    }

    @Override
    public int getRequestMethod() {
        // POST
        return 1;
    }

    @Override
    public Request.Priority getRequestPriority() {
        return Request.Priority.LOW;
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.DEATHSTAR.toString();
    }

    @Override
    public int getOffline() {
        return CampaignManager.getInstance().getOfflineThemeActive()?1:0;
    }

    @Override
    public boolean shouldAddToDB() {
        // Since this request is sent from the DB we don't need it to add in DB.
        return false;
    }
}

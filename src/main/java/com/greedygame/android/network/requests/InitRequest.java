/*
 * Performs the SDK's init call. The constructor snapshots device and network values into a GET
 * parameter map, and NetworkRequest.submit sends them with high priority, making up to three
 * attempts and recording the request in DungeonMaster. A successful JSON reply is checked for a
 * campaign id and parsed into an InitResponse. The parsed data goes to CampaignManager,
 * BeaconManager and DeathStarManager before the listener's onSuccess runs. A bad JSON body, a
 * missing campaign id or exhausted retries all end in the listener's onError. While an offline
 * theme is active the reply is dropped and neither callback fires.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.beacons.BeaconManager;
import com.greedygame.android.constants.DeathStarConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.model.Asset;
import com.greedygame.android.engagement_window.model.DeathStarModel;
import com.greedygame.android.engagement_window.model.InitResponse;
import com.greedygame.android.engagement_window.model.Type;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.sql.DeathStarManager;
import com.greedygame.android.utilities.NetworkUtilities;
import com.greedygame.android.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitRequest extends NetworkRequest {
    private transient Logger logger;
    private InitListener mApiListener;
    /**
     * Built once in the constructor and copied into every outgoing params object, so values such
     * as ts reflect construction time, not send time.
     */
    private RequestParams urlGETParams;

    public InitRequest(InitListener listener) {
        mApiListener = listener;
        logger = Logger.getLogger();

        urlGETParams = new RequestParams();
        urlGETParams.set("ll", NetworkUtilities.getParams("ll"));
        urlGETParams.set("lla", NetworkUtilities.getParams("lla"));
        urlGETParams.set("os", NetworkUtilities.getParams("os"));
        urlGETParams.set("beacon_version", NetworkUtilities.getParams("beacon_version"));
        urlGETParams.set("ds_version", NetworkUtilities.getParams("ds_version"));
        urlGETParams.set("model", NetworkUtilities.getParams("model"));
        urlGETParams.set("carrier", NetworkUtilities.getParams("carrier"));
        urlGETParams.set("netn", NetworkUtilities.getParams("netn"));
        urlGETParams.set("ct", NetworkUtilities.getParams("ct"));
        urlGETParams.set("cr", NetworkUtilities.getParams("cr"));
        urlGETParams.set("bundle", NetworkUtilities.getParams("bundle"));
        urlGETParams.set("mcc", NetworkUtilities.getParams("mcc"));
        urlGETParams.set("d", NetworkUtilities.getParams("d"));
        urlGETParams.set("screen", NetworkUtilities.getParams("screen"));
        // getEventTime already has a value here because the NetworkRequest constructor, which sets
        // the timestamp, runs before this body.
        urlGETParams.set("ts", Long.toString(getEventTime()));
    }

    @Override
    public void modifyParams(RequestParams params) {
        // Replaces the fresh params object's map with the prebuilt one; since getRequestMethod
        // returns GET, submit only calls this hook and never modifyPOSTParams.
        params.setParamsMap(urlGETParams.getParamMap());
    }

    @Override
    public void modifyPOSTParams(RequestParams params) {
        params.setParamsMap(urlGETParams.getParamMap());
    }

    @Override
    public String getURL() {
        String url = RequestConstants.API.INIT.getURL();
        logger.d("[9.6.6] INIT get request. Request URL: " + url);
        return url;
    }

    @Override
    public void onSuccess(String response) {
        // Returns without calling the listener, so whoever waits on init gets no callback in this
        // case.
        if (CampaignManager.getInstance().getOfflineThemeActive()) {
            return;
        }
        JSONObject data;
        try {
            data = new JSONObject(response);
        } catch (JSONException e) {
            logger.e("[9.6.1] Error in forming json out of server's response");
            mApiListener.onError();
            return;
        }
        String campaignId = data.optString("campaign_id");
        // optString yields an empty string when the key is absent, which this check treats the
        // same as null.
        if (StringUtils.isNullOrEmpty(campaignId)) {
            logger.i("[9.6.2] No theme id assigned");
            mApiListener.onError();
            return;
        }
        String random = data.optString("random");
        // Stored before parsing; parseInitResponse reads random again but only into the
        // InitResponse.
        CampaignManager.getInstance().setRandomId(random);
        // Besides building the InitResponse, this call may push deathstar settings into
        // DeathStarManager as a side effect.
        InitResponse initResponse = parseInitResponse(data);
        long expiry = initResponse.getExpiry();
        int priority = initResponse.getPriority();
        boolean isOffline = initResponse.getOffline();
        CampaignManager.getInstance().incomingThemeFromServer(campaignId,
                expiry, priority, isOffline);
        CampaignManager.getInstance().setCampaignAssets(initResponse.getAssets());
        BeaconManager.getInstance().setValues(data.optJSONArray("beacons"));
        mApiListener.onSuccess();
    }

    private InitResponse parseInitResponse(JSONObject data) {
        InitResponse response = new InitResponse();
        response.setCampaignId(data.optString("campaign_id"));
        response.setRandom(data.optString("random"));
        response.setPriority(data.optInt("priority", 0));
        response.setExpiry(data.optLong("expiry",
                System.currentTimeMillis() + 7889238000L));
        response.setIsOffline(data.optBoolean("is_offline"));
        JSONArray assetsArray = data.optJSONArray("assets");
        // Returning here also skips the deathstar block, so a reply without an assets array leaves
        // DeathStarManager untouched and the response's assets unset.
        if (assetsArray == null) return response;
        List<Asset> assets = new ArrayList<>();
        for (int i = 0; i < assetsArray.length(); i++) {
            JSONObject assetObject = assetsArray.optJSONObject(i);
            Asset asset = new Asset();
            Type type = Type.valueFor(assetObject.optString("type"));
            asset.setType(type);
            JSONObject dataObject = assetObject.optJSONObject("data");
            // Entries without a data object are dropped even though their type was already set, so
            // the assets list can be shorter than the array.
            if (dataObject == null) continue;
            asset.setData(dataObject.toString());
            assets.add(asset);
        }
        response.setAssets(assets);
        JSONObject jobj = data.optJSONObject("deathstar");
        if (jobj == null) {
            logger.i("[9.6.3] No deathstar defined in json response");
            return response;
        }
        DeathStarModel dModel = new DeathStarModel();
        dModel.setDsType(jobj.optInt(
                "ds_type",
                DeathStarConstants.Type.NOT_SYNCED.getValue()
        ));
        dModel.setInterval(jobj.optLong(
                "interval",
                60000L
        ));
        // sync_after is only set when present, so the model keeps its own value otherwise; the
        // other fields fall back to the literal defaults here: interval 60000, sync_before
        // Long.MAX_VALUE, batchsize 50.
        if (jobj.has("sync_after")) {
            dModel.setSyncAfter(jobj.optLong(
                    "sync_after"
            ));
        }
        dModel.setSyncBefore(jobj.optLong(
                "sync_before",
                Long.MAX_VALUE
        ));
        dModel.setUrl(jobj.optString(
                "url",
                RequestConstants.API.DEATHSTAR.getURL()
        ));
        dModel.setBatchSize(jobj.optInt(
                "batchsize",
                50
        ));
        DeathStarManager.getInstance().setValues(dModel);
        return response;
    }

    @Override
    public void onError(VolleyError error) {
        // Called by NetworkRequest once getMaxRetry failures have accumulated and the DB entry has
        // been dequeued.
        logger.e("[9.6.5] Init job has given up hope. -_-", error);
        mApiListener.onError();
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.GGINIT.toString();
    }

    @Override
    public int getOffline() {
        return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
    }

    @Override
    public int getMaxRetry() {
        // With NetworkRequest's counter, the first and second failures re-queue and the third
        // calls onError, so at most three attempts are made.
        return 3;
    }

    @Override
    public Request.Priority getRequestPriority() {
        // HIGH lets Volley dispatch this ahead of NORMAL requests waiting in the same queue.
        return Request.Priority.HIGH;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public boolean shouldAddToDB() {
        // Makes submit enqueue this request in DungeonMaster and keep the returned token for later
        // updates.
        return true;
    }

    /**
     * Receives the init outcome; no method is called when the URL is empty or when an offline
     * theme is active at reply time.
     */
    public interface InitListener {
        void onSuccess();

        void onError();
    }
}

/*
 * Sends a beacon as a POST, shaping body and headers from the "verbosity" field of the extras
 * JSON. The caller sets the extras and the list of wanted parameter names through the update
 * methods. NetworkRequest then calls modifyPOSTParams, modifyHeaders and getExtras on this object.
 */
package com.greedygame.android.network.requests;

import com.android.volley.VolleyError;
import com.greedygame.android.constants.BeaconConstants;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestHeaders;
import com.greedygame.android.network.RequestParams;
import com.greedygame.android.utilities.NetworkUtilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeaconRequest extends NetworkRequest {
    private String mUrl = RequestConstants.API.BEACON.getURL();
    private boolean mUseHeader = true;
    private JSONObject mBeaconExtras = new JSONObject();
    private JSONArray mSpecificParams = new JSONArray();

    public void updateExtras(JSONObject beaconExtras) {
        mBeaconExtras = beaconExtras;
    }

    public void updateSpecificParams(JSONArray specificProperties) {
        mSpecificParams = specificProperties;
    }

    public void setUseHeader(boolean useHeader) {
        mUseHeader = useHeader;
    }

    public void updateURL(String url) {
        mUrl = url;
    }

    @Override
    public String getURL() {
        return mUrl;
    }

    @Override
    public void onSuccess(String response) {
        Logger.getLogger().i("[9.0.1] Beacon request Success " + response);
    }

    @Override
    public void onError(VolleyError error) {
        Logger.getLogger().e("[9.0.2] Beacon request Failure " + error);
    }

    @Override
    public void modifyPOSTParams(RequestParams params) {
        // A missing "verbosity" reads as 0. HIGH adds the whole extras JSON as "beacons" and then
        // the specific params. LOW clears every param and stops. Any other value adds only the
        // specific params.
        int verbosity = mBeaconExtras.optInt("verbosity");
        if (verbosity == BeaconConstants.Verbosity.HIGH.getValue()) {
            params.set("beacons", mBeaconExtras.toString());
        } else if (verbosity == BeaconConstants.Verbosity.LOW.getValue()) {
            params.removeAll();
            return;
        }
        // Each listed name becomes a param of the same name. The ten known keys copy the matching
        // extras field, or "" when it is absent. Any other name is looked up through
        // NetworkUtilities.getParams.
        for (int i = 0; mSpecificParams.length() > i; i++) {
            String value;
            switch (mSpecificParams.optString(i)) {
                case "verbosity":
                    value = mBeaconExtras.optString("verbosity");
                    break;
                case "btype":
                    value = mBeaconExtras.optString("btype");
                    break;
                case "tick":
                    value = mBeaconExtras.optString("tick");
                    break;
                case "start_time":
                    value = mBeaconExtras.optString("start_time");
                    break;
                case "repeat_count":
                    value = mBeaconExtras.optString("repeat_count");
                    break;
                case "check_tick":
                    value = mBeaconExtras.optString("check_tick");
                    break;
                case "bid":
                    value = mBeaconExtras.optString("bid");
                    break;
                case "echo":
                    value = mBeaconExtras.optString("echo");
                    break;
                case "url":
                    value = mBeaconExtras.optString("url");
                    break;
                case "activity":
                    value = mBeaconExtras.optString("activity");
                    break;
                default:
                    value = NetworkUtilities.getParams(mSpecificParams.optString(i));
                    break;
            }
            params.set(mSpecificParams.optString(i), value);
        }
    }

    @Override
    public void modifyHeaders(RequestHeaders mRequestHeaders) {
        // With headers in use, only LOW clears them. With headers off, every value except HIGH
        // clears them, so HIGH keeps headers in both modes.
        int verbosity = mBeaconExtras.optInt("verbosity");
        if (mUseHeader) {
            if (verbosity == BeaconConstants.Verbosity.LOW.getValue()) {
                mRequestHeaders.removeAll();
            }
        } else {
            if (verbosity != BeaconConstants.Verbosity.HIGH.getValue()) {
                mRequestHeaders.removeAll();
            }
        }
    }

    @Override
    public String getExtras() {
        // Removes "theme_id" from the stored extras object itself, so a later modifyPOSTParams
        // call no longer sees it.
        mBeaconExtras.remove("theme_id");
        return mBeaconExtras.toString();
    }

    @Override
    public int getOffline() {
        // 1 while CampaignManager has an offline theme active, else 0.
        return CampaignManager.getInstance().getOfflineThemeActive()?1:0;
    }

    @Override
    public int getRequestMethod() {
        // POST
        return 1;
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.BEACON_SESSION.toString();
    }
}

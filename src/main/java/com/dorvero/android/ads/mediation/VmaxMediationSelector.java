package com.dorvero.android.ads.mediation;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvero.android.ads.mediation.partners.VmaxCustomAd;
import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the partner ad the server's mediation header names, as JSON:
 * {"class": "adapter class extending VmaxCustomAd", "params": {...}, "impression": ["url", ...]}.
 * An adapter that is not in the app, or a header that can't be read, fails the ad.
 */
public class VmaxMediationSelector {

    public final String mediation;
    /** Impression URLs of the partner ad by index ("0", "1", ...); null once hit. */
    public Map<String, String> mediationImpUrls;
    /** True while a partner interstitial is on screen. */
    public boolean isPopUp = false;

    private final Context context;
    private final Map<String, Object> localParams;
    private final Map<String, Object> globalParams;
    private VmaxCustomAd customAd;

    public VmaxMediationSelector(Context context, Map<String, Object> localParams,
                                 Map<String, Object> globalParams, String mediation) {
        this.context = context;
        this.localParams = localParams != null ? localParams : new HashMap<String, Object>();
        this.globalParams = globalParams;
        this.mediation = mediation;
    }

    public void loadAd(VmaxCustomAdListener listener) {
        try {
            JSONObject json = new JSONObject(mediation);
            JSONArray impressions = json.optJSONArray("impression");
            if (impressions != null) {
                mediationImpUrls = new HashMap<String, String>();
                for (int i = 0; i < impressions.length(); i++) {
                    mediationImpUrls.put(String.valueOf(i), impressions.getString(i));
                }
            }
            Map<String, Object> serverParams = new HashMap<String, Object>(localParams);
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    serverParams.put(key, params.get(key));
                }
            }
            customAd = (VmaxCustomAd) Class.forName(json.getString("class")).newInstance();
            customAd.loadAd(context, listener, globalParams, serverParams);
        } catch (Exception e) {
            Log.i("vmax", "Mediation partner not available: " + e);
            customAd = null;
            listener.onAdFailed(0);
        }
    }

    public void showAd() {
        if (customAd != null) {
            isPopUp = true;
            customAd.showAd();
        }
    }

    public void destroyView() {
        isPopUp = false;
        if (customAd != null) {
            customAd.onInvalidate();
            customAd = null;
        }
    }

    public void onDestroy() {
        destroyView();
    }

    /*
     * VmaxCustomAd has no lifecycle calls, so a partner ad keeps running through these.
     */

    public void onPause() {
    }

    public void onResume() {
    }

    public void onConfigurationChanged() {
    }

    public void onNewIntent(Intent intent) {
    }
}

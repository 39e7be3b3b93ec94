package com.dorvero.android.ads.nativeads;

import android.content.Context;

import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.mediation.VmaxMediationSelector;

import org.json.JSONObject;

/**
 * A native ad: its assets as JSON (TITLE, ICON, LARGE_IMAGE, CALL_TO_ACTION, ...) for the app to
 * lay out, and the mediation it came through, if any.
 */
public class NativeAd {

    private final JSONObject assets;
    private final Context context;
    private VmaxAdListener adListener;
    private Object mediation;
    private VmaxMediationSelector mediationSelector;

    public NativeAd(JSONObject assets, Context context) {
        this.assets = assets;
        this.context = context;
    }

    public void setAdListener(VmaxAdListener adListener) {
        this.adListener = adListener;
    }

    public void setMediation(Object mediation, VmaxMediationSelector mediationSelector) {
        this.mediation = mediation;
        this.mediationSelector = mediationSelector;
    }
}

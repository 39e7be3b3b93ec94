/*
 * Abstract contract for a partner ad: loadAd takes a listener and two parameter maps, showAd
 * displays the ad, and onInvalidate invalidates it.
 */
package com.dorvero.android.ads.mediation.partners;

import android.content.Context;

import java.util.Map;

public abstract class VmaxCustomAd {

    public abstract void loadAd(Context context, VmaxCustomAdListener listener,
                                Map<String, Object> parametersFromServer, Map<String, Object> serverParameters);

    public abstract void showAd();

    public abstract void onInvalidate();
}

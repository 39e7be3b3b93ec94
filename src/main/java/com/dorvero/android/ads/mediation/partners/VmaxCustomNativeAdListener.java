/*
 * Callback for native ad loads: success delivers an array of ads, and failure delivers a message.
 */
package com.dorvero.android.ads.mediation.partners;

public interface VmaxCustomNativeAdListener {
    void onAdLoaded(Object[] adList);

    void onAdFailed(String errorMsg);
}

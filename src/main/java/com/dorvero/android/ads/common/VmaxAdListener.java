/*
 * Receives the life-cycle events of a VmaxAdView, from caching and loading through presenting,
 * interaction and dismissal; every method is abstract and must be implemented except willLeaveApp,
 * whose body is empty.
 */
package com.dorvero.android.ads.common;

import com.dorvero.android.ads.api.VmaxAdView;

/**
 * Events of a VmaxAdView. willLeaveApp is optional to handle.
 */
public abstract class VmaxAdListener {

    public abstract void adViewDidCacheAd(VmaxAdView adView);

    public abstract void adViewDidLoadAd(VmaxAdView adView);

    public abstract VmaxAdView didFailedToCacheAd(String errorMessage);

    public abstract VmaxAdView didFailedToLoadAd(String errorMessage);

    public abstract void didInteractWithAd(VmaxAdView adView);

    public abstract void onVideoCompleted();

    public abstract void willDismissAd(VmaxAdView adView);

    public abstract void willPresentAd(VmaxAdView adView);

    public void willLeaveApp(VmaxAdView adView) {
    }
}

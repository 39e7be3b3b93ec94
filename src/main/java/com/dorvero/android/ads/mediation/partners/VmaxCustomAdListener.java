package com.dorvero.android.ads.mediation.partners;

import android.view.View;

/**
 * The custom event listener interface that must be used for the {@link VmaxCustomAd}
 * class.
 * <p>
 * When executing a {@link VmaxCustomAd}, implementations must notify the SDK of various
 * ad-related events via the methods below. At minimum, {@link #onAdLoaded(View)}
 * or {@link #onAdFailed(int)} must be called as the former notifies the SDK of a
 * successful ad request while the latter notifies the SDK of an ad error.
 */

public interface VmaxCustomAdListener {

    /**
     * Called when the ad is loaded and ready to be displayed.
     */
    void onAdLoaded();

    /**
     * Called when the ad is loaded and ready to be displayed.
     */
    void onAdLoaded(View customWebView);

    /**
     * The custom event needs to call this when the ad request fails.
     *
     * @param errorNo The reason for the error.
     */
    void onAdFailed(int errorNo);

    /**
     * The custom event needs to call this when the ad displays and user interaction begins.
     * <p>
     * Note that {@link #onAdShown()} vs {@link #onAdLoaded()} refers to the display of the ad, not
     * the caching of assets needed for display as with {@link #onAdLoaded()}. For example, if a
     * custom event loads an interstitial and caches the assets such that the interstitial can later
     * be shown immediately, the user of that ad adapter should call {@link #onAdLoaded()} when
     * assets are cached and then call {@link #onAdShown()} when actual display occurs.
     */
    void onAdShown();

    /**
     * Called when the user clicks the ad.
     */
    void onAdClicked();

    /**
     * Called when the ad is dismissed.
     */
    void onAdDismissed();

    /**
     * Called when the video ad plays to the end. Dismissal is reported separately.
     */
    void onVideoComplete();

    /**
     * Called when an ad interaction takes the user out of the application.
     */
    void onLeaveApplication();
}

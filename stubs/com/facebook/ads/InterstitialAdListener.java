/*
 * Stand-in for Facebook Audience Network's InterstitialAdListener: the interstitial's events.
 */
package com.facebook.ads;

public interface InterstitialAdListener {

	void onAdClicked(Ad ad);

	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onInterstitialDismissed(Ad ad);

	void onInterstitialDisplayed(Ad ad);
}

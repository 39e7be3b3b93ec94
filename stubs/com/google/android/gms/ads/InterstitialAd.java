/*
 * Stand-in for Google Mobile Ads' InterstitialAd: no ad network is reached, so a request never
 * fills and the ad never counts as loaded.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}
}

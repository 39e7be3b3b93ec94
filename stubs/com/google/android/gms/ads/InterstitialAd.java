/*
 * Stand-in for Google Mobile Ads' InterstitialAd: no ad network is reached, so a request never
 * fills, the ad never counts as loaded and show has nothing to display.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

/*
 * Stand-in for Facebook Audience Network's InterstitialAd: no ad network is reached, so a load
 * never fills and show has nothing to display.
 */
package com.facebook.ads;

public class InterstitialAd implements Ad {

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}

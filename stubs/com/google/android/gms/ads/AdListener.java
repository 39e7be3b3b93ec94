/*
 * Stand-in for Google Mobile Ads' AdListener: the ad events, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}
}

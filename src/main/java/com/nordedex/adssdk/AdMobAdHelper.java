package com.nordedex.adssdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob slot of the interstitial waterfall: shows the interstitial when one is loaded and asks
 * for the next.
 */
public class AdMobAdHelper {

	private static InterstitialAd interstitial;

	public static boolean isLoaded() {
		return interstitial != null && interstitial.isLoaded();
	}

	public static void showInterstitial() {
		if (interstitial == null) {
			interstitial = new InterstitialAd();
		}
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}

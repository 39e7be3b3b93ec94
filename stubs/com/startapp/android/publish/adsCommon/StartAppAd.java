/*
 * Stand-in for the StartApp ads SDK: an interstitial. There is no fill here: loading fails and
 * nothing is ever ready.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {

	public StartAppAd(Activity activity) {
	}

	public static void disableSplash() {
	}

	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(new Ad("No fill"));
	}

	public boolean isReady() {
		return false;
	}

	public void showAd(AdDisplayListener listener) {
		listener.adNotDisplayed(new Ad("No ad loaded"));
	}
}

/*
 * Stand-in for the Zapr video ad: no ad server is reached, so every load answers no fill through
 * onVideoAdError and there is never a video to show.
 */
package com.redbricklane.zapr.videosdk;

import android.content.Context;

public class ZaprVideoAd {

	private static final int ERROR_NO_FILL = 204;

	private ZaprVideoAdEventListener listener;

	public ZaprVideoAd(Context context) {
	}

	public void setRequestForPermissionsEnabled(boolean enabled) {
	}

	public void enableVideoAdCloseButton(boolean enabled) {
	}

	public void setZaprVideoAdEventListener(ZaprVideoAdEventListener eventListener) {
		listener = eventListener;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setMaxDuration(int seconds) {
	}

	public void setMinDuration(int seconds) {
	}

	public void loadAd() {
		if (listener != null) {
			listener.onVideoAdError(ERROR_NO_FILL, "No fill");
		}
	}

	public void showVideoAd() {
	}
}

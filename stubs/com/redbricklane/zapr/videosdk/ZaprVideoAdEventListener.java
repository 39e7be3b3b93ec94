/*
 * Stand-in for the Zapr video SDK's event listener: each event does nothing unless overridden.
 */
package com.redbricklane.zapr.videosdk;

import com.redbricklane.zapr.videosdk.net.VideoAdResponse;

public abstract class ZaprVideoAdEventListener {

	public void onVideoAdError(int errorCode, String errorMessage) {
	}

	public void onAdReady(VideoAdResponse videoAdResponse, String vastXml) {
	}

	public void onVideoAdStarted() {
	}

	public void onVideoAdClicked() {
	}

	public void onVideoAdFinished() {
	}

	public void onVideoPlayerClosed() {
	}
}

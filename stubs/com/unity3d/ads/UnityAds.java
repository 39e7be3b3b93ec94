/*
 * Stand-in for Unity Ads: no ad network is reached, so no placement ever gets ready and a show
 * request is answered with an error.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

	public enum FinishState {
		SKIPPED
	}

	public enum UnityAdsError {
		SHOW_ERROR
	}

	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
	}

	public static void setListener(IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void show(Activity activity) {
		if (listener != null) {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad is ready");
		}
	}
}

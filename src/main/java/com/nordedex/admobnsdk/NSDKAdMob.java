package com.nordedex.admobnsdk;

import com.nordedex.adssdk.videoads.RewardedVideoAd;

/**
 * The ad library's entry for AdMob mediation. Screens ask it whether a rewarded video is ready
 * before they offer one.
 */
public class NSDKAdMob {

	public static class AdMobMediation {

		public static boolean isVideoAdAvailable() {
			return RewardedVideoAd.getInstance().isAdAvailable();
		}
	}
}

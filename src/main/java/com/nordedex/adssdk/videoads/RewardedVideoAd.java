/*
 * Keeps one lazily created, shared rewarded-video object that reports an ad as available when any
 * of its per-network flags is set.
 */
package com.nordedex.adssdk.videoads;

import android.app.Activity;

public class RewardedVideoAd {

	public static int MAX_ADS_ALLOWED = 10;
	public static boolean showVideoAds = false;

	public static RewardedVideoAd videoAd = null;

	private boolean isRewardedAdColonyAdAvailable = false;

	private boolean isAdColonyAdAvailable = false;
	private boolean isVungleAdAvailable = false;

	private int adsShownCounter = 0;

	private RewardedVideoAd() {

	}

	/**
	 * Builds the object on the first call and stores it in the public static field, so later calls
	 * return that same object.
	 */
	public static RewardedVideoAd getInstance() {
		if (videoAd == null) {
			videoAd = new RewardedVideoAd();
		}

		return videoAd;
	}

	public void init(Activity act) {

	}

	public void resume() {

	}

	public void pause() {

	}

	/**
	 * True if at least one of the three flags is set.
	 */
	public boolean isAdAvailable() {
		return isRewardedAdColonyAdAvailable || isAdColonyAdAvailable || isVungleAdAvailable;
	}

}

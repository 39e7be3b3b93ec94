/*
 * Stand-in for the Pokkt SDK: no ad service is reached, so initialisation reports failure, every
 * cache request answers no fill and there is never an ad to show.
 */
package com.app.pokktsdk;

import android.app.Activity;
import android.content.Context;

import com.app.pokktsdk.delegates.AdCampaignDelegate;

public class PokktManager {

	private static AdCampaignDelegate delegate;

	public static void setDebug(Context context, boolean debug) {
	}

	public static void setAdDelegate(AdCampaignDelegate adDelegate) {
		delegate = adDelegate;
	}

	public static void initPokkt(Activity activity, PokktConfig config) {
		if (delegate != null) {
			delegate.onPokktInitialised(false);
		}
	}

	public static void cacheAd(Activity activity, AdConfig adConfig) {
		if (delegate != null) {
			delegate.onAdCachingFailed(adConfig, "No fill");
		}
	}

	public static void showAd(Activity activity, AdConfig adConfig) {
	}
}

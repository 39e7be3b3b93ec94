/*
 * Stand-in for the Pokkt SDK's ad delegate: the events of initialisation, caching and playback.
 */
package com.app.pokktsdk.delegates;

import com.app.pokktsdk.AdConfig;

public interface AdCampaignDelegate {

	void onAdAvailabilityStatus(AdConfig adConfig, boolean isAdAvailable);

	void onPokktInitialised(boolean isPokktInitialised);

	void onAdCachingCompleted(AdConfig adConfig, float cacheExpiry);

	void onAdCachingFailed(AdConfig adConfig, String error);

	void onAdClosed(AdConfig adConfig, boolean isAdComplete);

	void onAdCompleted(AdConfig adConfig);

	void onAdDisplayed(AdConfig adConfig);

	void onAdGratified(AdConfig adConfig, float amount);

	void onAdSkipped(AdConfig adConfig);
}

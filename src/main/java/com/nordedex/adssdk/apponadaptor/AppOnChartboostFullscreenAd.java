/*
 * Fullscreen adapter whose load flag, listener and instance are static fields shared by every
 * instance. Fetching only clears the flag, isAdLoaded always reports false and the retry count is
 * fixed at one.
 */
package com.nordedex.adssdk.apponadaptor;

import com.nordedex.adssdk.ApponAdsListener;

public class AppOnChartboostFullscreenAd extends AppOnFullScreenAbstractAd {

	
 	
	static AppOnChartboostFullscreenAd inst;
	static private boolean adLoaded = false;
	static ApponAdsListener listener;
	
	private void internalLoad(){
		
		adLoaded = false;
		
		
	}
	
	@Override
	public void fetchAd() {
		internalLoad();		
	}

	@Override
	public void displayAd() {
		
		
	}

	@Override
	public boolean isAdLoaded() {
		
		return false;
	}

	@Override
	public void setRetryCount(int count) {
		
	}

	@Override
	public int getRetrayCount() {
		return 1;
	}

}

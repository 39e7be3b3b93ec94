/*
 * Wraps an AdMob interstitial as a fullscreen ad with limited retries. fetchAd resets an attempt
 * counter and starts a load, and the inner listener reacts to each result by retrying, or by
 * reporting load, failure, click or close to the ApponAdsListener. internalLoad increments that
 * counter and the listener compares it against MAX_TRY.
 */
package com.nordedex.adssdk.apponadaptor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nordedex.adssdk.ApponAdsListener;

public class AppOnAdmobFullscreenAd extends AppOnFullScreenAbstractAd {

	InterstitialAd mInterstitial;
	private int loadingCounter=0;
	
	/**
	 * MAX_TRY is static, so setRetryCount changes the limit for every instance.
	 */
	private static int MAX_TRY=2;
	ApponAdsListener listener;
	


	private class InterstitialAdListener extends AdListener{

		@Override
		public void onAdOpened() {
		
			
		}

		@Override
		public void onAdClosed() {
			
			// Closing the ad asks the listener for a reload, so the next interstitial can be
			// prepared.
			listener.requestReload(getName());
		}

		@Override
		public void onAdFailedToLoad(int errorcode) {
			// retry until the configured number of attempts is used up
			if(loadingCounter<MAX_TRY){
				// With MAX_TRY of 2, fetchAd's load sets the counter to 1. A first failure retries
				// and sets it to 2, and a second failure reports adFailedToLoad.
				internalLoad();
				
			}else{
				listener.adFailedToLoad(getName());
			}
			
	
		}

		@Override
		public void onAdLeftApplication() {
			listener.adClicked(getName());				
		}

		@Override
		public void onAdLoaded() {
			
			// Resetting here gives a later failed reload its full retry budget again.
			loadingCounter=0;
			listener.adLoaded(getName());
		}
	}
	
	
	private void internalLoad(){
		
		AdRequest adRequest = new AdRequest.Builder().build();
    		
    	mInterstitial.loadAd(adRequest);
    	
    	// The counter counts requests issued, so it is incremented only after loadAd has been
    	// called.
    	loadingCounter++;
	}
	
	@Override
	public void fetchAd() {
		loadingCounter = 0;
		internalLoad();
	}

	@Override
	public void displayAd() {
		
	}

	@Override
	public boolean isAdLoaded() {
		
		return mInterstitial.isLoaded();
	}

	@Override
	public void setRetryCount(int count) {
		MAX_TRY = count;
	}
	
	@Override
	public int getRetrayCount() {
		
		return MAX_TRY;
	}

	
	
}

/*
 * Wraps a Facebook interstitial for the AppOn fullscreen ad framework. fetchAd starts loading, and
 * the inner listener retries failed loads up to MAX_TRY attempts. It forwards load, click, final
 * failure and dismissal to the ApponAdsListener under getName().
 */
package com.nordedex.adssdk.apponadaptor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nordedex.adssdk.ApponAdsListener;

/**
 * The Class  AppOnFBFullscreenAd.
 * 
 **/

public class AppOnFBFullscreenAd extends AppOnFullScreenAbstractAd {

    /**
     * Counts total load attempts, not extra retries: with 1, fetchAd loads once (counter 1) and
     * the first error reports failure since 1 < 1 is false; with 2, one retry follows. The field
     * is static, so setRetryCount changes it for every instance.
     */
    private static int MAX_TRY = 1;

	
    private int loadingCounter = 0;
    
    ApponAdsListener listener;
    
    InterstitialAd mInterstitial;

	@Override
	public int getRetrayCount() {
		return MAX_TRY;
	}
	  @Override
	    public void setRetryCount(int retryCount) {
		  MAX_TRY = retryCount;
	    }    
    @Override
    public boolean isAdLoaded() {
    	return mInterstitial.isAdLoaded();
    }

    class FBAdListener implements InterstitialAdListener {

		@Override
		public void onAdClicked(Ad ad) {
			listener.adClicked(getName());
			
		}

		@Override
		public void onAdLoaded(Ad ad) {
			loadingCounter = 0;
			listener.adLoaded(getName());
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// retry loading until the retry limit is reached
			if (loadingCounter < MAX_TRY) {
				internalLoad();
			} else {
				listener.adFailedToLoad(getName());
			}
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
			listener.requestReload(getName());
		}
		@Override
		public void onInterstitialDisplayed(Ad ad) {
			
		}
    	
    }
	private void internalLoad() {

		mInterstitial.loadAd();
        loadingCounter++;
		
	}

	@Override
	public void displayAd() {
		mInterstitial.show();
	}

	@Override
	public void fetchAd() {
		loadingCounter = 0;
		internalLoad();
	}

}

/*
 * Adapts the rewarded-video singleton as a fullscreen ad. fetchAd starts no load: it checks
 * whether a video is already available and reports adLoaded or adFailedToLoad at once, and
 * isAdLoaded repeats the same check.
 */
package com.nordedex.adssdk.apponadaptor;

import com.nordedex.adssdk.ApponAdsListener;
import com.nordedex.adssdk.videoads.RewardedVideoAd;

public class AppOnVideoFullscreenAd extends AppOnFullScreenAbstractAd {

	ApponAdsListener listener;
	
	private void internalLoad(){
		
		if(RewardedVideoAd.getInstance().isAdAvailable()){
			
			listener.adLoaded(getName());
		}else{
			 listener.adFailedToLoad(getName());
		}
		
	}
	
	
	public void fetchAd() {
		
		internalLoad();
		
	}

	@Override
	public boolean isAdLoaded() {
		return RewardedVideoAd.getInstance().isAdAvailable();
	}

	@Override
	public void displayAd() {
		
		// Showing only asks the listener for a reload, so availability is checked again
		// afterwards.
		listener.requestReload(getName());
	}

	@Override
	public int getRetrayCount() {
		return 1;
	}

	@Override
	public void setRetryCount(int count) {
		
	}

	
}

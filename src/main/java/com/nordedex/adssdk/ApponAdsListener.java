/*
 * Callbacks through which ad adapters report load, click, failure and reload events by name.
 */
package com.nordedex.adssdk;

public interface ApponAdsListener {

	public void adLoaded(String name);

	public void adClicked(String name);

	public void adFailedToLoad(String name);

	public void requestReload(String name);
	
}

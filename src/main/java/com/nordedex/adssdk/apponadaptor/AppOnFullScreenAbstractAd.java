package com.nordedex.adssdk.apponadaptor;

/**
 * One full-screen ad network as the waterfall drives it. Its name is the network part of the
 * class name, lower case: AppOnAdmobFullscreenAd is "admob", AppOnVideoFullscreenAd is "video".
 */
public abstract class AppOnFullScreenAbstractAd {

	public abstract void fetchAd();

	public abstract void displayAd();

	public abstract boolean isAdLoaded();

	public abstract void setRetryCount(int count);

	public abstract int getRetrayCount();

	public String getName() {
		String name = getClass().getSimpleName();
		if (name.startsWith("AppOn")) {
			name = name.substring("AppOn".length());
		}
		if (name.endsWith("FullscreenAd")) {
			name = name.substring(0, name.length() - "FullscreenAd".length());
		}
		return name.toLowerCase();
	}
}

/*
 * Stand-in for the Pokkt SDK's ad request settings.
 */
package com.app.pokktsdk;

public class AdConfig {

	public AdConfig(String screenName, boolean isRewarded) {
	}

	public void setShouldAllowSkip(boolean allowSkip) {
	}

	public void setDefaultSkipTime(int seconds) {
	}

	public void setBackButtonDisabled(boolean disabled) {
	}
}

/*
 * Stand-in for the StartApp ads SDK: an ad request and why it failed.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
	private final String mErrorMessage;

	Ad(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}

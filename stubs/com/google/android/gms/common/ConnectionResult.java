/*
 * Stand-in for Google Play services (common): the outcome of connecting to Play services. This
 * build has no Play services, so the only outcome is SERVICE_MISSING, which has no resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public boolean hasResolution() {
		return false;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		throw new IntentSender.SendIntentException("No resolution for error " + mErrorCode);
	}

	@Override
	public String toString() {
		return "ConnectionResult{" + mErrorCode + "}";
	}
}

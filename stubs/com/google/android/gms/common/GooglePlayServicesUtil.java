/*
 * Stand-in for Google Play services' availability check: Play services are not installed here.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/** Play services' code for "missing"; 0 would mean available. */
	public static final int SERVICE_MISSING = 1;

	public static int isGooglePlayServicesAvailable(Context context) {
		return SERVICE_MISSING;
	}
}

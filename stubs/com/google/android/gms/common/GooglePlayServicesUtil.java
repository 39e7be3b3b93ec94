/*
 * Stand-in for Google Play services (common): availability check. Play services are never installed
 * here.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SERVICE_MISSING;
	}

	/** A plain dialog telling the player the error. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services unavailable (" + errorCode + ")")
				.setPositiveButton(android.R.string.ok, null).create();
	}
}

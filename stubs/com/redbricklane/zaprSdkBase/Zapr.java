/*
 * Stand-in for the Zapr SDK's entry: starting it reaches no service.
 */
package com.redbricklane.zaprSdkBase;

import android.content.Context;

public class Zapr {

	public static void setRequestForPermissionsEnabled(boolean enabled) {
	}

	public static void start(Context context) {
	}
}

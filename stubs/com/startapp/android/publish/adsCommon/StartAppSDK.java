/*
 * Stand-in for the StartApp ads SDK: SDK set-up with the app id.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}

/*
 * Stand-in for the AppsFlyer attribution SDK. There is no attribution server here: tracking starts
 * with the dev key and each in-app event is logged under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {

	private static final AppsFlyerLib sInstance = new AppsFlyerLib();
	private String mDevKey;

	public static AppsFlyerLib getInstance() {
		return sInstance;
	}

	public void startTracking(Application application, String devKey) {
		mDevKey = devKey;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		if (mDevKey == null) {
			Log.w("AppsFlyer", "event " + eventName + " before startTracking, dropped");
			return;
		}
		Log.i("AppsFlyer", "event " + eventName + " " + eventValues);
	}
}

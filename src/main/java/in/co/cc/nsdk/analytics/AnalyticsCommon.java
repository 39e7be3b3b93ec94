/*
 * The contract each analytics backend fulfils, so that NordedexAnalytics can forward setup,
 * events, sessions and pause or resume to any service.
 */
package in.co.cc.nsdk.analytics;

import android.app.Activity;
import android.content.Context;

import com.treasuredata.android.TDCallback;

import java.util.Map;

/**
 * One analytics service as NordedexAnalytics drives it.
 */
public abstract class AnalyticsCommon {

	public abstract void init(Context context, String key);

	public abstract void enableLog(boolean enable);

	/**
	 * NordedexAnalytics.startSession passes its category as both the database name and the session
	 * name.
	 */
	public abstract void onStartSession(Activity context, String databaseName, String sessionName);

	public abstract void onEndSession(Activity context, String sessionName);

	public abstract void logEvent(String events);

	public abstract void logEvent(Map<String, String> paramMap, String... events);

	/**
	 * NordedexAnalytics.logEvent sends every event through this overload.
	 */
	public abstract void logEvent(String tableName, Map<String, Object> event);

	public abstract void logEventWithCallback(String tableName, Map<String, Object> event, TDCallback callback);

	public abstract void onPause();

	public abstract void onResume();
}

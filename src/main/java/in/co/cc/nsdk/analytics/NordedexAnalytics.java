package in.co.cc.nsdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.treasuredata.android.TDCallback;

import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The analytics switchboard: the services the app config enabled (by name, with their keys),
 * each event and session handed to every one of them. TREASUREDATA is the service this SDK
 * drives; other names are kept (checkIsEnabled, getAnalyticsKey) but receive nothing.
 */
public class NordedexAnalytics {

	public static final String TREASUREDATA = "TREASUREDATA";

	private static NordedexAnalytics sInstance;

	private final Map<String, AnalyticsType> mTypes = new LinkedHashMap<String, AnalyticsType>();
	private final Map<String, AnalyticsCommon> mManagers = new LinkedHashMap<String, AnalyticsCommon>();
	private boolean mLog;

	public static synchronized NordedexAnalytics getInstance() {
		if (sInstance == null) {
			sInstance = new NordedexAnalytics();
		}
		return sInstance;
	}

	public void init(Context context, ArrayList<AnalyticsType> analyticsTypes) {
		for (AnalyticsType type : analyticsTypes) {
			if (type == null || type.name == null) {
				continue;
			}
			String name = type.name.toUpperCase();
			mTypes.put(name, type);
			if (TREASUREDATA.equals(name)) {
				AnalyticsCommon manager = TreasureDataAnalyticsManager.getInstance();
				manager.init(context, type.id);
				manager.enableLog(mLog);
				TreasureDataAnalyticsManager.initTD(context);
				mManagers.put(name, manager);
			} else {
				NLog.d("Analytics " + name + " enabled, no manager for it");
			}
		}
	}

	public boolean isEnabled() {
		return !mTypes.isEmpty();
	}

	public boolean checkIsEnabled(String analyticsName) {
		return analyticsName != null && mTypes.containsKey(analyticsName.toUpperCase());
	}

	/** The key the app config gave the service, or null when it is not enabled. */
	public String getAnalyticsKey(String analyticsName) {
		AnalyticsType type = analyticsName == null ? null : mTypes.get(analyticsName.toUpperCase());
		return type == null ? null : type.id;
	}

	public void disableAllAnalytics() {
		mTypes.clear();
		mManagers.clear();
	}

	public void enableLog(boolean enable) {
		mLog = enable;
		for (AnalyticsCommon manager : mManagers.values()) {
			manager.enableLog(enable);
		}
	}

	/**
	 * The event goes to the table given, or to a table named after the event when none is; in the
	 * first case the record carries the event's name under "event_name".
	 */
	public void logEvent(String eventName, Map<String, String> eventValues, String tableName) {
		HashMap<String, Object> record = new HashMap<String, Object>();
		if (eventValues != null) {
			record.putAll(eventValues);
		}
		String table = eventName;
		if (!TextUtils.isEmpty(tableName)) {
			table = tableName;
			record.put("event_name", eventName);
		}
		for (AnalyticsCommon manager : mManagers.values()) {
			manager.logEvent(table, record);
		}
	}

	public void logEvent(Map<String, String> eventValues, String eventName) {
		logEvent(eventName, eventValues, "");
	}

	/** A categorised event: its category is the table, action and label go in the record. */
	public void logEvent(Map<String, String> eventValues, String eventCategory, String eventAction, String eventLabel) {
		HashMap<String, String> values = new HashMap<String, String>();
		if (eventValues != null) {
			values.putAll(eventValues);
		}
		values.put("event_action", eventAction);
		values.put("event_label", eventLabel);
		logEvent(eventCategory, values, "");
	}

	public void logEventWithCallback(String tableName, Map<String, Object> dataMap, TDCallback callback) {
		for (AnalyticsCommon manager : mManagers.values()) {
			manager.logEventWithCallback(tableName, dataMap, callback);
		}
	}

	public void startSession(Activity activity, String category) {
		for (AnalyticsCommon manager : mManagers.values()) {
			manager.onStartSession(activity, category, category);
		}
	}

	public void stopSession(Activity activity, String eventName) {
		for (AnalyticsCommon manager : mManagers.values()) {
			manager.onEndSession(activity, eventName);
		}
	}
}

/*
 * Stand-in for the TreasureData analytics SDK. Events are kept in a local buffer, each with its
 * table, values and session; there is no collector to send them to here, so uploadEvents logs and
 * drops what was buffered. Every event is logged under the tag "TreasureData". The first-run flag
 * is kept in preferences as the SDK does.
 */
package com.treasuredata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreasureData {

	private static final String TAG = "TreasureData";
	private static TreasureData sSharedInstance;
	private static String sApiEndpoint;

	private final List<String> mBuffer = new ArrayList<String>();
	private String mDefaultDatabase;
	private boolean mInSession;
	private long mSessionId;

	private final String mApiKey;

	private TreasureData(String apiKey) {
		mApiKey = apiKey;
	}

	public static void initializeSharedInstance(Context context, String apiKey) {
		sSharedInstance = new TreasureData(apiKey);
	}

	/**
	 * The instance made by initializeSharedInstance; before that an inert one that drops events
	 * with a warning.
	 */
	public static TreasureData sharedInstance() {
		if (sSharedInstance == null) {
			return new TreasureData(null);
		}
		return sSharedInstance;
	}

	public static void initializeApiEndpoint(String apiEndpoint) {
		sApiEndpoint = apiEndpoint;
	}

	public static void initializeEncryptionKey(String encryptionKey) {
	}

	public static void enableLogging() {
	}

	public void setDefaultDatabase(String database) {
		mDefaultDatabase = database;
	}

	public void enableAutoAppendUniqId() {
	}

	public void enableAutoAppendModelInformation() {
	}

	public void enableAutoAppendAppInformation() {
	}

	public void enableAutoAppendLocaleInformation() {
	}

	public void addEvent(String table, Map<String, Object> record) {
		addEventWithCallback(table, record, null);
	}

	public synchronized void addEventWithCallback(String table, Map<String, Object> record, TDCallback callback) {
		if (mApiKey == null) {
			Log.w(TAG, "not initialized, event for " + table + " dropped");
			return;
		}
		if (table == null) {
			if (callback != null) {
				callback.onError("invalid_param", new IllegalArgumentException("table is null"));
			}
			return;
		}
		Map<String, Object> event = new HashMap<String, Object>(record);
		if (mInSession) {
			event.put("td_session_id", mSessionId);
		}
		String line = (mDefaultDatabase == null ? "" : mDefaultDatabase + ".") + table + " " + event;
		mBuffer.add(line);
		Log.i(TAG, "event " + line);
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void uploadEvents() {
		uploadEventsWithCallback(null);
	}

	public synchronized void uploadEventsWithCallback(TDCallback callback) {
		Log.i(TAG, "upload of " + mBuffer.size() + " events: no collector at " + sApiEndpoint + ", dropped");
		mBuffer.clear();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void startSession(String table) {
		if (mApiKey == null) {
			Log.w(TAG, "not initialized, no session started");
			return;
		}
		mInSession = true;
		mSessionId = System.currentTimeMillis();
		Log.i(TAG, "session start " + table);
	}

	public void endSession(String table) {
		Log.i(TAG, "session end " + table);
		mInSession = false;
	}

	private SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("td_sdk_info", Context.MODE_PRIVATE);
	}

	public boolean isFirstRun(Context context) {
		return prefs(context).getBoolean("first_run", true);
	}

	public void clearFirstRun(Context context) {
		prefs(context).edit().putBoolean("first_run", false).apply();
	}
}

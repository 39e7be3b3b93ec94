/*
 * Every static helper funnels into send, so the platform SDK is called from a single place. The
 * instance side keeps the last activity passed to initFlurry or initAnalytics. getSource reads the
 * referrer through that activity. Sessions start only in initAnalytics and end in endAnalytics.
 */
package com.nordedex.adssdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import in.co.cc.nsdk.NAZARASDK;

/**
 * The game's analytics calls: each names an event with its parameters and hands it on to the
 * platform SDK's analytics. Sessions follow the activity's start and stop.
 */
public class Analytics {

	private static Analytics instance;

	private Activity activity;

	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public static void logEvent(String event) {
		send(event, new HashMap<String, String>());
	}

	public static void logEventWithData(String event, String key, String value) {
		logEventWithData(event, new String[] { key }, new String[] { value });
	}

	public static void logEventWithData(String event, String[] keys, String[] values) {
		Map<String, String> params = new HashMap<String, String>();
		// Pairs stop at the shorter array, so an extra key or value is dropped, and a repeated key
		// keeps its last value; for example, keys {a,b,c} with values {1,2} give {a=1,b=2}.
		for (int i = 0; i < keys.length && i < values.length; i++) {
			params.put(keys[i], values[i]);
		}
		send(event, params);
	}

	public static void languageSelected(String language) {
		logEventWithData("Language_Selected", "language", language);
	}

	public static void retry(int level) {
		// Numbers go out as decimal text, so level 7 is sent as "7".
		logEventWithData("Level_Retry", "level", "" + level);
	}

	public static void won(int level) {
		logEventWithData("Level_Won", "level", "" + level);
	}

	public static void lost(int level) {
		logEventWithData("Level_Lost", "level", "" + level);
	}

	public static void purchaseTypeAndOnWhichLevelAndGems(String type, int level, int gems) {
		logEventWithData("Purchase", new String[] { "type", "level", "gems" },
				new String[] { type, "" + level, "" + gems });
	}

	public static void facebookLike() {
		logEvent("Facebook_Like");
	}

	/**
	 * Only stores the activity; unlike initAnalytics, it starts no session.
	 */
	public void initFlurry(Activity activity) {
		this.activity = activity;
	}

	public void initAnalytics(Activity activity) {
		this.activity = activity;
		NAZARASDK.Analytics.startSession(activity);
	}

	public void endAnalytics(Activity activity) {
		NAZARASDK.Analytics.stopSession(activity);
	}

	public void logScreenSize(int width, int height) {
		logEventWithData("Screen_Size", new String[] { "width", "height" },
				new String[] { "" + width, "" + height });
	}

	/** The install source: the store referrer ManageInstallReceiver kept, else "organic". */
	public String getSource() {
		// Passes whatever activity an init call stored, which is null if no init call has run.
		Map referrer = ManageInstallReceiver.retrieveCSIReferrer(activity);
		Object source = referrer == null ? null : referrer.get("referrer");
		// A missing map or a missing "referrer" entry gives "organic"; any other value is turned
		// into text with toString.
		return source == null ? "organic" : source.toString();
	}

	private static void send(String event, Map<String, String> params) {
		NAZARASDK.Analytics.logEvent(event, params);
	}
}

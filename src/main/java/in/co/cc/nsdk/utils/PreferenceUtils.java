/*
 * Keeps the SDK's state in two private SharedPreferences files: one holds the init params as
 * strings, the other holds the user, device and app JSON and the API and social tokens. Every
 * public getter and setter goes through the private helpers, so each value lives under one key in
 * one file. Writes use apply, so later reads in the same process see them at once while the disk
 * write happens in the background. Reading a key that was never written, or was removed, gives
 * null.
 */
package in.co.cc.nsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import in.co.cc.nsdk.constants.NordedexConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's stored state: the init params (one preferences file, key for key), the user, device
 * and app JSON, and the API and social tokens. App name, device id and app secret are init params
 * under NordedexConstants.App's keys.
 */
public class PreferenceUtils {

	/**
	 * The init params file. clearAllParams empties it as a whole and leaves the tokens and user
	 * JSON in the state file untouched.
	 */
	private static final String PARAMS = "nordedexParams";
	private static final String STATE = "nordedexState";
	/**
	 * Key for the device JSON in the state file; unlike the other keys it is not taken from
	 * NordedexConstants.
	 */
	private static final String DEVICE = "device";

	private static SharedPreferences params(Context c) {
		return c.getSharedPreferences(PARAMS, Context.MODE_PRIVATE);
	}

	private static SharedPreferences state(Context c) {
		return c.getSharedPreferences(STATE, Context.MODE_PRIVATE);
	}

	/**
	 * Null when the key was never stored or has been removed.
	 */
	private static String get(Context c, String key) {
		return state(c).getString(key, null);
	}

	private static void put(Context c, String key, String value) {
		state(c).edit().putString(key, value).apply();
	}

	/**
	 * All keys go through one editor and one apply, so they are removed together rather than one
	 * by one.
	 */
	private static void remove(Context c, String... keys) {
		SharedPreferences.Editor editor = state(c).edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.apply();
	}

	public static HashMap<String, String> getParams(Context c) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Each stored value is turned into text with String.valueOf, so a non-string value in this
		// file still comes back as a string. The map is new on each call, so changing it writes
		// nothing back.
		for (Map.Entry<String, ?> entry : params(c).getAll().entrySet()) {
			map.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return map;
	}

	/**
	 * Merges rather than replaces: keys in newParams overwrite the stored ones and all other keys
	 * stay. A null value removes its key, as putString does with null. Call clearAllParams first
	 * to replace the whole set.
	 */
	public static void updateParams(Context c, HashMap<String, String> newParams) {
		SharedPreferences.Editor editor = params(c).edit();
		for (Map.Entry<String, String> entry : newParams.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.apply();
	}

	public static void clearAllParams(Context c) {
		params(c).edit().clear().apply();
	}

	/**
	 * App name, device id and secret are read from the params file, not the state file.
	 */
	public static String getAppName(Context c) {
		return params(c).getString(NordedexConstants.App.APP_NAME, null);
	}

	/** The id the device registers under (the DEVIE_ID param). */
	public static String getAppId(Context c) {
		return params(c).getString(NordedexConstants.App.DEVIE_ID, null);
	}

	public static String getNordedexSecret(Context c) {
		return params(c).getString(NordedexConstants.App.APP_SECRET, null);
	}

	public static String getUser(Context c) {
		return get(c, NordedexConstants.User.USER);
	}

	public static void updateUser(Context c, String user) {
		put(c, NordedexConstants.User.USER, user);
	}

	public static String getDevice(Context c) {
		return get(c, DEVICE);
	}

	public static void updateDevice(Context c, String device) {
		put(c, DEVICE, device);
	}

	public static String getApp(Context c) {
		return get(c, NordedexConstants.App.APP);
	}

	public static void updateApp(Context c, String app) {
		put(c, NordedexConstants.App.APP, app);
	}

	public static String getAccessToken(Context c) {
		return get(c, NordedexConstants.Auth.ACCESS_TOKEN);
	}

	public static void saveAccessToken(Context c, String token) {
		put(c, NordedexConstants.Auth.ACCESS_TOKEN, token);
	}

	public static String getRefreshToken(Context c) {
		return get(c, NordedexConstants.Auth.REFRESH_TOKEN);
	}

	public static void saveRefreshToken(Context c, String token) {
		put(c, NordedexConstants.Auth.REFRESH_TOKEN, token);
	}

	/**
	 * Removes both API tokens in one apply; the social tokens stay.
	 */
	public static void clearTokens(Context c) {
		remove(c, NordedexConstants.Auth.ACCESS_TOKEN, NordedexConstants.Auth.REFRESH_TOKEN);
	}

	public static String getSocialAccessToken(Context c) {
		return get(c, NordedexConstants.Social.ACCESS_TOKEN);
	}

	public static void saveSocialAccessToken(Context c, String token) {
		put(c, NordedexConstants.Social.ACCESS_TOKEN, token);
	}

	public static String getSocialRefreshToken(Context c) {
		return get(c, NordedexConstants.Social.REFRESH_TOKEN);
	}

	public static void saveSocialRefreshToken(Context c, String token) {
		put(c, NordedexConstants.Social.REFRESH_TOKEN, token);
	}

	public static String getSocialUserID(Context c) {
		return get(c, NordedexConstants.Social.USER_ID);
	}

	public static void saveSocialUserID(Context c, String id) {
		put(c, NordedexConstants.Social.USER_ID, id);
	}

	/**
	 * Removes only the social user id; clearFBData also removes the social tokens.
	 */
	public static void clearSocialUserID(Context c) {
		remove(c, NordedexConstants.Social.USER_ID);
	}

	/** Facebook login leaves the social tokens and user id; logout removes them. */
	public static void clearFBData(Context c) {
		remove(c, NordedexConstants.Social.ACCESS_TOKEN, NordedexConstants.Social.REFRESH_TOKEN,
				NordedexConstants.Social.USER_ID);
	}
}

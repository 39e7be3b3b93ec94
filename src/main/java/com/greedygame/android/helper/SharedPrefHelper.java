/*
 * Wraps one private SharedPreferences file in a singleton created on first use. Its getters read
 * string or boolean values and return the caller's default when a key is absent. Its writes and
 * removals each go through a fresh editor committed with apply.
 */
package com.greedygame.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.greedygame.android.agent.GreedyGameAgent;

/**
 * The SDK's settings (api_path, log switches, ...) in its own preferences file.
 */
public class SharedPrefHelper {
    private static final String PREFS_NAME = "greedygame_prefs";
    private static SharedPrefHelper mInstance;
    private final SharedPreferences mPrefs;

    private SharedPrefHelper(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the helper from GreedyGameAgent's app context, so the agent must have
     * a context by then.
     */
    public static synchronized SharedPrefHelper getSharedPrefHelper() {
        if (mInstance == null) {
            mInstance = new SharedPrefHelper(GreedyGameAgent.getAppContext());
        }
        return mInstance;
    }

    public String getPrefs(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getPrefs(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a
     * following getPrefs already sees the value.
     */
    public void add(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void add(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}

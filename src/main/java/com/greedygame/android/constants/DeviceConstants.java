/*
 * Answers device lookups by short key. getValue takes the app context from GreedyGameAgent on each
 * call and picks the value in a switch, so this class caches nothing. The singleton holds no
 * state. The uuid lives in the SDK's shared preferences, and "ai5" is an MD5 hex string of the
 * Android ID. Unlisted keys, and values the platform cannot give, come back as null.
 */
package com.greedygame.android.constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.helper.GetPlayData;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.utilities.DisplayUtils;
import com.greedygame.android.utilities.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

/**
 * What the SDK tells the server about the device, read when asked. Location ("ll", "lla") is not
 * read: the app holds no location permission, so those keys give null like any unknown key.
 */
public class DeviceConstants {
    private static DeviceConstants mInstance;

    private DeviceConstants() {
    }

    /**
     * Lazy creation under the class lock, so threads asking at the same time share one instance.
     */
    public static synchronized DeviceConstants getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceConstants();
        }
        return mInstance;
    }

    public String getValue(String key) {
        Context context = GreedyGameAgent.getAppContext();
        // Looked up for every key, even those that do not use it. Only the carrier and mcc cases
        // read it, and both allow for null.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (key) {
            case "os":
                return "android";
            case "model":
                return Build.MODEL;
            case "carrier":
                return telephony == null ? null : telephony.getNetworkOperatorName();
            case "mcc": {
                String operator = telephony == null ? null : telephony.getNetworkOperator();
                // The network operator string begins with the three-digit mobile country code, so
                // "40445" gives "404". A shorter or missing string gives null.
                return (operator == null || operator.length() < 3) ? null : operator.substring(0, 3);
            }
            case "netn":
            case "ct": {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) return null;
                // Both keys share the active network lookup: netn gives its type name, ct its
                // subtype name. With no active network, both give null.
                return key.equals("netn") ? info.getTypeName() : info.getSubtypeName();
            }
            case "cr":
                return Locale.getDefault().getCountry();
            case "bundle":
                return context.getPackageName();
            case "d": {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // Logical density printed by Float.toString, for example "2.0".
                return Float.toString(metrics.density);
            }
            case "screen":
                // Joins DisplayUtils' static width and height as they stand when asked, for
                // example "1080x1920".
                return DisplayUtils.screenWidth + "x" + DisplayUtils.screenHeight;
            case "ai":
            case "deviceid":
                // Both keys give the raw Android ID. ai5 below hashes the same value.
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case "ai5":
                return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            case "uuid":
                return getUuid();
            case "advid":
                return new GetPlayData().getAdvertiserID();
            case "appv":
                try {
                    // versionName of the app's own package. A failed lookup gives null.
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Made once and kept in the SDK's preferences, so it stays the same across launches.
     */
    private static synchronized String getUuid() {
        // The read-then-write runs under the class lock, so two first calls through this method
        // cannot store different ids.
        SharedPrefHelper prefs = SharedPrefHelper.getSharedPrefHelper();
        String uuid = prefs.getPrefs("uuid", null);
        if (StringUtils.isNullOrEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.add("uuid", uuid);
        }
        return uuid;
    }

    private static String md5(String value) {
        if (value == null) return null;
        try {
            // getBytes uses the platform's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lowercase hex digits, so the 16-byte digest gives
                // 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

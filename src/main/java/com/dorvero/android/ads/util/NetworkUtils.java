package com.dorvero.android.ads.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Formatter;

/**
 * Connection state, unit conversion and log helpers of the SDK.
 */
public final class NetworkUtils {

    /** Connection types as getConnectionType returns them. */
    public static final String CONNECTION_NONE = "0";
    public static final String CONNECTION_WIFI = "1";
    public static final String CONNECTION_MOBILE = "2";

    private static final int LOG_CHUNK = 4000;

    private static NetworkInfo activeNetwork;

    private NetworkUtils() {
    }

    /**
     * Reads the active network, which checkConnectivity and getConnectionType then report on.
     */
    public static void prepareNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            activeNetwork = null;
        }
    }

    public static boolean checkConnectivity(Context context) {
        prepareNetwork(context);
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * @return CONNECTION_WIFI, CONNECTION_MOBILE or CONNECTION_NONE
     */
    public static String getConnectionType(Context context) {
        if (!checkConnectivity(context)) {
            return CONNECTION_NONE;
        }
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? CONNECTION_WIFI
                : CONNECTION_MOBILE;
    }

    public static int convertDpToPixel(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The int array of the named declare-styleable of the app, empty when there is none.
     */
    public static int[] getStyleableAttributes(String name, Context context) {
        try {
            Class<?> styleable = Class.forName(context.getPackageName() + ".R$styleable");
            return (int[]) styleable.getField(name).get(null);
        } catch (Exception e) {
            return new int[0];
        }
    }

    /**
     * Logs text longer than one log line holds in pieces.
     */
    public static void printLongLog(String text) {
        for (int start = 0; start < text.length(); start += LOG_CHUNK) {
            Log.d("vmax", text.substring(start, Math.min(text.length(), start + LOG_CHUNK)));
        }
    }

    /**
     * Formats milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatTime(int timeMs, StringBuilder formatBuilder, Formatter formatter) {
        int totalSeconds = Math.max(0, timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%d:%02d", minutes, seconds).toString();
    }
}

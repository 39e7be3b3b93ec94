/*
 * Static helpers shared by the lottery screens: a network-state check, a device ID lookup, input
 * checks for mobile numbers and email addresses, resource lookup by name, and month and
 * day-ordinal formatting for date display. The by-name resource lookup is how every activity and
 * adapter here finds its layouts, views and drawables.
 */
package com.nordedex.lottery;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LotteryUtils {
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns true as soon as any network reports the CONNECTED state, walking getAllNetworks on
     * Lollipop and later and getAllNetworkInfo before that; this reflects a connected link, not
     * proven internet reachability.
     */
    public static boolean isConnectingToInternet(Context mContext) {
        boolean isNetworkAvailable = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivityManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    isNetworkAvailable = true;
                    break;
                }
            }
        } else {
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                            isNetworkAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        return isNetworkAvailable;
    }

    /**
     * Returns the device identifier reported by TelephonyManager, which needs the phone-state
     * permission.
     */
    public static String getUniquePsuedoID(Context c) {
        TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        return device_id;
    }

    /**
     * When isStrt is true, the first four characters are dropped before checking, so a
     * 14-character input keeps its last 10, while an input shorter than four makes substring
     * throw. The remaining text is valid only at exactly 10 characters starting with 7, 8 or 9.
     */
    public static boolean validateEnterMobileNumber(String strMobileNumber, boolean isStrt) {
        boolean isValidMobile = false;

        if (isStrt) {
            strMobileNumber = strMobileNumber.substring(4, strMobileNumber.length());
        }

        if (strMobileNumber.length() > 0) {
            if (strMobileNumber.length() == 10 && (strMobileNumber.startsWith("7") || strMobileNumber.startsWith("8")
                    || strMobileNumber.startsWith("9"))) {
                isValidMobile = true;
            }
        }
        return isValidMobile;
    }

    /**
     * Empty input returns false without matching. Otherwise the whole string must match: a local
     * part of letters, digits, _, - or +, optionally in dotted groups, then @, then dotted domain
     * labels ending in a label of at least two letters.
     */
    public static boolean isValidEmail(String email) {
        boolean isValid = false;

        if (email.length() > 0) {
            String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                    + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern;
            Matcher matcher;
            pattern = Pattern.compile(EMAIL_PATTERN);
            matcher = pattern.matcher(email);
            isValid = matcher.matches();
        }
        return isValid;
    }

    /**
     * Looks up a resource ID by name and type in this app's own package, returning 0 when the name
     * is not found or the lookup throws.
     */
    public static int getResId(Context c, String name, String type) {
        int id = 0;
        try {
            id = c.getResources().getIdentifier(name, type, c.getPackageName());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return id;
    }

    /**
     * Maps the two-digit strings "01" to "12" to three-letter month names, so "07" gives "Jul";
     * any other value gives an empty string.
     */
    public static String getMonthName(String month) {

        String strMonthName = "";
        switch (month) {
            case "01":
                strMonthName = "Jan";
                break;
            case "02":
                strMonthName = "Feb";
                break;
            case "03":
                strMonthName = "Mar";
                break;
            case "04":
                strMonthName = "Apr";
                break;
            case "05":
                strMonthName = "May";
                break;
            case "06":
                strMonthName = "Jun";
                break;
            case "07":
                strMonthName = "Jul";
                break;
            case "08":
                strMonthName = "Aug";
                break;
            case "09":
                strMonthName = "Sep";
                break;
            case "10":
                strMonthName = "Oct";
                break;
            case "11":
                strMonthName = "Nov";
                break;
            case "12":
                strMonthName = "Dec";
                break;
        }
        return strMonthName;
    }

    /**
     * Appends an English ordinal suffix by exact string match: "1", "21" and "31" take st, "2" and
     * "22" take nd, "3" and "23" take rd, and all others take th, so "12" gives "12th". A
     * zero-padded "03" does not match "3" and falls to the default.
     */
    public static String getDateOrdinal(String date) {

        String strDateOrdinal = "";
        switch (date) {
            case "1":
            case "21":
            case "31":
                strDateOrdinal = date + "st";
                break;

            case "22":
            case "2":
                strDateOrdinal = date + "nd";
                break;

            case "3":
            case "23":
                strDateOrdinal = date + "rd";
                break;

            default:
                strDateOrdinal = date + "th";
        }
        return strDateOrdinal;
    }
}

package in.co.cc.nsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Telephony and URL helpers.
 */
public class NetworkUtil {

	/**
	 * The network operator as {mcc, mnc} (e.g. "40445" gives {404, 45}), or null without one.
	 */
	public static int[] getMCCMNC(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getNetworkOperator();
		if (operator == null || operator.length() < 4) {
			return null;
		}
		try {
			return new int[] { Integer.parseInt(operator.substring(0, 3)), Integer.parseInt(operator.substring(3)) };
		} catch (NumberFormatException e) {
			NLog.e("Unreadable network operator " + operator);
			return null;
		}
	}

	/** The subscriber id, or null when the app may not read it. */
	public static String getIMSI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null ? null : tm.getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** url with params appended as an encoded query string. */
	public static String getUrlWithParams(String url, HashMap<String, String> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		Uri.Builder builder = Uri.parse(url).buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().toString();
	}
}

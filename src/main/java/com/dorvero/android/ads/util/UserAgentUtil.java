/*
 * Supplies the WebView default user-agent string, kept in a static field after the first lookup,
 * and a header map carrying it.
 */
package com.dorvero.android.ads.util;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class UserAgentUtil {

	private static final String	TAG			= UserAgentUtil.class.getSimpleName();
	private static String		userAgent	= null;

	public static String getUserAgent(Context context) {

		// Only the first call builds a WebView to read the string.
		if (userAgent == null) {
			WebView webview = new WebView(context);
			userAgent = webview.getSettings().getUserAgentString();
		}

		return userAgent;
	}

	public static Map<String, String> getHeaders(Context context) {

		Map<String, String> headers = new HashMap<String, String>();
		// A null context or any failure leaves the map empty.
		if (context != null) {

			try {
				headers.put("User-Agent", getUserAgent(context));
			} catch (Exception e) {

			}
		}

		return headers;
	}
}

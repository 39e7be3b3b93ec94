package in.co.cc.nsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps the secret and access token that MoiWebViewActivity appends to the reward page's URL.
 */
public class SecureUtil {

	/** URL-safe Base64 of value; null stays null. */
	public static String encrypt(String value) {
		if (value == null) {
			return null;
		}
		return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
	}
}

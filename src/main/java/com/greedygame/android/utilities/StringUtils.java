/*
 * String helpers for null or empty checks, capitalizing, hex MD5 hashing, and date and millisecond
 * timestamp strings used in log file names.
 */
package com.greedygame.android.utilities;

import com.greedygame.android.logger.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

	public static boolean isNullOrEmpty(String string) {
		return (string == null || string.isEmpty()) ? true : false;
	}

	/**
	 * Only the first character is changed: "hELLO" becomes "HELLO", and null or "" gives "".
	 */
	public static synchronized String capitalize(final String line) {
		if (isNullOrEmpty(line))
			return "";
		return Character.toUpperCase(line.charAt(0)) + line.substring(1);
	}

	public static String getMd5Hash(String stringToHash) {
		if (stringToHash == null) {
			Logger.getLogger().e(
					"[14.4.0] Cannot convert null input to MD5");
			return null;
		}
		String result = null;
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Logger.getLogger().e("[14.4.1] MD5 algo not found", e);
			return result;
		}

		// getBytes uses the platform default charset, so the hash of non-ASCII text depends on it.
		byte[] md5Bytes = md5.digest(stringToHash.getBytes());

		BigInteger bigInt = new BigInteger(1, md5Bytes);
		String md5Hash = bigInt.toString(16);
		// BigInteger.toString drops leading zeros, so a digest whose first byte is 0x0F yields 31
		// digits and is padded back to 32.
		while (md5Hash.length() < 32) {
			md5Hash = "0" + md5Hash;
		}
		result = md5Hash;
		return result;
	}

	public static String getSimpleDate() {
		// Formats the current day in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getEpoch() {
		return "" + System.currentTimeMillis();
	}

}

/*
 * Stand-in for Google Play services (auth): OAuth tokens for a signed-in account. No account is
 * ever signed in here.
 */
package com.google.android.gms.auth;

import android.content.Context;

public class GoogleAuthUtil {

	public static String getToken(Context context, String accountName, String scope) throws java.io.IOException, GoogleAuthException {
		throw new GoogleAuthException("Not signed in: " + accountName);
	}
}

/*
 * Stand-in for the Facebook SDK's AccessToken: the logged-in player's token and the permissions
 * granted and declined with it. Nobody logs in here, so there is never a current token.
 */
package com.facebook;

import java.util.Set;

public class AccessToken {

	private String token;
	private Set<String> permissions;
	private Set<String> declinedPermissions;

	public static AccessToken getCurrentAccessToken() {
		return null;
	}

	public String getToken() {
		return token;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	public Set<String> getDeclinedPermissions() {
		return declinedPermissions;
	}
}

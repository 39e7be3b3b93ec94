/*
 * Stand-in for Google Play services (common.api): an OAuth scope asked of the player.
 */
package com.google.android.gms.common.api;

public class Scope {
	private final String mScopeUri;

	public Scope(String scopeUri) {
		mScopeUri = scopeUri;
	}
}

/*
 * Stand-in for Google Play services' API client: no Play services are on this device, so the
 * client never connects.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {

	public boolean isConnected() {
		return false;
	}
}

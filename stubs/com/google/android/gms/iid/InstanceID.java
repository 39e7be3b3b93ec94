/*
 * Stand-in for Google Play services (iid): push registration tokens. No push service is reachable
 * here, so none is issued.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {

	private static InstanceID sInstance;

	public static synchronized InstanceID getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new InstanceID();
		}
		return sInstance;
	}

	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		throw new IOException("SERVICE_NOT_AVAILABLE");
	}
}

/*
 * Stand-in for Firebase Dynamic Links: reads the deep link from the intent the app was opened with
 * (its data URI; none gives a null result, as when the app was not opened from a link) and builds
 * new links.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class FirebaseDynamicLinks {

	private static final FirebaseDynamicLinks sInstance = new FirebaseDynamicLinks();

	public static FirebaseDynamicLinks getInstance() {
		return sInstance;
	}

	public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
		if (intent == null || intent.getData() == null) {
			return Task.forResult(null);
		}
		return Task.forResult(new PendingDynamicLinkData(intent.getData()));
	}

	public DynamicLink.Builder createDynamicLink() {
		return new DynamicLink.Builder();
	}
}

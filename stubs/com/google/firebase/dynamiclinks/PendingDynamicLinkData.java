/*
 * Stand-in for Firebase Dynamic Links: the deep link the app was opened with.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
	private final Uri mLink;

	public PendingDynamicLinkData(Uri link) {
		mLink = link;
	}

	public Uri getLink() {
		return mLink;
	}
}

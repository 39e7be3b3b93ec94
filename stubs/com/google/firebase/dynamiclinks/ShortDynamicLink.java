/*
 * Stand-in for Firebase Dynamic Links: a shortened link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class ShortDynamicLink {
	private final Uri mShortLink;

	public ShortDynamicLink(Uri shortLink) {
		mShortLink = shortLink;
	}

	public Uri getShortLink() {
		return mShortLink;
	}
}

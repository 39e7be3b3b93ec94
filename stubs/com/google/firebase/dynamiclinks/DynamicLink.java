/*
 * Stand-in for Firebase Dynamic Links: builds a link; no link-shortening service is reachable here,
 * so shortening fails.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class DynamicLink {

	public static class Builder {
		private Uri mLongLink;

		public Builder setLongLink(Uri longLink) {
			mLongLink = longLink;
			return this;
		}

		public Task<ShortDynamicLink> buildShortDynamicLink() {
			return Task.forException(new IOException("No link service to shorten " + mLongLink));
		}
	}
}

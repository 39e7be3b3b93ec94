/*
 * Stand-in for the Facebook SDK (share): a link to share, with its title and description.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * The title and description are kept but never returned; Facebook's class has getters for them.
 */
public class ShareLinkContent {
	private final String mContentTitle;
	private final String mContentDescription;
	private final Uri mContentUrl;

	private ShareLinkContent(Builder builder) {
		mContentTitle = builder.mContentTitle;
		mContentDescription = builder.mContentDescription;
		mContentUrl = builder.mContentUrl;
	}

	public Uri getContentUrl() {
		return mContentUrl;
	}

	public static class Builder {
		private String mContentTitle;
		private String mContentDescription;
		private Uri mContentUrl;

		public Builder setContentTitle(String title) {
			mContentTitle = title;
			return this;
		}

		public Builder setContentDescription(String description) {
			mContentDescription = description;
			return this;
		}

		public Builder setContentUrl(Uri url) {
			mContentUrl = url;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(this);
		}
	}
}

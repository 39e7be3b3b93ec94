/*
 * Stand-in for the Facebook SDK (share): an app invite: the app link and its preview image.
 */
package com.facebook.share.model;

public class AppInviteContent {
	private final String mApplinkUrl;
	private final String mPreviewImageUrl;

	private AppInviteContent(Builder builder) {
		mApplinkUrl = builder.mApplinkUrl;
		mPreviewImageUrl = builder.mPreviewImageUrl;
	}

	public static class Builder {
		private String mApplinkUrl;
		private String mPreviewImageUrl;

		public Builder setApplinkUrl(String url) {
			mApplinkUrl = url;
			return this;
		}

		public Builder setPreviewImageUrl(String url) {
			mPreviewImageUrl = url;
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(this);
		}
	}
}

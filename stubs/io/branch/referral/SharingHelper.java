/*
 * Stand-in for the Branch deep-link SDK: the share targets a share sheet can put first.
 */
package io.branch.referral;

public class SharingHelper {
	public enum SHARE_WITH {
		FACEBOOK, TWITTER, MESSAGE, EMAIL, FLICKR, GOOGLE_DOC, WHATS_APP
	}
}

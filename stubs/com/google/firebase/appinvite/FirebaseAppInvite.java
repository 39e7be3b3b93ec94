/*
 * Stand-in for Firebase App Invites: the invitation a deep link carries, read from its
 * "invitation_id" query parameter; none without it.
 */
package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class FirebaseAppInvite {
	private final String mInvitationId;

	private FirebaseAppInvite(String invitationId) {
		mInvitationId = invitationId;
	}

	public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
		if (data == null || data.getLink() == null || data.getLink().getQueryParameter("invitation_id") == null) {
			return null;
		}
		return new FirebaseAppInvite(data.getLink().getQueryParameter("invitation_id"));
	}

	public String getInvitationId() {
		return mInvitationId;
	}
}

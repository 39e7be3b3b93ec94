/*
 * Stand-in for the Facebook SDK (share): the invite dialog needs the Facebook app, which is not
 * here, so it can't show.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

	public static boolean canShow() {
		return false;
	}

	public static void show(Activity activity, AppInviteContent content) {
		throw new IllegalStateException("App invites need the Facebook app");
	}
}

/*
 * Stand-in for the Facebook SDK's ShareDialog: sharing needs the Facebook app or a logged-in
 * player, neither of which is here, so every share ends at once in the callback's onError.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}

	public void show(ShareLinkContent content) {
		if (callback != null) {
			callback.onError(new FacebookException("Sharing " + content.getContentUrl() + " needs the Facebook app"));
		}
	}
}

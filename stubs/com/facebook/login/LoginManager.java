/*
 * Stand-in for the Facebook SDK's LoginManager. A login needs the Facebook app or its login page,
 * neither of which is here: every login ends at once in the registered callback's onError, and
 * nobody is logged in, so logging out has nothing to clear.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

	private static LoginManager instance;
	private FacebookCallback<LoginResult> callback;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn();
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn();
	}

	private void logIn() {
		if (callback != null) {
			callback.onError(new FacebookException("Facebook login is not available"));
		}
	}

	public void logOut() {
	}
}

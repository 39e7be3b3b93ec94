/*
 * Stand-in for the Play Games sample's BaseGameActivity: an Activity with the sign-in calls. No
 * Play Games service is reached, so the player is never signed in and every sign-in attempt
 * ends in onSignInFailed.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient apiClient;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void beginUserInitiatedSignIn() {
		onSignInFailed();
	}

	public boolean isSignedIn() {
		return false;
	}

	public void signOut() {
	}

	/** The games client; it never connects. */
	public GoogleApiClient getApiClient() {
		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(this).build();
		}
		return apiClient;
	}
}

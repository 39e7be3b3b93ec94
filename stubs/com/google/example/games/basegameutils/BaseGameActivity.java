/*
 * Stand-in for the Play Games sample's BaseGameActivity: an Activity with the sign-in calls. No
 * Play Games service is reached; a sign-in the player starts signs in the device's one player at
 * once (onSignInSucceeded), whose games client then counts as connected until signOut.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient apiClient;
	private boolean signedIn;

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public void beginUserInitiatedSignIn() {
		signedIn = true;
		onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signOut() {
		signedIn = false;
	}

	/** The games client; connected while the player is signed in. */
	public GoogleApiClient getApiClient() {
		if (apiClient == null) {
			apiClient = new GoogleApiClient(new ArrayList<GoogleApiClient.OnConnectionFailedListener>()) {
				@Override
				public boolean isConnected() {
					return signedIn;
				}
			};
		}
		return apiClient;
	}
}

/*
 * Holds one GameHelper made by init and forwards lifecycle, activity-result, sign-in and sign-out
 * calls to it. Each call is skipped with a logged error until init has run. Token checks go to the
 * Google login manager only while the helper reports a signed-in player. Otherwise the observer is
 * told at once that the token is not valid, with a null user.
 */
package in.co.cc.nsdk.social.google;

import android.app.Activity;
import android.content.Intent;

import in.co.cc.nsdk.social.NativeGoogleLoginManager;
import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;

/**
 * The facade's Google Play Games sign-in (NAZARASDK.Social.Native.GoogleGame) over one GameHelper.
 */
public class BaseGameManager {

	private static BaseGameManager sInstance;

	private GameHelper mHelper;

	public static synchronized BaseGameManager getInstance() {
		if (sInstance == null) {
			sInstance = new BaseGameManager();
		}
		return sInstance;
	}

	public void init(Activity activity, ArrayList<String> scopes, GameHelper.GameHelperListener listener) {
		// Calling init again replaces the helper without stopping or disconnecting the old one.
		mHelper = new GameHelper(activity, scopes, listener);
	}

	private boolean ready() {
		if (mHelper == null) {
			NLog.e("BaseGameManager not initialised");
			return false;
		}
		return true;
	}

	public void onStart() {
		if (ready()) {
			mHelper.onStart();
		}
	}

	public void onStop() {
		if (ready()) {
			mHelper.onStop();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (ready()) {
			mHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void beginUserInitiatedSignIn() {
		if (ready()) {
			mHelper.beginUserInitiatedSignIn();
		}
	}

	/**
	 * Through the helper this only disconnects its client and clears its signed-in flag.
	 */
	public void revokeGplusAccess() {
		if (ready()) {
			mHelper.signOut();
		}
	}

	/** Only a signed-in player has a token to check; the Google token itself comes from Google sign-in. */
	public void isAccessTokenValid(NativeGoogleLoginManager.TokenValidObserver observer) {
		if (mHelper != null && mHelper.isSignedIn()) {
			NativeGoogleLoginManager.getInstance().isAccessTokenValid(observer);
		} else {
			observer.onValidityConfirm(false, null, "Not signed in");
		}
	}
}

package in.co.cc.nsdk.social.google2;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.network.observers.GoogleTokenValidObserver;
import in.co.cc.nsdk.social.GoogleUser;

/**
 * Google single sign-on for the game's server (server client id, secret and redirect URI): the
 * player signs in through a GoogleApiClient, and the listener hears the user or the error.
 * Tokens are checked by the SDK's backend.
 */
public class NativeGoogleLoginManagerSSO implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface SingleSignOnListener {
		void onSignIn(boolean isSuccess, GoogleUser googleUser, String errorMessage);
	}

	private static NativeGoogleLoginManagerSSO sInstance;

	private FragmentActivity mActivity;
	private GoogleApiClient mClient;
	private SingleSignOnListener mListener;
	private GoogleUser mUser;

	public static synchronized NativeGoogleLoginManagerSSO getInstance() {
		if (sInstance == null) {
			sInstance = new NativeGoogleLoginManagerSSO();
		}
		return sInstance;
	}

	public void onCreate(FragmentActivity activity, String serverClientId, String serverSecret, String redirectUri,
			SingleSignOnListener listener) {
		mActivity = activity;
		mListener = listener;
		mClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addScope(new Scope("profile")).addScope(new Scope("email")).build();
	}

	public void signIn() {
		if (mClient == null) {
			report(false, "NativeGoogleLoginManagerSSO.onCreate was not called");
		} else if (!mClient.isConnecting()) {
			mClient.connect();
		}
	}

	public void signOut() {
		mUser = null;
		if (mClient != null) {
			mClient.disconnect();
		}
	}

	public void revokeAccess() {
		signOut();
	}

	/** The sign-in screen (request code 2021) returned: connect again to pick up its account. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == FragmentActivity.RESULT_OK) {
			signIn();
		} else {
			report(false, "Sign-in cancelled");
		}
	}

	public void isAccessTokenValid(String accessToken, GoogleTokenValidObserver observer) {
		ApiManager.getsInstance(mActivity).isValidGoogleToken(accessToken, observer);
	}

	@Override
	public void onConnected(android.os.Bundle connectionHint) {
		report(true, null);
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		report(false, "Google sign-in failed: " + result);
	}

	private void report(boolean success, String error) {
		if (mListener != null) {
			mListener.onSignIn(success, success ? mUser : null, error);
		}
	}
}

/*
 * onCreate builds a GoogleApiClient with the Plus API and the profile and email scopes, and signIn
 * connects it. A connection failure that has a resolution opens Google's screen, and its result
 * comes back through onActivityResult, which connects again. On connection the current Plus person
 * and the account name become a GoogleUser reported to the listener. Token checks go to the API
 * manager with the activity from onCreate as context.
 */
package in.co.cc.nsdk.social.google2;

import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import in.co.cc.nsdk.constants.NordedexConstants;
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
	/**
	 * Replaced by each onCreate; report drops results while it is null.
	 */
	private SingleSignOnListener mListener;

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
		mClient = new GoogleApiClient.Builder(activity).addApi(Plus.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addScope(new Scope("profile")).addScope(new Scope("email")).build();
	}

	public void signIn() {
		if (mClient == null) {
			// Calling signIn before onCreate reports a failure instead of throwing; a call during
			// a connect in progress does nothing.
			report(false, null, "NativeGoogleLoginManagerSSO.onCreate was not called");
		} else if (!mClient.isConnecting()) {
			mClient.connect();
		}
	}

	public void signOut() {
		if (mClient != null) {
			mClient.disconnect();
		}
	}

	/**
	 * Does the same as signOut: it only disconnects the client.
	 */
	public void revokeAccess() {
		signOut();
	}

	/** The sign-in screen (request code 2021) returned: connect again to pick up its account. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK is reported as a cancelled sign-in; the request code is
		// not checked.
		if (resultCode == FragmentActivity.RESULT_OK) {
			signIn();
		} else {
			report(false, null, "Sign-in cancelled");
		}
	}

	public void isAccessTokenValid(String accessToken, GoogleTokenValidObserver observer) {
		// The activity from onCreate is the context, so this expects onCreate to have run.
		ApiManager.getsInstance(mActivity).isValidGoogleToken(accessToken, observer);
	}

	@Override
	public void onConnected(android.os.Bundle connectionHint) {
		// A missing Plus profile is reported as failure; the email comes from the account name,
		// not from the Person.
		Person person = Plus.PeopleApi.getCurrentPerson(mClient);
		if (person == null) {
			report(false, null, "No Google profile");
			return;
		}
		GoogleUser user = new GoogleUser();
		user.sub = person.getId();
		user.name = person.getDisplayName();
		user.picture = person.getImage() == null ? null : person.getImage().getUrl();
		user.email = Plus.AccountApi.getAccountName(mClient);
		report(true, user, null);
	}

	/**
	 * A suspension is ignored, so the listener only hears from a connect or a failure.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (result.hasResolution()) {
			try {
				// Unlike GameHelper, a resolution is tried on every failure that has one, not only
				// on player-started attempts.
				result.startResolutionForResult(mActivity, NordedexConstants.ActivityRequestCode.RC_GET_AUTH_CODE_SSO);
				return;
			} catch (IntentSender.SendIntentException e) {
				// fall through and report the failure
			}
		}
		// The failure message includes the ConnectionResult's string form.
		report(false, null, "Google sign-in failed: " + result);
	}

	private void report(boolean success, GoogleUser user, String error) {
		if (mListener != null) {
			mListener.onSignIn(success, user, error);
		}
	}
}

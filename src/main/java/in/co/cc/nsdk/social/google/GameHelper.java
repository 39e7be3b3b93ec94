/*
 * Tracks whether the Play Games client is connected, and whether the player asked for the current
 * sign-in, which decides if a failed connection may open Google's resolution screen. Automatic
 * connects from onStart that fail just tell the listener. A player-started attempt that fails with
 * a resolution launches it instead. onActivityResult then reconnects, or reports failure when the
 * screen did not return OK.
 */
package in.co.cc.nsdk.social.google;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;

import in.co.cc.nsdk.constants.NordedexConstants;

import java.util.ArrayList;

/**
 * Google Play Games sign-in: a GoogleApiClient with the requested scopes, connected on start and
 * on the player's request; the listener hears whether the sign-in succeeded.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient mClient;
	private final GameHelperListener mListener;
	private final Activity mActivity;
	private boolean mSignedIn;
	/**
	 * Set by beginUserInitiatedSignIn and cleared on every connect and every failure, so each
	 * player request can launch at most one resolution screen.
	 */
	private boolean mUserInitiated;

	public GameHelper(Activity activity, ArrayList<String> scopes, GameHelperListener listener) {
		mListener = listener;
		mActivity = activity;
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Games.API);
		if (scopes != null) {
			for (String scope : scopes) {
				builder.addScope(new Scope(scope));
			}
		}
		mClient = builder.build();
	}

	public void onStart() {
		mClient.connect();
	}

	public void onStop() {
		mClient.disconnect();
	}

	public void beginUserInitiatedSignIn() {
		mUserInitiated = true;
		// Skips connect while one is already in progress; the flag set above then applies to that
		// attempt's outcome.
		if (!mClient.isConnecting()) {
			mClient.connect();
		}
	}

	/** The sign-in resolution screens (request codes 9001-9003) returned: try connecting again. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code other than RESULT_OK, including a cancelled screen, reports failure; the
		// request code is not looked at.
		if (resultCode == Activity.RESULT_OK) {
			mClient.connect();
		} else if (mListener != null) {
			mListener.onSignInFailed();
		}
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	public void signOut() {
		mSignedIn = false;
		mClient.disconnect();
	}

	@Override
	public void onConnected(android.os.Bundle connectionHint) {
		mSignedIn = true;
		mUserInitiated = false;
		if (mListener != null) {
			mListener.onSignInSucceeded();
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects at once after a suspension, and mSignedIn stays true meanwhile.
		mClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		mSignedIn = false;
		if (mUserInitiated && result.hasResolution()) {
			mUserInitiated = false;
			try {
				// Returns without telling the listener; the outcome arrives later through
				// onActivityResult.
				result.startResolutionForResult(mActivity, NordedexConstants.ActivityRequestCode.GP_RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
				// fall through and report the failure
			}
		}
		mUserInitiated = false;
		if (mListener != null) {
			mListener.onSignInFailed();
		}
	}
}

package in.co.cc.nsdk.social;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.network.observers.GoogleTokenValidObserver;
import in.co.cc.nsdk.utils.NLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Wraps a GoogleApiClient using the Plus API for native Google sign-in, shared through one lazily
 * created instance. The host activity must call onCreate first, then forward onStart, onStop and
 * onActivityResult. signInWithGplus resolves the stored connection failure. Once connected,
 * getProfileInformation fills a GoogleUser from the Plus profile and starts GetToken to fetch an
 * OAuth token in the background. Results reach the GoogleLoginListener through
 * InternalTokenListener callbacks. isAccessTokenValid reuses the same fetch and then asks
 * ApiManager to verify the token.
 */
public class NativeGoogleLoginManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final String TAG = "MainActivity";
	/**
	 * Request code for the consent activity started from GetToken. onActivityResult matches on it
	 * to retry the token fetch.
	 */
	public static final int RC_RECOVERABLE_ERROR = 9004;
	/**
	 * Created on the first getInstance call. Every caller shares this instance and its listener,
	 * context and client state.
	 */
	private static NativeGoogleLoginManager sInstance;
	// Google client to interact with Google API
	private GoogleApiClient mGoogleApiClient;
	/**
	 * True while a sign-in resolution activity is open. While it is set, new connection failures
	 * are neither stored nor resolved, and onActivityResult clears it.
	 */
	private boolean mIntentInProgress;

	/**
	 * Set when the user asks to sign in. A connection failure that has a resolution is then
	 * resolved immediately instead of only being stored.
	 */
	private boolean mSignInClicked;
	private ArrayList<String> mScopes;
	/**
	 * Last connection failure that has a resolution, consumed by resolveSignInError.
	 */
	private ConnectionResult mConnectionResult;

	private GoogleUser mUserInfo;
	private Activity mContext;
	private GoogleLoginListener mListener;
	/**
	 * Listener saved before the consent activity starts, so onActivityResult can resume the fetch
	 * with it.
	 */
	private InternalTokenListener mSavedListener;
	/* Profile pic image size in pixels */
	private static final int PROFILE_PIC_SIZE = 400;

	public static NativeGoogleLoginManager getInstance() {
		if (sInstance == null) {
			sInstance = new NativeGoogleLoginManager();
		}
		return sInstance;
	}

	/**
	 * Each call replaces the context, scopes, listener and client. Scopes are added to the client
	 * only when the list holds at least two entries, while GetToken uses every entry, including a
	 * single one.
	 */
	public void onCreate(Activity a, ArrayList<String> scopes, GoogleLoginListener l) {
		NLog.d("NativeGoogleLoginManager onCreate() called with: " + "a = [" + a + "], scopes = [" + scopes + "], listener = [" + l + "]");
		mContext = a;
		mScopes = scopes;
		mListener = l;
		final GoogleApiClient.Builder builder = new GoogleApiClient.Builder(a).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Plus.API);
		if (scopes != null && scopes.size() > 1) {
			for (String s : scopes) {
				builder.addScope(new Scope(s));
			}
		}

		mGoogleApiClient = builder.build();
	}

	/**
	 * Connecting triggers either onConnected or onConnectionFailed. If onCreate was never called,
	 * the failure is reported to the listener instead.
	 */
	public void onStart() {
		NLog.d("NativeGoogleLoginManager onStart() called with: ");
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}else{
			informFailure(mListener,"mConnectionResult is null");
		}
	}

	public void onStop() {
		NLog.d("NativeGoogleLoginManager onStop() called with: ");
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}else{
			informFailure(mListener,"mConnectionResult is null");
		}
	}

	/**
	 * A failure without a resolution shows the Play services error dialog and ends the attempt. A
	 * failure with a resolution is stored and resolved now only if the user already asked to sign
	 * in.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		NLog.d("NativeGoogleLoginManager onConnectionFailed() called with: " + "result = [" + result + "] result.hasResolution() " + result.hasResolution() + " mIntentInProgress " + mIntentInProgress
				+ " mSignInClicked " + mSignInClicked);
		if (!result.hasResolution()) {
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), mContext, 0).show();
			informFailure(mListener,"onConnectionFailed");
			return;
		}

		if (!mIntentInProgress) {
			// Store the ConnectionResult for later usage
			mConnectionResult = result;
			if (mSignInClicked) {
				// The user has already clicked 'sign-in' so we attempt to resolve all
				// errors until the user is signed in, or they cancel.
				resolveSignInError();
			}
		}
	}

	/**
	 * A successful connection ends the sign-in request and immediately starts the profile and
	 * token fetch. Its outcome or a dismissal is forwarded to the listener.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		NLog.d("NativeGoogleLoginManager onConnected() called with: " + "arg0 = [" + arg0 + "]");
		mSignInClicked = false;
		getProfileInformation(new InternalTokenListener() {
			@Override
			public void tokenFetchedInternal(boolean success, GoogleUser gUsers, String error) {
				if(mListener != null){
					mListener.onTokenFetched(success,mUserInfo,error);
				}
			}

			@Override
			public void accountSelectionDismissed() {
				if(mListener != null){
					mListener.accountSelectionDismissed();
				}
			}
		});
	}

	/**
	 * Reconnects right away. This assumes onCreate has already built the client.
	 */
	@Override
	public void onConnectionSuspended(int arg0) {
		NLog.d("NativeGoogleLoginManager onConnectionSuspended() called with: " + "arg0 = [" + arg0 + "]");
		mGoogleApiClient.connect();
	}

	/**
	 * Ignored while a connection attempt is running. Otherwise a stored failure is resolved now; a
	 * later failure is resolved on arrival, because mSignInClicked stays set.
	 */
	public void signInWithGplus() {
		NLog.d("NativeGoogleLoginManager signInWithGplus() called with: ");
		if (!mGoogleApiClient.isConnecting()) {
			mSignInClicked = true;
			resolveSignInError();
		}
	}

	/**
	 * Method to resolve any signin errors
	 */
	private void resolveSignInError() {
		NLog.d("NativeGoogleLoginManager resolveSignInError()1 called with: ");
		// With no stored failure, the listener is told sign-in cannot proceed. A stored failure
		// without a resolution does nothing here.
		if (mConnectionResult != null) {
			if (mConnectionResult.hasResolution()) {
				try {
					mIntentInProgress = true;
					// Request code 2019 must match the check in onActivityResult, which clears
					// mIntentInProgress and reconnects.
					mConnectionResult.startResolutionForResult(mContext, 2019);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution cannot be launched, reconnecting produces a fresh failure
					// to work from.
					mIntentInProgress = false;
					mGoogleApiClient.connect();
				}
			}
		}else{
			informFailure(mListener,"mConnectionResult is null");
		}
		NLog.d("NativeGoogleLoginManager resolveSignInError()2" + " mIntentInProgress " + mIntentInProgress);
	}

	/**
	 * Fetching user's information name, email, profile pic
	 */
	public void getProfileInformation(InternalTokenListener l) {
		NLog.d("NativeGoogleLoginManager getProfileInformation() called with: " + "listener = [" + l + "]");
		try {
			if (mGoogleApiClient != null && Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
				// Each call replaces the previous user object, and GetToken writes its token into
				// this new object.
				mUserInfo = new GoogleUser();
				final Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
				if (currentPerson != null) {
					final String personName = currentPerson.getDisplayName();
					mUserInfo.name = personName;
					String personPhotoUrl = currentPerson.getImage().getUrl();
					mUserInfo.picture = personPhotoUrl;
					mUserInfo.sub = currentPerson.getId();
					// Gender is stored as the decimal text of the Plus integer constant, e.g. 0
					// becomes "0".
					mUserInfo.gender = String.valueOf(currentPerson.getGender());
				}
				mUserInfo.email = Plus.AccountApi.getAccountName(mGoogleApiClient);
				// The fetch is asynchronous, so l is called later from onPostExecute, not from
				// this method.
				new GetToken(l).execute();
			} else {
				informFailure(l,"Person information is null");
			}
		} catch (Throwable t) {
			t.printStackTrace();
			informFailure(l,t.getMessage());
		}
	}
	/**
	 * Sends a failure to l according to its runtime type. When l is null or of another type, the
	 * failure goes to mListener instead.
	 */
	private void informFailure(Object l,String reason){
		NLog.d("NativeGoogleLoginManager informFailure() called with: " + "listener = [" + l + "], reason = [" + reason + "]");
		if(l != null){
			if(l instanceof InternalTokenListener){
				((InternalTokenListener) l).tokenFetchedInternal(false,mUserInfo,reason);
			}else if(l instanceof GoogleLoginListener){
				((GoogleLoginListener) l).onTokenFetched(false,this.mUserInfo,reason);
			}else if(mListener != null){
				mListener.onTokenFetched(false,this.mUserInfo,reason);
			}
		}else if(mListener != null){
			mListener.onTokenFetched(false,this.mUserInfo,reason);
		}
	}

	/*
	         * Override the onActivityResult method and here we handle case when
	         * the request is a retry for the
	         * UserRecoverableAuthException.
	         * */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		NLog.d("NativeGoogleLoginManager onActivityResult() called with: " + "requestCode = [" + requestCode + "], responseCode = [" + responseCode + "], intent = [" + intent + "]");
		//Plus requires giving a consent to the plus API
		if (requestCode == RC_RECOVERABLE_ERROR) {
			// After consent is granted, the token fetch reruns with the saved listener. A refusal
			// reports failure with a null user.
			if (responseCode == Activity.RESULT_OK) {
				getProfileInformation(mSavedListener);
			} else if (mSavedListener != null) {
				mSavedListener.tokenFetchedInternal(false, null, "User recoverable exception negative");
			}
		}
		// Result of the resolution started in resolveSignInError. A non-OK result counts as the
		// user dismissing account selection.
		if (requestCode == 2019) {
			if (responseCode != Activity.RESULT_OK) {
				mSignInClicked = false;
				if(mListener != null){
					mListener.accountSelectionDismissed();
				}
			}

			mIntentInProgress = false;

			// Reconnects after every resolution, whether or not it succeeded, unless a connection
			// is already in progress.
			if (!mGoogleApiClient.isConnecting()) {
				mGoogleApiClient.connect();
			}
		}
	}

	/**
	 * Revoking access from google
	 */
	public void revokeGplusAccess() {
		NLog.d("NativeGoogleLoginManager revokeGplusAccess() called with: ");

		// Acts only on a connected client. Errors are logged and never reported to a listener.
		if (mGoogleApiClient != null) {
			try{
				if (mGoogleApiClient.isConnected()) {
					Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
					Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient).setResultCallback(
							new ResultCallback<Status>() {
								@Override
								public void onResult(Status arg0) {
									NLog.d("User access revoked!");
									// Reconnects once revocation completes, so the next connection
									// starts from the cleared account.
									mGoogleApiClient.connect();
								}
							});
				}
			}catch(Throwable t){
				t.printStackTrace();
				NLog.e("revokeGplusAccess error");
			}
		}
	}

	/**
	 * Fetches a fresh token and asks the server to verify it. listener gets the server's verdict
	 * when a non-empty token was fetched, false when the token is empty, and the fetch's own
	 * failure otherwise.
	 */
	public void isAccessTokenValid(final TokenValidObserver listener) {
		NLog.d("NativeGoogleLoginManager isAccessTokenValid() called with: " + "listener = [" + listener + "]");
		getProfileInformation(new InternalTokenListener() {
			@Override
			public void tokenFetchedInternal(boolean success, final GoogleUser gUsers, String error) {
				if (success) {
					if (gUsers != null && !TextUtils.isEmpty(gUsers.mAccessToken)) {
						ApiManager.getsInstance(mContext).isValidGoogleToken(gUsers.mAccessToken, new GoogleTokenValidObserver() {
							@Override
							public void onTokenVerified(boolean success, String message) {
								if (listener != null) {
									listener.onValidityConfirm(success, gUsers, message);
								}
							}
						});
					}else{
						if (listener != null) {
							listener.onValidityConfirm(false, gUsers, error);
						}
					}
				} else {
					if (listener != null) {
						listener.onValidityConfirm(success, gUsers, error);
					}
				}
			}

			@Override
			public void accountSelectionDismissed() {
				if(listener != null){
					listener.accountSelectionDismissed();
				}
			}
		});

	}

	/**
	 * Background task to get the access token from Google
	 */
	private class GetToken extends AsyncTask<Void, Void, String> {
		/**
		 * Receives the outcome on the main thread in onPostExecute. It may instead be saved in
		 * mSavedListener when consent is needed.
		 */
		InternalTokenListener mInternalListener;
		/**
		 * Reason text for a failure found in the background. It stays null for exceptions, so
		 * onPostExecute falls back to "Access token is empty".
		 */
		String mError;
		public GetToken(InternalTokenListener listener) {
			mInternalListener = listener;
		}

		/*
		     * Gets the necessary access token to read information from google
		     * */
		@Override
		protected String doInBackground(Void... params) {
			NLog.d("NativeGoogleLoginManager doInBackground() called ");
			String token = null;

			// This failure is reported by onPostExecute.
			if (mScopes == null || mScopes.size() < 1) {
				mError = "no Scopes defined";
				return null;
			}
			// Scopes are joined with spaces and prefixed, e.g. ["profile", "email"] becomes
			// "oauth2:profile email".
			String scopes = "";
			for (String s : mScopes) {
				scopes += s + " ";
			}
			scopes = "oauth2:" + scopes.trim();
			NLog.d("generated scope " + scopes);
			try {
				token = GoogleAuthUtil.getToken(mContext, Plus.AccountApi.getAccountName(mGoogleApiClient), scopes);
				NLog.d("OKAY!");
			} catch (IOException e) {
				Log.e(TAG, e.toString());
			} catch (UserRecoverableAuthException e) {
				Log.e(TAG, e.toString());
				// Start the retry flow that can give the consent
				Intent recover = e.getIntent();
				// The listener is saved before the consent screen opens, so onActivityResult can
				// resume the fetch once the user answers.
				mSavedListener = mInternalListener;
				NLog.d("NativeGoogleLoginManager mContext.startActivityForResult(recover, RC_RECOVERABLE_ERROR); ");
				mContext.startActivityForResult(recover, RC_RECOVERABLE_ERROR);
				// Cancelling the task means onPostExecute does not run, so no failure is reported
				// while the consent screen is open.
				cancel(true);
			} catch (GoogleAuthException e) {
				Log.e(TAG, e.toString());
			} catch (Throwable t) {
				t.printStackTrace();
			}

			// Every caught exception leaves token null. Only the consent case skips the failure
			// report.
			return token;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			NLog.d("NativeGoogleLoginManager onPostExecute() called with: " + "s = [" + (TextUtils.isEmpty(s) ? s : "[redacted]") + "]");
			// mUserInfo was created in getProfileInformation before this task started, so it is
			// set here before the listener is called.
			mUserInfo.mAccessToken = s;
			if (mInternalListener != null) {
				// Success means a non-empty token. Otherwise the scope error, or the empty-token
				// message, is reported along with the partly filled user.
				if(!TextUtils.isEmpty(s)){
					mInternalListener.tokenFetchedInternal(true, mUserInfo,null);
				}else{
					mInternalListener.tokenFetchedInternal(false, mUserInfo,mError != null ? mError : "Access token is empty");
				}
			}
		}
	}

	/**
	 * Callbacks for isAccessTokenValid callers: the server's validity verdict with the fetched
	 * user, or a dismissed account selection.
	 */
	public interface TokenValidObserver{
		void onValidityConfirm(boolean isValid, GoogleUser gUser,String message);
		void accountSelectionDismissed();
	}
	/**
	 * Internal channel between the token fetch and its callers. It is also the listener type saved
	 * across the consent activity.
	 */
	public interface InternalTokenListener{
		void tokenFetchedInternal(boolean success,GoogleUser gUsers,String error);
		void accountSelectionDismissed();
	}
}

/*
 * Keeps one CallbackManager and one pending login observer for the app. init must run before
 * onActivityResult or share, because both use the manager. The activity hosting the Facebook
 * dialogs must pass its results to onActivityResult for the login and share callbacks to fire.
 * Each login call replaces the stored observer, so only the latest caller hears the outcome. The
 * token and profile getters read the SDK's current state at call time and cache nothing, giving
 * null or an empty set when there is none.
 */
package in.co.cc.nsdk.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.network.observers.FacebookLoginObserver;
import in.co.cc.nsdk.network.observers.FacebookShareObserver;
import in.co.cc.nsdk.social.model.FaceBookUser;
import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Native Facebook login and sharing through the Facebook SDK: the SDK's login and share dialogs
 * answer through callbacks registered with one CallbackManager, which the activity results are
 * handed to. The logged-in player is the SDK's current access token and profile; a login answers
 * its observer with that player, or with no user when it was cancelled or failed. Invitations go
 * through SocialManager's app-invite dialog.
 */
public class NativeFBManager {

	/**
	 * Created lazily by the synchronized getInstance.
	 */
	private static NativeFBManager sInstance;

	private Context mContext;
	private CallbackManager mCallbackManager;
	/**
	 * Set by each login call and never cleared, so any later login result reaching the registered
	 * callback goes to the last observer set.
	 */
	private FacebookLoginObserver mLoginObserver;

	public static synchronized NativeFBManager getInstance() {
		if (sInstance == null) {
			sInstance = new NativeFBManager();
		}
		return sInstance;
	}

	public void init(Context context) {
		mContext = context;
		// Login results reach the callback below only once onActivityResult hands them to this
		// manager.
		mCallbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				// Id and names come from the SDK's current Profile, which can still be null right
				// after login, so they may be null; the token comes from the login result itself.
				FaceBookUser user = new FaceBookUser();
				user.id = getId();
				user.name = getName();
				user.firstName = getFirstName();
				user.lastName = getLastName();
				user.mAccessToken = result.getAccessToken().getToken();
				loginFinished(user);
			}

			@Override
			public void onCancel() {
				// Cancel and error both report a null user, so an observer cannot tell them apart;
				// an error's message only reaches the log.
				loginFinished(null);
			}

			@Override
			public void onError(FacebookException error) {
				NLog.e("Facebook login failed: " + error.getMessage());
				loginFinished(null);
			}
		});
	}

	/**
	 * Does nothing when no login call has set an observer yet.
	 */
	private void loginFinished(FaceBookUser user) {
		if (mLoginObserver != null) {
			mLoginObserver.onUserFetched(user);
		}
	}

	public boolean isLoggedIn() {
		return AccessToken.getCurrentAccessToken() != null;
	}

	/**
	 * The observer is stored before the SDK dialog opens, so the callback registered in init finds
	 * it when the result comes back.
	 */
	public void logInWithReadPermissions(Activity activity, ArrayList<String> permissions, FacebookLoginObserver observer) {
		mLoginObserver = observer;
		LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, ArrayList<String> permissions, FacebookLoginObserver observer) {
		mLoginObserver = observer;
		LoginManager.getInstance().logInWithPublishPermissions(activity, permissions);
	}

	/**
	 * Needed for login and share callbacks to fire; if init never ran, mCallbackManager is null
	 * and this throws NullPointerException.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public void logout() {
		LoginManager.getInstance().logOut();
	}

	public String getAccessToken() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? null : token.getToken();
	}

	/**
	 * Returns an empty set rather than null when no one is logged in; getDeniedPermissions behaves
	 * the same way.
	 */
	public Set<String> getGrantedPermissions() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? Collections.<String>emptySet() : token.getPermissions();
	}

	public Set<String> getDeniedPermissions() {
		AccessToken token = AccessToken.getCurrentAccessToken();
		return token == null ? Collections.<String>emptySet() : token.getDeclinedPermissions();
	}

	public String getId() {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getId();
	}

	/**
	 * Null when the SDK has no current profile, as with the name getters below.
	 */
	public Uri getProfilePictureUri(int width, int height) {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getProfilePictureUri(width, height);
	}

	public String getFirstName() {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getFirstName();
	}

	public String getMiddleName() {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getMiddleName();
	}

	public String getLastName() {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getLastName();
	}

	public String getName() {
		Profile profile = Profile.getCurrentProfile();
		return profile == null ? null : profile.getName();
	}

	public void sendInvitation(Activity activity, String appLinkUrl, String previewImageUrl) {
		// Uses the context saved by init when there is one, else the activity passed in.
		SocialManager.getInstance(mContext != null ? mContext : activity).sendInvitation(activity, appLinkUrl, previewImageUrl);
	}

	/**
	 * Each share makes a new dialog and registers its callback on the shared manager, so the
	 * result also arrives through onActivityResult; with a null observer the outcome is dropped.
	 */
	public void share(Activity activity, String title, String description, String url, final FacebookShareObserver observer) {
		ShareDialog dialog = new ShareDialog(activity);
		dialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onSuccess(Sharer.Result result) {
				if (observer != null) {
					observer.onSuccess(result.getPostId());
				}
			}

			@Override
			public void onCancel() {
				if (observer != null) {
					observer.onCancel();
				}
			}

			@Override
			public void onError(FacebookException error) {
				if (observer != null) {
					observer.onError(error.getMessage());
				}
			}
		});
		// A null url gives link content with no content URL instead of failing in Uri.parse.
		dialog.show(new ShareLinkContent.Builder().setContentTitle(title).setContentDescription(description)
				.setContentUrl(url == null ? null : Uri.parse(url)).build());
	}
}

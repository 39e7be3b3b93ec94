package in.co.cc.nsdk.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.network.observers.FacebookLoginObserver;
import in.co.cc.nsdk.network.observers.FacebookShareObserver;
import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/**
 * Native Facebook login and sharing. They need the Facebook app and its SDK, which this build
 * does not carry: no player is logged in natively, a login is answered with no user, a share
 * with an error. Invitations go through SocialManager's app-invite dialog; the WebView login
 * (NAZARASDK.Social.facebookLogin) is the way to log in with Facebook here.
 */
public class NativeFBManager {

	private static final String UNAVAILABLE = "Native Facebook login unavailable";
	private static NativeFBManager sInstance;

	private Context mContext;

	public static synchronized NativeFBManager getInstance() {
		if (sInstance == null) {
			sInstance = new NativeFBManager();
		}
		return sInstance;
	}

	public void init(Context context) {
		mContext = context;
	}

	public boolean isLoggedIn() {
		return false;
	}

	public void logInWithReadPermissions(Activity activity, ArrayList<String> permissions, FacebookLoginObserver observer) {
		NLog.e(UNAVAILABLE);
		if (observer != null) {
			observer.onUserFetched(null);
		}
	}

	public void logInWithPublishPermissions(Activity activity, ArrayList<String> permissions, FacebookLoginObserver observer) {
		logInWithReadPermissions(activity, permissions, observer);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void logout() {
	}

	public String getAccessToken() {
		return null;
	}

	public Set<String> getGrantedPermissions() {
		return Collections.emptySet();
	}

	public Set<String> getDeniedPermissions() {
		return Collections.emptySet();
	}

	public String getId() {
		return null;
	}

	public Uri getProfilePictureUri(int width, int height) {
		return null;
	}

	public String getFirstName() {
		return null;
	}

	public String getMiddleName() {
		return null;
	}

	public String getLastName() {
		return null;
	}

	public String getName() {
		return null;
	}

	public void sendInvitation(Activity activity, String appLinkUrl, String previewImageUrl) {
		SocialManager.getInstance(mContext != null ? mContext : activity).sendInvitation(activity, appLinkUrl, previewImageUrl);
	}

	public void share(Activity activity, String title, String description, String url, FacebookShareObserver observer) {
		if (observer != null) {
			observer.onError(UNAVAILABLE);
		}
	}
}

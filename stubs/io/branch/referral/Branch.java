/*
 * Stand-in for the Branch deep-link SDK. The link service cannot be reached here: a session opens
 * with no referring link, the player holds no credits, and loading or redeeming rewards fails with
 * a BranchError.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {

	public interface BranchReferralInitListener {
		void onInitFinished(JSONObject referringParams, BranchError error);
	}

	public interface BranchReferralStateChangedListener {
		void onStateChanged(boolean changed, BranchError error);
	}

	public interface BranchLinkCreateListener {
		void onLinkCreate(String url, BranchError error);
	}

	public interface BranchLinkShareListener {
		void onShareLinkDialogLaunched();

		void onShareLinkDialogDismissed();

		void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

		void onChannelSelected(String channelName);
	}

	static final String UNREACHABLE = "Branch service unreachable";
	private static Branch sInstance;

	public static Branch getAutoInstance(Context context) {
		return getInstance();
	}

	public static Branch getInstance(Context context) {
		return getInstance();
	}

	public static synchronized Branch getInstance() {
		if (sInstance == null) {
			sInstance = new Branch();
		}
		return sInstance;
	}

	public void initSession(BranchReferralInitListener listener, Uri data, Activity activity) {
		listener.onInitFinished(new JSONObject(), null);
	}

	public void loadRewards(BranchReferralStateChangedListener listener) {
		listener.onStateChanged(false, new BranchError(UNREACHABLE));
	}

	public int getCredits() {
		return 0;
	}

	public void redeemRewards(int count, BranchReferralStateChangedListener listener) {
		listener.onStateChanged(false, new BranchError(UNREACHABLE));
	}
}

package in.co.cc.nsdk.modules.firebase.referral;

/**
 * Told when a referral link was built (null when it could not be).
 */
public interface BuildLinkObserver {
	void onBuildLinkCompletedResponse(String shortLink);
}

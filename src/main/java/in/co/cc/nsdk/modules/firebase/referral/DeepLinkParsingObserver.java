package in.co.cc.nsdk.modules.firebase.referral;

/**
 * Told when the deep link the app was opened with has been read.
 */
public interface DeepLinkParsingObserver {
	void onDeepLinkParsingCompleted();
}

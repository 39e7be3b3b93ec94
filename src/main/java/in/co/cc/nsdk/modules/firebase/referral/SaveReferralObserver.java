package in.co.cc.nsdk.modules.firebase.referral;

/**
 * Told when a referral was saved.
 */
public interface SaveReferralObserver {
	void onSaveReferralResponse(String response);
}

package in.co.cc.nsdk.modules.firebase.referral;

/**
 * Told when a referral was updated.
 */
public interface UpdateReferralObserver {
	void onUpdateReferralResponse(String response);
}

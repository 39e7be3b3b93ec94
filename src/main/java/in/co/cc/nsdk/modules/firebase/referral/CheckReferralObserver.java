package in.co.cc.nsdk.modules.firebase.referral;

/**
 * Told when the referral check answered.
 */
public interface CheckReferralObserver {
	void onCheckAPIResponse(String response, String referrerCode);
}

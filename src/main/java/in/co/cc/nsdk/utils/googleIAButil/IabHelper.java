package in.co.cc.nsdk.utils.googleIAButil;

/**
 * Google Play in-app billing: the listener types the billing calls answer through (the callbacks
 * are declared by the network.observers.GoogleIAB listeners) and the result codes.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int IABHELPER_ERROR_BASE = -1000;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
	public static final int IABHELPER_NOT_SET_UP = -1011;

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	public interface OnIabSetupFinishedListener {
	}

	public interface OnIabPurchaseFinishedListener {
	}

	public interface QueryInventoryFinishedListener {
	}

	public interface OnConsumeFinishedListener {
	}

	public interface OnConsumeMultiFinishedListener {
	}
}

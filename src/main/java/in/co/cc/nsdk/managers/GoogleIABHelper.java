package in.co.cc.nsdk.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeMultiFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabPurchaseFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabSetupFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.QueryInventoryFinishedListener;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.googleIAButil.IabException;
import in.co.cc.nsdk.utils.googleIAButil.IabHelper;
import in.co.cc.nsdk.utils.googleIAButil.IabResult;
import in.co.cc.nsdk.utils.googleIAButil.Inventory;
import in.co.cc.nsdk.utils.googleIAButil.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play in-app billing (NAZARASDK.Billing.Google), enabled with the app's public key.
 * Every call needs setup first. Setup needs Google Play's billing service, which this build has
 * no client for, so it ends with BILLING_UNAVAILABLE: nothing can be bought, the inventory is
 * never read, and each call answers with the "not set up" result.
 */
public class GoogleIABHelper {

	private static GoogleIABHelper sInstance;

	private String mPublicKey;
	private boolean mDebug;
	private String mDebugTag = "GoogleIABHelper";

	public static synchronized GoogleIABHelper getsInstance() {
		if (sInstance == null) {
			sInstance = new GoogleIABHelper();
		}
		return sInstance;
	}

	public void enable(Context context, String base64PublicKey) {
		mPublicKey = base64PublicKey;
	}

	public void disable() {
		dispose();
		mPublicKey = null;
	}

	public boolean isEnabled() {
		return mPublicKey != null;
	}

	public void setDebugMode(boolean debug) {
		mDebug = debug;
	}

	public void setDebugMode(boolean debug, String tag) {
		mDebug = debug;
		mDebugTag = tag;
	}

	private void log(String msg) {
		if (mDebug) {
			NLog.d(mDebugTag + ": " + msg);
		}
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		IabResult result;
		if (!isEnabled()) {
			result = new IabResult(IabHelper.IABHELPER_NOT_SET_UP, "Google billing not enabled");
		} else {
			result = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device.");
		}
		log("Setup finished: " + result);
		if (listener != null) {
			listener.onIabSetupFinished(result);
		}
	}

	public void dispose() {
		log("Disposing.");
	}

	public boolean subscriptionsSupported() {
		return false;
	}

	private IabResult notSetUp(String operation) {
		log("Illegal state for operation (" + operation + "): IAB helper is not set up.");
		return new IabResult(IabHelper.IABHELPER_NOT_SET_UP, "IAB helper is not set up. Can't perform " + operation);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_INAPP, requestCode, listener, "");
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_INAPP, requestCode, listener, extraData);
	}

	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_SUBS, requestCode, listener, extraData);
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (listener != null) {
			listener.onIabPurchaseFinished(notSetUp("launchPurchaseFlow"), null);
		}
	}

	/** No purchase flow is ever started, so no result belongs to one. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		log("No purchase in progress for request " + requestCode);
		return false;
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		return queryInventory(querySkuDetails, moreSkus, null);
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
			throws IabException {
		throw new IabException(notSetUp("queryInventory"));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		queryInventoryAsync(true, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
		queryInventoryAsync(querySkuDetails, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		IabResult result;
		Inventory inventory = null;
		try {
			inventory = queryInventory(querySkuDetails, moreSkus);
			result = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		} catch (IabException e) {
			result = e.getResult();
		}
		if (listener != null) {
			listener.onQueryInventoryFinished(result, inventory);
		}
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (listener != null) {
			listener.onConsumeFinished(purchase, notSetUp("consume"));
		}
	}

	public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
		List<IabResult> results = new ArrayList<IabResult>();
		for (int i = 0; i < purchases.size(); i++) {
			results.add(notSetUp("consume"));
		}
		if (listener != null) {
			listener.onConsumeMultiFinished(purchases, results);
		}
	}
}

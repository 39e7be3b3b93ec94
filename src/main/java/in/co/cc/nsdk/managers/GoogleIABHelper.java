/*
 * Wraps a single IabHelper per process and forwards the billing calls to it. enable creates the
 * helper from the public key, disable disposes and drops it, and isEnabled reports whether one is
 * held. Among the calls that reach the helper, only startSetup, dispose and handleActivityResult
 * check for it first. The purchase, query, consume and subscription calls use mHelper directly and
 * throw NullPointerException if enable was not called.
 */
package in.co.cc.nsdk.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import comman.services.billing.IabException;
import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.Inventory;
import comman.services.billing.Purchase;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeMultiFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabPurchaseFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabSetupFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.QueryInventoryFinishedListener;
import in.co.cc.nsdk.utils.NLog;

import java.util.List;

/**
 * Google Play in-app billing (NAZARASDK.Billing.Google): enabled with the app's public key, it
 * keeps an IabHelper made with that key and hands it the setup, the purchase flows and their
 * activity results, the inventory queries and the consumption. Setup before enable answers
 * "not enabled"; every other call needs enable and setup first.
 */
public class GoogleIABHelper {

	private static GoogleIABHelper sInstance;

	private IabHelper mHelper;
	/**
	 * Off by default; while false, log writes nothing.
	 */
	private boolean mDebug;
	private String mDebugTag = "GoogleIABHelper";

	public static synchronized GoogleIABHelper getsInstance() {
		if (sInstance == null) {
			sInstance = new GoogleIABHelper();
		}
		return sInstance;
	}

	public void enable(Context context, String base64PublicKey) {
		mHelper = new IabHelper(context, base64PublicKey);
	}

	public void disable() {
		dispose();
		// Clearing the reference is what makes isEnabled false; dispose alone leaves the helper in
		// place.
		mHelper = null;
	}

	public boolean isEnabled() {
		return mHelper != null;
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
		if (isEnabled()) {
			mHelper.startSetup(listener);
		} else {
			log("Setup before enable");
			if (listener != null) {
				// The listener is answered at once with a billing-unavailable IabResult, so a
				// caller waiting for setup still gets a callback. A null listener is simply
				// skipped.
				listener.onIabSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
						"Google billing not enabled"));
			}
		}
	}

	public void dispose() {
		log("Disposing.");
		if (mHelper != null) {
			mHelper.dispose();
		}
	}

	public boolean subscriptionsSupported() {
		return mHelper.subscriptionsSupported();
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		// Defaults to a one-time in-app item with empty extra data.
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_INAPP, requestCode, listener, "");
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) {
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_INAPP, requestCode, listener, extraData);
	}

	public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// Same flow as a one-time purchase, but with the subscription item type.
		launchPurchaseFlow(act, sku, IabHelper.ITEM_TYPE_SUBS, requestCode, listener, extraData);
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		mHelper.launchPurchaseFlow(act, sku, itemType, requestCode, listener, extraData);
	}

	/** True when the result belonged to the purchase flow in progress. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false when billing is not enabled, so the caller goes on to handle the activity
		// result itself.
		return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		// Queries in-app skus only; the subscription sku list is passed as null. The call runs
		// synchronously and reports failures through IabException.
		return queryInventory(querySkuDetails, moreSkus, null);
	}

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
			throws IabException {
		return mHelper.queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		// Defaults to fetching sku details, with no extra skus.
		queryInventoryAsync(true, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
		queryInventoryAsync(querySkuDetails, null, listener);
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		mHelper.queryInventoryAsync(querySkuDetails, moreSkus, listener);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		mHelper.consumeAsync(purchase, listener);
	}

	public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
		mHelper.consumeAsync(purchases, listener);
	}
}

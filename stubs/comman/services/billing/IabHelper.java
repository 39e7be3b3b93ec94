/*
 * Stand-in for the in-app billing helper IabHelper over Google Play billing. It talks to the
 * InAppBillingService stand-in, which takes no payment: a purchase flow ends unpaid (billing
 * unavailable) unless a test marked that sku paid, and then completes at once. The game's
 * AppOnBillingActivity and the platform SDK's GoogleIABHelper both use it.
 */
package comman.services.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public InAppBillingService mService;

	/**
	 * Neither argument is kept here, whereas the library IabHelper stores the public key to verify
	 * each purchase's signature, a check that queryPurchases here skips.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * Setup succeeds at once here with no service binding, whereas the library helper binds to the
	 * Play billing service and reports setup only once it is connected.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mService = new InAppBillingService();
		if (listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
		}
	}

	/** The store here takes subscriptions as it takes items. */
	public boolean subscriptionsSupported() {
		return mService != null;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		launchPurchaseFlow(act, sku, ITEM_TYPE_INAPP, requestCode, listener, extraData);
	}

	/**
	 * The listener is answered before this returns, with no Play purchase screen, whereas the
	 * library helper starts that screen and reports through handleActivityResult. Without setup
	 * the library helper throws IllegalStateException, where this one reports billing unavailable.
	 */
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		IabResult result;
		Purchase purchase = null;
		if (mService == null) {
			result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not set up.");
		} else if (mService.isOwned(sku)) {
			result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned.");
		} else {
			String json = mService.buy(sku, extraData);
			if (json == null) {
				result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Nothing was paid.");
			} else {
				try {
					purchase = new Purchase(itemType, json, "");
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (Exception e) {
					result = new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Bad purchase data.");
				}
			}
		}
		if (listener != null) {
			listener.onIabPurchaseFinished(result, purchase);
		}
	}

	/** The purchase flow finishes without an activity, so no result is ever this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public int queryPurchases(Inventory inv, String itemType) throws Exception {
		Bundle owned = mService.getPurchases(3, null, itemType, null);
		int response = getResponseCodeFromBundle(owned);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return response;
		}
		java.util.ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		java.util.ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		for (int i = 0; i < data.size(); i++) {
			inv.addPurchase(new Purchase(itemType, data.get(i), signatures.get(i)));
		}
		return BILLING_RESPONSE_RESULT_OK;
	}

	/** The owned items; sku details are not read (the store here has none). */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
			throws IabException {
		if (mService == null) {
			throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service not set up."));
		}
		Inventory inv = new Inventory();
		int response;
		try {
			response = queryPurchases(inv, ITEM_TYPE_INAPP);
		} catch (Exception e) {
			response = BILLING_RESPONSE_RESULT_ERROR;
		}
		if (response != BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(new IabResult(response, "Error refreshing inventory (querying owned items)."));
		}
		return inv;
	}

	/**
	 * The query runs on the calling thread here, whereas the library helper queries on a
	 * background thread and calls the listener on the UI thread.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
		Inventory inv = null;
		try {
			inv = queryInventory(querySkuDetails, moreSkus, null);
		} catch (IabException e) {
			result = e.getResult();
		}
		if (listener != null) {
			listener.onQueryInventoryFinished(result, inv);
		}
	}

	public int getResponseCodeFromBundle(Bundle b) {
		Object o = b.get(RESPONSE_CODE);
		if (o == null) {
			return BILLING_RESPONSE_RESULT_OK;
		} else if (o instanceof Integer) {
			return ((Integer) o).intValue();
		} else if (o instanceof Long) {
			return (int) ((Long) o).longValue();
		}
		throw new IllegalArgumentException("Unexpected type for bundle response code: " + o.getClass().getName());
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		IabResult result = consume(purchase);
		if (listener != null) {
			listener.onConsumeFinished(purchase, result);
		}
	}

	public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
		List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase purchase : purchases) {
			results.add(consume(purchase));
		}
		if (listener != null) {
			listener.onConsumeMultiFinished(purchases, results);
		}
	}

	private IabResult consume(Purchase purchase) {
		if (mService != null && mService.consume(purchase.getSku())) {
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
		}
		return new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
	}

	public void dispose() {
		mService = null;
	}
}

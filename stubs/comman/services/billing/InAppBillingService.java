/*
 * Stand-in for Google Play's in-app billing service (IInAppBillingService): a store on this
 * machine that takes no payment. A purchase is paid only when a test's own call to markPaid said
 * so; a paid item stays owned until it is consumed. Owned items carry no signature.
 */
package comman.services.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class InAppBillingService {

	private static final Set<String> paid = new LinkedHashSet<String>();
	private static final Set<String> owned = new LinkedHashSet<String>();

	/** Only for tests: the next purchase of this sku is paid. */
	public static synchronized void markPaid(String sku) {
		paid.add(sku);
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle b = new Bundle();
		ArrayList<String> skus = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		synchronized (InAppBillingService.class) {
			for (String sku : owned) {
				skus.add(sku);
				data.add(orderJson(sku, ""));
				signatures.add("");
			}
		}
		b.putInt(IabHelper.RESPONSE_CODE, IabHelper.BILLING_RESPONSE_RESULT_OK);
		b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return b;
	}

	/** Returns the order JSON of a paid purchase, or null when nothing was paid. */
	synchronized String buy(String sku, String payload) {
		if (!paid.remove(sku)) {
			return null;
		}
		owned.add(sku);
		return orderJson(sku, payload);
	}

	synchronized boolean isOwned(String sku) {
		return owned.contains(sku);
	}

	synchronized boolean consume(String sku) {
		return owned.remove(sku);
	}

	private static String orderJson(String sku, String payload) {
		try {
			return new JSONObject().put("productId", sku).put("purchaseState", 0)
					.put("developerPayload", payload).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

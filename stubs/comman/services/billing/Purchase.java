/*
 * Stand-in for the in-app billing helper's Purchase: one purchase read from its JSON order data
 * (the item type and signature travel with it but are not read here).
 */
package comman.services.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String sku;
	private final String developerPayload;

	public Purchase(String itemType, String json, String sig) throws JSONException {
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}

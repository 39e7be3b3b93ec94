/*
 * Stand-in for the in-app billing helper's Purchase: one purchase as its JSON order data and the
 * signature over it.
 */
package comman.services.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

	private final String itemType;
	private final String originalJson;
	private final String signature;
	private final String sku;
	private final String developerPayload;

	public Purchase(String itemType, String json, String sig) throws JSONException {
		this.itemType = itemType;
		this.originalJson = json;
		this.signature = sig;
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

	String getOriginalJson() {
		return originalJson;
	}

	String getSignature() {
		return signature;
	}
}

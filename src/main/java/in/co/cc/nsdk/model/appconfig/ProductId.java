package in.co.cc.nsdk.model.appconfig;

/** A Google Play product id listed in the app config (handed to the game by Billing.Google.getProductIds). */
public class ProductId {
	public String id;
}

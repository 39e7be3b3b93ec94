package in.co.cc.nsdk.model.appconfig;

import java.util.List;

/** Google in-app purchase settings of the app config. */
public class InAppPurchase {
	public boolean enable;
	public List<ProductId> productIds;
	public String secretKey;
}

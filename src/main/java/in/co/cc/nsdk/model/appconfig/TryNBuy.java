/*
 * Try-and-buy settings. Fields the parsed config omits keep Java defaults: 0 for numbers, false
 * for enable, null for text and messages.
 */
package in.co.cc.nsdk.model.appconfig;

/** Try-and-buy settings of the app config. */
public class TryNBuy {
	public String cmsId;
	public String contentId;
	public boolean enable;
	public long freeNumber;
	public Messages messages;
	public long multiplier;
	public long price;
	public long purchasewindowcount;
	public String sourceEvent;
	public String trailType;
}

/*
 * Holds the dialog texts as plain Strings; any text the config omits stays null.
 */
package in.co.cc.nsdk.model.appconfig;

/** Texts of the try-and-buy dialog. */
public class Messages {
	public String purchaseButton;
	public String purchaseOrAdButtonAd;
	public String purchaseOrAdButtonPurchase;
	public String purchaseOrAdText;
	public String purchaseOrAdTitle;
	public String purchaseText;
	public String purchaseTitle;
}

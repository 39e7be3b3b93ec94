/*
 * Holds the titles, messages and button labels for the two purchase popups: one that offers only a
 * purchase and one that offers a purchase or playing with ads. The full constructor sets all seven
 * texts, and the no-argument constructor fills them with short English defaults.
 */
package in.co.cc.nsdk.trynbuy;

public class CustomText {
    public String onlyPurchaseTitle;
    public String onlyPurchaseText;
    public String onlyPurchaseButton;

    public String purchaseOrAdTitle;
    public String purchaseOrAdText;
    public String purchaseOrAdButtonPurchase;
    public String purchaseOrAdButtonAd;

    public CustomText(String onlyPurchaseTitle, String onlyPurchaseText, String onlyPurchaseButton, String purchaseOrAdTitle, String purchaseOrAdText, String purchaseOrAdButtonPurchase, String purchaseOrAdButtonAd) {
        this.onlyPurchaseTitle = onlyPurchaseTitle;
        this.onlyPurchaseText = onlyPurchaseText;
        this.onlyPurchaseButton = onlyPurchaseButton;
        this.purchaseOrAdTitle = purchaseOrAdTitle;
        this.purchaseOrAdText = purchaseOrAdText;
        this.purchaseOrAdButtonPurchase = purchaseOrAdButtonPurchase;
        this.purchaseOrAdButtonAd = purchaseOrAdButtonAd;
    }

    /**
     * Defaults for when no texts are supplied; both titles and both purchase buttons share the
     * same label.
     */
    public CustomText() {
        onlyPurchaseTitle = "Buy";
        onlyPurchaseText = "Buy the game";
        onlyPurchaseButton = "Buy";
        purchaseOrAdTitle = "Buy";
        purchaseOrAdText = "Buy or continue with ad";
        purchaseOrAdButtonPurchase = "Buy";
        purchaseOrAdButtonAd = "Play with Ad";
    }
}

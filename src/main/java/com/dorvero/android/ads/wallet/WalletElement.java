package com.dorvero.android.ads.wallet;

/**
 * One virtual currency of the app's wallet, credited by rewarded videos.
 */
public class WalletElement {

    /** Name of the currency, as shown in the reward popups. */
    public final String keyName;
    /** Drawable shown in the reward popups; 0 for the default icon. */
    public int iconid = 0;
    private WalletListener walletListener;

    WalletElement(String keyName) {
        this.keyName = keyName;
    }

    public void setCurrencyIcon(int iconId) {
        this.iconid = iconId;
    }

    public void setWalletListener(WalletListener walletListener) {
        this.walletListener = walletListener;
    }

    /**
     * Credits a reward to the app through the listener; a reward of nothing is refused.
     */
    public void awardVirtualCurrency(long amount) {
        if (walletListener == null) {
            return;
        }
        if (amount > 0) {
            walletListener.onUpdateVirtualCurrency(amount);
        } else {
            walletListener.onUpdateFailedVirtualCurrency("No reward amount for " + keyName);
        }
    }
}

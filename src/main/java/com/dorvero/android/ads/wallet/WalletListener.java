package com.dorvero.android.ads.wallet;

/**
 * Told when a wallet element is credited, or when a credit could not be made.
 */
public interface WalletListener {

    void onUpdateVirtualCurrency(long amount);

    void onUpdateFailedVirtualCurrency(String reason);
}

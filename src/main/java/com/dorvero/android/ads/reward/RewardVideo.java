package com.dorvero.android.ads.reward;

import android.content.Context;

import com.dorvero.android.ads.wallet.WalletElement;

/**
 * A rewarded video setting of an ad view: the currency it pays into and the delegate that
 * decides on its popups and hears its outcome.
 */
public class RewardVideo {

    private final WalletElement walletElement;
    private RewardVideoDelegate delegate;

    public RewardVideo(Context context, WalletElement walletElement) {
        this.walletElement = walletElement;
        this.delegate = new RewardVideoDelegate(context) {
            @Override
            public void onRewardVideoCompleted(long amount) {
            }

            @Override
            public void onRewardVideoInterrupted(String message) {
            }

            @Override
            public void onRewardVideoPlaybackError(String message) {
            }
        };
    }

    public RewardVideoDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(RewardVideoDelegate delegate) {
        this.delegate = delegate;
    }

    public WalletElement getWalletElement() {
        return walletElement;
    }
}

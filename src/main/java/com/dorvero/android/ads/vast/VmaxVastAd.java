package com.dorvero.android.ads.vast;

/**
 * The VAST markup of an ad the server allows the app to play in its own player.
 */
public class VmaxVastAd {

    private String vastMarkup;

    public void setVastMarkup(String vastMarkup) {
        this.vastMarkup = vastMarkup;
    }
}

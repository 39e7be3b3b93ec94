package com.dorvero.android.ads.reward;

/**
 * An offerwall setting of an ad view; mediation partners that show offerwalls receive it.
 */
public class Offerwall {
}

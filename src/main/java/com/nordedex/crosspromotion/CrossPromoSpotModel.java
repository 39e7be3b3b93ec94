package com.nordedex.crosspromotion;

/**
 * An ad spot of the game a campaign runs on, matched against the "AdSpotId" extra.
 */
public class CrossPromoSpotModel {

    private String gameSpotName;

    public String getGameSpotName() {
        return gameSpotName;
    }
}

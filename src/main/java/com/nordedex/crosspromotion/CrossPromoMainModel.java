package com.nordedex.crosspromotion;

import java.util.ArrayList;

/**
 * One cross-promotion campaign as stored (Gson JSON) under "CROSS_PROMO_MAIN_LIST": its format
 * ("Image" or "Video"), whether its games are shuffled ("Yes"/"No"), the ad spots it runs on and
 * the games it promotes.
 */
public class CrossPromoMainModel {

    private String campaignName;
    private String campaignFormat;
    private String autoShuffle;
    private ArrayList<CrossPromoSpotModel> spotItems;
    private ArrayList<CrossPromoImagesModel> imagesItems;

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignFormat() {
        return campaignFormat;
    }

    public String getAutoShuffle() {
        return autoShuffle;
    }

    public ArrayList<CrossPromoSpotModel> getSpotItems() {
        return spotItems;
    }

    public ArrayList<CrossPromoImagesModel> getImagesItems() {
        return imagesItems;
    }
}

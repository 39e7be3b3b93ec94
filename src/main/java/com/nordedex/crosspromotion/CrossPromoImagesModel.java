package com.nordedex.crosspromotion;

/**
 * One promoted game of a campaign: its package, its image and video creatives, and its place in
 * the order when the campaign is not shuffled ("1" first).
 */
public class CrossPromoImagesModel {

    private String packageName;
    private String adImagePath;
    private String adVideoUrl;
    private String priority;

    public String getPackageName() {
        return packageName;
    }

    public String getAdImagePath() {
        return adImagePath;
    }

    public String getAdVideoUrl() {
        return adVideoUrl;
    }

    public String getPriority() {
        return priority;
    }
}

package com.dorvero.android.ads.api;

import android.content.Context;

import com.dorvero.android.ads.request.RequestQueueManager;

/**
 * Start-up of the SDK and its server settings: both URLs point at this machine until the app sets
 * its own.
 */
public final class VmaxSdk {

    /** Ad requests: GET with zoneid and the request's parameters. */
    public static String adServerUrl = "http://localhost:8080/vmax/ad";
    /** Country lookup for the block-country feature: answers the ISO country number. */
    public static String geoServerUrl = "http://localhost:8080/vmax/get-iso-country.php";

    private VmaxSdk() {
    }

    /**
     * Must run before the first ad view is made.
     */
    public static void init(Context context) {
        VmaxAdView.context = context;
        RequestQueueManager.INSTANCE.init(context.getApplicationContext());
    }
}

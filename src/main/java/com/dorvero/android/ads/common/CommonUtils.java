package com.dorvero.android.ads.common;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dorvero.android.ads.util.NetworkUtils;

/**
 * Checks shared by the ad screens.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * A click-through opens a web page, so it is allowed only while the device is online.
     */
    public static boolean isClickAllowed(Context context) {
        return NetworkUtils.checkConnectivity(context);
    }

    /**
     * The close button of full-screen ads: a white cross.
     */
    public static TextView newCloseButton(Context context) {
        TextView closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(24);
        closeButton.setPadding(24, 12, 24, 12);
        return closeButton;
    }
}

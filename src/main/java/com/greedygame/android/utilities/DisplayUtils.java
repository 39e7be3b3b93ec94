package com.greedygame.android.utilities;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    public static int screenWidth;
    public static int screenHeight;

    public static void saveMetrics(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * "#" and the two hex digits of the alpha for an opacity from 0 to 1, e.g. 0.5 gives "#80";
     * values outside are clamped.
     */
    public static String getOpacityHexColor(float opacity) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, opacity)) * 255);
        return String.format("#%02X", alpha);
    }
}

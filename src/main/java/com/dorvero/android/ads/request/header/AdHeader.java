package com.dorvero.android.ads.request.header;

import android.content.pm.ActivityInfo;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The ad server's response headers, read by name (in any case). A missing or unreadable header
 * gives the default of its getter.
 */
public class AdHeader {

    /** "html", "vast" or "native". */
    public static final String AD_FORMAT = "X-VSERV-AD-FORMAT";
    public static final String MEDIATION = "X-VSERV-MEDIATION";
    public static final String FALLBACK_MEDIATION = "X-VSERV-FALLBACK-MEDIATION";
    /** JSON, e.g. {"video":{"daily-max-view":"5","reward-amount":"10"}}. */
    public static final String REWARD = "X-VSERV-REWARD";
    /** "1" when the body is markup to show as it is. */
    public static final String MARKUP = "X-VSERV-MARKUP";
    public static final String NATIVE_AD_TYPE = "X-VSERV-NATIVE-TYPE";
    /** Banner refresh in seconds. */
    public static final String REFRESH = "X-VSERV-REFRESH";
    /** Query string of parameters to send with the next request. */
    public static final String CUSTOM_PARAMS = "X-VSERV-CUSTOM-PARAMS";
    /** Seconds before a video can be skipped; negative: only at its end. */
    public static final String CLOSE_DELAY = "X-VSERV-CLOSE-DELAY";
    /** "landscape" or "portrait". */
    public static final String ORIENTATION = "X-VSERV-ORIENTATION";
    public static final String AD_WIDTH = "X-VSERV-AD-WIDTH";
    public static final String AD_HEIGHT = "X-VSERV-AD-HEIGHT";
    public static final String CLICK_TRACKING = "X-VSERV-CLICK-TRACKING";
    public static final String INJECTED_SCRIPT = "X-VSERV-INJECT-SCRIPT";

    /** Five seconds, the usual skip delay of a video ad. */
    private static final int DEFAULT_CLOSE_DELAY = 5;
    /** The standard 320x50 banner. */
    private static final int DEFAULT_AD_WIDTH = 320;
    private static final int DEFAULT_AD_HEIGHT = 50;

    private final Map<String, String> headers =
            new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public AdHeader(Map<String, String> headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    public String getAdFormat() {
        return headers.get(AD_FORMAT);
    }

    public Object getMediation() {
        return nonEmpty(MEDIATION);
    }

    public Object getFallbackMediation() {
        return nonEmpty(FALLBACK_MEDIATION);
    }

    public Object getRewardHeader() {
        return nonEmpty(REWARD);
    }

    public boolean isMarkupAd() {
        return "1".equals(headers.get(MARKUP));
    }

    public int getNativeAdType() {
        return getInt(NATIVE_AD_TYPE, -1);
    }

    public int getRefreshRate() {
        return getInt(REFRESH, 0);
    }

    public Map<String, String> getCustomParams() {
        String query = nonEmpty(CUSTOM_PARAMS);
        if (query == null) {
            return null;
        }
        Uri uri = Uri.parse("?" + query);
        Map<String, String> params = new HashMap<String, String>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    public int getCloseDelay() {
        return getInt(CLOSE_DELAY, DEFAULT_CLOSE_DELAY);
    }

    /**
     * The orientation the app asked for, else the one the ad asks for, else -1 (any).
     */
    public int getScreenOrientation(int requestedOrientation) {
        if (requestedOrientation != -1) {
            return requestedOrientation;
        }
        String orientation = headers.get(ORIENTATION);
        if ("landscape".equalsIgnoreCase(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        if ("portrait".equalsIgnoreCase(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return -1;
    }

    public int getAdWidth() {
        return getInt(AD_WIDTH, DEFAULT_AD_WIDTH);
    }

    public int getAdHeight() {
        return getInt(AD_HEIGHT, DEFAULT_AD_HEIGHT);
    }

    public Object getClickTracking() {
        return nonEmpty(CLICK_TRACKING);
    }

    public String getInjectedScript() {
        return nonEmpty(INJECTED_SCRIPT);
    }

    private String nonEmpty(String name) {
        String value = headers.get(name);
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    private int getInt(String name, int defaultValue) {
        try {
            return Integer.parseInt(headers.get(name).trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}

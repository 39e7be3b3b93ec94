package com.greedygame.android.constants;

/**
 * Server endpoints and the names of events and beacon states. The endpoints hang off one API base,
 * which the "api_path" preference sets (see GreedyGameAgent).
 */
public class RequestConstants {

    /**
     * Base used while no "api_path" preference is stored: the ad server on this machine.
     */
    public static final String DEFAULT_API_BASE = "http://127.0.0.1:8080/v1.6";

    private static String sApiBase = DEFAULT_API_BASE;

    /**
     * A trailing '/' is dropped, so "http://h/v1.6/" and "http://h/v1.6" give the same URLs.
     */
    public static synchronized void setApiBase(String apiBase) {
        if (apiBase == null || apiBase.isEmpty()) {
            return;
        }
        sApiBase = apiBase.endsWith("/") ? apiBase.substring(0, apiBase.length() - 1) : apiBase;
    }

    public static synchronized String getApiBase() {
        return sApiBase;
    }

    public enum API {
        INIT("/init"),
        EVENTS("/events"),
        BEACON("/beacon"),
        DEATHSTAR("/deathstar");

        private final String mPath;

        API(String path) {
            mPath = path;
        }

        public String getURL() {
            return getApiBase() + mPath;
        }
    }

    public enum EventType {
        GGINIT, GGSTART, GGSTOP, GG_ADCLICK, GG_ADCLOSE, GG_ADOPEN, GG_REFFERER, CUSTOM,
        BEACON_SESSION, DEATHSTAR, REDIRECT, TRACKER
    }

    public enum BeaconState {
        INITIALISED, RUNNING, PAUSED, EXPIRED, COMPLETE, CANCELLED
    }
}

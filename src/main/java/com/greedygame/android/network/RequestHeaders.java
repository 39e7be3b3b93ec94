package com.greedygame.android.network;

import java.util.HashMap;

/**
 * The headers of one request. A null value is not set.
 */
public class RequestHeaders {
    private final HashMap<String, String> mHeaders = new HashMap<>();

    public void set(String name, String value) {
        if (name != null && value != null) {
            mHeaders.put(name, value);
        }
    }

    public void removeAll() {
        mHeaders.clear();
    }

    public HashMap<String, String> getHeaderMap() {
        return mHeaders;
    }
}

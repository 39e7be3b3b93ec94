package com.dorvero.android.ads.volley;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Listeners of the SDK's requests. Unlike Volley's own, a response comes with its headers.
 */
public class Listeners {

    /** Error listener. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /** Response listener: the parsed body and the response headers (names case-insensitive). */
    public interface ResponseListener<T> {
        void onResponse(T response, Map<String, String> headers);
    }
}

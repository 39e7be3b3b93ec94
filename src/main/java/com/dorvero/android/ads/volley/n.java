package com.dorvero.android.ads.volley;

import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Listeners of the SDK's requests. Unlike Volley's own, a response comes with its headers.
 */
public class n {

    /** Error listener. */
    public interface a {
        void a(VolleyError error);
    }

    /** Response listener: the parsed body and the response headers (names case-insensitive). */
    public interface b<T> {
        void a(T response, Map<String, String> headers);
    }
}

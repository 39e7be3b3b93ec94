package com.dorvero.android.ads.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the SDK, made on the first init.
 */
public enum RequestQueueManager {
    INSTANCE;

    private RequestQueue requestQueue;

    public synchronized void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}

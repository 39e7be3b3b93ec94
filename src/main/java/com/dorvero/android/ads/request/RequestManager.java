/*
 * Builds a GET request (Volley method 0) for the trimmed URL with the user-agent headers and adds
 * it, uncached, to the shared queue. RequestQueueManager.init must have run first, since
 * getRequestQueue returns null before it.
 */
package com.dorvero.android.ads.request;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.util.UserAgentUtil;
import com.dorvero.android.ads.volley.Listeners;
import com.dorvero.android.ads.volley.toolbox.HeaderStringRequest;

/**
 * Sends GET requests with the device's user agent through the SDK's queue.
 */
public class RequestManager {

    public void sendRequest(Listeners.ResponseListener<String> listener, Listeners.ErrorListener errorListener, String url) {
        HeaderStringRequest request = new HeaderStringRequest(0, url.trim(), listener, errorListener,
                UserAgentUtil.getHeaders(VmaxAdView.context));
        request.setShouldCache(false);
        RequestQueueManager.INSTANCE.getRequestQueue().add(request);
    }
}

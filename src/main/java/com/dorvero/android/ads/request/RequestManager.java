package com.dorvero.android.ads.request;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.util.UserAgentUtil;
import com.dorvero.android.ads.volley.n;
import com.dorvero.android.ads.volley.toolbox.j;

/**
 * Sends GET requests with the device's user agent through the SDK's queue.
 */
public class RequestManager {

    public void sendRequest(n.b<String> listener, n.a errorListener, String url) {
        j request = new j(0, url.trim(), listener, errorListener,
                UserAgentUtil.getHeaders(VmaxAdView.context));
        request.setShouldCache(false);
        RequestQueueManager.INSTANCE.getRequestQueue().add(request);
    }
}

/*
 * Sends each non-blank URL of a list through the request package's RequestManager with null
 * listeners, so every response and error is dropped. The four public methods differ only in name
 * and share one loop.
 */
package com.dorvero.android.ads.tracking;

import android.text.TextUtils;

import java.util.List;

/**
 * Hits VAST tracking, impression, click and error URLs; their answers are not read.
 */
public class RequestManager {

    private final com.dorvero.android.ads.request.RequestManager requestManager =
            new com.dorvero.android.ads.request.RequestManager();

    public void fireTrackingUrl(List<String> urls) {
        fire(urls);
    }

    public void fireImpressionUrls(List<String> urls) {
        fire(urls);
    }

    public void fireClickTrackingUrls(List<String> urls) {
        fire(urls);
    }

    public void fireErrorUrls(List<String> urls) {
        fire(urls);
    }

    private void fire(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // A URL of only spaces is skipped here, because sendRequest would trim it to an empty
            // string.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
                requestManager.sendRequest(null, null, url);
            }
        }
    }
}

package com.dorvero.android.ads.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.html.controller.HtmlAdController;

/**
 * Tells the ad view when the ad page has loaded. Once shown, links the ad opens go to the
 * browser, and "mraid://close" closes an interstitial.
 */
public class AdWebViewClient extends WebViewClient {

    private static final String MRAID_CLOSE = "mraid://close";

    private boolean adLoading;
    private final VmaxAdView adView;
    private AdController adController;

    public AdWebViewClient(boolean adLoading, VmaxAdView adView) {
        this.adLoading = adLoading;
        this.adView = adView;
    }

    public void setAdController(AdController adController) {
        this.adController = adController;
    }

    public void setAdLoading(boolean adLoading) {
        this.adLoading = adLoading;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Only pages finished while adLoading is true count as the ad loading.
        if (adLoading) {
            adView.onWVLoaded();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // During loading, redirects and loads made by the markup itself stay in the web view
        // instead of being taken as clicks.
        if (adLoading) {
            return false;
        }
        if (url.startsWith(MRAID_CLOSE)) {
            if (adController instanceof HtmlAdController) {
                ((HtmlAdController) adController).close();
            }
            return true;
        }
        // When clicks are not allowed the URL is still consumed, so nothing opens and willLeaveApp
        // is not called.
        if (CommonUtils.isClickAllowed(view.getContext())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The new-task flag lets the activity start even when the web view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            adView.willLeaveApp();
        }
        return true;
    }
}

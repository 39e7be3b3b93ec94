/*
 * Decides how links inside the engagement web view open and logs page load failures. A link goes
 * to RedirectionUrlHelper when its query has external=1 or its url does not start with http. Every
 * other link loads in the same view. The error callbacks only log, and each is guarded by the API
 * level that its request and error types need.
 */
package com.greedygame.android.engagement_window.web;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.greedygame.android.helper.RedirectionUrlHelper;
import com.greedygame.android.logger.Logger;

/**
 *
 * A WebViewClient subclass specially to launch Engagement window.
 */

class WebViewClient extends android.webkit.WebViewClient {

    private Logger mLogger;

    private String mLoadingUrl;

    WebViewClient(String loadingUrl){

        mLogger= Logger.getLogger();

        mLoadingUrl = loadingUrl;

    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Uri uri = Uri.parse(url);

        String redirectString = uri.getQueryParameter("external");

        // The && binds before the ||, so a url with a non-http scheme is redirected whatever its
        // query says.
        if(redirectString != null && redirectString.equals("1") || (!url.startsWith("http") && !url.startsWith("https"))  ){

            RedirectionUrlHelper.redirect(url);

        } else  {

            view.loadUrl(url);

            mLogger.e("[4.13.0] Loading External URL " + url);

            // Both branches report the url as handled, so the WebView never loads it by its
            // default handling.
            return true;

        }

        return true;

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        mLogger.i("[4.13.1] Received html error ");

        // The status code, reason phrase and request url are read only on Lollipop or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mLogger.e("[4.13.5]Error loading html http error"+ errorResponse.getStatusCode() + "  " + errorResponse.getReasonPhrase() + " " + request.getUrl());
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        mLogger.i("[4.13.1] Received html error ");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            mLogger.e("[4.13.2] Error loading html error" + error.getDescription() + "  " + error.getErrorCode() + " " + request.getUrl());
        }
    }

    /**
     * Older callback without request objects; it still calls the superclass before logging.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        super.onReceivedError(view, errorCode, description, failingUrl);

        mLogger.e("[4.13.4] Error loading html deprecated error " + description + "  " + errorCode + " " + description + " " + failingUrl);

    }
}

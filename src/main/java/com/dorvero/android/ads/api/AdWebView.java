package com.dorvero.android.ads.api;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view an HTML ad is loaded and shown in.
 */
public class AdWebView extends WebView {

    public AdWebView(Context context) {
        super(context);
    }
}

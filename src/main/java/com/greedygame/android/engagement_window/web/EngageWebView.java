package com.greedygame.android.engagement_window.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.logger.Logger;

/**
 * The WebView of a web frame. Links leave the app or stay in it as WebViewClient decides.
 */
@SuppressLint({"ViewConstructor", "SetJavaScriptEnabled"})
public class EngageWebView extends WebView {

    public EngageWebView(String unitId, String url) {
        super(GreedyGameAgent.getAppContext());
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient(url));
        Logger.getLogger().d("[4.0.1] Web frame of unit " + unitId + " for " + url);
    }
}

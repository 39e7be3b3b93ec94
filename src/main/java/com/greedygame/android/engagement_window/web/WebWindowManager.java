/*
 * Caches engagement web views so that a window reuses an already loaded page instead of creating a
 * new WebView. All error configurations share one view loaded from the bundled error page. Every
 * other configuration is keyed by its url with the fragment removed. A new view starts loading at
 * once and fills its parent through MATCH_PARENT layout params. The unit id matters only when a
 * view is first created.
 */
package com.greedygame.android.engagement_window.web;

import android.widget.FrameLayout;

import com.greedygame.android.engagement_window.model.ErrorFrameConfiguration;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.logger.Logger;

import java.util.HashMap;

/**
 * A class to manage the EngagementWindow created from Webview
 */

public class WebWindowManager {

    private Logger mLogger;

    private static WebWindowManager mInstance;

    /**
     * Keys are page urls, not unit ids, so different units that ask for the same page get the same
     * view.
     */
    private HashMap<String,EngageWebView> mWindowUnitMap = new HashMap<>();

    private WebWindowManager() {

        mLogger = Logger.getLogger();
    }

    public static WebWindowManager getInstance() {

        if (mInstance == null) {

            mInstance = new WebWindowManager();

        }

        return mInstance;

    }

    public synchronized EngageWebView getEngagementWebview(FrameConfiguration configuration, String unitId) {

        EngageWebView engagementWebView;

        String loadingUrl = configuration.getUrl();

        // The error view is built with the configuration url but loads the bundled error page, and
        // is stored under that asset url.
        if(configuration instanceof ErrorFrameConfiguration ) {

            if(mWindowUnitMap.containsKey("file:///android_asset/error.html")){

                mLogger.i("[4.0.0] Returning already created ErrorWebFrame");

                engagementWebView = mWindowUnitMap.get("file:///android_asset/error.html");

            } else {

                mLogger.e("[4.0.0] New WebFrame created for error window");

                engagementWebView = new EngageWebView(unitId,loadingUrl);

                engagementWebView.loadUrl("file:///android_asset/error.html");

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                engagementWebView.setLayoutParams(params);

                mWindowUnitMap.put("file:///android_asset/error.html",engagementWebView);

            }

        } else {

            String key;

            // Example: "page.html#step2" is keyed as "page.html", so urls that differ only by
            // fragment share one view, which keeps the fragment it was first loaded with.
            if(loadingUrl.contains("#")) {

                key = loadingUrl.substring(0, loadingUrl.indexOf("#"));

            } else {

                key = loadingUrl;

            }

            if (mWindowUnitMap.containsKey(key)) {

                mLogger.i("[4.0.0] Returning Already created WebFrame for url " + key);

                engagementWebView = mWindowUnitMap.get(key);

            } else {

                mLogger.i("[4.0.0] New WebFrame created for url " + key);

                engagementWebView = new EngageWebView(unitId,loadingUrl);

                // The full url, fragment included, is what gets loaded, even though the key drops
                // the fragment.
                engagementWebView.loadUrl(loadingUrl);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                engagementWebView.setLayoutParams(params);

                mWindowUnitMap.put(key, engagementWebView);

            }
        }
        return engagementWebView;
    }

}

/*
 * Fires a request at an arbitrary URL and only logs the outcome; the method is GET unless
 * setRequestMethod changes it before submit. Since modifyPOSTParams is not overridden, a non-GET
 * call sends an empty JSON body. The event name is REDIRECT, and the base class's ten-attempt
 * retry and DB recording apply.
 */
package com.greedygame.android.network.requests;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;

public class WebUrlRequest extends NetworkRequest {
    private Logger mLogger;
    private int mRequestMethod;
    private String mUrl;

    public WebUrlRequest(String url) {
        mRequestMethod = Request.Method.GET;
        mUrl = url;
        mLogger = Logger.getLogger();
    }

    public void setRequestMethod(int requestMethod) {
        // Must be called before submit, which reads the method once when building the request.
        mRequestMethod = requestMethod;
    }

    @Override
    public String getURL() {
        return mUrl;
    }

    @Override
    public int getRequestMethod() {
        return mRequestMethod;
    }

    @Override
    public void onSuccess(String response) {
        mLogger.i("[9.9.0] WebUrlRequest success");
    }

    @Override
    public void onError(VolleyError error) {
        mLogger.e("[9.9.1] WebUrlRequest error", error);
    }

    @Override
    public String getEventName() {
        return RequestConstants.EventType.REDIRECT.toString();
    }

    @Override
    public int getOffline() {
        return CampaignManager.getInstance().getOfflineThemeActive() ? 1 : 0;
    }

}

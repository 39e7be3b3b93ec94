package com.dorvero.android.ads.common;

import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.request.RequestManager;
import com.dorvero.android.ads.request.header.AdHeader;

import java.util.Map;

/**
 * Holds one ad answer of the server: its content and its headers.
 */
public abstract class AdController {

    /** Told when a VAST document has been parsed; vast is null when parsing failed. */
    public interface ParseCallback {
        void onParseComplete(VastDto vast, Map<String, String> headerValues);
    }

    /** Told when the ad's web view has loaded its page. */
    public interface WebViewLoadListener {
        void onWVLoaded();
    }

    /** Told when an ad is ready (onAdLoaded) or markup is to be handled again (onResponse). */
    public interface AdLoadListener {
        void onAdLoaded(Object ad);

        void onResponse(String markup);
    }

    protected RequestManager requestManager;
    protected AdLoadListener adLoadListener;
    private Object ad;
    private AdHeader headerWrapper;

    /**
     * Reads ad markup. Markup needing no parsing is kept as it is.
     */
    public void invokeParser(String markup, Map<String, String> headerValues) {
        setAd(markup);
        invokeHeaderWrapper(headerValues);
    }

    public void invokeHeaderWrapper(Map<String, String> headerValues) {
        headerWrapper = new AdHeader(headerValues);
    }

    public AdHeader getHeaderWrapper() {
        return headerWrapper;
    }

    public void clearHeaders() {
        headerWrapper = null;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }

    public abstract void cleanUp();
}

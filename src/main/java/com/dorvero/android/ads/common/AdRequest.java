/*
 * Builds one GET to the ad server from the ad view's settings and the caller's targeting values,
 * sends it through the shared Volley queue, and turns the answer into a controller. Results reach
 * the AdResponseListener either directly from handleResponse and handleMarkup, or later through
 * responseListener, which the VAST and HTML controllers are given and call once their ad is ready.
 * The cancelled flag, set by cancel, silences every one of these paths, so a request that was
 * superseded reports nothing.
 */
package com.dorvero.android.ads.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.common.html.controller.HtmlAdController;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.request.RequestQueueManager;
import com.dorvero.android.ads.request.header.AdHeader;
import com.dorvero.android.ads.util.UserAgentUtil;
import com.dorvero.android.ads.volley.Listeners;
import com.dorvero.android.ads.volley.toolbox.HeaderStringRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ad request to the ad server and the controller made from its answer. The answer's
 * AD_FORMAT header tells VAST, native JSON or HTML apart; a MEDIATION header hands the ad to a
 * partner, keeping the body as backup; an empty body or a failed request is no fill.
 */
public class AdRequest {

    /** Told of the ad content: null on failure or mediation, "" on no fill. */
    public interface AdResponseListener {
        void onAdResponse(Object response);

        void onNativeAdResponse(JSONObject response, JSONObject nativeAdJson);
    }

    public AdController adController;
    public boolean isMediation = false;
    public String backupMarkup;
    public Map<String, String> backupHeaders;
    public AdController.AdLoadListener responseListener;

    private HeaderStringRequest request;
    private boolean cancelled = false;
    private boolean nativeAd;
    private AdResponseListener listener;

    /**
     * The string literal is the receiver, so a missing format header gives false instead of
     * throwing, and "VAST" matches as well as "vast".
     */
    public static boolean isVastAd(Map<String, String> headers) {
        return "vast".equalsIgnoreCase(new AdHeader(headers).getAdFormat());
    }

    /**
     * A missing format counts as HTML, so an answer with no AD_FORMAT header that is neither
     * mediation, empty, VAST nor native is rendered as HTML.
     */
    public static boolean isHtmlAd(Map<String, String> headers) {
        String format = new AdHeader(headers).getAdFormat();
        return format == null || "html".equalsIgnoreCase(format);
    }

    public void requestAd(String adSpotId, Context context, int timeOut, final VmaxAdView adView,
                          String advertisingId, User user, Map<String, String> customParams,
                          int orientation, boolean isTestDevice, String loginId,
                          String userDidIAP, String userDidIncent, String section,
                          String languageOfArticle, AdResponseListener adResponseListener,
                          int previousOrientation, String adMarkup,
                          Map<String, String> adSettings) {
        listener = adResponseListener;
        // Native is fixed from the view's UX type when the request is made; handleResponse and
        // handleMarkup read it later when the answer arrives.
        nativeAd = adView.getUxType() == VmaxAdView.UX_NATIVE;
        // Handed to the VAST and HTML controllers: onAdLoaded passes a finished ad straight to the
        // listener, while onResponse sends markup back through handleMarkup. Both do nothing after
        // cancel.
        responseListener = new AdController.AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                if (!cancelled) {
                    listener.onAdResponse(ad);
                }
            }

            @Override
            public void onResponse(String markup) {
                if (!cancelled) {
                    handleMarkup(markup);
                }
            }
        };

        // Uri.Builder encodes each value, so targeting text with spaces or ampersands cannot break
        // the query.
        Uri.Builder url = Uri.parse(VmaxSdk.adServerUrl).buildUpon()
                .appendQueryParameter("zoneid", adSpotId)
                .appendQueryParameter("ux", String.valueOf(adView.getUxType()))
                .appendQueryParameter("orientation", String.valueOf(orientation))
                .appendQueryParameter("prevorientation", String.valueOf(previousOrientation))
                .appendQueryParameter("app", context.getPackageName());
        // The test parameter is sent only for test devices; otherwise it is left out rather than
        // sent as 0.
        if (isTestDevice) {
            url.appendQueryParameter("test", "1");
        }
        // Optional values that are null or empty are left out, e.g. a loginId of "" sends no
        // loginid parameter at all.
        appendIfSet(url, "advid", advertisingId);
        appendIfSet(url, "loginid", loginId);
        appendIfSet(url, "iap", userDidIAP);
        appendIfSet(url, "incent", userDidIncent);
        appendIfSet(url, "section", section);
        appendIfSet(url, "lang", languageOfArticle);
        appendIfSet(url, "vu", adMarkup);
        // Only the user's string fields are sent; dob is not.
        if (user != null) {
            appendIfSet(url, "gender", user.gender);
            appendIfSet(url, "age", user.age);
            appendIfSet(url, "city", user.city);
            appendIfSet(url, "country", user.country);
            appendIfSet(url, "email", user.email);
        }
        // Map entries are appended after the fixed parameters without replacing them, so a key
        // such as "ux" in customParams appears twice in the query.
        appendAll(url, customParams);
        appendAll(url, adSettings);

        // Method 0 is a Volley GET.
        request = new HeaderStringRequest(0, url.build().toString(), new Listeners.ResponseListener<String>() {
            @Override
            public void onResponse(String response, Map<String, String> headers) {
                if (!cancelled) {
                    handleResponse(response, headers, adView);
                }
            }
        }, new Listeners.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure is logged even after cancel, but only an active request reports it,
                // as null.
                Log.i("vmax", "Ad request failed: " + error);
                if (!cancelled) {
                    listener.onAdResponse(null);
                }
            }
        }, UserAgentUtil.getHeaders(context));
        request.setTag(adSpotId);
        // No caching, so every ad request reaches the server and gets a fresh ad.
        request.setShouldCache(false);
        // The timeout is in milliseconds and zero retries are allowed, so a slow server gives
        // exactly one attempt before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, 1f));
        RequestQueueManager.INSTANCE.init(context);
        RequestQueueManager.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * The flag is set first so that an answer already queued for delivery is dropped by the checks
     * in the listeners; request is null if requestAd never ran.
     */
    public void cancel() {
        cancelled = true;
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * The order of checks matters: a mediation header wins even when there is a body, which is
     * kept as backup, and an empty body counts as no fill before its format is looked at.
     */
    private void handleResponse(String body, Map<String, String> headers, VmaxAdView adView) {
        AdHeader header = new AdHeader(headers);
        if (header.getMediation() != null) {
            isMediation = true;
            adController = new MediationController(headers);
            backupMarkup = body;
            backupHeaders = headers;
            listener.onAdResponse(null);
        } else if (TextUtils.isEmpty(body) || body.trim().length() == 0) {
            listener.onAdResponse("");
        } else if (isVastAd(headers)) {
            adController = VastAdController.getInstance();
            ((VastAdController) adController).init(body, headers, responseListener, adView);
        } else if (nativeAd) {
            adController = new MediationController(headers);
            handleMarkup(body);
        } else {
            // The HTML controller gets the trimmed body and reports the loaded ad later through
            // responseListener.
            adController = new HtmlAdController(body.trim(), headers, responseListener, adView);
        }
    }

    /**
     * Native markup is JSON whose assets are mapped onto a copy; other markup is the ad itself.
     */
    private void handleMarkup(String markup) {
        // Non-native markup is the ad itself and is passed on unchanged.
        if (!nativeAd) {
            listener.onAdResponse(markup);
            return;
        }
        try {
            // Parsing twice gives two separate objects, so changes to one do not show in the
            // other.
            listener.onNativeAdResponse(new JSONObject(markup), new JSONObject(markup));
        } catch (JSONException e) {
            // Markup that is not valid JSON is reported as no fill (""), not as a failed request.
            listener.onAdResponse("");
        }
    }

    private static void appendIfSet(Uri.Builder url, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            url.appendQueryParameter(name, value);
        }
    }

    /**
     * A null map adds nothing, and entries with empty values are dropped by appendIfSet.
     */
    private static void appendAll(Uri.Builder url, Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                appendIfSet(url, param.getKey(), param.getValue());
            }
        }
    }
}

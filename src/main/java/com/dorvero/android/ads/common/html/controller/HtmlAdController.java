/*
 * Keeps HTML markup as its ad and reports it loaded on a later main-thread turn. showAd moves the
 * web view into a full-screen dialog with a close button, and renderAd fires the MRAID ready
 * event, waiting for showAd if it comes first. Closing the dialog restores orientation and reports
 * willDismissAd to the ad view, unless cancel was called, in which case nothing is reported.
 */
package com.dorvero.android.ads.common.html.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvero.android.ads.api.AdWebView;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.AdController;
import com.dorvero.android.ads.common.CommonUtils;

import java.util.Map;

/**
 * Controller of an HTML ad. The markup is reported loaded once the caller holds the controller;
 * an interstitial is shown full screen with a close button.
 */
public class HtmlAdController extends AdController {

    /** A video an HTML ad plays, stopped when the ad view goes away. */
    public static MediaPlayer currentVideo;

    /**
     * The script checks that mraid and fireReadyEvent exist, so a creative without MRAID runs it
     * without error.
     */
    private static final String READY_SCRIPT =
            "javascript:if(window.mraid&&mraid.fireReadyEvent){mraid.fireReadyEvent();}";

    private final VmaxAdView adView;
    private Dialog dialog;
    private AdWebView webView;
    private boolean renderPending = false;
    private boolean cancelled = false;
    private boolean orientationLocked;

    public HtmlAdController(final String markup, Map<String, String> headers,
                            AdLoadListener listener, VmaxAdView adView) {
        this.adView = adView;
        adLoadListener = listener;
        invokeParser(markup, headers);
        // Posting instead of calling lets the constructor return first, so AdRequest has stored
        // this controller in adController before onAdLoaded arrives; a cancel in between stops the
        // report.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && adLoadListener != null) {
                    adLoadListener.onAdLoaded(markup);
                }
            }
        });
    }

    /**
     * Shows the loaded web view full screen until closed.
     */
    public void showAd(AdWebView adWebView, boolean orientationLocked) {
        this.webView = adWebView;
        this.orientationLocked = orientationLocked;
        // The ad view must sit in an Activity context; any other context fails this cast.
        Activity activity = (Activity) adView.getContext();
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.BLACK);
        // A view can have only one parent, so it is taken off its old one before being added here,
        // otherwise addView would throw.
        if (adWebView.getParent() != null) {
            ((ViewGroup) adWebView.getParent()).removeView(adWebView);
        }
        layout.addView(adWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closeButton = CommonUtils.newCloseButton(activity);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        layout.addView(closeButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Cleared first so that a later close or cancel does nothing.
                dialog = null;
                if (!cancelled) {
                    // Reads the field set by showAd, not the method parameter.
                    if (HtmlAdController.this.orientationLocked) {
                        adView.setPrevOrientation();
                    }
                    adView.willDismissAd();
                }
            }
        });
        adView.willPresentAd();
        dialog.show();
        // A renderAd call made before the web view existed is carried out now that the dialog is
        // on screen.
        if (renderPending) {
            renderAd();
        }
    }

    /**
     * Tells the creative it is on screen; before showAd this waits for it.
     */
    public void renderAd() {
        // Before showAd there is no web view, so the call is only remembered.
        if (webView == null) {
            renderPending = true;
            return;
        }
        renderPending = false;
        webView.loadUrl(READY_SCRIPT);
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Drops the ad without reporting a dismissal.
     */
    public void cancel() {
        // Set before closing so the dismiss listener skips restoring orientation and reporting
        // willDismissAd.
        cancelled = true;
        close();
        cleanUp();
    }

    public void onConfigurationChanged() {
        if (webView != null) {
            webView.requestLayout();
        }
    }

    @Override
    public void cleanUp() {
        setAd(null);
        clearHeaders();
    }
}

/*
 * Runs a web-based payment inside a dialog. The constructor stores the identifiers and immediately
 * builds a billing URL on billingHost, then shows it in a non-cancelable dialog holding a WebView.
 * WapWebViewClient uses flag to show a progress dialog when a page starts loading and, when a page
 * finishes, to hide it and pass the URL to checkUrl. checkUrl ends the flow when the URL contains
 * success.aspx or failure.aspx, reporting through CallWapBilling and dismissing the dialog; the
 * Close button reports failure.
 */
package com.api.gamesclubapisdk.module;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class WapBilling {

	/**
	 * loading is non-null exactly while flag is true; cancelLoading relies on that pairing.
	 */
	ProgressDialog loading;
	private CallWapBilling mListener;
	private AlertDialog webDialog;
	/**
	 * Defaults only; the constructor overwrites source and contentID with the caller's values.
	 */
	private String source = "NzGCBillingSdk";
	private String contentID = "NzGCBillingSdk";
	private String cmsID = "";
	private String deviceID = "";
	private Context mContext;
	boolean flag = false;
	/** The operator's payment page server; a setting, so a run can point it at this machine. */
	public static String billingHost = "http://billing.example";

	// ########################################################################
	// Callback for the WAP billing result
	// ########################################################################
	public interface CallWapBilling {
		void onBillingCompleted(String message, String price);

		void onBillingFailed(String message);
	}

	// ########################################################################
	// Constructor to initialize WAP billing
	// ########################################################################

	public WapBilling(Context context, String contentid, String source,
			String deviceId, String cmsId, int price, CallWapBilling listner) {
		// The context builds the dialogs and the WebView, so it must be able to host a dialog;
		// billing starts before the constructor returns.
		mContext = context;
		this.source = source;
		this.contentID = contentid;
		this.deviceID = deviceId;
		this.mListener = listner;
		this.cmsID = cmsId;
		callToWapBilling(price);
	}

	// ########################################################################
	// Building the webview for wap billing
	// ########################################################################
	private View setWebLayout(String billingURL) {

		final RelativeLayout webLayout = new RelativeLayout(mContext);
		final RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		webLayout.setLayoutParams(webLayoutParams);
		webLayout.setId(1000);

		WebView webView = new WebView(mContext);
		final RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(webViewLayoutParams);
		webLayout.setId(1001);
		// JavaScript is enabled and the cache cleared before loading, so each billing run fetches
		// the page fresh.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WapWebViewClient());
		webView.clearCache(true);
		webLayout.addView(webView);

		webView.loadUrl(billingURL);

		return webLayout;
	}

	// ########################################################################
	// Creating the dialog for submitting wap billing
	// ########################################################################
	private void showWebAlertDailog(String billingURL) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("Payment Gateway");

		builder.setView(setWebLayout(billingURL));

		builder.setNegativeButton("Close",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Closing reports failure whatever state the payment page had reached.
						mListener.onBillingFailed("Billing Failed");
						webDialog.dismiss();
					}
				});

		webDialog = builder.create();
		// With both cancel paths off, the dialog closes only through Close or checkUrl.
		webDialog.setCanceledOnTouchOutside(false);
		webDialog.setCancelable(false);
		webDialog.show();
	}

	// ########################################################################
	// Start wap billing
	// ########################################################################
	@SuppressWarnings("deprecation")
	public void callToWapBilling(int pricePoint) {
		// The transaction ID is the current time in milliseconds, so two calls in the same
		// millisecond share one ID.
		String transactionID = generateTransactionID();
		// For source "S", price 10 and cmsId "7", the query reads
		// "...&ctg=S_odp&contenttypeid=2&price=10&contentid=...&cms=7&ARDID=...".
		String wapBillingURL = billingHost + "/Indiapdcg/?transid="
				+ transactionID + "&ctg=" + source
				+ "_odp&contenttypeid=2&price=" + pricePoint + "&contentid="
				+ this.contentID + "&cms=" + this.cmsID + "&ARDID="
				+ this.deviceID;
		showWebAlertDailog(wapBillingURL);
	}

	// ########################################################################
	// Show the loader while billing is bring loaded
	// ########################################################################
	@SuppressWarnings("deprecation")
	public void showLoading() {
		// flag is set before the dialog is shown, so onPageStarted does not open a second loader.
		flag = true;
		loading = null;
		loading = new ProgressDialog(mContext,
				android.app.AlertDialog.THEME_HOLO_LIGHT);
		loading.setMessage("Please wait...");
		loading.show();
		loading.setCancelable(false);
	}

	// ########################################################################
	// Cancel the loader once billing is complete
	// ########################################################################
	public void cancelLoading() {
		flag = false;
		loading.cancel();
		loading = null;
	}

	// ########################################################################
	// Get the response from the wap billing
	// ########################################################################
	private class WapWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView follow every link and redirect itself, so they stay
			// inside the dialog and reach onPageFinished.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Only a finish that follows a shown loader closes it and checks the URL.
			if (flag) {
				cancelLoading();
				checkUrl(url);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping while a loader is already shown keeps a redirect chain to a single progress
			// dialog.
			if (!flag) {
				showLoading();
			}
			super.onPageStarted(view, url, favicon);
		}

	}

	// ########################################################################
	// Check the URL while the wap billing is under process
	// ########################################################################
	private void checkUrl(String url) {
		if (url != null && url != "") {
			Uri uri = Uri.parse(url);

			// Matching is a case-insensitive substring test on the whole URL:
			// ".../Success.aspx?price=10" reports "10", and a missing or empty price reports "0".
			if (url.toLowerCase().contains("success.aspx")) {
				String strPrice = uri.getQueryParameter("price");
				if (strPrice != null && strPrice.length() > 0) {
				} else {
					strPrice = "0";
				}
				mListener.onBillingCompleted("Billing Sucessfully done",
						strPrice);
				webDialog.dismiss();

			} else if (url.toLowerCase().contains("failure.aspx")) {

				String failedResponse = uri.getQueryParameter("response");
				if (failedResponse != null && failedResponse.length() > 0) {
				} else {
					failedResponse = "Billing Failed";
				}
				failedResponse = failedResponse.replaceAll("%20", " ");

				// A response of "Failure" in any case gives plain "Billing Failed"; any other text
				// gets a suffix, so "Low balance" gives "Low balance Billing Failed".
				if (failedResponse.equalsIgnoreCase("Failure")) {
					mListener.onBillingFailed("Billing Failed");
				} else {
					mListener.onBillingFailed(failedResponse + " Billing Failed");
				}
				webDialog.dismiss();
			}
		}
	}

	// ########################################################################
	// generate the transaction ID to be sent on the server for billing
	// ########################################################################

	private String generateTransactionID() {
		// Decimal string of milliseconds since the epoch.
		return "" + System.currentTimeMillis();
	}

}

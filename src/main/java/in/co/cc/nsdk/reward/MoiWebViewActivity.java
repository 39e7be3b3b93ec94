/*
 * Shows a reward redemption page in a full-screen WebView built in code, with the stored secret
 * and access token appended in encrypted form. The user leaves through the back key or through the
 * page calling finishWebView or closeWebView on the "Android" JavaScript bridge. Either way, the
 * activity fetches the reward point total. A non-empty total is returned to the caller with
 * RESULT_OK and the "result" and "userTotalPoints" extras; otherwise the activity finishes without
 * setting a result. The flag field tracks whether the progress dialog is up, so page load events
 * only show or hide it when needed.
 */
package in.co.cc.nsdk.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.network.JsonParser;
import in.co.cc.nsdk.network.observers.GetRewardObserver;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.PreferenceUtils;
import in.co.cc.nsdk.utils.SecureUtil;

public class MoiWebViewActivity extends Activity {
	private WebView mWebView;
	private ProgressDialog loading;
	private String strAppId;
    /**
     * True while showLoading's dialog is considered up; page events read it so a dialog is not
     * stacked over another.
     */
    private boolean flag=false;
	
	@Override
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		strAppId = intent.getStringExtra("appId");

		 RelativeLayout myLayout = new RelativeLayout(this);
		 RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		 myLayout.setLayoutParams(relParams);

		 mWebView = new WebView(this);
		 mWebView.setId(256);
		 mWebView.setScrollContainer(false);
		 mWebView.getSettings().setJavaScriptEnabled(true);
		 // Exposes WebAppInterface to page scripts as window.Android, which is how the page
		 // reports its close buttons.
		 mWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
		 // Keeps link navigation inside this WebView and drives the loading dialog from page
		 // events.
		 mWebView.setWebViewClient(new RedemptionWebViewClient());
		 mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);
		 
		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		 params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		 mWebView.setLayoutParams(params);

		 myLayout.addView(mWebView);
		 setContentView(myLayout);

		// If encryption throws, the activity finishes without setResult, so the caller receives
		// RESULT_CANCELED.
		try{
			// Credentials are passed encrypted as "key:::value" query pairs
			url = url + "?nordedex_secret:::" + SecureUtil.encrypt(PreferenceUtils.getNordedexSecret(this))
					+ "&access_token:::" + SecureUtil.encrypt(PreferenceUtils.getAccessToken(this));
            NLog.d("REDEEM URL after enc :: "+url);
			mWebView.loadUrl(url);
		}catch (Throwable t){
			t.printStackTrace();
			NLog.e("encrypting params failed");
			cancelLoading();
			finish();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A repeat count of zero makes a held back key act only once. Returning true consumes the
        // key, so the activity closes only after the points fetch completes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
        {
            NLog.d("..........ON BACK KEY PRESEED..........");
            showLoading();

            NAZARASDK.Rewards.getPoints(new GetRewardObserver() {
                @Override
                public void onRewardFetched(boolean success, String resultMessge)
                {
                    if (!success)
                    {
                        cancelLoading();
                        finish();
                    }
                    else
                    {
                        // Pulls the point total out of the response body, and an empty or missing
                        // total is treated like a failed fetch.
                        String total_points = JsonParser.getRewardPoints(resultMessge);
                        NLog.d("Inside onClick BACK Btn.....total_points:: " + total_points);

                        if(TextUtils.isEmpty(total_points))
                        {
                            cancelLoading();
                            finish();
                        }
                        else
                        {
                            String result = "Redemption details shown!";
                            // Reuses the launching intent, so the url and appId extras go back to
                            // the caller along with the result extras.
                            Intent returnIntent = getIntent();
                            returnIntent.putExtra("result", result);
                            // Concatenating with "" turns the total into a String extra, which
                            // RewardHtmlManager reads with getStringExtra.
                            returnIntent.putExtra("userTotalPoints", "" + total_points);
                            setResult(RESULT_OK, returnIntent);

                            cancelLoading();
                            finish();
                        }
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	private class RedemptionWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load every URL itself instead of handing it to
			// another app.
			return false;

		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
	        
			// Hides the dialog only if one is marked as showing.
			if(flag)
				cancelLoading();
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shows the dialog only if none is marked as showing, so redirects during a load do
			// not stack dialogs.
			if(!flag)
				showLoading();
			super.onPageStarted(view, url, favicon);
	    
		}

	}
	
	public class WebAppInterface {
	    Context mContext;

	    /** Instantiate the interface and set the context */
	    WebAppInterface(Context c) {
	        mContext = c;
	    }

	    @JavascriptInterface
	    public void finishWebView() {
	        NLog.d("..........ON CLICKED ON PLAY and EARN..........");
            getUpdatedPoints();
	    }

        @JavascriptInterface
        public void closeWebView() {
            NLog.d("..........ON CLICKED ON CLOSE BUTTON..........");
            getUpdatedPoints();
        }

        private void getUpdatedPoints()
        {
            // The page calls in on the web view's bridge thread; the dialog belongs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });

            NAZARASDK.Rewards.getPoints(new GetRewardObserver() {
                @Override
                public void onRewardFetched(boolean success, String resultMessge)
                {
                    if (!success)
                    {
                        cancelLoading();
                        finish();
                    }
                    else
                    {
                        String total_points = JsonParser.getRewardPoints(resultMessge);
                        NLog.d("Inside onClick Close Btn.....total_points:: " + total_points);

                        if(TextUtils.isEmpty(total_points))
                        {
                            cancelLoading();
                            finish();
                        }
                        else
                        {
                            String result = "Redemption details shown!";
                            Intent returnIntent = getIntent();
                            returnIntent.putExtra("result", result);
                            returnIntent.putExtra("userTotalPoints", "" + total_points);
                            setResult(RESULT_OK, returnIntent);

                            cancelLoading();
                            finish();
                        }
                    }
                }
            });

        }
	}

	/**
	 * Sets flag before anything else and always replaces the dialog reference with a new
	 * non-cancelable one.
	 */
	public void showLoading(){
		flag=true;
		loading =null;
		loading = new ProgressDialog(
				this);
		loading.setMessage("Please wait...");
		if (!loading.isShowing())
			loading.show();
		loading.setCancelable(false);
	}
	
	/**
	 * Clears flag and dismisses the current dialog if it is showing, then drops the reference so
	 * the next showLoading starts fresh.
	 */
	public void cancelLoading(){
		flag=false;
		if(loading == null) {
			loading = new ProgressDialog(this);
			if (loading.isShowing())
				loading.cancel();
		} else {
			if (loading.isShowing())
				loading.cancel();
		}
		
		loading = null;
	}
}

/*
 * Runs a Google OAuth sign-in inside a full-screen WebView. The client id, scope and redirect URI
 * come from the launching intent and are substituted into a login URL template. Every navigation
 * is intercepted: a URL carrying a "code" or "error" query parameter ends the activity with
 * RESULT_OK and that value, and any other URL is loaded in the same WebView. The spinner hides
 * once a page finishes. A missing extra throws in debug builds; otherwise it is logged and the
 * activity finishes with no result set.
 */
package in.co.cc.nsdk.social;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.utils.NLog;

public class GoogleLoginActivity extends Activity {
    /**
     * Intent extra keys. Client id, scope and redirect URI are read in onCreate and checked in
     * that order, so only the first missing one is reported. The client secret key is not read in
     * this class.
     */
    public static String KEY_CLIENT_ID = "clientID";
    public static String KEY_CLIENT_SECRET = "clientSecret";
    public static String KEY_SCOPE = "scope";
    public static String KEY_REDIRECT_URI = "redirect_uri";
    /**
     * Holds the last "code" or "error" value parsed from a navigated URL. It is also the value
     * returned to the caller.
     */
    private String verifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RelativeLayout rlRoot = new RelativeLayout(this);
        LayoutParams param = rlRoot.getLayoutParams();
        if (param == null) {
            param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        rlRoot.setLayoutParams(param);
        final WebView webView = new WebView(this);
        param = webView.getLayoutParams();
        if (param == null) {
            param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        webView.setLayoutParams(param);
        rlRoot.addView(webView);
        final ProgressBar progressBar = new ProgressBar(this);
        final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(px, px);
        rParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(rParam);
        rlRoot.addView(progressBar);
        setContentView(rlRoot);

        String clientId = null;
        String scope = null;
        String redirectUri = null;
        // When the activity has no intent, all three values stay null and the client id check
        // fails first.
        if (getIntent() != null) {
            final Intent intent = getIntent();
            clientId = intent.getStringExtra(KEY_CLIENT_ID);
            scope = intent.getStringExtra(KEY_SCOPE);
            redirectUri = intent.getStringExtra(KEY_REDIRECT_URI);
        }
        if (clientId == null) {
            if (NordedexConstants.DEBUG) {
                throw new IllegalStateException("No google client id specified");
            } else {
                NLog.e("No google client id specified");
                finish();
            }
        } else if (scope == null) {
            if (NordedexConstants.DEBUG) {
                throw new IllegalStateException("No google scope id specified");
            } else {
                NLog.e("No google scope id specified");
                finish();
            }
        } else if (redirectUri == null) {
            if (NordedexConstants.DEBUG) {
                throw new IllegalStateException("No google redirect uri specified");
            } else {
                NLog.e("No google redirect uri specified");
                finish();
            }
        } else {
            // "$1", "$2" and "$3" become client id, scope and redirect URI.
            String url = NetworkConstants.URL.GOOGLE_LOGIN.getUrl().replace("$1", clientId).replace("$2", scope).replace("$3", redirectUri);
            NLog.i("URL loading " + url);
            // JavaScript is enabled for the login pages before the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            // The client is set before loadUrl, so the initial load and all later redirects pass
            // through shouldOverrideUrlLoading.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                // Returning true for every URL means this method decides each navigation. Pages
                // are only shown when it loads them itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    final Uri uri = Uri.parse(url);
                    // For a redirect whose query is "code=xyz&scope=s", verifier becomes "xyz" and
                    // is returned at once.
                    verifier = uri.getQueryParameter("code");
                    //If this is not a success flow try with "error" query param
                    if(verifier == null){
                        verifier = uri.getQueryParameter("error");
                        //If this is also not a success flow it looks like some error page has loaded , allow the webview to show it
                        if(verifier == null){
                            // When neither parameter is present, the URL is loaded explicitly in
                            // the same view, because returning true stops the default navigation.
                            view.loadUrl(url);
                        }
                        else{
                            // An error value is returned the same way as a code, with RESULT_OK
                            // and the same extra key, so the caller can only tell them apart by
                            // their content.
                            onAccessTokenReceived(verifier);
                        }
                    }
                    else{
                        onAccessTokenReceived(verifier);
                    }
                    return true;
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return super.shouldInterceptRequest(view, request);
                }

            });
            // Starts the login after the client is installed.
            webView.loadUrl(url);
        }
    }

    /**
     * Returns the parsed code or error under the "fb_access_token" extra with RESULT_OK, then
     * finishes the activity.
     */
    private void onAccessTokenReceived(String token) {
        final Intent intent = new Intent();
        intent.putExtra("fb_access_token", token);
        setResult(RESULT_OK, intent);
        finish();
    }
}

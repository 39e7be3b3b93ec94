/*
 * Shows a full-screen WebView with a centred spinner and loads a Facebook login URL built from the
 * client id and scope passed in the launching intent. After each page finishes, the loaded URL is
 * scanned for an access token. When one is found, it is returned as the "fb_access_token" extra
 * with RESULT_OK and the activity finishes. A missing extra throws in debug builds; otherwise it
 * is logged and the activity finishes with no result set.
 */
package in.co.cc.nsdk.social;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class FBActivity extends Activity {
	/**
	 * Intent extra keys the caller must fill; both are read once in onCreate and neither may be
	 * null.
	 */
	public static String KEY_CLIENT_ID = "clientID";
	public static String KEY_SCOPE = "scope";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final RelativeLayout rlRoot = new RelativeLayout(this);
		// A view that has not yet been added to a parent has no layout params, so the match-parent
		// fallback is what actually gets used here.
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
		// Converts 50 dp to pixels for the spinner's width and height, e.g. 100 px on a display
		// with density 2.0.
		final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(px, px);
		rParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(rParam);
		rlRoot.addView(progressBar);
		setContentView(rlRoot);

		String clientId = null;
		String scope = null;
		// Client id is checked before scope, so when both are missing only the client id error is
		// raised or logged.
		if (getIntent() != null) {
			final Intent intent = getIntent();
			clientId = intent.getStringExtra(KEY_CLIENT_ID);
			scope = intent.getStringExtra(KEY_SCOPE);
		}
		if (clientId == null) {
			if (NordedexConstants.DEBUG) {
				throw new IllegalStateException("No facebook client id specified");
			} else {
				NLog.e("No facebook client id specified");
				finish();
			}
		} else if (scope == null) {
			if (NordedexConstants.DEBUG) {
				throw new IllegalStateException("No facebook scope id specified");
			} else {
				NLog.e("No facebook scope id specified");
				finish();
			}
		} else {
			// The template's "$1" becomes the client id and "$2" becomes the scope, by plain text
			// replacement of every occurrence.
			final String url = NetworkConstants.URL.FB_LOGIN.getUrl().replace("$1", clientId).replace("$2", scope);
			webView.loadUrl(url);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Runs on every page finish, including intermediate redirects, so the first
					// finished page whose URL carries a token ends the activity.
					final String token = parseAccessToken(url);
					if (token != null) {
						onAccessTokenReceived(token);
					}
					// Hides the spinner after each finished page, not only the first one.
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
					}
				}

				@TargetApi(Build.VERSION_CODES.LOLLIPOP)
				@Override
				public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
					return super.shouldInterceptRequest(view, request);
				}
			});
		}
	}

	/**
	 * Gets the token by splitting the URL on "&" and taking the text after the first "=" of a
	 * piece that contains "access_token". For example, "...#access_token=abc&expires_in=60" splits
	 * into "...#access_token=abc" and "expires_in=60", and the first piece yields "abc". Returns
	 * null when no piece matches.
	 */
	private String parseAccessToken(String url) {
		String token = null;
		if (url != null && url.contains("access_token")) {
			final String[] params = url.split("&");
			if (params != null && params.length > 0) {
				// The loop does not stop at a match, so the last matching piece wins. A piece such
				// as "access_token" with no "=" leaves any earlier value in place.
				for (int i = 0; i < params.length; i++) {
					if (params[i].contains("access_token")) {
						final String[] accessToken = params[i].split("=");
						if (accessToken != null && accessToken.length > 1) {
							token = accessToken[1];
						}
					}
				}
			}
		}
		// Logs only whether a token was found, never its value.
		NLog.d("access_token " + (token != null ? "[redacted]" : null));
		return token;
	}

	/**
	 * Hands the token back to the caller that started this activity for a result, then closes it.
	 */
	private void onAccessTokenReceived(String token) {
		final Intent intent = new Intent();
		intent.putExtra("fb_access_token", token);
		setResult(RESULT_OK, intent);
		finish();
	}
}

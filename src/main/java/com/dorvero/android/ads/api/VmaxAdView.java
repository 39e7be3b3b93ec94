/*
 * Hosts ads inside a RelativeLayout: callers cache or load an ad, the view sends one request per
 * cycle through AdRequest, and the response is rendered as HTML in a web view, as a VAST video (an
 * activity or an inline player), as native asset JSON, or as a mediated network ad. When mediation
 * fails, the header's fallback mediation and then the backup markup are tried. Progress is held in
 * the string adState and the flag isAdShown, which together gate new requests and showAd. Blocked
 * ads, session countdown, country block and the daily reward cap live in SharedPreferences,
 * reached through the static context shared by all instances. Methods that cast getContext() to
 * Activity need an Activity context.
 */
package com.dorvero.android.ads.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvero.android.ads.common.AdController;
import com.dorvero.android.ads.common.AdRequest;
import com.dorvero.android.ads.common.AdWebViewClient;
import com.dorvero.android.ads.common.BannerRefresher;
import com.dorvero.android.ads.common.MediationController;
import com.dorvero.android.ads.common.User;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.common.html.controller.HtmlAdController;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.common.vast.dto.VastDto;
import com.dorvero.android.ads.mediation.VmaxMediationSelector;
import com.dorvero.android.ads.mediation.partners.VMAXVideoPlayer;
import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;
import com.dorvero.android.ads.mediation.partners.VmaxCustomNativeAdListener;
import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.request.RequestQueueManager;
import com.dorvero.android.ads.request.header.AdHeader;
import com.dorvero.android.ads.reward.Offerwall;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.util.BackgroundTask;
import com.dorvero.android.ads.util.CountryAttributes;
import com.dorvero.android.ads.util.CountryNames;
import com.dorvero.android.ads.util.NetworkUtils;
import com.dorvero.android.ads.util.StorageHelper;
import com.dorvero.android.ads.util.UserAgentUtil;
import com.dorvero.android.ads.vast.VastBillBoardActivity;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;
import com.dorvero.android.ads.vast.VmaxVastAd;
import com.dorvero.android.ads.vast.VmaxVastInlineVideo;
import com.dorvero.android.ads.volley.toolbox.HeaderStringRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VmaxAdView extends RelativeLayout
		implements
			View.OnTouchListener,
			AdController.WebViewLoadListener,
			BannerRefresher.RefreshListener {

	public static final String REQUEST_QUEUE_TAG = "ad_request_tag";
	/**
	 * Milliseconds per second: setTimeOut multiplies its seconds argument by this, and the load
	 * timer ticks at this interval.
	 */
	private static int timeOutUnit = 1000;
	/**
	 * Lowest timeout in milliseconds, 20 * 1000 = 20000. It is also the starting value of timeOut,
	 * and setTimeOut raises smaller values to it.
	 */
	private static final int minTimeOut = 20 * timeOutUnit;

	/**
	 * States of the ad view: LOADING, DEFAULT, EXPANDED, HIDDEN, RESIZED.
	 */
	public enum ViewState {
		LOADING, DEFAULT, EXPANDED, HIDDEN, RESIZED
	};

	/** Placement type of the ad: BANNER, INTERSTITIAL, FRAME, NATIVE, IN_CONTENT_VIDEO */
	public enum PlacementType {
		BANNER, INTERSTITIAL, FRAME, NATIVE, IN_CONTENT_VIDEO
	};

	/**
	 * UX type codes. The constructors and setUxType fold UX_FRAME and UX_IN_CONTENT_VIDEO into
	 * UX_INTERSTITIAL and UX_INLINE_DISPLAY into UX_BANNER, keeping the variant in a boolean flag.
	 * After those paths, the frame, in-content and inline codes never stay in uxType.
	 */
	public static int UX_BANNER = 0;
	public static int UX_INTERSTITIAL = 1;
	public static int UX_FRAME = 2;
	public static int UX_NATIVE = 3;
	public static int UX_IN_CONTENT_VIDEO = 4;
	public static int UX_INLINE_DISPLAY = 5;
	/**
	 * Test modes read by startAdRequestInternal and by the cache/load guards: match by advertising
	 * ID, pass IDs to mediated networks, or test every device, which needs no device list.
	 */
	public static int TEST_via_ADVID = 1;
	public static int TEST_via_ID_FROM_NETWORKS = 2;
	public static int TEST_FOR_ALL_DEVICES = 3;

	/**
	 * Static flag shared by every instance. loadMediation resets it, and willDismissAd reads it to
	 * decide on the post-reward popup for mediated video.
	 */
	public static boolean isVideoComplete = false;
	/**
	 * Static context overwritten by each constructor; static helpers and preference access use
	 * whichever view was built last.
	 */
	public static Context context;
	private ProgressBar progressBar;
	VmaxMediationSelector mediationSelector;
	/**
	 * Banner view delivered by a mediated network during cacheAd, held until showAd adds it to
	 * this layout.
	 */
	private View cachedView;
	RewardVideo rewardVideo;
	private Offerwall offerwall;
	private int requestCode;
	/**
	 * Last response passed to handleAdResponse, either a markup string or a VastDto. showVastAd
	 * clears it after a successful show.
	 */
	protected Object adContent;
	private SharedPreferences countryPrefs;
	private BannerRefresher bannerRefresher;
	PopupWindow dummyPopup;
	/**
	 * Activity requested orientation captured at each cache or load call. It is restored on
	 * failure or by setPrevOrientation.
	 */
	private int previousOrientation;
	private VmaxVastInlineVideo inlineVideo;
	/**
	 * Timeout timer started by loadAd for interstitials; notifyAdLoaded, didFailedToLoadAd and
	 * willDismissAd end it.
	 */
	private CountDownTimer loadTimer;
	ImageView closeButton;
	NativeAd nativeAd;

	/* Used to identify the Advertising ID */
	public String mAdvertisingId;

	/**
	 * Web view currently on screen. showWebViewAd moves the pending webView here and nulls
	 * webView, so the same pending view can't be shown twice.
	 */
	private AdWebView displayedWebView;
	AdWebView webView;
	VmaxAdListener adListener;
	AdWebViewClient webViewClient;
	AdRequest adRequest;

	public static boolean isUnityPresent = false;

	/**
	 * Values of adState. adState is only ever assigned from these fields, and some checks rely on
	 * that by comparing with == instead of equals.
	 */
	public String STATE_DEFAULT = "STATE_DEFAULT";
	public String AD_REQUEST_SENT = "AD_REQUEST_SENT";
	public String AD_LOADED = "AD_LOADED";
	public String AD_LOAD_FAILED = "AD_LOAD_FAILED";
	public String AD_CACHED = "AD_CACHED";
	public String AD_MEDIATION = "AD_MEDIATION";
	public String AD_CACHE_MEDIATION = "AD_CACHED_MEDIATION";

	/**
	 * Stored config read by the background task in startAdRequest and passed to
	 * AdRequest.requestAd.
	 */
	private String adMarkup = "";

	private ViewGroup videoContainer = null;
	private VMAXVideoPlayer videoPlayer = null;
	private String videoContentUrl = null;

	private VmaxVastAd vastAd = null;
	private boolean frameAdEnabled = false;
	private Map<String, String> adSettings = null;

	JSONArray impressionNotifications = null;
	JSONArray clickNotifications = null;

	/**
	 * Set when a mediation failure switches to the backup markup. With a mediation header present,
	 * handleAdResponse accepts the content only while this is true.
	 */
	boolean backupAdLoaded = false;
	/**
	 * Allows one fallback-mediation attempt per cache or load call; every entry point resets it to
	 * false.
	 */
	private boolean mediationFallback = false;
	/**
	 * Filled by the background task in startAdRequest from the advertising ID client. The ID
	 * itself is kept only when this is false.
	 */
	public boolean isLimitAdTrackingEnabled = true;
	/**
	 * Result of checkClickTracking: cleared unless the header value is "1", and set back to true
	 * if reading the header throws.
	 */
	public boolean isClickTracked = true;
	private String[] testDevices = null;
	private int testMode = 0;

	private boolean isTestMode = false;

	String adState = STATE_DEFAULT;

	/**
	 * isVastShown marks that a VAST or rewarded mediated ad was shown, so willDismissAd handles
	 * the reward once. isVastRewardPending marks a VAST reward not yet granted.
	 */
	private boolean isVastShown = false;
	private boolean isVastRewardPending = false;
	private User user = new User();
	private boolean isRefreshEnabled = true;
	/**
	 * When true, the next notifyAdLoaded or didFailedToLoadAd skips the listener and then clears
	 * the flag. The banner refresh handler sets it, so refresh reloads stay silent.
	 */
	private boolean suppressCallbacks = false;
	/**
	 * True when showDummyPopup locked the activity orientation; handed to HtmlAdController.showAd.
	 */
	private boolean orientationLocked = false;
	/**
	 * Cleared in onPause and set in onResume. Popups are shown or dismissed only while it is true.
	 */
	private boolean isVisible = true;

	/**
	 * Frame drawable presence, set by checkFrameResources and checked before frame requests and
	 * passed to the frame video activity.
	 */
	public boolean isLandFramePresent = false;
	public boolean isPortFramePresent = false;
	public boolean isCloseFramePresent = false;
	public boolean isCloseSmallFramePresent = false;
	/**
	 * Daily rewarded view limit and reward amount, parsed from the reward header by
	 * parseRewardHeader.
	 */
	long dailyMaxView = 0;
	long rewardAmount = 0;
	/**
	 * Keys in the per-spot preference file named after adSpotId: the last capping day as yyyyMMdd,
	 * the views counted that day, and the daily limit.
	 */
	private String cappingDateKey = "impression_capping_date";
	private String impressionCountKey = "impression_done_count";
	private String maxImpressionKey = "max_impression_capping";

	/**
	 * Body fetched from the geo server when block countries are set; later trimmed and parsed as a
	 * numeric country code.
	 */
	private String serverCountry = null;
	private String userDidIAP = null;
	private String userDidIncent = null;
	private String loginId = null;
	private String section = null;
	private String languageOfArticle = null;

	private boolean displayOffline = false;
	private ViewMandatoryListener viewMandatoryListener = null;
	/**
	 * Text shown by showViewMandatory; retryLabel and exitLabel name its two buttons.
	 */
	private String offlineMessage = "It appears that you are offline. You need to be connected to the internet to continue. "
			+ "Please switch on the internet and <Retry> or <Exit app>"; // Default offline message

	private String retryLabel = "Retry";
	private String exitLabel = "Exit";

	/**
	 * Runs banner refresh on the thread that built the view. onCallRefresh sends message 0, which
	 * reloads a banner with the last requested orientation (or plainly when none is set) and
	 * suppresses the listener callbacks for that reload. Other codes and non-banner types are
	 * ignored.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0 :
					if (uxType == UX_BANNER) {
						suppressCallbacks = true;
						if (orientationRequest != -1) {
							loadAdWithOrientation(orientationRequest);
						} else {
							loadAd();
						}
					}
					break;

				default :
					break;
			}
			return true;
		}
	});

	/**
	 * Set by cancelAd. showAd refuses to show while it is true, and each cache or load call clears
	 * it.
	 */
	private boolean adCancelled = false;
	boolean isLoadRequested = false;

	/**
	 * Request timeout in milliseconds. It is passed to AdRequest, to the load timer and, in whole
	 * seconds, to mediation.
	 */
	private int timeOut = minTimeOut;

	/**
	 * Requested orientation, or -1 for none. Set by the *WithOrientation methods and reset to -1
	 * by cacheAd and loadAd.
	 */
	protected int orientationRequest = -1;
	/**
	 * True when the ad header marks the content as pre-rendered markup. In that case showAd loads
	 * it into the web view itself, and onWVLoaded skips the show/cache step.
	 */
	boolean isMarkupAd = false;
	private boolean isRefreshRateSet = false;
	/**
	 * Gate for new requests. It is cleared when a cache or load starts and set again when an ad is
	 * shown or fails, so a call made while a request is outstanding returns without requesting.
	 */
	private boolean isAdShown = true;
	/**
	 * Set when showAd is called before the ad is cached. notifyAdCached and the mediation cache
	 * paths then call showAd once and clear it.
	 */
	private boolean showWhenCached = false;

	/**
	 * True once the load ended by other means; the timer's onFinish then skips the timeout cancel.
	 */
	boolean isTimerFinished = false;

	// Block ad / session / country features
	private boolean blockAd = false;
	/**
	 * Session-count feature: the count given to setShowAdsSessionCount, and whether the stored
	 * countdown has reached zero.
	 */
	private int showAdsSessionCount = 0;
	private boolean canShowAdsInSession = true;
	/**
	 * Country block feature: the computed block state, whether block countries were set, the list,
	 * the include/exclude attribute and the default for countries not listed.
	 */
	private boolean isBlockedCountry = false;
	private boolean hasBlockCountries = false;
	private Vector<CountryNames> blockCountries = null;
	private CountryAttributes countryAttributes = null;
	private boolean blockByDefault = false;
	/**
	 * Key in the vmax_Country preferences that holds the last computed isBlockedCountry value.
	 */
	private String countryPrefKey = "isAdShownBasedOnCountry";

	String adSpotId;
	private boolean nativeAdType;
	private boolean isInContentVideo;
	boolean isInlineDisplay;

	/**
	 * Constructor used when the view is inflated from XML.
	 * 
	 * @param context
	 *            The Context the view is running in.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view:
	 *            1. Ad Spot Id
	 *            2. UX Type. Default is BANNER
	 */
	public VmaxAdView(Context context, AttributeSet attrs) {
		// Reads index 0 as the ad spot id and index 1 as the UX type (default banner) from the
		// styleable array, then folds the frame, in-content and inline variants into their base
		// types. uxType must be set before setupViews, which creates the banner refresher only for
		// UX_BANNER.
		super(context, attrs);

		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
					NetworkUtils.getStyleableAttributes("VmaxAdView", getContext()));
			if (typedArray != null) {
				adSpotId = typedArray.getString(0);
				this.uxType = typedArray.getInteger(1, UX_BANNER);
				if (this.uxType == UX_FRAME) {
					this.uxType = UX_INTERSTITIAL;
					frameAdEnabled = true;
				} else {
					frameAdEnabled = false;
				}
				if (this.uxType == UX_NATIVE) {
					this.uxType = UX_NATIVE;
					nativeAdType = true;
				} else {
					nativeAdType = false;
				}
				if (this.uxType == UX_IN_CONTENT_VIDEO) {
					this.uxType = UX_INTERSTITIAL;
					isInContentVideo = true;
				} else {
					isInContentVideo = false;
				}

				if (this.uxType == UX_INLINE_DISPLAY) {
					this.uxType = UX_BANNER;
					isInlineDisplay = true;
				} else {
					isInlineDisplay = false;
				}

				typedArray.recycle();
			}
		}
		// Overwrites the static context shared by all instances.
		VmaxAdView.context = context;
		checkFrameResources();
		setupViews(context);

	}

	/**
	 * Constructor used when the view is created from code.
	 * 
	 * @param context
	 *            The Context the view is running in.
	 * @param adSpotId
	 *            Ad Spot Id
	 * @param uxType
	 *            UX Type Ex BANNER, INTERSTITIAL, FRAME, NATIVE, IN_CONTENT_VIDEO, INLINE_DISPLAY.
	 */
	public VmaxAdView(Context context, String adSpotId, int uxType) {
		// Same folding as the XML constructor. The request queue is initialised here and again in
		// setupViews.
		super(context);

		VmaxAdView.context = context;
		RequestQueueManager.INSTANCE.init(context.getApplicationContext());

		this.adSpotId = adSpotId;
		if (uxType == UX_FRAME) {
			uxType = UX_INTERSTITIAL;
			frameAdEnabled = true;
		} else {
			frameAdEnabled = false;
		}

		if (uxType == UX_NATIVE) {
			nativeAdType = true;
		} else {
			nativeAdType = false;
		}
		if (uxType == UX_IN_CONTENT_VIDEO) {
			uxType = UX_INTERSTITIAL;
			isInContentVideo = true;
		} else {
			isInContentVideo = false;
		}

		if (uxType == UX_INLINE_DISPLAY) {
			uxType = UX_BANNER;
			isInlineDisplay = true;
		} else {
			isInlineDisplay = false;
		}

		// The folded value is stored only now, so setupViews below sees the base type.
		this.uxType = uxType;
		checkFrameResources();
		setupViews(context);
	}

	/**
	 * Ends a pending load as a "Timed out" failure; called by the load timer and by the
	 * placeholder close button. It cancels the request, dismisses the placeholder both directly
	 * and through dismissDummyPopup, and reports failure. For a mediation controller, failure is
	 * reported only when a selector exists, which is then destroyed and cleared.
	 */
	private void cancelAdOnTimeout() {
		Log.i("vmax", "Cancel Ad on timeout");

		if (adRequest != null) {
			adRequest.cancel();

			if (adRequest.adController instanceof HtmlAdController) {
				if (dummyPopup != null) {
					dummyPopup.dismiss();
				}
				dismissDummyPopup();
				((HtmlAdController) adRequest.adController).cancel();
				didFailedToLoadAd("Timed out");

			} else if (adRequest.adController instanceof MediationController) {

				if (mediationSelector != null) {
					mediationSelector.destroyView();
					mediationSelector = null;
					if (dummyPopup != null) {
						dummyPopup.dismiss();
					}
					dismissDummyPopup();
					didFailedToLoadAd("Timed out");
				}

			} else {
				if (dummyPopup != null) {
					dummyPopup.dismiss();
				}
				dismissDummyPopup();
				didFailedToLoadAd("Timed out");
			}
		} else {
			if (dummyPopup != null) {
				dummyPopup.dismiss();
			}
			dismissDummyPopup();
			didFailedToLoadAd("Timed out");
		}
	}

	/**
	 * Shared constructor tail. It turns on web contents debugging only for debuggable apps on API
	 * 19+, and any error from that call is ignored. It adds a hidden, centred progress bar that
	 * loadAd shows for interstitials, and creates the banner refresher only when uxType is already
	 * UX_BANNER.
	 */
	private void setupViews(Context context) {
		RequestQueueManager.INSTANCE.init(context.getApplicationContext());
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
					&& (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		} catch (Exception e) {

		}
		setBackgroundColor(getResources().getColor(android.R.color.black));
		progressBar = new ProgressBar(getContext());
		LayoutParams progParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		progParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(progressBar, progParams);
		progressBar.setVisibility(View.GONE);

		if (uxType == UX_BANNER) {
			bannerRefresher = new BannerRefresher(this);
		}

	}

	/**
	 * Routes a response from AdRequest. Null content starts mediation when the header names one
	 * and fails otherwise. Empty content fails. Other content is rejected when the header names
	 * mediation and no backup ad is in use. Otherwise HTML is loaded into the pending web view and
	 * onWVLoaded continues, while pre-rendered markup and VAST are shown at once for loadAd or
	 * reported cached for cacheAd.
	 */
	private void handleAdResponse(Object content) {
		adContent = content;
		Log.d("vmax", "Final Web view content : ");
		if (content != null && !content.equals("")) {
			NetworkUtils.printLongLog(content.toString());
		}

		if (content == null) {
			if (getAdHeader().getMediation() != null) {
				adState = AD_MEDIATION;
				loadMediation(getAdHeader().getMediation().toString());
			} else {
				adState = AD_LOAD_FAILED;
				// The no-fill popup needs a reward video object, a reward header, the delegate's
				// consent and a loadAd call. The failure callback follows in every case.
				if (rewardVideo != null
						&& getAdHeader().getRewardHeader() != null
						&& rewardVideo.getDelegate().handleNoFillPopup(
								RewardVideoDelegate.noFillMessage,
								RewardVideoDelegate.noFillTitle)
						&& isLoadRequested) {
					showNoFillPopup();
				}
				didFailedToLoadAd("No ad in inventory");
			}
		} else if (content != null && content.equals("")) {
			adState = AD_LOAD_FAILED;
			if (rewardVideo != null
					&& getAdHeader().getRewardHeader() != null
					&& rewardVideo.getDelegate().handleNoFillPopup(
							RewardVideoDelegate.noFillMessage,
							RewardVideoDelegate.noFillTitle)
					&& isLoadRequested) {
				showNoFillPopup();
			}
			didFailedToLoadAd("No ad in inventory");
		} else {
			checkClickTracking();
			if (!(content instanceof VastDto)) {
				if (getAdHeader().getMediation() != null && !backupAdLoaded) {
					adState = AD_LOAD_FAILED;
					didFailedToLoadAd("Invalid Ad type");
				} else {
					// Binds the current controller to the web view client before the page load
					// starts.
					webViewClient.setAdController(adRequest.adController);
					isMarkupAd = false;
					if (!getAdHeader().isMarkupAd()) {
						if (uxType != UX_NATIVE) {
							// The history URL passed with the page is the spot id plus ".html",
							// e.g. spot "abc" gives "abc.html".
							final String htmlPageName = adSpotId + ".html";
							// Converts adContent to a string off the main thread and loads it on
							// the main thread. A null webView at that point, already shown or
							// dropped by a failure, skips the load.
							new AsyncTask<Void, Void, String>() {

								@Override
								protected String doInBackground(Void... params) {
									return String.valueOf(adContent);
								}

								@Override
								protected void onPostExecute(String markup) {
									// Renders the markup in the pending web view
									if (webView != null) {
										webView.loadDataWithBaseURL(null, markup,
												"text/html", "UTF-8", htmlPageName);
									}
								}
							}.execute(new Void[0]);
						} else {
							didFailedToLoadAd("Wrong UX type given for the AdSpot ID");
						}
					} else {
						isMarkupAd = true;
						if (isLoadRequested) {
							showAd();
						} else {
							notifyAdCached();
						}
					}
				}
			} else if (getAdHeader().getMediation() != null && !backupAdLoaded) {
				adState = AD_LOAD_FAILED;
				didFailedToLoadAd("Invalid Ad type");
			} else if (isLoadRequested) {
				showAd();
			} else {
				notifyAdCached();
			}
		}
	}

	/**
	 * Resolves the test flags and hands all targeting to AdRequest.requestAd. previousOrientation
	 * here is the configuration orientation passed by the caller, not the field. The response
	 * listener parses the reward header before handleAdResponse, so the capping values are
	 * current; native responses go to mapNativeAssets.
	 */
	private void startAdRequestInternal(Map<String, String> customParams,
			int previousOrientation) {
		if (adRequest != null) {
			boolean isTestDevice;
			// By advertising ID, the request is a test only when the device ID is in the list,
			// e.g. list {"x","y"} and ID "y" give isTestDevice true. By network IDs, the list goes
			// to mediation instead. All-devices mode applies only with no list. Any other
			// combination is a live request.
			if (testDevices != null && !testDevices.equals("")
					&& testMode == TEST_via_ADVID) {
				isTestDevice = false;
				for (String testDevice : testDevices) {
					if (testDevice.equals(mAdvertisingId)) {
						isTestDevice = true;
						break;
					}
				}
				isTestMode = false;
			} else if (testDevices != null && !testDevices.equals("")
					&& testMode == TEST_via_ID_FROM_NETWORKS) {
				isTestMode = true;
				isTestDevice = false;
			} else if (testDevices == null && testMode == TEST_FOR_ALL_DEVICES) {
				Log.i("vmax",
						"Test mode is enabled for all devices. Make sure to remove or uncomment setTestDevices(..,..)function before going Live.");
				isTestMode = true;
				isTestDevice = true;
			} else {
				isTestMode = false;
				isTestDevice = false;
			}

			adRequest.requestAd(adSpotId, getContext(), timeOut, this,
					mAdvertisingId, user, customParams, orientationRequest,
					isTestDevice, loginId, userDidIAP, userDidIncent, section,
					languageOfArticle, new AdRequest.AdResponseListener() {

						@Override
						public void onAdResponse(Object response) {
							parseRewardHeader();
							handleAdResponse(response);
						}

						@Override
						public void onNativeAdResponse(JSONObject response,
								JSONObject nativeAdJson) {
							mapNativeAssets(response, nativeAdJson);
						}
					}, previousOrientation, adMarkup, adSettings);
		}
	}

	/**
	 * Renames sized asset keys in the native JSON to generic keys with explicit dimensions. For
	 * example, "ICON_80x80" with a URL becomes "ICON" plus ICON_WIDTH and ICON_HEIGHT of "80"; an
	 * empty value gets empty dimensions. The 80x80 icon wins over 48x48 when both exist. Values
	 * are read from response but written to and removed from nativeAdJson. The result becomes the
	 * NativeAd, reported as cached even after a per-key failure.
	 */
	private void mapNativeAssets(JSONObject response, JSONObject nativeAdJson) {
		try {
			if (response.has("ICON_80x80")) {
				try {
					nativeAdJson.put("ICON", response.getString("ICON_80x80"));
					if (response.getString("ICON_80x80") != null
							&& !response.getString("ICON_80x80").equals("")) {
						nativeAdJson.put("ICON_HEIGHT", "80");
						nativeAdJson.put("ICON_WIDTH", "80");
					} else {
						nativeAdJson.put("ICON_HEIGHT", "");
						nativeAdJson.put("ICON_WIDTH", "");
					}
					nativeAdJson.remove("ICON_80x80");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (response.has("ICON_48x48")) {
				try {
					nativeAdJson.put("ICON", response.getString("ICON_48x48"));
					if (response.getString("ICON_48x48") != null
							&& !response.getString("ICON_48x48").equals("")) {
						nativeAdJson.put("ICON_HEIGHT", "48");
						nativeAdJson.put("ICON_WIDTH", "48");
					} else {
						nativeAdJson.put("ICON_HEIGHT", "");
						nativeAdJson.put("ICON_WIDTH", "");
					}
					nativeAdJson.remove("ICON_48x48");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("LARGE_IMAGE_1200x627")) {
				try {
					nativeAdJson.put("LARGE_IMAGE", response.getString("LARGE_IMAGE_1200x627"));
					if (response.getString("LARGE_IMAGE_1200x627") != null
							&& !response.getString("LARGE_IMAGE_1200x627").equals("")) {
						nativeAdJson.put("LARGE_IMAGE_HEIGHT", "627");
						nativeAdJson.put("LARGE_IMAGE_WIDTH", "1200");
					} else {
						nativeAdJson.put("LARGE_IMAGE_HEIGHT", "");
						nativeAdJson.put("LARGE_IMAGE_WIDTH", "");
					}
					nativeAdJson.remove("LARGE_IMAGE_1200x627");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("SCREENSHOT_300x250")) {
				try {
					nativeAdJson.put("SCREENSHOT", response.getString("SCREENSHOT_300x250"));
					if (response.getString("SCREENSHOT_300x250") != null
							&& !response.getString("SCREENSHOT_300x250").equals("")) {
						nativeAdJson.put("SCREENSHOT_HEIGHT", "250");
						nativeAdJson.put("SCREENSHOT_WIDTH", "300");
					} else {
						nativeAdJson.put("SCREENSHOT_HEIGHT", "");
						nativeAdJson.put("SCREENSHOT_WIDTH", "");
					}
					nativeAdJson.remove("SCREENSHOT_300x250");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("SPAN_320x50")) {
				try {
					nativeAdJson.put("SPAN", response.getString("SPAN_320x50"));
					if (response.getString("SPAN_320x50") != null
							&& !response.getString("SPAN_320x50").equals("")) {
						nativeAdJson.put("SPAN_HEIGHT", "50");
						nativeAdJson.put("SPAN_WIDTH", "320");
					} else {
						nativeAdJson.put("SPAN_HEIGHT", "");
						nativeAdJson.put("SPAN_WIDTH", "");
					}
					nativeAdJson.remove("SPAN_320x50");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// The button label and the two tracking arrays are renamed without size fields.
			if (response.has("BUTTON_LABEL")) {
				try {
					nativeAdJson.put("CALL_TO_ACTION", response.getString("BUTTON_LABEL"));
					nativeAdJson.remove("BUTTON_LABEL");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("VSERV_IMPRESSION_NOTIFICATION")) {
				try {
					nativeAdJson.put("IMPRESSION_NOTIFICATION",
							response.getJSONArray("VSERV_IMPRESSION_NOTIFICATION"));
					nativeAdJson.remove("VSERV_IMPRESSION_NOTIFICATION");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("VSERV_CLICK_NOTIFICATION")) {
				try {
					nativeAdJson.put("CLICK_NOTIFICATION",
							response.getJSONArray("VSERV_CLICK_NOTIFICATION"));
					nativeAdJson.remove("VSERV_CLICK_NOTIFICATION");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("vmax", "Vmax Ad:  " + nativeAdJson);
		nativeAd = new NativeAd(nativeAdJson, context);
		nativeAd.setAdListener(adListener);
		notifyAdCached();
	}

	/**
	 * Runs the mediated networks named by the mediation string. It builds a map of timeout,
	 * targeting, device and app data plus optional video, reward and inline settings, creates a
	 * VmaxMediationSelector, and loads with a listener chosen by uxType. An exception while
	 * filling the map leaves only the entries put so far.
	 */
	private void loadMediation(final String mediation) {

		// Resets the static completion flag and re-applies the activity's current requested
		// orientation before the null or empty check returns.
		isVideoComplete = false;
		((Activity) getContext())
				.setRequestedOrientation(((Activity) getContext())
						.getRequestedOrientation());

		if (mediation == null || mediation.equals(""))
			return;

		Map<String, Object> globalmaps = null;
		try {

			globalmaps = new HashMap<String, Object>();
			// The timeout goes to mediation in whole seconds, e.g. 20000 ms becomes 20.
			globalmaps.put("timeOut", timeOut / 1000);

			if (isTestMode) {
				globalmaps.put("test", testDevices);
			}
			if (!(user.dob == null
					|| TextUtils.isEmpty(user.dob.toString()))) {
				globalmaps.put("birthday", user.dob);
			}
			if (!(user.gender == null || TextUtils.isEmpty(user.gender))) {
				globalmaps.put("gender", user.gender);
			}
			if (!(user.city == null || TextUtils.isEmpty(user.city))) {
				globalmaps.put("city", user.city);
			}
			if (!(user.country == null || TextUtils.isEmpty(user.country))) {
				globalmaps.put("country", user.country);
			}
			if (!(user.email == null || TextUtils.isEmpty(user.email))) {
				globalmaps.put("email", user.email);
			}
			if (!(user.age == null || TextUtils.isEmpty(user.age))) {
				globalmaps.put("age", user.age);
			}

			Locale current = context.getResources().getConfiguration().locale;
			if (current != null) {
				globalmaps.put("language", current.getISO3Language());
			}

			PackageInfo packageinfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			if (packageinfo != null) {
				globalmaps.put("appversion", packageinfo.versionName);
			}
			if (context != null && context.getPackageName() != null) {
				globalmaps.put("packagename", context.getPackageName());
			}

			// Location is added only with fine location permission: the last GPS fix, or the last
			// network fix when there is no GPS fix.
			if (context
					.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
				LocationManager locationManager = (LocationManager) context
						.getSystemService("location");
				Location location = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location == null
						|| ((location != null) && (location.equals("")))) {
					location = locationManager
							.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
				if (location != null) {
					globalmaps.put("location", location);
				}
			}

			// For the adapter whose name contains this text, this view becomes the container: its
			// children are cleared, the map carries the view, and a cacheAd call asks for caching.
			if (mediation != null
					&& mediation.indexOf("FlurryBanner") != -1) {
				removeAllViews();
				globalmaps.put("adview", this);
				if (!isLoadRequested) {
					globalmaps.put("cacheAd", true);
				}
			}

			if (mAdvertisingId != null) {
				globalmaps.put("advid", mAdvertisingId);
			}

			if (uxType == UX_NATIVE) {
				globalmaps.put("nativeListener", new NativeAdListener());
			}

			if (rewardVideo != null) {
				globalmaps.put("rewardVideoAd", rewardVideo);

			}

			if (offerwall != null) {
				globalmaps.put("offerwall", offerwall);
			}

			if (videoContainer != null) {
				globalmaps.put("videoContainer", videoContainer);
			}

			if (videoPlayer != null) {
				globalmaps.put("videoPlayer", videoPlayer);

			}

			if (videoContentUrl != null) {
				globalmaps.put("videocontenturl", videoContentUrl);
			}

			// Inline Ad Settings: scaled banner dimension
			if (adSettings != null
					&& adSettings.containsKey("sbd")) {
				// Scales "WxH" by the percentage in "scale", truncating: "320x50" at scale "50"
				// gives "160x25". Without a scale, the size passes through unchanged. A malformed
				// value throws inside the try, so the entries below are not added.
				String mediationsbd = adSettings.get("sbd");

				String[] sbd = mediationsbd.split("x");
				float sbdWidth = Integer.parseInt(sbd[0]);
				float sbdHeight = Integer.parseInt(sbd[1]);

				if (adSettings.containsKey("scale")) {
					String scale = adSettings.get("scale");
					String mediationadjustedSBD = ((int) (sbdWidth / 100 * Integer
							.parseInt(scale)))
							+ "x"
							+ ((int) (sbdHeight / 100 * Integer.parseInt(scale)));

					globalmaps.put("sbd", mediationadjustedSBD);
				} else {

					globalmaps.put("sbd", mediationsbd);
				}
			}

			/* Reward amount passed to the mediated networks */
			globalmaps.put("rewardAmount", rewardAmount);

			// Native mediation asks for content ads when the header's native type equals UX_BANNER
			// (0), and app-install ads otherwise.
			if (uxType == UX_NATIVE) {
				if (getAdHeader().getNativeAdType() == UX_BANNER) {
					globalmaps.put("ad_type", "contentAd");
				} else {
					globalmaps.put("ad_type", "appInstall");
				}

			}

		} catch (Exception e) {
		}

		// The selector is created even when filling the map threw part way.
		mediationSelector = new VmaxMediationSelector(context, null,
				globalmaps, mediation);

		// Interstitial listener. Here onAdLoaded() without a view means success, and
		// onAdLoaded(View) is treated as no fill.
		if (uxType == UX_INTERSTITIAL) {
			mediationSelector.loadAd(new VmaxCustomAdListener() {

				@Override
				public void onAdClicked() {
					if (adListener != null) {
						adListener.didInteractWithAd(VmaxAdView.this);
					}
				}

				@Override
				public void onAdDismissed() {
					// Destroys the mediated view, removes the placeholder only for loadAd, then
					// runs the shared dismiss and reward handling.
					mediationSelector.destroyView();
					if (isLoadRequested) {
						dismissDummyPopup();
					}
					willDismissAd();
				}

				@Override
				public void onVideoComplete() {
					VmaxAdView.this.onVideoCompleted();
				}

				@Override
				public void onLeaveApplication() {

					VmaxAdView.this.willLeaveApp();

				}

				@Override
				public void onAdLoaded(View v) {
					// A view-carrying load is not valid for interstitials and is reported as no
					// fill.
					mediationSelector.destroyView();

					if (isLoadRequested) {
						dismissDummyPopup();
					}

					adState = AD_LOAD_FAILED;
					didFailedToLoadAd("No ad in inventory");
				}

				@Override
				public void onAdLoaded() {
					// A mediated ad won, so the stored backup markup, headers and listener are
					// dropped.
					if (adRequest != null && adRequest.backupMarkup != null) {
						adRequest.backupMarkup = null;
						adRequest.responseListener = null;
						adRequest.backupHeaders = null;
					}

					// Rewarded adapters with a reward header mark the show for reward handling in
					// willDismissAd. For loadAd they either ask through the pre-reward popup or
					// count the impression and show. For cacheAd they report caching and honour a
					// pending showAd.
					if (isRewardedVideoMediation(mediation)
							&& getAdHeader().getRewardHeader() != null) {

						isVastShown = true;

						if (isLoadRequested) {
							if (rewardVideo != null
									&& rewardVideo
											.getDelegate()
											.handleShowPrePopup(
													RewardVideoDelegate.preMessage,
													RewardVideoDelegate.preTitle)) {
								showPreRewardPopup();
							} else {
								updateImpressionCount();
								showMediationAd();

							}

						} else {
							if (mediationSelector != null) {
								adState = AD_CACHE_MEDIATION;
								if (adListener != null) {
									adListener.adViewDidCacheAd(VmaxAdView.this);
								}
								if (showWhenCached) {
									showWhenCached = false;
									showAd();
								}

							}
						}

					} else {

						if (isLoadRequested) {
							showMediationAd();

						} else {
							if (mediationSelector != null) {
								adState = AD_CACHE_MEDIATION;
								if (adListener != null) {
									adListener.adViewDidCacheAd(VmaxAdView.this);
								}
								if (showWhenCached) {
									showWhenCached = false;
									showAd();
								}

							}
						}
					}

				}

				@Override
				public void onAdShown() {

				}

				@Override
				public void onAdFailed(int errorCode) {

					// Failure chain. First comes the header's fallback mediation, tried once per
					// call through mediationFallback. Next is the backup markup from the primary
					// response, rebuilt as an HTML controller when the backup headers mark HTML
					// and a listener exists, or as a VAST controller. Otherwise the result is no
					// fill, with the reward no-fill popup for rewarded adapters on loadAd.
					if (getAdHeader().getFallbackMediation() != null && !mediationFallback) {

						if (mediationSelector != null) {
							mediationSelector.destroyView();
						}
						mediationSelector = null;
						Log.i("vmax",
								"Inside loadMediationFallBackAd:: ");
						mediationFallback = true;
						loadMediation(getAdHeader().getFallbackMediation()
								.toString());

					} else if (adRequest != null
							&& adRequest.backupMarkup != null
							&& !adRequest.backupMarkup.equals("")) {

						if (mediationSelector != null) {
							mediationSelector.destroyView();
						}
						mediationSelector = null;
						Log.i("vmax",
								"Inside loadBackupAd:: ");
						backupAdLoaded = true;

						if (adRequest != null
								&& AdRequest.isHtmlAd(adRequest.backupHeaders)
								&& adRequest.responseListener != null) {

							adRequest.isMediation = false;
							adRequest.adController = new HtmlAdController(
									adRequest.backupMarkup.trim(), adRequest.backupHeaders,
									adRequest.responseListener, VmaxAdView.this);
							adRequest.adController = adRequest.adController;

						}

						else if (adRequest != null
								&& AdRequest.isVastAd(adRequest.backupHeaders)) {

							adRequest.isMediation = false;
							adRequest.adController = VastAdController
									.getInstance();

							// Backup VAST markup is exposed through getVastAd only when this
							// header equals "1"; otherwise any earlier VmaxVastAd is cleared.
							if (adRequest.backupHeaders
									.containsKey("X-VSERV-ALLOW-EXTRACTION")) {

								String allowExtraction = adRequest.backupHeaders
										.get("X-VSERV-ALLOW-EXTRACTION");
								if (allowExtraction.equals("1")) {
									VmaxVastAd vastAd = new VmaxVastAd();
									vastAd.setVastMarkup(adRequest.backupMarkup);
									setVastAD(vastAd);
								} else {
									setVastAD(null);
								}
							} else {
								setVastAD(null);
							}
							((VastAdController) adRequest.adController)
									.init(adRequest.backupMarkup,
											adRequest.backupHeaders,
											adRequest.responseListener,
											VmaxAdView.this);
							adRequest.adController = adRequest.adController;

						}

					} else {

						if (isRewardedVideoMediation(mediation)) {

							if (rewardVideo != null
									&& getAdHeader().getRewardHeader() != null
									&& rewardVideo
											.getDelegate()
											.handleNoFillPopup(
													RewardVideoDelegate.noFillMessage,
													RewardVideoDelegate.noFillTitle)) {
								if (isLoadRequested) {
									showNoFillPopup();
								}
							}
						}

						if (mediationSelector != null) {
							mediationSelector.destroyView();
						}

						if (isLoadRequested) {
							dismissDummyPopup();
						}

						// isAdShown is set so the next cache or load call is not blocked.
						isAdShown = true;
						adState = AD_LOAD_FAILED;
						didFailedToLoadAd("No ad in inventory");
					}
				}
			});

		} else if (uxType == UX_BANNER) {

			// Banner listener, the reverse of the interstitial one: onAdLoaded(View) means success
			// and onAdLoaded() means no fill.
			mediationSelector.loadAd(new VmaxCustomAdListener() {

				@Override
				public void onAdClicked() {
					if (adListener != null) {
						adListener.didInteractWithAd(VmaxAdView.this);
					}
				}

				@Override
				public void onAdDismissed() {
					mediationSelector.destroyView();
					willDismissAd();
				}

				@Override
				public void onVideoComplete() {
					VmaxAdView.this.onVideoCompleted();
				}

				@Override
				public void onLeaveApplication() {

					VmaxAdView.this.willLeaveApp();

				}

				@Override
				public void onAdLoaded(View v) {

					// The header's refresh rate is applied only when the app set none, and refresh
					// restarts on every successful banner load.
					if (bannerRefresher != null) {
						if (!isRefreshRateSet
								&& getAdHeader().getRefreshRate() > 0) {
							setRefreshRate(getAdHeader().getRefreshRate());
						}

						bannerRefresher.start();
					}

					if (adRequest != null && adRequest.backupMarkup != null) {
						adRequest.backupMarkup = null;
						adRequest.responseListener = null;
						adRequest.backupHeaders = null;
					}

					// A null view is accepted only from the adapter that draws into this view
					// itself; a null view from any other adapter is ignored.
					if (v == null) {

						if (mediation != null
								&& mediation
										.indexOf("FlurryBanner") != -1) {

							if (isLoadRequested) {
								isAdShown = true;
								hitMediationImpressions();
								willPresentAd();
								notifyAdLoaded();

							} else {

								cachedView = null;
								adState = AD_CACHE_MEDIATION;
								if (adListener != null) {
									adListener.adViewDidCacheAd(VmaxAdView.this);
								}
								if (showWhenCached) {
									showWhenCached = false;
									showAd();
								}
							}
						}
					} else {

						// For loadAd, the old children are replaced by the network's view. For
						// cacheAd, the view is parked in cachedView for showAd.
						if (isLoadRequested) {

							isAdShown = true;
							hitMediationImpressions();
							willPresentAd();
							removeAllViews();
							notifyAdLoaded();

							addView(v);

						} else {
							cachedView = v;
							adState = AD_CACHE_MEDIATION;
							if (adListener != null) {
								adListener.adViewDidCacheAd(VmaxAdView.this);
							}
							if (showWhenCached) {
								showWhenCached = false;
								showAd();
							}

						}

					}
				}

				@Override
				public void onAdShown() {

				}

				@Override
				public void onAdLoaded() {
					mediationSelector.destroyView();
					adState = AD_LOAD_FAILED;
					didFailedToLoadAd("No ad in inventory");

				}

				@Override
				public void onAdFailed(int errorCode) {

					// Same failure chain as the interstitial listener, without the reward popup or
					// the placeholder handling.
					if (getAdHeader().getFallbackMediation() != null && !mediationFallback) {

						if (mediationSelector != null) {
							mediationSelector.destroyView();
						}
						mediationSelector = null;
						Log.i("vmax",
								"Inside loadMediationFallBackAd:: ");
						mediationFallback = true;
						loadMediation(getAdHeader().getFallbackMediation()
								.toString());

					} else if (adRequest != null
							&& adRequest.backupMarkup != null
							&& !adRequest.backupMarkup.equals("")) {

						if (mediationSelector != null) {
							mediationSelector.destroyView();
						}
						mediationSelector = null;
						Log.i("vmax",
								"Inside loadBackupAd:: ");
						backupAdLoaded = true;

						if (adRequest != null
								&& AdRequest.isHtmlAd(adRequest.backupHeaders)
								&& adRequest.responseListener != null) {

							adRequest.isMediation = false;
							adRequest.adController = new HtmlAdController(
									adRequest.backupMarkup.trim(), adRequest.backupHeaders,
									adRequest.responseListener, VmaxAdView.this);
							adRequest.adController = adRequest.adController;

						}

						else if (adRequest != null
								&& AdRequest.isVastAd(adRequest.backupHeaders)) {

							adRequest.isMediation = false;
							adRequest.adController = VastAdController
									.getInstance();

							if (adRequest.backupHeaders
									.containsKey("X-VSERV-ALLOW-EXTRACTION")) {

								if (adRequest.backupHeaders
										.get("X-VSERV-ALLOW-EXTRACTION")
										.equals("1")) {
									VmaxVastAd vastAd = new VmaxVastAd();
									vastAd.setVastMarkup(adRequest.backupMarkup);
									setVastAD(vastAd);
								} else {
									setVastAD(null);
								}

							} else {
								setVastAD(null);
							}
							((VastAdController) adRequest.adController)
									.init(adRequest.backupMarkup,
											adRequest.backupHeaders,
											adRequest.responseListener,
											VmaxAdView.this);
							adRequest.adController = adRequest.adController;

						}

					} else {

						isAdShown = true;
						adState = AD_LOAD_FAILED;
						didFailedToLoadAd("No ad in inventory");
					}

				}
			});

		} else if (uxType == UX_NATIVE) {

			// Native results arrive through the NativeAdListener placed in the map, so these
			// callbacks do nothing.
			mediationSelector.loadAd(new VmaxCustomAdListener() {

				@Override
				public void onAdClicked() {
					if (adListener != null) {
						adListener.didInteractWithAd(VmaxAdView.this);
					}
				}

				@Override
				public void onAdDismissed() {

				}

				@Override
				public void onVideoComplete() {

				}

				@Override
				public void onLeaveApplication() {

				}

				@Override
				public void onAdLoaded(View v) {

				}

				@Override
				public void onAdShown() {

				}

				@Override
				public void onAdLoaded() {

				}

				@Override
				public void onAdFailed(int errorCode) {

				}
			});

		}
	}

	/**
	 * Starts a request only from STATE_DEFAULT, AD_LOADED or AD_LOAD_FAILED, so a call while a
	 * request is sent or an ad is cached does nothing. A blank spot id fails at once. Otherwise it
	 * builds a fresh AdRequest, client and web view, sets AD_REQUEST_SENT, and runs a background
	 * task that reads the advertising ID, the server country and the stored config. The
	 * main-thread checks and startAdRequestInternal follow.
	 */
	private void startAdRequest(final Map<String, String> customParams,
			final int previousOrientation) {

		boolean proceed = true;
		if (adState.equals(STATE_DEFAULT) || adState.equals(AD_LOADED)
				|| adState.equals(AD_LOAD_FAILED)) {

			if (TextUtils.isEmpty(adSpotId)) {
				Log.d("vmax",
						"AdSpot id is blank");
				adState = AD_LOAD_FAILED;
				didFailedToLoadAd("AdSpot Id not set");
				proceed = false;

			} else {

				// Each request gets a new AdRequest and web view, replacing the previous pending
				// web view.
				adRequest = new AdRequest();
				webViewClient = new AdWebViewClient(true, this);
				webView = new AdWebView(getContext());
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setGeolocationEnabled(true);
				webView.setWebChromeClient(new WebChromeClient());

				webView.setWebViewClient(webViewClient);

				webView.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onConsoleMessage(
							String message,
							int lineNumber,
							String sourceID) {
						Log.d("vmax", message
								+ " -- From line "
								+ lineNumber + " of "
								+ sourceID);
					}
				});

			}

			if (proceed) {
				// Set before the background work starts, so repeated calls during it are ignored.
				adState = AD_REQUEST_SENT;
				new BackgroundTask() {

					@Override
					protected void onPostExecute(Object result) {
						try {
							// Block country feature
							if (hasBlockCountries) {
								updateCountryBlockStatus();
							}

							if (isCountryAllowed()) {

								// Frame ads need a frame drawable for the orientation in play.
								// With a requested orientation, 0 needs the landscape frame and 1
								// the portrait frame. Without one, the caller's configuration
								// orientation decides, and any other orientation still needs at
								// least one frame.
								if (isFrameAd()) {

									if (orientationRequest != -1
											&& isSpecificOrientation()) {

										if (orientationRequest == 0
												&& !isLandFramePresent) {
											Log.i("vmax",
													"Requested orientation is Landscape and Landscape Frame is missing");
											didFailedToLoadAd("Requested orientation is Landscape and Landscape Frame is missing");
										} else if (orientationRequest == 1
												&& !isPortFramePresent) {
											Log.i("vmax",
													"Requested orientation is Portrait and Portrait Frame is missing");
											didFailedToLoadAd("Requested orientation is Portrait and Portrait Frame is missing");
										} else {
											startAdRequestInternal(
													customParams,
													previousOrientation);
										}
									} else {
										if (previousOrientation == Configuration.ORIENTATION_LANDSCAPE
												&& !isLandFramePresent) {
											Log.i("vmax",
													"Application orientation is Landscape and Landscape Frame is missing");
											didFailedToLoadAd("Application orientation is Landscape and Landscape Frame is missing");
										} else if (previousOrientation == Configuration.ORIENTATION_PORTRAIT
												&& !isPortFramePresent) {
											Log.i("vmax",
													"Application orientation is Portrait and Portrait Frame is missing");
											didFailedToLoadAd("Application orientation is Portrait and Portrait Frame is missing");
										} else {

											if (!isLandFramePresent
													&& !isPortFramePresent) {
												Log.i("vmax",
														"Frames are missing");
												didFailedToLoadAd("Frames are missing");
											} else {
												startAdRequestInternal(
														customParams,
														previousOrientation);
											}

										}

									}

								} else {
									startAdRequestInternal(customParams,
											previousOrientation);
								}
							} else {
								Log.i("vmax",
										"Block country feature enabled");
								didFailedToLoadAd("Block country feature enabled");
							}

						} catch (Exception e) {
						}
					}

					@Override
					protected Object doInBackground(Object[] params) {

						try {
							// The advertising ID classes are reached by reflection, so their
							// absence is caught and leaves mAdvertisingId unchanged. The ID is
							// read only when availability equals the SUCCESS constant. It is
							// stored only when limit ad tracking is off; otherwise it is set to
							// null.
							Class<?> playServicesUtil = Class
									.forName("com.google.android.gms.common.GooglePlayServicesUtil");
							Class<?>[] parameterTypes = new Class<?>[1];
							parameterTypes[0] = Context.class;
							Method isGooglePlayServicesAvailableMethod = playServicesUtil
									.getMethod(
											"isGooglePlayServicesAvailable",
											parameterTypes);
							Object object = isGooglePlayServicesAvailableMethod
									.invoke(null, VmaxAdView.context);
							int availability = ((Number) object).intValue();
							Class<?> clazz = Class
									.forName("com.google.android.gms.common.ConnectionResult");
							Field field = clazz.getField("SUCCESS");
							Object successObj = field.get(null);
							int successVal = ((Number) successObj).intValue();

							if (availability == successVal) {

								Class<?> advertisingIdClient = Class
										.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
								Method methodToChk = advertisingIdClient.getMethod(
										"getAdvertisingIdInfo", parameterTypes);
								Object advIdObject = methodToChk.invoke(
										null, VmaxAdView.context);
								Class<?>[] argDef2 = new Class<?>[0];
								Method methodToEx = advIdObject.getClass()
										.getMethod("isLimitAdTrackingEnabled",
												argDef2);
								Object objAdvLimitEnabled = methodToEx
										.invoke(advIdObject);
								isLimitAdTrackingEnabled = (Boolean) objAdvLimitEnabled;
								if (!isLimitAdTrackingEnabled) {
									Method getAdvIdMethod = advIdObject.getClass()
											.getMethod("getId", argDef2);
									mAdvertisingId = (String) getAdvIdMethod
											.invoke(advIdObject);
									if (mAdvertisingId != null) {
										Log.d("vmax",
												"Device Advertisement Id: "
														+ mAdvertisingId);
									}

								}

								else {
									mAdvertisingId = null;
								}
							}

						} catch (Exception e) {
						}

						try {
							if (hasBlockCountries) {
								// The network fetch runs here, off the main thread; a failure
								// leaves serverCountry as it was.
								serverCountry = fetchCountryCode();
							}
						} catch (Exception e) {
						}
						// The stored config is read on every request and handed to requestAd as
						// adMarkup.
						adMarkup = StorageHelper
								.readVmaxConfig(VmaxAdView.context);
						return null;
					}

				}.execute(new Void[0]);

			}

		}

	}

	/**
	 * Decides whether the current country is blocked and stores the result under countryPrefKey.
	 * The code is trimmed, parsed as an integer and compared with every value of every
	 * CountryNames entry. Found with EXCLUDE gives false, found with any other attribute gives
	 * true, and not found or a null code gives blockcountry. For example, values {123, 456}, code
	 * " 456" and INCLUDE give true. A non-numeric code throws, which sets blockcountry without
	 * storing it.
	 */
	private void applyBlockCountries(Vector<CountryNames> blockcountries,
			CountryAttributes countryattribute, boolean blockcountry,
			String serverCountryISOCode) {

		try {

			Enumeration<CountryNames> enumCountries = blockcountries
					.elements();
			boolean isCountryAvailable = false;
			while (enumCountries.hasMoreElements()) {
				CountryNames countryNames = enumCountries.nextElement();
				int[] arr = countryNames.getAllValues();
				if (serverCountryISOCode != null) {
					for (int i = 0; i < arr.length; i++) {
						if (arr[i] == Integer
								.parseInt(serverCountryISOCode.trim())) {
							isCountryAvailable = true;
							break;
						} else
							continue;
					}
					if (isCountryAvailable) {
						break;
					}
				}
			}
			if (isCountryAvailable) {

				if (countryattribute.equals(CountryAttributes.EXCLUDE)) {

					isBlockedCountry = false;
				} else {
					isBlockedCountry = true;
				}
			} else {
				isBlockedCountry = blockcountry;
			}
			// MODE_MULTI_PROCESS on API 11+ makes reads reload the file written by other
			// processes; earlier releases use MODE_PRIVATE. The same pattern repeats for every
			// preference file below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				countryPrefs = context.getSharedPreferences(
						"vmax_Country",
						Context.MODE_MULTI_PROCESS);
			} else {
				countryPrefs = context.getSharedPreferences(
						"vmax_Country",
						Context.MODE_PRIVATE);
			}
			countryPrefs.edit()
					.putBoolean(countryPrefKey, isBlockedCountry)
					.commit();

		} catch (Exception e) {

			isBlockedCountry = blockcountry;

		}

	}

	/**
	 * Valid only when adSettings has an "sbd" equal, ignoring case, to one of the six listed
	 * sizes. A missing map or key is invalid; e.g. "320X50" passes and "320x100" fails.
	 */
	private boolean isInlineSettingsValid() {

		boolean isInlineSettingsValid = true;

		if (adSettings != null
				&& adSettings.containsKey("sbd")) {
			String mediationsbd = adSettings.get("sbd");
			if (mediationsbd.equalsIgnoreCase("320x50")
					|| mediationsbd.equalsIgnoreCase("728x90")
					|| mediationsbd.equalsIgnoreCase("480x320")
					|| mediationsbd.equalsIgnoreCase("480x800")
					|| mediationsbd.equalsIgnoreCase("300x250")
					|| mediationsbd.equalsIgnoreCase("1024x600")) {
				isInlineSettingsValid = true;
			} else {
				isInlineSettingsValid = false;
			}
		} else {

			isInlineSettingsValid = false;
		}
		return isInlineSettingsValid;
	}

	int uxType;

	/**
	 * For frame ads only, probes four drawables by name in the app package. getIdentifier returns
	 * 0 for a missing name and getDrawable(0) throws, so each flag ends false exactly when its
	 * drawable cannot be loaded.
	 */
	private void checkFrameResources() {

		if (isFrameAd()) {
			Resources res = getResources();
			try {
				int landResId = context
						.getResources()
						.getIdentifier("vmax_frame_land",
								"drawable",
								context.getPackageName());
				res.getDrawable(landResId);
				isLandFramePresent = true;

			} catch (Exception e) {
				isLandFramePresent = false;
				Log.i("vmax",
						"Excep res not found : "
								+ e);
			}

			try {
				int portResId = context
						.getResources()
						.getIdentifier("vmax_frame_port",
								"drawable",
								context.getPackageName());
				res.getDrawable(portResId);
				isPortFramePresent = true;

			} catch (Exception e) {
				isPortFramePresent = false;
				Log.i("vmax",
						"Excep res not found : "
								+ e);
			}

			try {
				int closeFrameId = context
						.getResources()
						.getIdentifier("vmax_close_frame",
								"drawable",
								context.getPackageName());
				res.getDrawable(closeFrameId);
				isCloseFramePresent = true;

			} catch (Exception e) {
				isCloseFramePresent = false;
				Log.i("vmax",
						"Excep res not found : "
								+ e);
			}

			try {
				int closeSmallFrameId = context
						.getResources()
						.getIdentifier("vmax_close_small_frame",
								"drawable",
								context.getPackageName());
				res.getDrawable(closeSmallFrameId);
				isCloseSmallFramePresent = true;

			} catch (Exception e) {
				isCloseSmallFramePresent = false;
				Log.i("vmax",
						"Excep res not found : "
								+ e);
			}

		}

	}

	/**
	 * Substring test of the mediation string against the adapter names treated as rewarded video;
	 * a null string or any other exception gives false.
	 */
	private static boolean isRewardedVideoMediation(String mediation) {

		boolean isRewardMedi = false;
		try {

			if (mediation != null
					&& ((mediation.indexOf("VungleInterstitial") != -1) || (mediation
							.indexOf("AdColonyInterstitial") != -1)
							|| (mediation.indexOf("ChartboostInterstitial") != -1)
							|| (mediation.indexOf("SupersonicRewardedVideo") != -1)
							|| (mediation.indexOf("UnityAdsRewardedVideo") != -1) || (mediation
							.indexOf("SeventynineVideo") != -1))
					|| (mediation.indexOf("AppLovinRewardedVideo")) != -1) {
				isRewardMedi = true;
			}
		} catch (Exception e) {
		}

		return isRewardMedi;
	}

	/**
	 * Marks the ad shown, fires the impression URLs and reports the load, then asks the selector
	 * to show and removes the placeholder. Does nothing when no selector remains.
	 */
	private void showMediationAd() {

		if (mediationSelector != null) {
			isAdShown = true;
			hitMediationImpressions();
			notifyAdLoaded();
			mediationSelector.showAd();
			dismissDummyPopup();
		}
	}

	/**
	 * Never returns null: without a request, controller or header it returns a fresh
	 * AdHeader(null), so callers can chain getters safely on empty values.
	 */
	final AdHeader getAdHeader() {

		if (adRequest != null
				&& adRequest.adController != null
				&& adRequest.adController.getHeaderWrapper() != null) {
			return adRequest.adController.getHeaderWrapper();
		} else {
			return new AdHeader(null);
		}
	}

	/**
	 * Shows the VAST video held in adContent. In-content video plays in the app's container
	 * through VmaxVastInlineVideo, with the URL, close delay and content URL. Other types start
	 * the billboard activity, or its frame variant, with orientation, frame and reward extras and
	 * no transition. Success reports the load and clears adContent, so a second call finds no
	 * content and marks AD_LOAD_FAILED.
	 */
	private void showVastAd() {

		Log.d("vmax", "Inside showVastAd ");
		// Both flags are set before the content check, so willDismissAd sees a shown VAST even
		// when no URL was found.
		isVastShown = true;
		isVastRewardPending = true;
		if (adContent != null && ((VastDto) adContent).getAdUrl(getContext()) != null) {
			Intent intent = null;

			if (dummyPopup != null && dummyPopup.isShowing()) {
				dismissDummyPopup();
			} else {
				adState = AD_LOADED;
			}

			if (uxType == UX_INTERSTITIAL && isInContentVideo) {
				Bundle args = new Bundle();
				args.putString("video_url", ((VastDto) adContent).getAdUrl(getContext()));
				args.putString("close_delay", String.valueOf(getAdHeader().getCloseDelay()));
				args.putString("contenturl", videoContentUrl);
				inlineVideo = new VmaxVastInlineVideo(videoContainer, videoPlayer, context, args);

			} else {
				if (isFrameAd()) {
					intent = new Intent(getContext(),
							VastBillBoardFrameActivity.class);
				} else {
					intent = new Intent(getContext(),
							VastBillBoardActivity.class);
				}

				intent.putExtra("video_url", ((VastDto) adContent).getAdUrl(getContext()));
				intent.putExtra("close_delay", getAdHeader().getCloseDelay());
				intent.putExtra("screen_orientation", getAdHeader()
						.getScreenOrientation(orientationRequest));
				intent.putExtra("previous_orientation", previousOrientation);

				/* Pass frame variables to VastBillBoardFrameActivity */
				if (isFrameAd()) {
					intent.putExtra("video_frame", frameAdEnabled);
					intent.putExtra("video_port_frame", isPortFramePresent);
					intent.putExtra("video_land_frame", isLandFramePresent);
					intent.putExtra("video_close_frame", isCloseFramePresent);
					intent.putExtra("video_close_small_frame",
							isCloseSmallFramePresent);
				}

				// Reward extras go to the activity only when the header carries a reward.
				if (getAdHeader().getRewardHeader() != null) {
					intent.putExtra("video_reward_amount", rewardAmount);
					intent.putExtra("video_reward_header", getAdHeader().getRewardHeader()
							.toString());
				}
				getContext().startActivity(intent);

				((Activity) getContext()).overridePendingTransition(0, 0);
			}
			notifyAdLoaded();
			dismissDummyPopup();
			adContent = null;
		}

		else {
			adState = AD_LOAD_FAILED;
		}
	}

	/**
	 * With a fetched country it defers to applyBlockCountries; with none it stores blockByDefault
	 * as the block state.
	 */
	private void updateCountryBlockStatus() {
		try {
			if (serverCountry != null && !serverCountry.trim().equals("")) {
				applyBlockCountries(blockCountries, countryAttributes,
						blockByDefault, serverCountry);
			} else {
				isBlockedCountry = blockByDefault;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					countryPrefs = context.getSharedPreferences(
							"vmax_Country",
							Context.MODE_MULTI_PROCESS);
				} else {
					countryPrefs = context.getSharedPreferences(
							"vmax_Country",
							Context.MODE_PRIVATE);
				}
				countryPrefs.edit()
						.putBoolean(countryPrefKey, isBlockedCountry)
						.commit();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Presents the loaded HTML ad. Interstitials hand the web view to the HTML controller. Other
	 * types replace the children with it, sized from the header width and height in dp (scaled for
	 * inline display), and start banner refresh. Afterwards it reports the load, clears the web
	 * cache and forwards touches to onTouch.
	 */
	final void showWebViewAd() {

		LayoutParams params = null;
		displayedWebView = webView;
		webView = null;
		if (uxType == UX_INTERSTITIAL) {
			if (dummyPopup != null && dummyPopup.isShowing()) {
				dismissDummyPopup();
			} else {
				adState = AD_LOADED;
			}
			((HtmlAdController) adRequest.adController).showAd(displayedWebView,
					orientationLocked);
			webViewClient.setAdLoading(false);
		}

		else {
			try {
				removeAllViews();
				params = new LayoutParams(
						NetworkUtils.convertDpToPixel(getAdHeader().getAdWidth()),
						NetworkUtils.convertDpToPixel(getAdHeader().getAdHeight()));
				// Inline banner scaling: sbd "300x250" with scale "80" gives 240x200 dp and a page
				// zoom of 0.8. Without "scale", the header size stays. A parse error falls to the
				// catch, which adds the view with the params built so far.
				if (uxType == UX_BANNER && isInlineDisplay && adSettings != null) {

					Log.d("vmax", "Apply AdSettings: ");
					if (adSettings.containsKey("sbd")) {
						String sbd = adSettings.get("sbd");
						String[] sbdDimen = sbd.split("x");
						float sbdWidth = Integer.parseInt(sbdDimen[0]);
						float sbdHeight = Integer.parseInt(sbdDimen[1]);

						if (adSettings.containsKey("scale")) {
							String stringscale = adSettings.get("scale");

							Log.d("vmax", "scale: "
									+ stringscale);
							float scale = Integer.parseInt(stringscale);
							int scaledwidth = (int) ((sbdWidth / 100) * scale);
							int scaledheight = (int) ((sbdHeight / 100) * scale);
							Log.d("vmax", "scalewidth: "
									+ scaledwidth);
							Log.d("vmax", "scaleheight: "
									+ scaledheight);

							params = new LayoutParams(
									NetworkUtils
											.convertDpToPixel(scaledwidth),
									NetworkUtils
											.convertDpToPixel(scaledheight));
							displayedWebView
									.loadUrl("javascript:document.body.style.zoom="
											+ scale
											/ 100);
							displayedWebView.setLayoutParams(params);
						}
					}
				}

				addView(displayedWebView, params);
				webViewClient.setAdLoading(false);
				if (bannerRefresher != null) {
					if (!isRefreshRateSet && getAdHeader().getRefreshRate() > 0) {
						setRefreshRate(getAdHeader().getRefreshRate());
					}
					bannerRefresher.start();
				}
			} catch (Exception e) {
				addView(displayedWebView, params);
				webViewClient.setAdLoading(false);
				if (bannerRefresher != null) {
					if (!isRefreshRateSet && getAdHeader().getRefreshRate() > 0) {
						setRefreshRate(getAdHeader().getRefreshRate());
					}
					bannerRefresher.start();
				}
			}
		}

		notifyAdLoaded();

		displayedWebView.clearCache(true);

		displayedWebView.setOnTouchListener(this);

	}

	/**
	 * Marks AD_LOADED and ends the timeout timer; isTimerFinished is set first, so the direct
	 * onFinish call skips cancelAdOnTimeout. The listener is skipped for a silent refresh, and the
	 * suppression lasts for this one call only.
	 */
	private void notifyAdLoaded() {

		adState = AD_LOADED;
		try {
			if (loadTimer != null) {
				isTimerFinished = true;
				loadTimer.onFinish();
				loadTimer.cancel();
				loadTimer = null;
			}
		} catch (Exception e) {
		}
		if (adListener != null && !suppressCallbacks) {
			adListener.adViewDidLoadAd(VmaxAdView.this);
		}
		suppressCallbacks = false;
	}

	/**
	 * Reads "daily-max-view" and "reward-amount" from the "video" object of the reward header
	 * JSON, e.g. {"video":{"daily-max-view":"5","reward-amount":"10"}} gives 5 and 10. Missing or
	 * bad values leave the previous numbers.
	 */
	private void parseRewardHeader() {
		try {
			if (getAdHeader().getRewardHeader() != null) {
				String rewardHeader = getAdHeader().getRewardHeader().toString();
				JSONObject rewardJson = new JSONObject(rewardHeader);
				if (rewardJson.has("video")) {
					JSONObject videoJson = rewardJson.getJSONObject("video");
					dailyMaxView = Long.parseLong(videoJson.getString("daily-max-view"));
					rewardAmount = Long.parseLong(videoJson.getString("reward-amount"));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Marks AD_CACHED and tells the listener. It shows the ad at once when showAd was called while
	 * the request was in flight.
	 */
	final void notifyAdCached() {

		adState = AD_CACHED;
		if (adListener != null) {
			adListener.adViewDidCacheAd(VmaxAdView.this);
		}
		if (showWhenCached) {
			showWhenCached = false;
			showAd();
		}
	}

	/**
	 * Shows a full-screen black placeholder popup with a close button while an interstitial loads.
	 * A requested orientation is applied to the activity for non-frame ads, which sets
	 * orientationLocked. The show is posted to the content view and happens only if the load has
	 * not failed, the popup is not already up and the view is visible; willPresentAd fires just
	 * before.
	 */
	private void showDummyPopup() {

		try {
			Log.i("vmax", "showDummyPopup");
			if (orientationRequest != -1) {

				if (!isFrameAd()) {
					((Activity) getContext())
							.setRequestedOrientation(orientationRequest);
					Log.i("vmax",
							"showDummyPopup mRequestedOrientation");
					orientationLocked = true;
				} else {
					orientationLocked = false;
				}
			} else {
				orientationLocked = false;
			}

			LayoutInflater li = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final RelativeLayout layout = (RelativeLayout) li.inflate(
					VmaxAdView.this.getResources()
							.getIdentifier("vmax_billboard_layout",
									"layout", getContext().getPackageName()),
					null);

			closeButton = (ImageView) layout.findViewById(VmaxAdView.context
					.getResources()
					.getIdentifier("iv_cancel_button", "id",
							VmaxAdView.context.getPackageName()));
			// Closing the placeholder cancels the pending load and reports "Timed out".
			closeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Log.i("vmax", "mBillBoardCloseBtn onClick");
					cancelAdOnTimeout();
				}
			});

			final WebView placeholderWebView = new WebView(
					getContext());
			placeholderWebView.setBackgroundColor(getResources().getColor(
					android.R.color.black));
			layout.post(new Runnable() {
				@Override
				public void run() {
					layout.addView(placeholderWebView, 0);
				}
			});
			dummyPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT,
					true);
			dummyPopup.setFocusable(true);
			dummyPopup.setOutsideTouchable(true);
			dummyPopup.getContentView().setFocusableInTouchMode(true);
			((Activity) getContext()).findViewById(android.R.id.content).post(
					new Runnable() {

						@Override
						public void run() {
							if (adState != AD_LOAD_FAILED
									&& !dummyPopup.isShowing()) {
								willPresentAd();
								if (isVisible) {
									try {
										dummyPopup.showAtLocation(layout,
												Gravity.CENTER, 0, 0);
									} catch (Exception e) {
									}
								}
							}
						}
					});

		} catch (Exception e) {
		}
	}

	/**
	 * Counts down timeOut milliseconds in one-second ticks. Reaching the end without a load or
	 * failure cancels the ad.
	 */
	private void startLoadTimer() {

		// Time out timer.
		loadTimer = new CountDownTimer(timeOut,
				timeOutUnit) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				// onFinish is also called directly once the ad has loaded or failed
				if (!isTimerFinished) {
					cancelAdOnTimeout();
				}
			}
		}.start();

	}

	/**
	 * During mediation, the placeholder is dismissed at once; otherwise the dismissal is posted to
	 * run 2000 ms later. Nothing is dismissed while the view is paused.
	 */
	final void dismissDummyPopup() {
		Log.i("vmax", "Inside dismissDummyPopup");

		try {
			if (adState == AD_MEDIATION) {

				if (dummyPopup != null && dummyPopup.isShowing()) {
					if (isVisible) {
						dummyPopup.dismiss();
					}
				} else {
					if (dummyPopup != null) {
						if (isVisible) {
							dummyPopup.dismiss();
						}
					}
				}
			} else {

				if (dummyPopup != null && dummyPopup.isShowing()) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isVisible) {
								dummyPopup.dismiss();

							}
						}
					}, 2000);
				} else if (dummyPopup != null) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (isVisible) {
								dummyPopup.dismiss();

							}
						}
					}, 2000);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only HTML controllers render here; other controllers are left alone.
	 */
	private void startAdPlayback() {

		if (adRequest != null && adRequest.adController != null
				&& adRequest.adController instanceof HtmlAdController) {
			((HtmlAdController) adRequest.adController).renderAd();
		}
	}

	/**
	 * Reads the flag written by setBlockAd; false when it is absent or unreadable.
	 */
	private static boolean isBlockAdEnabled() {
		boolean blockAdEnabled = false;
		try {
			SharedPreferences blockAdPrefs;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				blockAdPrefs = context.getSharedPreferences(
						"vmax_BlockAd",
						Context.MODE_MULTI_PROCESS);
			} else {
				blockAdPrefs = context.getSharedPreferences(
						"vmax_BlockAd",
						Context.MODE_PRIVATE);
			}

			if (blockAdPrefs.contains("blockAdKey")) {
				blockAdEnabled = blockAdPrefs.getBoolean(
						"blockAdKey",
						false);
			}
		} catch (Exception e) {

		}
		return blockAdEnabled;
	}

	/**
	 * Loads the session countdown. A stored count above zero blocks ads this session, zero or
	 * below allows them, and no stored value keeps the current flag. Errors allow ads.
	 */
	private void loadSessionCount() {
		try {

			SharedPreferences sessionPrefs;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				sessionPrefs = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_MULTI_PROCESS);
			} else {
				sessionPrefs = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_PRIVATE);
			}

			if (sessionPrefs.contains("startAfterCount_start")) {
				int startAfterCount = sessionPrefs
						.getInt(
								"startAfterCount_start",
								showAdsSessionCount);
				if (startAfterCount > 0) {
					canShowAdsInSession = false;
				} else {
					canShowAdsInSession = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			canShowAdsInSession = true;

		}
	}

	/**
	 * Blocking GET to the geo server URL that returns the whole body, each line followed by the
	 * line separator. It must run off the main thread, as in startAdRequest's background task.
	 */
	private static String fetchCountryCode() throws Exception {
		String countryCodeData = null;

		HttpClient httpclient = new DefaultHttpClient();
		URI uri = new URI(VmaxSdk.geoServerUrl);
		HttpGet method = new HttpGet();
		method.setURI(uri);
		HttpResponse res;

		res = httpclient.execute(method);
		res.getStatusLine().getStatusCode();

		BufferedReader inreader = new BufferedReader(
				new InputStreamReader(
						res.getEntity().getContent()));

		try {
			StringBuffer datax = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");

			while ((line = inreader.readLine()) != null) {
				datax.append(line + NL);
			}

			inreader.close();
			countryCodeData = datax.toString();
			Log.i("vmax", "server data: "
					+ countryCodeData);

		} catch (Throwable t) {
			// A read failure yields no data unless the reader can't be closed either
			try {
				inreader.close();
				return countryCodeData;
			} catch (Exception e1) {
				Log.e("GetMethodEx", e1.getMessage());
			}
			throw t;
		}

		try {
			inreader.close();
		} catch (Exception e1) {
			Log.e("GetMethodEx", e1.getMessage());
		}

		return countryCodeData;
	}

	/**
	 * Returns the boolean stored under countryPrefKey, written by applyBlockCountries,
	 * updateCountryBlockStatus or setBlockCountries. Returns true when nothing is stored or
	 * reading fails.
	 */
	private boolean isCountryAllowed() {

		boolean isAllowed = true;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				countryPrefs = context.getSharedPreferences(
						"vmax_Country",
						Context.MODE_MULTI_PROCESS);
			} else {
				countryPrefs = context.getSharedPreferences(
						"vmax_Country",
						Context.MODE_PRIVATE);
			}

			if (countryPrefs.contains(countryPrefKey)) {
				isAllowed = countryPrefs.getBoolean(countryPrefKey,
						isBlockedCountry);

			}
		} catch (Exception e) {

		}

		return isAllowed;
	}

	/**
	 * When the header value is "1", the field keeps its current value; a missing or different
	 * header clears it.
	 */
	final boolean checkClickTracking() {
		try {
			if (getAdHeader().getClickTracking() != null) {

				if (!getAdHeader().getClickTracking().toString().equals("1")) {

					isClickTracked = false;

				}

			} else {
				isClickTracked = false;
			}
		} catch (Exception e) {
			isClickTracked = true;
		}

		return isClickTracked;
	}

	/**
	 * Fires each mediation impression URL once, on a new thread. URLs are looked up under the keys
	 * "0", "1", ... up to the map size and queued as uncached GETs with the user agent headers.
	 * The map is then cleared and set to null, so later calls send nothing.
	 */
	private void hitMediationImpressions() {

		new Thread() {
			@Override
			public void run() {
				if (mediationSelector != null) {
					try {
						if (mediationSelector.mediationImpUrls != null) {
							if (mediationSelector.mediationImpUrls.size() > 0) {
								for (int index = 0; index < mediationSelector.mediationImpUrls
										.size(); index++) {
									String mUrl = (String) mediationSelector.mediationImpUrls
											.get(String.valueOf(index));

									Log.i("vmax",
											"Mediation impression url: "
													+ mUrl);
									Log.i("vmax", "Mediation impression Request header: "
											+ UserAgentUtil.getHeaders(VmaxAdView.context));

									HeaderStringRequest mRequest = new HeaderStringRequest(
											0,
											mUrl.trim(), null,
											null, UserAgentUtil.getHeaders(VmaxAdView.context)) {
										@Override
										protected Response<String> parseNetworkResponse(
												NetworkResponse response) {

											if (response != null) {
												Log.d("vmax",
														"hitMediationImpression parseNetworkResponse HTTP statusCode = "
																+ response.statusCode);
											}

											return super
													.parseNetworkResponse(response);
										}

										@Override
										protected VolleyError parseNetworkError(VolleyError error) {
											NetworkResponse response = null;
											if (error != null) {
												Log.d("vmax",
														"hitMediationImpression parseNetworkError HTTP Error = "
																+ error.getMessage());
												response = error.networkResponse;

												if (response != null) {
													Log.d("vmax",
															"hitMediationImpression parseNetworkError HTTP statusCode = "
																	+ response.statusCode);
												}
											}

											return super
													.parseNetworkError(error);
										}
									};
									mRequest.setShouldCache(false);
									RequestQueueManager.INSTANCE.getRequestQueue().add(mRequest);
								}
								mediationSelector.mediationImpUrls.clear();
								mediationSelector.mediationImpUrls = null;
							}
						}

					} catch (Exception exception) {
						exception.printStackTrace();
					}

				}
			}
		}.start();
	}

	/**
	 * False only for UX_NATIVE.
	 */
	private boolean isNotNativeType() {

		boolean notNativeType = true;
		if (uxType == UX_NATIVE) {
			notNativeType = false;
		}

		return notNativeType;
	}

	/**
	 * Capped only when the stored capping day is today, a nonzero daily limit is stored, and
	 * today's count has reached it. A limit of 3 with a count of 3 gives true; a count of 2 gives
	 * false. A stored day from an earlier date, a missing limit or a limit of 0 means no cap.
	 */
	private boolean isImpressionCapped() {
		boolean isCapped = false;

		try {

			SharedPreferences adPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				adPreferences = context.getSharedPreferences(
						adSpotId,
						Context.MODE_MULTI_PROCESS);
			} else {
				adPreferences = context.getSharedPreferences(
						adSpotId,
						Context.MODE_PRIVATE);
			}

			Date currentDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String formattedCurrentDate = sdf.format(currentDate);

			String impDate = null;
			if (adPreferences.contains(cappingDateKey)) {
				impDate = adPreferences.getString(
						cappingDateKey,
						formattedCurrentDate);
			}

			if (impDate != null && impDate.equals(formattedCurrentDate)) {
				long maxImpression = 0;

				if (adPreferences.contains(maxImpressionKey)) {
					maxImpression = adPreferences.getLong(
							maxImpressionKey,
							dailyMaxView);
				}

				long impressionCount = 0;
				if (adPreferences.contains(impressionCountKey)) {
					impressionCount = adPreferences.getLong(
							impressionCountKey,
							0);
				}

				if (!(maxImpression == 0)) {
					if (impressionCount >= maxImpression) {
						isCapped = true;
					}
				}
			}

		} catch (Exception e) {

		}

		return isCapped;
	}

	/**
	 * Alert shown by the load calls when capped and the delegate agrees; uses the wallet icon when
	 * one is set.
	 */
	private void showLimitExceedDialog() {

		try {
			String afterVastMessage_8 = "You've exhausted your daily limit of rewarded video";
			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);

			builder.setTitle("Limit Exceed");
			if (rewardVideo != null
					&& rewardVideo.getWalletElement().iconid != 0) {
				builder.setIcon(rewardVideo.getWalletElement().iconid);
			} else {
				builder.setIcon(android.R.drawable.ic_dialog_alert);
			}
			builder.setMessage(afterVastMessage_8);
			builder.setCancelable(false);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							dialog.dismiss();
						}
					});

			AlertDialog dialog = builder.create();

			dialog.show();

		} catch (Exception e) {

		}

	}

	/**
	 * Asks the user before a rewarded video. The delegate's message has "<rewardAmt>" replaced by
	 * rewardAmount and "<currencyName>" by the wallet key name, e.g. "Watch for <rewardAmt>
	 * <currencyName>" with 10 and "coins" gives "Watch for 10 coins". Yes counts the impression
	 * and shows the VAST or mediated ad. No destroys the mediated view and runs the dismiss path.
	 */
	private void showPreRewardPopup() {

		try {
			String afterVastMessage_6 = RewardVideoDelegate.preMessage;

			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);

			builder.setTitle(RewardVideoDelegate.preTitle);

			if (rewardVideo != null
					&& rewardVideo.getWalletElement().iconid != 0) {
				builder.setIcon(rewardVideo.getWalletElement().iconid);
			} else {
				builder.setIcon(android.R.drawable.ic_dialog_info);
			}
			if (afterVastMessage_6.indexOf("<rewardAmt>") != -1) {
				afterVastMessage_6 = afterVastMessage_6
						.replace(
								"<rewardAmt>",
								String.valueOf(rewardAmount));
			}

			if (afterVastMessage_6.indexOf("<currencyName>") != -1) {
				afterVastMessage_6 = afterVastMessage_6
						.replace(
								"<currencyName>",
								rewardVideo.getWalletElement().keyName);
			}

			builder.setMessage(afterVastMessage_6);
			builder.setCancelable(false);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							dialog.dismiss();
							updateImpressionCount();

							if (adRequest != null
									&& (adRequest.adController instanceof VastAdController)
									&& !adRequest.isMediation) {
								showVastAd();
							} else {
								showMediationAd();
							}
						}
					});

			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							dialog.dismiss();
							if (mediationSelector != null) {
								mediationSelector.destroyView();
							}
							isAdShown = true;

							willDismissAd();

						}
					});

			AlertDialog dialog = builder.create();

			dialog.show();
		} catch (Exception e) {

		}

	}

	/**
	 * Confirms the reward after the video, with the same placeholder substitutions as the
	 * pre-reward popup and a single Ok button.
	 */
	private void showPostRewardPopup() {

		try {
			String afterVastMessage_7 = RewardVideoDelegate.postMessage;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);
			builder.setTitle(RewardVideoDelegate.postTitle);

			if (rewardVideo != null
					&& rewardVideo.getWalletElement().iconid != 0) {
				builder.setIcon(rewardVideo.getWalletElement().iconid);
			} else {
				builder.setIcon(android.R.drawable.ic_dialog_info);
			}

			if (afterVastMessage_7.indexOf("<rewardAmt>") != -1) {
				afterVastMessage_7 = afterVastMessage_7
						.replace(
								"<rewardAmt>",
								String.valueOf(rewardAmount));
			}

			if (afterVastMessage_7.indexOf("<currencyName>") != -1) {
				afterVastMessage_7 = afterVastMessage_7
						.replace(
								"<currencyName>",
								rewardVideo.getWalletElement().keyName);
			}
			builder.setMessage(afterVastMessage_7);
			builder.setCancelable(false);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							dialog.dismiss();

						}
					});

			AlertDialog dialog = builder.create();

			dialog.show();

		} catch (Exception e) {

		}
	}

	/**
	 * Tells the user no rewarded video is available; only dismissal follows.
	 */
	private void showNoFillPopup() {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					context);

			builder.setTitle(RewardVideoDelegate.noFillTitle);
			if (rewardVideo != null
					&& rewardVideo.getWalletElement().iconid != 0) {
				builder.setIcon(rewardVideo.getWalletElement().iconid);
			} else {
				builder.setIcon(android.R.drawable.ic_dialog_info);
			}
			builder.setMessage(RewardVideoDelegate.noFillMessage);
			builder.setCancelable(false);

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int id) {
							dialog.cancel();
							dialog.dismiss();

						}
					});

			AlertDialog dialog = builder.create();

			dialog.show();

		} catch (Exception e) {

		}

	}

	/**
	 * Counts one rewarded impression for this spot. The old day is read before today is written,
	 * so a new day restarts the count at 1 while the same day adds one; e.g. a stored day of
	 * yesterday with count 4 becomes today with 1. The current dailyMaxView is stored as the limit
	 * each time.
	 */
	private void updateImpressionCount() {
		try {

			long impressionCount = 0;

			SharedPreferences rewardPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				rewardPreferences = context.getSharedPreferences(
						adSpotId,
						Context.MODE_MULTI_PROCESS);
			} else {
				rewardPreferences = context.getSharedPreferences(
						adSpotId,
						Context.MODE_PRIVATE);
			}

			rewardPreferences.edit().putLong(maxImpressionKey, dailyMaxView).commit();

			Date currentDate = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

			String formattedCurrentDate = sdf.format(currentDate);

			String impDate = null;
			if (rewardPreferences.contains(cappingDateKey)) {
				impDate = rewardPreferences.getString(
						cappingDateKey,
						formattedCurrentDate);
			}

			rewardPreferences.edit().putString(cappingDateKey, formattedCurrentDate).commit();

			if (rewardPreferences.contains(impressionCountKey)) {
				impressionCount = rewardPreferences.getLong(
						impressionCountKey,
						0);
			}

			if (impDate != null && impDate.equals(formattedCurrentDate)) {
				rewardPreferences.edit().putLong(
						impressionCountKey,
						impressionCount + 1).commit();
			} else {
				rewardPreferences.edit().putLong(impressionCountKey, 1).commit();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Ad is loaded from the server and cached in its view without rendering it.
	 * Notifies successful caching of ad through VmaxAdListener.adViewDidCacheAd
	 * or if there's any error then notified through didFailedToCacheAd.
	 * Requires AdSpot Id to work.
	 */
	public void cacheAd() {
		// Resets the per-call flags and captures the current orientation; cacheAd never requests a
		// specific orientation.
		adCancelled = false;
		isLoadRequested = false;
		mediationFallback = false;
		backupAdLoaded = false;
		vastAd = null;
		orientationRequest = -1;
		previousOrientation = ((Activity) getContext())
				.getRequestedOrientation();

		// Guards in order: blocked ads, session countdown, country block, daily cap, test mode
		// with a device list, in-content video without a player, and invalid inline settings. The
		// first match fails through didFailedToCacheAd, since isLoadRequested is false.
		loadSessionCount();
		if (isBlockAdEnabled()) {
			Log.i("vmax", "Block ad feature enabled");
			didFailedToLoadAd("Block ad feature enabled");
		} else if (!canShowAdsInSession) {
			Log.i("vmax",
					"block Ads for session feature enabled");
			didFailedToLoadAd("Block Ads for session feature enabled");
		} else if (!isCountryAllowed()) {
			Log.i("vmax",
					"Block country feature enabled");
			didFailedToLoadAd("Block country feature enabled");
		} else if (isImpressionCapped()) {

			didFailedToLoadAd("Error Code : 3005 Error Message : You've exhausted your daily limit of rewarded video");

		} else if (testDevices != null && !testDevices.equals("")
				&& testMode == TEST_FOR_ALL_DEVICES) {
			Log.i("vmax",
					"Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");
			didFailedToLoadAd("Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");

		} else if (uxType == UX_INTERSTITIAL && isInContentVideo
				&& (videoContainer == null || videoPlayer == null)) {
			Log.i("vmax",
					"For In-Content Video developer need to call setVideoPlayerDetails(..,..) with mandatory arguments before calling cacheAd() ");
			didFailedToLoadAd("For In-Content Video developer need to call setVideoPlayerDetails(..,..) with mandatory arguments before calling cacheAd()");
		} else if (uxType == UX_BANNER && isInlineDisplay
				&& !isInlineSettingsValid()) {

			Log.i("vmax",
					"Cannot request Ad due to invalid Inline Ad Settings");
			didFailedToLoadAd("Cannot request Ad due to invalid Inline Ad Settings.");

		} else {

			Log.i("vmax", "cacheAd mAdshowed:: " + isAdShown);

			// A request still outstanding, with isAdShown false, makes this call a no-op.
			if (!isAdShown) {
				return;

			} else {

				// Banners are cached only with auto refresh off, after destroying a previous
				// mediated banner. With refresh on, no banner request is made.
				if (uxType == UX_BANNER && !isRefreshEnabled) {

					isLoadRequested = false;
					adCancelled = false;
					isAdShown = false;
					if (mediationSelector != null) {

						mediationSelector.onDestroy();
						if (adListener != null) {
							adListener.willDismissAd(VmaxAdView.this);
						}

					}
					startAdRequest(
							getAdHeader()
									.getCustomParams(),
							getContext().getResources().getConfiguration().orientation);

				} else if (uxType == UX_INTERSTITIAL || uxType == UX_NATIVE) {
					isLoadRequested = false;
					adCancelled = false;
					isAdShown = false;
					startAdRequest(
							getAdHeader()
									.getCustomParams(),
							getContext().getResources().getConfiguration().orientation);
				}
			}

		}

	}

	/**
	 * Same as cacheAd, requesting the ad for the given orientation.
	 * 
	 * @param orientationRequest
	 *            Requested orientation
	 */

	public void cacheAdWithOrientation(int orientationRequest) {

		// Same guards as cacheAd, but keeps the requested orientation. The banner branch reads the
		// refresher's own flag, so bannerRefresher must exist.
		this.orientationRequest = orientationRequest;
		mediationFallback = false;
		backupAdLoaded = false;
		adCancelled = false;
		isLoadRequested = false;
		vastAd = null;

		previousOrientation = ((Activity) getContext())
				.getRequestedOrientation();

		loadSessionCount();
		if (isBlockAdEnabled()) {
			Log.i("vmax", "Block ad feature enabled");
			didFailedToLoadAd("Block ad feature enabled");

		} else if (!canShowAdsInSession) {
			Log.i("vmax",
					"block Ads for session feature enabled");
			didFailedToLoadAd("Block Ads for session feature enabled");
		} else if (!isCountryAllowed()) {
			Log.i("vmax",
					"Block country feature enabled");
			didFailedToLoadAd("Block country feature enabled");
		} else if (isImpressionCapped()) {
			didFailedToLoadAd("Error Code : 3005 Error Message : You've exhausted your daily limit of rewarded video");
		} else if (testDevices != null && !testDevices.equals("")
				&& testMode == TEST_FOR_ALL_DEVICES) {
			Log.i("vmax",
					"Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");
			didFailedToLoadAd("Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");
		} else if (uxType == UX_INTERSTITIAL && isInContentVideo
				&& (videoContainer == null || videoPlayer == null)) {
			Log.i("vmax",
					"For In-Content Video developer need to call setVideoPlayerDetails(..,..) with mandatory arguments before calling cacheAd() ");
			didFailedToLoadAd("For In-Content Video developer need to call setVideoPlayerDetails(..,..) with mandatory arguments before calling cacheAd()");
		} else if (uxType == UX_BANNER && isInlineDisplay
				&& !isInlineSettingsValid()) {

			Log.i("vmax",
					"Cannot request Ad due to invalid Inline Ad Settings");
			didFailedToLoadAd("Cannot request Ad due to invalid Inline Ad Settings.");

		} else if (isAdShown) {
			if (uxType == UX_BANNER && !bannerRefresher.isRefreshEnabled()) {

				isLoadRequested = false;
				adCancelled = false;
				isAdShown = false;

				if (mediationSelector != null) {

					mediationSelector.onDestroy();
					if (adListener != null) {
						adListener.willDismissAd(VmaxAdView.this);
					}

				}

				startAdRequest(
						getAdHeader()
								.getCustomParams(),
						getContext().getResources().getConfiguration().orientation);

			} else if (uxType == UX_INTERSTITIAL || uxType == UX_NATIVE) {
				isLoadRequested = false;
				adCancelled = false;
				isAdShown = false;

				startAdRequest(
						getAdHeader()
								.getCustomParams(),
						getContext().getResources().getConfiguration().orientation);
			}
		}
	}

	/**
	 * Cancels the current request and releases the resources
	 */
	public void cancelAd() {
		Log.i("vmax", "cancelAd ");

		// Acts only while an ad is requested, cached or shown; in other states it does nothing. It
		// returns to STATE_DEFAULT and cancels queued requests tagged with the spot id. It then
		// releases the native ad, in-content player, web view, mediation selector, cached view and
		// VAST content before the dismiss path and clearing the children.
		if (adState.equals(AD_CACHED) || adState.equals(AD_REQUEST_SENT)
				|| adState.equals(AD_LOADED)
				|| adState.equals(AD_CACHE_MEDIATION)) {
			adState = STATE_DEFAULT;
			adCancelled = true;

			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			RequestQueueManager.INSTANCE.getRequestQueue().cancelAll(adSpotId);

			if (uxType == UX_BANNER) {
				stopRefresh();
			}

			if (uxType == UX_NATIVE) {
				nativeAd = null;
			}

			if(uxType == UX_INTERSTITIAL && isInContentVideo){
				videoContainer =null;
				videoPlayer = null;
			}
			
			if (displayedWebView != null) {
				displayedWebView.destroy();
				displayedWebView = null;
			}

			if (mediationSelector != null) {

				mediationSelector.destroyView();
				mediationSelector = null;
			}

			if (inlineVideo != null) {
				inlineVideo = null;
			}

			if (cachedView != null) {
				cachedView = null;
			}

			if (vastAd != null) {
				vastAd.setVastMarkup(null);
				vastAd = null;
				setVastAD(null);

			}

			if (adRequest != null
					&& adRequest.adController instanceof VastAdController) {

				Log.i("vmax", "Cancel Vast Video Ad");
				// A VAST controller also finishes its playing activity.
				VastAdController.getInstance().getVastActivity().finish();

			}

			willDismissAd();

			removeAllViews();

		}

	}

	/**
	 * Notifies failure of loading or caching of ad request
	 * 
	 * @param reason
	 *            The string reason why the ad request was unsuccessful
	 */
	public void didFailedToLoadAd(String reason) {

		// Common failure path. isAdShown is set so the next request is allowed, and the timer ends
		// silently. The listener gets didFailedToLoadAd for load calls and didFailedToCacheAd for
		// cache calls, unless this is a silent refresh. Banners restart refresh, applying the
		// header rate when refresh is off; other types restore the orientation saved at request
		// time. Exceptions are swallowed.
		try {

			isAdShown = true;

			if (progressBar.getParent() != null) {
				progressBar.setVisibility(View.GONE);
				requestLayout();
			}
			adState = AD_LOAD_FAILED;
			if (loadTimer != null) {
				isTimerFinished = true;
				loadTimer.onFinish();
				loadTimer.cancel();
				loadTimer = null;
			}
			if (adListener != null && !suppressCallbacks) {
				if (isLoadRequested) {
					adListener.didFailedToLoadAd(reason);
				} else {
					adListener.didFailedToCacheAd(reason);

				}
				// The pending web view is dropped only when a listener was notified.
				webView = null;
			}
			suppressCallbacks = false;
			if (uxType == UX_BANNER && bannerRefresher != null) {
				if (!isRefreshEnabled && getAdHeader().getRefreshRate() > 0) {
					setRefreshRate(getAdHeader().getRefreshRate());
				}
				bannerRefresher.start();
			} else {
				((Activity) getContext()).setRequestedOrientation(previousOrientation);
			}

			dismissDummyPopupImmediat();

		} catch (Exception e) {

		}

	}

	/**
	 * Dismisses the placeholder popup shown for interstitial and frame ads
	 */
	public void dismissDummyPopupImmediat() {
		// Immediate, unlike dismissDummyPopup, but still skipped while paused.
		if (dummyPopup != null && dummyPopup.isShowing() && isVisible) {
			dummyPopup.dismiss();
		}

	}

	/**
	 * To be called when the application finishes; counts down the sessions
	 * set through setShowAdsSessionCount and releases the mediation view.
	 */
	public void finish() {

		// Counts one finished session: a stored count of 2 becomes 1 and ads stay blocked, while
		// at 0 ads are allowed. An absent key leaves the flag unchanged; errors allow ads.
		try {

			SharedPreferences sessionPrefs;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				sessionPrefs = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_MULTI_PROCESS);
			} else {
				sessionPrefs = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_PRIVATE);
			}

			if (sessionPrefs.contains("startAfterCount_start")) {
				int startAfterCount = sessionPrefs
						.getInt(
								"startAfterCount_start",
								showAdsSessionCount);
				if (startAfterCount > 0) {
					sessionPrefs
							.edit()
							.putInt("startAfterCount_start", --startAfterCount)
							.commit();
					canShowAdsInSession = false;
				} else {
					canShowAdsInSession = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			canShowAdsInSession = true;

		}

		if (mediationSelector != null) {
			mediationSelector.destroyView();
			mediationSelector.isPopUp = false;
		}
	}

	/**
	 * Get the ad spot id that was set in constructor or through
	 * setAdSpotId()
	 * 
	 * @return ad spot id
	 */
	public String getAdSpotId() {
		return adSpotId;
	}

	/**
	 * Gives the current state of ad view, e.g. STATE_DEFAULT, AD_REQUEST_SENT,
	 * AD_LOADED, AD_LOAD_FAILED, AD_CACHED, AD_MEDIATION, AD_CACHED_MEDIATION
	 * 
	 * @return ad view's current state
	 */
	public String getAdState() {
		return adState;
	}

	/**
	 * Reads the stored display offline setting.
	 * 
	 * @return the value set through setDisplayOffline, false if not set.
	 */
	public boolean getDisplayOffline() {

		try {
			SharedPreferences sharedPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				sharedPreferences = context
						.getSharedPreferences(
								"vmax_viewMandatory",
								Context.MODE_MULTI_PROCESS);

			} else {
				sharedPreferences = context
						.getSharedPreferences(
								"vmax_viewMandatory",
								Context.MODE_PRIVATE);
			}
			displayOffline = sharedPreferences.getBoolean(
					"viewMandatoryKey",
					false);

		} catch (Exception e) {
			e.printStackTrace();
			displayOffline = false;
		}

		return displayOffline;
	}

	/**
	 * If ad type is Native ad than NativeAd object can be retrieved using this
	 * method.
	 * 
	 * @return NativeAd object.
	 */
	public NativeAd getNativeAd() {
		return nativeAd;
	}

	/**
	 * @return Offerwall object
	 */
	public Offerwall getOfferwall() {
		return offerwall;
	}

	/**
	 * Used to get the PlacementType of the ad for which AdView is created
	 * 
	 * @return PlacementType Enum value
	 */
	public PlacementType getPlacementType() {
		// Order matters: UX_BANNER is checked first, so inline display reports BANNER. Frame ads
		// are stored as UX_INTERSTITIAL with frameAdEnabled, so they report FRAME before the
		// in-content check.
		if (uxType == UX_BANNER) {
			return PlacementType.BANNER;
		}

		if (uxType == UX_FRAME || isFrameAd()) {
			return PlacementType.FRAME;
		}

		if (uxType == UX_NATIVE) {
			return PlacementType.NATIVE;
		}

		if (uxType == UX_INTERSTITIAL && isInContentVideo) {
			return PlacementType.IN_CONTENT_VIDEO;
		} else {
			return PlacementType.INTERSTITIAL;
		}

	}

	/**
	 * Method to get previous orientation of ad
	 * 
	 * @return integer value of previous orientation.
	 */
	public int getPreviousOrientation() {
		return previousOrientation;
	}

	/**
	 * Method to get the request code
	 * 
	 * @return integer value of request code
	 * @see #setRequestCode(int)
	 */
	public int getRequestCode() {
		return requestCode;
	}

	/**
	 * Method to get the requested orientation of device
	 * 
	 * @return integer value of requested orientation
	 */
	public int getRequestedOrientation() {
		return orientationRequest;
	}

	/**
	 * Object used to set up reward based ad.
	 * 
	 * @return RewardVideo object used to set reward type and delegate.
	 */
	public RewardVideo getRewardedVideo() {
		return rewardVideo;
	}

	/**
	 * Method to get the ad UX type
	 * 
	 * @return integer value of ad UX type
	 */
	public int getUxType() {
		return uxType;
	}

	/**
	 * Method to get vast ad content for native video ad display.
	 * 
	 * @return VmaxVastAd object containing all the content specific to the ad.
	 */
	public VmaxVastAd getVastAd() {
		// Handing out the VAST content counts as the load: the ad is marked shown and the listener
		// gets adViewDidLoadAd. With no content, it only marks the ad shown so a new request can
		// start.
		if (vastAd != null) {
			isAdShown = true;
			notifyAdLoaded();
			return vastAd;

		} else {
			isAdShown = true;
			Log.i("vmax",
					"Vast markup not available!");
			return null;
		}
	}

	/**
	 * To hide Banner in case of implementing auto-refresh.
	 */
	public void hideBanner() {
		// Only a loaded banner is hidden, and its refresh pauses with it.
		if (uxType == UX_BANNER && adState == AD_LOADED) {
			Log.i("vmax", "hide banner");
			this.setVisibility(View.GONE);
			pauseRefresh();
		}
	}

	/**
	 * @param offerwall
	 *            Object of Offerwall which will be used to modify default
	 *            offerwall functionality.
	 */
	public void initOfferWall(Offerwall offerwall) {
		this.offerwall = offerwall;
	}

	/**
	 * @param rewardVideo
	 *            Object of RewardVideo which will be used to modify default
	 *            reward video functionality.
	 */
	public void initRewardedVideo(RewardVideo rewardVideo) {
		this.rewardVideo = rewardVideo;
	}

	/**
	 * Method to get if an ad is full screen ad with pre-defined frames.
	 * 
	 * @return true if ad is full screen ad with pre-defined frames or else false.
	 */
	public boolean isFrameAd() {
		return frameAdEnabled;
	}

	/**
	 * Method to check if it is Native Ad Type or not
	 * 
	 * @return true if it is native ad type or else false.
	 */

	public boolean isNativeAd() {
		return nativeAdType;
	}

	/**
	 * Method to get if ad has specific requested Orientation.
	 * 
	 * @return true if it has requested orientation else false.
	 */
	public boolean isSpecificOrientation() {
		return orientationRequest != -1;
	}

	/**
	 * Ad is loaded from the server and rendered at View where it is called from.
	 * Notifies successful loading of ad through VmaxAdListener.adViewDidLoadAd
	 * or if there's any error then notified through didFailedToLoadAd.
	 * Requires AdSpot Id to work.
	 */
	public void loadAd() {
		// Like cacheAd, but the ad is shown as soon as it arrives, and the native and in-content
		// video types are refused. Interstitials also get the progress bar, the placeholder popup
		// and the timeout timer. A previous mediated banner is destroyed before the new request.
		isLoadRequested = true;
		mediationFallback = false;
		backupAdLoaded = false;
		vastAd = null;
		orientationRequest = -1;
		previousOrientation = ((Activity) getContext())
				.getRequestedOrientation();

		loadSessionCount();
		if (isBlockAdEnabled()) {
			Log.i("vmax", "Block ad feature enabled");
			didFailedToLoadAd("Block ad feature enabled");
		} else if (!canShowAdsInSession) {
			Log.i("vmax",
					"block Ads for session feature enabled");
			didFailedToLoadAd("Block Ads for session feature enabled");
		} else if (!isCountryAllowed()) {
			Log.i("vmax",
					"Block country feature enabled");
			didFailedToLoadAd("Block country feature enabled");
		} else if (!isNotNativeType()) {
			didFailedToLoadAd("Wrong Api usage for Native Ad. Please use CacheAd() on adView to prefetch the ad and render it later.");
		} else if (isImpressionCapped()) {

			if (rewardVideo != null
					&& rewardVideo.getDelegate().handleImpressionCapPopup()) {
				showLimitExceedDialog();
			}
			didFailedToLoadAd("Error Code : 3005 Error Message : You've exhausted your daily limit of rewarded video");
		} else if (testDevices != null && !testDevices.equals("")
				&& testMode == TEST_FOR_ALL_DEVICES) {
			Log.i("vmax",
					"Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");
			didFailedToLoadAd("Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");

		} else if (uxType == UX_INTERSTITIAL && isInContentVideo) {
			Log.i("vmax",
					"loadAd() not allowed for UX_IN_CONTENT_VIDEO");
			didFailedToLoadAd("Wrong Api usage for In Content Video Ad. Please use CacheAd() on adView to prefetch the ad and render it later.");
		} else if (uxType == UX_BANNER && isInlineDisplay
				&& !isInlineSettingsValid()) {


			Log.i("vmax",
					"Cannot request Ad due to invalid Inline Ad Settings");

			didFailedToLoadAd("Cannot request Ad due to invalid Inline Ad Settings.");

		} else if (isAdShown) {

			adCancelled = false;
			isLoadRequested = true;
			isAdShown = false;
			if (uxType == UX_INTERSTITIAL) {

				// The bar shows only while still attached to this layout; removeAllViews elsewhere
				// detaches it.
				if (progressBar != null && progressBar.getParent() != null) {
					progressBar.setVisibility(View.VISIBLE);
				}

				// adState is reset so startAdRequest accepts the request even from AD_CACHED.
				adState = STATE_DEFAULT;
				showDummyPopup();
				isTimerFinished = false;
				startLoadTimer();
			}

			if (uxType == UX_BANNER && mediationSelector != null) {

				mediationSelector.onDestroy();
				if (adListener != null) {
					adListener.willDismissAd(VmaxAdView.this);
				}
			}
			startAdRequest(
					getAdHeader().getCustomParams(),
					getContext().getResources().getConfiguration().orientation);
		}
	}

	/**
	 * Method to load ad with specific orientation in case of frame or
	 * interstitial ad type.
	 * 
	 * @param orientation
	 *            requested orientation on which ad is loaded
	 */
	public void loadAdWithOrientation(int orientation) {

		// Same as loadAd, but keeps the requested orientation, which startAdRequest uses for frame
		// checks and showDummyPopup applies to the activity. Because isLoadRequested is set before
		// the guards, failures here go to didFailedToLoadAd.
		mediationFallback = false;
		backupAdLoaded = false;
		vastAd = null;

		this.orientationRequest = orientation;
		previousOrientation = ((Activity) getContext())
				.getRequestedOrientation();

		adCancelled = false;
		isLoadRequested = true;

		loadSessionCount();
		if (isBlockAdEnabled()) {
			Log.i("vmax", "Block ad feature enabled");
			didFailedToLoadAd("Block ad feature enabled");
		} else if (!canShowAdsInSession) {
			Log.i("vmax",
					"block Ads for session feature enabled");
			didFailedToLoadAd("Block Ads for session feature enabled");
		} else if (!isCountryAllowed()) {
			Log.i("vmax",
					"Block country feature enabled");
			didFailedToLoadAd("Block country feature enabled");
		} else if (!isNotNativeType()) {
			didFailedToLoadAd("Wrong Api usage for Native Ad. Please use CacheAd() on adView to prefetch the ad and render it later.");
		} else if (isImpressionCapped()) {

			if (rewardVideo != null
					&& rewardVideo.getDelegate().handleImpressionCapPopup()) {
				showLimitExceedDialog();
			}
			didFailedToLoadAd("Error Code : 3005 Error Message : You've exhausted your daily limit of rewarded video");
		} else if (testDevices != null && !testDevices.equals("")
				&& testMode == TEST_FOR_ALL_DEVICES) {
			Log.i("vmax",
					"Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");
			didFailedToLoadAd("Invalid Test Mode.Pass null in second argument of setTestDevices(..,..)function so as to enable test mode for all devices");

		} else if (uxType == UX_INTERSTITIAL && isInContentVideo) {
			Log.i("vmax",
					"loadAd() not allowed for UX_IN_CONTENT_VIDEO");
			didFailedToLoadAd("Wrong Api usage for In Content Video Ad. Please use CacheAd() on adView to prefetch the ad and render it later.");
		} else if (uxType == UX_BANNER && isInlineDisplay
				&& !isInlineSettingsValid()) {
			Log.i("vmax",
					"Cannot request Ad due to invalid Inline Ad Settings");
			didFailedToLoadAd("Cannot request Ad due to invalid Inline Ad Settings.");

		}

		else if (!isAdShown) {
			return;

		} else {
			isLoadRequested = true;
			isAdShown = false;

			if (uxType == UX_INTERSTITIAL) {
				if (progressBar != null && progressBar.getParent() != null) {
					progressBar.setVisibility(View.VISIBLE);
				}
				adState = STATE_DEFAULT;
				showDummyPopup();
				isTimerFinished = false;
				startLoadTimer();
			}

			if (uxType == UX_BANNER && mediationSelector != null) {
				mediationSelector.onDestroy();
				if (adListener != null) {
					adListener.willDismissAd(VmaxAdView.this);
				}
			}
			startAdRequest(
					getAdHeader().getCustomParams(),
					getContext().getResources().getConfiguration().orientation);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.i("vmax", "onAttachedToWindow");
	}

	/**
	 * Method to be placed in onBackPressed() of the activity; passes the
	 * back press to mediated popups and in-content video.
	 */
	public void onBackPressed() {

		// A mediated popup on screen is closed by back and runs the dismiss path; a playing
		// in-content video gets the back press too.
		if (mediationSelector != null && mediationSelector.isPopUp) {

			mediationSelector.destroyView();
			mediationSelector.isPopUp = false;
			willDismissAd();
		}

		if (uxType == UX_INTERSTITIAL && isInContentVideo && inlineVideo != null) {
			inlineVideo.onBackPressed();
		}

	}

	@Override
	public void onCallRefresh() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * Method to be placed in onConfigurationChanged of Application Activity for
	 * cropping of frame ad on rotation.
	 */
	public void onConfigurationChanged() {

		// Acts only for a loaded interstitial. Mediation popups get the change. A non-mediated
		// frame HTML ad re-lays out only when the header gives no fixed orientation (-1).
		if (uxType == UX_INTERSTITIAL && adState.equals(AD_LOADED)) {
			if ((adRequest.isMediation)) {

				if (mediationSelector != null && mediationSelector.isPopUp) {

					mediationSelector.onConfigurationChanged();
				}

			} else {
				if (isFrameAd() && getAdHeader() != null
						&& adRequest.adController instanceof HtmlAdController) {
					if (getAdHeader().getScreenOrientation(getRequestedOrientation()) == -1) {
						((HtmlAdController) adRequest.adController).onConfigurationChanged();
					}
				}
			}
		}

	}

	/**
	 * Method to be placed in onDestroy() for releasing resources
	 */
	public void onDestroy() {

		// Removes all children and destroys the mediation selector, clearing its popup flag. The
		// banner refresher is left to onDetachedFromWindow.
		Log.i("vmax", "vmax onDestroy");

		removeAllViews();

		if (mediationSelector != null) {

			if (mediationSelector.isPopUp) {
				mediationSelector.isPopUp = false;
			}
			mediationSelector.onDestroy();

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Destroys the banner refresher and stops a playing HTML video; setUxType re-creates the
		// refresher for banners.
		try {
			if (bannerRefresher != null) {
				bannerRefresher.destroy();
				bannerRefresher = null;
			}

			if (HtmlAdController.currentVideo != null
					&& HtmlAdController.currentVideo.isPlaying()) {
				HtmlAdController.currentVideo.stop();
			}

			super.onDetachedFromWindow();
		} catch (Exception e) {

		}

	}

	/**
	 * Method to be placed in onNewIntent() of application activity; passes
	 * the intent to a mediated popup.
	 */
	public void onNewIntent(Intent intent) {
		if (mediationSelector != null && mediationSelector.isPopUp) {

			mediationSelector.onNewIntent(intent);
		}
	}

	/**
	 * Method to be placed in onPause() of Application Activity.
	 */
	public void onPause() {

		// Marks the view hidden so popup changes wait, and pauses mediation and in-content
		// playback.
		this.isVisible = false;
		if (mediationSelector != null) {
			mediationSelector.onPause();
		}

		if (uxType == UX_INTERSTITIAL && isInContentVideo && inlineVideo != null) {
			inlineVideo.handlePauseVideo();
		}

	}

	/**
	 * Method to be placed in onResume() of Application Activity.
	 */
	public void onResume() {

		this.isVisible = true;
		if (mediationSelector != null) {
			mediationSelector.onResume();
		}

		if (uxType == UX_INTERSTITIAL && isInContentVideo && inlineVideo != null) {
			inlineVideo.handleResumeVideo();
		}

		// A loaded ad still under the placeholder loses it on resume, since dismissals are skipped
		// while paused.
		if (adState.equals(AD_LOADED)) {
			dismissDummyPopup();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Each touch-down on the displayed web view counts as an interaction; returning false lets
		// the web view handle the event itself.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (adListener != null) {
				adListener.didInteractWithAd(VmaxAdView.this);
			}
		}

		return false;
	}

	/**
	 * Notifies the video completion through
	 * VmaxAdListener.onVideoCompleted callback.
	 */
	public void onVideoCompleted() {
		if (adListener != null) {
			adListener.onVideoCompleted();
		}

	}

	/**
	 * Called when the web view has loaded the ad markup.
	 */
	@Override
	public void onWVLoaded() {

		// Next step after the web view finishes loading. For fetched HTML, loadAd banners show at
		// once, other loadAd types inject the header script and render, and cacheAd reports
		// caching. For pre-rendered markup, showAd has already shown it, so only non-banners
		// render.
		if (!isMarkupAd) {
			if (isLoadRequested) {
				if (uxType == UX_BANNER) {
					showAd();

				} else {

					if (!TextUtils.isEmpty(getAdHeader().getInjectedScript()) && displayedWebView != null) {
						displayedWebView.loadUrl("javascript:" + getAdHeader().getInjectedScript());
					}
					startAdPlayback();
				}
			} else// CacheAd
			{
				notifyAdCached();
			}
		} else {
			if (uxType != UX_BANNER) {
				startAdPlayback();
			}
		}
	}

	/**
	 * Pauses or resumes banner refresh when the window focus changes.
	 * 
	 * @param hasFocus
	 *            boolean value which describes the focus of the window
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (bannerRefresher != null) {
			if (hasFocus) {
				bannerRefresher.resume();
			} else {
				bannerRefresher.pause();

			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Pauses refreshing of ad in case of Banner.
	 * For custom refresh {@link #setRefresh(boolean)}
	 */
	public void pauseRefresh() {
		if (uxType == UX_BANNER) {
			bannerRefresher.pause();
		}

	}

	/**
	 * Resumes refreshing ad in case it has been paused.
	 * For custom refresh {@link #setRefresh(boolean)}
	 */
	public void resumeRefresh() {
		if (uxType == UX_BANNER) {
			bannerRefresher.resume();
		}

	}

	/**
	 * Used to set the VmaxAdListener through which notifications are
	 * received.
	 * 
	 * @param adListener
	 *            listener for the ad callbacks.
	 */
	public void setAdListener(VmaxAdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Used to set advanced settings of the ad: "sbd" (scaled banner dimension,
	 * e.g. "320x50") and "scale" (scaling in percentage).
	 * 
	 * @param adSettings
	 *            map of setting keys to values.
	 */
	public void setAdSettings(Map<String, String> adSettings) {
		this.adSettings = adSettings;
	}

	/**
	 * Setter for ad spot id
	 * 
	 * @param adSpotId
	 *            ad spot id
	 */
	public void setAdSpotId(String adSpotId) {
		this.adSpotId = adSpotId;
	}

	/**
	 * Method to set the Age of User.
	 * 
	 * @param age
	 *            String value of age of User.
	 */
	public void setAge(String age) {
		user.age = age;
	}

	/**
	 * Method to block the ad.
	 * 
	 * @param blockAd
	 *            true means ad is blocked and false means ad serves.
	 */
	public void setBlockAd(boolean blockAd) {
		this.blockAd = blockAd;
		// Persisted, so the block applies to every view and to later launches until cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			VmaxAdView.context.getSharedPreferences(
					"vmax_BlockAd", Context.MODE_MULTI_PROCESS).edit()
					.putBoolean("blockAdKey", this.blockAd)
					.commit();
		} else {
			VmaxAdView.context.getSharedPreferences(
					"vmax_BlockAd", Context.MODE_PRIVATE).edit()
					.putBoolean("blockAdKey", this.blockAd).commit();
		}
	}

	/**
	 * Method to block the ad from serving on specific countries.
	 * 
	 * @param blockCountries
	 *            vector object consisting of CountryNames.
	 * @param countryAttribute
	 *            whether the listed countries are included or excluded.
	 * @param blockByDefault
	 *            value used when the country is not in the list
	 */
	public void setBlockCountries(
			Vector<CountryNames> blockCountries,
			CountryAttributes countryAttribute,
			boolean blockByDefault) {

		// Stores the settings for the server-side check in startAdRequest and applies them now
		// with the mobile country code, the first three digits of the network operator. With no
		// operator, the stored state becomes blocked. Exceptions leave the previous state.
		this.hasBlockCountries = true;
		this.blockCountries = blockCountries;
		this.countryAttributes = countryAttribute;
		this.blockByDefault = blockByDefault;

		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(
							Context.TELEPHONY_SERVICE);

			String carrierName = manager.getNetworkOperator();
			if (carrierName != null && (carrierName.length() > 0)) {
				String simCountryCode = carrierName.substring(0, 3);
				applyBlockCountries(
						blockCountries,
						countryAttribute,
						blockByDefault,
						simCountryCode.trim());

			} else {
				isBlockedCountry = true;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					countryPrefs = context.getSharedPreferences(
							"vmax_Country",
							Context.MODE_MULTI_PROCESS);
				} else {
					countryPrefs = context.getSharedPreferences(
							"vmax_Country",
							Context.MODE_PRIVATE);
				}
				countryPrefs.edit()
						.putBoolean(countryPrefKey, isBlockedCountry)
						.commit();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Method to set the City of User.
	 * 
	 * @param city
	 *            String value of city of User.
	 */
	public void setCity(String city) {
		user.city = city;
	}

	/**
	 * Method to set the Country of User.
	 * 
	 * @param country
	 *            String value of country of User.
	 */
	public void setCountry(String country) {
		user.country = country;
	}

	/**
	 * Method to set the DOB of User
	 * 
	 * @param dob
	 *            Date object of DOB.
	 */
	public void setDOB(Date dob) {
		user.dob = dob;
	}

	/**
	 * Stores the display offline setting.
	 * {@link #getDisplayOffline()}
	 * 
	 * @param displayOffline
	 *            value to store.
	 */
	public void setDisplayOffline(boolean displayOffline) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				VmaxAdView.context.getSharedPreferences(
						"vmax_viewMandatory", Context.MODE_MULTI_PROCESS)
						.edit().putBoolean("viewMandatoryKey", displayOffline)
						.commit();
			} else {
				VmaxAdView.context.getSharedPreferences(
						"vmax_viewMandatory", Context.MODE_PRIVATE).edit()
						.putBoolean("viewMandatoryKey", displayOffline)
						.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method to set the Email of User.
	 * 
	 * @param email
	 *            String value of email of User.
	 */
	public void setEmail(String email) {
		user.email = email;
	}

	/**
	 * Method to set the Gender of User.
	 * 
	 * @param gender
	 *            String value of gender of User, e.g. "M".
	 */
	public void setGender(String gender) {
		user.gender = gender;
	}

	/**
	 * Method to set the language of article.
	 * 
	 * @param languageOfArticle
	 *            String value of language of article, e.g. "en".
	 */
	public void setLanguageOfArticle(String languageOfArticle) {
		this.languageOfArticle = languageOfArticle;
	}

	/**
	 * Method to set the Login Id of User.
	 * 
	 * @param loginId
	 *            String value of login id of User.
	 */
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * Method to set the section.
	 * 
	 * @param section
	 *            String value of section in the App, e.g. "main".
	 */
	public void setSection(String section) {
		this.section = section;
	}

	/**
	 * Restores the activity orientation saved before the ad request.
	 */
	public void setPrevOrientation() {
		((Activity) getContext()).setRequestedOrientation(previousOrientation);
	}

	/**
	 * Method used to set refresh param for Banner ad.
	 * 
	 * @param enabled
	 *            boolean value which allows banner to refresh automatically.
	 *            The interval can be set using {@link #setRefreshRate(int)}.
	 */
	public void setRefresh(boolean enabled) {

		// Disabling refresh also forgets an app-set rate, so the header rate applies after refresh
		// is re-enabled.
		if (uxType == UX_BANNER) {
			isRefreshEnabled = enabled;
			if (isRefreshEnabled == false) {
				isRefreshRateSet = false;
			}
			bannerRefresher.setRefresh(enabled);
		}

	}

	/**
	 * Method used to set the refresh interval of the banner ad.
	 * 
	 * @param interval
	 *            value in seconds
	 */
	public void setRefreshRate(int interval) {
		if (uxType == UX_BANNER) {
			// Marks the rate as app-set, so header rates no longer override it.
			isRefreshRateSet = true;
			bannerRefresher.setRefreshRate(interval);
		}

	}

	/**
	 * Method used to set request code
	 * 
	 * @param requestCode
	 *            complete integer value
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	/**
	 * Writes the countdown only if none is stored, so the first value sticks across launches and
	 * finish() counts it down. For example, 3 blocks ads until three sessions have finished. An
	 * exception disables ads for this session.
	 */
	public void setShowAdsSessionCount(int sessionCount) {
		try {

			this.showAdsSessionCount = sessionCount;
			SharedPreferences sharedPreferences;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				sharedPreferences = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_MULTI_PROCESS);
			} else {
				sharedPreferences = context
						.getSharedPreferences(
								"vmax_startAfterCount",
								Context.MODE_PRIVATE);
			}

			if (!(sharedPreferences.contains("startAfterCount_start"))) {
				sharedPreferences
						.edit()
						.putInt(
								"startAfterCount_start",
								this.showAdsSessionCount)
						.commit();

				int startAfterCount = sharedPreferences.getInt(
						"startAfterCount_start", 0);

				if (startAfterCount > 0) {
					canShowAdsInSession = false;
				} else {
					canShowAdsInSession = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			canShowAdsInSession = false;

		}

	}

	/**
	 * Method to set test device
	 * 
	 * @param testMode
	 *            integer value
	 * @param testDevices
	 *            variable string params with Device Id
	 */
	public void setTestDevices(int testMode, String... testDevices) {
		// A null array keeps the previous list; the mode is always replaced.
		if (testDevices != null) {
			this.testDevices = new String[0];
			this.testDevices = testDevices;
		}
		this.testMode = testMode;

	}

	/**
	 * Method to set the Timeout interval in seconds for ad requests.
	 * Values below 20 seconds are raised to 20 seconds, which is also the default.
	 * 
	 * @param timeOut
	 *            integer value
	 */
	public void setTimeOut(int timeOut) {
		// Converts seconds to milliseconds with a floor: 30 gives 30000, and 5 gives 5000, which
		// is raised to 20000.
		this.timeOut = timeOut * timeOutUnit;
		if (this.timeOut < minTimeOut) {
			this.timeOut = minTimeOut;
		}
	}

	/**
	 * Method to set if user did In-app purchase or not
	 * 
	 * @param didIap
	 *            value of Boolean
	 */
	public void setUserDidIAP(Boolean didIap) {
		this.userDidIAP = String.valueOf(didIap);
	}

	/**
	 * Method to set if user did reward incent or not
	 * 
	 * @param didIncent
	 *            value of Boolean
	 */
	public void setUserDidIncent(Boolean didIncent) {
		this.userDidIncent = String.valueOf(didIncent);
	}

	/**
	 * Method to set the UX type of the ad
	 * 
	 * @param uxType
	 *            integer value
	 */
	public void setUxType(int uxType) {

		// Same folding as the constructors. Frame drawables are probed after frameAdEnabled is
		// set, and a banner gets a refresher if it has none.
		if (uxType == UX_FRAME) {
			uxType = UX_INTERSTITIAL;
			frameAdEnabled = true;
		} else {
			frameAdEnabled = false;
		}

		if (uxType == UX_IN_CONTENT_VIDEO) {
			uxType = UX_INTERSTITIAL;
			isInContentVideo = true;
		} else {
			isInContentVideo = false;

		}

		if (uxType == UX_INLINE_DISPLAY) {

			uxType = UX_BANNER;
			isInlineDisplay = true;
		} else {
			isInlineDisplay = false;

		}

		checkFrameResources();
		this.uxType = uxType;
		// UX_BANNER needs the auto refresher
		if (this.uxType == UX_BANNER && bannerRefresher == null) {
			bannerRefresher = new BannerRefresher(this);
		}

		if (this.uxType == UX_NATIVE) {
			nativeAdType = true;
		} else {
			nativeAdType = false;
		}
	}

	/**
	 * Used to set content for native video ad display using VmaxVastAd object.
	 * 
	 * @param vastAd
	 *            object containing native video content
	 */
	public void setVastAD(VmaxVastAd vastAd) {
		this.vastAd = vastAd;

	}

	/**
	 * Method to set video player details for in-content video ads.
	 * 
	 * @param videoContainer
	 *            view group in which the ad renders
	 * @param videoPlayer
	 *            player used to render the ad content
	 * @param videoContentUrl
	 *            url of the content video
	 */
	public void setVideoPlayerDetails(
			ViewGroup videoContainer,
			VMAXVideoPlayer videoPlayer,
			String videoContentUrl) {
		this.videoContainer = videoContainer;
		this.videoPlayer = videoPlayer;
		this.videoContentUrl = videoContentUrl;
	}

	/**
	 * Method to set the listener notified when the user exits from the
	 * offline dialog.
	 * 
	 * @param viewMandatoryListener
	 *            listener for the offline dialog.
	 * @see ViewMandatoryListener
	 */
	public void setViewMandatoryListener(
			ViewMandatoryListener viewMandatoryListener) {
		this.viewMandatoryListener = viewMandatoryListener;
	}

	/**
	 * Used to show ad which is cached in VmaxAdView.
	 * adViewDidLoadAd callback is notified as soon as respective ad is appearing
	 * on screen through VmaxAdListener
	 */
	public void showAd() {

		// Shows a cached or loading ad according to its state and controller. If there is no
		// request or the ad was cancelled, it fails as "Ad not cached".
		if (adRequest != null && adCancelled == false) {

			Log.d("vmax", "showad called :");

			// Mediated native ads are already held by NativeAd, so showing only fires the
			// impressions and reports the load.
			if (uxType == UX_NATIVE && adState.equals(AD_CACHE_MEDIATION)) {

				hitMediationImpressions();
				notifyAdLoaded();

			}

			else if (adState.equals(AD_CACHE_MEDIATION)) {
				if (mediationSelector != null) {

					// A cached mediated banner view replaces the children. Without one, it is a
					// full-screen mediated ad, and rewarded ones go through the pre-reward popup
					// or count the impression.
					if (cachedView != null) {

						hitMediationImpressions();
						willPresentAd();

						removeAllViews();
						notifyAdLoaded();
						addView(cachedView);

					} else {
						if (isRewardedVideoMediation(mediationSelector.mediation)
								&& getAdHeader().getRewardHeader() != null) {

							if (rewardVideo != null
									&& rewardVideo
											.getDelegate()
											.handleShowPrePopup(
													RewardVideoDelegate.preMessage,
													RewardVideoDelegate.preTitle)) {
								showPreRewardPopup();
							} else {
								updateImpressionCount();
								showMediationAd();
							}

						} else {
							showMediationAd();
						}
					}

				}

			} else if (((adRequest.adController instanceof HtmlAdController))
					&& (adRequest.isMediation == false)) {

				// webView becomes null once shown, so a second showAd for the same HTML ad does
				// nothing.
				if (webView != null) {

					// Pre-rendered markup is loaded now and shown when the load is posted back.
					// Fetched HTML already sits in the web view, so the header script is injected
					// before rendering.
					if (isMarkupAd) {

						final String htmlPageName = adSpotId + ".html";

						new AsyncTask<Void, Void, String>() {

							@Override
							protected String doInBackground(Void... params) {
								return String.valueOf(adContent);
							}

							@Override
							protected void onPostExecute(String markup) {
								// Renders the markup in the pending web view and shows it
								if (webView != null) {
									webView.loadDataWithBaseURL(null, markup,
											"text/html", "UTF-8", htmlPageName);
									showWebViewAd();
								}
							}

						}.execute(new Void[0]);

					} else {

						if (!TextUtils.isEmpty(getAdHeader().getInjectedScript())) {
							webView.loadUrl("javascript:" + getAdHeader().getInjectedScript());
						}

						startAdPlayback();
						showWebViewAd();

					}

				}

			} else if ((adRequest.adController instanceof VastAdController)
					&& (adRequest.isMediation == false)) {

				// Rewarded VAST asks first when the delegate wants the pre-popup; otherwise the
				// impression is counted before showing.
				if (rewardVideo != null && getAdHeader().getRewardHeader() != null) {

					if (rewardVideo
							.getDelegate()
							.handleShowPrePopup(
									RewardVideoDelegate.preMessage,
									RewardVideoDelegate.preTitle)) {
						showPreRewardPopup();
					} else {
						updateImpressionCount();
						showVastAd();
					}

				} else {
					showVastAd();
				}

			} else if (adRequest.adController instanceof MediationController
					&& adRequest.isMediation == false && uxType == UX_NATIVE) {

				adState = AD_LOADED;

			} else {

				// Request still in progress: show the ad once it is cached
				if (adState != AD_REQUEST_SENT && adState != AD_MEDIATION) {
					return;
				}
				// Reached only while a request or mediation is in flight. The ad then shows from
				// notifyAdCached or a mediation cache callback, and interstitials get the
				// placeholder now.
				showWhenCached = true;
				if (uxType == UX_INTERSTITIAL) {
					showDummyPopup();
				}
				return;
			}

			// Only the branches that showed the ad or handed it on reach here; isAdShown allows
			// the next request.
			isAdShown = true;
		}
		else {
			// Records the orientation to restore before reporting the failure.
			orientationRequest = -1;
			previousOrientation = ((Activity) getContext())
					.getRequestedOrientation();
			didFailedToLoadAd("Ad not cached");
		}

	}

	/**
	 * To show Banner in case of implementing auto-refresh.
	 */
	public void showBanner() {
		if (uxType == UX_BANNER && adState == AD_LOADED) {
			Log.i("vmax", "show banner");
			this.setVisibility(View.VISIBLE);
			resumeRefresh();
		}

	}

	/**
	 * Shows the offline dialog with retry and exit options
	 */
	public void showViewMandatory() {
		// Retry repeats the kind of call last made: loadAd when isLoadRequested is set, cacheAd
		// otherwise. Exit notifies the listener and then ends the process with System.exit(0).
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setMessage(offlineMessage);
		builder.setCancelable(false);
		builder.setPositiveButton(retryLabel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (isLoadRequested) {
							loadAd();
						} else {
							cacheAd();
						}
					}
				});
		builder.setNegativeButton(exitLabel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (viewMandatoryListener != null) {
							viewMandatoryListener.onConnectionFailure();
						}
						System.exit(0);
					}
				});
		builder.show();
	}

	/**
	 * Stops refreshing an ad in case of Banner Ad.
	 * For custom refresh {@link #setRefresh(boolean)}
	 */
	public void stopRefresh() {

		if (uxType == UX_BANNER && bannerRefresher != null) {

			bannerRefresher.stop();

		}

	}

	/**
	 * Notifies that the ad is about to be dismissed and awards the reward of a
	 * completed rewarded video.
	 */
	public void willDismissAd() {
		Log.i("vmax", "Inisde willDismissAd");
		try {

			// Common dismiss path. It ends the timer silently, returns interstitials to
			// STATE_DEFAULT so a new load is accepted, drops the inline video, removes the
			// placeholder and notifies the listener. Once per shown rewarded ad, it then pays the
			// VAST reward if still pending and the VAST controller reports completion, followed by
			// the optional post popup. For mediated video, with nothing pending, only the post
			// popup shows when isVideoComplete is set.
			if (loadTimer != null) {
				isTimerFinished = true;
				loadTimer.onFinish();
				loadTimer.cancel();
				loadTimer = null;
			}

			if (uxType == UX_INTERSTITIAL) {
				adState = STATE_DEFAULT;
			}

			if (inlineVideo != null) {
				inlineVideo = null;
			}

			if (dummyPopup != null) {
				dummyPopup.dismiss();
			}
			dismissDummyPopup();

			if (adListener != null) {
				adListener.willDismissAd(VmaxAdView.this);
			}

			if (isVastShown) {

				isVastShown = false;
				if (rewardVideo != null && getAdHeader().getRewardHeader() != null) {
					if (isVastRewardPending
							&& VastAdController.getInstance().getVideoComplete()) {
						isVastRewardPending = false;
						rewardVideo.getWalletElement()
								.awardVirtualCurrency(rewardAmount);

						rewardVideo.getDelegate()
								.onRewardVideoCompleted(rewardAmount);

						if (rewardVideo
								.getDelegate()
								.handleShowPostPopup(
										RewardVideoDelegate.postMessage,
										RewardVideoDelegate.postTitle)) {
							showPostRewardPopup();
						}

					} else if (!isVastRewardPending && isVideoComplete) {

						if (rewardVideo
								.getDelegate()
								.handleShowPostPopup(
										RewardVideoDelegate.postMessage,
										RewardVideoDelegate.postTitle)) {
							Log.i("vmax",
									"show post popup");
							showPostRewardPopup();
						}
					}
				}

			}

		} catch (Exception e) {

		}
	}

	/**
	 * Notifies through VmaxAdListener.willLeaveApp that the ad is about
	 * to leave the application.
	 */
	public void willLeaveApp() {
		if (adListener != null) {
			adListener.willLeaveApp(VmaxAdView.this);
		}
	}

	/**
	 * Notifies when presentation of ad is about to begin through
	 * VmaxAdListener.willPresentAd callback.
	 */
	public void willPresentAd() {
		Log.i("vmax", "Inisde willPresentAd");

		if (adListener != null) {
			adListener.willPresentAd(VmaxAdView.this);
		}
	}

	/**
	 * Receives mediated native results through the map entry that loadMediation adds for
	 * UX_NATIVE.
	 */
	final class NativeAdListener implements VmaxCustomNativeAdListener
	{

		@Override
		public void onAdLoaded(Object[] obj) {

			Log.i("vmax", "NativeAdListener onAdLoaded: ");

			// The first element is the native JSON; the NativeAd is linked to the selector when
			// one exists, and the state becomes AD_CACHE_MEDIATION. A null array reports nothing.
			if (obj != null) {
				{
					JSONObject response = (JSONObject) obj[0];
					Log.i("vmax", "Final Mediation Native AD: "
							+ response);
					nativeAd = new NativeAd(response, context);

					if (mediationSelector != null) {
						nativeAd.setMediation(getAdHeader().getMediation(), mediationSelector);
					}
				}

				adState = AD_CACHE_MEDIATION;
				if (adListener != null) {
					adListener.adViewDidCacheAd(VmaxAdView.this);
				}

			}
		}

		@Override
		public void onAdFailed(String reason) {

			// Same fallback chain as the display listeners, except that the backup markup is fed
			// straight to the stored response listener after the controller is loaded with the
			// backup ad and headers.
			if (getAdHeader().getFallbackMediation() != null && !mediationFallback) {

				if (mediationSelector != null) {
					mediationSelector.destroyView();
				}
				mediationSelector = null;
				Log.i("vmax",
						"Inside loadMediationFallBackAd:: ");
				mediationFallback = true;
				loadMediation(getAdHeader().getFallbackMediation()
						.toString());

			} else if (adRequest != null && adRequest.backupMarkup != null
					&& !adRequest.backupMarkup.equals("")) {
				if (mediationSelector != null) {
					mediationSelector.destroyView();
				}
				mediationSelector = null;
				Log.i("vmax",
						"Inside loadNativeBackupAd:: ");
				backupAdLoaded = true;

				adRequest.isMediation = false;
				adRequest.adController.setAd(adRequest.backupMarkup
						.trim());
				adRequest.adController
						.invokeHeaderWrapper(adRequest.backupHeaders);
				adRequest.responseListener.onResponse(adRequest.backupMarkup
						.trim());

			} else {

				if (mediationSelector != null) {
					mediationSelector.destroyView();
				}

				if (isLoadRequested) {
					dismissDummyPopup();
				}
				isAdShown = true;
				adState = AD_LOAD_FAILED;
				didFailedToLoadAd(reason);
			}
		}

	}

}

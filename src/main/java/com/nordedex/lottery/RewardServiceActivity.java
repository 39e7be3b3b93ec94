/*
 * Shows a window-sized, full-screen reward screen with the daily and weekly reward merchandise
 * campaigns, up to three past winners for each, and a check on whether this device has won.
 * onCreate binds the views, then, when the device is online, sends four POST requests through one
 * lazily created Volley queue: active campaigns, daily past winners, weekly past winners, and the
 * winner check. Each response callback fills views on the main thread, and a winning check opens
 * RewardServicesCongratsScreen. All requests share the static identifiers, the campaignId field
 * and a single progress dialog. onDestroy cancels the requests by tag and stops the queue.
 */
package com.nordedex.lottery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represents reward service activity.
 * */
public class RewardServiceActivity extends Activity {

	/**
	 * Endpoint names such as GetCampaigns, GetPastWinners and CheckIsWinner are appended to this
	 * public static prefix, so changing it moves every request made here.
	 */
	public static String baseUrl = "https://gs.lottery-api.example/TMS/API/GAMEAPI/";
	private ImageLoader mImageLoader;

	private ProgressDialog pDialog;
	private RequestQueue mRequestQueue;

	/**
	 * Toast text shown when connectivity fails or a request reaches its error listener.
	 */
	private String strInternetConnectionErrorMsg = "Network Connectivity problem. Check your internet connection and try again.";
	/**
	 * Set in onCreate and used by toasts and by getRequestQueue. Because it is static, onDestroy
	 * clears it only if it still points at the instance being destroyed.
	 */
	private static Context mContext;
	/**
	 * Static, so these values outlive any one activity instance and are what the static getters
	 * return. campaignId is reset to empty in onCreate and later overwritten by the campaigns
	 * response.
	 */
	private static String gameId = "", gameName = "", campaignId = "",
			deviceId, gcmId = "", tokenId = "";
	private static String gameVersion = "";

	/**
	 * Rebuilt as new empty lists each time the matching request is sent, then filled by that
	 * request's response handler.
	 */
	private ArrayList<LotteryPreviousWinner> dailyPreviousWinnerList,
			weeklyPreviousWinnerList;

	private TextView dailyDateTextView, weeklyDateTextView, dailyPrizeTextView,
			weeklyPrizeTextView, dailyWinner1NameTextView,
			dailyWinner2NameTextView, dailyWinner3NameTextView,
			weeklyWinner1NameTextView, weeklyWinner2NameTextView,
			weeklyWinner3NameTextView, reward_services_no_campaign_textView;
	private NetworkImageView dailyPrizeImageView, weeklyPrizeImageView;
	/**
	 * Gift details and image URLs from the campaigns response. They stay null until a daily or
	 * weekly reward campaign arrives, and the prize frame click handlers read the image fields.
	 */
	private String strTicketCode, strDailyGiftDetails, strDailyGiftImage,
			strWeeklyGiftDetails, strWeeklyGiftImage;
	private FrameLayout dailyFrameLayout, weeklyFrameLayout;
	private LinearLayout mRewardServicesLinearLayoutView,
			mRewardServicesLinearLayoutView1;
	/**
	 * Hold the last CheckIsWinner response. The error listener passes them on unchanged, so a
	 * failed check reports whatever an earlier response left, or the initial values.
	 */
	private String mWinnerCampaignFrequency = "";
	private String mWinnerCampaignID, mWinnerGiftDetails, mWinnerGiftImageUrl;
	private String mIntentString;

	private HashMap<String, String> mapEventsParams;
	/**
	 * Public static flag read in onResume. When it is true the flag is cleared and this screen
	 * finishes.
	 */
	public static boolean bClaimSubmittedIfTrue = false;

	/**
	 * Optional analytics hook. Every call site here checks it for null before sending an event.
	 */
	public static LotteryEventsCallback eCallBack;

	/**
	 * Lifecycle entry point. It sizes the window, binds views and click handlers, then starts the
	 * network requests only if a connection is reported.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Window width is 95% of the screen, truncated to an int. For example, 1080 px gives 1026
		// px.
		int screenWidth = (int) (metrics.widthPixels * 0.95);

		setContentView(LotteryUtils.getResId(this, "reward_service_activity",
				"layout"));
		// Applied after setContentView so the window uses this width, with a height that wraps the
		// layout.
		getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);

		// Transparent window background, so only the inflated layout is drawn over the screen
		// behind it.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		// Creates the request queue as a side effect, because getImageLoader calls getRequestQueue
		// first.
		mImageLoader = getImageLoader();

		mRewardServicesLinearLayoutView = (LinearLayout) findViewById(LotteryUtils.getResId(this, "rewardServicesLinearLayoutView", "id"));
		mRewardServicesLinearLayoutView1 = (LinearLayout) findViewById(LotteryUtils.getResId(this, "rewardServicesLinearLayoutView1", "id"));
		reward_services_no_campaign_textView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_no_campaign_textView", "id"));

		// May be null when the intent lacks the extra. The close handler only uses it to choose
		// which analytics event name to send.
		mIntentString = getIntent().getStringExtra("redirection_flow");
		Button closeBtn = (Button) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_close_btn", "id"));
		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh, empty parameter map for each event. With no callback, or a flow other
				// than the three matched below, no event is sent, but the screen still closes.
				mapEventsParams = new HashMap<String, String>();
				if (eCallBack == null)
					Log.v("RewardServiceActivity", ".......eCallBack is null.......");
				else {
					if(mIntentString != null ){
						if (mIntentString.equalsIgnoreCase("homescreen"))
							eCallBack.onListenEvents("Rewardscreen_close_homescreen_leaderboard", mapEventsParams);
						else if (mIntentString.equalsIgnoreCase("gameend"))
							eCallBack.onListenEvents("Rewardscreen_close_gameend_leaderboard", mapEventsParams);
						else if (mIntentString.equalsIgnoreCase("DaySessionStart"))
							eCallBack.onListenEvents("Reward_close_DaySessionStart", mapEventsParams);
					}
				}
				// Runs on every path, so the close button always ends the activity, whether or not
				// an event was reported.
				finish();
			}
		});

		TextView termsOfuse = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_terms_conditions_textview", "id"));

		termsOfuse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The terms page opens in LotteryWebViewActivity through the weburl extra only
				// when online. Otherwise only a long toast is shown.
				if (LotteryUtils.isConnectingToInternet(RewardServiceActivity.this)){
					mapEventsParams = new HashMap<String, String>();
					if(eCallBack != null)
						eCallBack.onListenEvents("T&C_Click_RewardScreen", mapEventsParams);
					Intent i = new Intent(RewardServiceActivity.this, LotteryWebViewActivity.class);
					i.putExtra("weburl", "http://gs.lottery-api.example/TMS/TC");
					startActivity(i);
				}else
					// Internet Connection is not present
					Toast.makeText(mContext, strInternetConnectionErrorMsg,Toast.LENGTH_LONG).show();
			}
		});
		dailyDateTextView = (TextView) findViewById(LotteryUtils.getResId(this,"reward_services_main_screen_txtView3", "id"));
		weeklyDateTextView = (TextView) findViewById(LotteryUtils.getResId(this,"reward_services_main_screen_txtView4", "id"));
		dailyPrizeTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_price_title_textVew_1","id"));
		weeklyPrizeTextView = (TextView) findViewById(LotteryUtils.getResId(this, "lucky_draw_main_screen_price_title_textVew_2","id"));
		dailyPrizeImageView = (NetworkImageView) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_campaign_imageView_1", "id"));
		weeklyPrizeImageView = (NetworkImageView) findViewById(LotteryUtils.getResId(this, "lucky_draw_main_screen_campaign_imageView_2", "id"));
		dailyWinner1NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_1","id"));
		dailyWinner2NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_2","id"));
		dailyWinner3NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_3","id"));
		weeklyWinner1NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_4","id"));
		weeklyWinner2NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_5","id"));
		weeklyWinner3NameTextView = (TextView) findViewById(LotteryUtils.getResId(this, "reward_services_user_txtview_6","id"));
		dailyFrameLayout = (FrameLayout) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_prize_img_fl_1", "id"));
		dailyFrameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the field at click time. Before the campaigns response sets it, the value
				// is null, and the dialog opens without loading an image.
				displayPrizeImageDialog(strDailyGiftImage).show();
			}
		});
		weeklyFrameLayout = (FrameLayout) findViewById(LotteryUtils.getResId(this, "reward_services_main_screen_prize_img_fl_2", "id"));
		weeklyFrameLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayPrizeImageDialog(strWeeklyGiftImage).show();
			}
		});

		// These static fields are reassigned from their own getters, so they keep the values they
		// already held. campaignId is then set to empty so that request parameters start blank.
		gameId = RewardServiceActivity.getGameId();
		gameName = RewardServiceActivity.getGameName();
		campaignId = "";
		// Device identifier sent as DeviceId in every request from this screen.
		deviceId = LotteryUtils.getUniquePsuedoID(RewardServiceActivity.this);
		gcmId = RewardServiceActivity.getGcmId();
		tokenId = RewardServiceActivity.getTokenId();
		gameVersion = RewardServiceActivity.getGameVersion();

		// The three list requests and the winner check are queued together without waiting for one
		// another, so their responses can arrive in any order.
		if (LotteryUtils.isConnectingToInternet(RewardServiceActivity.this)) {
			getActiveCampaigns();
			getDailyPreviousWinners();
			getWeeklyPreviousWinners();
			if (LotteryUtils.isConnectingToInternet(RewardServiceActivity.this)) {
				// The result drives navigation only when the request is made from this screen.
				// false means the shared progress dialog is used.
				checkIfUserIsWinner(false, new onTaskCompleted() {

					@Override
					public void onSuccess(boolean success, String frequency,
							String campaignId, String giftDetails,
							String giftImgUrl) {
						// On a win, the dialog is dismissed before the congratulations activity
						// starts. A non-win only logs.
						if (success) {
							dismissProgressDialog();
							RewardServicesCongratsScreen
									.init(RewardServiceActivity.mContext);
							startRewardServicCongratsScreenActivity(frequency,
									giftDetails, giftImgUrl, campaignId);

						} else {
							Log.e("RewardServiceActivity", "No Winners");
						}

					}
				});
			} else {
				// Internet Connection is not present
				Toast.makeText(mContext, strInternetConnectionErrorMsg,
						Toast.LENGTH_SHORT).show();
			}
		} else
			// Internet Connection is not present
			Toast.makeText(mContext,
					"Network Connectivity problem. Check your internet connection and try again.",
					Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag before finishing means the next instance that resumes is not closed by
		// the same signal.
		if (bClaimSubmittedIfTrue) {
			bClaimSubmittedIfTrue = false;
			finish();
		}
	}

	/**
	 * Method to make json object request to get the active reward merchandise campaigns.
	 * */
	private void getActiveCampaigns() {

		// Tag used to cancel the request
		String tag_json_obj = "json_obj_req_get_active_reward_campaigns";
		// POSTs the common identifiers with CampaignType Reward Merchandise. The body is read from
		// getParams below.
		String url = baseUrl + "GetCampaigns";
		Log.v("RewardServiceActivity", url);

		// Shares the one progress dialog. If another request has already shown it, nothing new is
		// created.
		showProgressDialog();
		StringRequest strReq = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.e("RewardServiceActivity", response);
						try {
							// The response must be a JSON array. Any other body throws, is caught
							// below, and the dialog is still dismissed after the catch.
							JSONArray jArray = new JSONArray(response);
							int jArrayLength = jArray.length();
							Log.v("RewardServiceActivity", "Campaigns Array length :: "
									+ jArrayLength);
							// A non-empty array hides the no-campaign text. The else branch
							// further down does the opposite.
							if (jArrayLength > 0) {
								
								if (reward_services_no_campaign_textView != null) {
									if (reward_services_no_campaign_textView.getVisibility() == View.VISIBLE) {
										reward_services_no_campaign_textView.setVisibility(View.GONE);
									}
								}
								for (int i = 0; i < jArrayLength; i++) {
									JSONObject jObject = jArray.getJSONObject(i);
									// Overwritten for each element, so after the loop it holds the
									// last campaign's id. Any request whose body is built later
									// sends that value.
									campaignId = jObject.optString("CampaignId");
									String strCampaignType = jObject.optString("CampaignType");
									// optString yields an empty string for a missing key and the
									// text null for a JSON null, so both are treated as absent
									// here.
									if (strCampaignType != null
											&& !strCampaignType
													.equals("null")
											&& strCampaignType.length() > 0) {

										// Lottery Based campaigns only log. They still count
										// toward jArrayLength, so one lottery and one reward
										// campaign together show both sections.
										if (strCampaignType
												.equals("Lottery Based")) {
											Log.e("RewardServiceActivity",
													"--------------- Lottery Based entered -----------");

										} else {
											Log.e("RewardServiceActivity",
													"--------------- Reward Merchandise -----------");
											String strFrequency = jObject.optString("Frequency");
											// A single campaign shows only its own section
											if (jArrayLength == 1) {
												if (strFrequency.equals("Daily")) {
													if (mRewardServicesLinearLayoutView != null) {
														if (mRewardServicesLinearLayoutView.getVisibility() == View.GONE) {
															mRewardServicesLinearLayoutView.setVisibility(View.VISIBLE);
														}
													}
													if (mRewardServicesLinearLayoutView1 != null) {
														if (mRewardServicesLinearLayoutView1.getVisibility() == View.VISIBLE) {
															mRewardServicesLinearLayoutView1.setVisibility(View.GONE);
														}
													}
												}else if (strFrequency.equals("Weekly")) {
													if (mRewardServicesLinearLayoutView1 != null) {
														if (mRewardServicesLinearLayoutView1
																.getVisibility() == View.GONE) {
															mRewardServicesLinearLayoutView1
																	.setVisibility(View.VISIBLE);
														}
													}
													if (mRewardServicesLinearLayoutView != null) {
														if (mRewardServicesLinearLayoutView
																.getVisibility() == View.VISIBLE) {
															mRewardServicesLinearLayoutView.setVisibility(View.GONE);
														}
													}

												}
											}else {
												// With two or more campaigns, both the daily and the
												// weekly sections are made visible, whatever their
												// frequencies.
												if (mRewardServicesLinearLayoutView != null) {
													if (mRewardServicesLinearLayoutView.getVisibility() == View.GONE) {
														mRewardServicesLinearLayoutView.setVisibility(View.VISIBLE);
													}
												}
												if (mRewardServicesLinearLayoutView1 != null) {
													if (mRewardServicesLinearLayoutView1.getVisibility() == View.GONE) {
														mRewardServicesLinearLayoutView1.setVisibility(View.VISIBLE);
													}
												}
											}

											// Only Daily and Weekly fill views. Any other
											// non-empty frequency is ignored after the visibility
											// step.
											if (strFrequency != null
													&& !strFrequency.equals("null")
													&& strFrequency.length() > 0) {
												if (strFrequency
														.equals("Daily")) {
													strDailyGiftDetails = jObject.optString("GiftDetails");
													strDailyGiftImage = jObject.optString("GiftImage");
													String strValidFrom = jObject.optString("ValidFrom");
													String strValidTo = jObject.optString("ValidTo");
													// Index 1 is the formatted end date. ValidFrom and
													// ValidTo must contain a date part shaped like
													// year-month-day, or getActualDate throws and the
													// rest of the loop is skipped.
													String[] strDateArray = getActualDate(strValidFrom, strValidTo);
													if (dailyDateTextView != null)
														dailyDateTextView.setText("END DATE : "+ strDateArray[1]);
													if (dailyPrizeTextView != null)
														dailyPrizeTextView.setText(strDailyGiftDetails);
													Log.e("RewardServiceActivity","strDailyGiftDetails :: "
																	+ strDailyGiftDetails);
													Log.e("RewardServiceActivity",
																	"strDailyGiftImage :: "
																			+ strDailyGiftImage);
													Log.e("RewardServiceActivity",
															"END DATE : "+ strDateArray[1]);
													// The image request runs only for a real URL.
													// Otherwise the view keeps whatever drawable its
													// layout gave it.
													if (strDailyGiftImage != null
															&& !strDailyGiftImage
																	.equals("null")
															&& strDailyGiftImage
																	.length() > 0) {
														// The same drawable serves as both placeholder and
														// error image. setImageUrl binds the view to the URL
														// so it redraws once the bitmap is cached.
														mImageLoader.get(
																strDailyGiftImage,
																ImageLoader.getImageListener(
																				dailyPrizeImageView,
																				LotteryUtils.getResId(RewardServiceActivity.this,"rewards_mg", "drawable"),
																				LotteryUtils.getResId(RewardServiceActivity.this,"rewards_mg", "drawable")));
														dailyPrizeImageView.setDefaultImageResId(LotteryUtils.getResId(RewardServiceActivity.this, "rewards_mg", "drawable"));
														dailyPrizeImageView.setImageUrl(strDailyGiftImage, mImageLoader);
													}

												} else if (strFrequency.equals("Weekly")) {
													strWeeklyGiftDetails = jObject.optString("GiftDetails");
													strWeeklyGiftImage = jObject.optString("GiftImage");
													String strValidFrom = jObject.optString("ValidFrom");
													String strValidTo = jObject.optString("ValidTo");
													String[] strDateArray = getActualDate(strValidFrom, strValidTo);
													if (weeklyDateTextView != null)
														weeklyDateTextView.setText("END DATE : "+ strDateArray[1]);
													if (weeklyPrizeTextView != null)
														weeklyPrizeTextView.setText(strWeeklyGiftDetails);
													if (strWeeklyGiftImage != null
															&& !strWeeklyGiftImage.equals("null")
															&& strWeeklyGiftImage.length() > 0) {
														mImageLoader.get(strWeeklyGiftImage,
																ImageLoader.getImageListener(weeklyPrizeImageView,
																				LotteryUtils.getResId(RewardServiceActivity.this,"rewards_mg", "drawable"),
																				LotteryUtils.getResId(RewardServiceActivity.this,"rewards_mg", "drawable")));
														weeklyPrizeImageView.setDefaultImageResId(LotteryUtils.getResId(RewardServiceActivity.this, "rewards_mg", "drawable"));
														weeklyPrizeImageView.setImageUrl(strWeeklyGiftImage, mImageLoader);
													}
													
												}
											}
										}

									}
								}
							} else{
								// An empty array hides both sections and shows the no-campaign
								// text.
								if (mRewardServicesLinearLayoutView != null) {
									if (mRewardServicesLinearLayoutView.getVisibility() == View.VISIBLE) {
										mRewardServicesLinearLayoutView.setVisibility(View.GONE);
									}
								}
								
								if (mRewardServicesLinearLayoutView1 != null) {
									if (mRewardServicesLinearLayoutView1.getVisibility() == View.VISIBLE) {
										mRewardServicesLinearLayoutView1.setVisibility(View.GONE);
									}
								}
								
								if (reward_services_no_campaign_textView != null) {
									if (reward_services_no_campaign_textView.getVisibility() == View.GONE) {
										reward_services_no_campaign_textView.setVisibility(View.VISIBLE);
									}
								}
							}

						} catch (Exception e1) {
							e1.printStackTrace();

						}
						// Reached after both a parse and a parse failure, so a malformed body
						// never leaves the dialog up.
						dismissProgressDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The dialog is dismissed and a short toast shown. The visibility of the
						// sections is not changed.
						Log.e("RewardServiceActivity", "Error: " + error.getMessage());
						dismissProgressDialog();
						Toast.makeText(mContext,"Network Connectivity problem. Check your internet connection and try again.",
								Toast.LENGTH_SHORT).show();
						}
				}) {

			// Volley calls this when it builds the request body, so campaignId is read then and
			// not when the request was created.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GameId",RewardServiceActivity.getGameId());
				params.put("GameName",RewardServiceActivity.getGameName());
				params.put("CampaignId", campaignId);
				params.put("DeviceId",deviceId);
				params.put("GCMId", RewardServiceActivity.getGcmId());
				params.put("TokenId", RewardServiceActivity.getTokenId());
				params.put("CampaignType", "Reward Merchandise");
				return params;
			}

		};

		addToRequestQueue(strReq, tag_json_obj);
	}

	/**
	 * Method to make json object request to get daily previous winners of reward merchandise campaign.
	 * */
	private void getDailyPreviousWinners() {

		// Tag used to cancel the request
		String tag_json_obj = "json_obj_req_get_past_winners";
		// Reset before sending, so the response handler never sees entries from an earlier call.
		dailyPreviousWinnerList = new ArrayList<LotteryPreviousWinner>();
		String url = baseUrl + "GetPastWinners";
		Log.v("RewardServiceActivity", url);

		showProgressDialog();
		StringRequest strReq = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						NLog.e("RewardServiceActivity _DailyWinners :: "+ response);
						try {
							// Each array element becomes one LotteryPreviousWinner. The
							// constructor values are set again through the setters with the same
							// strings.
							JSONArray jArray = new JSONArray(response);
							if (jArray.length() > 0) {
								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jObject = jArray.getJSONObject(i);

									String strGameName = jObject.optString("GameName");
									String strCampaignName = jObject.optString("CampaignName");
									String strTicket = jObject.optString("Ticket");
									String strWinningDate = jObject.optString("WinningDate");
									String strName = jObject.optString("Name");
									String strPrizeName = jObject.optString("GiftDetails");
									String strPrizeImageUrl = jObject.optString("GiftImage");
									Log.i("RewardServiceActivity", "GameName ::" + strGameName);
									Log.i("RewardServiceActivity", "CampaignName ::" + strCampaignName);
									Log.i("RewardServiceActivity", "Ticket ::" + strTicket);
									LotteryPreviousWinner lpw = new LotteryPreviousWinner(strPrizeName, strPrizeImageUrl, strWinningDate, strTicket, strName);
									lpw.setWinningDate(strWinningDate);
									lpw.setTicketCode(strTicket);
									lpw.setWinnerName(strName);
									lpw.setPrizeName(strPrizeName);
									lpw.setPrizeUrl(strPrizeImageUrl);
									dailyPreviousWinnerList.add(lpw);

								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						// Shows No Winners in the first slot when the list is empty, including
						// after a parse failure.
						if (dailyPreviousWinnerList.size() == 0) {
							if (dailyWinner1NameTextView != null)
								dailyWinner1NameTextView.setText("No Winners");
						}
						// Slots fill from list order: one winner fills slot 1, two fill slots 1
						// and 2, three or more fill all three. Entries past the third are not
						// shown.
						if (dailyPreviousWinnerList != null
								&& dailyPreviousWinnerList.size() != 0) {
							if (dailyWinner1NameTextView != null)
								dailyWinner1NameTextView
										.setText(dailyPreviousWinnerList.get(0)
												.getWinnerName());
						}

						if (dailyPreviousWinnerList != null
								&& dailyPreviousWinnerList.size() > 1) {
							if (dailyWinner2NameTextView != null)
								dailyWinner2NameTextView
										.setText(dailyPreviousWinnerList.get(1)
												.getWinnerName());
						}

						if (dailyPreviousWinnerList != null
								&& dailyPreviousWinnerList.size() > 2) {
							if (dailyWinner3NameTextView != null)
								dailyWinner3NameTextView
										.setText(dailyPreviousWinnerList.get(2)
												.getWinnerName());
						}
					}
				}, new Response.ErrorListener() {

					// Only this error path dismisses the dialog within this request. The success
					// handler leaves that to the other requests' handlers.
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("RewardServiceActivity", "Error: " + error.getMessage());
						dismissProgressDialog();
						Toast.makeText(mContext, strInternetConnectionErrorMsg,Toast.LENGTH_SHORT).show();

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GameId",RewardServiceActivity.getGameId());
				params.put("GameName",RewardServiceActivity.getGameName());
				// Uses the shared campaignId, which is empty unless the campaigns response has
				// already been parsed when this body is built.
				params.put("CampaignId", campaignId);
				params.put("DeviceId", deviceId);
				params.put("GCMId", RewardServiceActivity.getGcmId());
				params.put("TokenId", RewardServiceActivity.getTokenId());
				// The Frequency parameter is the only body difference from the weekly request.
				// Both use the same endpoint.
				params.put("Frequency", "Daily");
				return params;
			}

		};

		// Adding request to request queue
		addToRequestQueue(strReq, tag_json_obj);
	}

	/**
	 * Method to make json object request to get weekly previous winners of reward merchandise campaign.
	 * */
	private void getWeeklyPreviousWinners() {

		// Tag used to cancel the request
		String tag_json_obj = "json_obj_req_get_past_winners";
		// Same flow as the daily request, but it fills the weekly list and the three weekly name
		// slots.
		weeklyPreviousWinnerList = new ArrayList<LotteryPreviousWinner>();
		String url = baseUrl + "GetPastWinners";
		Log.v("RewardServiceActivity", url);

		showProgressDialog();
		StringRequest strReq = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.e("RewardServiceActivity", response);
						try {
							JSONArray jArray = new JSONArray(response);
							if (jArray.length() > 0) {
								for (int i = 0; i < jArray.length(); i++) {
									JSONObject jObject = jArray.getJSONObject(i);

									String strGameName = jObject.optString("GameName");
									String strCampaignName = jObject.optString("CampaignName");
									String strTicket = jObject.optString("Ticket");
									String strWinningDate = jObject.optString("WinningDate");
									String strName = jObject.optString("Name");
									String strPrizeName = jObject.optString("GiftDetails");
									String strPrizeImageUrl = jObject.optString("GiftImage");
									Log.i("RewardServiceActivity", "GameName ::" + strGameName);
									Log.i("RewardServiceActivity", "CampaignName ::" + strCampaignName);
									Log.i("RewardServiceActivity", "Ticket ::" + strTicket);
									LotteryPreviousWinner lpw = new LotteryPreviousWinner(
											strPrizeName, strPrizeImageUrl,
											strWinningDate, strTicket, strName);
									lpw.setWinningDate(strWinningDate);
									lpw.setTicketCode(strTicket);
									lpw.setWinnerName(strName);
									lpw.setPrizeName(strPrizeName);
									lpw.setPrizeUrl(strPrizeImageUrl);
									// The list is assigned before the request is sent, so this
									// check always passes here.
									if(weeklyPreviousWinnerList != null)
										weeklyPreviousWinnerList.add(lpw);
								}
							}

						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Same slot rules as the daily list: No Winners in slot 1 when empty,
						// otherwise up to three names in order.
						if (weeklyPreviousWinnerList.size() == 0) {
							if (weeklyWinner1NameTextView != null)
								weeklyWinner1NameTextView.setText("No Winners");
						}

						if (weeklyPreviousWinnerList != null
								&& weeklyPreviousWinnerList.size() != 0) {
							if (weeklyWinner1NameTextView != null)
								weeklyWinner1NameTextView
										.setText(weeklyPreviousWinnerList.get(0)
												.getWinnerName());
						}
						if (weeklyPreviousWinnerList != null
								&& weeklyPreviousWinnerList.size() > 1) {

							if (weeklyWinner2NameTextView != null)
								weeklyWinner2NameTextView
										.setText(weeklyPreviousWinnerList.get(1)
												.getWinnerName());
						}
						if (weeklyPreviousWinnerList != null
								&& weeklyPreviousWinnerList.size() > 2) {

							if (weeklyWinner3NameTextView != null)
								weeklyWinner3NameTextView
										.setText(weeklyPreviousWinnerList.get(2)
												.getWinnerName());
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("RewardServiceActivity", "Error: " + error.getMessage());
						dismissProgressDialog();
						Toast.makeText(mContext, strInternetConnectionErrorMsg,Toast.LENGTH_SHORT).show();

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GameId",RewardServiceActivity.getGameId());
				params.put("GameName",RewardServiceActivity.getGameName());
				params.put("CampaignId", campaignId);
				params.put("DeviceId",deviceId);
				params.put("GCMId",RewardServiceActivity.getGcmId());
				params.put("TokenId", RewardServiceActivity.getTokenId());
				params.put("Frequency", "Weekly");
				return params;
			}

		};

		// Adding request to request queue
		addToRequestQueue(strReq, tag_json_obj);
	}

	/**
	 * Starts RewardServicesCongratsScreen with the won campaign's frequency, gift, image URL and
	 * id, plus the static game and push identifiers.
	 */
	private void startRewardServicCongratsScreenActivity(String frequency,
			String giftDetails, String giftImgUrl, String winnerCampaignId) {
		// Opens the congratulations screen for the won campaign
		Log.e("RewardServiceActivity", "Code: " + frequency + "Gift Name: "
				+ giftDetails + "gift url: " + giftImgUrl);
		Intent intent = new Intent(this, RewardServicesCongratsScreen.class);
		intent.putExtra("frequency", frequency);
		intent.putExtra("giftDetails", giftDetails);
		intent.putExtra("giftImgUrl", giftImgUrl);
		intent.putExtra("gameId",RewardServiceActivity.getGameId());
		intent.putExtra("gameName",RewardServiceActivity.getGameName());
		intent.putExtra("gcmId",RewardServiceActivity.getGcmId());
		intent.putExtra("campaignId", winnerCampaignId);

		startActivity(intent);
	}

	/**
	 * Method to make json object request to check whether user is winner among reward merchandise campaign.
	 * */
	public void checkIfUserIsWinner(final boolean isCalledFromGame,
			final onTaskCompleted mListener) {
		// Tag used to cancel the request
		String tag_json_obj = "json_obj_req_get_check_user_is_winner";
		// The response is a JSON object with Success, Message, Id, Code, CampaignId, GiftDetails,
		// GiftImage and Frequency keys. The listener receives the winner fields.
		String url = baseUrl + "CheckIsWinner";
		Log.v("RewardServiceActivity", url);

		// Skipped when isCalledFromGame is true, so a caller can check for a win without a visible
		// dialog.
		if (!isCalledFromGame)
			showProgressDialog();
		StringRequest strReq = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.e("RewardServiceActivity", response);
						try {
							// The winner fields are stored before Success is tested, so they
							// reflect this response whether or not it is a win.
							JSONObject jObject = new JSONObject(response);
							String isSuccess = jObject.optString("Success");
							String strSuccessMsg = jObject.optString("Message");
							String strTicketId = jObject.optString("Id");
							strTicketCode = jObject.optString("Code");
							mWinnerCampaignID = jObject.optString("CampaignId");
							mWinnerGiftDetails = jObject.optString("GiftDetails");
							mWinnerGiftImageUrl = jObject.optString("GiftImage");
							mWinnerCampaignFrequency = jObject.optString("Frequency");
							Log.i("RewardServiceActivity", "isSuccess ::" + isSuccess);
							Log.i("RewardServiceActivity", "TicketId ::" + strTicketId);
							// Only the exact lowercase text true counts as a win. A missing key
							// gives an empty string and is treated as no win.
							if (isSuccess.equals("true")) {
								Log.i("RewardServiceActivity", "Message ::" + strSuccessMsg);
								mListener.onSuccess(true, mWinnerCampaignFrequency,
										mWinnerCampaignID, mWinnerGiftDetails,
										mWinnerGiftImageUrl);
								Log.e("RewardServiceActivity","141111111 isCalledFromGame :: " + isCalledFromGame);
							} else {
								mListener.onSuccess(false,
										mWinnerCampaignFrequency,
										mWinnerCampaignID, mWinnerGiftDetails,
										mWinnerGiftImageUrl);
								Log.e("RewardServiceActivity", "......User is not winner.....");
							}
						} catch (Exception e1) {
							// If the body is not a JSON object, the listener is never called. Only
							// the dialog is dismissed below.
							e1.printStackTrace();

						}
						if (!isCalledFromGame)
							dismissProgressDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e("RewardServiceActivity", "Error: " + error.getMessage());
						if (!isCalledFromGame)
							dismissProgressDialog();
						// The error path reports false to the listener, passing the winner fields
						// from earlier responses, and then shows a toast.
						mListener.onSuccess(false, mWinnerCampaignFrequency,
								mWinnerCampaignID, mWinnerGiftDetails,
								mWinnerGiftImageUrl);
						Toast.makeText(mContext, strInternetConnectionErrorMsg,Toast.LENGTH_SHORT).show();

					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("GameId",RewardServiceActivity.getGameId());
				params.put("GameName",RewardServiceActivity.getGameName());
				params.put("CampaignId", campaignId);
				params.put("DeviceId",deviceId);
				params.put("GCMId",RewardServiceActivity.getGcmId());
				params.put("TokenId", RewardServiceActivity.getTokenId());
				// The CampaignType value matches the one sent by the campaigns request.
				params.put("CampaignType", "Reward Merchandise");
				Log.e("RewardServiceActivity", "GameId::"+ RewardServiceActivity.getGameId());
				Log.e("RewardServiceActivity", "GameName::"+ RewardServiceActivity.getGameName());
				Log.e("RewardServiceActivity", "CampaignId::" + campaignId);
				Log.e("RewardServiceActivity", "DeviceId::" + deviceId);
				Log.e("RewardServiceActivity", "GCMId::"+ RewardServiceActivity.getGcmId());
				Log.e("RewardServiceActivity", "TokenId::"+ RewardServiceActivity.getTokenId());

				return params;
			}

		};

		// Adding request to request queue
		addToRequestQueue(strReq, tag_json_obj);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	private void showProgressDialog() {
		// At most one dialog exists. Overlapping requests reuse it, and no dialog is created once
		// the activity is finishing.
		if (!isFinishing() && pDialog == null) {
			pDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
			pDialog.setMessage("Loading. Please wait...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
	}

	/**
	 * Clearing pDialog after dismissal lets the next showProgressDialog create a new dialog. The
	 * first handler to dismiss hides the dialog for all pending requests.
	 */
	private void dismissProgressDialog() {
		// Skipped while finishing. onDestroy then dismisses the dialog directly, because
		// isFinishing is true by then.
		if (!isFinishing() && pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Created on first use from the static context, so mContext must already be set, as onCreate
	 * does before any request.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		return mRequestQueue;
	}

	/**
	 * The queue is made first because the ImageLoader is built on it. The loader uses an
	 * LruBitmapCache for decoded bitmaps.
	 */
	public ImageLoader getImageLoader() {
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(mRequestQueue, new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	/**
	 * A null or empty tag falls back to the class name. Tags let cancelPendingRequests remove
	 * groups of requests.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		req.setTag(TextUtils.isEmpty(tag) ? "RewardServiceActivity" : tag);
		getRequestQueue().add(req);
	}

	/**
	 * Does nothing if the queue was never created, for example when onCreate found no connection.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the dialog whenever the screen leaves the foreground. onResume does not show it
		// again.
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed directly, because dismissProgressDialog does nothing while the activity is
		// finishing.
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
		// The daily and weekly winner requests share one tag, so the second call cancels both. The
		// queue is then stopped so it does no more work for this instance.
		cancelPendingRequests("json_obj_req_get_active_reward_campaigns");
		cancelPendingRequests("json_obj_req_get_past_winners");
		cancelPendingRequests("json_obj_req_get_check_user_is_winner");
		if (mRequestQueue != null)
			mRequestQueue.stop();
		// Compared by identity so that a newer instance's context, set in its own onCreate, is not
		// cleared.
		if (mContext == this)
			mContext = null;
	}

	/**
	 * Static getters over the static fields. They are used for request parameters and
	 * congratulations extras, even when no instance exists.
	 */
	public static String getGameId() {
		return gameId;
	}

	public static String getGameName() {
		return gameName;
	}

	public static String getGcmId() {
		return gcmId;
	}

	public static String getTokenId() {
		return tokenId;
	}

	public static String getGameVersion() {
		return gameVersion;
	}

	/**
	 * Turns two timestamps into day, three-letter month and two-digit year. Index 0 is the start
	 * date and index 1 is the end date.
	 */
	private String[] getActualDate(String strStartDate, String strEndDate) {

		// Keeps only the text before the first T. Input with no T keeps the whole string as the
		// date part.
		String[] spilltedStartDate = strStartDate.split("T");
		String[] spilltedEndDate = strEndDate.split("T");
		Log.v("Start Date", spilltedStartDate[0]);
		Log.v("End Date", spilltedEndDate[0]);
		// Expects year-month-day order. Fewer than three parts or a year shorter than two
		// characters throws, and the campaigns handler catches that. A year like 2031 becomes 31,
		// and month 03 becomes Mar.
		String[] tempDateArray1 = spilltedStartDate[0].split("-");
		String str1 = tempDateArray1[2] + " "
				+ getMonthName(tempDateArray1[1]) + " "
				+ tempDateArray1[0].substring(2);

		String[] tempDateArray2 = spilltedEndDate[0].split("-");
		String str2 = tempDateArray2[2] + " "
				+ getMonthName(tempDateArray2[1]) + " "
				+ tempDateArray2[0].substring(2);

		String[] dateArray = { str1, str2 };
		return dateArray;
	}

	/**
	 * Maps a two-digit month, 01 to 12, to a three-letter English abbreviation.
	 */
	private String getMonthName(String month) {
		String monthStr = "";
		switch (month) {
		case "01":
			monthStr = "Jan";
			break;
		case "02":
			monthStr = "Feb";
			break;
		case "03":
			monthStr = "Mar";
			break;
		case "04":
			monthStr = "Apr";
			break;
		case "05":
			monthStr = "May";
			break;
		case "06":
			monthStr = "Jun";
			break;
		case "07":
			monthStr = "Jul";
			break;
		case "08":
			monthStr = "Aug";
			break;
		case "09":
			monthStr = "Sep";
			break;
		case "10":
			monthStr = "Oct";
			break;
		case "11":
			monthStr = "Nov";
			break;
		case "12":
			monthStr = "Dec";
			break;
		}
		// Any other input, such as 3 without a leading zero, returns an empty string, so the date
		// shows without a month.
		return monthStr;
	}

	/**
	 * Method to display reward image custom dialog.
	 * */
	public Dialog displayPrizeImageDialog(String imageUrl) {

		// Inflated with no parent, because the dialog becomes the view's owner through setView.
		View v = getLayoutInflater().inflate(LotteryUtils.getResId(RewardServiceActivity.this, "reward_service_prize_image_custom_dialog_layout", "layout"), null);
		// Cancelable, so the back key or an outside touch can close the dialog as well as its
		// close button.
		final Dialog d = new AlertDialog.Builder(RewardServiceActivity.this, LotteryUtils.getResId(RewardServiceActivity.this, "Theme.UserDialog", "style")).setCancelable(true).setView(v).create();

		NetworkImageView prizeNetworkImgView = (NetworkImageView) v.findViewById(LotteryUtils.getResId(RewardServiceActivity.this, "reward_services_prize_img_imageView", "id"));
		// An empty, null or literal null URL leaves the image view with its layout default and
		// does not touch the image loader.
		if (imageUrl != null
				&& !imageUrl.equals("null")
				&& imageUrl.length() > 0) {

			// Guards against a missing loader by rebuilding it, which also creates the request
			// queue if needed.
			if (mImageLoader == null)
				mImageLoader = getImageLoader();
			Log.e("RewardServiceActivity","displayPrizeImageDialog :: imageUrl:: " + imageUrl);
			mImageLoader.get(imageUrl,ImageLoader.getImageListener(prizeNetworkImgView,
					LotteryUtils.getResId(RewardServiceActivity.this, "rewards_mg", "drawable"),LotteryUtils.getResId(RewardServiceActivity.this,"rewards_mg", "drawable")));
			prizeNetworkImgView.setDefaultImageResId(LotteryUtils.getResId(RewardServiceActivity.this, "rewards_mg", "drawable"));
			prizeNetworkImgView.setImageUrl(imageUrl, mImageLoader);
		}
		Button closeBtn = (Button) v.findViewById(LotteryUtils.getResId(RewardServiceActivity.this, "reward_services_prize_img_dialog_close_btn", "id"));
		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the close event through the optional callback, then cancels the dialog.
				mapEventsParams = new HashMap<String, String>();
				if (eCallBack != null)
					eCallBack.onListenEvents("Rewarduserdetails_close",mapEventsParams);
				d.cancel();

			}
		});
		// Returned unshown. The click handlers in onCreate call show on the result.
		return d;
	}

	/**
	 * Callback for checkIfUserIsWinner. It receives a win flag and the winner fields from the last
	 * response, or stored values after an error.
	 */
	public interface onTaskCompleted {
		public void onSuccess(boolean success, String frequency, String campaignId,
				String giftDetails, String giftImgUrl);
	}
}

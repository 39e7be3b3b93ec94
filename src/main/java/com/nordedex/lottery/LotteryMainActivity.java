/*
 * Runs a full-screen lottery window: a one-time arithmetic quiz gates entry, then the active
 * campaign is loaded, the device is checked for a win, and the user can collect a ticket, list
 * their tickets, see past winners or claim a prize. Every server call is a form-encoded POST on
 * baseUrl, queued with its own tag on one lazily built Volley queue and sharing one progress
 * dialog. Request parameters come from static fields, so init must run before the first request.
 * Ticket cool-down start and end times are kept in this activity's preferences so a later open can
 * resume the countdown.
 */
package com.nordedex.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordedex.adssdk.Analytics;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class LotteryMainActivity extends Activity {
	
	private EditText answerEditText;
	private TextView questionTextView, answerTextView, ticketCodeTextView;
	
	/**
	 * Prefix for every endpoint; each request appends its method name, for example baseUrl +
	 * "NewTicket", and posts its fields as form parameters.
	 */
	public static String baseUrl = "https://lottery.example/TMS/API/GAMEAPI/";
	/**
	 * These identifiers are static, so they outlive any one activity instance and can be read
	 * through the public getters; every request's getParams reads them when the request is sent.
	 */
	private static String gameId = "";
	private static String gameName = "";
	private static String campaignId = "";
	private static String gcmId = "";
	private static String tokenId = "";
	private static String gameVersion = "";
	/**
	 * Set only by init, and sent as DeviceId by every request; it stays null until init has run.
	 */
	private static String deviceId;
	/**
	 * Static, so it keeps its value across instances in the same process; it is set true after a
	 * successful NewTicket response and is never reset here, then reported in the "Close Lottery"
	 * event.
	 */
	private static boolean isNewTicketCollected = false;
	/**
	 * Filled from the last "Lottery Based" campaign in the GetCampaigns response and read by the
	 * congratulations dialog; org.json returns the text "null" for a JSON null, which is why
	 * readers check for it.
	 */
	private String strGiftDetails, strGiftImage;
	
	/**
	 * Index into lotteryQuestionsList for the question on screen; it only grows, on wrong answers,
	 * and starts again at 0 for each new activity instance.
	 */
	private int counter = 0;
	
	private ArrayList<LotteryQuestionsModel> lotteryQuestionsList;
	private LotteryQuestionsModel lqm;

	/**
	 * One dialog shared by every request; showProgressDialog builds it lazily and later calls
	 * reuse the same instance.
	 */
	private ProgressDialog pDialog;
	/**
	 * Written by both the CheckIsWinner and NewTicket responses; after a successful collect it
	 * holds the ticket code shown by displayTicketDialog, after a refused collect it holds the
	 * remaining wait in milliseconds.
	 */
	private String strTicketCode;
	private String strInternetConnectionErrorMsg = "Network Connectivity problem. Check your internet connection and try again.";
	/**
	 * Static context stored by init; getRequestQueue builds the Volley queue from it and the
	 * winner-check error toast uses it.
	 */
	private static Context mContext;

	private Button viewWinnersBtn;
	
	private ArrayList<LotteryPreviousWinner> previousWinnerList;
	private ArrayList<LotteryActiveUserTickets> activeUserTickets;
	
	private Button getNewTicketBtn;

    private TextView startDateTextView, endDateTextView, secsTextView, minsTextView, hoursTextView;
	
	private String firstName, emailId, mobileNumber;
	
	/**
	 * The four values below are epoch or duration values in milliseconds; timerStarted and
	 * timerEnds mirror the "time_start" and "time_end" entries of this activity's preferences.
	 */
	private long timerStarted;
	private long timerEnds;
	private long reopened;
	private long totalTimeCountInMilliseconds;
	/**
	 * Hours string taken from the campaign's "Timer" field; startTimer parses it, and it is set
	 * only by the GetCampaigns response.
	 */
	private String strCountdownTimer;
	/**
	 * The one countdown driving the timer views; startTimer and startRemainingTimer cancel the
	 * previous one before replacing it, and onDestroy cancels it so no tick reaches destroyed
	 * views.
	 */
	private CountDownTimer mCountDownTimer;
	
	private LinearLayout countdownLayout;
	
	private NetworkImageView campaignImageView;
	
	private ImageLoader mImageLoader;
    private RequestQueue mRequestQueue;
    
    /**
     * Forwards each event name and its parameters to Analytics as two parallel arrays; both arrays
     * are built from the same unchanged HashMap, so key i pairs with value i.
     */
    private static LotteryEventsCallback eCallBack = new LotteryEventsCallback() {
        @Override
        public void onListenEvents(String eventName, HashMap<String, String> customParameters) {
            Analytics.logEventWithData(eventName, customParameters.keySet().toArray(new String[0]),
                    customParameters.values().toArray(new String[0]));
        }
    };
    /**
     * Replaced by a fresh map before each event, so parameters from an earlier event never leak
     * into the next one.
     */
    private HashMap<String, String> mapEventsParams = new HashMap<String, String>();
    /**
     * Decides whether cancelling the quiz dialog also finishes the activity; a correct answer
     * clears it so the dialog can close while the activity stays.
     */
    private boolean isCheckedCancel = true;

    /**
     * Must run before the activity issues any request: it stores the context the Volley queue is
     * built from and computes the DeviceId sent with every call.
     */
    public static void init(Context mContext) {
        LotteryMainActivity.mContext =  mContext;
        LotteryMainActivity.deviceId = LotteryUtils.getUniquePsuedoID(mContext);
    }

    /**
     * Order matters here: window setup, quiz check, then either an immediate finish for the
     * ticket-list return extra, or view binding, the campaign request and restoring a running
     * cool-down countdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Hides the status bar and keeps the screen awake while the lottery window is up, so a
        // running countdown stays visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Width is 90% of the screen in pixels, truncated by the int cast; a 1080-pixel-wide
        // screen gives 972, and height follows the layout content.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Calculate ideal size of your Activity window for current device
        // such that it is 90% of screen width and whatever its height should be.
        int width = (int)(metrics.widthPixels * 0.9);

        setContentView(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_activity_main", "layout"));
        
        // Apply width and height to your Activity
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the layout's own drawables show outside the
        // 90% width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // STEP 1: check for questions answered or not
        SharedPreferences sp = this.getSharedPreferences("QUESTION_ANSWER", Context.MODE_PRIVATE);
        // Defaults to false, so on a first launch the quiz appears before anything else.
        boolean checkQtsAnswered = sp.getBoolean("IS_QUESTIONS_ANSWERED", false);

        if (!checkQtsAnswered) {
        	// STEP 2: prompt question if they are not answered already
			 
			 mapEventsParams = new HashMap<String, String>();
		 	 // The event is sent when the quiz is shown, before any answer, with an empty
		 	 // parameter map.
		 	 eCallBack.onListenEvents("Q&A Submit", mapEventsParams);
			 
            // The dialog sits over the activity; a correct answer lets the activity continue,
            // while closing it, cancelling it or missing the last question finishes the activity.
            Dialog d3 = questionsDialog();
            d3.show();
        }

        // When started with this extra the activity finishes at once without loading data or
        // binding buttons, and onDestroy then skips cancelling tagged requests for this instance.
        if (getIntent().hasExtra("ON_BACK_FROM_TICKET_LIST")) {
            finish();
        }
        else {

            SharedPreferences spLotteryCampaign = getSharedPreferences("LOTTERY_CAMPAIGN_DATA", Context.MODE_PRIVATE);
            String storedCampaignId = spLotteryCampaign.getString("LOTTERY_CAMPAIGN_ID", "");
            // The stored id is only logged; the CampaignId sent in requests comes from the
            // GetCampaigns response.
            Log.e("LotteryMainActivity", "STORED CampaignId ::" + storedCampaignId);

            // Set GameId
            gameId = getGameId();
            // Set GameName
            gameName = getGameName();
            // Set CampaignId
            campaignId = "";
            // Set GCMId
            gcmId = getGcmId();
            // Set TokenId
            tokenId = getTokenId();
            // Set GameVersion
            gameVersion = getGameVersion();
            // Set contact number
            mobileNumber = "";

            Log.e("LotteryMainActivity", "GCM id :: " + gcmId);

            // campaignId has just been cleared, so GetCampaigns goes first; the buttons bound
            // below work even before it answers, but then send an empty CampaignId.
            if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {

                // STEP 3: get active campaigns
                getActiveCampaigns();
            } else {
                // Offline, no campaign request is made, yet the views and click handlers below are
                // still bound so the screen stays usable.
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }

            // Views are found by resource name through LotteryUtils.getResId rather than generated
            // ids, so the names must match the layout resource.
            secsTextView = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "secs_value_txtview", "id"));
            minsTextView = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "mins_value_txtview", "id"));
            hoursTextView = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "hrs_value_txtview", "id"));
            startDateTextView = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "start_date_value_txtview", "id"));
            endDateTextView = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "end_date_value_txtview", "id"));

            // terms and conditions
            TextView termsOfuse = (TextView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "terms_conditions_textview", "id"));
            // Opens the terms page in LotteryWebViewActivity, passing the address through the
            // "weburl" extra; offline it only shows a toast.
            termsOfuse.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {
						 
						mapEventsParams = new HashMap<String, String>();
						eCallBack.onListenEvents("T&C Click", mapEventsParams);
						 
                        Intent i = new Intent(LotteryMainActivity.this, LotteryWebViewActivity.class);
                        i.putExtra("weburl", "http://lottery.example/TMS/TC");
                        startActivity(i);
                    } else {
                        Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_LONG).show();
                    }
                }
            });

            // view winners list
            viewWinnersBtn = (Button) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "view_past_winners_btn", "id"));
            // Sends the "Previous winners" event, then getPreviousWinners opens the winners screen
            // when the response arrives.
            viewWinnersBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {

						mapEventsParams = new HashMap<String, String>();
						eCallBack.onListenEvents("Previous winners", mapEventsParams);

                        getPreviousWinners();

                    } else {
                        Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // view your tickets
            LinearLayout userTicketLayout = (LinearLayout) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "your_tickets_ll", "id"));
            // Sends the event, then getActiveUserTickets fetches the ticket list, stores the count
            // and opens the list screen.
            userTicketLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {

						mapEventsParams = new HashMap<String, String>();
						eCallBack.onListenEvents("Your tickets click", mapEventsParams);

                        getActiveUserTickets();
                    } else {
                        Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // get a new ticket
            getNewTicketBtn = (Button) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "collect_your_tickets_btn", "id"));
            // This button is made unclickable during a cool-down, so collectNewTicket only runs
            // once the countdown has finished or none is stored.
            getNewTicketBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {
						 
						mapEventsParams = new HashMap<String, String>();
						eCallBack.onListenEvents("Collect Ticket", mapEventsParams);
						 
                        collectNewTicket();
                    } else {
                        Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // close button
            Button closeBtn = (Button) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "lucky_draw_main_screen_close_btn", "id"));
            // Before finishing, computes how long is left until the next ticket from the stored
            // end time and reports it with the ticket count and collect flag in the "Close
            // Lottery" event.
            closeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
					 
					mapEventsParams = new HashMap<String, String>();

                    // close the lottery
                    SharedPreferences starTimerPreferences = getPreferences(Context.MODE_APPEND);
                    // "time_end" is written by startTimer; it reads 0 when no ticket was collected
                    // on this device, giving an end time in the past.
                    Date starttime = new Date(starTimerPreferences.getLong("time_end", 0));
                    timerEnds = starttime.getTime();
                    Log.e("End time!!!!!:  ", "" + timerEnds);

                    Date openAgain = new Date(System.currentTimeMillis());
                    reopened = openAgain.getTime();
                    long newtotalTimeCountInMilliseconds = 0;

                    // Remaining time stays 0 when the end has passed; with an end 30,000 ms ahead
                    // of now the event reports 30000.
                    if ((reopened) < timerEnds) {
                        // time left to collect new ticket
                        newtotalTimeCountInMilliseconds = (timerEnds) - (reopened);
                    }

                    SharedPreferences sp = getSharedPreferences("TOTAL_TICKETS_COUNT_PREFS", Context.MODE_PRIVATE);
                    // The count is written only by getActiveUserTickets, so it reads 0 until the
                    // ticket list has been loaded once.
                    int ticCount = sp.getInt("TOTAL_TICKETS", 0);
					 
					mapEventsParams.put("Ticket collected", ""+isNewTicketCollected);
					mapEventsParams.put("Existing ticket count", ""+ticCount);
					mapEventsParams.put("Time remaining for next ticket", ""+newtotalTimeCountInMilliseconds);
					 
					eCallBack.onListenEvents("Close Lottery", mapEventsParams);

                    finish();
                }
            });

            // Shown and hidden by collectNewTicket, the timers and updateTimerView as a cool-down
            // starts and ends.
            countdownLayout = (LinearLayout) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "countdown_main_ll", "id"));

            // campaign image view
            campaignImageView = (NetworkImageView) findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "lucky_draw_main_screen_campaign_imageView", "id"));

            // getImageLoader also creates the request queue, so the queue exists before any
            // request is queued.
            mImageLoader = getImageLoader();

            // Obtain the shared Preferences, get the timer values, and set the views
            SharedPreferences starTimerPreferences = getPreferences(Context.MODE_APPEND);
            // getPreferences uses a file private to this activity class; it is the same one
            // startTimer writes to.
            Date starttime = new Date(starTimerPreferences.getLong("time_start", 0));
            timerStarted = starttime.getTime();
            Log.e("Start time!!!!!:  ", "" + timerStarted);

            SharedPreferences endTimerPreferences = getPreferences(Context.MODE_APPEND);
            Date endtime = new Date(endTimerPreferences.getLong("time_end", 0));
            timerEnds = endtime.getTime();
            Log.e("End time!!!!!:  ", "" + timerEnds);

            Date openAgain = new Date(System.currentTimeMillis());
            reopened = openAgain.getTime();

            // Resumes a cool-down only when a ticket was collected earlier (start stored) and its
            // end is still ahead; with the end 90,000 ms ahead the new timer runs 90 seconds.
            if (timerStarted > 0 && reopened < timerEnds) {
                getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_4", "drawable"));
                // The button stays disabled until this timer's onFinish or updateTimerView
                // reaching zero turns it back on.
                getNewTicketBtn.setClickable(false);

                long newtotalTimeCountInMilliseconds = (timerEnds) - (reopened); // time left

                SharedPreferences ticketPrefs = getSharedPreferences("TOTAL_TICKETS_COUNT_PREFS", Context.MODE_PRIVATE);
                int ticCount = ticketPrefs.getInt("TOTAL_TICKETS", 0);
				 
				mapEventsParams = new HashMap<String, String>();
				mapEventsParams.put("Existing ticket count", ""+ticCount);
				mapEventsParams.put("Time remaining for next ticket", ""+newtotalTimeCountInMilliseconds);
				 
				eCallBack.onListenEvents("Lottery Open", mapEventsParams);

                // Assigned to mCountDownTimer, so onDestroy or a later startTimer can cancel it.
                mCountDownTimer = new CountDownTimer(newtotalTimeCountInMilliseconds, 1000) {

                    public void onTick(long millis) {

                        // The formatted value is only printed; updateTimerView does its own
                        // formatting for the labels.
                        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                        System.out.println("At start: " + hms);

                        updateTimerView(millis);
                    }

                    // Restores the enabled button look and hides the countdown once the wait is
                    // over.
                    public void onFinish() {
                        Log.i("LotteryMainActivity", "Timer finished_2");
                        getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_3", "drawable"));
                        getNewTicketBtn.setClickable(true);
                        countdownLayout.setVisibility(View.GONE);
                    }
                }.start();
            }
        }
    }
    
    /**
     * These getters return the current static values; onCreate and callers outside this class read
     * them.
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
     * Callback for checkIfUserIsWinner, passed true only when the server reports a win.
     */
    public interface onTaskCompleted {
        public void onSuccess(boolean value);
    }
    
    /**
     * Posts the device and campaign identifiers to CheckIsWinner and reports the result through
     * mListener; when isCalledFromGame is true no progress dialog is shown or dismissed, so it can
     * run without this screen's UI.
     */
    public void checkIfUserIsWinner(final boolean isCalledFromGame, final onTaskCompleted mListener) {

        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_get_check_user_is_winner";

        String url = baseUrl + "CheckIsWinner";
        Log.v("LotteryMainActivity", url);

        if (!isCalledFromGame) {
            // show progress dialog
            showProgressDialog();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("LotteryMainActivity", response);

                        try {
                            JSONObject jObject = new JSONObject(response);
                            String isSuccess = jObject.getString("Success");
                            String strSuccessMsg = jObject.getString("Message");
                            String strTicketId = jObject.getString("Id");
                            // Overwrites the shared ticket code, which displayTicketDialog also
                            // reads.
                            strTicketCode = jObject.getString("Code");

                            Log.i("LotteryMainActivity", "isSuccess ::" + isSuccess);
                            Log.i("LotteryMainActivity", "TicketId ::" + strTicketId);

                            // Only the exact text "true" counts as a win; any other value,
                            // including "True", reports false.
                            if (isSuccess.equals("true")) {

                                Log.i("LotteryMainActivity", "Message ::" + strSuccessMsg);
                                mListener.onSuccess(true);

                                Log.e("LotteryMainActivity", "141111111 isCalledFromGame :: " + isCalledFromGame);

                            } else {

                                mListener.onSuccess(false);

                                Log.e("LotteryMainActivity", "......User is not winner.....");
                            }
                        } catch (Exception e1) {
                            // A parse failure here, such as a missing field, skips mListener, so
                            // the caller receives no answer; the dialog below is still dismissed.
                            e1.printStackTrace();
                        }
                        if (!isCalledFromGame) {
                            // hide progress dialog
                            dismissProgressDialog();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // On a network or server error the listener always receives false, and the toast
                // uses the static context from init.
                if (!isCalledFromGame) {
                    // hide progress dialog
                    dismissProgressDialog();
                }
                // Reporting false here lets the caller continue without treating the failed check
                // as a win.
                mListener.onSuccess(false);
                Toast.makeText(mContext, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                params.put("TokenId", tokenId);
                // CampaignType is sent with a lowercase "based", while the response check
                // elsewhere compares against "Lottery Based".
                params.put("CampaignType", "Lottery based");

                Log.e("LotteryMainActivity", "GameId::" + gameId);
                Log.e("LotteryMainActivity", "GameName::" + gameName);
                Log.e("LotteryMainActivity", "CampaignId::" + campaignId);
                Log.e("LotteryMainActivity", "DeviceId::" + deviceId);
                Log.e("LotteryMainActivity", "GCMId::" + gcmId);

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }
    
    // method to get active campaigns
    private void getActiveCampaigns() {
        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_get_active_campaigns";

        // Fetches all campaigns, takes the date range, timer, gift details and banner from entries
        // of type "Lottery Based", then starts the winner check; an empty array closes the
        // activity.
        String url = baseUrl + "GetCampaigns";
        Log.v("LotteryMainActivity", url);

        // show progress dialog
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
            new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    Log.e("LotteryMainActivity", response);

                    try {
                        // The response must be a top-level JSON array; an object or error text
                        // throws here and lands in the catch below.
                        JSONArray jArray = new JSONArray(response);
                        Log.v("LotteryMainActivity", "Campaigns Array length :: " + jArray.length());

                        if (jArray.length() > 0) {

                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                String strCampaignName = jObject.getString("CampaignName");
                                String strImageUrl = jObject.getString("Image");
                                String strCampaignType = jObject.getString("CampaignType");

                                Log.v("LotteryMainActivity", "Banner Image :: " + strImageUrl);

                                // getString yields the text "null" for a JSON null, so both a real
                                // null and that text are treated as no type.
                                if (strCampaignType != null && !strCampaignType.equals("null") && strCampaignType.length() > 0) {

                                    // Matching is exact and case-sensitive; if several entries
                                    // match, each one overwrites the values of the one before, so
                                    // the last one wins.
                                    if (strCampaignType.equals("Lottery Based")) {

                                        campaignId = jObject.getString("CampaignId");
                                        Log.i("LotteryMainActivity", "CampaignId ::" + campaignId);

                                        SharedPreferences sp = getSharedPreferences("LOTTERY_CAMPAIGN_DATA", Context.MODE_PRIVATE);
                                        Editor editor = sp.edit();
                                        editor.putString("LOTTERY_CAMPAIGN_ID", campaignId);
                                        // commit writes synchronously on the main thread, so the
                                        // stored id is on disk before the next entry is read.
                                        editor.commit();

                                        // Kept as text here; startTimer parses it as a whole
                                        // number of hours when a ticket is collected.
                                        strCountdownTimer = jObject.getString("Timer");

                                        String strValidFrom = jObject.getString("ValidFrom");
                                        String strValidTo = jObject.getString("ValidTo");

                                        strGiftDetails = jObject.getString("GiftDetails");
                                        strGiftImage = jObject.getString("GiftImage");

                                        Log.e("LotteryMainActivity", "--------------- Lottery Based entered -----------");

                                        Log.i("LotteryMainActivity", "CampaignName ::" + strCampaignName);

                                        // Turns both server timestamps into display text, start
                                        // date first, then end date.
                                        String[] strDateArray = getActualDate(strValidFrom, strValidTo);
                                        startDateTextView.setText(strDateArray[0]);
                                        endDateTextView.setText(strDateArray[1]);

                                        if (strImageUrl != null && !strImageUrl.equals("null") && strImageUrl.length() > 0) {

                                            // Requests the banner with the same drawable for the
                                            // loading and the error state, so a failed load still
                                            // shows the default banner.
                                            mImageLoader.get(strImageUrl,
                                                    ImageLoader.getImageListener(campaignImageView,
                                                            LotteryUtils.getResId(LotteryMainActivity.this, "lottery_add_banner", "drawable"),
                                                            LotteryUtils.getResId(LotteryMainActivity.this, "lottery_add_banner", "drawable")));

                                            // setImageUrl binds the NetworkImageView to the URL so
                                            // it loads through the shared ImageLoader and its
                                            // LruBitmapCache.
                                            campaignImageView.setImageUrl(strImageUrl, mImageLoader);
                                        }
                                    } else {

                                        Log.e("LotteryMainActivity", "--------------- Reward Merchandise -----------");

                                        String strFrequency = jObject.getString("Frequency");
                                        if (strFrequency != null && !strFrequency.equals("null") && strFrequency.length() > 0) {

                                            if (strFrequency.equals("Weekly")) {

                                            } else if (strFrequency.equals("Monthly")) {
                                            }
                                        }
                                    }
                                }
                            }
                            // STEP 4: check if user is winner
                            if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)) {

                                // Runs after the loop even when no "Lottery Based" entry was
                                // found, in which case CampaignId is sent empty.
                                checkIfUserIsWinner(false, new onTaskCompleted() {
                                    @Override
                                    public void onSuccess(final boolean value) {
                                        // Only a win acts here: the progress dialog is hidden
                                        // first, then the congratulations dialog opens; a false
                                        // result leaves the screen unchanged.
                                        if (value) {
                                            dismissProgressDialog();

                                            Dialog d2 = displayCongratulationsDialog();
                                            d2.show();
                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An empty campaign list ends the lottery screen after the toast.
                            Toast.makeText(LotteryMainActivity.this, "No campaigns available. Try again later", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (Exception e1) {
                        // A missing field in any entry stops the loop at that entry and skips the
                        // winner check, but the dialog below is still dismissed.
                        e1.printStackTrace();
                    }

                    // hide progress dialog
                    dismissProgressDialog();
                }

        }, new Response.ErrorListener() {

            // On a request error no campaign values are set, so the dates, banner and timer keep
            // their defaults.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // hide progress dialog
                dismissProgressDialog();
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            // Same parameters as CheckIsWinner; CampaignId is still empty at this point because
            // the response sets it.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                params.put("TokenId", tokenId);
                params.put("CampaignType", "Lottery based");

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }

    // method to get previous winners
    private void getPreviousWinners() {
        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_get_past_winners";

        // A new list per click, so repeated clicks never show duplicated winners.
        previousWinnerList = new ArrayList<LotteryPreviousWinner>();

        String url = baseUrl + "GetPastWinners";
        Log.v("LotteryMainActivity", url);

        // show progress dialog
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("LotteryMainActivity", response);

                        try {
                            JSONArray jArray = new JSONArray(response);

                            // An empty array leaves the list empty, and the winners screen still
                            // opens with no entries.
                            if (jArray.length() > 0) {
                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jObject = jArray.getJSONObject(i);
                                    String strGameName = jObject.getString("GameName");
                                    String strCampaignName = jObject.getString("CampaignName");
                                    String strTicket = jObject.getString("Ticket");
                                    String strWinningDate = jObject.getString("WinningDate");
                                    String strName = jObject.getString("Name");
                                    String strPrizeName = jObject.getString("GiftDetails");
                                    String strPrizeImageUrl = jObject.getString("GiftImage");

                                    Log.i("LotteryMainActivity", "GameName ::" + strGameName);
                                    Log.i("LotteryMainActivity", "CampaignName ::" + strCampaignName);
                                    Log.i("LotteryMainActivity", "Ticket ::" + strTicket);

                                    // set data in the object
                                    LotteryPreviousWinner lpw = new LotteryPreviousWinner(strPrizeName, strPrizeImageUrl, strWinningDate, strTicket, strName);

                                    lpw.setWinningDate(strWinningDate);
                                    lpw.setTicketCode(strTicket);
                                    lpw.setWinnerName(strName);

                                    lpw.setPrizeName(strPrizeName);
                                    lpw.setPrizeUrl(strPrizeImageUrl);

                                    // add to list
                                    previousWinnerList.add(lpw);
                                }
                            }
                        } catch (Exception e1) {
                            // A parse error keeps the entries read so far, and the winners screen
                            // still opens with that partial list.
                            e1.printStackTrace();
                        }

                        // The screen opens only while this activity is not finishing; the list
                        // goes through the "winner_list" extra as Parcelable objects.
                        if (!LotteryMainActivity.this.isFinishing() && pDialog != null) {
                            // hide progress dialog
                            pDialog.dismiss();

                            Log.e("LotteryMainActivity", "previousWinnerList.size():: " + previousWinnerList.size());

                            Intent i = new Intent(LotteryMainActivity.this, LotteryPreviousWinnersActivity.class);
                            i.putParcelableArrayListExtra("winner_list", previousWinnerList);
                            startActivity(i);
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // hide progress dialog
                dismissProgressDialog();
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                params.put("TokenId", tokenId);

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }

    // method to get active tickets of user
    private void getActiveUserTickets() {
        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_get_active_user_tickets";

        // Rebuilt per request; its size becomes the stored ticket count.
        activeUserTickets = new ArrayList<LotteryActiveUserTickets>();

        String url = baseUrl + "GetAssignedTicket";
        Log.v("LotteryMainActivity", url);

        // show progress dialog
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("LotteryMainActivity", response);

                        try {
                            JSONArray jArray = new JSONArray(response);

                            // An empty array yields a stored count of 0 and an empty list screen.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                String strTicketId = jObject.getString("TicketId");
                                String strTicket = jObject.getString("Ticket");

                                Log.i("LotteryMainActivity", "TicketId ::" + strTicketId);
                                Log.i("LotteryMainActivity", "Ticket ::" + strTicket);

                                // set data in the object
                                LotteryActiveUserTickets laut = new LotteryActiveUserTickets(strTicket);
                                laut.setTicketCode(strTicket);

                                // add to list
                                activeUserTickets.add(laut);
                            }
                        } catch (Exception e1) {
                            // On a parse failure the stored count is left unchanged and no list
                            // screen opens; the early return skips both.
                            e1.printStackTrace();
                            dismissProgressDialog();
                            return;
                        }
                        // update shared preferences with total ticket count
                        SharedPreferences sp = getSharedPreferences("TOTAL_TICKETS_COUNT_PREFS", Context.MODE_PRIVATE);
                        Editor editor = sp.edit();
                        int totalTickets = activeUserTickets.size();
                        editor.putInt("TOTAL_TICKETS", totalTickets);
                        editor.commit();

                        // The list screen opens before the progress dialog is dismissed, and only
                        // while this activity is not finishing.
                        if (!LotteryMainActivity.this.isFinishing() && pDialog != null) {

                            Intent i = new Intent(LotteryMainActivity.this, LotteryUserTicketListActivity.class);
                            i.putParcelableArrayListExtra("tickets_list", activeUserTickets);
                            startActivity(i);

                            // hide progress dialog
                            pDialog.dismiss();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // hide progress dialog
                dismissProgressDialog();
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                params.put("TokenId", tokenId);

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }

    // method to collect new ticket
    private void collectNewTicket() {
        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_collect_new_ticket";

        // Asks the server for a new ticket; on success shows it and starts the full cool-down, on
        // refusal shows the server's remaining wait.
        String url = baseUrl + "NewTicket";
        Log.v("LotteryMainActivity", url);

        // show progress dialog
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("LotteryMainActivity", response);

                        try {
                            JSONObject jObject = new JSONObject(response);
                            String isSuccess = jObject.getString("Success");
                            String strSuccessMsg = jObject.getString("Message");
                            String strTicketId = jObject.getString("Id");
                            strTicketCode = jObject.getString("Code");

                            Log.i("LotteryMainActivity", "isSuccess ::" + isSuccess);
                            Log.i("LotteryMainActivity", "Message ::" + strSuccessMsg);
                            Log.i("LotteryMainActivity", "TicketId ::" + strTicketId);

                            // On success the button is disabled and styled as inactive before the
                            // ticket dialog opens and the countdown starts.
                            if (isSuccess.equals("true")) {

                                getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_4", "drawable"));
                                getNewTicketBtn.setClickable(false);

                                // Reported later by the close button in its "Close Lottery" event.
                                isNewTicketCollected = true;

                                // Reads strTicketCode, which was set from this response's "Code"
                                // just above.
                                Dialog d1 = displayTicketDialog();
                                d1.show();

                                // start countdown timer
                                startTimer();
                                // Shown explicitly, since updateTimerView only reveals the layout
                                // on the first tick.
                                countdownLayout.setVisibility(View.VISIBLE);
                            } else {

                                // on failure the "Code" field carries the milliseconds left until the next ticket
                                if (strTicketCode.length() > 0) {

                                    Log.e("LotteryMainActivity", "Ticket cannot be collected. Time is still left to collect another ticket..");

                                    // Non-numeric text throws NumberFormatException, which the
                                    // outer catch handles, skipping the toast below; for example
                                    // "5400000" gives 01:30:00.
                                    long millisecondsRemaining = Long.parseLong(strTicketCode);

                                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisecondsRemaining),
                                            TimeUnit.MILLISECONDS.toMinutes(millisecondsRemaining) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisecondsRemaining)),
                                            TimeUnit.MILLISECONDS.toSeconds(millisecondsRemaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisecondsRemaining)));

                                    System.out.println("Time remaining: " + hms);

                                    // Called once directly so the labels show the remaining time
                                    // at once instead of after the first tick.
                                    updateTimerView(millisecondsRemaining);
                                    // Replaces any running countdown with one that counts down the
                                    // server's remaining time.
                                    startRemainingTimer(millisecondsRemaining);

                                    getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_4", "drawable"));
                                    getNewTicketBtn.setClickable(false);
                                    countdownLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Log.e("LotteryMainActivity", "Ticket cannot be collected. Tickets count empty");
                                }

                                // Shown on every refusal, whether or not a remaining time came
                                // back.
                                Toast.makeText(LotteryMainActivity.this, strSuccessMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e1) {
                            // Any parse failure ends here, and the progress dialog is still
                            // dismissed after it.
                            e1.printStackTrace();
                        }

                        // hide progress dialog
                        dismissProgressDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // hide progress dialog
                dismissProgressDialog();
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                params.put("TokenId", tokenId);
                // Only this request sends GameVersion and MobileNumber; mobileNumber is empty
                // until the claim form has been submitted.
                params.put("GameVersion", gameVersion);
                params.put("MobileNumber", mobileNumber);

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Creates the dialog once and reuses it; it cannot be cancelled by back or outside taps, so
     * only a dismiss call hides it.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
            pDialog.setMessage("Loading. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        pDialog.show();
    }

    /**
     * Skips the dismiss while the activity is finishing, so a late response does not touch a
     * window that is going away.
     */
    private void dismissProgressDialog() {
        if (!isFinishing() && pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the progress dialog when the activity leaves the foreground; a response arriving later
     * calls dismiss again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // hide progress dialog
        dismissProgressDialog();
    }

    /**
     * Stops the countdown first so no tick updates destroyed views, then cancels the tagged
     * requests and stops the queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Skipped for the instance started with the return extra, which finished at once and never
        // issued requests.
        if (!getIntent().hasExtra("ON_BACK_FROM_TICKET_LIST")) {
            // cancel all pending requests
            cancelPendingRequests("json_obj_req_get_active_campaigns");
            cancelPendingRequests("json_obj_req_collect_new_ticket");
            cancelPendingRequests("json_obj_req_get_active_user_tickets");
            cancelPendingRequests("json_obj_req_get_past_winners");
            cancelPendingRequests("json_obj_req_get_check_user_is_winner");
        }
        // stop halts the queue's dispatcher threads; the field still refers to the stopped queue
        // afterwards.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Built lazily from the static context set by init, so init must run before the first request.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }

        return mRequestQueue;
    }

    /**
     * Calls getRequestQueue first because the ImageLoader constructor reads the mRequestQueue
     * field directly.
     */
    public ImageLoader getImageLoader() {
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    /**
     * The tag is what cancelPendingRequests matches against; an empty tag falls back to the class
     * name.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "LotteryMainActivity" : tag);

        getRequestQueue().add(req);
    }

    /**
     * Does nothing if no queue was ever created; otherwise cancels every queued request carrying
     * the tag.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Builds the quiz dialog: one question at a time from the fixed list, moving to the next on
     * each wrong answer, with only the last miss closing the activity.
     */
    public Dialog questionsDialog() {

        View v = getLayoutInflater().inflate(LotteryUtils.getResId(this, "lottery_questions_custom_dialog_layout", "layout"), null);

        final AlertDialog d= new AlertDialog.Builder(this,  LotteryUtils.getResId(this, "AppCompatAlertDialogStyle", "style"))
                .setView(v).create();

        questionTextView = (TextView) v.findViewById(LotteryUtils.getResId(this, "question_dialog_question_textView", "id"));
        answerTextView = (TextView) v.findViewById(LotteryUtils.getResId(this, "question_dialog_answer_textView", "id"));
        answerEditText = (EditText) v.findViewById(LotteryUtils.getResId(this, "question_dialog_answer_editText", "id"));

        lotteryQuestionsList = getQuestions();
        // counter is 0 on a new instance, so the quiz starts with the first question.
        lqm = lotteryQuestionsList.get(counter);

        questionTextView.setText(lqm.getQuestion());

		// Runs on back press, outside taps and each d.cancel() call below, so isCheckedCancel
		// decides whether the activity closes along with the dialog.
		d.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				Log.e("LotteryMainActivity", "onCancel() called with");
				
				// Still true after a miss on the last question or a close tap, so those paths
				// finish the activity; a correct answer has cleared it.
				if (isCheckedCancel) {
					d.cancel();
					finish();
				}
			}
		});
        
        Button submitBtn = (Button) v.findViewById(LotteryUtils.getResId(this, "question_dialog_submit_btn", "id"));
        submitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String strAnswer = answerEditText.getText().toString();

                // Exact string comparison with no trimming, so " 3" or "3 " do not match an answer
                // of "3".
                if (strAnswer.equals(lqm.getAnswer())) {

					// Cleared before d.cancel() so the cancel listener leaves the activity open.
					isCheckedCancel = false;
                    answerTextView.setText(strAnswer);
                    Toast.makeText(LotteryMainActivity.this, "Your Answer is correct!", Toast.LENGTH_LONG).show();

                    d.cancel();
                    SharedPreferences sp = getSharedPreferences("QUESTION_ANSWER", Context.MODE_PRIVATE);
                    Editor editor = sp.edit();
                    // Once stored, onCreate never shows the quiz again on this device.
                    editor.putBoolean("IS_QUESTIONS_ANSWERED", true);
                    editor.commit();
                } else {
                    // With the 10 built-in questions, misses advance counter through 0 to 9; a
                    // miss while counter is 9 takes the closing branch.
                    if (counter < lotteryQuestionsList.size() - 1) {
                        Toast.makeText(LotteryMainActivity.this, "Incorrect answer. Try again!", Toast.LENGTH_LONG).show();

                        counter++;
                        lqm = lotteryQuestionsList.get(counter);

                        questionTextView.setText(lqm.getQuestion());
                        answerTextView.setText("?");
                        answerEditText.setText("");
                    } else {
                        // The last question was missed: the dialog is cancelled, whose listener
                        // already finishes the activity, and finish runs again here.
                        Toast.makeText(LotteryMainActivity.this, "Incorrect answer. Try again!", Toast.LENGTH_LONG).show();
                        d.cancel();

                        finish();
                    }
                }
            }
        });

        // Closing the quiz always ends the lottery screen, since isCheckedCancel is still true
        // until a correct answer.
        Button closeBtn = (Button) v.findViewById(LotteryUtils.getResId(this, "question_dialog_close_btn", "id"));
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                d.cancel();
                finish();
            }
        });

        return d;
    }

    /**
     * Shows the ticket code from the last NewTicket response; the button sends the confirm event
     * and closes the dialog.
     */
    public Dialog displayTicketDialog() {

        View v = getLayoutInflater().inflate(LotteryUtils.getResId(this, "lottery_ticket_custom_dialog_layout", "layout"), null);

        final AlertDialog d= new AlertDialog.Builder(this,  LotteryUtils.getResId(this, "AppCompatAlertDialogStyle", "style")).setCancelable(true).setView(v).create();

        ticketCodeTextView = (TextView) v.findViewById(LotteryUtils.getResId(this, "ticket_dialog_textView", "id"));
        // Leaves the layout's own text when the server sent a JSON null, which org.json returns as
        // "null".
        if (!strTicketCode.equals("null")) {
            ticketCodeTextView.setText(strTicketCode);
        }

        Button submitBtn = (Button) v.findViewById(LotteryUtils.getResId(this, "ticket_dialog_submit_btn", "id"));
        submitBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
				 
				mapEventsParams = new HashMap<String, String>();
				eCallBack.onListenEvents("Collect Ticket confirm", mapEventsParams);
				 
                d.cancel();
            }
        });

        return d;
    }

    /**
     * Builds the fixed quiz from two arrays matched by index, so question i is answered by ans[i];
     * both arrays must keep the same length.
     */
    private ArrayList<LotteryQuestionsModel> getQuestions() {
        String[] qts = {
                "1 + 2 = ",
                "2 + 3 = ",
                "3 + 5 = ",
                "1 + 4 = ",
                "2 + 6 = ",
                "2 + 4 = ",
                "2 + 2 = ",
                "4 + 3 = ",
                "4 + 5 = ",
                "4 + 4 = "
        };

        String[] ans = {
                "3",
                "5",
                "8",
                "5",
                "8",
                "6",
                "4",
                "7",
                "9",
                "8"
        };

        ArrayList<LotteryQuestionsModel> questionsList = new ArrayList<LotteryQuestionsModel>();

        for (int i = 0; i < qts.length; i++) {

            LotteryQuestionsModel lqm = new LotteryQuestionsModel();

            lqm.setQuestion(qts[i]);
            lqm.setAnswer(ans[i]);

            questionsList.add(lqm);
        }

        return questionsList;
    }

    /**
     * Expects timestamps of the form year-month-dayThh:mm:ss; the part before "T" is split on "-"
     * and rebuilt as ordinal day, month name and a two-digit year after an apostrophe.
     */
    private String[] getActualDate(String strStartDate, String strEndDate) {

        String[] splittedStartDate = strStartDate.split("T");
        String[] splittedEndDate = strEndDate.split("T");

        Log.v("Start Date", splittedStartDate[0]);
        Log.v("End Date", splittedEndDate[0]);

        // get the start date
        String[] tempDateArray1 = splittedStartDate[0].split("-");
        // substring(2) keeps the last two digits of a four-digit year; a timestamp without "T" or
        // with fewer than three date parts throws here.
        String str1 = LotteryUtils.getDateOrdinal(tempDateArray1[2]) + " " + LotteryUtils.getMonthName(tempDateArray1[1]) + " '" + tempDateArray1[0].substring(2);

        // get the end date
        String[] tempDateArray2 = splittedEndDate[0].split("-");
        String str2 =  LotteryUtils.getDateOrdinal(tempDateArray2[2]) + " " + LotteryUtils.getMonthName(tempDateArray2[1]) + " '" + tempDateArray2[0].substring(2);

        String[] dateArray = {str1, str2};

        return dateArray;
    }

    /**
     * Shows the prize after a won CheckIsWinner; it can only be left through the claim button,
     * which opens the claim form.
     */
    public Dialog displayCongratulationsDialog() {

        View v = getLayoutInflater().inflate(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_congrats_custom_dialog_layout", "layout"), null);

        // Not cancelable, so back presses and outside taps do not close it.
        final AlertDialog d= new AlertDialog.Builder(this,  LotteryUtils.getResId(this, "AppCompatAlertDialogStyle", "style")).setCancelable(false).setView(v).create();

        TextView prizeImgNameTextView = (TextView) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "congrats_dialog_prize_name_textView", "id"));

        Log.v("LotteryMainActivity", "strGiftDetails :: " + strGiftDetails);

        // Falls back to the word "Prize" for a null, "null" or empty gift description.
        if (strGiftDetails != null && !strGiftDetails.equals("null") && strGiftDetails.length() > 0) {

            prizeImgNameTextView.setText(strGiftDetails);
        } else {

            prizeImgNameTextView.setText("Prize");
        }

        Log.v("LotteryMainActivity", "strGiftImage :: " + strGiftImage);
        NetworkImageView prizeImage = (NetworkImageView) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "congrats_dialog_imageView", "id"));
        if (strGiftImage != null && !strGiftImage.equals("null") && strGiftImage.length() > 0) {

            // Guards the case where the loader has not been built yet, so the prize image has a
            // loader to fetch through.
            if (mImageLoader == null) {
                mImageLoader = getImageLoader();
            }

            mImageLoader.get(strGiftImage,
                    ImageLoader.getImageListener(prizeImage,
                            LotteryUtils.getResId(LotteryMainActivity.this, "lottery_lucky_draw_main_logo", "drawable"),
                            LotteryUtils.getResId(LotteryMainActivity.this, "lottery_lucky_draw_main_logo", "drawable")));

            prizeImage.setImageUrl(strGiftImage, mImageLoader);
        }

        // Closes this dialog, sends the claim event, then opens the claim form in its place.
        Button claimBtn = (Button) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "congrats_dialog_claim_btn", "id"));
        claimBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                d.cancel();
				
				mapEventsParams = new HashMap<String, String>();
				eCallBack.onListenEvents("Claim reward", mapEventsParams);
                Dialog d1 = displayClaimSubmissionFormDialog();
                d1.show();
            }
        });

        return d;
    }

    /**
     * Collects name, email and mobile number and sends them through submitWinnerDetails once all
     * three pass validation.
     */
    public Dialog displayClaimSubmissionFormDialog() {

        View v = getLayoutInflater().inflate(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_claim_submission_form_custom_dialog_layout", "layout"), null);

        final AlertDialog d= new AlertDialog.Builder(this,  LotteryUtils.getResId(this, "AppCompatAlertDialogStyle", "style")).setCancelable(true).setView(v).create();

        final EditText nameEditText = (EditText) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "claim_submission_form_dialog_full_name_editText", "id"));
        final EditText emailEditText = (EditText) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "claim_submission_form_dialog_email_editText", "id"));
        final EditText contactEditText = (EditText) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "claim_submission_form_dialog_mobile_editText", "id"));

        Button claimBtn = (Button) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "claim_submission_form_dialog_submit_btn", "id"));
        claimBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in order name, email, mobile, and only the first failure is reported,
                // keeping the form open.
                if (nameEditText.getText().length() <= 0) {
                    Toast.makeText(LotteryMainActivity.this, "Enter a correct name.", Toast.LENGTH_SHORT).show();
                } else if (!LotteryUtils.isValidEmail(emailEditText.getText().toString())) { // validate email
                    Toast.makeText(LotteryMainActivity.this, "Enter a correct email id.", Toast.LENGTH_SHORT).show();
                } else if (!LotteryUtils.validateEnterMobileNumber(contactEditText.getText().toString(), false)) { // validate contact number
                    Toast.makeText(LotteryMainActivity.this, "Enter a valid contact number.", Toast.LENGTH_SHORT).show();
                } else {

                    // call API for sending the data to server
                    firstName = nameEditText.getText().toString();
                    emailId = emailEditText.getText().toString();
                    mobileNumber = contactEditText.getText().toString();

                    // The fields are stored before the request so its getParams, which runs when
                    // the request is sent, posts these values.
                    if (LotteryUtils.isConnectingToInternet(LotteryMainActivity.this)){
						 
						mapEventsParams = new HashMap<String, String>();
						eCallBack.onListenEvents("Sumbit Claim reward form", mapEventsParams);
						 
                        submitWinnerDetails();
                    } else {
                        Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
                    }

                    // The form closes once all fields are valid, even when offline and nothing was
                    // sent.
                    d.cancel();
                }
            }
        });

        Button closeBtn = (Button) v.findViewById(LotteryUtils.getResId(LotteryMainActivity.this, "claim_submission_form_dialog_close_btn", "id"));
        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
				
				mapEventsParams = new HashMap<String, String>();
				eCallBack.onListenEvents("Close button reward form fill", mapEventsParams);
				
				
                d.cancel();
            }
        });

        return d;
    }

    /**
     * Posts the claim form fields to VerifyWinnerTicket and tells the user whether the claim was
     * accepted.
     */
    private void submitWinnerDetails() {
        // tag used to cancel the request
        String tag_json_obj = "json_obj_req_get_submit_winner_details";

        String url = baseUrl + "VerifyWinnerTicket";
        Log.v("LotteryMainActivity", url);

        // show progress dialog
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("LotteryMainActivity", response);

                        try {
                            JSONObject jObject = new JSONObject(response);
                            String isSuccess = jObject.getString("Success");
                            String strSuccessMsg = jObject.getString("Message");
                            String strTicketId = jObject.getString("Id");

                            Log.i("LotteryMainActivity", "isSuccess ::" + isSuccess);
                            Log.i("LotteryMainActivity", "TicketId ::" + strTicketId);

                            if (isSuccess.equals("true")) {

                                Log.i("LotteryMainActivity", "Message ::" + strSuccessMsg);

                                Toast.makeText(LotteryMainActivity.this, "Details submitted. We will contact you and ship the prize.", Toast.LENGTH_LONG).show();

                            } else {

                                Log.e("LotteryMainActivity", "......Ticket claiming failed.....");
                                Toast.makeText(LotteryMainActivity.this, "Claim could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            Toast.makeText(LotteryMainActivity.this, "Claim could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
                        }

                        // hide progress dialog
                        dismissProgressDialog();
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("LotteryMainActivity", "Error: " + error.getMessage());
                // hide progress dialog
                dismissProgressDialog();
                Toast.makeText(LotteryMainActivity.this, strInternetConnectionErrorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // set parameters
                params.put("GameId", gameId);
                params.put("GameName", gameName);
                params.put("CampaignId", campaignId);
                params.put("DeviceId", deviceId);
                params.put("GCMId", gcmId);
                // The token and ticket fields are posted empty here, unlike the other requests,
                // which send tokenId.
                params.put("TokenId", "");
                params.put("TicketId", "");
                params.put("Ticket", "");
                params.put("Name", firstName);
                params.put("MobileNumber", mobileNumber);
                params.put("EmailId", emailId);
                params.put("Address", "");
                params.put("status", "");

                return params;
            }
        };

        // Adding request to request queue
        addToRequestQueue(strReq, tag_json_obj);
    }

    /**
     * Starts the full cool-down after a successful collect: stores now as the start, stores now
     * plus the campaign timer as the end, and runs a countdown over that span.
     */
    private void startTimer() {

        Date starttime = new Date(System.currentTimeMillis());
        timerStarted = starttime.getTime();
        Log.e("Current Time", "" + timerStarted);

        SharedPreferences starTimerPreferences = getPreferences(Context.MODE_APPEND);
        SharedPreferences.Editor startEditor = starTimerPreferences.edit();
        startEditor.putLong("time_start", timerStarted);
        // Stored so onCreate can tell, after a restart, that a ticket was collected.
        startEditor.commit();

        Date endtime = new Date(System.currentTimeMillis());

        // campaign timer value is given in hours
        long countDownTimer = Long.parseLong(strCountdownTimer);

        long seconds = 0;
        long minutes = 0;
        long hours = 0;

        // The timer value is in hours: for "2", hours holds 120 minutes, timeCountdown becomes
        // 7200 seconds, then 7,200,000 milliseconds.
        hours = 60 * countDownTimer;

        long timeCountdown = seconds + (minutes * 60) + hours * 60;
        timeCountdown = timeCountdown * 1000;
        Log.v("Countdown-time", "" + timeCountdown);

        // The end time is what onCreate and the close button compare against the clock.
        timerEnds = endtime.getTime() + timeCountdown;

        Log.e("This is the end time:  ", "" + timerEnds);

        SharedPreferences endTimerPreferences = getPreferences(Context.MODE_APPEND);
        SharedPreferences.Editor endeditor = endTimerPreferences.edit();
        // Written before the countdown starts so the end survives the activity closing during the
        // wait.
        endeditor.putLong("time_end", timerEnds);
        endeditor.commit();

        totalTimeCountInMilliseconds = timeCountdown;

        CountDownTimer cdt = new CountDownTimer(totalTimeCountInMilliseconds, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                Log.i("LotteryMainActivity", "Countdown seconds remaining: " + millisUntilFinished / 1000);

                long millis = millisUntilFinished;

                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                System.out.println(hms);

                updateTimerView(millis);
            }

            @Override
            public void onFinish() {
                Log.i("LotteryMainActivity", "Timer finished_1");
                getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_3", "drawable"));
                getNewTicketBtn.setClickable(true);
                countdownLayout.setVisibility(View.GONE);
            }
        };

        // Cancelling the old countdown first means only one timer updates the views at a time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        cdt.start();
        mCountDownTimer = cdt;
    }

    /**
     * Counts down a server-supplied remaining time without writing the stored start and end, so a
     * restart does not restore this countdown.
     */
    private void startRemainingTimer(long millis) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                updateTimerView(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_3", "drawable"));
                getNewTicketBtn.setClickable(true);
                countdownLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Shows a remaining time in the hour, minute and second labels and re-enables the collect
     * button when it reads zero.
     */
    private void updateTimerView(long millis) {

        // The first tick reveals the countdown even if nothing showed it earlier.
        if (countdownLayout.getVisibility() == View.GONE) {
            countdownLayout.setVisibility(View.VISIBLE);
        }

        secsTextView.setText("" + millis / 1000); // update secs label as well

        // Each field is the remainder of the larger unit: 3,725,000 ms is 1 hour, 62 - 60 = 2
        // minutes and 3725 - 3720 = 5 seconds, giving "01:02:05"; hours are not wrapped at 24.
        String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

        System.out.println(hms);

        String[] timeArray = hms.split(":");

        hoursTextView.setText(timeArray[0].trim());
        minsTextView.setText(timeArray[1].trim());
        secsTextView.setText(timeArray[2].trim());

        // A final tick under one second also formats as zero, so the button can re-enable here
        // before onFinish runs.
        if (hms.equals("00:00:00")) {
            getNewTicketBtn.setBackgroundResource(LotteryUtils.getResId(LotteryMainActivity.this, "lottery_btn_3", "drawable"));
            getNewTicketBtn.setClickable(true);
            countdownLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a prize-won screen in a window just narrower than the display and lets the player claim
 * the prize by entering a name, email and mobile number. onCreate reads the prize and game data
 * from the launching intent into fields, several of them static, and wires the close, terms and
 * claim buttons. The claim button records the device id and then opens the form dialog. A valid
 * form calls submitWinnerDetails, which POSTs the stored fields through a lazily built Volley
 * queue while a progress dialog blocks input. A success reply sets
 * RewardServiceActivity.bClaimSubmittedIfTrue and finishes the screen, and onDestroy cancels a
 * claim that is still pending and stops the queue.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.cc.nsdk.utils.NLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RewardServicesCongratsScreen extends Activity {

	private TextView mTitleTextView;
	private TextView mPrizeTextView;
	private String mFrequency, mGiftDetails, mGiftImageUrl;
	
	private String firstName, emailId, mobileNumber;
	/**
	 * Every toast in this class uses this static context rather than the activity, so init must
	 * have run before any message path is reached; the value outlives any single instance.
	 */
	private static Context mContext;
	/**
	 * These static values are overwritten from the intent on each onCreate, and getParams reads
	 * them only when the request body is built, so the latest screen's values are the ones sent.
	 */
	private static String gameId ="";
	private static String gameName ="";
	private static String campaignId ="";
	private static String gcmId ="";
	private static String tokenId ="";
	private static String gameVersion="";
	/** The reward service API the claim goes to; a setting, so a run can point it at this machine. */
	public static String baseUrl = "https://rewards.example/TMS/API/GAMEAPI/";
	private String deviceId;
	/**
	 * A new empty map is made before each analytics event, so listeners always receive no
	 * parameters.
	 */
	private HashMap<String, String> mapEventsParams;
	
	/**
	 * Stores the context used for showing toasts.
	 * @param ctx
	 */
	public static void init(Context ctx){
     mContext = ctx;
 }
	
	 // Progress Dialog
    private ProgressDialog pDialog;
    // Volley's objects for network requests and image loading
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    
    private NetworkImageView mPrizeImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//full screen
			getWindow().setFlags(
		    		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//keeping screen always ON
			getWindow().addFlags(
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			DisplayMetrics dm = getResources().getDisplayMetrics();
	        // Casting truncates the result, so a 1080-pixel-wide display gives 1080 × 0.98 =
	        // 1058.4, which becomes a 1058-pixel window.
	        int width = (int) (dm.widthPixels * .98);
            
			setContentView(LotteryUtils.getResId(RewardServicesCongratsScreen.this, 
	        		"reward_services_congrats_screen_activity", "layout"));
			
			// The size is applied after setContentView so the inflated layout takes the reduced
			// width; the transparent background leaves only the layout's own drawing visible
			// around it.
			getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
	        getWindow().setBackgroundDrawableResource(android.R.color.transparent);  
	        
			Intent intent1 = getIntent(); 
			mFrequency = intent1.getStringExtra("frequency");
			mGiftDetails = intent1.getStringExtra("giftDetails");
			mGiftImageUrl = intent1.getStringExtra("giftImgUrl");
			// A missing extra comes back as null and replaces the empty-string default of the
			// static field.
			gameId = intent1.getStringExtra("gameId");
			gameName = intent1.getStringExtra("gameName");
			gcmId = intent1.getStringExtra("gcmId"); 
			campaignId = intent1.getStringExtra("campaignId");
			
        	mTitleTextView = (TextView) findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "reward_services_main_screen_congrats_txtView1", "id"));
        	mPrizeTextView = (TextView) findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "reward_services_main_screen_congrats_price_title_textVew_1", "id"));
	        // A frequency of "Daily" shows "YOU HAVE WON DAILY LEADERBOARD PRIZE", any other
	        // unknown value shows the generic title, and a null frequency leaves the layout's own
	        // text.
	        if (mFrequency != null)
	        {
	        	if (mFrequency.equalsIgnoreCase("daily"))
	        	{
	        		mTitleTextView.setText("YOU HAVE WON " + mFrequency.toUpperCase(Locale.ENGLISH) + " LEADERBOARD PRIZE");
	        	}else if (mFrequency.equalsIgnoreCase("weekly")) {	        		
	        		mTitleTextView.setText("YOU HAVE WON " + mFrequency.toUpperCase(Locale.ENGLISH) + " LEADERBOARD PRIZE");
	        	} else {
	        		mTitleTextView.setText("YOU HAVE WON LEADERBOARD PRIZE");
	        	}
	        }	

        	mPrizeTextView.setText("PRIZE NAME");
	        // The literal string "null" and the empty string are treated like a missing value, so
	        // "PRIZE NAME" stays shown.
	        if (mGiftDetails != null)
	        {
	        	if (!mGiftDetails.equalsIgnoreCase("null") && !mGiftDetails.equalsIgnoreCase(""))
	        		mPrizeTextView.setText(mGiftDetails);
	        }
	        
	        mImageLoader = getImageLoader();
	        mPrizeImageView = (NetworkImageView) findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "reward_services_main_screen_congrats_campaign_imageView_1", "id"));
	        
	        if(mGiftImageUrl != null) {
	        	// The same placeholder drawable serves as both the loading image and the error
	        	// image for this fetch.
	        	mImageLoader.get(mGiftImageUrl, ImageLoader.getImageListener(
	        			mPrizeImageView, LotteryUtils.getResId(RewardServicesCongratsScreen.this, "rewards_mg", "drawable"), 
	        			LotteryUtils.getResId(RewardServicesCongratsScreen.this, "rewards_mg", "drawable")));
	        }

	        mPrizeImageView.setDefaultImageResId(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "rewards_mg", "drawable"));
	        
	        // Sets given URL and image will be loaded asynchronously
			if (mGiftImageUrl != null && mGiftImageUrl.length() > 0)
			{
				mPrizeImageView.setImageUrl(mGiftImageUrl, mImageLoader);	
			}      
	        
			Button closeBtn = (Button) findViewById(LotteryUtils.getResId(
					RewardServicesCongratsScreen.this, "reward_services_main_screen_congrats_close_btn", "id"));
			closeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();	
				}
			});
			
			TextView termsOfuse = (TextView) findViewById(LotteryUtils.getResId(
					RewardServicesCongratsScreen.this, "reward_services_main_screen_congrats_terms_conditions_textview", "id"));
			
			termsOfuse.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//Intent is used to switch from one activity to another.

					if(LotteryUtils.isConnectingToInternet(RewardServicesCongratsScreen.this)){
						
						mapEventsParams = new HashMap<String,String>();
						
						if(RewardServiceActivity.eCallBack != null)
							RewardServiceActivity.eCallBack
							.onListenEvents(
									"T&C_Click_RewardCongratScreen",
									mapEventsParams);
					        
						Intent i =  new Intent(RewardServicesCongratsScreen.this, LotteryWebViewActivity.class);
						i.putExtra("weburl", "http://rewards.example/TMS/TC");
						startActivity(i);
						
					}else{
						Toast.makeText(mContext, "Network Connectivity problem. Check your internet connection and try again.", Toast.LENGTH_LONG).show();
					}
	
				}
			});
			
			Button claimBtn = (Button) findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "reward_services_congrats_claim_btn", "id"));
			claimBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The device id is taken at click time, before the form opens, so getParams
					// already has it when the claim is sent.
					deviceId = LotteryUtils.getUniquePsuedoID(RewardServicesCongratsScreen.this);
					gameVersion = getGameVersion();

					mapEventsParams = new HashMap<String,String>();
					if(RewardServiceActivity.eCallBack != null)
						RewardServiceActivity.eCallBack
						.onListenEvents(
								"Rewardclaim_click",
								mapEventsParams);

					// A fresh dialog is built on every click, so earlier form input is not kept.
					final Dialog d = displayClaimSubmissionFormDialog();
					d.show();
					
				}
			});		

	}	
	
	/**
	 * Builds the claim submission form dialog.
	 */
	 public Dialog displayClaimSubmissionFormDialog()
	    {
	        LayoutInflater li = getLayoutInflater();
	        View v = li.inflate(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "lottery_claim_submission_form_custom_dialog_layout", "layout"), null);

	        // Because the dialog is cancelable, back or an outside tap closes it without sending
	        // the close event.
	        final AlertDialog d = new AlertDialog.Builder(this, LotteryUtils.getResId(RewardServicesCongratsScreen.this, "Theme.UserDialog", "style")).setCancelable(true).setView(v).create();
	        
	        final EditText nameEditText = (EditText) v.findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "claim_submission_form_dialog_full_name_editText", "id"));
        	final EditText emailEditText = (EditText) v.findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "claim_submission_form_dialog_email_editText", "id"));
    	    final EditText contactEditText = (EditText) v.findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "claim_submission_form_dialog_mobile_editText", "id"));

    	    Button claimBtn = (Button) v.findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "claim_submission_form_dialog_submit_btn", "id"));
    	    claimBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checks run in order: name, then email, then mobile. The first failure shows
					// its own toast and leaves the form open so the user can correct it.
					if(nameEditText != null && nameEditText.getText().length() > 0)
					{
							if(LotteryUtils.isValidEmail(emailEditText.getText().toString())){
								
								if(LotteryUtils.validateEnterMobileNumber(contactEditText.getText().toString(), false)){
									firstName = nameEditText.getText().toString();
									emailId = emailEditText.getText().toString();
									mobileNumber = contactEditText.getText().toString();
									
									// The fields are stored before the connectivity check. When
									// offline, the return keeps the form open with the entered
									// text.
									if(LotteryUtils.isConnectingToInternet(RewardServicesCongratsScreen.this)){
										
										mapEventsParams = new HashMap<String,String>();
										if(RewardServiceActivity.eCallBack != null)
											RewardServiceActivity.eCallBack
											.onListenEvents(
													"Rewarduserdetails_submit",
													mapEventsParams);
										
								    	submitWinnerDetails();							    	
									}else{
										Toast.makeText(mContext, "Network Connectivity problem. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
										return;
									}
									
									 // This point is reached once name, email and mobile all
									 // validate and submitWinnerDetails ran. The form closes; the
									 // flag is set and the screen finishes when the server
									 // confirms the claim.
									 d.cancel();
									 
								}else{
									Toast.makeText(mContext, "Enter a valid contact number.", Toast.LENGTH_SHORT).show();
								}
							}
							else{
								Toast.makeText(mContext, "Enter a correct email id.", Toast.LENGTH_SHORT).show();
							}
					}else{
						Toast.makeText(mContext, "Enter a correct name.", Toast.LENGTH_SHORT).show();
					}	
				}
			});
	        
	        Button closeBtn = (Button) v.findViewById(LotteryUtils.getResId(RewardServicesCongratsScreen.this, "claim_submission_form_dialog_close_btn", "id"));
	        closeBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mapEventsParams = new HashMap<String,String>();
					if(RewardServiceActivity.eCallBack != null)
						RewardServiceActivity.eCallBack
						.onListenEvents(
								"Rewarduserdetails_close",
								mapEventsParams);
					d.cancel();
				}
			});
	     
	        return d;
	    }
	 
	 
	/*
	 * Posts the winner's claim details to the server
	 * */
	private void submitWinnerDetails(){

		// Tag used to cancel the request
		String tag_json_obj = "json_obj_req_get_submit_winner_details";

		String url = baseUrl + "VerifyWinnerTicket";

		NLog.e("RewardServicesCongratsScreen " + url);
		
		// The non-cancelable progress dialog goes up before the request is queued, so the form
		// cannot be sent twice while a reply is pending.
		showProgressDialog();

		StringRequest strReq = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				NLog.e("RewardServicesCongratsScreen " + response);

				try {
					// A reply that is not JSON, or that lacks Success, Message or Id, throws here
					// and ends in the catch block's failure toast.
					JSONObject jObject = new JSONObject(response);

					String isSuccess = jObject.getString("Success");
					String strSuccessMsg = jObject.getString("Message");
					String strTicketId = jObject.getString("Id");
					NLog.e("RewardServicesCongratsScreen isSuccess :: "+isSuccess);
					NLog.e("RewardServicesCongratsScreen TicketId :: "+strTicketId);
					// Only the exact lowercase text "true" counts as success; any other value
					// shows the failure toast and leaves the screen open for another try.
					if(isSuccess.equals("true")){
						
						NLog.e("RewardServicesCongratsScreen Message :: "+strSuccessMsg);
						
						Toast.makeText(mContext, "Details submitted. We will contact you and ship the prize.", Toast.LENGTH_LONG).show();

						RewardServiceActivity.bClaimSubmittedIfTrue = true;
						// finish runs before dismissProgressDialog, so isFinishing is already true
						// and the dismiss below is skipped; onDestroy closes the dialog instead.
						finish();

					}else{
						NLog.e("RewardServicesCongratsScreen ......Ticket claiming failed.....");
						Toast.makeText(mContext, "Claim could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(mContext, "Claim could not be submitted. Please try again.", Toast.LENGTH_LONG).show();
				}

				dismissProgressDialog();

			}
		}, new Response.ErrorListener() {


			@Override
			public void onErrorResponse(VolleyError error) {
				NLog.e("RewardServicesCongratsScreen Error: " + error.getMessage());
				// On a network error the screen stays open and the form is already closed, so the
				// user has to press claim again.
				dismissProgressDialog();
				Toast.makeText(mContext, "Network Connectivity problem. Check your internet connection and try again.", Toast.LENGTH_SHORT).show();
			}
		})
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				// Volley calls this when it builds the POST body. TicketId, Ticket and Address are
				// always sent empty, and status is always "Active".
				Map<String, String> params = new HashMap<String, String>();
				params.put("GameId", gameId);
				params.put("GameName", gameName);
				params.put("CampaignId", campaignId);
				params.put("DeviceId", deviceId);
				params.put("GCMId", gcmId);
				params.put("TicketId", "");
				params.put("Ticket", "");
				params.put("Name", firstName);
				params.put("MobileNumber", mobileNumber);
				params.put("EmailId", emailId);
				params.put("Address", "");
				params.put("status", "Active");

				NLog.e("RewardServicesCongratsScreen .....Params submitting.... submitWinnerDetails()");
				NLog.e("RewardServicesCongratsScreen GameId:: "+gameId);
				NLog.e("RewardServicesCongratsScreen GameName:: "+gameName);
				NLog.e("RewardServicesCongratsScreen CampaignId:: "+campaignId);
				NLog.e("RewardServicesCongratsScreen DeviceId:: "+deviceId);
				NLog.e("RewardServicesCongratsScreen GCMId:: "+gcmId);
				NLog.e("RewardServicesCongratsScreen TokenId:: "+tokenId);
				NLog.e("RewardServicesCongratsScreen Name:: "+firstName);
				NLog.e("RewardServicesCongratsScreen MobileNo:: "+mobileNumber);
				NLog.e("RewardServicesCongratsScreen EmailId:: "+emailId);

				return params;
			}            

		};

		// Adding request to volley request queue
		addToRequestQueue(strReq, tag_json_obj);
	}

	/**
	 * A dialog is created only when none exists, so repeated calls never stack dialogs, and
	 * nothing is shown once the activity is finishing.
	 */
	private void showProgressDialog() {
		if (!isFinishing()) {
			if (pDialog == null) {
				pDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
				pDialog.setMessage("Loading. Please wait...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			}
		}
	}

	/**
	 * Clearing pDialog after dismissing lets the next showProgressDialog create a fresh dialog;
	 * the call does nothing while finishing.
	 */
	private void dismissProgressDialog() {
		if (!isFinishing()) {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
				pDialog = null;
			}
		}
	}

	/**
	 * The queue is created on first use with the application context, so it does not keep a
	 * reference to this activity.
	 */
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley
					.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}
	
	public ImageLoader getImageLoader() {
		// Called first so mRequestQueue is non-null before the ImageLoader is built on it.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue,
					new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? "RewardServicesCongratsScreen" : tag);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		// When no request was ever queued there is no queue, so nothing is cancelled.
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// If the screen is paused while a claim is in flight, the dialog goes away here; the later
		// callback's dismiss then finds pDialog null and does nothing.
		dismissProgressDialog();
	}
	
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // The dialog is dismissed here without the isFinishing check, which covers the success
	        // path where finish ran first.
	        if (pDialog != null) {
				pDialog.dismiss();
				pDialog = null;
			}
	        // The tag matches the one submitWinnerDetails uses, so a claim still in flight has its
	        // callbacks dropped before the queue is stopped.
	        cancelPendingRequests("json_obj_req_get_submit_winner_details");
	        if (mRequestQueue != null) {
	        	mRequestQueue.stop();
	        }
	    }
	
	/**
	 * Returns whatever value was last stored in the static gameVersion field.
	 */
	public static String getGameVersion(){
		return gameVersion;
		
	}
}

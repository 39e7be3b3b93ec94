/*
 * Chooses which rewarded-video network to play and keeps static flags for whether the Pokkt and
 * Zapr networks have a video cached. init reads a slot number for each network from shared
 * preferences, then starts each network that AdsConstants enables. The Zapr and Pokkt listeners
 * set up here flip isZaprVidAvailable and isPokketAvilable as ads load, fail, play and close, and
 * they send a new request after each close or error. playPOKKTVideo reloads the same preferences,
 * searches the slots from vidIndex with getVidIndexAvailableToPlay, and shows the network whose
 * slot matched. Every event is also logged to Analytics and TreasureDataManager, tagged with the
 * current location string.
 */
package com.nordedex.adssdk;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktManager;
import com.app.pokktsdk.delegates.AdCampaignDelegate;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.GlobalStorage;
import com.redbricklane.zapr.videosdk.ZaprVideoAd;
import com.redbricklane.zapr.videosdk.ZaprVideoAdEventListener;
import com.redbricklane.zapr.videosdk.net.VideoAdResponse;
import com.redbricklane.zaprSdkBase.Zapr;

import android.util.Log;

/**
 * Routes rewarded-video requests across several ad networks. Each SHOW_* value is a slot number,
 * and the first slot from vidIndex on whose network has a video ready gets played.
 */
public class IncentVidHelper {

	static boolean isPOKKTON = true;
	/**
	 * Screen name from the last playPOKKTVideo call. Every listener event is tagged with it, so a
	 * late callback reports the screen of the most recent request.
	 */
	public static String location = "unknown";

	/**
	 * Set when Zapr reports the video finished, and cleared when a video starts or the player
	 * closes; onVideoPlayerClosed grants the reward only while it is true.
	 */
	static boolean isZaprAdFinished = false;
	
	/**
	 * True only between Zapr's onAdReady and the next player close or setup; after a close, a new
	 * video is ready only once onAdReady fires again.
	 */
	static boolean isZaprVidAvailable = false;
	 static private PokktConfig pokktConfig = new PokktConfig();
	 
	 /**
	  * Slot numbers: a network is checked when the search position equals its value. SHOW_INMOBI
	  * has no branch in isGivenVideoAvailable, so its slot (0 by default) reports no video.
	  */
	 public static int SHOW_POKKT = 2; 
	 public static int SHOW_79=1; 
	 public static int SHOW_VMAX=3; 
	 public static int SHOW_INMOBI=0; 
	 public static int SHOW_ZAPR=4; 
	 public static int SHOW_UNITYADS=5; 
	 
	 
	 /**
	  * Number of slots searched. Positions are taken modulo this, so a slot value at or above it
	  * is never reached; if it is 0 or negative the search loop does not run and no video is
	  * found.
	  */
	 public static int MAX_VIDINDEX=6; 
	 /**
	  * Slot where the next search starts; playPOKKTVideo sets it to the slot it just played.
	  */
	 public static int vidIndex = 2; 
	 /**
	  * Set by Pokkt's onAdCachingCompleted, and cleared on init, on caching failure and on close.
	  */
	 public static boolean isPokketAvilable = false;
	
	 
	/**
	 * Each preference key is read in its own try block, so a missing key or a non-Integer value
	 * leaves only that field at its default; the ClassCastException from the cast is swallowed.
	 */
	public static void init(GameActivity act)
	 {
			try {
				Object index_79 = GlobalStorage.getInstance().getValueSharedPref("vm_index_79_v33");
				if(index_79!=null)
					SHOW_79= (Integer) index_79;
			} catch (Exception e) {
			}

			try {
				Object index_inmobi = GlobalStorage.getInstance().getValueSharedPref("vm_index_inmobi_v33");
				if(index_inmobi!=null)
					SHOW_INMOBI= (Integer) index_inmobi;
			} catch (Exception e) {
			}
			try {
				Object index_zapr = GlobalStorage.getInstance().getValueSharedPref("vm_index_zapr_v33");
				if(index_zapr!=null)
					SHOW_ZAPR= (Integer) index_zapr;
			} catch (Exception e) {
			}
			try {
				Object index_pokkt = GlobalStorage.getInstance().getValueSharedPref("vm_index_pokkt_v33");
				if(index_pokkt!=null)
					SHOW_POKKT= (Integer) index_pokkt;
			} catch (Exception e) {
			}
			try {
				Object index_vmax = GlobalStorage.getInstance().getValueSharedPref("vm_index_vmax_v33");
				if(index_vmax!=null)
					SHOW_VMAX= (Integer) index_vmax;
			} catch (Exception e) {
			}

			try {
				Object index_unity = GlobalStorage.getInstance().getValueSharedPref("vm_index_unityads_v33");
				if(index_unity!=null)
					SHOW_UNITYADS= (Integer) index_unity;
			} catch (Exception e) {
			}

			try {
				Object index_max = GlobalStorage.getInstance().getValueSharedPref("vm_index_max_v33");
				if(index_max!=null)
					MAX_VIDINDEX= (Integer) index_max;
			} catch (Exception e) {
			}
			try {
				Object index_start = GlobalStorage.getInstance().getValueSharedPref("vm_index_start_v33");
				if(index_start!=null)
					vidIndex= (Integer) index_start;
			} catch (Exception e) {
			}

			// At launch the search starts from slot 0 whatever start value was just loaded;
			// playPOKKTVideo reloads that stored value before each search.
			vidIndex=0;


		 // Networks start only when the master incent switch is on. Each network also has its own
		 // switch, and the same switches gate selection in isGivenVideoAvailable and
		 // playPOKKTVideo.
		 if(AdsConstants.IS_INCENT_ON())
		 {
			 Log.d("NSDK","===== VIDEO init call");

			 if(AdsConstants.IS_VMAX_VID_ON())
				 GameActivity.getInstance().vmax.initVideoAds(GameActivity.getInstance());          
			 
			 if(AdsConstants.IS_INCENTPOKKT_ON())
			 setUpPokkt();
			
			 if(AdsConstants.IS_INCENT79_ON())
				 SeventyNineAdHelper.init(GameActivity.getInstance());
			 
			 if(AdsConstants.IS_ZAPRVID_ON())
			 setupZaprVid();          
			 
			 if(AdsConstants.IS_UNITYADS_ON())
			 UnityAdsHelper.init(act);   
		 }
	 }

	/**
	 * Starts the Zapr SDK, creates the one shared ZaprVideoAd, attaches its listener and sends the
	 * first load request. The listener keeps requests going: an error retries after 30 seconds,
	 * and every player close sends a new loadAd.
	 */
	private static void setupZaprVid() {
		
			Zapr.setRequestForPermissionsEnabled(false);
			Zapr.start(GameActivity.getInstance()
					.getApplicationContext());
			com.redbricklane.zapr.basesdk.Log.setLogLevel(com.redbricklane.zapr.basesdk.Log.LOG_LEVEL.verbose); 
					mZaprVideoAd = new ZaprVideoAd(GameActivity.getInstance());
							mZaprVideoAd.setRequestForPermissionsEnabled(false);
									 mZaprVideoAd.enableVideoAdCloseButton(true);
									 
									 mZaprVideoAd.setZaprVideoAdEventListener(new ZaprVideoAdEventListener()
							{
									 public void onVideoAdError(int errorCode, String errorMessage)
									{
										 MYLOG("===== ZAPR: onVideoAdError "+errorCode +" errorMessage "+errorMessage);
										 Analytics.logEventWithData("VID_Zapper_Error_Nofill", "location", location);
										 // Retries the load 30000 ms later on the game's handler;
										 // isZaprVidAvailable stays false until onAdReady.
										 GameActivity.getHandler().postDelayed(new Runnable() {
											 public void run() {
												 mZaprVideoAd.loadAd();
											 }
										 }, 30000);
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "error",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

									}
									@Override
									public void onAdReady(VideoAdResponse videoAdResponse, String vastXml) {
										 MYLOG("===== ZAPR: onAdReady vastXml "+vastXml);
										 Analytics.logEventWithData("VID_Zapper_Caching_Ready", "location", location);
										 
										 isZaprVidAvailable = true;
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "cached",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
								 	}

									public void onVideoAdStarted() {
										 MYLOG("===== ZAPR: onVideoAdStarted");
										 Analytics.logEventWithData("VID_Zapper_Play_Start", "location", location);
										 
										 // Cleared at start, so only a finish reported during this
										 // video can earn the reward.
										 isZaprAdFinished = false;
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "start",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

										}

									public void onVideoAdClicked() {
										 MYLOG("===== ZAPR: onVideoAdClicked");
										 Analytics.logEventWithData("VID_Zapper_Play_Click", "location", location);
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "click",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

										}

									public void onVideoAdFinished() {
										 MYLOG("===== ZAPR: onVideoAdFinished");
										 isZaprAdFinished = true;
										 Analytics.logEventWithData("VID_Zapper_Play_Complete", "location", location);
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "close",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

										}

									public void onVideoPlayerClosed() {
										 MYLOG("===== ZAPR: onVideoPlayerClosed");
										
										 // A reward needs both a finished video and the game's
										 // reward switch; closing early skips
										 // setAfterVideoComplete.
										 if(isZaprAdFinished && GameActivity.isVideoGratifyOn)
										 {
											 updateVidIndex();
											 GameActivity.getInstance().vmax.setAfterVideoComplete();
											 Analytics.logEventWithData("VID_Zapper_Player_Rewarded", "location", location);
										
											 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "rewarded",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

										 }
										 
										 if(isZaprAdFinished)
										 {
											 Analytics.logEventWithData("VID_zapr_close", "location", location);
										 }
										 else
										 {
											 Analytics.logEventWithData("VID_Zapper_User_Closed_Incomplete", "location", location);
										 }
										 
										 // Runs on every close, finished or not, before the next
										 // load request is sent.
										 GameActivity.getInstance().vmax.setButtonAfterDone();
										 mZaprVideoAd.loadAd();
										
										 
										 // Both flags are reset so the video just shown is not
										 // offered again and the next one starts unfinished.
										 isZaprVidAvailable = false;
										 isZaprAdFinished = false;
										 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "requested",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));


										 Analytics.logEventWithData("VID_Zapper_Req_Sent", "location", location);

									}
									});
									 mZaprVideoAd.setAdUnitId("YOUR_ZAPR_AD_UNIT_ID");
									 // Duration bounds of 5 and 300 passed to the SDK for the
									 // requested video.
									 mZaprVideoAd.setMaxDuration(300);
									 mZaprVideoAd.setMinDuration(5);
									 mZaprVideoAd.loadAd();
									 Analytics.logEventWithData("VID_Zapper_Req_Sent", "location", location);

									 isZaprVidAvailable = false;
									 
									 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "requested",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

	}

	
	/**
	 * The single Zapr ad object, created in setupZaprVid; playPOKKTVideo calls showVideoAd on it,
	 * so setupZaprVid must have run first.
	 */
	static ZaprVideoAd mZaprVideoAd;
	
	/**
	 * Logs at error level under the tag IncentVidHelper.
	 */
	public static void MYLOG(String string) {
		Log.e("IncentVidHelper", string);
		
	}

	 /**
	  * Fills pokktConfig, registers the delegate and then calls initPokkt. The first cache request
	  * is sent from onPokktInitialised, so no Pokkt ad is cached until initialisation succeeds.
	  */
	 private static void setUpPokkt()
	{
		 pokktConfig.setApplicationId(AdsConstants.GET_MY_POKKT_APP_ID());
		 pokktConfig.setSecurityKey(AdsConstants.GET_MY_POKKT_SEC_KEY());
		 pokktConfig.setIntegrationType(PokktIntegrationType.INTEGRATION_TYPE_ALL);
		 pokktConfig.setThirdPartyUserId("123456");
		 
		 PokktManager.setDebug(GameActivity.getInstance(), false);
		 PokktManager.setAdDelegate(new AdCampaignDelegate() 
		 {
			 @Override
			public void onAdAvailabilityStatus(final AdConfig adConfig, boolean isAdAvailable) {
				 MYLOG("===== POKKT: onAdAvailabilityStatus");
					// The no-fill event is decided by isPokketAvilable, not by the isAdAvailable
					// argument.
					if (!isPokketAvilable) {
						Analytics.logEventWithData("VID_POKKT_Error_Nofill", "location", location);
					}
					 
			}
			 @Override
			public void onPokktInitialised(boolean isPokktInitialised) 
			{
				 Log.e("CBHERO","===== POKKT: onPokktInitialised");
				 isPokketAvilable = false;
				 
				 // Only a successful init sends a cache request; a failed one leaves
				 // isPokketAvilable false.
				 if(isPokktInitialised == true)
				 {
					 AdConfig info = new AdConfig("screen", true);
					 info.setShouldAllowSkip(true);
					 info.setShouldAllowSkip(false);
					 info.setDefaultSkipTime(10);
					 info.setBackButtonDisabled(true);
					 
					 // The cache request and its analytics event are posted to the game handler
					 // rather than run inside the callback.
					 GameActivity.getHandler().post(new Runnable() 
					 {
	        		    @Override
	        			public void run() 
	        		    {
	        		    	PokktManager.cacheAd(GameActivity.getInstance(), info);
	        		    	Analytics.logEventWithData("VID_POKKT_Req_Sent", "location", location);
	        		    }
	        		});
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "requested",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

				 }
			}

			@Override
			public void onAdCachingCompleted(final AdConfig adConfig, float cacheExpiry) {
				
				MYLOG("===== POKKT: onAdCachingCompleted");
				Analytics.logEventWithData("VID_POKKT_Caching_complete", "location", location);
				isPokketAvilable = true;
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "cached",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

			}

			@Override
			public void onAdCachingFailed(final AdConfig adConfig, String error) {
				MYLOG("===== POKKT: onAdCachingFailed "+error);
				isPokketAvilable = false;
				Analytics.logEventWithData("VID_pokkt_error", "location", location);
				// Retries with the same AdConfig after 30000 ms; the flag stays false until
				// caching completes.
				GameActivity.getHandler().postDelayed(new Runnable() 
				 {
        		    @Override
        			public void run() 
        		    {
        		    	PokktManager.cacheAd(GameActivity.getInstance(), adConfig);
        		    	Analytics.logEventWithData("VID_POKKT_Req_Sent", "location", location);
        		    }
        		}, 30000);
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "error",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

			}
			@Override
			public void onAdClosed(final AdConfig adConfig, boolean isAdComplete) {
				MYLOG("===== POKKT: onAdClosed");
				// Runs on every close. The reward is handled in onAdGratified, and isAdComplete is
				// not read here.
				updateVidIndex();
				isPokketAvilable = false;
				GameActivity.getInstance().vmax.setButtonAfterDone();
				Analytics.logEventWithData("VID_pokkt_close", "location", location);
				
				// The next ad is requested at once, so a video can be cached before the next play
				// request.
				GameActivity.getHandler().post(new Runnable() 
				 {
        		    @Override
        			public void run() 
        		    {
        		    	PokktManager.cacheAd(GameActivity.getInstance(), adConfig);
        		    	Analytics.logEventWithData("VID_POKKT_Req_Sent", "location", location);
        		    }
        		});
				
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "requested",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
			}

			@Override
			public void onAdCompleted(AdConfig adConfig) {
				MYLOG("===== POKKT: onAdCompleted");
				Analytics.logEventWithData("VID_POKKT_Play_Complete", "location", location);
			}

			@Override
			public void onAdDisplayed(AdConfig adConfig) {
				MYLOG("===== POKKT: onAdDisplayed");
				Analytics.logEventWithData("VID_POKKT_Play_Start", "location", location);
				
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "start",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

			}

			@Override
			public void onAdGratified(AdConfig adConfig, float amount) {
				MYLOG("===== POKKT: onAdGratified");
				// Pokkt rewards come from this callback, and only when the game's video reward
				// switch is on; the analytics record is logged either way.
				if(GameActivity.isVideoGratifyOn)
				{
					 GameActivity.getInstance().vmax.setAfterVideoComplete();
					 Analytics.logEventWithData("VID_POKKT_Player_Rewarded", "location", location);
				}
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "complete",location,LevelConstant.GEMS_COLLECTED,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

			}

			@Override
			public void onAdSkipped(AdConfig adConfig) 
			{
				MYLOG("===== POKKT: onAdSkipped");
				GameActivity.getInstance().vmax.setButtonAfterDone();
				Analytics.logEventWithData("VID_POKKT_User_Closed_Incomplete", "location", location);
				TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "skipped",location,0,0);

				
			   }
	});
		
		PokktManager.initPokkt(GameActivity.getInstance(), pokktConfig);
	}

	/**
	 * Logs vidIndex and leaves it unchanged; the search position moves only in playPOKKTVideo.
	 */
	public static void updateVidIndex() {
		
		MYLOG("updateVidIndex="+vidIndex);
		  
	}
	
	// Returns the first network index from vidIndex on, wrapping round, that has a video ready,
	// or -1 if none.
	private static int getVidIndexAvailableToPlay() 
	{
		int myVidIndex = -1;
		 
		int curIndex = vidIndex;
		// Example: vidIndex 4 with MAX_VIDINDEX 6 checks slots 4, 5, 0, 1, 2, 3 in that order and
		// stops at the first ready one.
		for (int i = 0; i < MAX_VIDINDEX; i++) 
		{
			
			if(isGivenVideoAvailable((curIndex + i) % MAX_VIDINDEX))
			{
				myVidIndex = (curIndex + i) % MAX_VIDINDEX;
				break;
			}
		}
		return myVidIndex;
	}
		
		
	
	/**
	 * Shows a rewarded video for screen scrName when the master switch is on. The slot layout is
	 * reread from preferences on every call, so values stored since init take effect before the
	 * search.
	 */
	public static void playPOKKTVideo(String scrName) 
	{
		if(AdsConstants.IS_INCENT_ON())
		 {
			 
			 location = scrName;
				
				try {
					Object index_79 = GlobalStorage.getInstance().getValueSharedPref("vm_index_79_v33");
					if(index_79!=null)
						SHOW_79= (Integer) index_79;
				} catch (Exception e) {
				}

				try {
					Object index_inmobi = GlobalStorage.getInstance().getValueSharedPref("vm_index_inmobi_v33");
					if(index_inmobi!=null)
						SHOW_INMOBI= (Integer) index_inmobi;
				} catch (Exception e) {
				}
				try {
					Object index_zapr = GlobalStorage.getInstance().getValueSharedPref("vm_index_zapr_v33");
					if(index_zapr!=null)
						SHOW_ZAPR= (Integer) index_zapr;
				} catch (Exception e) {
				}
				try {
					Object index_pokkt = GlobalStorage.getInstance().getValueSharedPref("vm_index_pokkt_v33");
					if(index_pokkt!=null)
						SHOW_POKKT= (Integer) index_pokkt;
				} catch (Exception e) {
				}
				try {
					Object index_vmax = GlobalStorage.getInstance().getValueSharedPref("vm_index_vmax_v33");
					if(index_vmax!=null)
						SHOW_VMAX= (Integer) index_vmax;
				} catch (Exception e) {
				}

				try {
					Object index_unity = GlobalStorage.getInstance().getValueSharedPref("vm_index_unityads_v33");
					if(index_unity!=null)
						SHOW_UNITYADS= (Integer) index_unity;
				} catch (Exception e) {
				}

				try {
					Object index_max = GlobalStorage.getInstance().getValueSharedPref("vm_index_max_v33");
					if(index_max!=null)
						MAX_VIDINDEX= (Integer) index_max;
				} catch (Exception e) {
				}
				
				try {
					Object index_start = GlobalStorage.getInstance().getValueSharedPref("vm_index_start_v33");
					// A stored start value replaces the slot saved from the last play, so the
					// search begins there whenever one exists.
					if(index_start!=null)
						vidIndex= (Integer) index_start;
				} catch (Exception e) {
				}
				
				Log.e("CBHERO","===== vidIndex "+vidIndex+" SHOW_79 "+SHOW_79+" SHOW_INMOBI "+SHOW_INMOBI+" SHOW_ZAPR "+SHOW_ZAPR+" SHOW_POKKT "+SHOW_POKKT+" SHOW_VMAX "+SHOW_VMAX+" SHOW_UNITYADS "+SHOW_UNITYADS);
			 
			 location = scrName;
			 int myVidIndex = getVidIndexAvailableToPlay();
			 
			 System.out.println("===== playIncentVideo "+myVidIndex);
			 
			 // -1 means no enabled network is ready for any slot; nothing is shown and no play
			 // event is logged.
			 if(myVidIndex != -1)
			 {
				 // Saved as the search start for later calls. The next call starts here only when
				 // no stored start value exists, and then it tries the same network first.
				 vidIndex = myVidIndex;
				 
				 
				 String locS = "_"+scrName;
				 
				 // These branches follow the same order and switches as isGivenVideoAvailable, so
				 // the branch taken is the network that reported ready for this slot.
				 if(vidIndex == SHOW_POKKT && AdsConstants.IS_INCENTPOKKT_ON())
				 {
					 Log.e("CBHERO","===== POKKT: SHOW_POKKT");
					 AdConfig info = new AdConfig("screen", true);
					 info.setShouldAllowSkip(true);
					 info.setDefaultSkipTime(10);
					 info.setBackButtonDisabled(true);
					 PokktManager.showAd(GameActivity.getInstance(), info);
					 Analytics.logEventWithData("VID_PLAY_POKKT", "location", location);
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "pokkt", "none", "play",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
				 }
				 else if(vidIndex == SHOW_VMAX && AdsConstants.IS_VMAX_VID_ON())
				 {
					 Log.e("CBHERO","===== POKKT: SHOW_VMAX");
					 GameActivity.getInstance().vmax.showVideoAd();
					 Analytics.logEventWithData("VID_PLAY_VMAX", "location", location);
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "vmax", "none", "play",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
				 }
				 else if(vidIndex == SHOW_79 && AdsConstants.IS_INCENT79_ON())
				 {
					 Log.e("CBHERO","===== POKKT: SHOW_79");
					 SeventyNineAdHelper.showAd("video");
					 Analytics.logEventWithData("VID_PLAY_79", "location", location);
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "79", "none", "play",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));

				 }
				
				 else if(vidIndex == SHOW_ZAPR && AdsConstants.IS_ZAPRVID_ON())
				 {
					 Log.e("CBHERO","===== POKKT: SHOW_ZAPR");
					 // Zapr's showVideoAd is posted to the UI thread; the analytics events below
					 // are logged at once, before the ad shows.
					 GameActivity.getInstance().runOnUiThread(new Runnable() {
               			
               			public void run() {
               				mZaprVideoAd.showVideoAd();
               			}
               	});	
					
					 Analytics.logEventWithData("VID_PLAY_ZAPR", "location", location);
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "zapr", "none", "play",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
				 }
				 else if(vidIndex == SHOW_UNITYADS && AdsConstants.IS_UNITYADS_ON())
				 {
					 System.out.println("===== SHOW_UNITYADS "+vidIndex);
					 UnityAdsHelper.showVideo();
					 Analytics.logEventWithData("VID_PLAY_UNITYADS", "location", location);
					 TreasureDataManager.getInstance().eventAtIncentVideo("video", "unityads", "none", "play",location,0,Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
				 }
		 }
	 }
	}
	
	
	/**
	 * The parameter hides the field vidIndex. The checks run in a fixed order, so if two networks
	 * share one slot number, the first enabled one answers; a slot with no enabled network returns
	 * false.
	 */
	public static boolean isGivenVideoAvailable(int vidIndex) 
	{
		if (vidIndex == SHOW_POKKT && AdsConstants.IS_INCENTPOKKT_ON())
		{
			return isPokketAvilable;
		} 
		else if (vidIndex == SHOW_VMAX && AdsConstants.IS_VMAX_VID_ON()) {
			 return  GameActivity.getInstance().vmax.checkShowVideoCondi();
		} 
		else if (vidIndex == SHOW_79 && AdsConstants.IS_INCENT79_ON()) {
			return SeventyNineAdHelper.isAdReady("video");
		} 
		else if (vidIndex == SHOW_ZAPR && AdsConstants.IS_ZAPRVID_ON()) {

			return isZaprVidAvailable;
		}
		else if (vidIndex == SHOW_UNITYADS && AdsConstants.IS_UNITYADS_ON()) {

			return UnityAdsHelper.isReady();
		}
		return false;
	}
	public static boolean isVideoAvailable() 
	{
		// Ignores slot numbers and each network's own switch: the master switch and any network's
		// readiness decide, and the || stops at the first network that is ready.
		return AdsConstants.IS_INCENT_ON() && (isPokketAvilable || (GameActivity.getInstance().vmax.checkShowVideoCondi()) ||  isZaprVidAvailable || SeventyNineAdHelper.isAdReady("video")  || UnityAdsHelper.isReady());
	}
}

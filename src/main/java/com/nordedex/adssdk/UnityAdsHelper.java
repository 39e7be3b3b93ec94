/*
 * Wraps the Unity Ads SDK behind static calls around one shared instance. init creates that
 * instance and stores the activity, and when AdsConstants.IS_UNITYADS_ON() is true it initializes
 * the SDK with the listener. The listener sets the static isAdLoaded flag when an ad becomes
 * ready, clears it on finish or error, and logs a cached event with the current GameActivity
 * location. isReady reports that flag, and showVideo posts the show call to the UI thread using
 * the activity that init stored, so init must run first.
 */
package com.nordedex.adssdk;

import android.app.Activity;

import com.nordedex.util.GameActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import in.co.cc.nsdk.NAZARASDK;

import java.util.HashMap;

public class UnityAdsHelper 
{	
	public static UnityAdsHelper sInstance;
	private Activity activity;
	/**
	 * Passed as the game ID argument of UnityAds.initialize in init.
	 */
	private String incentivizedPlacementId = "YOUR_UNITY_GAME_ID";
	/**
	 * Static, so every instance shares it; the listener writes it and isReady reads it.
	 */
	public static boolean  isAdLoaded = false;
	private String TAG=AdMobAdHelper.class.getSimpleName();
	
	public static void init(Activity iActivity)
	{
		sInstance = new UnityAdsHelper();
		sInstance.activity = iActivity;		
		// With Unity Ads switched off the SDK is never initialized, but sInstance and its activity
		// are still set.
		if(AdsConstants.IS_UNITYADS_ON())
		{
			System.out.println("===== IS_UNITYADS_ON onnnnnnnnnn" );
			UnityAds.initialize (sInstance.activity, sInstance.incentivizedPlacementId, sInstance.iUnityAdsListener);
			UnityAds.setListener(sInstance.iUnityAdsListener);
			UnityAds.setDebugMode(true);
		}
		System.out.println("===== IS_UNITYADS_ON END" );
	}	
	
	  IUnityAdsListener iUnityAdsListener = new IUnityAdsListener() {
		
		@Override
		public void onUnityAdsReady(String placementId) {
			MyLog("Unity onUnityAdsReady");
			// Any placement ID marks an ad as available; the ID itself is not checked.
			sInstance.isAdLoaded = true;	
			HashMap<String, String> eventInfo = new HashMap<String, String>();
			eventInfo.put("location", GameActivity.location);
			NAZARASDK.Analytics.TDLogEvent("VID_UnityAds_cached",eventInfo);
		}
		
		@Override
		public void onUnityAdsStart(String placementId) {
			MyLog("Unity onUnityAdsStart");
		}
		
		@Override
		public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
		{
			// Cleared whatever the finish state, so another onUnityAdsReady is needed before
			// isReady returns true again.
			sInstance.isAdLoaded = false;
			MyLog("finishState "+ finishState);
			
	         if (finishState == UnityAds.FinishState.SKIPPED )
	         {
	         } 
	         MyLog("Unity onUnityAdsFinish");
		}
		
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			sInstance.isAdLoaded = false;
			MyLog("Unity onUnityAdsError " +error.toString()+ " " +message);			
		}
	};
	 
	
	private static void MyLog(String msg)
	{
		 System.out.println(msg + " = " +"isVideoGratifyOn " + GameActivity.isVideoGratifyOn);
	}
	
	public static void onDestroy()
	{		
	}
	
	public static void onPause()
	{
	}	
	
	public static void cache()
	{
	}
		
	public static void showVideo(){
		if(AdsConstants.IS_UNITYADS_ON())
		{
			MyLog("UnityAdsHelper showVideo");
			// The show call runs on the UI thread of GameActivity's instance but passes the
			// activity stored by init.
			GameActivity.getInstance().runOnUiThread(new Runnable() {
				public void run() {			
					MyLog("UnityAdsHelper showVideo 1111");
		              UnityAds.show(sInstance.activity);
				}
			});
		}
	}	
	
	public static boolean isReady(){
		// Returns false while Unity Ads is off, whatever the flag holds.
		if(!AdsConstants.IS_UNITYADS_ON())
			return false;
		return sInstance.isAdLoaded;
	}
}

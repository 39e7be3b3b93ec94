/*
 * Base activity that sets up the ad side of the app on top of AppOnBillingActivity. onCreate
 * publishes the instance statically and creates the Handler used for dialog work. It also sets up
 * Flurry, GlobalStorage and rewarded video, then applies any stored alarm preference. The other
 * lifecycle callbacks keep analytics and the RewardedVideoAd singleton in step with the activity's
 * visibility.
 */
package com.nordedex.adssdk;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.nordedex.adssdk.videoads.RewardedVideoAd;
import com.nordedex.billing.AppOnBillingActivity;
import com.nordedex.util.GlobalStorage;

/**
 * The Class AppOnAdActivity.
 * 
 **/

public abstract class AppOnAdActivity extends AppOnBillingActivity {

    /** The ads handler. */
    private Handler adsHandler;
    
    public static final String ALARM="ALARMON";
    /** The ads activity. */
    public static AppOnAdActivity adsActivity;
    
    private Dialog waitDialog;
    
    /**
     * Returns the instance most recently stored by onCreate, or null if no instance has been
     * created yet.
     */
    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }

    /**
     * Posts the dismissal to the handler made in onCreate, so it runs on the main thread; it does
     * nothing before onCreate has run.
     */
    public void dissmissAdsDialogue() {
        if (adsHandler != null) {
            adsHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                }
            });
        }
    }

    public Handler getAdsHandler() {
        return adsHandler;

    }

    @Override
    public String getPackageName() {
        // Falls back to null when the application context lookup throws.
        String packageName = null;
        try {
            packageName = getApplicationContext().getPackageName();
        } catch (Exception e) {

        }
        return packageName;
    };

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, so null counts as
        // offline.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public boolean isPackageExists(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            // Called only to probe for the package; a NameNotFoundException means it is not
            // installed.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the init calls below, because GlobalStorage.init reads it back through
        // getAdsActivity.
        adsActivity = AppOnAdActivity.this;
        // Created inside onCreate, so the Handler is bound to the main thread.
        adsHandler = new Handler();

        Analytics.getInstance().initFlurry(this);

        GlobalStorage.getInstance().init(getAdsActivity(), true);

        RewardedVideoAd.getInstance().init(this);
        
        // A stored value of "true" or "false" (any case) overrides AdsConstants.DEFAULT_ALERT_ON;
        // a missing or other value keeps the current setting.
        if(GlobalStorage.getInstance().getValue(ALARM)!=null)	
        {if(GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("false"))
        { AdsConstants.DEFAULT_ALERT_ON = false;}
        else if(GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("true"))
        { AdsConstants.DEFAULT_ALERT_ON = true; }
        }
   	  
   	   // The alarm is reset only when alerts end up enabled after the override above.
   	   if(AdsConstants.DEFAULT_ALERT_ON){
   	   System.out.println("check reset alarmmmmmmmmmmmm");
   	   RemindersAlerts.resetAlarm(true, this, "1st");
   	   }
   	  System.out.println("check reset alarmmmmmmmmmmmm 1111111111");
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        RewardedVideoAd.getInstance().pause();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (waitDialog != null && waitDialog.isShowing()) {
            dissmissAdsDialogue();
        }
    
        // The RewardedVideoAd singleton is paused and resumed in step with this activity's onPause
        // and onResume.
        RewardedVideoAd.getInstance().resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics start here and end in onStop, matching the activity's visible lifetime.
        Analytics.getInstance().initAnalytics(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().endAnalytics(this);
    }

}

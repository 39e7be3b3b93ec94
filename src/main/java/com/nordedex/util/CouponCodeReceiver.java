package com.nordedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

/**
 * BroadcastReceiver to receive the referrer string after app installation
 */
public class CouponCodeReceiver extends BroadcastReceiver {
    private SharedPreferences sharedPreferencesInstallReferrer;

    /**
     * Forwarded first so analytics gets every install broadcast, even one without a referrer.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Passing the intent received here to the GA's CampaignTrackingReceiver
        new CampaignTrackingReceiver().onReceive(context, intent);

        // Get referrer string from the intent bundle
        String referrerString = null;
        if (intent.getStringExtra("referrer") != null) {
            referrerString = intent.getStringExtra("referrer").trim();
        }
        System.out.println("===== onReceive referrerString " + referrerString);
        // Nothing to store without a referrer string
        if (referrerString == null) return;

        // Storing referrer string as shared preference
        sharedPreferencesInstallReferrer = context.getSharedPreferences("referrer", 0);
        // commit writes synchronously before onReceive returns. The value is stored twice: in the
        // "referrer" preferences file and through GlobalStorage under "referrer".
        SharedPreferences.Editor editor = sharedPreferencesInstallReferrer.edit();
        editor.putString("referrerString", referrerString);
        editor.commit();
        GlobalStorage.getInstance().addValueSharedPref("referrer", referrerString);
		
    }
}

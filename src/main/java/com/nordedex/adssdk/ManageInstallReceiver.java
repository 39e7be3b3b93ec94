/*
 * Receives the install-referrer broadcast and passes it to the analytics campaign receiver. It
 * stores this app's referrer string in a private preferences file and relays the same intent to
 * the app's other matching receivers. saveCSIReferrer writes the value, and retrieveCSIReferrer
 * reads every stored entry into the static hashmap. checkAppSubscription fills that map lazily
 * when it is null or empty, then searches it for a fixed value.
 */
package com.nordedex.adssdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class will fetch all run time referrer from Store URL.
 */

public class ManageInstallReceiver extends BroadcastReceiver {
	/**
	 * This map will contain all referrer parameter as key and value.
	 */
	public static HashMap hashmap;

	@Override
	public void onReceive(Context c, Intent intent) {
		// Failures in the analytics receiver are printed and ignored, so the referrer handling
		// below still runs.
		try {
			new CampaignTrackingReceiver().onReceive(c, intent);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		Log.e("CBHERO", "===== RocQ install track done.");

    	try{
	    	// make our intent a broadcast so the app's other receivers can be found
			intent.setComponent(null);

    	    PackageManager packageManager = c.getPackageManager();
    	    // Lists every receiver in any package that matches the intent. The filter below keeps
    	    // only enabled, exported receivers of this package.
    	    List<ResolveInfo> installReceivers = packageManager.queryBroadcastReceivers(intent, 0);
    	    for (ResolveInfo resolveInfo : installReceivers) {
    	        ActivityInfo activityInfo = resolveInfo.activityInfo; 
    	         if(activityInfo.enabled && activityInfo.exported && activityInfo.packageName.equals(c.getPackageName())) {
    	        	 String receiverName = activityInfo.name;  
    	        	 System.out.println("===== activityinfo "+activityInfo.name+" class name "+this.getClass().getName());
    	        	 if (activityInfo.name.equals(this.getClass().getName())) {
    	    	            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
    	    	                String referrer = intent.getStringExtra("referrer");
    	    	                if (referrer == null || referrer.length() == 0) {
    	    	                    // Returning here ends onReceive entirely, so receivers later
    	    	                    // in the list are not forwarded the intent.
    	    	                    return;
    	    	                }
    	    	                String referrerString = null;
    	    	                try {
    	    	                    // The referrer arrives URL-encoded, so "a%3Db" is stored as
    	    	                    // "a=b".
    	    	                    referrerString = URLDecoder.decode(referrer, "UTF-8");
    						
								}
								catch (UnsupportedEncodingException e) {
    	    	                    return;
    	    	                }
    	    	                saveCSIReferrer(c, referrerString);
    	    	            }
    	    	        }
    	        	 else {
    	        	    	// forward the broadcast to the other receiver
    	        	    	BroadcastReceiver receiver;
							try {
								// Requires a public no-argument constructor. Any Throwable from
								// creation or onReceive is dropped, so one failing receiver does
								// not stop the rest.
								receiver = (BroadcastReceiver) Class.forName(receiverName).newInstance();
							
    	        	        intent.setClassName(c, receiverName);
    	        	        receiver.onReceive(c, intent);
	        				} catch (Throwable t) {

	        				}
    	        	    }	    	        	
    	         }
    	    }
    	}catch (Exception e) {
    		
		}
	}
	

	/**
	 * This method will fetch referrer map.
	 */
	public static Map retrieveCSIReferrer(Context context) {
		try {

			// The static map is replaced on each call, so it reflects only the latest read. With a
			// null context it stays empty and is returned empty.
			hashmap = new HashMap();
			if (context != null) {

				SharedPreferences preferences = context.getSharedPreferences("appon_insall_" + context.getPackageName(), 0);
				Map<String, ?> map = preferences.getAll();
				Set s = map.keySet();
				Iterator it = s.iterator();

				while (it.hasNext()) {
					String key = (String) it.next();
					String s1 = preferences.getString(key, null);
					// Entries read as null are skipped. An exception returns null, while hashmap
					// keeps the entries put before it.
					if (s1 != null) {
						hashmap.put(key, s1);
					}
				}

			}
			return hashmap;
		} catch (Exception r) {
			return null;
		}

	}

	/**
	 * This method will save referrer data in SharedPreference.
	 */
	public static void saveCSIReferrer(Context context, String referrer) {
		if (context != null) {
			try {
				SharedPreferences preferences = context.getSharedPreferences(
						"appon_insall_" + context.getPackageName(), 0);
				SharedPreferences.Editor editor = preferences.edit();
				// Overwrites any earlier referrer, and commit writes synchronously before
				// returning.
				editor.putString("referrer", referrer);
				editor.commit();
			} catch (Exception e) {
			}
		}
	}

	public static boolean checkAppSubscription(Context c ) {

		boolean isSubscribed = false;
		

		// Reloads from preferences whenever the map is null or empty, so a device with no stored
		// referrer rereads the file on each call.
		if (hashmap == null || (hashmap != null && hashmap.size() == 0)) {
			retrieveCSIReferrer(c);
		}

		if (hashmap != null && hashmap.size() > 0) {
			// Only a whole stored value matches. A referrer decoded to exactly "kidsworldgoogle"
			// gives true, while "utm_source=kidsworldgoogle" gives false.
			if ( hashmap.containsValue("kidsworldgoogle")) {
				isSubscribed = true;
			}
		}

		return isSubscribed;
	}
}

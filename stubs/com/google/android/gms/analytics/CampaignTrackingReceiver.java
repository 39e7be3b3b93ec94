/*
 * Stand-in for Google Analytics' CampaignTrackingReceiver: no analytics service is reached, so
 * the install referrer handed to it goes nowhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}

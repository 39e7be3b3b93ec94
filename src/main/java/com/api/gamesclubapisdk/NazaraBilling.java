package com.api.gamesclubapisdk;

import android.content.Context;

import com.api.gamesclubapisdk.module.SmsBilling;
import com.api.gamesclubapisdk.module.WapBilling;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.utils.PreferenceUtils;

/**
 * Carrier billing. On an operator with an APPPAY line (the telco line NAZARASDK.init stored) the
 * price is charged by SMS to that operator's shortcode; on any other network through the WAP
 * payment page. Either way the result comes back through the listener.
 */
public class NazaraBilling {

	/** Turns on the billing modules' debug log. */
	public static boolean toShowLog = false;

	public static void makeInAppPayment(Context context, String sourceEvent, String cmsId, String contentId, int price,
			OnInAppPurchaseEvent listener) {
		String deviceId = PreferenceUtils.getParams(context).get(NordedexConstants.App.DEVIE_ID);
		Relay relay = new Relay(listener);
		if (SPManager.getInstance(context).getMCCMNC() != null) {
			new SmsBilling(context, relay, price, deviceId, "APPPAY");
		} else {
			new WapBilling(context, contentId, sourceEvent, deviceId, cmsId, price, relay);
		}
	}

	/** Hands either billing module's result on to the game's listener. */
	private static class Relay implements SmsBilling.CallSMSBilling, WapBilling.CallWapBilling {
		private final OnInAppPurchaseEvent mListener;

		Relay(OnInAppPurchaseEvent listener) {
			mListener = listener;
		}

		@Override
		public void onBillingCompleted(String message, String amount) {
			mListener.onPurchaseTaskCompleted(message, amount);
		}

		@Override
		public void onBillingFailed(String message) {
			mListener.onErrorReceived(message);
		}
	}
}

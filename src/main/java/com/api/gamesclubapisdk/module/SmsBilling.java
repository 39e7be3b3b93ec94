/*
 * Charges a purchase by text message and reports the outcome through the static CallSMSBilling
 * listener. The five-argument constructor stores the request and fills telcoStringList according
 * to the caller's keyword. If airplane mode is off and a SIM is known to be present, it looks up
 * the device's network code in that list to choose the shortcode and keyword, then calls sendSMS.
 * sendSMS registers two short-lived receivers for the sent and delivered reports and sends the
 * text. The class is itself a BroadcastReceiver whose onReceive turns a reply SMS starting with
 * NPLAYOK or NOK into a completed or failed callback; because mListner is static, any instance's
 * onReceive reports to the listener most recently set by the billing constructor.
 */
package com.api.gamesclubapisdk.module;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.api.gamesclubapisdk.NazaraBilling;

import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.utils.NLog;

import java.util.ArrayList;

public class SmsBilling extends BroadcastReceiver {

	/**
	 * Extras key under which an incoming SMS broadcast carries its raw PDUs; onReceive reads it.
	 */
	public final String SMS_EXTRA_NAME = "pdus";
	private BroadcastReceiver deliveredReceiver;
	private BroadcastReceiver sentReceiver;
	/**
	 * Each entry is pipe-separated as MCC-MNC, country, operator, shortcode, keyword;
	 * getNetworkOperator splits on the pipe and reads fields 0 to 4.
	 */
	private ArrayList<String> telcoStringList;
	/**
	 * Static, so every instance, including ones built with the no-argument constructor, shares
	 * whichever listener was set last.
	 */
	static CallSMSBilling mListner;
	private Context mContext;
	private String operator;
	private int amtToDeduct;
	private String strAppId;
	private String smskeyword;
	private String keyword;
	private String shortcode;
	private String country_code;
	boolean flag;

	/**
	 * Sets the same defaults as the billing constructor but no context or listener, so such an
	 * instance can only use onReceive, which reaches the static listener.
	 */
	public SmsBilling() {
		keyword = "APPPAY";
		shortcode = "56363";
		smskeyword = "";
		deliveredReceiver = null;
		sentReceiver = null;
		telcoStringList = new ArrayList<String>();
		flag = false;
	}

	public interface CallSMSBilling {
		void onBillingCompleted(String message, String price);

		void onBillingFailed(String mesage);
	}

	// ########################################################################
	// SMS constructor to start the SMS billing
	// ########################################################################

	public SmsBilling(Context context, CallSMSBilling listner, int amount,
			String appID, String smsKeyword) {
		// Fallback shortcode and keyword; they stay in force when no list entry matches the
		// device's network.
		keyword = "APPPAY";
		shortcode = "56363";
		smskeyword = "";
		deliveredReceiver = null;
		sentReceiver = null;
		telcoStringList = new ArrayList<String>();
		flag = false;
		// Any Throwable in this block is only printed, so a failure here never reaches the
		// listener.
		try {
			mContext = context;
			mListner = listner;
			amtToDeduct = amount;
			strAppId = appID;
			smskeyword = smsKeyword;
			TelephonyManager mTelephonyMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			// APPPAY loads a single entry from SPManager; PURCHASE or INAPP load the built-in
			// table; any other keyword leaves the list empty, so the defaults are sent.
			if (smskeyword.equals("APPPAY")) {
				setAPPPAYTelcoList();
			} else if (smskeyword.equals("PURCHASE")
					| smskeyword.equals("INAPP")) {
				setTelcoList();
			}

			// These three checks only log; the decision to send is made again below.
			if (isAirplaneModeOn(context)) {
				if(NazaraBilling.toShowLog)
				NLog.d("******************** AIR PLANE MODE ON **********************");
			}

			if (mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
				if(NazaraBilling.toShowLog)
				NLog.d("******************** SIM STATE UNKONWN **********************");
			}
			if (mTelephonyMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
				if(NazaraBilling.toShowLog)
				NLog.d("******************** SIM_STATE_ABSENT **********************");
			}

			// Sends only when airplane mode is off and the SIM state is neither unknown nor
			// absent; getNetworkOperator must run first because it overwrites the shortcode and
			// keyword fields that are then passed to sendSMS.
			if (!isAirplaneModeOn(context)
					&& mTelephonyMgr.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
					&& mTelephonyMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
				getNetworkOperator();
				sendSMS(shortcode, keyword);
			} else {
				mListner.onBillingFailed("No Network Found");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The list gets one entry, the string stored by SPManager; getNetworkOperator reads fields 0
	 * to 4 of it, so it needs the same pipe-separated form as the built-in table.
	 */
	private void setAPPPAYTelcoList() {
		telcoStringList.add(SPManager.getInstance(mContext).getMCCMNC()); // APPPAY
	}

	// ########################################################################
	// List of MMC_MCC and their dynamic shortcode and keywords
	// ########################################################################

	private void setTelcoList() {

		// Indian Operators

		telcoStringList.add("404-1|india|vodafone|199|Gamecheck"); // vodafone
		// getNetworkOperator stops at the first row whose first field equals the device code,
		// ignoring case, so only the earliest row for a given code is ever used. Codes carry no
		// leading zeros because the lookup rebuilds the device code from parsed integers.
		telcoStringList.add("404-2|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-3|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-4|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-5|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-6|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-7|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-10|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-11|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-12|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-13|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-14|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-15|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-19|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-20|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-21|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-22|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-24|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-27|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-30|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-31|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-40|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-43|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-44|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-45|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-49|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-52|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-56|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-60|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-70|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-78|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-82|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-84|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-86|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-87|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-88|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("404-89|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("404-90|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-92|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-93|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-94|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-95|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-96|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-97|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-98|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10001|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10002|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10003|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10004|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10005|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10006|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10007|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10008|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10009|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10010|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10011|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10012|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10013|india|airtel|54321|GC"); // airtel
		telcoStringList.add("404-10014|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-51|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-53|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-54|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-55|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-56|india|airtel|54321|GC"); // airtel
		telcoStringList.add("405-66|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-67|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-70|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-750|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-751|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-752|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-753|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-754|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-755|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-756|india|vodafone|199|Gamecheck"); // vodafone
		telcoStringList.add("405-799|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-845|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-846|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-847|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-848|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-849|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-850|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-851|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-852|india|idea|563636|IDEAGC"); // idea
		telcoStringList.add("405-853|india|idea|563636|IDEAGC"); // idea

	}

	// ########################################################################
	// Receives the billing reply SMS
	// ########################################################################
	@Override
	public void onReceive(Context context, Intent intent) {

		try {

			Bundle bundle = intent.getExtras();
			SmsMessage[] msgs = null;
			String smsBody = "";
			String smsNo = "";
			System.out.println("111111111111111111111111111111");
			if (bundle != null) {
				System.out.println("222222222222222222222222222");
				// If the extras have no pdus entry, pdus.length throws and the catch below reports
				// a failure.
				Object[] pdus = (Object[]) bundle.get(SMS_EXTRA_NAME);
				System.out.println("3333333333333333333333333333333");
				// Each pass overwrites smsBody and smsNo, so a reply split over several PDUs is
				// judged only by its last part.
				for (int i = 0; i < pdus.length; i++) {
					System.out.println("444444444444444444444444444444444444");
					msgs = new SmsMessage[pdus.length];
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
					smsBody = msgs[i].getMessageBody().toString();
					smsNo = msgs[i].getOriginatingAddress();
				}

				System.out.println("Address: " + smsNo);
				System.out.println("Body: " + smsBody);

				// Only bodies starting with NPLAYOK or NOK lead anywhere; any other incoming SMS
				// is ignored without a callback.
				if (smsBody != null && smsBody != ""
						&& smsBody.startsWith("NPLAYOK")
						| smsBody.startsWith("NOK")) {
					System.out.println("55555555555555555555555555555555");
					System.out.println("Inside condition ....");
					if (smsBody.startsWith("NPLAYOK")) {
						System.out.println("Billing Sucessfull ....");
						// The price is everything after the first eight characters, the prefix
						// plus one separator: "NPLAYOK 10" gives "10". A body of exactly "NPLAYOK"
						// throws here and ends in the generic failure callback.
						String price = smsBody.substring(8, smsBody.length());
						System.out.println("Billing Sucessfull ....price :: "
								+ price);
						if (mListner != null)
							mListner.onBillingCompleted(
									"Billing Sucessfully done", price);
					} else if (smsBody.startsWith("NOK")) {
						System.out.println("Billing Failed ....");
						String message = "Billing Failed";
						// The reason starts after "NOK" and one separator: "NOK Low balance" gives
						// "Low balance"; a bare "NOK" throws and ends in the generic failure
						// callback.
						String msgArr = smsBody.substring(4, smsBody.length());
						if (msgArr.length() >= 0) {
							message = msgArr;
						}
						if(NazaraBilling.toShowLog)
						NLog.d("message:: " + message);
						if (mListner != null)
							mListner.onBillingFailed(message);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Any exception while parsing the reply becomes a generic failure for the listener.
			if (mListner != null)
				mListner.onBillingFailed("Billing Failed!");
		}
	}

	// ########################################################################
	// To check whether air plane mode is ON or Not
	// ########################################################################

	private static boolean isAirplaneModeOn(Context context) {
		// A missing setting defaults to 0, which is read as airplane mode off.
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	// ########################################################################
	// Start sending the SMS
	// ########################################################################
	public void sendSMS(String shortcode, String keyword) {

		try {
			// The same action strings are used for the PendingIntents and for the IntentFilters
			// below, so the platform's sent and delivered reports reach these two receivers.
			String SENT = "SMS_SENT";
			String DELIVERED = "SMS_DELIVERED";

			System.out.println("Shortcode : " + shortcode);
			System.out.println("Keyword : " + keyword);

			PendingIntent sentPI = PendingIntent.getBroadcast(mContext, 0,
					new Intent(SENT), 0);

			PendingIntent deliveredPI = PendingIntent.getBroadcast(mContext, 0,
					new Intent(DELIVERED), 0);

			// A successful send only logs: the listener hears of success only through the reply
			// SMS handled by onReceive. Each handled code unregisters both receivers; codes not
			// listed leave them registered.
			sentReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context arg0, Intent arg1) {

					System.out.println("Receiver result code 111111:: "
							+ getResultCode());

					switch (getResultCode()) {
					case Activity.RESULT_OK:
						System.out.println("SMS sucessfully sent......11111111");
						unregisterSMSReceivers();
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;
					case SmsManager.RESULT_ERROR_LIMIT_EXCEEDED:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;
					}
				}

			};
			mContext.registerReceiver(sentReceiver, new IntentFilter(SENT));

			// A delivered report of RESULT_OK only logs; RESULT_CANCELED reports a failure.
			deliveredReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context arg0, Intent arg1) {

					System.out.println("Receiver result code 222222:: "
							+ getResultCode());

					switch (getResultCode()) {
					case Activity.RESULT_OK:
						System.out.println("SMS delivered......2222222");
						unregisterSMSReceivers();
						break;
					case Activity.RESULT_CANCELED:
						mListner.onBillingFailed("Billing Failed!");
						unregisterSMSReceivers();
						break;

					}
				}
			};
			mContext.registerReceiver(deliveredReceiver, new IntentFilter(
					DELIVERED));

			String smsToSend = "";

			// APPPAY sends "keyword amount appId", for example "GC 10 A1"; other keywords insert
			// the caller's smskeyword, giving "GC PURCHASE 10 A1". Here keyword is the
			// table-derived one and smskeyword the caller's.
			if (smskeyword.equals("APPPAY")) {
				smsToSend = keyword + " " + amtToDeduct + " " + strAppId;
			} else {
				smsToSend = keyword + " " + smskeyword + " " + amtToDeduct
						+ " " + strAppId;
			}

			System.out.println("SMS sent:: " + smsToSend);
			SmsManager sms = SmsManager.getDefault();
			// A null service-centre address uses the default; sentPI and deliveredPI trigger the
			// two receivers registered above.
			sms.sendTextMessage(shortcode, null, smsToSend, sentPI, deliveredPI);
		} catch (Throwable e) {
			e.printStackTrace();
			// Failures while registering or sending are reported to the listener as a generic
			// failure.
			if (mListner != null)
				mListner.onBillingFailed("Billing Failed!");
		}
	}

	// ########################################################################
	// Get the network operator of the device and get its shortcode and keyword
	// code from keyword list to ditermine the billing number
	// ########################################################################

	private void getNetworkOperator() {
		try {
			String strUserOperator = null;
			TelephonyManager tel = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The network operator is the MCC followed by the MNC as digits, for example "40445".
			String networkOperator = tel.getNetworkOperator();

			if (networkOperator != null) {
				try {
					System.out
							.println("get network details...networkOperator :: "
									+ networkOperator);
					// The first three characters are the MCC and the rest the MNC, both parsed as
					// integers so leading zeros drop: "40401" becomes "404-1". An empty or
					// non-numeric string throws, strUserOperator stays null, no row matches, and
					// the defaults are kept.
					int mcc = Integer.parseInt(networkOperator.substring(0, 3));
					int mnc = Integer.parseInt(networkOperator.substring(3));
					strUserOperator = mcc + "-" + mnc;
				} catch (Exception e) {
					System.out.println("No Network operator found..." + e);
				}
			}

			for (int i = 0; i < telcoStringList.size(); i++) {
				String[] str = telcoStringList.get(i).split("\\|");
				if(NazaraBilling.toShowLog){
				NLog.d("MCC-MNC :: " + str[0]);
				NLog.d("strUserOperator :: " + strUserOperator);
				}
				// The first match overwrites country, operator, shortcode and keyword and ends the
				// scan; with no match all four keep their previous values.
				if (str[0].equalsIgnoreCase(strUserOperator)) {
					country_code = str[1];
					operator = str[2];
					shortcode = str[3];
					keyword = str[4];
					break;
				}

				// Printed only for rows that did not match.
				System.out.println("shortcode:" + str[3] + " | keyword:"
						+ str[4] + " | code:" + str[0] + " | operator:"
						+ str[2]);
			}
			if(NazaraBilling.toShowLog){
			NLog.d("shortcode :: " + shortcode);
			NLog.d("keyword :: " + keyword);
			NLog.d("country_code :: " + country_code);
			NLog.d("operator :: " + operator);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// ########################################################################
	// Unregister the SMS receivers once SMS is received or failed
	// ########################################################################
	private void unregisterSMSReceivers() {
		// Exceptions from unregisterReceiver are printed and swallowed, so the receivers that call
		// this never throw from here.
		try {
			if (sentReceiver != null)
				mContext.unregisterReceiver(sentReceiver);
			if (deliveredReceiver != null)
				mContext.unregisterReceiver(deliveredReceiver);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}

/*
 * Posts reminder notifications from a chain of alarms and schedules the next alarm each time.
 * onReceive asks RewardEngine whether a reward applies, and both outcomes call showAlert.
 * showAlert rereads the sound and on/off settings, posts a random message and calls resetAlarm.
 * The "reminderdata" extra names each stage: "1st" after 24 h 10 min, "2nd" 72 h later, then "3rd"
 * every 5 days. All alarms share one PendingIntent identity, so only one is pending at a time and
 * cancelAlarms can stop it.
 */
package com.nordedex.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.dailyrewards.RewardCallBack;
import com.nordedex.dailyrewards.RewardEngine;
import com.nordedex.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class RemindersAlerts extends BroadcastReceiver {

	/**
	 * Every reminder uses this id, so a new reminder replaces the previous notification instead of
	 * stacking.
	 */
	private static final int MY_NOTIFICATION_ID = 0;
	private static final String EXTRA_DATA_ID = "reminderdata";
	private static long timeHold;
	private static String MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[0];
	public static Random random = new Random();
	public RemindersAlerts() {
		super();
	}

	/**
	 * Settings are stored as strings. "true" or "false" in any case sets the flag, and other
	 * values leave it unchanged. A non-String value throws, which silently skips the remaining
	 * reads.
	 */
	public  void reteriveSoundSettings(){
		try{
		Object o = GlobalStorage.getInstance().getValue("snd1st");
		if(o != null){
			String valnd1stal = (String) GlobalStorage.getInstance().getValue("snd1st");
			if(valnd1stal != null && valnd1stal.equalsIgnoreCase("true")){
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = true;
			}else if(valnd1stal != null && valnd1stal.equalsIgnoreCase("false")){
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = false;
			}
		}
		 o = GlobalStorage.getInstance().getValue("sndxst");
		if(o != null){
		String valndxstal = (String) GlobalStorage.getInstance().getValue("sndxst");
		if(valndxstal != null && valndxstal.equalsIgnoreCase("true")){
			AdsConstants.PLAY_SOUND_ON_XST_ALERT = true;
		}else if(valndxstal != null && valndxstal.equalsIgnoreCase("false")){
			AdsConstants.PLAY_SOUND_ON_XST_ALERT = false;
		}}
		 o = GlobalStorage.getInstance().getValue("ALARMON");
		if(o != null){
			String valAramOn = (String) GlobalStorage.getInstance().getValue("ALARMON");
			if(valAramOn != null && valAramOn.equalsIgnoreCase("true")){
				AppOnAs.showReminders = true;
			}else if(valAramOn != null && valAramOn.equalsIgnoreCase("false")){
				AppOnAs.showReminders = false;
			}
		}
		}catch (Exception e){

		}


	}



	/**
	 * Returns a value in [min, max]: the outer abs keeps the remainder within 0..(max-min), for
	 * example 0..4 for min 0 and max 4. The seed is reset from the clock on each call, so two
	 * calls in the same millisecond give the same number.
	 */
	public static int getRandomNumber(int min, int max) {
	     random.setSeed(System.currentTimeMillis());
	     int rand = min + Math.abs(Math.abs(random.nextInt()) % (max-min + 1));
	     return rand > max ? max : rand;
	 }

	public void  showAlert(Context context, Intent intent,int setIndex1st2nd3rd) {
		try{

			reteriveSoundSettings();

			if (AppOnAs.showReminders==false) {
				return;
			}

				// Picks one message from the whole array, indexes 0 through length-1.
				MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, (AdsConstants.NON_REWARD_BASED_ALERTS_TEXT.length-1))];

			String data = null;
			if(intent.getExtras()!=null){
				data = intent.getExtras().getString(EXTRA_DATA_ID);
			}

		NotificationManager nm = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

		// Tapping the notification opens the app's launcher activity.
		Intent nextintent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		nextintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, nextintent,PendingIntent.FLAG_ONE_SHOT |  PendingIntent.FLAG_UPDATE_CURRENT
		);


			Notification.Builder mBuilder = new Notification.Builder(context);

		mBuilder.setContentText(MESSAGE);
		int icon = R.drawable.ic_notify_status;
		mBuilder.setSmallIcon(icon);
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon));
			mBuilder.setStyle(new Notification.BigTextStyle().bigText(MESSAGE));
			mBuilder.setContentTitle(context.getResources().getText(com.nordedex.admobnsdk.R.string.app_name));
			mBuilder.setAutoCancel(true);
			mBuilder.setContentIntent(mPendingIntent);
			Notification notification = mBuilder.build();

			Log.v("Timer","data :"+data);
			Log.v("Timer","AdsConstants.PLAY_SOUND_ON_1ST_ALERT: "+AdsConstants.PLAY_SOUND_ON_1ST_ALERT);
			Log.v("Timer","AdsConstants.PLAY_SOUND_ON_XST_ALERT: "+AdsConstants.PLAY_SOUND_ON_XST_ALERT);
		// no sound at night
		if(!isNight()) {
			// Sound depends on the stage. "1st" follows PLAY_SOUND_ON_1ST_ALERT, "2nd" and "3rd"
			// follow PLAY_SOUND_ON_XST_ALERT, and with no stage both flags must be true. Example:
			// a "2nd" alert at 14:00 with the XST flag on plays sound, while the same alert at
			// 23:30 is silent.
			if (data != null) {
				if (data.equalsIgnoreCase("3rd")) {
					if (AdsConstants.PLAY_SOUND_ON_XST_ALERT)
						notification.defaults |= Notification.DEFAULT_SOUND;
				} else if (data.equalsIgnoreCase("2nd")) {
					if (AdsConstants.PLAY_SOUND_ON_XST_ALERT)
						notification.defaults |= Notification.DEFAULT_SOUND;
				} else if (data.equalsIgnoreCase("1st")) {
					if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT)
						notification.defaults |= Notification.DEFAULT_SOUND;
				}
			} else {
				if (AdsConstants.PLAY_SOUND_ON_1ST_ALERT && AdsConstants.PLAY_SOUND_ON_XST_ALERT) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
			}
		}


		nm.notify(MY_NOTIFICATION_ID, notification);
			// Schedules the next stage based on this alert's stage, which keeps the chain going.
			resetAlarm(false, context, data);

	}catch (Exception e){

	}}

    // night is from 23:00 until 10:59
    private boolean isNight() {
        boolean bNight = false;
        try {
            // "HH" gives the hour 0–23, so only whole hours are compared. Any exception leaves
            // bNight false, and the time is treated as day.
            SimpleDateFormat sdf = new SimpleDateFormat("HH");
            float time = Float.parseFloat(sdf.format(new Date(System.currentTimeMillis())));
            if(time >= 23.0F || time <= 10.0F) {
                bNight = true;
            } else {
                bNight = false;
            }
        } catch (Exception e) {
        }
        return bNight;
    }


	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Runs before showAlert, which reads its settings from GlobalStorage.
		GlobalStorage.getInstance().init(context, false);
		Log.v("Timer","consider day");
		RewardEngine rewardEngine = new RewardEngine();
		// Both outcomes lead to showAlert, passing either the reward index or -1.
		rewardEngine.checkReward(new RewardCallBack() {
			@Override
			public void showReward(int setIndex1st2nd3rd) {
				showAlert(context, intent,setIndex1st2nd3rd);
			}

			@Override
			public void nothingRetured() {
				showAlert(context, intent,-1);
			}

		},context,false);
	}



																								
	/**
	 * Extras are ignored when PendingIntents are matched. This plain intent with request code 0
	 * therefore matches the alarm of any stage and cancels it.
	 */
	public static void cancelAlarms(Context context) {
		try{
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		Intent intent = new Intent(context, RemindersAlerts.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pendingIntent);
		}catch(Exception e ){
			e.printStackTrace();
		}
	}
	
	public static void resetAlarm(boolean isOnResume,
			final Context context,String data) {
		long time = System.currentTimeMillis();

		// Set before the try block, so it is updated even when scheduling fails.
		Constant.TIME_AT_NOTIFICATION_SENT = new SimpleDateFormat("MMM dd,yyyy HH:mm").format(new Date(time));

		try{

			Log.v("Timer","alert set: ");

		// On resume, only the reference time is stored. Otherwise the gap since the previous call
		// is logged first.
		if (isOnResume) {

			timeHold = System.currentTimeMillis();
		} else {


		Log.v("Timer","Alarm: "+(System.currentTimeMillis()-timeHold+" data: "+data));
		timeHold = System.currentTimeMillis();
	}
	AlarmManager mgr = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
		Intent intent = new Intent(context, RemindersAlerts.class);
		// Resume calls and alerts without a stage restart the chain at "1st". Only an alert that
		// carries a stage moves the chain on.
		if(!isOnResume && data!= null){
			// after the 1st alert the 2nd follows in 72h; after the 2nd or 3rd, the 3rd follows in 5 days
			boolean isFourtyTwoHourTimerSet = false;
			// Any stage other than "2nd" or "3rd", including "1st" or an unknown tag, schedules
			// "2nd".
			if(data != null && data.equals("1st")){
				isFourtyTwoHourTimerSet = false;
			}
			else if(data != null && (data.equals("2nd")||data.equals("3rd"))){
				isFourtyTwoHourTimerSet = true;
			}
			if(isFourtyTwoHourTimerSet == false){
				intent.putExtra(EXTRA_DATA_ID, "2nd");

				// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
				// its extra. set() then replaces any alarm already holding that PendingIntent.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// 72 h is 259,200,000 ms, which fits in int before the cast. RTC_WAKEUP wakes the
				// device at that wall-clock time.
				mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+
						(long) (72*60*60*1000), pendingIntent);
			}
			else if(isFourtyTwoHourTimerSet == true){
				intent.putExtra(EXTRA_DATA_ID,"3rd");
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// Five days is 432,000,000 ms, still below the int maximum of 2,147,483,647.
				mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+
						(long) (24*60*60*1000*5),pendingIntent);
			}
		}
		else {
			// first alert: 24h and 10 minutes from now
			intent.putExtra(EXTRA_DATA_ID, "1st");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 86,400,000 + 600,000 = 87,000,000 ms, computed in long arithmetic.
			mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+
					24L*60L*60L*1000L + 10L*60L*1000L, pendingIntent);
		}
		}catch(Exception e){

		}
	}
}

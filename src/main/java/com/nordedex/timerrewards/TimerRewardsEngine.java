/*
 * Runs countdown rewards, each identified by an index into the parallel REWARD_CURRENCY arrays and
 * measured against network time from GlobalTimer. When a countdown starts, the current network
 * time is stored under a per-reward key in GlobalStorage. Later starts rebuild the elapsed time
 * from that key, schedule a java.util.Timer that calls timerCompleted at the end, and set an
 * AlarmManager alarm for the same moment. The alarm comes back to this class as a broadcast, which
 * posts a notification once the first reward has ever been claimed. Status and start times are
 * static and shared by all instances, while the Timer array belongs to each instance.
 */
package com.nordedex.timerrewards;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class  TimerRewardsEngine extends BroadcastReceiver{

	
	/**
	 * Intent extra key that carries the reward index on an alarm broadcast.
	 */
	private static final String CURENTY_DATA		= "reward_data_index";
	/**
	 * Values kept in CURRENCY_STATUS. They are numbered differently from GlobalTimer's status
	 * constants, so the two must never be compared with each other.
	 */
	private static final int STATUS_LOADING 		= 0;
	private static final int STATUS_ERROR 			= 1;
	private static final int STATUS_AVAIABLE_TO_CLAIM = 2;
	private static final int STATUS_PROGRESS 		= 3;
	private static final String TIMER_DELIM 		= ":";
	
	/**
	 * Reward names. Each one also forms a storage key and replaces "xx" in MESSAGE_TEXT. This
	 * array must stay the same length as REWARD_CURRENCY_TIMER.
	 */
	private static String[] REWARD_CURRENCY 		= {"Daily Reward CountDouwn", "Facebook Friends"};
	/**
	 * Countdown length per reward in milliseconds; both are 86,400,000.
	 */
	private static int[] REWARD_CURRENCY_TIMER 		= {TimerRewardsEngine.MILLIES_IN_DAY, TimerRewardsEngine.MILLIES_IN_DAY};
	private static final int DEFAULT_REWARD_CURRENCY 	= 0;
	private static int[] CURRENCY_STATUS 			= new int[REWARD_CURRENCY_TIMER.length];
	
	/**
	 * Prefix of the per-reward key, for example "REWARD_TIME_SERVER_Facebook Friends". Its value
	 * is the network start time in milliseconds, stored as a decimal string.
	 */
	private static String ENTRY_FOR_STORING_SERVER_TIME	= "REWARD_TIME_SERVER_";
	private static long[] rewardStartTimer 				= new long[REWARD_CURRENCY_TIMER.length];
	/**
	 * Becomes true once the stored "KS_isFirstTimeClaimed" entry exists; it gates notifications.
	 */
	private static boolean isFirstTimeClaimed 		= false;
	private static String MESSAGE_TEXT				= "Your xx are waiting for you!";
	private long serverStoredDate					= -1;
	private static int EXTRA_CHECK_TIME 			= 2000;
	
	private static final int MY_NOTIFICATION_ID = 1000;
	
	
	TimerRewardListener	timerRewardListener;
	Timer[] 			timers = new Timer[REWARD_CURRENCY_TIMER.length];
	
	public static final int MILLIES_IN_SEC 	= 1000;
	public static final int MILLIES_IN_MIN 	= 60 * MILLIES_IN_SEC;
	public static final int MILLIES_IN_HOUR 	= 60 * MILLIES_IN_MIN;
	public static final int MILLIES_IN_DAY 	= 24 * MILLIES_IN_HOUR;
	
	/**
	 * Marks the reward claimable and returns true only when network time is ready, a start time is
	 * stored and strictly more than the reward length has passed. Example: stored 1,000 with
	 * network now 86,401,001 gives 86,400,001, which is over 86,400,000, so the result is true; a
	 * difference of exactly 86,400,000 gives false.
	 */
	private boolean localCheck(int inx){
		
		if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_READY){
			String rewardName = REWARD_CURRENCY[inx];
			if(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME + rewardName) != null){
				serverStoredDate = Long.parseLong((String)GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME + rewardName));
				if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTime() - serverStoredDate > REWARD_CURRENCY_TIMER[inx]){
					CURRENCY_STATUS[inx] = STATUS_AVAIABLE_TO_CLAIM; return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Uses the device's local hour. Hours 23 and 0 through 10 inclusive count as night, so 10:59
	 * is night. Any exception yields false.
	 */
	private boolean	isNight(){
		
		try {
			SimpleDateFormat s = new SimpleDateFormat("HH");
			Date currentTime 		= new Date(System.currentTimeMillis());
			float hour_of_day 		= Float.parseFloat(s.format(currentTime));
	        if(hour_of_day >= 23 || hour_of_day <= 10){
	        	return true;
	        } 
		} catch (Exception e) {}
	return false;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		// The broadcast can arrive when no other method of this class has run, so storage and the
		// claimed flag are loaded here.
		if(!GlobalStorage.getInstance().isInit()) GlobalStorage.getInstance().init(context, false);
		if(GlobalStorage.getInstance().getValue("KS_isFirstTimeClaimed") != null) isFirstTimeClaimed = true;
		
		int curency = -1;
		if(intent.getExtras() != null){
			// Without extras the index stays -1; the array lookup in showAlert then throws, the
			// exception is swallowed and no notification appears.
			curency  = Integer.valueOf(intent.getExtras().getInt(CURENTY_DATA));
		}
		
		if(isFirstTimeClaimed){showAlert(context, curency);}
	}
	
	/**
	 * Tapping the notification opens the app's launch activity. The fixed id 1000 means a newer
	 * alert replaces an older one.
	 */
	private void showAlert(Context context, int curency){
		try {
			String message = MESSAGE_TEXT.replace("xx", REWARD_CURRENCY[curency]);
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(context).setContentText(message)
					.setSmallIcon(R.drawable.ic_notify_status).setStyle(new Notification.BigTextStyle().bigText(message))
					.setContentTitle(context.getResources().getText(com.nordedex.admobnsdk.R.string.app_name)).setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT)).build();
			// no sound at night
			if(!isNight()) notification.defaults |= Notification.DEFAULT_SOUND;
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(MY_NOTIFICATION_ID, notification);
		} catch (Exception e) {}
	}
	
	/**
	 * Request codes equal the reward index, as in resetAlarm. PendingIntent matching ignores
	 * extras, so this extra-less intent still finds each alarm.
	 */
	public static void cancelAlarms(Context c) {

	    try{
	    	Intent alarmIntent = new Intent(c, TimerRewardsEngine.class);
	    	AlarmManager am =(AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
		    for (int reward = 0; reward < REWARD_CURRENCY.length; reward++) {
		    	PendingIntent pi = PendingIntent.getBroadcast(c, reward, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		    	am.cancel(pi);
		    }
	    }catch (Exception e) {
	    	e.printStackTrace();
	    }
	    
	}
	
	/**
	 * timerDelay is an absolute wall-clock time for RTC_WAKEUP, not a delay. Because the request
	 * code is the reward index, each reward keeps one alarm that is replaced on every reset.
	 * Failures are ignored.
	 */
	public static void resetAlarm(Context c, int reward, long timerDelay) {

		try {
			Intent alarm_intent   = new Intent(c, TimerRewardsEngine.class);
			alarm_intent.putExtra(CURENTY_DATA, reward);
			AlarmManager am =(AlarmManager)c.getSystemService(Context.ALARM_SERVICE);
			am.set(AlarmManager.RTC_WAKEUP, timerDelay , PendingIntent.getBroadcast(c, reward, alarm_intent, PendingIntent.FLAG_UPDATE_CURRENT));
		} catch (Exception e) {
		}
	}
	
	public	void setTimerRewardListener(TimerRewardListener listener){ timerRewardListener = listener;}
	public 	boolean isRewardAvaiable(int idx){ return CURRENCY_STATUS[idx]==STATUS_AVAIABLE_TO_CLAIM; }
	
	/**
	 * Asks GlobalTimer to retry if it failed, then returns a status word for claimable, error or
	 * loading rewards. While in progress it polls localCheck and fires timerCompleted only when a
	 * listener is set. It then formats the time remaining.
	 */
	public 	String 	getCurrentTimeText(int rewardType){
	 
		
		
		GlobalTimer.getGlobalTimerInst().tryToRevive();
		
		if(CURRENCY_STATUS[rewardType] == STATUS_AVAIABLE_TO_CLAIM){
			return "Available";
		} else if(CURRENCY_STATUS[rewardType] == STATUS_ERROR){
			return "Check Network.";
		} else if(CURRENCY_STATUS[rewardType] == STATUS_LOADING){
			return "Featching";
		} else if(localCheck(rewardType)){
			if(timerRewardListener != null){
				CURRENCY_STATUS[rewardType] = STATUS_AVAIABLE_TO_CLAIM;
				if(timerRewardListener != null) timerRewardListener.timerCompleted(rewardType);
			}
		}
		
		// Example: start + 86,400,000 - now = 3,723,000 ms, which gives 3,723 s, 62 min and 1 h,
		// so the result is "01:02:03". Past the end the value goes negative.
		long secsLeft = (rewardStartTimer[rewardType]+REWARD_CURRENCY_TIMER[rewardType] - System.currentTimeMillis()) / 1000;
		
		long minuts = secsLeft / 60;
		long hour = minuts /60;
		
		// Lengths over one hour show hh:mm:ss, or days once 24 or more hours remain. Lengths from
		// one minute to one hour show mm:ss, and shorter ones show ss.
		if(REWARD_CURRENCY_TIMER[rewardType] > 3600000){
			if(hour >= 24){
				long days = hour/24;
				if(days > 1)return days + " days";
				return days + " day";
			} else return getconvertToTwo(""+hour) + TIMER_DELIM + getconvertToTwo(""+(minuts%60)) + TIMER_DELIM + getconvertToTwo("" +(secsLeft%60)) ;
		} else if(REWARD_CURRENCY_TIMER[rewardType] >= 60000){
			return getconvertToTwo(""+(minuts%60)) + TIMER_DELIM + getconvertToTwo("" +(secsLeft%60));
		} else return getconvertToTwo("" +(secsLeft%60));
		
	}
	
	/**
	 * Left-pads with zeros to two characters, so "7" becomes "07"; "123" and "-5" stay unchanged.
	 */
	private String getconvertToTwo(String val){
		
		while(val.length() < 2) val = "0" + val;
		return val;
	}
	
	/**
	 * Removing the stored start makes initRewardTimer begin a fresh countdown from now. Status 0
	 * is STATUS_LOADING here, and setting it clears a claimable state that would otherwise make
	 * localInitRewardTimer return early.
	 */
	public void resetTime(int rewardType, Context context){
			
		GlobalStorage.getInstance().remove(ENTRY_FOR_STORING_SERVER_TIME +REWARD_CURRENCY[rewardType]);
		CURRENCY_STATUS[rewardType] = 0; initRewardTimer(context, rewardType);
	}
	
	public void rewardClaimed(int rewardType, Context context){
		
		// Claiming reward 0 for the first time stores the flag that enables alarm notifications.
		if(rewardType == 0 && !isFirstTimeClaimed){isFirstTimeClaimed = true; 
			if(!GlobalStorage.getInstance().isInit())GlobalStorage.getInstance().init(context, false);
			GlobalStorage.getInstance().addValue("KS_isFirstTimeClaimed", "true");
		}
		GlobalStorage.getInstance().remove(ENTRY_FOR_STORING_SERVER_TIME +REWARD_CURRENCY[rewardType]);
		
		// clear previus stag
		CURRENCY_STATUS[rewardType] = 0; initRewardTimer(context, rewardType);
	
		if(CURRENCY_STATUS[rewardType] == STATUS_AVAIABLE_TO_CLAIM){
			if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_LOADING){
				CURRENCY_STATUS[rewardType] = STATUS_LOADING;
			} else if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_NETWORK_ERROR){
				CURRENCY_STATUS[rewardType] = STATUS_ERROR; 
			} else CURRENCY_STATUS[rewardType] = STATUS_PROGRESS;
		}
	}
	
	/**
	 * If network time is ready, the countdown starts at once. Otherwise the reward is marked
	 * loading, GlobalTimer's single listener is replaced with one for this reward and a query is
	 * started. Its callbacks then run on the query thread.
	 */
	public void initRewardTimer(final Context context, final int rewardType){
		
		if(!GlobalStorage.getInstance().isInit())GlobalStorage.getInstance().init(context, false);
		if(GlobalStorage.getInstance().getValue("KS_isFirstTimeClaimed") != null) isFirstTimeClaimed = true;
		
		if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_READY){
			localInitRewardTimer(context, rewardType);
		} else{
			
			if(CURRENCY_STATUS[rewardType] != STATUS_AVAIABLE_TO_CLAIM) CURRENCY_STATUS[rewardType] = STATUS_LOADING;
			GlobalTimer.getGlobalTimerInst().setTimerListener(new GlobalTimerListener() {
				@Override public void timerError() {
					if(CURRENCY_STATUS[rewardType] != STATUS_AVAIABLE_TO_CLAIM) CURRENCY_STATUS[rewardType] = STATUS_ERROR;
				}
				@Override public void timerAvailable() {
					localInitRewardTimer(context, rewardType);
				}
			});
			GlobalTimer.getGlobalTimerInst().prepareTimer();
		}
	}
	
	/**
	 * Does the same as initRewardTimer for every reward, skipping ones already claimable when time
	 * is ready. Its listener replaces any one set earlier, so only the last caller is told the
	 * outcome.
	 */
	public void startTimerRewardEngine(final Context context){
		
		if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_READY){
			for (int mission = 0; mission < REWARD_CURRENCY.length; mission++) {
				if(GlobalTimer.getGlobalTimerInst().getCurrentGlobalTimeStatus() == GlobalTimer.STATUS_READY){
					
					if(CURRENCY_STATUS[mission] != STATUS_AVAIABLE_TO_CLAIM){
						CURRENCY_STATUS[mission] = STATUS_LOADING;
						
						localInitRewardTimer(context, mission);
					}
				}
			}
		} else{
			
			for (int mission = 0; mission < REWARD_CURRENCY.length; mission++) {
				
				// Unlike the ready branch, this also marks claimable rewards as loading, so
				// timerAvailable later runs localInitRewardTimer for them too.
				CURRENCY_STATUS[mission] = STATUS_LOADING;
			}
			
			GlobalTimer.getGlobalTimerInst().setTimerListener(new GlobalTimerListener() {
				@Override public void timerError() {
					for (int mission = 0; mission < REWARD_CURRENCY.length; mission++) {
						if(CURRENCY_STATUS[mission] != STATUS_AVAIABLE_TO_CLAIM) CURRENCY_STATUS[mission] = STATUS_ERROR;	
					}
				}
				@Override public void timerAvailable() {
					
					for (int mission = 0; mission < REWARD_CURRENCY.length; mission++) {
						if(CURRENCY_STATUS[mission] != STATUS_AVAIABLE_TO_CLAIM){
							CURRENCY_STATUS[mission] = STATUS_LOADING;
							localInitRewardTimer(context, mission);
						}
					}
					
				}
			});
			GlobalTimer.getGlobalTimerInst().prepareTimer();
		}
	}
	
	
	/**
	 * Synchronized because it is called both from caller threads and from GlobalTimer's query
	 * thread.
	 */
	private synchronized void localInitRewardTimer(final Context context, final int rewardType){
		
		if(!GlobalStorage.getInstance().isInit())GlobalStorage.getInstance().init(context, false);
		if(GlobalStorage.getInstance().getValue("KS_isFirstTimeClaimed") != null) isFirstTimeClaimed = true;
		
		if(CURRENCY_STATUS[rewardType] == STATUS_AVAIABLE_TO_CLAIM) return;
		if(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME +REWARD_CURRENCY[rewardType]) != null){
			
			if(localCheck(rewardType)){
				CURRENCY_STATUS[rewardType] = STATUS_AVAIABLE_TO_CLAIM;
				if(timerRewardListener != null) timerRewardListener.timerCompleted(rewardType);
				return;
			} else {
				serverStoredDate = Long.parseLong((String)GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME + REWARD_CURRENCY[rewardType]));
				// Converts elapsed network time back to a local start. Example: 3,600,000 ms
				// elapsed on the network clock puts the start one hour before the local now,
				// leaving 82,800,000 ms.
				rewardStartTimer[rewardType] =  System.currentTimeMillis() - (GlobalTimer.getGlobalTimerInst().getCurrentGlobalTime() - serverStoredDate);
			}
			
		} else {
			// First start: the local clock drives the countdown, and the network time is stored
			// for later runs.
			rewardStartTimer[rewardType] = System.currentTimeMillis();
			GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_SERVER_TIME + REWARD_CURRENCY[rewardType]
					, ""+GlobalTimer.getGlobalTimerInst().getCurrentGlobalTime());
		}
	
		// The alarm fires at the same wall-clock moment the countdown ends.
		resetAlarm(context, rewardType, rewardStartTimer[rewardType]+REWARD_CURRENCY_TIMER[rewardType]);
		
		// One Timer per reward; any earlier countdown for it is cancelled and replaced.
		if(timers[rewardType] != null) timers[rewardType].cancel();
		timers[rewardType] = new Timer();
		// The task runs once, after the remaining milliseconds, on the Timer's own thread.
		timers[rewardType].schedule(new TimerTask() {
			@Override
			public void run() {
						
										// The reward becomes claimable in every case; the listener
										// is only told when it is set and the status was not
										// already claimable.
										if(timerRewardListener != null && CURRENCY_STATUS[rewardType] != STATUS_AVAIABLE_TO_CLAIM){
											CURRENCY_STATUS[rewardType] = STATUS_AVAIABLE_TO_CLAIM;
											timerRewardListener.timerCompleted(rewardType);
									} else CURRENCY_STATUS[rewardType] = STATUS_AVAIABLE_TO_CLAIM;
			}
		}, (rewardStartTimer[rewardType]+REWARD_CURRENCY_TIMER[rewardType] - System.currentTimeMillis() ));
		
		// Set after scheduling, so getCurrentTimeText shows the countdown from now on.
		CURRENCY_STATUS[rewardType] = STATUS_PROGRESS;
	}
}

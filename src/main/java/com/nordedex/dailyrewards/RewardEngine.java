package com.nordedex.dailyrewards;

import android.content.Context;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.GlobalStorage;

import java.net.InetAddress;
import java.sql.Date;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Checks for a daily reward against NTP time on a worker thread, since Android forbids network I/O
 * on the main thread. The counter and the last server time persist in GlobalStorage as strings.
 */
public class RewardEngine implements Runnable{

	/*
	 * 
	 * Following fields are the database keys for the day counter, the last stored server time
	 * and the day of month of that stored server time
	 */
	private  static  String ENTRY_FOR_STORING_DAY_COUNTER="ENTRY_FOR_STORING_DAY_COUNTER";
	/**
	 * Written together with ENTRY_FOR_STORING_DAY_SERVER; the day entry is only read when this key
	 * exists.
	 */
	private static  String ENTRY_FOR_STORING_SERVER_TIME="REWARD_TIME_SERVER";
	private static  String ENTRY_FOR_STORING_DAY_SERVER="ENTRY_FOR_STORING_DAY_SERVER";

	public  static  final int MAX_REWARDS_DAYS=6;


	/*
	 * NTP server and port used to read the current date; a setting, so a run can point them at
	 * this machine
	 */
	public static String TIME_SERVER="time-a.nist.gov";
	public static int TIME_PORT=NTPUDPClient.DEFAULT_PORT;
	RewardCallBack callBack;
	/*
	 * 
	 * following values will be used as temporary storage for time and value read from database ,after comparison a decision will be made to show reward or not
	 */

	private int daysCounter=1; 
	/**
	 * -1 in these fields means nothing stored or not yet fetched.
	 */
	private long serverStoredDate=-1;
	private int serverStoredDayOfMonth=-1;
	private long currentServerDate=-1;
	/**
	 * Static, so showReward callbacks from all instances never overlap.
	 */
	private static Object sync=new Object();
	private boolean isRewardShown=false;
	private boolean  updateDatabase=false;
	private Context conext;


	/**
	 * 
	 * This method is used to check reward for user,its callback will obtain which day reward is to shown
	 * or reward is not displayed,if update Database is true then the Values related to reward will be updated in the Database
	 * otherwise only checking process will be done
	 * 
	 * */
	public void checkReward(RewardCallBack aCallBack,Context aGameActivity,boolean updateDB)
	{
		updateDatabase=updateDB;
		callBack=aCallBack;
		conext=aGameActivity;
		try {
			// -1 means no stored counter, and run() then starts the count at 1.
			daysCounter=-1;
			if(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER)!=null){
				daysCounter=Integer.parseInt(((String)GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER)));	
			}
			// A stored counter that fails to parse throws before this line, so the thread never
			// starts and no callback fires.
			new Thread(this).start();}
		catch(Exception e)
		{
		}
	}

	public void reset()
	{
		daysCounter=-1;
		// The thread reuses the callback and updateDatabase flag left by the last checkReward
		// call, if any.
		GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter+"");
		try {
			new Thread(this).start();
		} catch (Exception e) {
		}
	}


	/*
	 * this method is used to update values in db and to find current day and date as per server
	 * 
	 */
	private void storeAndUpdateDatesFromServer() throws Exception
	{
		// The previous values must be read before they are overwritten below, or run() would
		// compare the server time with itself.
		if(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME)!=null)
		{
			serverStoredDate=Long.parseLong(((String)GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME)));
			serverStoredDayOfMonth=Integer.parseInt(((String)GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_SERVER)));

		}
		TimeInfo info = null;
		NTPUDPClient timeClient = new NTPUDPClient();
		try {
			timeClient.setDefaultTimeout(5000);
			InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);//time-a.nist.gov
			info = timeClient.getTime(inetAddress, TIME_PORT);
		} finally {
			timeClient.close();
		}
		// Transmit time in milliseconds since 1970, the same base as java.util dates.
		currentServerDate=info.getMessage().getTransmitTimeStamp().getTime();
		int d=getDay(currentServerDate);

		if(updateDatabase)
		{	
			GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_SERVER_TIME, currentServerDate+"");
			GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_SERVER, d+"");
		}
	}

	/*
	 * Main method here decisions are picked to show reward or not
	 */
	public void run(){
		// Any failure here, such as DNS, timeout or a bad stored value, reports nothingRetured and
		// ends the check.
		try{	
			storeAndUpdateDatesFromServer();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			if(callBack!=null)
				callBack.nothingRetured();
			return;
		}
		if(daysCounter==-1)
		{
			if(currentServerDate!=-1)
			{
				daysCounter=1;
				if(updateDatabase)
				{	
					GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter+"");
				}


			}
			if(callBack!=null&&daysCounter!=-1)
			{
				showReward();	
				return;
			}
		}
		// Skipped when no server time was stored, and an existing counter is then shown unchanged.
		if(currentServerDate!=-1&&serverStoredDate!=-1)
		{
			int currentDateDay=getDay(currentServerDate);
			// A new day needs a different date and a later time. For example, stored day 5
			// and counter "3", then now day 6, gives counter 4 and clears the collected flag.
			if((serverStoredDayOfMonth!=currentDateDay||!isSameDate(serverStoredDate,currentServerDate))&&currentServerDate>serverStoredDate)
			{
				Constant.DAILY_REWARD_COLLEDTD=false;
				daysCounter=daysCounter+1;
				if(updateDatabase)
					GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, daysCounter+"");
			}
			else if (serverStoredDayOfMonth==currentDateDay&&!Constant.DAILY_REWARD_COLLEDTD)
			{

				if(callBack!=null)
				{
					showReward();
					return;
				}
			}
			else
			{
				// The same day with the reward already collected, or a clock earlier than the
				// stored time, gives no reward.
				if(callBack!=null)
				{
					callBack.nothingRetured();
				}
				return;
			}
		}
		if(callBack!=null&&daysCounter!=-1)
		{
			showReward();	
		}	
		else
		{
			if(callBack!=null)
				callBack.nothingRetured();
		}
	}

	private synchronized void showReward()
	{
		synchronized(sync)
		{
			callBack.showReward(daysCounter);
		}		
	}

	/**
	 * Day of month in the device's default time zone.
	 */
	private int getDay(long value){
		int currentDateDay;
		Date date1=new Date(value);
		Calendar mCalendar=Calendar.getInstance();
		mCalendar.setTime(date1);
		currentDateDay=mCalendar.get(Calendar.DAY_OF_MONTH);
		return currentDateDay;
	}

	private boolean isSameDate(long a,long b){
		Calendar c1=Calendar.getInstance();
		c1.setTimeInMillis(a);
		Calendar c2=Calendar.getInstance();
		c2.setTimeInMillis(b);
		return c1.get(Calendar.YEAR)==c2.get(Calendar.YEAR)&&c1.get(Calendar.DAY_OF_YEAR)==c2.get(Calendar.DAY_OF_YEAR);
	}

}

/*
 * Collects and persists per-install analytics values: a user ID, a counted-day number, the
 * first-launch date, a launch count, device and app details, a random session ID, and running play
 * and session times. loadRMS must run first on the shared instance. It reads each value from
 * GlobalStorage as a decimal string, derives the new value, writes it back, and fills the fields
 * that the getters return. Play time carries across launches through gameTimeCalcFactor, while
 * session time covers only the span since sessionStartTime.
 */
package com.nordedex.adssdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Time;

import com.nordedex.util.GameActivity;
import com.nordedex.util.GlobalStorage;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FlurryAnalyticsData 
{

	/**
	 * Lazily created single instance; getInstance builds it on the first call with no locking, so
	 * that call should happen on one thread.
	 */
	private static FlurryAnalyticsData flurryAnalyticsData;
	/**
	 * Keys under which each value is stored in GlobalStorage; changing a key makes stored values
	 * from earlier launches unreachable.
	 */
	private static String _userID="userID";
	private static String _physicalDayInMill="physicalDayInMill";
	private static String _lastSeenInMill =	"lastSeenInMill";
	private static String _physicalDay =	"physicalDay";
	private static String _launchCount =	"launchCount";
	private static String _upgradeSequence= "upgradeSequence";
	private static String _gameLaunchingDate="launchingDate";
	private static String _gameTmeCalcFactor="gameTmeCalcFactor";

	private String userID;
	private long physicalDayInMillisec;
	private long lasTimeInMill;
	private int physicalDay;
	private long physicalDayGap;
	private int launchCounter;
	private int upgradeSequence;
	private String gameStartingDate;

	private int sessionDays;
	private long sessionStartTime;
	private long sessionTotalTime;

	private String isJAilBrokenStr;
	private String deviceModelStr;
	private String deviceBrandStr;
	private String deviceOsVersion;
	private String appVersionStr;
	private String sessionIdStr;
	private long gameStartTime;
	private long gameTimeCalcFactor;

	/**
	 * Length of one counted day in milliseconds, used by checkForPhysicalDay. Integer division
	 * drops the remainder, so 400000 ms elapsed counts as 2.
	 */
	private static long dayInMillisec=180000L;

	public static FlurryAnalyticsData getInstance() 
	{
		if (flurryAnalyticsData == null)
		{
			flurryAnalyticsData = new FlurryAnalyticsData();
		}
		return flurryAnalyticsData;
	}

	private FlurryAnalyticsData()
	{

	}

	static Random rnd = new Random();
	/**
	 * Builds a string of len characters, each picked at random from the 62 digits and letters; len
	 * 0 gives an empty string.
	 */
	private static  String randomString( int len ){
		StringBuilder sb = new StringBuilder( len );

		 String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		for( int i = 0; i < len; i++ ) 
		   sb.append( AB.charAt( rnd.nextInt(AB.length()) ) );
		return sb.toString();
		
		
	}

	public void loadRMS()
	{
		// A stored user ID is reused; otherwise the Android ANDROID_ID setting is read and saved,
		// so later launches keep that value.
		if(GlobalStorage.getInstance().getValue(_userID)!=null)
			userID=(String) GlobalStorage.getInstance().getValue(_userID);
		else
		{
			userID=Settings.Secure.getString(GameActivity.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
			GlobalStorage.getInstance().addValue(_userID, ""+userID);
		}

		// Must run before the launch-date step, which formats physicalDayInMillisec, and this call
		// sets that field.
		checkForPhysicalDay();

		if(GlobalStorage.getInstance().getValue(_gameLaunchingDate)!=null)
			gameStartingDate=(String) GlobalStorage.getInstance().getValue(_gameLaunchingDate);
		else
		{
			// Only on first launch: the first-seen timestamp formatted as MM/dd/yyyy in the
			// default time zone.
			gameStartingDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date(physicalDayInMillisec));
		}
		GlobalStorage.getInstance().addValue(_gameLaunchingDate, getGameStartingDate());

		// The count is incremented and saved on each loadRMS call. Non-numeric stored text makes
		// parseInt throw NumberFormatException.
		if(GlobalStorage.getInstance().getValue(_launchCount)!=null)
		{
			launchCounter=Integer.parseInt((String)GlobalStorage.getInstance().getValue(_launchCount));
			launchCounter++;

		}
		else
			launchCounter=1;
		
		GlobalStorage.getInstance().addValue(_launchCount,""+getLaunchCounter());

		if(GlobalStorage.getInstance().getValue(_upgradeSequence)!=null)
			upgradeSequence=Integer.parseInt((String)GlobalStorage.getInstance().getValue(_upgradeSequence));
		else
			upgradeSequence=0;


		sessionDays=0;
		
		isJAilBrokenStr=isJailBroken();
		deviceModelStr=getDeviceModel();
		deviceBrandStr=getDeviceBrand();
		deviceOsVersion=getDeviceOsVersion();
		appVersionStr=getAppVersion();
		sessionIdStr=randomString(10);
		// Play time is measured from gameStartTime, and session time from sessionStartTime; both
		// start at the moment of loading.
		gameStartTime=System.currentTimeMillis();
		setSessionStartTime(System.currentTimeMillis());
		
		// Play time accumulated in earlier launches; it is saved back so the key exists after the
		// first run.
		if(GlobalStorage.getInstance().getValue(_gameTmeCalcFactor)!=null)
			gameTimeCalcFactor=Long.parseLong((String)GlobalStorage.getInstance().getValue(_gameTmeCalcFactor));
		else
		{
			gameTimeCalcFactor=0;
		}
		GlobalStorage.getInstance().addValue(_gameTmeCalcFactor, ""+gameTimeCalcFactor);
	}
	
	public String getCurrentTimeInSec()
	{
		// Stored play time plus time since gameStartTime. For example, a factor of 3600000 and
		// 65000 ms elapsed give 3665000 ms, formatted as "01:01:05".
		long millis=gameTimeCalcFactor+(System.currentTimeMillis()-gameStartTime);
		String hms = String.format("%02d:%02d:%02d", 
				TimeUnit.MILLISECONDS.toHours(millis),
				TimeUnit.MILLISECONDS.toMinutes(millis) - 
				TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
				TimeUnit.MILLISECONDS.toSeconds(millis) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
				);
		return hms; 
	}
	public void checkForPhysicalDay()
	{
		// physicalDay starts at 1 when no value is stored.
		if(GlobalStorage.getInstance().getValue(_physicalDay)!=null)
			physicalDay=Integer.parseInt((String)GlobalStorage.getInstance().getValue(_physicalDay));
		else
		{
			physicalDay=1;
			physicalDayGap=0;
		}

		if(GlobalStorage.getInstance().getValue(_physicalDayInMill)!=null)
		{
			physicalDayInMillisec=Long.parseLong((String) GlobalStorage.getInstance().getValue(_physicalDayInMill));
			lasTimeInMill=Long.parseLong((String) GlobalStorage.getInstance().getValue(_lastSeenInMill));

			long currentTime=System.currentTimeMillis();
			// currentday counts whole day units since the first-seen time, and physicalDayGap
			// counts units since the last launch. First seen at 0, last seen at 500000, and now
			// 900000 give currentday 5 and a gap of 2.
			int currentday=(int) ((currentTime- physicalDayInMillisec)/dayInMillisec);
			physicalDayGap=(int)((currentTime-lasTimeInMill)/dayInMillisec);
			// A clock set backwards would give a negative gap, so it is clamped to 0.
			if(physicalDayGap<0)
				physicalDayGap=0;
			// The last-seen time moves to now and is saved, so the next gap is measured from this
			// launch.
			lasTimeInMill=currentTime;

			physicalDay+=currentday;
		}
		else
		{
			physicalDayInMillisec=System.currentTimeMillis();
			lasTimeInMill=physicalDayInMillisec;
		}
		GlobalStorage.getInstance().addValue(_physicalDayInMill, ""+physicalDayInMillisec);
		GlobalStorage.getInstance().addValue(_lastSeenInMill, ""+lasTimeInMill);
	}
	
	public String getCurrentTime()
	{
		// Wall-clock time of day in the device time zone; %k writes the hour 0–23 space-padded,
		// e.g. " 9:05:07".
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();

		String current = today.format("%k:%M:%S");
		return current;
	}

	public String getAppVersion()
	{
		String appVerStr="";
		// Returns an empty string if the package lookup throws.
		try 
		{
			PackageManager   pm = GameActivity.getInstance().getPackageManager();
			PackageInfo   pInfo = pm.getPackageInfo(GameActivity.getInstance().getPackageName(), PackageManager.GET_META_DATA);
			appVerStr=    pInfo.versionName;
		} 
		catch (Exception e1)
		{
		}
		return appVerStr;
	}

	public String getDeviceModel()
	{
		String deviceModel=Build.MODEL;
		return ""+deviceModel;

	}
	public String getDeviceBrand()
	{
		String deviceBrand=Build.MANUFACTURER;
		return ""+deviceBrand;

	}
	public String getDeviceOsVersion()
	{
		// The numeric API level, such as "30", not the release name.
		String osVersion=""+Build.VERSION.SDK_INT;
		return osVersion;

	}

	public String isJailBroken()
	{
		if(isRooted())
			return "Yes";
		else
			return "No";
	}


	/**
	 * Reports rooted if the build tags contain test-keys, if Superuser.apk exists, or if any of
	 * three "which su" commands can be started.
	 */
	public static boolean isRooted() 
	{
		String buildTags = android.os.Build.TAGS;
		if (buildTags != null && buildTags.contains("test-keys")) 
		{
			return true;
		}

		try 
		{
			File file = new File("/system/app/Superuser.apk");
			if (file.exists()) 
			{
				return true;
			}
		} catch (Exception e) 
		{

		}
		return canExecuteCommand("/system/xbin/which su")
				|| canExecuteCommand("/system/bin/which su") 
				|| canExecuteCommand("which su");
	}

	/**
	 * Success only means that exec started the process without throwing; its exit status and
	 * output are not checked.
	 */
	private static boolean canExecuteCommand(String command)
	{
		boolean executedSuccesfully;
		try 
		{
			Runtime.getRuntime().exec(command);
			executedSuccesfully = true;
		} catch (Exception e) 
		{
			executedSuccesfully = false;
		}

		return executedSuccesfully;
	}

	public String getUserID()
	{
		return userID;
	}


	public int getSessionDays()
	{
		return sessionDays;
	}

	/**
	 * Also records the session length so far into sessionTotalTime.
	 */
	public void setSessionDays(int day)
	{
		this.sessionDays=day;
		sessionTotalTime=(System.currentTimeMillis()-sessionStartTime);
	}

	public String getGameStartingDate() {
		return gameStartingDate;
	}

	public int getLaunchCounter()
	{
		return launchCounter;
	}

	public String getIsJAilBrokenStr()
	{
		return isJAilBrokenStr;
	}

	public String getDeviceModelStr() {
		return deviceModelStr;
	}

	public String getDeviceBrandStr() {
		return deviceBrandStr;
	}

	public String getDeviceOsVersionStr() {
		return deviceOsVersion;
	}

	public String getAppVersionStr() {
		return appVersionStr;
	}


	public String getSessionIdStr() {
		return sessionIdStr;
	}


	public void setSessionStartTime(long sessionStartTime)
	{
		this.sessionStartTime = sessionStartTime;
	}
	
	public String getSessionTotalTime()
	{
		sessionTotalTime=(System.currentTimeMillis()-sessionStartTime);
		long millis=sessionTotalTime;
		// Hours are not wrapped at 24, so 90000000 ms formats as "25:00:00".
		String hms = String.format("%02d:%02d:%02d", 
				TimeUnit.MILLISECONDS.toHours(millis),
				TimeUnit.MILLISECONDS.toMinutes(millis) - 
				TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
				TimeUnit.MILLISECONDS.toSeconds(millis) - 
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
				);
		return hms;
		
	}
	
	/**
	 * Folds the time since gameStartTime into the stored total and saves it. Calling it again
	 * before gameStartTime moves forward adds the same span twice.
	 */
	public void resetGameTimeCalcFactor()
	{
		gameTimeCalcFactor+=System.currentTimeMillis()-gameStartTime;
		GlobalStorage.getInstance().addValue(_gameTmeCalcFactor, ""+gameTimeCalcFactor);
	}
	
	/**
	 * Starts a new measuring span without changing gameTimeCalcFactor. Time not yet folded in by
	 * resetGameTimeCalcFactor is dropped from getCurrentTimeInSec.
	 */
	public void resetGameStartTimeAtShowNotify()
	{
		gameStartTime=System.currentTimeMillis();
	}

}

/*
 * Turns game moments such as session start and end, level start, win and loss, store visits,
 * upgrades, ads and social actions into analytics events sent through the NAZARASDK TreasureData
 * logger. Each public event method reads a common block of device and player fields from
 * FlurryAnalyticsData, Analytics and static Constant fields, adds fields for its own event, and
 * passes parallel key and value arrays to fireQuerry. fireQuerry pairs the two arrays into a map
 * and hands it to TDLogEvent. Some methods also write Constant fields (the first-launch flag,
 * end-of-session reason, retry and repeat flags) that other methods later read. The lifecycle
 * hooks start and end SDK sessions and upload queued events, and callers reach the shared instance
 * through getInstance.
 */
package com.nordedex.treasureinfo;

import android.os.Bundle;
import android.util.Log;

import com.nordedex.adssdk.Analytics;
import com.nordedex.adssdk.FlurryAnalyticsData;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.EventValueStore;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.util.GameActivity;

import in.co.cc.nsdk.NAZARASDK;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds no per-event state of its own: every event reads the static Constant fields at call time,
 * so two calls made with the same Constant values produce the same fields apart from the
 * time-based ones.
 */
public class TreasureDataManager
{
	/**
	 * Lazily created shared instance returned by getInstance and replaceable through
	 * setTreaseAnalyticsData.
	 */
	private static TreasureDataManager treaseAnalyticsData;
	JSONObject jsonObject;

	// =========================================== Add Event value
	public void initTreasure()
	{
		// The first-launch event is sent only while Constant.IS_FIRST_LAUNCH is false. The flag is
		// then set to true, so later calls in the same process skip straight to the start-session
		// event.
		if (!Constant.IS_FIRST_LAUNCH)
		{
			// The first-launch event carries the device fields plus Acquisition_Source and
			// Installation_Source. It has no gems or level fields, unlike most events below.
			String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "Acquisition_Source", "Installation_Source" };
			// Each value must sit at the same index as its key in strArray, because fireQuerry
			// pairs the two arrays by position. Here both arrays hold 11 entries.
			String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
					FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(),
					FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE };
			fireQuerry("CBhero_Game_First_Launch", strArray, values);
			// Set after fireQuerry returns, so the flag does not change if the logging call throws
			// first.
			Constant.IS_FIRST_LAUNCH = true;
		}
		
		// Goes through the singleton rather than this, so the start-session event is sent through
		// the shared instance even when initTreasure runs on another instance.
		TreasureDataManager.getInstance().eventAtStartSession();
	}
	
	/**
	 * Sends one event named tableName. Key i is paired with value i for every index of strArray,
	 * so values must be at least as long as strArray or an ArrayIndexOutOfBoundsException is
	 * thrown, and any extra values are ignored. A key that appears twice keeps only its later
	 * value in the map, because HashMap.put replaces the earlier one.
	 */
	public void fireQuerry(String tableName, String strArray[], String values[])
	{	
		System.out.println("treasure ====table="+tableName);
		Bundle bundle = new Bundle();
		HashMap<String , String> map = new HashMap<String , String>();
		// The loop fills both the Bundle and the map, but only the map is passed to the SDK below.
		for (int i = 0; i < strArray.length; i++)
		{
			bundle.putString(strArray[i], values[i]);
			map.put(strArray[i], values[i]);
		}
		
		// Hands the finished key-to-value map to the TreasureData logger under the event name, for
		// example "CBHero_Game_Start_Session".
		NAZARASDK.Analytics.TDLogEvent(tableName, map);
		System.out.println("rocq after ====table="+tableName);
	}

	// app start
	public void eventAtStartSession()
	{

		// The gem count is read through Constant.CURRENCY_HELPER.getOriginal on
		// LevelConstant.GEMS_COLLECTED, and the same read is used by most events below.
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Eighteen keys: the shared device and player block followed by Open_trigger and
		// Push_Time, which are read from Constant fields.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Open_trigger", "Push_Time"
		};

		// Max_Level is sent one-based as TOTAL_PLAYED_LEVEL + 1, so 4 played levels report "5".
		// The same conversion appears in every event below. Numbers become strings by
		// concatenation with "".
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1),
				Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, Constant.OPEN_TRIGGER, Constant.TIME_AT_NOTIFICATION_SENT
		};

		this.fireQuerry("CBHero_Game_Start_Session", strArray, values);
	}

	// ================================== app end or run in background
	public void eventAtEndSession(String sessionEndReason, String previousPage, String isFromLevel)
	{
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// The three arguments are stored in Constant before the arrays are built, so the event
		// reads them back from Constant. These fields keep the last end-of-session values for any
		// later reader.
		Constant.SESSION_END_REASON = sessionEndReason;
		Constant.PREVIOUS_PAGE_BEFORE_EXIT = previousPage;
		Constant.WITHIN_LEVEL = isFromLevel;

		// Twenty-three keys. The end-only fields are Reason, Session_Time, the daily-bonus pair,
		// the previous page, whether the exit was inside a level, and Ad_Impact.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Reason", "Session_Time", "Daily_Bonus", "Daily_Bonus_number", "Previous_page_of_user_before_exit",
				"Within_level_or_Not", "Ad_Impact" };

		// Daily_Bonus_number is sent as CURRENT_DAY_COUNT + 1, so a stored count of 0 reports "1".
		// Session_Time comes from getSessionTotalTime.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1),
				Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, Constant.SESSION_END_REASON, "" + FlurryAnalyticsData.getInstance().getSessionTotalTime(), Constant.DAILY_BONUS_CLAIMED,
				"" + (Constant.CURRENT_DAY_COUNT + 1), Constant.PREVIOUS_PAGE_BEFORE_EXIT, Constant.WITHIN_LEVEL, Constant.ADS_SHOWN };

		this.fireQuerry("CBHero_Game_End_Session", strArray, values);
	}

	// ============Level start
	public void eventAtLevelStart()
	{
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Looks up the per-level record by the zero-based CURRENT_LEVEL_COUNT. The index must lie
		// inside EVENT_VALUE_LEVEL_VECT or elementAt throws.
		EventValueStore e = (EventValueStore) Constant.EVENT_VALUE_LEVEL_VECT.elementAt(Constant.CURRENT_LEVEL_COUNT);

		// Any repeat count above zero marks both Retry and Repeat as "Yes". A count of 0 marks
		// both "No". Both values are stored in Constant, so they remain set after the event is
		// sent.
		if (e.getPerLevelRepeatCount() > 0)
		{
			Constant.RETRY_DONE = "Yes";
			Constant.REPEATED_DONE = "Yes";
		}
		else
		{
			Constant.RETRY_DONE = "No";
			Constant.REPEATED_DONE = "No";
		}

		// Twenty-one keys. Level_No is the one-based current level, and Pre_Level_Upgrades_done
		// comes from Constant.UPGRADE_DONE.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Open_trigger", "Level_No", "Pre_Level_Upgrades_done", "Retry", "Repeat" };

		// Level_No is CURRENT_LEVEL_COUNT + 1, so index 0 is reported as "1".
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1),
				Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, Constant.OPEN_TRIGGER, "" + (Constant.CURRENT_LEVEL_COUNT + 1), Constant.UPGRADE_DONE, Constant.RETRY_DONE,
				Constant.REPEATED_DONE };

		this.fireQuerry("CBHero_Level_Start", strArray, values);
	}

	/**
	 * Builds a display list of the power types used in the level. An entry counts when its name is
	 * non-null and its per-level value is not -1.
	 */
	private String getAllPowers()
	{
		String allPowers = "";
		boolean isEntered = false;
		// POWERS_TYPES_PER_LEVEL is indexed with the same i, so it needs at least as many entries
		// as POWERS_TYPES_USED.
		for (int i = 0; i < Constant.POWERS_TYPES_USED.length; i++)
		{
			// Example: names {"Fire", null, "Ice"} with per-level values {2, 0, -1} keep only
			// index 0. Index 1 has a null name and index 2 is marked -1, giving " Fire".
			if (Constant.POWERS_TYPES_USED[i] != null && Constant.POWERS_TYPES_PER_LEVEL[i] != -1)
			{
				// The first kept entry starts the text with a single leading space, and each later
				// one is appended after " , ". Two kept names "A" and "B" give " A , B".
				if (isEntered == false)
				{
					allPowers = new String(" " + Constant.POWERS_TYPES_USED[i]);
					isEntered = true;
				}
				else
				{
					allPowers = new String(allPowers + " , " + Constant.POWERS_TYPES_USED[i]);
				}
			}
		}
		// An empty string is returned when no entry qualifies.
		return allPowers;
	}

	/**
	 * Same joining rule as getAllPowers, but for FRIENDS_TYPES_USED. Each entry is filtered by the
	 * matching index of PLAYER_TYPES_PER_LEVEL, which must be at least as long.
	 */
	private String getAllFriend()
	{
		String allBuddy = "";
		boolean isEntered = false;
		for (int i = 0; i < Constant.FRIENDS_TYPES_USED.length; i++)
		{
			if (Constant.FRIENDS_TYPES_USED[i] != null && Constant.PLAYER_TYPES_PER_LEVEL[i] != -1)
			{
				if (isEntered == false)
				{
					allBuddy = new String(" " + Constant.FRIENDS_TYPES_USED[i]);
					isEntered = true;
				}
				else
				{
					allBuddy = new String(allBuddy + " , " + Constant.FRIENDS_TYPES_USED[i]);
				}
			}
		}

		// An empty string is returned when no friend entry qualifies. Otherwise the result is "
		// name1 , name2 ...".
		return allBuddy;
	}

	// ============ Level Complete
	public void eventAtLevelComplete(String gemsEarnedLevel, String victoryTime, String from)
	{
		// Revive_option_used is "Yes" as soon as COUNT_REVIVE is above zero, whatever the exact
		// count.
		String reviv = "No";
		if (Constant.COUNT_REVIVE > 0)
		{
			reviv = "Yes";
		}
		// This event and the loss, upgrade and pause events also report a coin total read through
		// getOriginal on TOTAL_COINS_COLLECTED_OF_LEVEL.
		int coins = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Twenty-five keys. Unlike the session events, this list has Coins before Gems and the
		// per-level earned and spent figures at the end.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Coins", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Level_number", "Friend_count", "Powerups_count", "Coins_earned_level",
				"Coins_spent_level", "Gems_earned_level", "Gems_spent_level", "Revive_option_used" };

		// Friend_count and Powerups_count are filled with the joined name lists from getAllFriend
		// and getAllPowers. Gems_earned_level is the caller's string, and the other earned and
		// spent figures come from Constant.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + coins, "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1),
				Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, "" + (Constant.CURRENT_LEVEL_COUNT + 1),
				getAllFriend(), getAllPowers(), "" + Constant.COINS_EARNED, "" + Constant.COINS_SPEND, "" + gemsEarnedLevel, "" + Constant.GEMS_SPEND, reviv };

		this.fireQuerry("CBHero_Level_Complete", strArray, values);
	}

	// =============== level lost
	public void eventAtLevelLost(String gemsEarnedLevel, String victoryTime, String from, String reason, String reivive, String waveOfLost, String enemuRlost)
	{
		// Revive_option_used is derived the same way as in eventAtLevelComplete.
		String reviv = "No";
		if (Constant.COUNT_REVIVE > 0)
		{
			reviv = "Yes";
		}

		int coins = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Same 25-key layout as the completion event, except that Option_selected and Wave_number
		// replace the friend and power fields.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Coins", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Level_number", "Option_selected", "Wave_number", "Coins_earned_level",
				"Coins_spent_level", "Gems_earned_level", "Gems_spent_level", "Revive_option_used" };

		// Option_selected takes the reivive argument and Wave_number takes waveOfLost, both sent
		// as given.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + coins, "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE,
				"" + (Constant.CURRENT_LEVEL_COUNT + 1),
				reivive, waveOfLost, "" + Constant.COINS_EARNED, "" + Constant.COINS_SPEND, "" + gemsEarnedLevel, "" + Constant.GEMS_SPEND, reviv };

		this.fireQuerry("CBhero_Level_Lost", strArray, values);
	}

	// ============== upgrade
	public void eventAtUpgrade(String gemsSpent, String userPlayingLevel, String typeOfUpgrade, String action, String waveNumber, String freezed, String upgradeType, String upgradeName,
			String previousPage)
	{
		int revive = Constant.COUNT_REVIVE;

		// Coins and gems are read the same way as in the level events.
		int coins = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Twenty-four keys. Two of them, "Wave number" and "Previous page", contain spaces, and
		// the analytics side receives them exactly as written.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Coins", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Action", "Upgrade_type", "Upgrade_name",
				"Gems_Spent", "Wave number", "No_of_Visits_to_Store", "Previous page" };

		// The store-specific values follow the key order Action, Upgrade_type, Upgrade_name,
		// Gems_Spent, wave. No_of_Visits_to_Store is filled from Constant.VISIT_TO_UPGRADE.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + coins, "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE,
				Constant.AIP_DONE, action, upgradeType, upgradeName, gemsSpent, waveNumber, "" + Constant.VISIT_TO_UPGRADE, previousPage };

		this.fireQuerry("CBHero_Store_Non_IAP", strArray, values);
	}

	/**
	 * Adds up every entry of POWERS_TYPES_COUNT and returns the total as text. For example {1, 0,
	 * 3} gives "4", and an empty array gives "0".
	 */
	private String getAllPowersCount()
	{
		int allCount = 0;
		for (int i = 0; i < Constant.POWERS_TYPES_COUNT.length; i++)
		{
			allCount += Constant.POWERS_TYPES_COUNT[i];
		}
		return "" + allCount;
	}

	// ============= Game Pause
	public void eventAtPause(String ownHealth, String mageAttacks, String gamePauseAction, String enemyHealth)
	{

		int coins = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Twenty-two keys. The last key keeps its trailing space inside the string.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Coins", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Game_Pause_Action", "Own_Base_health", "Bheem_health", "Enemy_Base_Health", "Number of powerups used "
		};

		// The four pause arguments are placed by position. The final value is the summed power
		// count from getAllPowersCount.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + coins, "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE,
				Constant.AIP_DONE, gamePauseAction, ownHealth, mageAttacks, enemyHealth, getAllPowersCount()
		};

		this.fireQuerry("CBhero_Game_Pause", strArray, values);
	}

	// ================= Assist ...in level
	public void eventAtHelp(String powersUsed)
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		// Eighteen keys. Level_to_show is the one-based current level and Action is the powersUsed
		// argument.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Level_to_show", "Action" };

		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE,
				"" + (Constant.CURRENT_LEVEL_COUNT + 1), powersUsed };

		this.fireQuerry("CBhero_Assist_In_Game", strArray, values);
	}

	// ================= Assist ...in menu
	public void eventAtMenuHelp(String powersUsed, String chooseUpgrade, String finalUpgradePurchase)
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Nineteen keys, ending with the three caller-supplied strings in argument order.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Action", "Upgrade_Type", "Final_upgarde" };

		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE,
				powersUsed, chooseUpgrade, finalUpgradePurchase };

		this.fireQuerry("CBhero_Assist_in_Menu", strArray, values);
	}

	/**
	 * Formats a duration in milliseconds as hours, minutes and seconds. The minutes and seconds
	 * are remainders after whole hours and whole minutes are removed. Example: 3,725,000 ms gives
	 * 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so the result is "01:02:05".
	 */
	public String getTimeInHrMinSecFormat(long millis)
	{
		// %02d sets a minimum width, so hours are never wrapped: 100 hours prints as "100:00:00".
		String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
				TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
		return hms;
	}

	// ============ Facebook Cancel/Fail
	public void eventAtFacebookEnd()
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		// Elapsed time since Constant.START_TIME_FIRSTLY in milliseconds. It is converted to
		// hh:mm:ss for the "Total Time spent in game" field.
		long gameStartTime = (System.currentTimeMillis() - Constant.START_TIME_FIRSTLY);
		String hms = this.getTimeInHrMinSecFormat(gameStartTime);

		// Twenty-one keys. This event and the success event also send Device_Jailbroken,
		// session_id and SN_ID, which the other events do not.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "Device_Jailbroken", "app_version", "session_id", "user_id", "FB_id", "SN_ID", "game_time",
				"Lifetime_Session_Number", "Gems", "Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Total Distance Covered in game", "Total Time spent in game" };

		// "Total Distance Covered in game" is filled from Constant.WAVE_COMPLETED, and the last
		// slot holds the formatted elapsed time.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getIsJAilBrokenStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getSessionIdStr(),
				FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, Constant.SN_ID, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(),
				"" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE,
				Constant.AIP_DONE, "" + Constant.WAVE_COMPLETED, "" + hms };

		this.fireQuerry("cbherosocialfacebookcancel", strArray, values);
	}

	// ============ Facebook Sucess
	public void eventAtFacebookSuccess()
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		// Uses the same elapsed-time formatting as eventAtFacebookEnd.
		long gameStartTime = (System.currentTimeMillis() - Constant.START_TIME_FIRSTLY);
		String hms = this.getTimeInHrMinSecFormat(gameStartTime);

		String[] strArray =
		{ "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "Device_Jailbroken",
				"app_version", "session_id", "user_id", "FB_id", "SN_ID", "game_time", "Lifetime_Session_Number", "Gems", "Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous",
				"Total Distance Covered in game", "Total Time spent in game" };

		// The values match eventAtFacebookEnd one for one. Only the event name passed to
		// fireQuerry differs.
		String[] values =
		{ "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
				FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getIsJAilBrokenStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getSessionIdStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER,
				Constant.SN_ID, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1),
				Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, "" + Constant.WAVE_COMPLETED, "" + hms };

		this.fireQuerry("cbherosocialfacebooksuccess", strArray, values);
	}

	// leader board

	public void eventAtLeaderBoard(String classification, String previous)
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// Twenty-one keys. The leaderboard-specific part is Action, Type_of_LB, Period, visit
		// count and previous page.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Action", "Type_of_LB", "Period", "No_of_visits_to_LB", "Previous_Page of user" };

		// Action takes the classification argument and Type_of_LB gets the fixed text
		// "Classification Button". Period is LEADERBOARD_TIME formatted as hh:mm:ss, and the visit
		// count comes from LEADERBOARDlCLICK_COUNT.
		String[] values =
		{ "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
				FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(),
				FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(),
				"" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, classification, "Classification Button",
				"" + this.getTimeInHrMinSecFormat(Constant.LEADERBOARD_TIME), "" + Constant.LEADERBOARDlCLICK_COUNT, previous };

		this.fireQuerry("CBhero_Leaderboard", strArray, values);
	}

	public void eventAtCrossPromotion(String promotioAddress, String typeOfCroos)
	{
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
	}

	public void eventAtFacebook()
	{
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);

		// The first-connect event is sent only while IS_FB_SHARED is false. This method does not
		// set that flag, so each call sends again until other code sets it.
		if (!Constant.IS_FB_SHARED)
		{
			// The elapsed-time field is built the same way as in the other Facebook events.
			long gameStartTime = (System.currentTimeMillis() - Constant.START_TIME_FIRSTLY);
			String hms = this.getTimeInHrMinSecFormat(gameStartTime);

			// Eighteen keys: the shared block plus wave and elapsed-time fields, without the
			// jailbreak, session or SN fields of the cancel and success events.
			String[] strArray =
			{ "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems", "Max_Level",
					"Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Total Distance Covered in game", "Total Time spent in game"
					};

			String[] values =
			{ "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
					FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(),
					FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(),
					"" + FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE,
					"" + Constant.WAVE_COMPLETED, "" + hms };

			this.fireQuerry("CBhero_Social_Facebook_FirstConnect", strArray, values);
		}
	}

	public void eventAtShopVisit(String source, String value, String packageType, String packagePrice)
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		// Twenty-four keys for a store visit.
		String[] strArray = { "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems",
				"Max_Level", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "IAP_tried", "Gems Source", "Value", "Package type", "Price",
				"Previous level(Lost/Won)", "IAP_failed", "Previous_Page of User" };

		// IAP_tried is always sent as the text "true". The last three values come from
		// Constant.LEVEL_WIN_LOSE, IAP_FAILED and IAP_PREV_STATE.
		String[] values = { "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android",
				FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(), FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(),
				FlurryAnalyticsData.getInstance().getAppVersionStr(), FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), ""
						+ FlurryAnalyticsData.getInstance().getSessionDays(), "" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE,
				"" + true, source, value, packageType, packagePrice, Constant.LEVEL_WIN_LOSE, Constant.IAP_FAILED, Constant.IAP_PREV_STATE };

		this.fireQuerry("CBhero_Store_IAP_Visit", strArray, values);
	}

	// ....................... iap completed .........................//
	public void eventAtShopComplete(String source, String value, String packageType, String packagePrice, String typeOfIAP)
	{

		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		// The key order here differs from the other events: the purchase fields come before
		// Acquisition_Source. Values are still matched by position, so any reordering must move
		// keys and values together.
		String[] strArray =
		{ "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems", "Max_Level", "Gems Source",
				"Value", "Package type", "Price", "Previous level(Lost/Won)", "Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Verification ID", "IAP_type",
				"Previous_Page of User" };

		// Verification ID comes from Constant.VERIFICATION_ID and IAP_type from the typeOfIAP
		// argument.
		String[] values =
		{ "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
				FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(),
				FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(),
				"" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), source, value, packageType, packagePrice, Constant.LEVEL_WIN_LOSE, Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE,
				Constant.AIP_DONE, Constant.VERIFICATION_ID, typeOfIAP, Constant.IAP_PREV_STATE };

		this.fireQuerry("Cbhero_Store_IAP_Complete", strArray, values);
	}

	// Ad Impact
	public void eventAtIncentVideo(String ctrAD, String whichNetworkClicked, String impact, String action, String adLocation, int adImpactNew, int gems)
	{

		Log.e("TreasuerData", "===== eventAtIncentVideo");
		// Twenty keys. Unlike the other events, the gem count here is the gems parameter passed by
		// the caller, not a CURRENCY_HELPER read.
		String[] strArray =
		{ "Date", "Time", "os_type", "os_version", "device_brand", "device_model", "app_version", "user_id", "FB_id", "game_time", "Lifetime_Session_Number", "Gems", "Max_Level",
				"Acquisition_Source", "Installation_Source", "IAP_done_Previous", "Ad_type", "Action", "Ad Network", "AD_Location" };

		// Ad_type takes ctrAD and "Ad Network" takes whichNetworkClicked, placed by position after
		// Action.
		String[] values =
		{ "" + FlurryAnalyticsData.getInstance().getGameStartingDate(), FlurryAnalyticsData.getInstance().getCurrentTime(), "Android", FlurryAnalyticsData.getInstance().getDeviceOsVersionStr(),
				FlurryAnalyticsData.getInstance().getDeviceBrandStr(), FlurryAnalyticsData.getInstance().getDeviceModelStr(), FlurryAnalyticsData.getInstance().getAppVersionStr(),
				FlurryAnalyticsData.getInstance().getUserID(), Constant.FACEBOOK_ID_OF_USER, "" + FlurryAnalyticsData.getInstance().getCurrentTimeInSec(), "" + FlurryAnalyticsData.getInstance().getSessionDays(),
				"" + gems, "" + (LevelConstant.TOTAL_PLAYED_LEVEL + 1), Analytics.getInstance().getSource(), Constant.INSTALLAN_SOURCE, Constant.AIP_DONE, ctrAD, action, whichNetworkClicked, adLocation };

		this.fireQuerry("cbheroincentvideo", strArray, values);
	}

	/**
	 * Called on pause. It asks the SDK to upload queued events without ending the session.
	 */
	public void atPause()
	{
		NAZARASDK.Analytics.TreasureData.uploadEventsTD();
	}

	public void atOnStart()
	{
		// Opens an SDK session tied to the GameActivity singleton.
		NAZARASDK.Analytics.TreasureData.startSessionTD(GameActivity.getInstance());
	}

	public void atOnStop()
	{
		// The session is ended first and the upload is requested afterwards.
		NAZARASDK.Analytics.TreasureData.endSessionTD(GameActivity.getInstance());
		NAZARASDK.Analytics.TreasureData.uploadEventsTD();
	}

	/**
	 * Creates the instance on first call and returns the same one afterwards. The check and the
	 * assignment are not synchronized.
	 */
	public static TreasureDataManager getInstance()
	{
		if (treaseAnalyticsData == null)
		{
			treaseAnalyticsData = new TreasureDataManager();
		}
		return treaseAnalyticsData;
	}

	/**
	 * Replaces the shared instance. Passing null makes the next getInstance call create a new one.
	 */
	public static void setTreaseAnalyticsData(TreasureDataManager treaseAnalyticsData)
	{
		TreasureDataManager.treaseAnalyticsData = treaseAnalyticsData;
	}

}

package com.nordedex.adssdk;

/**
 * Switches and keys of the ad glue. Each network is on unless its switch is set false; with every
 * switch false no ad code runs. The network keys are empty: a network without its key has nothing
 * to show.
 */
public class AdsConstants {

	/** Reminder notifications on; a stored "ALARMON" value overrides it at start. */
	public static boolean DEFAULT_ALERT_ON = true;
	public static boolean PLAY_SOUND_ON_1ST_ALERT = true;
	public static boolean PLAY_SOUND_ON_XST_ALERT = false;

	public static String[] NON_REWARD_BASED_ALERTS_TEXT = {
			"Your village needs you! Come back and defend it.",
			"New enemies are marching in. Are you ready?",
			"Your daily bonus is waiting. Come and claim it!" };

	/**
	 * GreedyGame unit ids, by the index the game asks for. 4 to 7 are the float units the game
	 * sets (setFloatAdGreedy); the SDK takes ids starting with "float" as float units.
	 */
	public static String[] GREEDY_ALL_UNITS_IDS = {
			"unit-0", "unit-1", "unit-2", "unit-3", "float-4", "float-5", "float-6",
			"float-7", "unit-8", "unit-9", "unit-10", "unit-11", "unit-12" };

	public static boolean incentOn = true;
	public static boolean vmaxVideoOn = true;
	public static boolean pokktVideoOn = true;
	public static boolean seventyNineVideoOn = true;
	public static boolean seventyNineAdsOn = true;
	public static boolean seventyNineInterstitialOn = true;
	public static boolean zaprVideoOn = true;
	public static boolean unityAdsOn = true;
	public static boolean interstitialOn = true;

	public static String pokktAppId = "";
	public static String pokktSecurityKey = "";
	public static String seventyNinePublisherId = "";
	public static String seventyNineVideoZoneId = "";
	public static String seventyNineInterstitialZoneId = "";

	public static boolean IS_INCENT_ON() {
		return incentOn;
	}

	public static boolean IS_VMAX_VID_ON() {
		return vmaxVideoOn;
	}

	public static boolean IS_INCENTPOKKT_ON() {
		return pokktVideoOn;
	}

	public static boolean IS_INCENT79_ON() {
		return seventyNineVideoOn;
	}

	public static boolean IS_79_ADS_ON() {
		return seventyNineAdsOn;
	}

	public static boolean IS_79_INT_ON() {
		return seventyNineInterstitialOn;
	}

	public static boolean IS_ZAPRVID_ON() {
		return zaprVideoOn;
	}

	public static boolean IS_UNITYADS_ON() {
		return unityAdsOn;
	}

	public static boolean IS_INTERSTITIAL_ON() {
		return interstitialOn;
	}

	public static String GET_MY_POKKT_APP_ID() {
		return pokktAppId;
	}

	public static String GET_MY_POKKT_SEC_KEY() {
		return pokktSecurityKey;
	}

	public static String GET_MY_79_PUBLISHER_ID() {
		return seventyNinePublisherId;
	}

	public static String GET_79_VIDEO_ZONEID() {
		return seventyNineVideoZoneId;
	}

	public static String GET_79_INTERSTITIAL_ZONEID() {
		return seventyNineInterstitialZoneId;
	}
}

package com.nordedex.adssdk;

/**
 * Switches of the ad service that outlive any one screen.
 */
public class AppOnAs {

	/** Reminder notifications on; RemindersAlerts reads the stored "ALARMON" setting into it. */
	public static boolean showReminders = true;
}

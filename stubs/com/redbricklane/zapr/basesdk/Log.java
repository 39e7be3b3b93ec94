/*
 * Stand-in for the Zapr SDK's log switch.
 */
package com.redbricklane.zapr.basesdk;

public class Log {

	public enum LOG_LEVEL {
		verbose
	}

	public static void setLogLevel(LOG_LEVEL level) {
	}
}

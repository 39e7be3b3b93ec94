/*
 * Static logging front end over android.util.Log used throughout the SDK. Each level method checks
 * its flag, tags the entry with the calling class found on the stack, and when file logging is on
 * also appends the line to Logs.txt on external storage. setLogLevel resets the flags and forwards
 * the error flag to NordedexAnalytics; l() ignores the flags and depends on
 * NordedexConstants.DEBUG, and wtf() always logs. Every method returns its message or resource id
 * so a call can be used inline.
 */
package in.co.cc.nsdk.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import in.co.cc.nsdk.analytics.NordedexAnalytics;
import in.co.cc.nsdk.constants.NordedexConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class NLog {

	private static final String sFileName = "Logs.txt";

	private static final boolean sEnableCallerClassName = true;

	/**
	 * Off by default; writeToFile returns at once while this is false.
	 */
	private static boolean sEnableFileLogging = false;

	/**
	 * All levels are shown until setLogLevel is called.
	 */
	private static boolean sShowError = true;
	private static boolean sShowWarn = true;
	private static boolean sShowInfo = true;
	private static boolean sShowDebug = true;
	private static boolean sShowVerbose = true;

	public static void enableFileLogging(boolean enable) {
		sEnableFileLogging = enable;

	}

	/**
	 * Cases fall through, so a level turns on itself and every lower one: 2 enables info, warn and
	 * error but not debug or verbose. Values outside 0 to 4 leave all levels off.
	 */
	public static void setLogLevel(int level) {
		sShowError = sShowWarn = sShowInfo = sShowDebug = sShowVerbose = false;

		switch (level) {
		case 4:
			sShowVerbose = true;
		case 3:
			sShowDebug = true;
		case 2:
			sShowInfo = true;
		case 1:
			sShowWarn = true;
		case 0:
			sShowError = true;
			break;
		default:
			break;
		}
		NordedexAnalytics.getInstance().enableLog(sShowError);
	}

	public static String l(String msg) {
		if (NordedexConstants.DEBUG) {
			Log.e(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	public static String e(String msg) {
		if (sShowError) {
			Log.e(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	/**
	 * Errors while resolving the resource are caught and logged through e(String).
	 */
	public static int e(Context c, int resId) {
		if (c != null && sShowError) {
			try {
				Log.e(getCallerClassName(), c.getString(resId));
				writeToFile(getCallerClassName() + " : " + resId);
			} catch (Throwable e) {
				NLog.e("Error while reporting error, having a bad day?");
			}
		}

		return resId;
	}

	public static String d(String msg) {
		if (sShowDebug) {
			Log.d(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	public static String v(String msg) {
		if (sShowVerbose) {
			Log.v(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	public static String i(String msg) {
		if (sShowInfo) {
			Log.i(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	public static int i(Context c, int resId) {
		if (c != null && sShowInfo) {
			try {
				Log.i(getCallerClassName(), c.getString(resId));
				writeToFile(getCallerClassName() + " : " + resId);
			} catch (Throwable e) {
				NLog.e("Error while reporting error, having a bad day?");
			}
		}
		return resId;
	}

	public static String w(String msg) {
		if (sShowWarn) {
			Log.w(getCallerClassName(), msg);
			writeToFile(getCallerClassName() + " : " + msg);
		}
		return msg;
	}

	public static String wtf(String msg) {
		Log.wtf(getCallerClassName(), msg);
		writeToFile(getCallerClassName() + " : " + msg);
		return msg;
	}

	/**
	 * Index 0 of the trace is this method and index 1 the NLog method that called it, so index 2
	 * is the class that called NLog; the fixed marker is prepended to that name. Calling this
	 * through one more helper layer would shift the index and tag the wrong class.
	 */
	public static String getCallerClassName() {
		String magicConst = "CCUNIQUE";
		StackTraceElement[] stElements = new Exception().getStackTrace();
		return magicConst + stElements[2].getClassName();
	}

	/**
	 * Synchronized so entries from different threads are appended one at a time. The file is
	 * opened in append mode on every call; each entry starts with two newline characters and ends
	 * with a line separator, and write errors are only printed.
	 */
	private static synchronized void writeToFile(String string) {

		if (!sEnableFileLogging)
			return;

		BufferedWriter fbw = null;
		try {
			FileWriter fstream = new FileWriter(new File(Environment.getExternalStorageDirectory(), sFileName), true); // true tells
																	// to
																	// append
																	// data to
																	// file
			fbw = new BufferedWriter(fstream);
			fbw.write("\n\n" + string);
			fbw.newLine();
			fbw.close();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (fbw != null) {
				try {
					fbw.close();
				} catch (Throwable ignored) {
				}
			}
		}
	}

	/**
	 * Both toast methods show a short toast when a context is given and only print exceptions
	 * thrown by Toast.
	 */
	public static String displayToast(Context context, String text) {

		if (context != null) {
			try {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}

	public static String displayDeveloperToast(Context context, String text) {

		if (context != null) {
			try {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return text;
	}
}

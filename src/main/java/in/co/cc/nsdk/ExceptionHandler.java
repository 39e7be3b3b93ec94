package in.co.cc.nsdk;

import android.app.Activity;

import in.co.cc.nsdk.utils.NLog;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Uncaught-exception handler an activity installs: logs the crash with its stack trace, closes
 * the activity, then hands the exception to the handler that was installed before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity mActivity;
	private final Thread.UncaughtExceptionHandler mPrevious;

	public ExceptionHandler(Activity activity) {
		mActivity = activity;
		mPrevious = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		NLog.e("Uncaught exception in " + mActivity.getClass().getSimpleName() + ": " + trace);
		mActivity.finish();
		if (mPrevious != null) {
			mPrevious.uncaughtException(thread, throwable);
		}
	}
}

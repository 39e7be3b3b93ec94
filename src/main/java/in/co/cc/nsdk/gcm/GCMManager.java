package in.co.cc.nsdk.gcm;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hands push messages to the listener the running game registered (with its activity); a
 * message with no listener registered is dropped.
 */
public class GCMManager {

	private static GCMManager sInstance;

	private Activity mActivity;
	private GCMListener mListener;

	public static synchronized GCMManager getInstance() {
		if (sInstance == null) {
			sInstance = new GCMManager();
		}
		return sInstance;
	}

	public void registerListener(Activity activity, GCMListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public void onMessageReceived(final String from, final Bundle data) {
		final GCMListener listener = mListener;
		if (listener != null && mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listener.onMessageReceived(from, data);
				}
			});
		}
	}
}

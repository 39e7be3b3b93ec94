/*
 * Obtains a GCM registration token for a sender id and reports it through GCMIdObserver.
 * getDeviceRegistrationId reuses the token saved in SPManager when it was saved under the current
 * app version; otherwise GCMRegistrationTask fetches a new token from InstanceID off the main
 * thread and, on success, saves it together with the current version so later calls reuse it. The
 * observer is called either right away or later from onPostExecute.
 */
package in.co.cc.nsdk.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.managers.SPManager;

public class GCMUtil {

	public static void getDeviceRegistrationId(Context c, String id,
			GCMIdObserver observer) {
		// Bad arguments throw when NordedexConstants.DEBUG is set and are only logged otherwise.
		if (c == null || observer == null || TextUtils.isEmpty(id)) {
			if (NordedexConstants.DEBUG) {
				throw new IllegalArgumentException(
						"getDeviceRegistrationId null arguments");
			} else {
				NLog.e("getDeviceRegistrationId null arguments");
				return;
			}
		}

		// Only SERVICE_MISSING stops here; other Play services states still try to register.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(c) == ConnectionResult.SERVICE_MISSING) {
			observer.onGCMIdObtained(false, "Play service not installed");
			return;
		}

		String registrationId = getRegistrationId(c);

		if (registrationId.isEmpty()) {
			registerInBackground(GoogleCloudMessaging.getInstance(c), c, id,
					observer);
		} else {
			observer.onGCMIdObtained(true, registrationId);
		}

	}

	/**
	 * Returns empty when no token is saved or the saved app version differs from the current one.
	 * Example: a token saved at version 12 is discarded after an update to 13, which forces a new
	 * registration.
	 */
	private static String getRegistrationId(Context c) {
		String registrationId = SPManager.getInstance(c).getGCMId();
		if (TextUtils.isEmpty(registrationId)) {
			registrationId = "";
		} else {
			int registeredVersion = SPManager.getInstance(c).getAppVersion();
			int currentVersion = GeneralUtil.getAppVersion(c);

			if (registeredVersion != currentVersion) {
				registrationId = "";
			}
		}
		return registrationId;
	}

	private static void registerInBackground(GoogleCloudMessaging gcm,
			Context c, String id, GCMIdObserver observer) {
		new GCMRegistrationTask(gcm, c, id, observer).execute();
	}

	private static class GCMRegistrationTask extends
			AsyncTask<Object, Void, String> {

		private Context mContext;
		private GoogleCloudMessaging mGcm;
		private GCMIdObserver mObserver;
		private String mId;

		public GCMRegistrationTask(GoogleCloudMessaging gcm, Context c,
				String id, GCMIdObserver observer) {
			this.mGcm = gcm;
			this.mContext = c;
			this.mObserver = observer;
			this.mId = id;
		}

		@Override
		protected String doInBackground(Object... params) {
			String regId = null;
			try {
				InstanceID instanceID = InstanceID.getInstance(mContext);
				regId = instanceID.getToken(mId,
						GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			return regId;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(!TextUtils.isEmpty(result)) {
				SPManager.getInstance(mContext).setGCMId(result);
				SPManager.getInstance(mContext).setAppVersion(
						GeneralUtil.getAppVersion(mContext));
				mObserver.onGCMIdObtained(true, result);
			} else {
				mObserver.onGCMIdObtained(false, "Unable to register gcm");
			}
		}
	}

	public interface GCMIdObserver {
		void onGCMIdObtained(boolean success, String message);
	}
}

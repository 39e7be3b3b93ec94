package in.co.cc.nsdk.utils.adinfo;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.network.observers.InitApiObserver;
import in.co.cc.nsdk.network.observers.UpdateUserProfileObserver;
import in.co.cc.nsdk.utils.NLog;

/**
 * Reads the advertising id off the main thread, stores it on the device, then makes the call
 * that asked for it: api create or user profile update. When Google Play services give no id,
 * the device goes without one and the call is made all the same.
 */
public class AdvertisingIdAsyncTask extends AsyncTask<Void, Void, String> {

	private final Context mContext;
	private InitApiObserver mInitApiObserver;
	private UpdateUserProfileObserver mUpdateUserProfileObserver;

	public AdvertisingIdAsyncTask(Context context, InitApiObserver observer) {
		mContext = context;
		mInitApiObserver = observer;
	}

	public AdvertisingIdAsyncTask(Context context, UpdateUserProfileObserver observer) {
		mContext = context;
		mUpdateUserProfileObserver = observer;
	}

	@Override
	protected String doInBackground(Void... voids) {
		try {
			return AdvertisingIdClient.getAdvertisingIdInfo(mContext).getId();
		} catch (Exception e) {
			NLog.d("No advertising id: " + e.getMessage());
			return null;
		}
	}

	@Override
	protected void onPostExecute(String advertisingId) {
		DeviceManager.getsInstance(mContext).setAdvertisingId(advertisingId);
		ApiManager api = ApiManager.getsInstance(mContext);
		if (mUpdateUserProfileObserver != null) {
			api.updateUserProfile(mUpdateUserProfileObserver, false, NordedexConstants.Priority.DEFAULT, false);
		} else {
			api.apiCreate(mInitApiObserver, false, NordedexConstants.Priority.DEFAULT, false);
		}
	}
}

package in.co.cc.nsdk.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import in.co.cc.nsdk.db.MySQLiteHelper;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.network.CommonRequest;
import in.co.cc.nsdk.network.VolleyHelper;
import in.co.cc.nsdk.utils.NLog;

/**
 * Sends the requests stored by MySQLiteHelper. Each one is handed to Volley (which retries it)
 * and taken off the store; its response goes through ApiManager like any other.
 */
public class SyncService extends Service {

	public static void startService(Context context) {
		context.startService(new Intent(context, SyncService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				sendPending(SyncService.this);
				stopSelf(startId);
			}
		}, "nsdk-sync").start();
		return START_NOT_STICKY;
	}

	static void sendPending(Context context) {
		MySQLiteHelper store = MySQLiteHelper.getInstance(context);
		for (CommonRequest cr : store.getPendingRequests()) {
			NLog.d("Sending stored request " + cr.getApiIndex());
			cr.setInternalObserver(ApiManager.getsInstance(context));
			VolleyHelper.getInstance(context).networkCallImmediate(cr);
			store.deleteRequest(cr.getId());
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

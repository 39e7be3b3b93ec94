/*
 * Wraps the Treasure Data Android SDK's shared instance in static helpers and in the
 * AnalyticsCommon callbacks that the rest of the SDK calls. initTD looks up the key and the
 * enabled flag under "TREASUREDATA" from NordedexAnalytics. When enabled, it creates the shared
 * instance, sets its API endpoint, turns on logging and asks the SDK to append ID, model, app and
 * locale data to events. The other helpers reach the SDK through TreasureData.sharedInstance(). A
 * static context, set by initTD or init, is shared with checkFirstRun and the first-launch
 * callback; of the overrides, only init, the map-based logEvent, logEventWithCallback and onPause
 * have bodies.
 */
package in.co.cc.nsdk.analytics;

import android.app.Activity;
import android.content.Context;

import com.treasuredata.android.TDCallback;
import com.treasuredata.android.TreasureData;

import in.co.cc.nsdk.utils.NLog;

import java.util.Map;

/**
 * For integrating analytics using Treasure Data
 *
 */
public class TreasureDataAnalyticsManager extends AnalyticsCommon {

	/**
	 * Created on the first getInstance call and returned on every later one; getInstance takes no
	 * lock.
	 */
	private static TreasureDataAnalyticsManager sInstance;
	/**
	 * Written by both initTD and init, so whichever runs later wins; checkFirstRun and the
	 * first-launch callback hand it to the SDK, so one of those two must have run first or they
	 * pass null.
	 */
	private static Context mContext;
	/**
	 * Starts null and changes only through setTableNameTD or setDefaultTableNameTD; the event
	 * methods in this class take their table name as a parameter and never read this field.
	 */
	public static String tableNameTD = null;

	/**
	 * Get table name from treasure data
	 * 
	 * @return
	 */
	public static String getTableNameTD() {
		return tableNameTD;
	}

	public static void setTableNameTD(String tableNameTD) {
		TreasureDataAnalyticsManager.tableNameTD = tableNameTD;
	}

	/**
	 * getInstance method
	 * 
	 * @return TreasureDataAnalyticsManager object
	 */
	public static TreasureDataAnalyticsManager getInstance() {

		if (sInstance == null) {
			sInstance = new TreasureDataAnalyticsManager();
		}
		return sInstance;
	}

	/**
	 * This Method initializes Treasure Data when it is enabled.
	 *
	 */
	public static void initTD(Context context) {
		mContext = context;

		// Throwable is caught so that a failure in the key lookup or in SDK setup is only printed;
		// the host app keeps running and Treasure Data stays uninitialized.
		try {
			String tdKey = NordedexAnalytics.getInstance().getAnalyticsKey(
					"TREASUREDATA");
			NLog.v("Treasure Data key :: " + tdKey);
			// The key is fetched and logged before this check, so the lookup runs even when
			// Treasure Data is disabled.
			if (NordedexAnalytics.getInstance().checkIsEnabled(
					"TREASUREDATA")) {
				NLog.v("********* Treasure Data enabled ********");
				// Initialize TreasureData
				TreasureData.initializeSharedInstance(mContext, tdKey);
				// end point to be set
				TreasureData.initializeApiEndpoint("https://in.treasuredata.com"); 
				// enable logging;
				enableLogging();
				enableDeviceInfoTD();
				TreasureData.sharedInstance().enableAutoAppendUniqId();
				TreasureData.sharedInstance()
						.enableAutoAppendModelInformation();
				TreasureData.sharedInstance().enableAutoAppendAppInformation();
				TreasureData.sharedInstance()
						.enableAutoAppendLocaleInformation();
			} else {
				NLog.v("********* Treasure Data not enabled ********");
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * set encryptKey
	 * 
	 * @param encryptKey
	 */
	public static void setEncryptionKeyTD(String encryptKey) {
		TreasureData.initializeEncryptionKey(encryptKey);
	}

	/**
	 * set databaname
	 * 
	 * @param dbName
	 */
	public static void setDefaultDbTD(String dbName) {

		TreasureData.sharedInstance().setDefaultDatabase(dbName);
	}

	/**
	 * set tableName
	 * 
	 * @param tablename
	 */
	public static void setDefaultTableNameTD(String tablename) {

		setTableNameTD(tablename);
	}

	/**
	 * Check for first launch
	 * 
	 * @return
	 */
	public static boolean checkFirstRun() {
		return TreasureData.sharedInstance().isFirstRun(mContext);
	}

	/**
	 * add first launch event
	 * 
	 * @param tableName
	 * @param event
	 */
	public static void addFirstLaunchEvent(String tableName,
			Map<String, Object> event) {
		// On success, the first-run flag is cleared and then stored events are uploaded. On error,
		// the flag is left as it was, so checkFirstRun still reports a first run and the event can
		// be sent again on a later launch.
		TreasureData.sharedInstance().addEventWithCallback(tableName, event,
				new TDCallback() {

					@Override
					public void onSuccess() {
						// after the event is added, clear the first run flag
						NLog.v("TreasureData.addFirstLaunchEvent:onSuccess:: addFirstLaunchEvent");
						TreasureData.sharedInstance().clearFirstRun(mContext);
						// will pick up from storage.
						TreasureData.sharedInstance().uploadEvents();
					}

					@Override
					public void onError(String errorCode, Exception e) {
						NLog.e("TreasureData.addFirstLaunchEvent::onError errorCode="
								+ errorCode + ", ex=" + e);
					}
				});
	}

	/**
	 * addeventTD
	 * 
	 * @param tableName
	 * @param event
	 */
	public static void addEventTD(String tableName, Map<String, Object> event) {
		TreasureData.sharedInstance().addEvent(tableName, event);
	}

	/**
	 * addeventcallbackTD
	 * 
	 * @param tableName
	 * @param event
	 * @param callback
	 */
	public static void addEventCallBackTD(String tableName,
			Map<String, Object> event, TDCallback callback) {
		TreasureData.sharedInstance()
				.addEventWithCallback(tableName, event, callback);
	}

	/**
	 * uploadEventsTD
	 */
	public static void uploadEventsTD() {
		TreasureData.sharedInstance().uploadEvents();
	}

	/**
	 * uploadEventsCallBack TD
	 * 
	 * @param callback
	 */
	public static void uploadEventsCallBackTD(TDCallback callback) {
		TreasureData.sharedInstance().uploadEventsWithCallback(callback);
	}

	/**
	 * enable device info TD
	 */
	public static void enableDeviceInfoTD() {
		TreasureData.sharedInstance().enableAutoAppendUniqId();
		TreasureData.sharedInstance().enableAutoAppendModelInformation();

	}

	public static void startSessionTD(String databaseName) {
		TreasureData.sharedInstance().startSession(databaseName);

	}

	public static void endSessionTD(String dbTableName) {
		TreasureData.sharedInstance().endSession(dbTableName);

	}

	/**
	 * enable logging
	 */
	public static void enableLogging() {
		TreasureData.sharedInstance();
		TreasureData.enableLogging();
	}

	@Override
	public void init(Context context, String key) {
		// The key argument is ignored; only the context is stored, for checkFirstRun and the
		// first-launch callback.
		mContext = context;

	}

	@Override
	public void enableLog(boolean enable) {

	}

	@Override
	public void onStartSession(Activity context, String databaseName,
			String sessionName) {

	}

	@Override
	public void onEndSession(Activity context, String sessionname) {

	}

	@Override
	public void logEvent(String events) {

	}

	@Override
	public void logEvent(Map<String, String> paramMap, String... events) {

	}

	@Override
	public void logEvent(String tableName, Map<String, Object> event) {
		// A null event map is dropped without logging; tableName is passed on without any check.
		if (event != null) {
			addEventTD(tableName, event);
		}
	}

	@Override
	public void logEventWithCallback(String tableName,
			Map<String, Object> event, TDCallback callback) {
		if (event != null) {
			// Same null rule as logEvent; when the event is dropped, the callback is never called.
			addEventCallBackTD(tableName, event, callback);
		}
	}

	@Override
	public void onPause() {
		// Pausing the host flushes events that were queued by addEvent.
		uploadEventsTD();
	}

	@Override
	public void onResume() {

	}
}

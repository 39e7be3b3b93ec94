/*
 * Starts AppsFlyer tracking with the key that NordedexAnalytics holds under APPSFLYER, and
 * forwards in-app events to that library.
 */
package in.co.cc.nsdk.analytics;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * AppsFlyer attribution: started with the key the app config gave "APPSFLYER", then each in-app
 * event is tracked.
 */
public class AppsFlyerAnalyticsManager {

	public static final String APPSFLYER = "APPSFLYER";

	private static AppsFlyerAnalyticsManager sInstance;

	/**
	 * Created on first use; the method is synchronized so that concurrent first calls share one
	 * instance.
	 */
	public static synchronized AppsFlyerAnalyticsManager getInstance() {
		if (sInstance == null) {
			sInstance = new AppsFlyerAnalyticsManager();
		}
		return sInstance;
	}

	public void initAppsFlyer(Application application) {
		// The key is read at call time and is null unless NordedexAnalytics.init has already
		// enabled APPSFLYER, so that init must run first.
		AppsFlyerLib.getInstance().startTracking(application,
				NordedexAnalytics.getInstance().getAnalyticsKey(APPSFLYER));
	}

	@SuppressWarnings("unchecked")
	public void trackEventAppsFlyer(Context context, String eventName, Map eventValues) {
		AppsFlyerLib.getInstance().trackEvent(context, eventName, (Map<String, Object>) eventValues);
	}
}

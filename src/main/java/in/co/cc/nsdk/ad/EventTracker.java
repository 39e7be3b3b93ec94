package in.co.cc.nsdk.ad;

import in.co.cc.nsdk.analytics.NordedexAnalytics;

import java.util.HashMap;

/**
 * Reports each ad state change (request, load, error, show, close, reward...) of a network as an
 * "ad_event" analytics event.
 */
public class EventTracker {

	public static void logEvent(int type, String network, int state, AdsNetworkCommon adsNetworkCommon) {
		logEvent(type, network, state, adsNetworkCommon, "");
	}

	public static void logEvent(int type, String network, int state, AdsNetworkCommon adsNetworkCommon, String value) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("ad_type", String.valueOf(type));
		values.put("network", network);
		values.put("state", String.valueOf(state));
		values.put("value", value);
		NordedexAnalytics.getInstance().logEvent("ad_event", values, "");
	}
}

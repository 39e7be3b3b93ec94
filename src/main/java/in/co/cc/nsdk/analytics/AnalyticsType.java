package in.co.cc.nsdk.analytics;

/**
 * One analytics service switched on by the app config: its name (e.g. "TREASUREDATA") and key.
 */
public class AnalyticsType {
	public String id;
	public String name;
}

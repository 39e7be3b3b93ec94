package in.co.cc.nsdk.model.appconfig;

/** An analytics service of the app config. */
public class Analytic {
	public boolean enable;
	public String key;
	public String name;
}

package in.co.cc.nsdk.model.appconfig;

/** An incentive (rewarded) ad network of the app config. */
public class Incentive {
	public boolean enable;
	public String key;
	public String name;
}

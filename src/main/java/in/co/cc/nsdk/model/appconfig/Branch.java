package in.co.cc.nsdk.model.appconfig;

/** Branch deep-link switch of the app config. */
public class Branch {
	public Boolean enable;
}

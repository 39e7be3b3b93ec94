package in.co.cc.nsdk.model.appconfig;

/** Facebook OAuth settings of the app config. */
public class Facebook {
	public String appId;
	public String scope;
}

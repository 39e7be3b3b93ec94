package in.co.cc.nsdk.model.appconfig;

/** OAuth block of the app config. */
public class OAuth {
	public Facebook facebook;
	public Google google;
}

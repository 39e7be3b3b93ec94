package in.co.cc.nsdk.model.appconfig;

/** Shop switch of the app config. */
public class NordedexShop {
	public Boolean enable;
}

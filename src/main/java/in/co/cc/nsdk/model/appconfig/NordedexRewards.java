package in.co.cc.nsdk.model.appconfig;

/** Rewards switch of the app config. */
public class NordedexRewards {
	public Boolean enable;
}

package in.co.cc.nsdk.model.appconfig;

/** A push service of the app config. */
public class Push {
	public boolean enable;
	public String name;
	public String senderId;
}

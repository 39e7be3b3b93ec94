package in.co.cc.nsdk.model.appconfig;

/** Google OAuth settings of the app config. */
public class Google {
	public String clientId;
	public String clientSecret;
	public String redirectUri;
	public String scope;
}

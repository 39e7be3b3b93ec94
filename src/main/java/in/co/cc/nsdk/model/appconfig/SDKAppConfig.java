package in.co.cc.nsdk.model.appconfig;

import java.util.List;

/** The app config the server sends with the auth response; game is free JSON for the game itself. */
public class SDKAppConfig {
	public Ad ad;
	public List<Analytic> analytics;
	public Branch branch;
	public Object game;
	public InAppPurchase inAppPurchase;
	public NordedexLottery nordedexLottery;
	public NordedexRewards nordedexRewards;
	public NordedexShop nordedexShop;
	public OAuth oAuth;
	public List<Push> push;
	public TryNBuy tryNBuy;
}

package in.co.cc.nsdk.ad;

/**
 * Names of the ad networks the app config can switch on.
 */
public class NordedexAd {

	/** Incentive (rewarded) networks, named as in the app config's "incentive" list. */
	public enum Incentive {
		bee7
	}
}

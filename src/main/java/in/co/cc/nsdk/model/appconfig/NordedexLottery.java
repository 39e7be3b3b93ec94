package in.co.cc.nsdk.model.appconfig;

/** Lottery switch of the app config. */
public class NordedexLottery {
	public Boolean enable;
}

package in.co.cc.nsdk.model.appconfig;

import java.util.List;

/** Ad block of the app config. */
public class Ad {
	public List<Incentive> incentive;
}

package in.co.cc.nsdk.ad.mediation;

import in.co.cc.nsdk.ad.AdsNetworkCommon;

/**
 * One place in a mediation chain: the network and the last state it reported there.
 */
public class AdPriority {
	public AdsNetworkCommon network;
	public int state = AdsNetworkCommon.ACTION_INIT;
}

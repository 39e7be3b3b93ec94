/*
 * Plain holder pairing a network name and enable flag with its AdsNetworkCommon object.
 */
package in.co.cc.nsdk.ad;

public class AdsNetworks {
    public String name = null;
    public boolean enable = false;
    public AdsNetworkCommon reference = null;
}

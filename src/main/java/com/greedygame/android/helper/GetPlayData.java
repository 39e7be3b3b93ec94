/*
 * Looks up the device advertising ID through Google Play services using the agent's app context.
 * On any exception it logs the error and returns null, so callers must handle a missing ID.
 */
package com.greedygame.android.helper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.logger.Logger;

public class GetPlayData {

    public String getAdvertiserID() {
        String advID = null;
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(GreedyGameAgent.getAppContext());
            advID = adInfo.getId();
            Logger.getLogger().i("[6.8.0] Advertiser ID : " + advID);
        } catch (Exception e) {
            Logger.getLogger().e("[6.8.1] Exception getting Advertiser ID",e);
        }
        return advID;
    }
}

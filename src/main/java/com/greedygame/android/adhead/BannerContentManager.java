package com.greedygame.android.adhead;

import com.greedygame.android.logger.Logger;
import com.greedygame.android.sql.DungeonMaster;

import java.util.HashMap;

/**
 * This class manages the creation of BannerContent objects for new unitIds and also enables to
 * retrieve already created ones to avoid multiple banner content creations.
 */
class BannerContentManager {

    /**
     * Process-wide cache keyed by unit id with no removal, so each unit's content is read from
     * DungeonMaster once. A null result is stored as well and returned on later calls.
     */
    private static HashMap<String, BannerContent> mBannerContentHashMap =
            new HashMap<>();

    static BannerContent getBannerContent(String unitId){
        if (mBannerContentHashMap.containsKey(unitId)){
            Logger.getLogger().i("[0.5.0]Banner content already cached: "+unitId);
            return mBannerContentHashMap.get(unitId);
        }
        else {
            Logger.getLogger().i("[0.5.0]Creating new Banner content for unit id : " + unitId);
            BannerContent bannerContent = DungeonMaster.getInstance().getBannerContent(unitId);
            mBannerContentHashMap.put(unitId, bannerContent);
            return bannerContent;
        }
    }
}

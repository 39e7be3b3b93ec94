package com.greedygame.android.adhead;

import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * This is the class to store the key value pairs of framlist for different units.
 *
 */
public class FrameConfigurationManager {
  /**
   * Process-wide and created on the first set, so it is null until then.
   */
  private static HashMap<String, List<FrameConfiguration>> mFrameConfigurationMap;

  
  /**
   * This method set the framesconfiguration for a perticular unit in hashmap.
   * @param unitId the unit the frames belong to
   * @param frameList to be set for the unitID
   */
  public static void setFrameConfigurationList(String unitId, List<FrameConfiguration> frameList) {
    Logger mLogger = Logger.getLogger();
    if (mFrameConfigurationMap == null) {
      mFrameConfigurationMap = new HashMap<String, List<FrameConfiguration>>();
      
    }
    mLogger.i("[0.7.0]" + "setFrameConfigurationsList for unitID " + unitId);
    // Replaces any earlier list stored for the same unit id.
    mFrameConfigurationMap.put(unitId, frameList);
  }
  
  
  /**
   * It the framelist for a particular unitId.
   * @param unitId 
   * @return frame list
   */
  static List<FrameConfiguration> getFrameConfigurationList(String unitId) {
    // Before any set this returns an empty list. After that, an unknown unit id yields null from
    // HashMap.get.
    if (mFrameConfigurationMap == null) {
      return new ArrayList<FrameConfiguration>();
    }
    Logger mLogger = Logger.getLogger();
    mLogger.i("[0.7.1]" + "getFrameConfigurationsList for unitID " + unitId);
    return mFrameConfigurationMap.get(unitId);
  }
}

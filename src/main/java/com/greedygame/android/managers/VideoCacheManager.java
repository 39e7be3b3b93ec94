/*
 * Preloads videos for float units. For each float unit id it reads the stored unit JSON from
 * DungeonMaster and turns its "frames" array into FrameConfiguration objects. Those are registered
 * with FrameConfigurationManager under the JSON's own "id", not the loop id. A download is then
 * queued for each frame that is not a WEB frame.
 */
package com.greedygame.android.managers;

import com.greedygame.android.adhead.ConfigurationHelper;
import com.greedygame.android.adhead.FrameConfigurationManager;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.FrameConstants;
import com.greedygame.android.engagement_window.model.FrameConfiguration;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.network.requests.download_requests.VideoDownloadRequest;
import com.greedygame.android.sql.DungeonMaster;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCacheManager {
    private static Logger mLogger = Logger.getLogger();

    public static void startVideoCache() throws JSONException {
        for(String id:  GreedyGameAgent.getInstance().getFloatUnitIds()){
            JSONObject resultMap =  DungeonMaster.getInstance().getFloatJson(id);
            if(resultMap !=null){
                String unitId = resultMap.optString("id");
                JSONArray frameJsonArray = resultMap.optJSONArray("frames");
                // Units with no stored JSON, or with a missing or empty "frames" array, are
                // skipped and have no frames registered.
                if(frameJsonArray!=null && frameJsonArray.length()!=0) {
                    List<FrameConfiguration> frameConfigurationList = ConfigurationHelper.getFrameConfigurationList(frameJsonArray);
                    FrameConfigurationManager.setFrameConfigurationList(unitId,frameConfigurationList);
                    for (FrameConfiguration frameConfiguration : frameConfigurationList) {
                        // WEB frames are registered but not downloaded; frames of every other type
                        // have their URL fetched.
                        if (frameConfiguration.getType() == FrameConstants.FrameType.WEB) {
                            continue;
                        }
                        String videoUrl = frameConfiguration.getUrl();
                        downloadVideo(videoUrl);
                    }
                }
            }
        }
    }

    private static void downloadVideo(String videoUrl) {
        mLogger.d("[4.12.4] Downloading video for" + videoUrl);
        // Each call submits a new VideoDownloadRequest; nothing here checks for an earlier
        // download of the same URL.
        new VideoDownloadRequest(videoUrl).submit();
    }
}

package com.greedygame.android.network;

import com.greedygame.android.engagement_window.model.Asset;
import com.greedygame.android.engagement_window.model.Type;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.requests.download_requests.UnitDownloadRequest;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the campaign's units that the game has configured into the theme's folder. A float's
 * file is named unit id + the url's extension and its JSON is stored through DungeonMaster with
 * that "localpath"; a native's file is named by its unit id. The listener hears the progress after
 * each unit, then onSuccess when all were written, or onError when any failed.
 */
public class AdDownloader {
    private final List<Asset> mAssets;
    private final List<String> mFloatUnits;
    private final List<String> mNativeUnits;
    private final DownloadListenerInterface mListener;
    private final Logger mLogger = Logger.getLogger();
    private int mTotal;
    private int mDone;
    private boolean mFailed;

    public AdDownloader(List<Asset> assets, List<String> floatUnits, List<String> nativeUnits,
                        DownloadListenerInterface listener) {
        mAssets = assets;
        mFloatUnits = floatUnits;
        mNativeUnits = nativeUnits;
        mListener = listener;
    }

    /**
     * Assets of an unknown type, without namespace or unit_url, or for a unit the game does not
     * use are skipped. With nothing to download the listener hears onSuccess at once.
     */
    public void submit() throws UnsupportedEncodingException {
        CampaignManager campaignManager = CampaignManager.getInstance();
        List<UnitDownloadRequest> requests = new ArrayList<>();
        for (Asset asset : mAssets) {
            JSONObject data;
            try {
                data = new JSONObject(asset.getData());
            } catch (JSONException | NullPointerException e) {
                mLogger.e("[9.8.1] Asset data is not JSON");
                continue;
            }
            String unitId = data.optString("namespace");
            String url = data.optString("unit_url");
            if (StringUtils.isNullOrEmpty(unitId) || StringUtils.isNullOrEmpty(url)) {
                continue;
            }
            if (asset.getType() == Type.FLOAT && mFloatUnits.contains(unitId)) {
                String fileName = unitId + "." + FileUtils.getExtension(url);
                try {
                    data.put("localpath", campaignManager.getActivePath() + File.separator + fileName);
                } catch (JSONException e) {
                    continue;
                }
                DungeonMaster.getInstance().insertFloatAd(campaignManager.getActiveTheme(), unitId, data.toString());
                requests.add(new UnitDownloadRequest(fileName, url, new UDInterfaceJob()));
            } else if (asset.getType() == Type.NATIVE && mNativeUnits.contains(unitId)) {
                requests.add(new UnitDownloadRequest(unitId, url, new UDInterfaceJob()));
            }
        }
        mTotal = requests.size();
        mLogger.i("[9.8.2] Downloading " + mTotal + " units");
        if (mTotal == 0) {
            mListener.onSuccess();
            return;
        }
        for (UnitDownloadRequest request : requests) {
            request.submit();
        }
    }

    private synchronized void onUnitDone(boolean success) {
        mDone++;
        mFailed |= !success;
        mListener.onProgress(mDone * 100 / mTotal);
        if (mDone == mTotal) {
            if (mFailed) {
                mListener.onError();
            } else {
                mListener.onSuccess();
            }
        }
    }

    public interface DownloadListenerInterface {
        void onProgress(int percentComplete);

        void onSuccess();

        void onError();
    }

    /**
     * Hears the outcome of one unit's download.
     */
    public class UDInterfaceJob implements UnitDownloadRequest.UnitDownloadListenerInterface {
        @Override
        public void onDone(boolean downloadSuccess) {
            onUnitDone(downloadSuccess);
        }
    }
}

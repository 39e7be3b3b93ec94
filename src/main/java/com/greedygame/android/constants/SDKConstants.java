package com.greedygame.android.constants;

import android.content.Context;

import com.greedygame.android.R;
import com.greedygame.android.agent.GreedyGameAgent;

/**
 * What the SDK tells the server about itself. Version and build number come from the SDK's string
 * resources.
 */
public class SDKConstants {
    /**
     * Versions of the beacon and deathstar formats this code sends.
     */
    private static final String BEACON_VERSION = "1";
    private static final String DS_VERSION = "1";
    private static SDKConstants mInstance;

    private SDKConstants() {
    }

    public static synchronized SDKConstants getInstance() {
        if (mInstance == null) {
            mInstance = new SDKConstants();
        }
        return mInstance;
    }

    public String getPackageName() {
        return GreedyGameAgent.getAppContext().getPackageName();
    }

    public String getSDKNumber() {
        return GreedyGameAgent.getAppContext().getString(R.string.greedygame_sdk_verison);
    }

    /**
     * Null for a key the SDK does not know.
     */
    public String getValue(String key) {
        Context context = GreedyGameAgent.getAppContext();
        switch (key) {
            case "sdkn":
                return context.getString(R.string.greedygame_jenkins_build);
            case "sdkv":
                return getSDKNumber();
            case "beacon_version":
                return BEACON_VERSION;
            case "ds_version":
                return DS_VERSION;
            default:
                return null;
        }
    }
}

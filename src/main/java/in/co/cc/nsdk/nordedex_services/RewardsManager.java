/*
 * Process-wide holder for the rewards feature. getInstance lazily creates one shared instance,
 * enable and disable only toggle the flag that isInitialized reports, and openRewards starts
 * RewardServiceActivity.
 */
package in.co.cc.nsdk.nordedex_services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordedex.lottery.RewardServiceActivity;

public class RewardsManager {
    private static RewardsManager sInstance = null;

    private boolean isInitialized = false;

    public static RewardsManager getInstance() {
        if (sInstance == null) {
            sInstance = new RewardsManager();
        }
        return sInstance;
    }

    public void enableRewards(Context context) {
        isInitialized = true;

    }

    /**
     * Starts the activity whatever the flag says; the caller decides whether to check
     * isInitialized first.
     */
    public void openRewards(final Activity activity) {
        Intent intent = new Intent(activity, RewardServiceActivity.class);
        activity.startActivity(intent);
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void disableRewards() {
        isInitialized = false;
    }
}

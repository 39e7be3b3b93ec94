/*
 * Process-wide holder for the lottery feature. getInstance lazily creates one shared instance,
 * enableLottery marks it initialized and initializes LotteryMainActivity, and openLottery starts
 * that activity.
 */
package in.co.cc.nsdk.nordedex_services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordedex.lottery.LotteryMainActivity;

import in.co.cc.nsdk.utils.NLog;

public class LotteryManager {
    private static LotteryManager sInstance = null;

    private boolean isInitialized = false;

    public static LotteryManager getInstance() {
        if (sInstance == null) {
            sInstance = new LotteryManager();
        }
        return sInstance;
    }

    public void enableLottery(Context context) {
        // The flag is set before init runs, so it reads true even when init throws.
        isInitialized = true;

        try {
            LotteryMainActivity.init(context);
        } catch (Throwable t) {
            t.printStackTrace();
            NLog.e("isInitialized failed....Lottery");
        }
    }

    public void openLottery(final Activity activity) {
        Intent intent = new Intent(activity, LotteryMainActivity.class);
        activity.startActivity(intent);
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void disableLottery() {
        isInitialized = false;
    }
}

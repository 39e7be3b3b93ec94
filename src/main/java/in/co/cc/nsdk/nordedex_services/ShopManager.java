/*
 * Process-wide holder for the shop feature. getInstance lazily creates one shared instance, enable
 * and disable only toggle the flag that isInitialized reports, and openShop starts
 * ShopMainActivity.
 */
package in.co.cc.nsdk.nordedex_services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordedex.shop.ShopMainActivity;

public class ShopManager {
    private static ShopManager sInstance = null;

    private boolean isInitialized = false;

    public static ShopManager getInstance() {
        if (sInstance == null) {
            sInstance = new ShopManager();
        }
        return sInstance;
    }

    public void enableShop(Context context) {
        isInitialized = true;

    }

    public void openShop(final Activity activity) {
        Intent intent = new Intent(activity, ShopMainActivity.class);
        // Every launch passes the same fixed GAME_NAME extra to the shop activity.
        intent.putExtra("GAME_NAME", "CBJR");
        activity.startActivity(intent);
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void disableShop() {
        isInitialized = false;
    }
}

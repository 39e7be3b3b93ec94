/*
 * Picks and shows one interstitial ad by rotating through numbered provider slots. Each provider
 * constant is a slot number that stored preferences may override. The slot count and start slot
 * can be overridden the same way, and both init and showAds reload all of them. showAds searches
 * forward from adsIndex, wrapping around, for the first slot whose provider reports a ready ad. It
 * records that slot in adsIndex and hands off to that provider's helper.
 */
package com.nordedex.adssdk;

import android.util.Log;

import com.nordedex.util.GameActivity;
import com.nordedex.util.GlobalStorage;

public class InterstitialAdsHelper {

    /**
     * These are slot numbers, not fixed identities. When overrides give two providers the same
     * slot, the first matching branch in showAds and isGivenInterstitialAvailable wins.
     */
    public static int SHOW_VMAX = 1;
    public static int SHOW_MOBVISTA = 2;
    public static int SHOW_ADMOB = 3;
    public static int SHOW_79 = 0;

    /**
     * The search tries exactly this many slots. Slot numbers at or above it are reached only when
     * adsIndex starts there.
     */
    public static int MAX_ADS_INDEX = 4;
    public static int adsIndex = SHOW_VMAX;

    public static void init(GameActivity activity) {
        // Each stored value must be an Integer, because the cast unboxes it and any other type
        // throws ClassCastException. A missing key keeps the current value.
        Object o = GlobalStorage.getInstance().getValueSharedPref("int_index_vmax_v33");
        if (o != null) {
            SHOW_VMAX = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_79_v33");
        if (o != null) {
            SHOW_79 = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_mobvista_v33");
        if (o != null) {
            SHOW_MOBVISTA = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_admob_v33");
        if (o != null) {
            SHOW_ADMOB = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_max_v33");
        if (o != null) {
            MAX_ADS_INDEX = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_start_v33");
        if (o != null) {
            adsIndex = (int) o;
        }
    }

    /**
     * Starts at adsIndex and steps with wrap-around, returning the first ready slot, or -1 after
     * MAX_ADS_INDEX misses. Example: adsIndex 3 and MAX_ADS_INDEX 4 check 3, 0, 1, 2. With
     * MAX_ADS_INDEX 0 the loop never runs, so the modulo is never reached.
     */
    private static int getAdsIndexAvailableToPlay() {
        int count = 0;
        int index = adsIndex;
        while (count < MAX_ADS_INDEX) {
            if (isGivenInterstitialAvailable(index)) {
                return index;
            }
            index = (index + 1) % MAX_ADS_INDEX;
            count++;
        }
        return -1;
    }

    public static void showAds() {
        // Reloaded on every call, so preference changes apply without a restart. When the start
        // key is stored, adsIndex is reset to it here, and each search begins from that slot.
        Object o = GlobalStorage.getInstance().getValueSharedPref("int_index_vmax_v33");
        if (o != null) {
            SHOW_VMAX = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_79_v33");
        if (o != null) {
            SHOW_79 = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_mobvista_v33");
        if (o != null) {
            SHOW_MOBVISTA = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_admob_v33");
        if (o != null) {
            SHOW_ADMOB = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_max_v33");
        if (o != null) {
            MAX_ADS_INDEX = (int) o;
        }
        o = GlobalStorage.getInstance().getValueSharedPref("int_index_start_v33");
        if (o != null) {
            adsIndex = (int) o;
        }

        if (!AdsConstants.IS_INTERSTITIAL_ON()) return;
        int index = getAdsIndexAvailableToPlay();
        if (index == -1) return;

        // adsIndex keeps the slot just chosen. Without a stored start slot, the next search begins
        // at it again and repeats the same provider while that provider stays ready.
        adsIndex = index;

        if (adsIndex == SHOW_VMAX) {
            GameActivity.getInstance().adsLoading(1);
            Log.e("CBHERO", "===== Interstitial : SHOW_VMAX");
        }
        else if (adsIndex == SHOW_MOBVISTA) {
            MobVistaAdHelper.showAd("start");
            Log.e("CBHERO", "===== Interstitial : SHOW_MOBVISTA");
        }
        else if (adsIndex == SHOW_ADMOB) {
            AdMobAdHelper.showInterstitial();
            Log.e("CBHERO", "===== Interstitial : SHOW_ADMOB");
        }
        else if (adsIndex == SHOW_79) {
            SeventyNineAdHelper.showAd("interstitial");
            Log.e("CBHERO", "===== Interstitial : SHOW_79");
        }
    }

    public static boolean isGivenInterstitialAvailable(int index) {
        // The SHOW_79 slot counts only while IS_79_INT_ON() holds. When it is off, the index falls
        // through to the other comparisons and otherwise yields false.
        if (index == SHOW_79 && AdsConstants.IS_79_INT_ON()) {
            return SeventyNineAdHelper.isAdReady("interstitial");
        } else if (index == SHOW_VMAX) {
            return GameActivity.getInstance().vmax.isIntestellerCache();
        } else if (index == SHOW_MOBVISTA) {
            return MobVistaAdHelper.isAdReady();
        } else if (index == SHOW_ADMOB) {
            return AdMobAdHelper.isLoaded();
        }
        return false;
    }


}

/*
 * Persists SDK settings in one private SharedPreferences file reached through a lazily created
 * singleton, with typed save and load pairs for the GCM_ID value, app version, notification look,
 * try-and-buy state and dialog texts, the app config JSON and the MccMnc value. Keys are grouped
 * in nested constant classes whose prefixes keep them apart inside that single file. Accessors
 * other than saveIconMap check the preferences handle first, so when the singleton was built with
 * a null context, writes are dropped and reads return defaults. App config and MccMnc each keep an
 * initial value and an update under separate keys, and reads prefer the update.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.model.appconfig.SDKAppConfig;
import in.co.cc.nsdk.model.notification.NotificationDecoration;
import in.co.cc.nsdk.trynbuy.CustomText;
import in.co.cc.nsdk.trynbuy.TryAndBuyManager;
import in.co.cc.nsdk.utils.NLog;

import java.util.HashMap;

public class SPManager {

    /**
     * Name of the single preferences file every key below lives in. The key strings are what is
     * already stored on devices, so changing one makes earlier saved values unreachable.
     */
    private static final String SHARED_PREF_NAME = "nordedexSharedPrefs";

    public static final String GCM_ID = "GCM_ID";
    public static final String APP_VERION = "APP_VERION";

    /**
     * The initial value goes under DEFAULT + MCC_MNC concatenated and the updated value under
     * MCC_MNC alone; getMCCMNC picks between them.
     */
    public static class MccMnc {
        public static final String DEFAULT = "MccMnc_DEFAULT";
        public static final String MCC_MNC = "MccMnc_MCC_MNC";
    }

    /**
     * Same two-key scheme for the app config JSON: the concatenated DEFAUFLT + APP_CONFIG key
     * holds the value from saveAppConfig, and APP_CONFIG holds the one from updateAppConfig.
     */
    public static class AppConfig {
        public static final String DEFAUFLT = "AppConfig_DEFAUFLT";
        public static final String APP_CONFIG = "AppConfig_APP_CONFIG";

        public static class Ad {
            // Start
            public static final String START_TYPE = "AppConfig_Ad_START_TYPE";
            public static final String START_ID = "AppConfig_Ad_START_ID";
            public static final String START_FAILED_CACHE = "AppConfig_Ad_START_FAILED_CACHE";
            public static final String START_PAR = "AppConfig_Ad_START_PAR";
            public static final String START_SEC_DELAY = "AppConfig_Ad_START_SEC_DELAY";

            // Between
            public static final String BETWEEN_TYPE = "AppConfig_Ad_BETWEEN_TYPE";
            public static final String BETWEEN_ID = "AppConfig_Ad_BETWEEN_ID";
            public static final String BETWEEN_FAILED_CACHE = "AppConfig_Ad_BETWEEN_FAILED_CACHE";
            public static final String BETWEEN_PAR = "AppConfig_Ad_BETWEEN_PAR";
            public static final String BETWEEN_SEC_DELAY = "AppConfig_Ad_BETWEEN_SEC_DELAY";

            // End
            public static final String END_TYPE = "AppConfig_Ad_END_TYPE";
            public static final String END_ID = "AppConfig_Ad_END_ID";
            public static final String END_FAILED_CACHE = "AppConfig_Ad_END_FAILED_CACHE";
            public static final String END_PAR = "AppConfig_Ad_END_PAR";
            public static final String END_SEC_DELAY = "AppConfig_Ad_END_SEC_DELAY";

            // incent video
            public static final String INCENT_VIDEO_TYPE = "AppConfig_Ad_INCENT_VIDEO_TYPE";
            public static final String INCENT_VIDEO_ID = "AppConfig_Ad_INCENT_VIDEO_ID";
            public static final String INCENT_VIDEO_FAILED_CACHE = "AppConfig_Ad_INCENT_VIDEO_FAILED_CACHE";
            public static final String INCENT_VIDEO_PAR = "AppConfig_Ad_INCENT_VIDEO_PAR";
            public static final String INCENT_VIDEO_SEC_DELAY = "AppConfig_Ad_INCENT_VIDEO_SEC_DELAY";

        }
    }

    /**
     * TITLE, CONTENT and RES concatenate to strings such as Notification_TITLE, keeping them apart
     * from the other groups' keys.
     */
    public static class Notification {
        public static final String ICON_MAP = "Notification_ICON_MAP";
        public static final String TITLE = "Notification_" + "TITLE";
        public static final String CONTENT = "Notification_" + "CONTENT";
        public static final String RES = "Notification_" + "RES";

    }

    /**
     * IS_INITIALIZED decides whether getInitParams reads any of the state keys; the text keys are
     * handled separately by saveCustomTexts and getCustomTexts.
     */
    public static class TryAndBuy {
        public static final String IS_INITIALIZED = "TryAndBuy_IS_INITIALIZED";
        public static final String IS_ENABLED = "TryAndBuy_IS_ENABLED";
        public static final String TYPE = "TryAndBuy_TYPE";
        public static final String MAX_FREE_TRIAL = "TryAndBuy_MAX_FREE_TRIAL";
        public static final String PRICE = "TryAndBuy_PRICE";
        public static final String MULTIPLIER = "TryAndBuy_MULTIPLIER";
        public static final String CONTENT_ID = "TryAndBuy_CONTENT_ID";
        public static final String SOURCE_EVENT = "TryAndBuy_SOURCE_EVENT";
        public static final String CMS_ID = "TryAndBuy_CMS_ID";
        public static final String PURCHASED_AMOUNT = "TryAndBuy_PURCHASE_AMOUNT";
        public static final String FREE_PLAYED_COUNT = "TryAndBuy_FREE_PLAYED_COUNT";
        public static final String PURCHASED_PLAYED_COUNT = "TryAndBuy_PURCHASED_PLAYED_COUNT";
        public static final String MAX_DIALOG_TO_SHOW = "TryAndBuy_MAX_DIALOG_TO_SHOW";
        public static final String DIALOG_SHOWN_COUNT = "TryAndBuy_DIALOG_SHOWN_COUNT";
        public static final String ONLY_PURCHASE_TITLE = "TryAndBuy_ONLY_PURCHASE_TITLE";
        public static final String ONLY_PURCHASE_TEXT = "TryAndBuy_ONLY_PURCHASE_TEXT";
        public static final String ONLY_PURCHASE_BUTTON = "TryAndBuy_ONLY_PURCHASE_BUTTON";
        public static final String PURCHASE_OR_AD_TITLE = "TryAndBuy_PURCHASE_OR_AD_TITLE";
        public static final String PURCHASE_OR_AD_TEXT = "TryAndBuy_PURCHASE_OR_AD_TEXT";
        public static final String PURCHASE_OR_AD_BUTTON_PURCHASE = "TryAndBuy_PURCHASE_OR_AD_BUTTON_PURCHASE";
        public static final String PURCHASE_OR_AD_BUTTON_AD = "TryAndBuy_PURCHASE_OR_AD_BUTTON_AD";

    }

    /**
     * Set once by getInstance and never reset; getBlindInstance reads it without creating it.
     */
    private static SPManager sInstance = null;
    /**
     * Null when the instance was built with a null context.
     */
    private final SharedPreferences sp;

    /**
     * Synchronized so concurrent first calls build only one instance. The context matters only on
     * the first call: later calls return the existing instance even if they pass a different or
     * null context. A null first context leaves the preferences null for the rest of the process.
     */
    public static synchronized SPManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPManager(context);
        }
        return sInstance;
    }

    /**
     * Neither creates nor synchronizes, so it returns null until getInstance has run once; callers
     * must check for null.
     */
    public static SPManager getBlindInstance() {
        return sInstance;
    }

    /**
     * Opens the file through the application context, which outlives any single Activity. Mode 0
     * is private. A null context is logged rather than thrown.
     */
    private SPManager(Context context) {
        if (context == null) {
            NLog.e("Unable to get SharedPref, context is null");
            sp = null;
        } else {
            sp = context.getApplicationContext().getSharedPreferences(SHARED_PREF_NAME, 0);
        }
    }

    public void deleteGCMId() {
        if (sp != null) {
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a getGCMId right after this already sees the change.
            sp.edit().remove(GCM_ID).apply();
        }
    }

    public void setGCMId(String id) {
        if (sp != null) {
            sp.edit().putString(GCM_ID, id).apply();
        }
    }

    /**
     * Null when nothing is stored, after deleteGCMId, or when preferences are missing.
     */
    public String getGCMId() {
        return sp != null ? sp.getString(GCM_ID, null) : null;
    }

    public void setAppVersion(int versionCode) {
        if (sp != null) {
            sp.edit().putInt(APP_VERION, versionCode).apply();
        }
    }

    public int getAppVersion() {
        // Integer.MIN_VALUE marks "no stored version" and is returned both when the key is absent
        // and when preferences are missing.
        return sp != null ? sp.getInt(APP_VERION, Integer.MIN_VALUE) : Integer.MIN_VALUE;
    }

    /**
     * An empty or null title or text is skipped, so a previously saved one survives; the icon
     * resource is always written.
     */
    public void saveNotificationDecoration(NotificationDecoration dec) {
        if (sp != null && dec != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (!TextUtils.isEmpty(dec.getTitle())) {
                editor.putString(Notification.TITLE, dec.getTitle());
            }
            if (!TextUtils.isEmpty(dec.getText())) {
                editor.putString(Notification.CONTENT, dec.getText());
            }
            // If getIconRes returns Integer.MIN_VALUE, getNotificationDecoration reads it back as
            // unset and keeps the builder's icon.
            editor.putInt(Notification.RES, dec.getIconRes());
            editor.apply();
        }
    }

    /**
     * Starts from the builder's defaults, even without preferences, and overlays only the stored
     * values that are present, so each field falls back on its own. For example, with only a title
     * saved, the text and icon come from the builder.
     */
    public NotificationDecoration getNotificationDecoration() {
        NotificationDecoration dec = NAZARASDK.Notification.getNotificationDecorationBuilder().build();

        if (sp != null) {
            String title = sp.getString(Notification.TITLE, null);
            if (!TextUtils.isEmpty(title)) {
                dec.setTitle(title);
            }
            String contnet = sp.getString(Notification.CONTENT, null);
            if (!TextUtils.isEmpty(contnet)) {
                dec.setText(contnet);
            }

            int res = sp.getInt(Notification.RES, Integer.MIN_VALUE);
            if (res != Integer.MIN_VALUE) {
                dec.setIconRes(res);
            }
        }

        return dec;
    }

    /**
     * All fields go through one editor and one apply, so they change together with IS_INITIALIZED
     * set to true. param must be non-null, and its isInitialized flag is set only when the write
     * was issued.
     */
    public void updateTryBuyInitParams(TryAndBuyManager.TryAndBuyInitParams param) {
        if (sp != null) {
            sp.edit().putBoolean(TryAndBuy.IS_INITIALIZED, true)
                    .putString(TryAndBuy.TYPE, param.type)
                    .putLong(TryAndBuy.MAX_FREE_TRIAL, param.maxFreeTrial)
                    .putLong(TryAndBuy.MAX_DIALOG_TO_SHOW, param.maxTimesDialogToShow)
                    .putLong(TryAndBuy.MULTIPLIER, param.multiplier)
                    .putLong(TryAndBuy.PRICE, param.price)
                    .putString(TryAndBuy.CONTENT_ID, param.contentId)
                    .putString(TryAndBuy.SOURCE_EVENT, param.sourceEvent)
                    .putString(TryAndBuy.CMS_ID, param.cmsId)
                    .putLong(TryAndBuy.PURCHASED_AMOUNT, param.purchasedAmount)
                    .putLong(TryAndBuy.FREE_PLAYED_COUNT, param.freePlayedCount)
                    .putLong(TryAndBuy.PURCHASED_PLAYED_COUNT, param.purchasePlayedCount)
                    .putLong(TryAndBuy.DIALOG_SHOWN_COUNT, param.timesDialogShown)
                    .putBoolean(TryAndBuy.IS_ENABLED, param.isEnabled)
                    .apply();
            param.isInitialized = true;
        }

    }

    public TryAndBuyManager.TryAndBuyInitParams getInitParams() {
        TryAndBuyManager.TryAndBuyInitParams param = new TryAndBuyManager.TryAndBuyInitParams();
        // Nothing is read until updateTryBuyInitParams has set IS_INITIALIZED. Before that, or
        // without preferences, the new object is returned exactly as constructed.
        if (sp != null && sp.getBoolean(TryAndBuy.IS_INITIALIZED, false)) {
            // The literal defaults below cover only individual keys that are missing once the flag
            // exists, since updateTryBuyInitParams writes all of them in the same apply.
            param.type = sp.getString(TryAndBuy.TYPE, "GAME_PLAY");
            param.maxFreeTrial = sp.getLong(TryAndBuy.MAX_FREE_TRIAL, 3);
            param.maxTimesDialogToShow = sp.getLong(TryAndBuy.MAX_DIALOG_TO_SHOW, 3);
            param.price = sp.getLong(TryAndBuy.PRICE, 99);
            param.multiplier = sp.getLong(TryAndBuy.MULTIPLIER, 2);
            param.purchasedAmount = sp.getLong(TryAndBuy.PURCHASED_AMOUNT, 0);
            param.freePlayedCount = sp.getLong(TryAndBuy.FREE_PLAYED_COUNT, 0);
            param.purchasePlayedCount = sp.getLong(TryAndBuy.PURCHASED_PLAYED_COUNT, 0);
            param.timesDialogShown = sp.getLong(TryAndBuy.DIALOG_SHOWN_COUNT, 0);
            param.contentId = sp.getString(TryAndBuy.CONTENT_ID, "0");
            param.sourceEvent = sp.getString(TryAndBuy.SOURCE_EVENT, "0");
            param.cmsId = sp.getString(TryAndBuy.CMS_ID, "0");
            param.isEnabled = sp.getBoolean(TryAndBuy.IS_ENABLED, false);
            param.isInitialized = true;
        }
        return param;
    }

    /**
     * Writes the seven dialog strings in one apply; a null texts object is ignored.
     */
    public void saveCustomTexts(CustomText texts) {
        if (sp != null && texts != null) {
            sp.edit().putString(TryAndBuy.ONLY_PURCHASE_TITLE, texts.onlyPurchaseTitle)
                    .putString(TryAndBuy.ONLY_PURCHASE_TEXT, texts.onlyPurchaseText)
                    .putString(TryAndBuy.ONLY_PURCHASE_BUTTON, texts.onlyPurchaseButton)
                    .putString(TryAndBuy.PURCHASE_OR_AD_TITLE, texts.purchaseOrAdTitle)
                    .putString(TryAndBuy.PURCHASE_OR_AD_TEXT, texts.purchaseOrAdText)
                    .putString(TryAndBuy.PURCHASE_OR_AD_BUTTON_PURCHASE, texts.purchaseOrAdButtonPurchase)
                    .putString(TryAndBuy.PURCHASE_OR_AD_BUTTON_AD, texts.purchaseOrAdButtonAd)
                    .apply();
        }

    }

    /**
     * Each missing key falls back to its own English default. Without preferences, the new
     * CustomText keeps whatever values its constructor gives.
     */
    public CustomText getCustomTexts() {
        CustomText text = new CustomText();
        if (sp != null) {
            text.onlyPurchaseTitle = sp.getString(TryAndBuy.ONLY_PURCHASE_TITLE, "Buy");
            text.onlyPurchaseText = sp.getString(TryAndBuy.ONLY_PURCHASE_TEXT, "Buy the game");
            text.onlyPurchaseButton = sp.getString(TryAndBuy.ONLY_PURCHASE_BUTTON, "Buy");
            text.purchaseOrAdTitle = sp.getString(TryAndBuy.PURCHASE_OR_AD_TITLE, "Buy");
            text.purchaseOrAdText = sp.getString(TryAndBuy.PURCHASE_OR_AD_TEXT, "Buy or continue with ad");
            text.purchaseOrAdButtonPurchase = sp.getString(TryAndBuy.PURCHASE_OR_AD_BUTTON_PURCHASE, "Buy");
            text.purchaseOrAdButtonAd = sp.getString(TryAndBuy.PURCHASE_OR_AD_BUTTON_AD, "Play with Ad");

        }
        return text;
    }

    /**
     * Stores the initial config under the concatenated key; an empty response is ignored, so it
     * cannot clear a stored config.
     */
    public void saveAppConfig(String response) {
        if (sp != null && !TextUtils.isEmpty(response)) {
            sp.edit().putString(AppConfig.DEFAUFLT + AppConfig.APP_CONFIG, response).apply();
        }
    }

    /**
     * Stores the newer config under APP_CONFIG alone; once set, it shadows the initial copy in
     * getAppConfigString.
     */
    public void updateAppConfig(String response) {
        if (sp != null && !TextUtils.isEmpty(response)) {
            sp.edit().putString(AppConfig.APP_CONFIG, response).apply();
        }
    }

    /**
     * The inner getString supplies the fallback. With only saveAppConfig("A") done, this returns
     * "A"; after updateAppConfig("B") it returns "B", whatever later saveAppConfig calls store.
     */
    public String getAppConfigString() {
        return sp != null ? sp.getString(AppConfig.APP_CONFIG,
                sp.getString(AppConfig.DEFAUFLT + AppConfig.APP_CONFIG, null)) : null;
    }

    /**
     * Parses the stored JSON with Gson. When nothing is stored, preferences are missing or parsing
     * throws, the empty SDKAppConfig created at the start is returned.
     */
    public SDKAppConfig getAppConfig() {
        SDKAppConfig dummy = new SDKAppConfig();

        if (sp != null) {
            String response = getAppConfigString();
            if (!TextUtils.isEmpty(response)) {
                try {
                    dummy = new Gson().fromJson(response, SDKAppConfig.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return dummy;

    }

    /**
     * Same initial-and-update scheme as the app config, under the MccMnc keys; empty values are
     * ignored.
     */
    public void initialSaveMCCMNC(String mcc) {
        if (sp != null && !TextUtils.isEmpty(mcc)) {
            sp.edit().putString(MccMnc.DEFAULT + MccMnc.MCC_MNC, mcc).apply();
        }
    }

    public void updateMCCMNC(String mcc) {
        if (sp != null && !TextUtils.isEmpty(mcc)) {
            sp.edit().putString(MccMnc.MCC_MNC, mcc).apply();
        }
    }

    /**
     * Returns the updated value if present, otherwise the initial one, otherwise null.
     */
    public String getMCCMNC() {
        return sp != null ? sp.getString(MccMnc.MCC_MNC,
                sp.getString(MccMnc.DEFAULT + MccMnc.MCC_MNC, null)) : null;
    }

    /**
     * Null or empty maps are rejected with a log, and the stored map is left as it was. Gson
     * writes Integer keys as JSON member names, so {1=7} is stored as {"1":7}; getIconMap turns
     * them back into Integer keys through its TypeToken.
     */
    public void saveIconMap(HashMap<Integer, Integer> map) {
        if (map != null && map.size() >= 1) {
            try {
                // Any Throwable from serializing or writing is caught and logged, not thrown to
                // the caller.
                sp.edit().putString(Notification.ICON_MAP, new Gson().toJson(map)).apply();
            } catch (Throwable e) {
                NLog.e("Unable to save iconMap");
                e.printStackTrace();
            }
        } else {
            NLog.e("Invalid icon map");
        }

    }

    /**
     * Returns an empty map when preferences are missing or parsing throws. Otherwise it returns
     * whatever Gson builds from the stored string, which is read with an empty-string default when
     * no map was saved.
     */
    public HashMap<Integer, Integer> getIconMap() {
        HashMap<Integer, Integer> iconMap = null;
        if (sp == null) {
            iconMap = new HashMap<>();
        } else {
            try {
                String storedHashMapString = sp.getString(Notification.ICON_MAP, "");
                // The anonymous TypeToken subclass keeps the generic HashMap<Integer, Integer>
                // type at runtime, so Gson converts keys to Integer rather than leaving them as
                // strings.
                iconMap = new Gson().fromJson(storedHashMapString, new TypeToken<HashMap<Integer, Integer>>() {
                }.getType());
            } catch (Throwable e) {
                NLog.e("Unable to get iconMap");
                iconMap = new HashMap<>();
                e.printStackTrace();
            }
        }

        return iconMap;
    }
}

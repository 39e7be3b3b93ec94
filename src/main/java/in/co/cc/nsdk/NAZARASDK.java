/*
 * Connects a game to the SDK's server, login, billing, analytics, deep link, promotion and install
 * tracking modules through static calls that share one application context. init has to come
 * first. It keeps the application context, loads the params saved in preferences, and merges and
 * saves the caller's params. It then loads the stored app config, saves the TelcoModel line for
 * the device's MCC and MNC, adds the Android id as DEVIE_ID when missing, and creates the device,
 * user and app managers. Several feature classes split server calls as Api does: a null observer
 * sends the request through a Persist method with a null observer and the flag true. The host
 * activity passes its results to onActivityResult, which hands each one to a handler chosen by
 * request code.
 */
package in.co.cc.nsdk;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.api.gamesclubapisdk.NazaraBilling;
import com.api.gamesclubapisdk.OnInAppPurchaseEvent;
import com.cybeto.gamewall.GameWallImpl;
import com.cybeto.gamewall.interfaces.Bee7GameWallManager;
import com.facebook.internal.CallbackManagerImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.treasuredata.android.TDCallback;

import in.co.cc.nsdk.ad.bee7.Bee7Manager;
import in.co.cc.nsdk.acquisition.InstallTrackListener;
import in.co.cc.nsdk.analytics.AnalyticsType;
import in.co.cc.nsdk.analytics.AppsFlyerAnalyticsManager;
import in.co.cc.nsdk.analytics.NordedexAnalytics;
import in.co.cc.nsdk.analytics.TreasureDataAnalyticsManager;
import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.deeplink.BalanceCheckCallback;
import in.co.cc.nsdk.deeplink.DeepLinkManager;
import in.co.cc.nsdk.deeplink.DeepLinkProperties;
import in.co.cc.nsdk.deeplink.DeepLinkShareSheetStyle;
import in.co.cc.nsdk.deeplink.DeepLinkUniversalObject;
import in.co.cc.nsdk.deeplink.DeeplinkCallBack;
import in.co.cc.nsdk.deeplink.DeeplinkShareSheetListener;
import in.co.cc.nsdk.deeplink.LinkCreateCallBack;
import in.co.cc.nsdk.deeplink.RedeemCallback;
import in.co.cc.nsdk.gcm.GCMListener;
import in.co.cc.nsdk.gcm.GCMManager;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.managers.AppManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.GoogleIABHelper;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.ScoreManager;
import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.managers.TokenManager;
import in.co.cc.nsdk.managers.UserManager;
import in.co.cc.nsdk.model.TelcoModel;
import in.co.cc.nsdk.model.appconfig.ProductId;
import in.co.cc.nsdk.model.appconfig.SDKAppConfig;
import in.co.cc.nsdk.model.challenge.create.CreateChallengeBuilder;
import in.co.cc.nsdk.model.challenge.create.ReplyToChallengeBuilder;
import in.co.cc.nsdk.model.event.EventBuilder;
import in.co.cc.nsdk.model.leaderboard.LeaderBoardBuilder;
import in.co.cc.nsdk.model.match.MatchesBuilder;
import in.co.cc.nsdk.model.match.TurnBasedMatchBuilder;
import in.co.cc.nsdk.model.notification.NotificationDecoration;
import in.co.cc.nsdk.model.notification.PostNotification;
import in.co.cc.nsdk.model.opponent.OpponentBuilder;
import in.co.cc.nsdk.model.rewards.GetProductBuilder;
import in.co.cc.nsdk.model.rewards.PointBuilder;
import in.co.cc.nsdk.model.rewards.PointHistoryBuilder;
import in.co.cc.nsdk.model.rewards.PostRewardPointBuilder;
import in.co.cc.nsdk.model.rewards.PostRewardPurchaseBuilder;
import in.co.cc.nsdk.model.rewards.PurchaseHistoryBuilder;
import in.co.cc.nsdk.model.rewards.PurchaseItemBuilder;
import in.co.cc.nsdk.model.rewards.RewardEventBuilder;
import in.co.cc.nsdk.model.rewards.StoreBuilder;
import in.co.cc.nsdk.model.rewards.UpdateEventPointBuilder;
import in.co.cc.nsdk.model.scores.CreateSessionBuilder;
import in.co.cc.nsdk.model.scores.ProfileScoreBuilder;
import in.co.cc.nsdk.model.scores.ScoreBuilder;
import in.co.cc.nsdk.model.sessionaction.SessionActionBuilder;
import in.co.cc.nsdk.model.social.PhoneBookBuilder;
import in.co.cc.nsdk.model.social.friendprofile.FriendProfileBuilder;
import in.co.cc.nsdk.nordedex_services.LotteryManager;
import in.co.cc.nsdk.nordedex_services.RewardsManager;
import in.co.cc.nsdk.nordedex_services.ShopManager;
import in.co.cc.nsdk.network.VolleyHelper;
import in.co.cc.nsdk.network.observers.AppAttributeObserver;
import in.co.cc.nsdk.network.observers.CancelTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.CreateTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DeclineTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DeleteAppObserver;
import in.co.cc.nsdk.network.observers.DismissTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.FacebookLoginObserver;
import in.co.cc.nsdk.network.observers.FacebookShareObserver;
import in.co.cc.nsdk.network.observers.FinishTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.GenericLeaderBoardObserver;
import in.co.cc.nsdk.network.observers.GetFriendProfileObserver;
import in.co.cc.nsdk.network.observers.GetNotificaitonObserver;
import in.co.cc.nsdk.network.observers.GetOpponentsListener;
import in.co.cc.nsdk.network.observers.GetRewardEventsObserver;
import in.co.cc.nsdk.network.observers.GetRewardObserver;
import in.co.cc.nsdk.network.observers.GetRewardPointsHistoryObserver;
import in.co.cc.nsdk.network.observers.GetRewardProductsObserver;
import in.co.cc.nsdk.network.observers.GetRewardPurchaseHistoryObserver;
import in.co.cc.nsdk.network.observers.GetRewardStoresObserver;
import in.co.cc.nsdk.network.observers.GetTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnConsumeMultiFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabPurchaseFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.OnIabSetupFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleIAB.QueryInventoryFinishedListener;
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.network.observers.GoogleTokenValidObserver;
import in.co.cc.nsdk.network.observers.InitApiObserver;
import in.co.cc.nsdk.network.observers.JoinTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.LeagueResultsObserver;
import in.co.cc.nsdk.network.observers.LeagueTimeRemainObserver;
import in.co.cc.nsdk.network.observers.LeaveTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.NotificationSubscribeObserver;
import in.co.cc.nsdk.network.observers.NotificationToggleListener;
import in.co.cc.nsdk.network.observers.NotificationUnSubscribeObserver;
import in.co.cc.nsdk.network.observers.PostNotificationObserver;
import in.co.cc.nsdk.network.observers.ProfileScoreObserver;
import in.co.cc.nsdk.network.observers.PublicLeaderBoardObserver;
import in.co.cc.nsdk.network.observers.PurchaseRewardItemObserver;
import in.co.cc.nsdk.network.observers.PutRewardPointsObserver;
import in.co.cc.nsdk.network.observers.RematchTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.SessionActionObserver;
import in.co.cc.nsdk.network.observers.SessionCreationObserver;
import in.co.cc.nsdk.network.observers.SessionDeletionObserver;
import in.co.cc.nsdk.network.observers.SessionJoinObserver;
import in.co.cc.nsdk.network.observers.SessionScoreObserver;
import in.co.cc.nsdk.network.observers.SessionTurnObserver;
import in.co.cc.nsdk.network.observers.SyncTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.TerminateObserver;
import in.co.cc.nsdk.network.observers.UpdateAppObserver;
import in.co.cc.nsdk.network.observers.UpdateRewardPointsObserver;
import in.co.cc.nsdk.network.observers.UpdateScoreObserver;
import in.co.cc.nsdk.network.observers.UpdateSocialTokenObserver;
import in.co.cc.nsdk.network.observers.UpdateUserProfileObserver;
import in.co.cc.nsdk.network.observers.UploadPhoneContactsObserver;
import in.co.cc.nsdk.network.observers.UserProfileObserver;
import in.co.cc.nsdk.network.observers.achievemnts.AchievementRevealObserver;
import in.co.cc.nsdk.network.observers.achievemnts.GetGoogleAllAchievementsObserver;
import in.co.cc.nsdk.network.observers.achievemnts.GetGoogleUserAchievementsObserver;
import in.co.cc.nsdk.network.observers.achievemnts.GetPBAllAchievementsObserver;
import in.co.cc.nsdk.network.observers.achievemnts.GetPBUserAchievementsObserver;
import in.co.cc.nsdk.network.observers.achievemnts.IncrementObserver;
import in.co.cc.nsdk.network.observers.achievemnts.SetStepsObserver;
import in.co.cc.nsdk.network.observers.achievemnts.UnlockObserver;
import in.co.cc.nsdk.network.observers.challenge.CreateChallengeObserver;
import in.co.cc.nsdk.network.observers.challenge.GetAllChallengesObserver;
import in.co.cc.nsdk.network.observers.challenge.ReplyChallengeObserver;
import in.co.cc.nsdk.network.observers.match.MatchGetTurnObserver;
import in.co.cc.nsdk.network.observers.match.MatchLeaveTurnObserver;
import in.co.cc.nsdk.network.observers.match.MatchTurnObserver;
import in.co.cc.nsdk.playservice.AutoLeaderboardListener;
import in.co.cc.nsdk.playservice.AutoScorePostListener;
import in.co.cc.nsdk.playservice.PlayServiceManager;
import in.co.cc.nsdk.playservice.PlayServiceManagerSSO;
import in.co.cc.nsdk.reward.RewardHtmlManager;
import in.co.cc.nsdk.reward.WebViewListener;
import in.co.cc.nsdk.social.NativeGoogleLoginManager;
import in.co.cc.nsdk.social.facebook.NativeFBManager;
import in.co.cc.nsdk.social.google.BaseGameManager;
import in.co.cc.nsdk.social.google.GameHelper;
import in.co.cc.nsdk.social.google2.NativeGoogleLoginManagerSSO;
import in.co.cc.nsdk.trynbuy.CustomText;
import in.co.cc.nsdk.trynbuy.TryAndBuyListner;
import in.co.cc.nsdk.trynbuy.TryAndBuyManager;
import in.co.cc.nsdk.utils.AppConfigUtil;
import in.co.cc.nsdk.utils.GCMUtil;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.NetworkUtil;
import in.co.cc.nsdk.utils.PreferenceUtils;
import comman.services.billing.IabException;
import comman.services.billing.Inventory;
import comman.services.billing.Purchase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Static entry point to the SDK. One instance holds the application context and a params map.
 * Nearly every public call first runs isInitialized. In debug mode (NordedexConstants.DEBUG) that
 * check throws before init. Otherwise it logs, and the caller returns early with null, false, 0 or
 * an empty result. The nested classes group calls by feature and mostly forward to a manager
 * singleton.
 */
public class NAZARASDK {

    /**
     * Created by the first init call only. A later init reuses it, so the context stays the one
     * from the first call while mParams is reloaded from preferences each time.
     */
    private static NAZARASDK sInstance = null;
    /**
     * Replaced as a whole by init (with the map read from preferences) and by clearAllParams (with
     * a new empty map); addParams writes into it. It is public, so outside code can change it
     * directly, and such changes are not saved to preferences.
     */
    public HashMap<String, String> mParams;
    private Context mContext;

    /**
     * Private, so init is the only place an instance is made; init hands in the application
     * context, so no activity is kept by the singleton.
     */
    private NAZARASDK(Context context) {
        setContext(context);
    }

    /**
     * The steps run in order. mParams must be loaded from preferences before addParams, because
     * addParams writes into the live map and saves only the entries passed to it. A null params
     * map is skipped inside addParams. The context argument must not be null, since
     * getApplicationContext is called on it, and calling init again reloads params and reruns the
     * module setup on the existing instance.
     */
    public static void init(Context context, HashMap<String, String> params) {
        // init instance
        if (sInstance == null) {
            // Only the application context is stored, so an activity passed to init is not held
            // after the call; on a second init this branch is skipped and the new context is not
            // used.
            sInstance = new NAZARASDK(context.getApplicationContext());
        }
        //try loading details from shared preferences
        sInstance.mParams = PreferenceUtils.getParams(context);

        // add params to be used by sdk
        NAZARASDK.addParams(params);

        // now load all sdk modules
        sInstance.initializeSdkModules(sInstance.getParams());
    }

    /**
     * Carrier codes and the app config are handled first, then storeAndroidId, so DEVIE_ID is
     * already in the params map when the device, user and app managers are created below. The
     * params argument is the same live map as mParams, so storeAndroidId sees both the entries
     * loaded from preferences and those the caller passed.
     */
    private void initializeSdkModules(HashMap<String, String> params) {
        // store mcc, mnc values, also create app config params
        storeMccMnc();

        // load json from shared preferences and create object
        AppConfig.reflectFromAppConfig();

        // initialize all the important sdk managers
        storeAndroidId(params);
        // The returned managers are discarded; these three calls are made only for what
        // getsInstance does when given the application context here.
        DeviceManager.getsInstance(mContext);
        UserManager.getsInstance(mContext);
        AppManager.getsInstance(mContext);

        //social initialisation
        try {
            // Throwable is caught rather than Exception, so a missing Facebook library, which
            // fails with an Error such as NoClassDefFoundError, does not stop init; the failure is
            // only printed and logged.
            NativeFBManager.getInstance().init(sInstance.getContext());
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("facebook sdk missing, unless you don't need fb this is fine.");
        }
    }

    /**
     * NetworkUtil returns the codes as an int pair, read as index 0 for the MCC and index 1 for
     * the MNC; when it returns null nothing is saved. The pair is turned into a TelcoModel line
     * and handed to SPManager.initialSaveMCCMNC.
     */
    private void storeMccMnc() {
        int mccmnc[] = NetworkUtil.getMCCMNC(sInstance.getContext());
        if (mccmnc != null) {
            String entireLine = TelcoModel.getEntireLineFromMccMnc(mccmnc[0], mccmnc[1]);
            SPManager.getInstance(sInstance.getContext()).initialSaveMCCMNC(entireLine);
        }
    }

    /**
     * Adds DEVIE_ID only when the key is absent or mapped to null, so an id the caller passed to
     * init, or one saved by an earlier run, is kept. It goes through addParams, so the Android id
     * is also written to preferences and found by the next init.
     */
    private void storeAndroidId(HashMap<String, String> params) {
        if (params.get("DEVIE_ID") == null) {
            HashMap<String, String> additonalParams = new HashMap<String, String>();
            additonalParams.put("DEVIE_ID",
                    Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            NAZARASDK.addParams(additonalParams);
        }
    }

    /**
     * Null until the first init; isInitialized treats a null context the same as a missing
     * instance.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Public: setting it to null makes every guarded call behave as before init, because
     * isInitialized checks the context as well as the instance.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the live map itself; callers, addParams and getAllParams all share this one object
     * until init or clearAllParams replaces it.
     */
    public HashMap<String, String> getParams() {
        return mParams;
    }

    /**
     * Before init, release mode returns NordedexConstants.EMPTY_HASHMAP, the same object on every
     * such call, while debug mode throws. After init this returns the live params map. Writes to
     * it change SDK state but are not saved to preferences, unlike writes through addParams.
     */
    public static HashMap<String, String> getAllParams() {
        if (!isInitialized()) {
            return NordedexConstants.EMPTY_HASHMAP;
        }
        return sInstance.getParams();
    }

    /**
     * Merges with putAll, so a key already present is overwritten by the new value, and null
     * values are stored as given. Only the entries passed here go to PreferenceUtils.updateParams;
     * keys put into the map by other means stay unsaved. A null map changes nothing.
     */
    public static void addParams(HashMap<String, String> params) {
        if (!isInitialized()) {
            return;
        }
        if (params != null) {
            sInstance.getParams().putAll(params);
            //save parameters to shared preferences to share between classes
            PreferenceUtils.updateParams(sInstance.getContext(), (params));
        }
    }

    /**
     * True only when both sInstance and its context are non-null. Callers turn a false result into
     * their own default, which differs by method: null, false, 0, an empty object, the constant 6
     * in TryAndBuy.checkStatusSilent or true in Bee7.onBackPressed.
     */
    private static boolean isInitialized() {
        if (sInstance == null || sInstance.getContext() == null) {
            if (NordedexConstants.DEBUG) {
                throw new IllegalStateException("SDK not initialized");
            } else {
                NLog.e("SDK not initialized");
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns a new empty map instead of clearing the old one, so a map fetched earlier from
     * getAllParams keeps its entries and is no longer the SDK's. DEVIE_ID is removed as well and
     * stays absent until the next init runs storeAndroidId.
     */
    public static void clearAllParams() {
        if (!isInitialized()) {
            return;
        }
        NLog.d("All parameters have been cleared");
        sInstance.mParams = new HashMap<String, String>();

        //clear parameters from shared preferences
        PreferenceUtils.clearAllParams(sInstance.getContext());
    }

    /**
     * The host activity must forward its results here; codes matched by no test are dropped
     * without a log. The tests are separate if statements with no else, so a match does not stop
     * the later ones from being checked.
     */
    public static void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (!isInitialized()) {
            return;
        }
        if (
                requestCode == 2015 ||
                        requestCode == 2016
                ) {
            SocialManager.getInstance(sInstance.getContext()).onActivityResult(requestCode, responseCode, intent);
        }

        if (requestCode == 2017) {
            // GoogleIABHelper receives results from here only for code 2017, whatever requestCode
            // was given to Billing.Google.launchPurchaseFlow.
            GoogleIABHelper.getsInstance().handleActivityResult(requestCode, responseCode, intent);
        }
        if (requestCode == 2018) {
            RewardHtmlManager.getInstance().handleActivityResult(requestCode, responseCode, intent);
        }

        if(
                requestCode == 2019 ||
                        requestCode == 9004
                ) {
            NativeGoogleLoginManager.getInstance().onActivityResult(requestCode, responseCode, intent);
        }

        if(requestCode == 2020) {
            NativeFBManager.getInstance().onActivityResult(requestCode, responseCode, intent);
        }

        if(
                requestCode == 9001 ||
                        requestCode == 9002 ||
                        requestCode == 9003) {
            BaseGameManager.getInstance().onActivityResult(requestCode, responseCode, intent);
        }

        if(requestCode == 2021) {
            NativeGoogleLoginManagerSSO.getInstance().onActivityResult(requestCode, responseCode, intent);
        }

        try {
            // The Facebook login code is computed inside the try because the Facebook classes may
            // be absent. In that case a Throwable is thrown here, it is only printed and logged,
            // and the fixed codes above have already been dispatched.
            int fbNativeCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            if(requestCode == fbNativeCode) {
                NativeFBManager.getInstance().onActivityResult(requestCode, responseCode, intent);
            }
        } catch(Throwable e) {
            e.printStackTrace();
            NLog.e("fb native login might not work, please put this line of code in your activity ," +
                    "    NAZARASDK.Social.Native.Facebook.onActivityResult(requestCode, resultCode, data);");

        }
    }


    /**
     * Only the init check runs; neither this method, onResume nor onDestroy hands the lifecycle
     * event to any manager, so Bee7, the login helpers and AutoScorePost have their own lifecycle
     * calls.
     */
    public static void onPause(Activity activity) {
        if (!isInitialized()) {
            return;
        }

    }

    public static void onResume(Activity activity) {
        if (!isInitialized()) {
            return;
        }

    }

    public static void onDestroy(Activity activity) {
        if (!isInitialized()) {
            return;
        }

    }


    /**
     * Server API calls. With an observer, a method calls ApiManager directly with the flag false.
     * Given null, it falls back to the matching Persist method, which sends no observer and the
     * flag true. Priority here is always NordedexConstants.Priority.DEFAULT.
     */
    public static class Api {
        /**
         * The observer is passed as given, even when null; there is no Persist route for this
         * call.
         */
        public static void apiInit(InitApiObserver initApiObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).apiInit(initApiObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * Differs from apiInit by the debug log line and the extra true passed after the priority.
         */
        public static void apiCreate(InitApiObserver initApiObserver) {
            if (!isInitialized()) {
                return;
            }
            NLog.d("apiCreate Called");
            ApiManager.getsInstance(sInstance.getContext()).apiCreate(initApiObserver,
                    false, NordedexConstants.Priority.DEFAULT, true);
        }

        /**
         * Reads such as this, getAppAttributes and the leaderboard calls have no Persist fallback;
         * a null observer reaches ApiManager unchanged.
         */
        public static void getUserProfile(UserProfileObserver userProfileObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getUserProfile(userProfileObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * The trailing argument to updateUserProfile is true on this path, while
         * Persist.updateUserDetails passes false, so the observer route and the persist route also
         * differ in that last flag.
         */
        public static void updateUserDetails(UpdateUserProfileObserver updateUserProfileObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateUserProfileObserver == null) {
                updateUserDetails();
            } else {
                ApiManager.getsInstance(sInstance.getContext())
                        .updateUserProfile(updateUserProfileObserver, false,
                                NordedexConstants.Priority.DEFAULT, true);
            }
        }

        /**
         * Always uses NordedexConstants.Priority.DEFAULT; Persist.updateUserDetails takes the
         * priority as an argument for callers that need another.
         */
        public static void updateUserDetails() {
            if (!isInitialized()) {
                return;
            }
            Persist.updateUserDetails(NordedexConstants.Priority.DEFAULT);
        }

        public static void getAppAttributes(AppAttributeObserver appAttributeObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext())
                    .getAppAttributes(appAttributeObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void updateAppAttributes(UpdateAppObserver updateAppObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateAppObserver == null) {
                updateAppAttributes();
            } else {
                ApiManager.getsInstance(sInstance.getContext())
                        .updateAppAttributes(updateAppObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void updateAppAttributes() {
            if (!isInitialized()) {
                return;
            }
            Persist.updateAppAttributes(NordedexConstants.Priority.DEFAULT);
        }

        public static void deleteAppAttributes(DeleteAppObserver deleteAppAttributes) {
            if (!isInitialized()) {
                return;
            }
            if (deleteAppAttributes == null) {
                deleteAppAttributes();
            } else {
                ApiManager.getsInstance(sInstance.getContext())
                        .deleteAppAttributes(deleteAppAttributes, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void deleteAppAttributes() {
            if (!isInitialized()) {
                return;
            }
            Persist.deleteAppAttributes(NordedexConstants.Priority.DEFAULT);
        }

        /**
         * The params map is passed through unchanged; ApiManager takes the observer before the
         * params, the reverse of this method's order.
         */
        public static void getPublicLeaderBoard(HashMap<String, String> params, PublicLeaderBoardObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getPublicLeaderBoard(externalObserver,
                    params, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getUserLeaderBoard(HashMap<String, String> params, GenericLeaderBoardObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getUserLeaderBoard(externalObserver,
                    params, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getNearBy(HashMap<String, String> params, GenericLeaderBoardObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getNearBy(externalObserver,
                    params, false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * Takes only the observer: unlike most Api calls, no flag or priority is passed, and this
         * method and getLeagueTimeDetails have no Persist route.
         */
        public static void getLeagueResults(LeagueResultsObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getLeagueResults(externalObserver);
        }

        public static void getLeagueTimeDetails(LeagueTimeRemainObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getLeagueTimeDetails(externalObserver);
        }

        public static void terminate(TerminateObserver externalObserver) {
            if(!isInitialized()) {
                return;
            }
            if(externalObserver == null) {
                terminate();
            } else {
                ApiManager.getsInstance(sInstance.getContext()).terminate(externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void terminate() {
            if(!isInitialized()) {
                return;
            }
            Persist.terminate(NordedexConstants.Priority.DEFAULT);
        }
    }

    /**
     * Stores and reads profile fields through the UserManager singleton, except the Facebook and
     * Google ids, which go to SocialManager. In release mode before init the getters return null,
     * the same value as a field that was never set.
     */
    public static class User {
        public static void updateFirstName(String firstName) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateFirstName(firstName);
        }

        public static String getFirstName() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getFirstName();
        }

        public static String getLastName() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getLastName();
        }

        public static void updateLastName(String lastName) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateLastName(lastName);
        }

        public static void updateEmail(String email) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateEmail(email);
        }

        public static String getEmail() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getEmail();
        }

        @SuppressWarnings("unused")
        public static void updateFBId(String fbid) {
            if (!isInitialized()) {
                return;
            }
            // The Facebook id goes to SocialManager, not UserManager, and this class has no getter
            // for it or for the Google id.
            SocialManager.getInstance(sInstance.getContext()).updateFBId(fbid);
        }

        public static void updateGoogleId(String gid) {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).updateGoogleId(gid);
        }

        @SuppressWarnings("unused")
        public static void updateAge(String age) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateAge(age);
        }

        @SuppressWarnings("unused")
        public static String getAge() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getAge();
        }

        @SuppressWarnings("unused")
        public static void updateGender(String gender) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateGender(gender);
        }

        @SuppressWarnings("unused")
        public static String getGender() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getGender();
        }

        @SuppressWarnings("unused")
        public static void updateCity(String city) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateCity(city);
        }

        @SuppressWarnings("unused")
        public static String getCity() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getCity();
        }

        @SuppressWarnings("unused")
        public static void updateAddress(String address) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateAddress(address);
        }

        @SuppressWarnings("unused")
        public static String getAddress() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getAddress();
        }

        @SuppressWarnings("unused")
        public static void updatePhone(String phone) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updatePhone(phone);
        }

        @SuppressWarnings("unused")
        public static String getPhone() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getPhone();
        }

        @SuppressWarnings("unused")
        public static void updateProfilePic(String pic) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateProfilePic(pic);
        }

        @SuppressWarnings("unused")
        public static String getProfilePic() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getProfilePic();
        }

        @SuppressWarnings("unused")
        public static void updateGameInterests(String interests) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateGameInterests(interests);
        }

        @SuppressWarnings("unused")
        public static String getGameInterests() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getGameInterests();
        }

        @SuppressWarnings("unused")
        public static String getNordedexId() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getNordedexId();
        }

        @SuppressWarnings("unused")
        public static String getCreatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getCreatedOnTime();
        }

        @SuppressWarnings("unused")
        public static String getUpdatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return UserManager.getsInstance(sInstance.getContext()).getUpdatedOnTime();
        }

        @SuppressWarnings("unused")
        public static void clearAdditionalParam() {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).clearAdditionalParam();
        }

        @SuppressWarnings("unused")
        public static void updateAdditionalParams(HashMap<String, String> additionalParams) {
            if (!isInitialized()) {
                return;
            }
            UserManager.getsInstance(sInstance.getContext()).updateAdditionalParams(additionalParams);
        }
    }

    public static class App {

        public static void updateVersion(String version) {
            if (!isInitialized()) {
                return;
            }
            AppManager.getsInstance(sInstance.getContext()).updateVersion(version);
        }

        public static String getAppVersion() {
            if (!isInitialized()) {
                return null;
            }
            return AppManager.getsInstance(sInstance.getContext()).getAppVersion();
        }

        public static void updateAppName(String appName) {
            if (!isInitialized()) {
                return;
            }
            AppManager.getsInstance(sInstance.getContext()).updateAppName(appName);
        }

        public static String getAppName() {
            if (!isInitialized()) {
                return null;
            }
            return AppManager.getsInstance(sInstance.getContext()).getAppName();
        }

        @SuppressWarnings("unused")
        public static String getCreatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return AppManager.getsInstance(sInstance.getContext()).getCreatedOnTime();
        }

        @SuppressWarnings("unused")
        public static String getUpdatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return AppManager.getsInstance(sInstance.getContext()).getUpdatedOnTime();
        }

        @SuppressWarnings("unused")
        public static void clearAdditionalParam() {
            if (!isInitialized()) {
                return;
            }
            AppManager.getsInstance(sInstance.getContext()).clearAdditionalParam();
        }

        @SuppressWarnings("unused")
        public static void updateAdditionalParams(HashMap<String, String> additionalParams) {
            if (!isInitialized()) {
                return;
            }
            AppManager.getsInstance(sInstance.getContext()).updateAdditionalParams(additionalParams);
        }

    }

    /**
     * Read-only apart from the additional params. Model, manufacturer, OS, MCC and MNC come from
     * the DeviceManager that init creates with the application context, and the MCC and MNC are
     * returned as strings.
     */
    public static class Device {
        //all getters
        public static String getModel() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getModel();
        }

        public static String getManufacturer() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getManufacturer();
        }

        public static String getOs() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getOs();
        }

        public static String getMcc() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getMcc();
        }

        public static String getMnc() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getMnc();
        }

        public static String getCreatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getCreatedOnTime();
        }

        public static String getUpdatedOnTime() {
            if (!isInitialized()) {
                return null;
            }
            return DeviceManager.getsInstance(sInstance.getContext()).getUpdatedOnTime();
        }


        public static void clearAdditionalParam() {
            if (!isInitialized()) {
                return;
            }
            DeviceManager.getsInstance(sInstance.getContext()).clearAdditionalParam();
        }

        public static void updateAdditionalParams(HashMap<String, String> additionalParams) {
            if (!isInitialized()) {
                return;
            }
            DeviceManager.getsInstance(sInstance.getContext()).updateAdditionalParams(additionalParams);
        }
    }

    /**
     * Score writes split like Api: with an observer ScoreManager is called directly with the flag
     * false, with null the Persist.Score method runs. The Persist.Score methods have no init guard
     * of their own, so the guard in these methods is what protects them.
     */
    public static class Score {
        public static void putProfileScore(JSONObject object, UpdateScoreObserver updateScoreObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateScoreObserver == null) {
                putProfileScore(object);
            } else {
                ScoreManager.getsInstance(sInstance.getContext())
                        .putProfileScore(object, updateScoreObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void putProfileScore(JSONObject object) {
            if (!isInitialized()) {
                return;
            }
            Persist.Score.putProfileScore(object, NordedexConstants.Priority.DEFAULT);
        }

        public static void getProfileScore(ProfileScoreObserver scoreObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext()).getProfileScore(scoreObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * sessionId selects the session the score belongs to and is passed on unchecked, so a null
         * or empty id reaches ScoreManager as is.
         */
        public static void putSessionScore(String sessionId, JSONObject object,
                                           UpdateScoreObserver updateScoreObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateScoreObserver == null) {
                putSessionScore(sessionId, object);
            } else {
                ScoreManager.getsInstance(sInstance.getContext()).putSessionScore(sessionId,
                        object, updateScoreObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void putSessionScore(String sessionId, JSONObject object) {
            if (!isInitialized()) {
                return;
            }
            Persist.Score.putSessionScore(sessionId, object, NordedexConstants.Priority.DEFAULT);
        }

        public static void getSessionScore(String sessionId, SessionScoreObserver scoreObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext())
                    .getSessionScore(sessionId, scoreObserver,
                            false, NordedexConstants.Priority.DEFAULT);
        }

        public static void putRoundScore(String sessionId, JSONObject object,
                                         UpdateScoreObserver updateScoreObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateScoreObserver == null) {
                putRoundScore(sessionId, object);
            } else {
                ScoreManager.getsInstance(sInstance.getContext()).putRoundScore(sessionId,
                        object, updateScoreObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void putRoundScore(String sessionId, JSONObject object) {
            if (!isInitialized()) {
                return;
            }
            Persist.Score.putRoundScore(sessionId, object, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * The builder getters need no init: each call returns a fresh builder from getNewInstance
         * and runs no guard.
         */
        public static CreateSessionBuilder getCreateSessionBuilder() {
            return CreateSessionBuilder.getNewInstance();
        }

        public static ProfileScoreBuilder getProfileScoreBuilder() {
            return ProfileScoreBuilder.getNewInstance();
        }

        public static ScoreBuilder getScoreBuilder() {
            return ScoreBuilder.getNewInstance();
        }
    }

    public static class Session {
        /**
         * No Persist fallback for session creation; a null observer is passed to ScoreManager
         * unchanged.
         */
        public static void createSession(JSONObject createSessionJson,
                                         SessionCreationObserver sessionObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext()).createSession(createSessionJson,
                    sessionObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * A null observer reroutes to the one-argument overload and then to
         * Persist.Session.deleteSession, which has no init guard; the guard in these methods runs
         * first.
         */
        public static void deleteSession(String sessionId, SessionDeletionObserver sessionObserver) {
            if (!isInitialized()) {
                return;
            }
            if (sessionObserver == null) {
                deleteSession(sessionId);
            } else {
                ScoreManager.getsInstance(sInstance.getContext()).deleteSession(sessionId,
                        sessionObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void deleteSession(String sessionId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Session.deleteSession(sessionId, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * joinSession, turnSession and sessionAction pass neither a flag nor a priority to
         * ScoreManager, unlike createSession and deleteSession.
         */
        @SuppressWarnings("unused")
        public static void joinSession(String sessionId, SessionJoinObserver sessionObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext()).joinSession(sessionId, sessionObserver);
        }

        @SuppressWarnings("unused")
        public static void turnSession(String sessionId, SessionTurnObserver sessionObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext()).turnSession(sessionId, sessionObserver);
        }

        public static SessionActionBuilder getSessionActionBuilder() {
            return SessionActionBuilder.getNewInstance();
        }

        public static void sessionAction(String sessionId, JSONObject sessionActionJson,
                                         SessionActionObserver sessionObserver) {
            if (!isInitialized()) {
                return;
            }
            ScoreManager.getsInstance(sInstance.getContext())
                    .sessionAction(sessionId, sessionActionJson, sessionObserver);
        }
    }

    public static class Social {

        /**
         * NAZARASDK.onActivityResult forwards codes 2015 and 2016 to SocialManager, so the host
         * activity has to forward its results for SocialManager to receive them.
         */
        public static void facebookLogin(Activity activity, FacebookLoginObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).facebookLogin(activity, externalObserver);
        }

        public static void facebookLogout() {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).facebookLogout();
        }


        public static void enableFbLogin(String fbAppId, String scope) {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).enableFacebookLogin(fbAppId, scope);
        }

        public static void enableGoogleLogin(String gplusId, String gplusSecret,
                                             String scope, String redirectUri) {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext())
                    .enableGoogleLogin(gplusId, gplusSecret, scope, redirectUri);
        }

        public static boolean isFacebookLoginEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return SocialManager.getInstance(sInstance.getContext()).isFacebookLoginEnabled();
        }

        public static boolean isGoogleLoginEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return SocialManager.getInstance(sInstance.getContext()).isGoogleLoginEnabled();
        }

        public static void disableFbLogin() {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).disableFacebookLogin();
        }

        public static void disableGoogleLogin() {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).disableGoogleLogin();
        }

        public static void googleLogin(Activity activity, GoogleLoginListener observer) {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).googleLogin(activity, observer);
        }

        public static void googleLogout() {
            if (!isInitialized()) {
                return;
            }
            SocialManager.getInstance(sInstance.getContext()).googleLogout();
        }

        /**
         * A null observer reroutes to the four-argument overload, which sends through
         * Persist.Social.updateSocialTokens at default priority. social_expiry is an int passed
         * through unchanged.
         */
        public static void updateSocialTokens(String social_access_token, String social_refresh_token,
                                              int social_expiry, String social_name,
                                              UpdateSocialTokenObserver updateSocialTokenObserver) {
            if (!isInitialized()) {
                return;
            }
            if (updateSocialTokenObserver == null) {
                updateSocialTokens(social_access_token, social_refresh_token,
                        social_expiry, social_name);
            } else {
                ApiManager.getsInstance(sInstance.getContext())
                        .updateSocialTokens(social_access_token, social_refresh_token,
                                social_expiry, social_name, updateSocialTokenObserver,
                                false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void updateSocialTokens(String social_access_token, String social_refresh_token,
                                              int social_expiry, String social_name) {
            if (!isInitialized()) {
                return;
            }
            Persist.Social.updateSocialTokens(social_access_token, social_refresh_token,
                    social_expiry, social_name, NordedexConstants.Priority.DEFAULT);
        }

        @SuppressWarnings("unused")
        public static PhoneBookBuilder getPhoneBookBuilder() {
            return PhoneBookBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static void uploadPhoneContacts(JSONObject phoneBookJson,
                                               UploadPhoneContactsObserver observer) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).uploadPhoneContacts(phoneBookJson, observer);
        }

        @SuppressWarnings("unused")
        public static FriendProfileBuilder getFriendProfileBuilder() {
            return FriendProfileBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static void getFriendProfiles(HashMap<String, String> friendProfileParams,
                                             GetFriendProfileObserver observer) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getFriendProfiles(friendProfileParams, observer);
        }

        /**
         * Reads sInstance without the isInitialized guard, so init must have run first; the same
         * holds for getRefreshToken and sendInvitation.
         */
        public static String getAccessToken() {
            return SocialManager.getInstance(sInstance.getContext()).getmSocialAccessToken();
        }

        public static String getRefreshToken() {
            return SocialManager.getInstance(sInstance.getContext()).getmSocialRefreshToken();
        }

        @SuppressWarnings("unused")
        public static void sendInvitation(Activity activity, String appLinkUrl, String previewImageUrl) {
            // Uses the SDK's context to reach SocialManager while the caller's activity is passed
            // to sendInvitation itself.
            SocialManager.getInstance(sInstance.getContext()).sendInvitation(activity, appLinkUrl, previewImageUrl);
        }

        /**
         * Has no observer overload. It always goes through Persist.Social.postOnPage at default
         * priority, and that method's guard is the one that applies.
         */
        public static void postOnPage(String pageId, String message) {
            Persist.Social.postOnPage(pageId, message, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * None of these nested classes calls isInitialized or reads sInstance; NativeFBManager is
         * given its context during init, and the Google managers receive an activity through their
         * own onCreate.
         */
        public static class Native {
            public static class Facebook {

                /**
                 * NAZARASDK.onActivityResult also forwards code 2020 and the Facebook login code
                 * to NativeFBManager, so routing one result through both methods hands it to
                 * NativeFBManager twice.
                 */
                public static void onActivityResult(int requestCode, int resultCode, Intent data) {
                    NativeFBManager.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                public static boolean isLoggedin() {
                    return NativeFBManager.getInstance().isLoggedIn();
                }

                public static void loginWithPublishPermissions(Activity act,
                                        ArrayList<String> permissions, FacebookLoginObserver listener) {
                    NativeFBManager.getInstance().logInWithPublishPermissions(act,
                            permissions, listener);
                }

                public static void loginWithReadPermissions(Activity act, ArrayList<String> permissions,
                                                            FacebookLoginObserver listener) {
                    NativeFBManager.getInstance().logInWithReadPermissions(act, permissions, listener);
                }

                public static void logout() {
                    NativeFBManager.getInstance().logout();
                }

                public static String getAccessToken() {
                    return NativeFBManager.getInstance().getAccessToken();
                }

                public static Set<String> getDeniedPermissions() {
                    return NativeFBManager.getInstance().getDeniedPermissions();
                }

                public static Set<String> getGrantedPermissions() {
                    return NativeFBManager.getInstance().getGrantedPermissions();
                }

                public static String getId(){
                    return NativeFBManager.getInstance().getId();
                }

                public static Uri getProfilePictureUri(int width, int height) {
                    return NativeFBManager.getInstance().getProfilePictureUri(width, height);
                }

                public static String getFirstName() {
                    return NativeFBManager.getInstance().getFirstName();
                }

                public static String getMiddleName() {
                    return NativeFBManager.getInstance().getMiddleName();
                }

                public static String getLastName() {
                    return NativeFBManager.getInstance().getLastName();
                }

                public static String getName() {
                    return NativeFBManager.getInstance().getName();
                }

                public static void invite(Activity activity, String appLinkUrl, String previewImageUrl) {
                    NativeFBManager.getInstance().sendInvitation(activity, appLinkUrl, previewImageUrl);
                }
                public static void share(Activity act, String contentTitle, String contentDescription,
                                         String contentUrl, FacebookShareObserver observer) {
                    NativeFBManager.getInstance().share(act, contentTitle, contentDescription, contentUrl, observer);
                }
            }

            public static class Google {
                public static void onCreate(Activity activity, ArrayList<String> scopes, GoogleLoginListener listener) {
                    NativeGoogleLoginManager.getInstance().onCreate(activity, scopes, listener);
                }
                public static void onStart() {
                    NativeGoogleLoginManager.getInstance().onStart();
                }

                public static void onStop() {
                    NativeGoogleLoginManager.getInstance().onStop();
                }

                public static void onActivityResult(int requestCode, int resultCode, Intent data) {
                    NativeGoogleLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                public static void signIn() {
                    NativeGoogleLoginManager.getInstance().signInWithGplus();
                }

                public static void disconnect() {
                    NativeGoogleLoginManager.getInstance().revokeGplusAccess();
                }

                public static void getProfileInfo(NativeGoogleLoginManager.InternalTokenListener listener) {
                    NativeGoogleLoginManager.getInstance().getProfileInformation(listener);
                }

                public static void isAccessTokenValid(NativeGoogleLoginManager.TokenValidObserver listener) {
                    NativeGoogleLoginManager.getInstance().isAccessTokenValid(listener);

                }

            }

            /**
             * onCreate maps to BaseGameManager.init and signIn to beginUserInitiatedSignIn.
             * Results with codes 9001, 9002 and 9003 also reach BaseGameManager through
             * NAZARASDK.onActivityResult.
             */
            public static class GoogleGame {
                public static void onCreate(Activity activity, ArrayList<String> scopes, GameHelper.GameHelperListener listner) {
                    BaseGameManager.getInstance().init(activity, scopes, listner);
                }

                public static void onStart() {
                    BaseGameManager.getInstance().onStart();
                }

                public static void onStop() {
                    BaseGameManager.getInstance().onStop();
                }

                public static void onActivityResult(int requestCode, int resultCode, Intent data) {
                    BaseGameManager.getInstance().onActivityResult(requestCode, resultCode, data);
                }

                public static void signIn() {
                    BaseGameManager.getInstance().beginUserInitiatedSignIn();
                }

                public static void disconnect() {
                    BaseGameManager.getInstance().revokeGplusAccess();
                }

                public static void isAccessTokenValid(NativeGoogleLoginManager.TokenValidObserver observer) {
                    BaseGameManager.getInstance().isAccessTokenValid(observer);
                }

            }

            /**
             * Takes a FragmentActivity plus the server client id, secret and redirect URI.
             * NAZARASDK.onActivityResult forwards code 2021 to NativeGoogleLoginManagerSSO.
             */
            public static class GoogleSSO{
                public static void onCreate(FragmentActivity activity, String serverClientId, String serverSecret, String redirectUri, NativeGoogleLoginManagerSSO.SingleSignOnListener singleSignOnListener) {
                    NativeGoogleLoginManagerSSO.getInstance().onCreate(activity, serverClientId, serverSecret, redirectUri, singleSignOnListener);
                }

                public static void signIn() {
                    NativeGoogleLoginManagerSSO.getInstance().signIn();
                }

                public static void signOut() {

                    NativeGoogleLoginManagerSSO.getInstance().signOut();
                }

                public static void disconnect() {
                    NativeGoogleLoginManagerSSO.getInstance().revokeAccess();
                }

                /**
                 * A Throwable from the check is printed and, when the observer is non-null,
                 * reported as onTokenVerified(false, message); the message can itself be null for
                 * a throwable that carries none.
                 */
                public static void isAccessTokenValid(String authCode, GoogleTokenValidObserver mGoogleTokenValidObserver) {
                    try {
                        NativeGoogleLoginManagerSSO.getInstance().isAccessTokenValid(authCode, mGoogleTokenValidObserver);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        if (mGoogleTokenValidObserver != null) {
                            mGoogleTokenValidObserver.onTokenVerified(false, (t == null) ? "" : t.getMessage());
                        }
                    }
                }
            }

        }
    }

    public static class Event {
        /**
         * Events take the persist route only: there is no observer overload, and the story goes to
         * Persist.Event.event at default priority.
         */
        public static void event(JSONObject story) {
            if (!isInitialized()) {
                return;
            }
            Persist.Event.event(story, NordedexConstants.Priority.DEFAULT);
        }

        @SuppressWarnings("unused")
        public static EventBuilder getEventBuilder() {
            return EventBuilder.getNewInstance();
        }
    }

    public static class Token {
        public static void clearTokens() {
            if (!isInitialized()) {
                return;
            }
            TokenManager.getsInstance(sInstance.getContext()).clearTokens();
        }

        public static void updateTokens(HashMap<String, String> params) {
            if (!isInitialized()) {
                return;
            }
            TokenManager.getsInstance(sInstance.getContext()).updateTokens(params);
        }
    }

    /**
     * The app config is a JSON string saved by AppConfigUtil and read back through SPManager. init
     * calls reflectFromAppConfig after storing the carrier codes, so a config saved on an earlier
     * run is loaded again at each init.
     */
    public static class AppConfig {
        public static void initialSave(String appConfig) {
            if (!isInitialized()) {
                return;
            }
            AppConfigUtil.saveAppConfig(sInstance.getContext(), appConfig);
        }

        public static void updateParams(String appConfig) {
            if (!isInitialized()) {
                return;
            }
            AppConfigUtil.updateAppConfig(sInstance.getContext(), appConfig);
        }

        public static void reflectFromAppConfig() {
            if (!isInitialized()) {
                return;
            }
            AppConfigUtil.reflectFromAppConfig(sInstance.getContext());
        }

        /**
         * Neither this method nor getAppConfig runs the init guard, so both read sInstance
         * directly and need init first.
         */
        public static String getAppConfigString() {
            return SPManager.getInstance(sInstance.getContext()).getAppConfigString();
        }

        public static SDKAppConfig getAppConfig() {
            return SPManager.getInstance(sInstance.getContext()).getAppConfig();
        }

        /**
         * Returns the config's game object as JSON text, or null when there is no game entry or
         * all three attempts fail. A missing config or a call before init throws inside the outer
         * try and ends in null too. The attempts run in turn: a Gson with the Double serializer
         * below, a plain Gson, then toString.
         */
        public static String getGameConfig() {
            try {
                Object object = getAppConfig().game;
                if(object == null) {
                    return null;
                }
                try {
                    // whole-number doubles are written as longs
                    Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
                        @Override
                        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                            JsonPrimitive ret = null;
                            try {
                                // Compares the value with its long cast. 3.0 equals 3 and is
                                // written 3, while 3.5 against 3 does not and stays 3.5. A value
                                // beyond the long range, such as 1e20, clamps on the cast to about
                                // 9.22e18, differs, and stays a double.
                                if(src.doubleValue() == src.longValue())
                                    ret = new JsonPrimitive(src.longValue());
                                else
                                    ret = new JsonPrimitive(src);

                            } catch(Throwable t) {
                                t.printStackTrace();
                            }

                            // If the block above threw, ret is still null and Gson writes a JSON
                            // null for that number.
                            return ret;
                        }
                    }).create();
                    return gson.toJson(object);
                } catch(Throwable t) {
                    // Reached only when the first Gson throws. A plain Gson writes whole-number
                    // doubles with their decimal point, so 3.0 comes out as 3.0.
                    try {
                        Gson gson = new Gson();
                        return gson.toJson(object);
                    } catch (Throwable e) {
                        try {
                            // Last resort: the object's own toString, which need not be valid
                            // JSON.
                            return object.toString();
                        } catch (Throwable t1) {
                            t1.printStackTrace();
                        }
                    }
                }

            } catch(Throwable t) {
                t.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Match calls follow the observer split: with an observer ApiManager is called with the flag
     * false, with null the matching Persist.Matches method runs. The read calls getTurnBasedMatch,
     * getTurnBasedMatches and syncTurnBasedMatch have no Persist route.
     */
    public static class Matches {
        public static MatchesBuilder getMatchesBuilder() {
            return MatchesBuilder.getNewInstance();
        }

        public static TurnBasedMatchBuilder getTurnBasedMatchesBuilder() {
            return TurnBasedMatchBuilder.getNewInstance();
        }

        public static void turn(MatchesBuilder matchesBuilder, MatchTurnObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                turn(matchesBuilder);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).matchTurn(matchesBuilder,
                        observer, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void turn(MatchesBuilder matchesBuilder) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.matchTurn(matchesBuilder, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * A null observer makes this return without sending anything, rather than falling back to
         * Persist.
         */
        public static void getTurnBasedMatch(MatchesBuilder matchesBuilder, MatchGetTurnObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                return;
            } else {
                ApiManager.getsInstance(sInstance.getContext()).getTurnBasedMatch(matchesBuilder,
                        observer, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void leaveMatch(MatchesBuilder matchesBuilder, MatchLeaveTurnObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                leaveMatch(matchesBuilder);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).leaveTurn(matchesBuilder,
                        observer, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void leaveMatch(MatchesBuilder matchesBuilder) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.leaveMatch(matchesBuilder, NordedexConstants.Priority.DEFAULT);
        }

        public static void getTurnBasedMatches(HashMap<String, String> params, GetTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getTurnBasedMatches(params, externalObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * Tests the observer for non-null, the opposite order from turn, with the same outcome: an
         * observer goes to ApiManager, null goes to the one-argument overload.
         */
        public static void createTurnBasedMatch(JSONObject jsonObject, CreateTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).createTurnBasedMatch(jsonObject, externalObserver, false, NordedexConstants.Priority.DEFAULT);
            } else {
                createTurnBasedMatch(jsonObject);
            }
        }

        /**
         * Has no guard of its own; Persist.Matches.createTurnBasedMatch runs the init check.
         */
        public static void createTurnBasedMatch(JSONObject jsonObject) {
            Persist.Matches.createTurnBasedMatch(jsonObject);
        }

        public static void syncTurnBasedMatch(HashMap<String, String> params, SyncTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).syncTurnBasedMatch(params, externalObserver, false,
                    NordedexConstants.Priority.DEFAULT);
        }

        /**
         * The turn-based Persist routes called from here take no priority; Persist.Matches sends
         * them at NordedexConstants.Priority.DEFAULT.
         */
        public static void cancelTurnBasedMatch(String matchId, CancelTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).cancelTurnBasedMatch(matchId, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                cancelTurnBasedMatch(matchId);
            }
        }

        public static void cancelTurnBasedMatch(String matchId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.cancelTurnBasedMatch(matchId);
        }

        public static void dismissTurnBasedMatch(String matchId, DismissTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).dismissTurnBasedMatch(matchId, externalObserver, false, NordedexConstants.Priority.DEFAULT);
            } else {
                dismissTurnBasedMatch(matchId);
            }
        }

        public static void dismissTurnBasedMatch(String matchId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.dismissTurnBasedMatch(matchId);
        }

        public static void declineTurnBasedMatch(String matchId, DeclineTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).declineTurnBasedMatch(matchId, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                declineTurnBasedMatch(matchId);
            }
        }

        public static void declineTurnBasedMatch(String matchId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.declineTurnBasedMatch(matchId);
        }

        public static void joinTurnBasedMatch(String matchId, JoinTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).joinTurnBasedMatch(matchId, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                joinTurnBasedMatch(matchId);
            }
        }

        public static void joinTurnBasedMatch(String matchId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.joinTurnBasedMatch(matchId);
        }

        public static void finishTurnBasedMatch(String matchId, JSONObject jsonObject, FinishTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).finishTurnBasedMatch(matchId, jsonObject, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                finishTurnBasedMatch(matchId, jsonObject);
            }
        }

        public static void finishTurnBasedMatch(String matchId, JSONObject jsonObject) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.finishTurnBasedMatch(matchId, jsonObject);
        }

        public static void leaveTurnBasedMatch(String matchId, LeaveTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).leaveTurnBasedMatch(matchId, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                leaveTurnBasedMatch(matchId);
            }
        }

        public static void leaveTurnBasedMatch(String matchId) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.leaveTurnBasedMatch(matchId);
        }

        public static void rematchTurnBasedMatch(MatchesBuilder builder, RematchTurnBasedMatchObserver externalObserver) {
            if (!isInitialized()) {
                return;
            }
            if (externalObserver != null) {
                ApiManager.getsInstance(sInstance.getContext()).rematchTurnBasedMatch(builder, externalObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            } else {
                rematchTurnBasedMatch(builder);
            }
        }

        public static void rematchTurnBasedMatch(MatchesBuilder builder) {
            if (!isInitialized()) {
                return;
            }
            Persist.Matches.rematchTurnBasedMatch(builder);
        }
    }

    public static class Notification {
        public static PostNotification getNotificationBuilder() {
            return PostNotification.newInstance();
        }

        /**
         * limit is passed through unchecked; there is no Persist route, so a null observer reaches
         * ApiManager as is.
         */
        public static void getNotification(int limit, GetNotificaitonObserver observer) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getNotifications(limit, observer,
                    false, NordedexConstants.Priority.DEFAULT);

        }

        public static void pushNotification(JSONObject object, PostNotificationObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                pushNotification(object);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).pushNotifications(object, observer,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void pushNotification(JSONObject object) {
            if (!isInitialized()) {
                return;
            }
            Persist.Notification.pushNotification(object, NordedexConstants.Priority.DEFAULT);
        }

        public static void enable(NotificationToggleListener observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                enable();
            } else {
                ApiManager.getsInstance(sInstance.getContext()).enablePush(observer,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void enable() {
            if (!isInitialized()) {
                return;
            }
            Persist.Notification.enable(NordedexConstants.Priority.DEFAULT);
        }

        public static void disable(NotificationToggleListener observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                disable();
            } else {
                ApiManager.getsInstance(sInstance.getContext()).disablePush(observer,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void disable() {
            if (!isInitialized()) {
                return;
            }
            Persist.Notification.disable(NordedexConstants.Priority.DEFAULT);
        }

        public static void subscribeToTopic(String topic, NotificationSubscribeObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                subscribeToTopic(topic);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).subscribeToTopic(topic, observer,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void subscribeToTopic(String topic) {
            if (!isInitialized()) {
                return;
            }
            Persist.Notification.subscribeToTopic(topic, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * The string is called gcmid here and topic in the one-argument overload and in Persist;
         * it is handed on unchanged either way.
         */
        public static void unSubscribeToTopic(String gcmid, NotificationUnSubscribeObserver observer) {
            if (!isInitialized()) {
                return;
            }
            if (observer == null) {
                unSubscribeToTopic(gcmid);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).unSubscribeToTopic(gcmid, observer,
                        false, NordedexConstants.Priority.DEFAULT);
            }

        }

        public static void unSubscribeToTopic(String topic) {
            if (!isInitialized()) {
                return;
            }
            Persist.Notification.unSubscribeToTopic(topic, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * Saves the id as GOOGLE_APP_ID through addParams, which also writes it to preferences,
         * then reads it back from the live map and requests a GCM id with it.
         */
        public static void enableGCMNotification(String googleAppId) {
            if(!isInitialized()) {
                return;
            }
            HashMap<String, String> additonalParams = new HashMap<String, String>();
            additonalParams.put("GOOGLE_APP_ID", googleAppId);
            NAZARASDK.addParams(additonalParams);
            HashMap<String, String> allParams = NAZARASDK.getAllParams();
            String appId = allParams.get("GOOGLE_APP_ID");

            // Push.getGCMId runs its own guard; the observer here only logs the success flag and
            // id, and nothing in this class stores the id.
            Push.getGCMId(appId, new GCMUtil.GCMIdObserver() {
                @Override
                public void onGCMIdObtained(boolean success, String id) {
                    NLog.d("onGCMIdObtained, success="+success +" ,id=" + id);
                }
            });
        }

        @SuppressWarnings("unused")
        public static void registerGCMListener(Activity activity, GCMListener listener) {
            if(!isInitialized()) {
                return;
            }
            GCMManager.getInstance().registerListener(activity, listener);
        }

        public static NotificationDecoration getNotificationDecorationBuilder() {
            return NotificationDecoration.newInstance();
        }

        @SuppressWarnings("unused")
        public static void customizeNotificationWhenAppNotRunning(NotificationDecoration decoration) {
            if(!isInitialized()) {
                return;
            }
            SPManager.getInstance(sInstance.getContext()).saveNotificationDecoration(decoration);
        }
    }

    public static class LeaderBoard {
        @SuppressWarnings("unused")
        public static LeaderBoardBuilder getLeaderBoardBuilder() {
            return LeaderBoardBuilder.getNewInstance();
        }
    }

    /**
     * None of these calls has a Persist route. The Google variants take their paging and step
     * values as strings, such as maxResults, pageToken, step and stepToWrite, and pass them
     * through without parsing.
     */
    public static class Achievement {
        @SuppressWarnings("unused")
        public static void getAllAchievementsPB(GetPBAllAchievementsObserver achievementsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getAllAchievementsPB(achievementsObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getAllAchievementsGoogle(String maxResults, String pageToken, GetGoogleAllAchievementsObserver achievementsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getAllAchievementsGoogle(maxResults, pageToken, achievementsObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getUserAchievementsPB(GetPBUserAchievementsObserver achievementsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getUserAchievementsPB(achievementsObserver, false,
                    NordedexConstants.Priority.DEFAULT);
        }

        public static void getUserAchievementsGoogle(String maxResults, String pageToken, String state, GetGoogleUserAchievementsObserver achievementsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getUserAchievementsGoogle(maxResults, pageToken, state, achievementsObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        public static void revealGoogle(String achievementId, AchievementRevealObserver observer) {
            if(!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).revealGoogle(achievementId, observer, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void unlockGoogle(String achievementId, UnlockObserver observer) {
            if(!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).unlockGoogle(achievementId, observer, false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * step is a String rather than a number, and requestIdForIncrement is passed as given; the
         * SDK adds neither.
         */
        public static void incrementGoogle(String achievementId, String step, String requestIdForIncrement, IncrementObserver observer) {
            if(!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).incrementGoogle(achievementId, step, requestIdForIncrement, observer, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void setStepsGoogle (String achievementId, String stepToWrite, SetStepsObserver observer) {
            if(!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).setStepsGoogle(achievementId, stepToWrite, observer, false, NordedexConstants.Priority.DEFAULT);
        }

    }

    public static class Challenge {
        @SuppressWarnings("unused")
        public static CreateChallengeBuilder getCreateChallengeBuilder() {
            return CreateChallengeBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static ReplyToChallengeBuilder getReplyToChallengeBuilder() {
            return ReplyToChallengeBuilder.getNewInstance();
        }

        public static void getAllChallenges(GetAllChallengesObserver challengesObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getAllChallenges(challengesObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        public static void createChallenge(JSONObject jsonObject, CreateChallengeObserver challengesObserver) {
            if (!isInitialized()) {
                return;
            }
            if (challengesObserver == null) {
                createChallenge(jsonObject);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).createChallenge(jsonObject,
                        challengesObserver, false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void createChallenge(JSONObject jsonObject) {
            if (!isInitialized()) {
                return;
            }
            Persist.Challenge.createChallenge(jsonObject, NordedexConstants.Priority.DEFAULT);
        }

        public static void replyToChallenge(JSONObject jsonObject, ReplyChallengeObserver challengesObserver) {
            if (!isInitialized()) {
                return;
            }
            if (challengesObserver == null) {
                replyToChallenge(jsonObject);
            } else {
                ApiManager.getsInstance(sInstance.getContext()).replyToChallenge(jsonObject, challengesObserver,
                        false, NordedexConstants.Priority.DEFAULT);
            }
        }

        public static void replyToChallenge(JSONObject jsonObject) {
            if (!isInitialized()) {
                return;
            }
            Persist.Challenge.replyToChallenge(jsonObject, NordedexConstants.Priority.DEFAULT);
        }
    }

    /**
     * No init guard: NLog is static, so the level and file logging can be set before init and then
     * apply to init's own log lines.
     */
    public static class Logger {
        public static void setLogLevel(int level) {
            NLog.setLogLevel(level);
        }

        public static void enableFileLogging(boolean enable) {
            NLog.enableFileLogging(enable);
        }
    }

    /**
     * getAllOpponents and getRandomOpponents differ only in the ApiManager method called; param is
     * passed as given and neither has a Persist route.
     */
    public static class Opponents {
        public static void getAllOpponents(HashMap<String, String> param, GetOpponentsListener externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getAllOpponents(param,
                    externalObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getRandomOpponents(HashMap<String, String> param, GetOpponentsListener externalObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRandomOpponents(param,
                    externalObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        @SuppressWarnings("unused")
        public static OpponentBuilder getOpponentBuilder() {
            return OpponentBuilder.newInstance();
        }
    }

    /**
     * The builder getters run no guard. The server calls pass false and default priority and have
     * no Persist route, so a null observer is sent to ApiManager unchanged.
     */
    public static class Rewards {
        public static RewardEventBuilder getEventBuilder() {
            return RewardEventBuilder.getNewInstance();
        }

        public static GetProductBuilder getProductBuilder() {
            return GetProductBuilder.getNewInstance();
        }

        public static PointBuilder getPointBuilder() {
            return PointBuilder.getNewInstance();
        }

        public static PointHistoryBuilder getPointHistoryBuilder() {
            return PointHistoryBuilder.getNewInstance();
        }

        public static PurchaseHistoryBuilder getPurchaseHistoryBuilder() {
            return PurchaseHistoryBuilder.getNewInstance();
        }

        public static PurchaseItemBuilder getPurchaseItemBuilder() {
            return PurchaseItemBuilder.getNewInstance();
        }

        public static StoreBuilder getStoreBuilder() {
            return StoreBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static PostRewardPointBuilder getPostRewardPointBuilder() {
            return PostRewardPointBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static PostRewardPurchaseBuilder postPurchaseBuilder() {
            return PostRewardPurchaseBuilder.getNewInstance();
        }

        @SuppressWarnings("unused")
        public static UpdateEventPointBuilder getUpdateEventPointBuilder() {
            return UpdateEventPointBuilder.getNewInstance();
        }

        public static void getPoints(GetRewardObserver getRewardObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardPoints(getRewardObserver,
                    false, NordedexConstants.Priority.DEFAULT);
        }

        public static void putPoints(JSONObject object,
                                     PutRewardPointsObserver putRewardPointsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).putRewardPoints(object,
                    putRewardPointsObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getProducts(HashMap<String, String> map,
                                       GetRewardProductsObserver getRewardProductsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardProducts(map,
                    getRewardProductsObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getStores(HashMap<String, String> map,
                                     GetRewardStoresObserver getRewardStoresObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardStores(map,
                    getRewardStoresObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getEvents(HashMap<String, String> map,
                                     GetRewardEventsObserver getRewardEventsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardEvents(map,
                    getRewardEventsObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void updatePoints(JSONObject object,
                                        UpdateRewardPointsObserver rewardPointsObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).updateRewardPoints(object,
                    rewardPointsObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getPointsHistory(HashMap<String, String> map,
                                            GetRewardPointsHistoryObserver rewardPointsHistoryObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardPointsHistory(map,
                    rewardPointsHistoryObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void purchaseItem(JSONObject object,
                                        PurchaseRewardItemObserver purchaseRewardItemObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).purchaseRewardItem(object,
                    purchaseRewardItemObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        public static void getPurchaseHistory(HashMap<String, String> map,
                                              GetRewardPurchaseHistoryObserver rewardPurchaseHistoryObserver) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).getRewardPurchaseHistory(map,
                    rewardPurchaseHistoryObserver, false, NordedexConstants.Priority.DEFAULT);
        }

        /**
         * RewardHtmlManager receives activity results for code 2018 through
         * NAZARASDK.onActivityResult, so that forwarding must be in place for the web view's
         * results.
         */
        public static class Html {
            public static void launchWebView(Activity activity, String url, String appId, WebViewListener listener) {
                if (!isInitialized()) {
                    return;
                }
                RewardHtmlManager.getInstance().launchWebView(activity, url, appId, listener);
            }
        }
    }

    public static class URL {
        /**
         * Writes the static NetworkConstants.BASE_URL, so it works with or without init and
         * changes every later read of that field. TextUtils.isEmpty treats null and "" alike, so
         * either is logged and ignored.
         */
        public static void changeBaseURL(String url) {
            if (!TextUtils.isEmpty(url)) {
                NetworkConstants.BASE_URL = url;
            } else {
                NLog.e("changeBaseURL url is empty");
            }
        }
    }

    public static class Billing {
        /**
         * Uses the caller's context, not the SDK's; price is an int passed to NazaraBilling
         * unchanged.
         */
        public static void makeInAppPayment(Context context, String sourceEvent, String cmsId, String contentId, int price, OnInAppPurchaseEvent listner) {
            if (!isInitialized()) {
                return;
            }
            NazaraBilling.makeInAppPayment(context, sourceEvent, cmsId, contentId, price, listner);
        }

        /**
         * Forwards to the GoogleIABHelper singleton; enable hands it the SDK's application context
         * and the appKey. Only getProductIds skips the init guard.
         */
        public static class Google {

            public static void enable(String appKey) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().enable(sInstance.getContext(), appKey);
            }

            public static void disable() {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().disable();
            }

            public static boolean isEnabled() {
                if (!isInitialized()) {
                    return false;
                }
                return GoogleIABHelper.getsInstance().isEnabled();
            }

            public static void setDebugMode(boolean debug) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().setDebugMode(debug);
            }

            public static void setDebugMode(boolean debug, String tag) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().setDebugMode(debug, tag);
            }

            public static void dispose() {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().dispose();
            }

            public static boolean subscriptionsSupported() {
                if (!isInitialized()) {
                    return false;
                }
                return GoogleIABHelper.getsInstance().subscriptionsSupported();
            }

            public static void startSetup(OnIabSetupFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().startSetup(listener);
            }

            /**
             * NAZARASDK.onActivityResult forwards only code 2017 to GoogleIABHelper, so a purchase
             * whose result is routed that way needs 2017 as requestCode.
             */
            public static void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                                  OnIabPurchaseFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().launchPurchaseFlow(act, sku, requestCode, listener);
            }

            public static void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                                  OnIabPurchaseFinishedListener listener, String extraData) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().launchPurchaseFlow(act, sku, requestCode, listener, extraData);
            }

            /**
             * Without extraData, an empty string is passed as the extra data.
             */
            public static void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                                              OnIabPurchaseFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().launchSubscriptionPurchaseFlow(act, sku, requestCode, listener, "");
            }

            public static void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
                                                              OnIabPurchaseFinishedListener listener, String extraData) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().launchSubscriptionPurchaseFlow(act, sku, requestCode, listener, extraData);
            }

            public static void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                                  OnIabPurchaseFinishedListener listener, String extraData) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().launchPurchaseFlow(act, sku, itemType, requestCode,
                        listener, extraData);
            }

            /**
             * Returns the Inventory directly and may throw IabException. In release mode before
             * init it returns null, which callers need to tell apart from a query result.
             */
            public static Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
                if (!isInitialized()) {
                    return null;
                }
                return GoogleIABHelper.getsInstance().queryInventory(querySkuDetails, moreSkus);
            }

            public static Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws IabException {
                if (!isInitialized()) {
                    return null;
                }
                return GoogleIABHelper.getsInstance().queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus);
            }

            public static void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                                   QueryInventoryFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().queryInventoryAsync(querySkuDetails, moreSkus, listener);
            }

            public static void queryInventoryAsync(QueryInventoryFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().queryInventoryAsync(listener);
            }

            public static void queryInventoryAsync(boolean querySkuDetails,
                                                   QueryInventoryFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().queryInventoryAsync(querySkuDetails, listener);
            }

            public static void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().consumeAsync(purchase, listener);
            }

            public static void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
                if (!isInitialized()) {
                    return;
                }
                GoogleIABHelper.getsInstance().consumeAsync(purchases, listener);
            }

            /**
             * No init guard: sInstance is read directly. Returns null when there is no stored
             * config or no inAppPurchase section, otherwise the productIds list from the config.
             */
            public static List<ProductId> getProductIds() {
                SPManager mSPManager = SPManager.getInstance(sInstance.getContext());
                SDKAppConfig mSDKAppConfig = mSPManager.getAppConfig();
                return mSDKAppConfig == null || mSDKAppConfig.inAppPurchase == null ? null :
                        mSDKAppConfig.inAppPurchase.productIds;
            }
        }
    }

    /**
     * Forwards to NordedexAnalytics. disableAllAnalytics and the AppsFlyer calls do not call
     * isInitialized.
     */
    public static class Analytics {

        /**
         * Analytics initialization.
         * @param analyticsTypes list of analytics types, which has be enabled
         */
        public static void enable(ArrayList<AnalyticsType> analyticsTypes) {
            if (!isInitialized()) {
                return;
            }
            // The SDK's application context is passed, so analytics is not tied to any one
            // activity.
            NordedexAnalytics.getInstance().init(sInstance.getContext(), analyticsTypes);
        }

        public static NordedexAnalytics getManager() {
            if (!isInitialized()) {
                return null;
            }
            return NordedexAnalytics.getInstance();
        }

        /**
         * Analytics for Event called
         * @param eventName eventName
         */
        @SuppressWarnings("unused")
        public static void logEvent(String eventName) {
            // This overload sends null values and an empty table name; the two-argument one below
            // also sends an empty table name.
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEvent(eventName, null, "");

        }
        /**
         * To log an event with values
         *@param eventName eventName
         *@param eventValues HashMap<string, string)
         *
         */
        public static void logEvent(String eventName, Map<String, String> eventValues) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEvent(eventName, eventValues, "");
        }
        /**
         * To log an event with values into a table
         *@param eventName
         *@param eventValues HashMap<string, string)
         *@param tableName is basically a db name, you can set any you want
         */
        public static void logEvent(String eventName, Map<String, String> eventValues, String tableName) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEvent(eventName, eventValues, tableName);
        }


        /**
         * The map comes before the event name here, the reverse of the overloads above, and
         * NordedexAnalytics receives them in that order.
         */
        @SuppressWarnings("unused")
        public static void logEvent(Map<String, String> stringMap, String eventName) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEvent(stringMap, eventName);
        }

        @SuppressWarnings("unused")
        public static void logEvent(Map<String, String> stringMap, String eventCategory, String eventAction, String eventLabel) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEvent(stringMap, eventCategory, eventAction, eventLabel);
        }

        /**
         * Logs an event and reports the result to a callback.
         * @param tableName is basically a dbname, you can set as you required
         * @param dataMap dataMap
         * @param callBack callBack
         */
        public static void logEventWithCallBack(String tableName, Map<String, Object> dataMap,
                                                TDCallback callBack){
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().logEventWithCallback(tableName, dataMap, callBack);
        }

        //analytics Start SessionCall
        @SuppressWarnings("unused")
        public static void startSession(Activity activity, String category) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().startSession(activity, category);
        }

        //analytics Stop SessionCall
        @SuppressWarnings("unused")
        public static void stopSession(Activity activity, String eventName) {
            if (!isInitialized()) {
                return;
            }
            NordedexAnalytics.getInstance().stopSession(activity, eventName);
        }


        //analytics StartSession call without message
        public static void startSession(Activity activity) {
            // Forwards with a null category to the two-argument overload, which runs the guard
            // again; stopSession(Activity) works the same way with a null event name.
            if (!isInitialized()) {
                return;
            }
            startSession(activity, null);
        }
        //analytics StopSession call without message

        public static void stopSession(Activity activity) {
            if (!isInitialized()) {
                return;
            }
            stopSession(activity, null);
        }

        //disable all analytics
        @SuppressWarnings("unused")
        public static void disableAllAnalytics() {
            // No init guard: it acts on the NordedexAnalytics singleton only and never reads
            // sInstance.
            NordedexAnalytics.getInstance().disableAllAnalytics();
        }

        //to check if analytics is enabled or not
        @SuppressWarnings("unused")
        public static boolean isEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return NordedexAnalytics.getInstance().isEnabled();
        }

        //To check each analytics is enabled or not
        @SuppressWarnings("unused")
        public static boolean checkEnabled(String analyticsName) {
            if (!isInitialized()) {
                return false;
            }
            return NordedexAnalytics.getInstance().checkIsEnabled(analyticsName);
        }

        public static class AppsFlyer {
            @SuppressWarnings("unused")
            public static void initAppsFlyer(Application context) {
                AppsFlyerAnalyticsManager.getInstance().initAppsFlyer(context);
            }

            @SuppressWarnings("unused")
            public static void trackEventAppsFlyer(Context context, String eventNameAF, Map eventValuesAF) {
                AppsFlyerAnalyticsManager.getInstance().trackEventAppsFlyer(context, eventNameAF, eventValuesAF);
            }
        }

        /**
         * Adds one event to a TreasureData table, the table named by the caller, with its values.
         * Nothing is sent before TreasureData is enabled by the app config (Analytics.enable).
         */
        public static void TDLogEvent(String tableName, Map<String, String> values) {
            if (!isInitialized()) {
                return;
            }
            // Copies values into a new HashMap<String, Object> because addEventTD takes Object
            // values; later changes to the caller's map are not seen, and a null map throws
            // NullPointerException from the HashMap constructor.
            TreasureDataAnalyticsManager.addEventTD(tableName, new HashMap<String, Object>(values));
        }

        @SuppressWarnings("unused")
        public static class TreasureData {
            /**
             * Uses the context the caller passes rather than the SDK's application context.
             */
            public static void initTreasureData(Context context) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.initTD(context);
            }

            @SuppressWarnings({"unused", "SameParameterValue"})
            public static void setEncyptionKeyTD(String encryptionKey) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.setEncryptionKeyTD(encryptionKey);
            }

            @SuppressWarnings({"unused", "SameParameterValue"})
            public static void setDefaultDatabaseTD(String databaseName) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.setDefaultDbTD(databaseName);
            }

            @SuppressWarnings("unused")
            public static void setDefaultTableNameTD(String tableName) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.setDefaultTableNameTD(tableName);
            }

            @SuppressWarnings("unused")
            public static void startSessionTD(String category) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.startSessionTD(category);
            }

            @SuppressWarnings("unused")
            public static void endSessionTD(String category) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.endSessionTD(category);
            }

            /**
             * The game's session, started from its activity, goes to the default table
             * (setDefaultTableNameTD).
             */
            public static void startSessionTD(Activity activity) {
                startSessionTD(TreasureDataAnalyticsManager.getTableNameTD());
            }

            /**
             * The activity is not used. The session is ended under getTableNameTD, which is read
             * before the string overload's guard, so changing the default table between start and
             * end gives end a different category from start.
             */
            public static void endSessionTD(Activity activity) {
                endSessionTD(TreasureDataAnalyticsManager.getTableNameTD());
            }

            @SuppressWarnings("unused")
            public static void uploadEventsTD() {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.uploadEventsTD();
            }

            /**
             * No init guard; the answer comes from TreasureDataAnalyticsManager.checkFirstRun
             * alone.
             */
            @SuppressWarnings("unused")
            public static boolean checkIfFirstRun() {
                return TreasureDataAnalyticsManager.checkFirstRun();
            }

            @SuppressWarnings("unused")
            public static void addFirstEventTD(String dbTableName, Map<String, Object> evenMap) {
                if (!isInitialized()) {
                    return;
                }
                TreasureDataAnalyticsManager.addFirstLaunchEvent(dbTableName, evenMap);
            }
        }
    }

    public static class DeepLink {
        @SuppressWarnings("unused")
        public static boolean isEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return DeepLinkManager.getInstance().isInitialized();
        }

        public static void enableBranch() {
            if (!isInitialized()) {
                return;
            }
            DeepLinkManager.getInstance().enableBranch(sInstance.getContext());
        }

        @SuppressWarnings("unused")
         public static void initBranch(DeeplinkCallBack deeplinkCallBack,Activity activity){
            if (!isInitialized()) {
                return;
            }
             DeepLinkManager.getInstance().initBranch(deeplinkCallBack,activity);
         }

        public static void getBranchBalance(BalanceCheckCallback callback) {
            if (!isInitialized()) {
                return;
            }
            DeepLinkManager.getInstance().getBranchBalance(sInstance.getContext(), callback);
        }

        public static void redeemBranchReward(int amount, RedeemCallback callback) {
            if (!isInitialized()) {
                return;
            }
            DeepLinkManager.getInstance().redeemBranchReward(sInstance.getContext(), amount, callback);
        }

        /**
         * The builder getters and disableBranch run no guard; generateShortUrl and shareLink use
         * the context or activity the caller passes.
         */
        public static DeepLinkUniversalObject getUniversalObjectBuilder() {
            return DeepLinkManager.getInstance().getUniversalObjectBuilder();
        }
        public static DeepLinkProperties getLinkPropertiesBuilder(){
            return DeepLinkManager.getInstance().getLinkPropertiesBuilder();
        }

        public static DeepLinkShareSheetStyle getStyleSheetBuilder(Context context,String title,
                                                                   String body){
            return DeepLinkManager.getInstance().getStyleSheetBuilder(context,title,body);
        }

        public static void generateShortUrl(Context context,
                                            DeepLinkUniversalObject buoObject,
                                            DeepLinkProperties deepLinkProperties,
                                            LinkCreateCallBack callBack){
            if (!isInitialized()) {
                return;
            }
            DeepLinkManager.getInstance().generateShortUrl(context,buoObject,deepLinkProperties,callBack);
        }


        public static void shareLink(Activity activity,
                                     DeepLinkUniversalObject buoObject,
                                     DeepLinkProperties linkProperties,
                                     DeepLinkShareSheetStyle  deepLinkShareSheetStyle,
                                     DeeplinkShareSheetListener deeplinkShareSheetListener){
            if (!isInitialized()) {
                return;
            }
            DeepLinkManager.getInstance().shareLink(activity,buoObject,linkProperties,
                    deepLinkShareSheetStyle,deeplinkShareSheetListener);
        }

        @SuppressWarnings("unused")
        public static void disableBranch() {
            DeepLinkManager.getInstance().disableBranch();
        }

    }

    public static class Push {

        /**
         * Uses the SDK's application context with the given app id; the result reaches the
         * observer as a success flag and an id.
         */
        public static void getGCMId(String googleAppId, GCMUtil.GCMIdObserver observer) {
            if(!isInitialized()) {
                return;
            }
            GCMUtil.getDeviceRegistrationId(sInstance.getContext(), googleAppId, observer);
        }

    }

    /**
     * Each method passes a null observer and the flag true, taking the priority from its caller,
     * where the parameter is named id in several methods. Session and Score run no init guard;
     * every other nested group and top-level method here does.
     */
    public static class Persist {
        public static void updateUserDetails(int priority) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).updateUserProfile(null,
                    true, priority, false);
        }

        public static void updateAppAttributes(int priority) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).updateAppAttributes(null,
                    true, priority);
        }

        public static void deleteAppAttributes(int priority) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).deleteAppAttributes(null,
                    true, priority);
        }

        public static void terminate(int priority) {
            if (!isInitialized()) {
                return;
            }
            ApiManager.getsInstance(sInstance.getContext()).terminate(null, true, priority);
        }

        /**
         * matchTurn and leaveMatch take the priority from their id argument; the turn-based match
         * methods take none and always send at NordedexConstants.Priority.DEFAULT.
         */
        public static class Matches {
            public static void matchTurn(MatchesBuilder matchesBuilder, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).matchTurn(matchesBuilder,
                        null, true, id);
            }


            public static void leaveMatch(MatchesBuilder matchesBuilder, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).leaveTurn(matchesBuilder,
                        null, true, id);
            }

            public static void createTurnBasedMatch(JSONObject jsonObject) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).createTurnBasedMatch(jsonObject,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void cancelTurnBasedMatch(String matchId) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).cancelTurnBasedMatch(matchId,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void dismissTurnBasedMatch(String matchId) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).dismissTurnBasedMatch(matchId,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void declineTurnBasedMatch(String matchId) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).declineTurnBasedMatch(matchId,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void joinTurnBasedMatch(String matchId) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).joinTurnBasedMatch(matchId,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void finishTurnBasedMatch(String matchId, JSONObject jsonObject) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).finishTurnBasedMatch(matchId, jsonObject,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void leaveTurnBasedMatch(String matchId) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).leaveTurnBasedMatch(matchId,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }

            public static void rematchTurnBasedMatch(MatchesBuilder builder) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).rematchTurnBasedMatch(builder,
                        null, true, NordedexConstants.Priority.DEFAULT);
            }
        }

        /**
         * No init guard: reached from NAZARASDK.Session.deleteSession after its check, but a
         * direct call needs init first because sInstance is read.
         */
        public static class Session {
            public static void deleteSession(String sessionId, int id) {
                ScoreManager.getsInstance(sInstance.getContext()).deleteSession(sessionId,
                        null, true, id);
            }

        }

        /**
         * Like Persist.Session, these read sInstance without the guard and rely on the
         * NAZARASDK.Score methods having run it.
         */
        public static class Score {
            public static void putProfileScore(JSONObject object, int priority) {
                ScoreManager.getsInstance(sInstance.getContext()).putProfileScore(object,
                        null, true, priority);
            }

            public static void putSessionScore(String sessionId, JSONObject object, int priority) {
                ScoreManager.getsInstance(sInstance.getContext()).putSessionScore(sessionId,
                        object, null, true, priority);
            }

            public static void putRoundScore(String sessionId, JSONObject object, int priority) {
                ScoreManager.getsInstance(sInstance.getContext()).putRoundScore(sessionId, object,
                        null, true, priority);
            }
        }

        public static class Notification {
            public static void pushNotification(JSONObject object, int priority) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).pushNotifications(object,
                        null, true, priority);
            }

            public static void enable(int priority) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).enablePush(null,
                        true, priority);
            }

            public static void disable(int priority) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).disablePush(null,
                        true, priority);
            }

            public static void subscribeToTopic(String topic, int priority) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).subscribeToTopic(topic,
                        null, true, priority);
            }

            public static void unSubscribeToTopic(String topic, int priority) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).unSubscribeToTopic(topic,
                        null, true, priority);
            }
        }

        public static class Challenge {
            public static void createChallenge(JSONObject jsonObject, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).createChallenge(jsonObject,
                        null, true, id);
            }

            public static void replyToChallenge(JSONObject jsonObject, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).replyToChallenge(jsonObject,
                        null, true, id);
            }
        }

        public static class Social {
            public static void updateSocialTokens(String social_access_token, String social_refresh_token, int social_expiry, String social, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).updateSocialTokens(social_access_token,
                        social_refresh_token, social_expiry, social, null, true, id);
            }


            public static void postOnPage(String pageId, String message, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).postOnPage(pageId,
                        message, null, true, id);
            }

        }

        public static class Event {
            public static void event(JSONObject story, int id) {
                if (!isInitialized()) {
                    return;
                }
                ApiManager.getsInstance(sInstance.getContext()).event(story, null,
                        true, id);
            }
        }
    }

    /**
     * Forwards to TryAndBuyManager, fetched with the SDK's application context in every call
     * except checkStatus.
     */
    public static class TryAndBuy {
        //enable tryAndBuy
        public static void enable() {
            if (!isInitialized()) {
                return;
            }
            TryAndBuyManager.getInstance(sInstance.getContext()).enable();
        }

        //disable tryAndBuy
        @SuppressWarnings("unused")
        public static void disable() {
            if (!isInitialized()) {
                return;
            }
            TryAndBuyManager.getInstance(sInstance.getContext()).disable();
        }

        //for increment play count
        @SuppressWarnings("unused")
        public static void incrementPlayCount() {
            if (!isInitialized()) {
                return;
            }
            TryAndBuyManager.getInstance(sInstance.getContext()).incrementPlayedCount();
        }

        public static void setLevelCount(int level) {
            if (!isInitialized()) {
                return;
            }
            TryAndBuyManager.getInstance(sInstance.getContext()).setLevelCount(level);
        }

        //for checking status Dialog call
        public static void checkStatus(Activity activity, TryAndBuyListner callback) {
            if (!isInitialized()) {
                return;
            }
            // The manager is fetched with the activity as its context here, unlike every other
            // TryAndBuy call, which passes sInstance's application context.
            TryAndBuyManager.getInstance(activity).checkStatus(callback);
        }

        //for checking status without Dialog
        @SuppressWarnings("unused")
        public static int checkStatusSilent() {
            // Before init in release mode this returns the constant 6 without asking the manager.
            if (!isInitialized()) {
                return 6;
            }
            return TryAndBuyManager.getInstance(sInstance.getContext()).checkStatusSilent();
        }

        //check for all parameters
        @SuppressWarnings("unused")
        public static TryAndBuyManager.TryAndBuyInitParams getAllParams() {
            // Before init in release mode this returns a new TryAndBuyInitParams with its default
            // field values rather than null, so callers can read its fields without a null check.
            if (!isInitialized()) {
                return new TryAndBuyManager.TryAndBuyInitParams();
            }
            return TryAndBuyManager.getInstance(sInstance.getContext()).getAllParams();
        }

        //update try and buy parameters
        public static void update(String productType, long maxFreeTrialLimit,
                                  long maxTimesDialogToShow, long price,
                                  long multiplierCriteria, String contentID,
                                  String sourceEvent, String CMSProductId, boolean trailEnable) {
            // Reads the current params, overwrites the fields this method takes, and saves the
            // object back with updateTryBuyInitParams; any other fields of TryAndBuyInitParams
            // keep what was read.
            if (!isInitialized()) {
                return;
            }
            // getAllParams here resolves to TryAndBuy.getAllParams, the nearest enclosing method
            // of that name, not NAZARASDK.getAllParams, so it returns the manager's
            // TryAndBuyInitParams.
            TryAndBuyManager.TryAndBuyInitParams tryAndBuyInitParams = getAllParams();
            // Parameter and field names differ: productType goes to type, maxFreeTrialLimit to
            // maxFreeTrial, multiplierCriteria to multiplier, CMSProductId to cmsId and
            // trailEnable to isEnabled.
            tryAndBuyInitParams.type = productType;
            tryAndBuyInitParams.maxFreeTrial = maxFreeTrialLimit;
            tryAndBuyInitParams.maxTimesDialogToShow = maxTimesDialogToShow;
            tryAndBuyInitParams.price = price;
            tryAndBuyInitParams.multiplier = multiplierCriteria;
            tryAndBuyInitParams.contentId = contentID;
            tryAndBuyInitParams.sourceEvent = sourceEvent;
            tryAndBuyInitParams.cmsId = CMSProductId;
            tryAndBuyInitParams.isEnabled = trailEnable;
            TryAndBuyManager.getInstance(sInstance.getContext()).updateTryBuyInitParams(tryAndBuyInitParams);
        }

        /**
         * The seven strings reach the CustomText constructor in the same order as the parameters:
         * the three only-purchase texts, then the four purchase-or-ad texts.
         */
        public static void configureMessages(
                String onlyPurchaseTitle,
                String onlyPurchaseText,
                String onlyPurchaseButtonName,
                String purchaseOrAdTitle,
                String purchaseOrAdText,
                String purchaseOrAdButtonPurchaseName,
                String purchaseOrAdButtonAdName) {
            if (!isInitialized()) {
                return;
            }
            TryAndBuyManager.getInstance(sInstance.getContext()).configureMessages(
                    new CustomText(onlyPurchaseTitle, onlyPurchaseText, onlyPurchaseButtonName,
                            purchaseOrAdTitle, purchaseOrAdText, purchaseOrAdButtonPurchaseName,
                            purchaseOrAdButtonAdName)
            );
        }
    }

    /**
     * Forwards the host activity's callbacks and the game wall to Bee7Manager; every call here
     * runs the init guard.
     */
    public static class Bee7 {
        public static boolean isEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return Bee7Manager.getInstance().isEnabled();
        }

        public static void onCreate(Activity activity, Bee7GameWallManager gameWallManager) {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onCreate(activity, gameWallManager);
        }

        public static GameWallImpl getGameWall() {
            if (!isInitialized()) {
                return null;
            }
            return Bee7Manager.getInstance().getGameWall();
        }

        public static void onNewIntent(Intent intent) {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onNewIntent(intent);
        }

        public static void onResume() {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onResume();
        }

        public static void onPause() {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onPause();
        }

        public static void onDestroy() {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onDestroy();
        }

        /**
         * Before init in release mode this returns true without asking Bee7Manager.
         */
        public static boolean onBackPressed() {
            if (!isInitialized()) {
                return true;
            }
            return Bee7Manager.getInstance().onBackPressed();
        }

        public static void onConfigurationChanged() {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().onConfigurationChanged();
        }

        public static void showGameWall(Activity activity) {
            if (!isInitialized()) {
                return;
            }
            Bee7Manager.getInstance().showGameWall(activity);
        }
    }

    public static class Util {
        /**
         * No init guard. Below API 23 it returns without asking; from API 23 on, the five strings
         * are requested in one call.
         */
        public static void askPermission(Activity activity) {
            // Below API 23 permissions are granted at install: nothing to ask (as ActivityCompat did).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            // Request code 1 is used; the outcome arrives in the activity's
            // onRequestPermissionsResult, not in NAZARASDK.onActivityResult.
            activity.requestPermissions(
                    new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission-group.PHONE",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.GET_ACCOUNTS"
                    },
                    1
            );
        }
        /**
         * Same list, version check and request code as the Activity overload, for the
         * NordedexUnityActivity type.
         */
        @SuppressWarnings("unused")
        public static void askPermission(NordedexUnityActivity activity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            }
            activity.requestPermissions(
                    new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission-group.PHONE",
                            "android.permission.READ_PHONE_STATE",
                            "android.permission.GET_ACCOUNTS"
                    },
                    1
            );
        }

        /**
         * The id this device is known by (the DEVIE_ID param, the Android id unless the game set
         * one); null before init.
         */
        public static String getUserId() {
            // Util has no getAllParams, so this resolves to NAZARASDK.getAllParams and reads the
            // live params map; after clearAllParams the key is gone and the result is null until
            // the next init.
            return getAllParams().get(NordedexConstants.App.DEVIE_ID);
        }

        /**
         * Writes the static VolleyHelper.DEFAULT_TIMEOUT_MS as given, in milliseconds, with or
         * without init; zero and negative values are not rejected here.
         */
        public static void setReuqestTimeout(int timeoutmillis) {
            VolleyHelper.DEFAULT_TIMEOUT_MS = timeoutmillis;
        }

        /**
         * Answers with ApiManager.validateAccessToken rather than with the SDK's own init state;
         * in release mode before init it returns false.
         */
        public static boolean isApiInited() {
            if (!isInitialized()) {
                return false;
            }
            ApiManager mApiManager = ApiManager.getsInstance(sInstance.getContext());
            return mApiManager.validateAccessToken();
        }
    }

    public static class Resource {
        /**
         * Looks the name up in the app's own package with Resources.getIdentifier, which returns 0
         * when no such resource exists. 0 is also the result before init in release mode. For
         * example ("app_name", "string") gives the id of R.string.app_name when the app defines
         * it.
         */
        public static int getApplicationResourceId(String resName, String resType) {
            if (!isInitialized()) {
                return 0;
            }
            Resources res = sInstance.getContext().getResources();
            return res.getIdentifier(resName, resType, sInstance.getContext().getPackageName());
        }

        /**
         * No init guard: Resources.getSystem searches the android package only, and 0 means not
         * found.
         */
        public static int getSystemResourceId(String resName, String resType) {
            return Resources.getSystem().getIdentifier(resName, resType, "android");
        }
    }

    /**
     * None of these calls checks init; each forwards to the PlayServiceManager singleton, which
     * receives its activity through onCreate.
     */
    public static class AutoScorePost {
        public static void onCreate(Activity activity) {
            PlayServiceManager.getInstance().onCreate(activity);
        }

        public static void initiateScorePosting(ProfileScoreBuilder builder, AutoScorePostListener listener) {
            PlayServiceManager.getInstance().initiateScorePosting(builder, listener);
        }

        public static void initiateFetchLeaderbaord(LeaderBoardBuilder builder, AutoLeaderboardListener listener) {
            PlayServiceManager.getInstance().initiateFetchLeaderbaord(builder, listener);
        }

        public static void onStart() {
            PlayServiceManager.getInstance().onStart();
        }

        public static void onStop() {
            PlayServiceManager.getInstance().onStop();
        }

        public static void disconnect() {
            PlayServiceManager.getInstance().disconnect();
        }


        public static void customizeProgress(View view) {
            PlayServiceManager.getInstance().customizeProgress(view);
        }

        public static void customizeProgress(ProgressDialog progressDialog) {
            PlayServiceManager.getInstance().customizeProgress(progressDialog);
        }
    }

    /**
     * The same calls as AutoScorePost on PlayServiceManagerSSO, without the customizeProgress
     * overloads.
     */
    public static class AutoScorePostSSO {
        public static void onCreate(Activity activity) {
            PlayServiceManagerSSO.getInstance().onCreate(activity);
        }


        public static void initiateScorePosting(ProfileScoreBuilder builder, AutoScorePostListener listener) {
            PlayServiceManagerSSO.getInstance().initiateScorePosting(builder, listener);
        }

        public static void initiateFetchLeaderbaord(LeaderBoardBuilder builder, AutoLeaderboardListener listener) {
            PlayServiceManagerSSO.getInstance().initiateFetchLeaderbaord(builder, listener);
        }

        public static void onStart() {
            PlayServiceManagerSSO.getInstance().onStart();
        }

        public static void onStop() {
            PlayServiceManagerSSO.getInstance().onStop();
        }

        public static void disconnect() {
            PlayServiceManagerSSO.getInstance().disconnect();
        }

    }

    /**
     * isEnabled reports LotteryManager's own initialized state; disableLottery runs no init guard.
     * NordedexShop and NordedexRewardService follow the same pattern with ShopManager and
     * RewardsManager.
     */
    public static class NordedexLottery {
        public static boolean isEnabled() {
            if (!isInitialized()) {
                return false;
            }
            return LotteryManager.getInstance().isInitialized();
        }

        public static void enableLottery() {
            if (!isInitialized()) {
                return;
            }
            LotteryManager.getInstance().enableLottery(sInstance.getContext());
        }

        public static void openLottery(Activity activity) {
            if (!isInitialized()) {
                return;
            }
            LotteryManager.getInstance().openLottery(activity);
        }
        public static void disableLottery(){
            LotteryManager.getInstance().disableLottery();
        }
    }

    public static class NordedexShop {
        public static boolean isEnabled(){
            if (!isInitialized()) {
                return false;
            }
            return ShopManager.getInstance().isInitialized();
        }

        public static void enableShop(){
            if (!isInitialized()) {
                return;
            }
            ShopManager.getInstance().enableShop(sInstance.getContext());
        }

        public static void openShop(Activity activity){
            if (!isInitialized()) {
                return;
            }
            ShopManager.getInstance().openShop(activity);
        }

        public static void disableShop(){
            ShopManager.getInstance().disableShop();
        }

    }

    public static class NordedexRewardService {
        public static boolean isEnabled(){
            if (!isInitialized()) {
                return false;
            }
            return RewardsManager.getInstance().isInitialized();
        }

        public static void enableRewards(){
            if (!isInitialized()) {
                return;
            }
            RewardsManager.getInstance().enableRewards(sInstance.getContext());
        }

        public static void openRewards(Activity activity){
            if (!isInitialized()) {
                return;
            }
            RewardsManager.getInstance().openRewards(activity);
        }

        public static void disableRewards(){
            RewardsManager.getInstance().disableRewards();
        }

    }

    /**
     * Install tracking: the listener hears once the store's install referrer has been received
     * (saved by the game's install receiver in "appon_insall_<package>" under "referrer"); at once
     * when it already was.
     */
    public static class Acquisition {
        public static class NordedexInstallTacking {
            /**
             * Holds the one pending listener; a later init that also finds no referrer replaces it
             * with a new one.
             */
            private static SharedPreferences.OnSharedPreferenceChangeListener sReferrerListener;

            /**
             * listener must not be null: it is called at once when the referrer key is already
             * present, or later from the change callback.
             */
            public static void init(final InstallTrackListener listener) {
                if (!isInitialized()) {
                    return;
                }
                Context c = sInstance.getContext();
                // Mode 0 is Context.MODE_PRIVATE; the file name depends on the package, so each
                // app reads its own file.
                SharedPreferences referrer = c.getSharedPreferences("appon_insall_" + c.getPackageName(), 0);
                if (referrer.contains("referrer")) {
                    listener.onInstallReceive();
                    return;
                }
                // kept in a field: preferences hold their change listeners weakly
                sReferrerListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                        // Changes to other keys in the same file are ignored. On the referrer key
                        // the listener unregisters itself before calling back, so onInstallReceive
                        // runs once per registration.
                        if ("referrer".equals(key)) {
                            prefs.unregisterOnSharedPreferenceChangeListener(this);
                            listener.onInstallReceive();
                        }
                    }
                };
                referrer.registerOnSharedPreferenceChangeListener(sReferrerListener);
            }
        }
    }

    /**
     * The game's cross promotion: a full-screen ad for another game (CrossPromotionActivity),
     * ready once a campaign list is stored under "CROSS_PROMO_MAIN_LIST" in the default
     * preferences; with none there is no fill.
     */
    public static class CrossPromotion {
        public static final String CAMPAIGNS = "CROSS_PROMO_MAIN_LIST";

        /**
         * Ready means the stored string is non-empty and not exactly "[]". getString defaults to
         * "", so a missing key is not ready, while a list written with a space, such as "[ ]",
         * counts as ready.
         */
        public static boolean isCPReady() {
            if (!isInitialized()) {
                return false;
            }
            String campaigns = PreferenceManager.getDefaultSharedPreferences(sInstance.getContext()).getString(CAMPAIGNS, "");
            return campaigns.length() > 0 && !"[]".equals(campaigns);
        }

        public static void showCP() {
            show("cross_promotion");
        }

        /**
         * Package-private so ExitAds can pass its own spot id. The activity is named by string in
         * the app's package and started with FLAG_ACTIVITY_NEW_TASK, because the context is the
         * application's, not an activity.
         */
        static void show(String adSpotId) {
            if (!isCPReady()) {
                return;
            }
            Intent intent = new Intent().setClassName(sInstance.getContext(), "com.nordedex.crosspromotion.CrossPromotionActivity");
            // AdSpotId tells the activity which spot asked: "cross_promotion" from showCP, "exit"
            // from ExitAds.showExitAd.
            intent.putExtra("AdSpotId", adSpotId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sInstance.getContext().startActivity(intent);
        }
    }

    /**
     * The ad shown as the player leaves the game: the cross promotion, under its own spot id.
     */
    public static class ExitAds {
        /**
         * Readiness is the cross promotion's own check; there is no separate campaign list for the
         * exit spot.
         */
        public static boolean isExitAdReady() {
            return CrossPromotion.isCPReady();
        }

        public static void showExitAd() {
            CrossPromotion.show("exit");
        }
    }
}

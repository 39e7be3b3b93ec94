/*
 * Acts as the front door for the SDK's server calls: almost every public method first checks
 * values stored through PreferenceUtils and then either reports a failure straight to the caller's
 * observer or hands the request to NetworkHelper. Each NetworkHelper call receives this manager as
 * the internal NetworkObserver together with the caller's observer, so replies come back through
 * onApiResponse, which passes them on to NetworkResponseHandler, and expired tokens come back
 * through onTokenExpired, which starts the refresh task. Most calls need both the stored secret
 * and the access token; apiCreate and apiInit check the app id and secret instead (apiInit also
 * checks the app version), and the leaderboard calls check only the secret. When
 * NordedexConstants.DEBUG is true, a missing value throws instead of being reported, so in that
 * build the caller's observer is not called for it.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;
import android.text.TextUtils;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.constants.NordedexConstants.Priority;
import in.co.cc.nsdk.constants.NetworkConstants.ErrorCodes;
import in.co.cc.nsdk.model.app.AppModel;
import in.co.cc.nsdk.model.match.MatchesBuilder;
import in.co.cc.nsdk.network.CommonRequest;
import in.co.cc.nsdk.network.JsonParser;
import in.co.cc.nsdk.network.NetworkHelper;
import in.co.cc.nsdk.network.NetworkResponseHandler;
import in.co.cc.nsdk.network.observers.AppAttributeObserver;
import in.co.cc.nsdk.network.observers.BaseObserver;
import in.co.cc.nsdk.network.observers.CancelTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.CreateTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DeclineTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.DeleteAppObserver;
import in.co.cc.nsdk.network.observers.DismissTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.FacebookLoginObserver;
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
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.network.observers.GoogleTokenValidObserver;
import in.co.cc.nsdk.network.observers.InitApiObserver;
import in.co.cc.nsdk.network.observers.JoinTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.LeagueResultsObserver;
import in.co.cc.nsdk.network.observers.LeagueTimeRemainObserver;
import in.co.cc.nsdk.network.observers.LeaveTurnBasedMatchObserver;
import in.co.cc.nsdk.network.observers.NetworkObserver;
import in.co.cc.nsdk.network.observers.NotificationSubscribeObserver;
import in.co.cc.nsdk.network.observers.NotificationToggleListener;
import in.co.cc.nsdk.network.observers.NotificationUnSubscribeObserver;
import in.co.cc.nsdk.network.observers.PostNotificationObserver;
import in.co.cc.nsdk.network.observers.ProfileScoreObserver;
import in.co.cc.nsdk.network.observers.PublicLeaderBoardObserver;
import in.co.cc.nsdk.network.observers.PublishMessageObserver;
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
import in.co.cc.nsdk.sync.RefreshAccessTokenTask;
import in.co.cc.nsdk.utils.GCMUtil;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.PreferenceUtils;
import in.co.cc.nsdk.utils.adinfo.AdvertisingIdAsyncTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will expose all the apis of nsdk
 */
public class ApiManager implements NetworkObserver {

    /**
     * Singleton slot filled lazily by getsInstance; once it is set, the Context passed to later
     * calls is ignored.
     */
    private static ApiManager mInstance;

    /**
     * Application context shared by every preference read and every network call; it stays null if
     * the constructor was given a null context outside DEBUG.
     */
    private Context mContext;

    /**
     * Constructor
     * @param context
     */
    public ApiManager(Context context) {
        // A null context throws in DEBUG builds; otherwise it is only logged, and mContext is left
        // null for every later call.
        if (context == null) {
            if (NordedexConstants.DEBUG) {
                throw new NullPointerException("Context is null");
            }
            NLog.e("Context is null");
        }else {
            // Stores the application context rather than the given one, so an Activity passed in
            // is not held for the life of the singleton.
            this.mContext = context.getApplicationContext();
        }

    }

    /**
     * This method will return singleton instance of {@link in.co.cc.nsdk.managers.ApiManager}
     * @param c context
     * @return {@link in.co.cc.nsdk.managers.ApiManager}
     */
    public  static synchronized ApiManager getsInstance(Context c) {
        // Synchronized lazy creation, so concurrent first calls build only one manager; the first
        // caller's context is the one that is kept.
        if (mInstance == null) {
            mInstance = new ApiManager(c);
        }
        return mInstance;
    }

    /**
     * Validates the essential params nordedex secret & access token
     * @return
     */
    private boolean isInvalidateEssentialParams() {
        // Returns true when either value is missing. The && short-circuits, so when the secret is
        // missing the access token is never checked, and only one error is logged (or thrown in
        // DEBUG).
        return !(validateNordedexSecret() && validateAccessToken());
    }

    /**
     * Validates Nordedex secret, returns false if its null
     * @return
     */
    private boolean validateNordedexSecret() {
        boolean isValid = true;
        // Only null counts as missing here; an empty string passes, unlike validateAppVersion,
        // which uses TextUtils.isEmpty.
        if (PreferenceUtils.getNordedexSecret(mContext) == null) {
            if (NordedexConstants.DEBUG) {
                throw new IllegalStateException("Nordedex secret not set");
            }
            NLog.e("Nordedex secret not set");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Registers the app with the server. It needs the app id and secret but no access token, and
     * it either fetches the advertising id first or sends the create request at once.
     */
    public void apiCreate(final InitApiObserver externalObserver, final boolean allowCaching, final int priority,
                      boolean isFetchAdId){
        // The app id is checked before the secret; with DEBUG off both are evaluated left to right
        // and the first failure stops the chain, so only one error is logged.
        if (validateAppId() && validateNordedexSecret() ) {
            if(isFetchAdId){
                // fetchAsync GA id and create api
                AdvertisingIdAsyncTask aTask = new AdvertisingIdAsyncTask(mContext, externalObserver);
                // The advertising-id task receives only the context and the caller's observer;
                // allowCaching and priority are not passed to it, so this path does not use them.
                aTask.execute();
            }else {
                // create api
                try {
                    // Create request json
                    JSONObject authInitJson = JsonParser.getAuthCreateJson(mContext);
                    // Passes this manager as the internal observer, so the reply returns through
                    // onApiResponse before reaching externalObserver.
                    NetworkHelper.apiCreate(mContext,authInitJson,this,externalObserver,
                            allowCaching,priority);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The observer is optional throughout this class; when it is null, a failure
                    // is simply dropped without any callback.
                    if(externalObserver!=null) {
                        externalObserver.onApiInit(false, e.getMessage());
                    }
                }
            }
        } else {
            if(externalObserver!=null) {
                // Local validation failures report the ErrorCodes.PARAM_ERROR text in place of a
                // server message.
                externalObserver.onApiInit(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }
    }

    /**
     * This method will init the api
     *
     * @param externalObserver
     * @param allowCaching
     * @param priority
     */
    public void apiInit(final InitApiObserver externalObserver, final boolean allowCaching, final int priority) {

        // Checks run in this order: app id, secret, then app version read from AppManager's
        // current app; any failure stops the chain and reports PARAM_ERROR.
        if (validateAppId() && validateNordedexSecret() && validateAppVersion()) {
            try {
                // Create request json
                JSONObject authInitJson = JsonParser.getAuthLoginJson(mContext);
                // Builds the login JSON from stored state and sends it through
                // NetworkHelper.apiLogin, again with this manager as the internal observer.
                NetworkHelper.apiLogin(mContext,authInitJson,this,externalObserver,
                        allowCaching,priority);
            } catch (Throwable e) {
                // The catch takes any Throwable, so a runtime failure while building or queuing
                // the login request reaches the observer as a failed init carrying the exception's
                // message.
                e.printStackTrace();
                if(externalObserver!=null) {
                    externalObserver.onApiInit(false, e.getMessage());
                }
            }
        } else {
            if(externalObserver!=null) {
                externalObserver.onApiInit(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }
    }


    /**
     * Needs both the secret and the access token; the request carries no body, as only the
     * context, observers and queue options are passed on.
     */
    public void getUserProfile(UserProfileObserver userProfileObserver, boolean allowCaching, int priority) {
        if (isInvalidateEssentialParams()) {
            if (userProfileObserver != null) {
                userProfileObserver.onUserFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getUserProfile(mContext,this, userProfileObserver, allowCaching, priority );
        }
    }

    public void updateUserProfile(final UpdateUserProfileObserver externalObserver,
                                  final boolean allowCaching, final int priority, boolean isFetchAdid){

        // Credentials are checked before the advertising-id branch, so a missing access token
        // fails fast even when isFetchAdid is true.
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                externalObserver.onUserUpdated(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else if(isFetchAdid){
            // fetchAsync GA id
            AdvertisingIdAsyncTask aTask = new AdvertisingIdAsyncTask(mContext,externalObserver);
            // With isFetchAdid true, the profile update is left to the advertising-id task, which
            // receives the observer but not allowCaching or priority.
            aTask.execute();
        }else {
            try {
                // The request body comes from JsonParser.getUserProfileJson, built from stored
                // state rather than from any argument.
                NetworkHelper.updateUserProfile(mContext,JsonParser.getUserProfileJson(mContext),
                        this,externalObserver,allowCaching,priority);
            } catch ( JSONException e) {
                e.printStackTrace();
                if(externalObserver!=null) {
                    // A JSONException here reports PARSE_ERROR, whereas apiCreate reports the
                    // exception's own message for the same failure.
                    externalObserver.onUserUpdated(false, ErrorCodes.PARSE_ERROR.toString());
                }
            }
        }
    }

    /**
     * This method will give the attributes of the current app
     */
    public void getAppAttributes(final AppAttributeObserver externlalObserver, final boolean allowCaching,
                                  final int priority){

        // Fetches the current app's attributes; no request data comes from the caller beyond the
        // queue options.
        if(isInvalidateEssentialParams()) {
            if (externlalObserver != null) {
                externlalObserver.onAppAttributeFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getAppAttributes(mContext,this,externlalObserver, allowCaching,priority);
        }

    }

    /**
     * This method will update the attributes of the current app
     */
    public void updateAppAttributes(final UpdateAppObserver externlalObserver, final boolean allowCaching,
                                    final int priority){

        if(isInvalidateEssentialParams()) {
            if (externlalObserver != null) {
                externlalObserver.onAppUpdated(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            try {
                // The attribute data from JsonParser is wrapped in a new JSONObject before
                // sending; a JSONException from that step reaches the observer with its message.
                JSONObject appAttributeJson = new JSONObject(JsonParser.getAppAttributeJson(mContext));
                NetworkHelper.updateAppAttributes(mContext, appAttributeJson, this, externlalObserver, allowCaching, priority);
            } catch (JSONException e) {
                e.printStackTrace();
                if (externlalObserver != null) {
                    externlalObserver.onAppUpdated(false, e.getMessage());
                }
            }
        }
    }

    /**
     * This method will delete the attributes of the current app
     */
    public void deleteAppAttributes(final DeleteAppObserver externlalObserver, final boolean allowCaching,
                                    final int priority){

        // Deletes the current app's attributes; the app is identified by the stored state
        // NetworkHelper reads through mContext, not by an argument.
        if(isInvalidateEssentialParams()) {
            if (externlalObserver != null) {
                externlalObserver.onAppDeleted(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.deleteAppAttributes(mContext,this,externlalObserver, allowCaching,priority);
        }
    }

    /**
     * Ends the server session through NetworkHelper.terminateSession after the usual secret and
     * access-token check.
     */
    public void terminate(final TerminateObserver externalObserver, final boolean allowCaching, final int priority){

        if(isInvalidateEssentialParams()) {
            if (externalObserver != null) {
                externalObserver.onTerminated(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.terminateSession(mContext,this,externalObserver, allowCaching,priority);
        }
    }

    public void getFBDetails(String token, final FacebookLoginObserver externalObserver,
                             final boolean allowCaching, final int priority) {


        // No local checks run before this call, so the Facebook token goes to NetworkHelper
        // whatever the stored credentials are, and a null observer is passed on as given.
        NetworkHelper.getFBDetails(mContext,token,this,externalObserver, allowCaching,priority);
    }

    /**
     * method to handle API response
     *
     * @param success
     * @param responseCode
     * @param response
     * @param requestCode
     */
    @Override
    public void onApiResponse(final boolean success, final int responseCode, final String response,
                              final String requestCode, final BaseObserver finalObserver){
        // Logs the response code, request code and full response body at debug level before they
        // are dispatched.
        NLog.d("Response Code " + responseCode);
        NLog.d("Request Code " + requestCode);
        NLog.d("Response " + response);
        // Central return point for every request sent with this manager as the internal observer;
        // finalObserver is the caller's observer that NetworkResponseHandler eventually notifies.
        NetworkResponseHandler.onApiResponse(mContext,success,responseCode,response,requestCode,finalObserver);
    }

    /**
     * start access token refresh task
     */
    @Override
    public void onTokenExpired(CommonRequest pendingRequest){
        // Called when a request fails with an expired token; the pending request is handed to the
        // refresh task together with the application context.
        RefreshAccessTokenTask.refreshAccessToken(mContext,pendingRequest);
    }

    /**
     * validate app name
     * @return
     */
    private boolean validateAppName(){
        // Same pattern as the other checks: null means missing, DEBUG throws, otherwise an error
        // is logged and false returned.
        boolean isValid = true;
        if(PreferenceUtils.getAppName(mContext) == null){
            if(NordedexConstants.DEBUG){
                throw new IllegalStateException("App name not set");
            }
            NLog.e("App name not set");
            isValid = false;
        }
        return isValid;
    }

    /**
     * validate app id
     * @return
     */
    private boolean validateAppId(){
        // Only null counts as missing; this check gates apiCreate and apiInit, which run before an
        // access token can be checked.
        boolean isValid = true;
        if(PreferenceUtils.getAppId(mContext) == null){
            if(NordedexConstants.DEBUG){
                throw new IllegalStateException("App id not set");
            }
            NLog.e("App id not set");
            isValid = false;
        }
        return isValid;

    }

    /**
     * Validates app version name
     * @return
     */
    private boolean validateAppVersion(){
        boolean isValid = true;
        // The version is read from AppManager's current app model rather than from
        // PreferenceUtils.
        AppManager appManager = AppManager.getsInstance(mContext);
        AppModel appModel = appManager.getValidApp();
        // TextUtils.isEmpty treats both null and "" as missing, so an empty version string fails
        // the check.
        if(TextUtils.isEmpty(appModel.version)){
            if(NordedexConstants.DEBUG){
                throw new IllegalStateException("App version not set");
            }
            NLog.e("App version not set");
            isValid = false;
        }
        return isValid;
    }
    /**
     * validate accees token
     *
     */
    public boolean validateAccessToken(){
        // Public so that code outside this class can ask whether an access token is stored; in
        // DEBUG builds a missing token throws rather than returning false.
        boolean isValid = true;
        if(PreferenceUtils.getAccessToken(mContext) == null){
            if(NordedexConstants.DEBUG){
                throw new IllegalStateException("Access token not set");
            }
            NLog.e("Access token not set");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Only the secret is checked, so the public leaderboard can be fetched before any access token
     * has been stored.
     */
    public void getPublicLeaderBoard(final PublicLeaderBoardObserver externalObserver, final HashMap<String, String> params,
                                     final boolean allowCaching, final int priority){
        // A failure passes null as the third argument, meaning the observer gets no leaderboard
        // data with the error.
        if(!validateNordedexSecret()){
            if(externalObserver!=null) {
                externalObserver.onPublicLeaderBoardFetched(false,ErrorCodes.PARAM_ERROR.toString(),null);
            }
        }else {
            NetworkHelper.getPublicLeaderBoard(mContext, this, externalObserver, params, allowCaching, priority);
        }
    }

    /**
     * Like the public leaderboard, this needs only the secret; the params map is passed on
     * unchanged, null included.
     */
    public void getUserLeaderBoard(final GenericLeaderBoardObserver externalObserver, final HashMap<String, String> params,
                                   final boolean allowCaching, final int priority){

        if(!validateNordedexSecret()){
            if(externalObserver!=null) {
                externalObserver.onLeaderBoardFetched(false,ErrorCodes.PARAM_ERROR.toString(),null);
            }
        }else {
            NetworkHelper.getUserLeaderBoard(mContext, this, externalObserver, params, allowCaching, priority);
        }
    }

    public void getNearBy(final GenericLeaderBoardObserver externalObserver, final HashMap<String, String> params,
                          final boolean allowCaching, final int priority){

        // Shares GenericLeaderBoardObserver with getUserLeaderBoard, so both report through
        // onLeaderBoardFetched and a caller must tell them apart itself.
        if(!validateNordedexSecret()){
            if(externalObserver!=null) {
                externalObserver.onLeaderBoardFetched(false,ErrorCodes.PARAM_ERROR.toString(),null);
            }
        }else {
            NetworkHelper.getNearBy(mContext, this, externalObserver, params, allowCaching, priority);
        }
    }

    public void putProfileScore(final JSONObject putProfileScoreJson, final UpdateScoreObserver externalObserver,
                                final boolean allowCaching, final int priority){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                // Uses name() where the rest of the class uses toString(); for an enum these give
                // the same text unless the enum overrides toString.
                externalObserver.onScoreUpdated(false,ErrorCodes.PARAM_ERROR.name());
            }
        }else {
            NetworkHelper.putProfileScore(mContext, putProfileScoreJson, this, externalObserver, allowCaching, priority);
        }
    }

    public void getProfileScore(final ProfileScoreObserver externalObserver, final boolean allowCaching,
                                final int priority){

        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                // This failure carries no error text, as both result arguments are null, unlike
                // the PARAM_ERROR string most other methods send.
                externalObserver.onProfileScoreFetched(false,null,null);
            }
        }else {
            NetworkHelper.getProfileScore(mContext, this, externalObserver, allowCaching, priority);
        }
    }

    /**
     * Puts a score under the given session; the JSON body and session id are passed on without
     * local checks.
     */
    public void putSessionScore(final String sessionId,
                                final JSONObject object, final UpdateScoreObserver externalObserver,
                                final boolean allowCaching, final int priority){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                externalObserver.onScoreUpdated(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // NetworkHelper takes the JSON body before the session id, the reverse of this
            // method's parameter order.
            NetworkHelper.putSessionScore(mContext, object, sessionId,
                    this, externalObserver, allowCaching, priority);
        }

    }

    public void getSessionScore(final String sessionId, final SessionScoreObserver externalObserver,
                                final boolean allowCaching, final int priority){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                // As with getProfileScore, a credential failure reports false with null in both
                // remaining arguments.
                externalObserver.onSessionScoreFetched(false,null,null);
            }
        }else {
            NetworkHelper.getSessionScore(mContext,sessionId,this,externalObserver,allowCaching,priority);
        }
    }

    /**
     * Same shape as putSessionScore, but sent through NetworkHelper.putRoundScore with the body
     * first and the session id second.
     */
    public void putRoundScore(final String sessionId,final JSONObject object, final UpdateScoreObserver externalObserver,
                              final boolean allowCaching, final int priority){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                externalObserver.onScoreUpdated(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.putRoundScore(mContext, object, sessionId, this, externalObserver, allowCaching, priority);
        }

    }

    /**
     * The caller's JSON is sent as built; nothing in it is checked here.
     */
    public void createSession(JSONObject createSessionJson, SessionCreationObserver externalObserver,
                              boolean allowCaching, int priority ){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                externalObserver.onSessionCreated(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.createSession(mContext, createSessionJson, this, externalObserver, allowCaching, priority);
        }
    }

    /**
     * The session id is not checked for null or empty before it is passed on.
     */
    public void deleteSession(String sessionId, SessionDeletionObserver externalObserver,
                              boolean allowCaching, int priority ){
        if(isInvalidateEssentialParams()){
            if(externalObserver!=null){
                externalObserver.onSessionDeleted(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.deleteSession(mContext, sessionId, this, externalObserver, allowCaching, priority);
        }
    }

    /**
     * Fetches notifications with the limit sent as a query parameter.
     */
    public void getNotifications(int limit, GetNotificaitonObserver observer, boolean allowCaching, int priority ){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onNotificationFetched(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            HashMap<String, String> getParams =  new HashMap<>();
            // The int is turned into text for the "limit" key, e.g. 20 becomes "20"; zero and
            // negative values are passed through unchanged.
            getParams.put("limit", String.valueOf(limit));
            NetworkHelper.getNotifications(mContext, this, observer, getParams, allowCaching, priority);
        }
    }

    public void pushNotifications(JSONObject pushData, PostNotificationObserver observer,
                                  boolean allowCaching, int priority ){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onNotificationPushed(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // The push payload is sent as given, with the observer placed before the data in
            // NetworkHelper's argument order.
            NetworkHelper.pushNotifications(mContext, this, observer, pushData, allowCaching, priority);
        }
    }

    /**
     * Enabling push takes two steps: get a GCM registration id for the configured sender, then
     * register that id with the server.
     */
    public void enablePush(final NotificationToggleListener observer, final boolean allowCaching,
                           final int priority){

        if(isInvalidateEssentialParams()){
            if(observer!=null){
                // The second argument tells the listener which toggle was attempted; it is true
                // here for enabling and false in disablePush.
                observer.onNotificationToggle(false,true,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // The sender id is read from the SDK parameter map under "GOOGLE_APP_ID" and cast to
            // String.
            String senderId = (String) NAZARASDK.getAllParams().get("GOOGLE_APP_ID");
            // The server request is made from inside this callback, so it waits until a GCM id has
            // been obtained or has failed.
            NAZARASDK.Push.getGCMId(senderId, new GCMUtil.GCMIdObserver() {
                @Override
                public void onGCMIdObtained(boolean success, String id) {
                    NLog.d("onGCMIdObtained, success=" + success + " ,id=" + id);

                    if(success){

                        HashMap<String,String> params = new HashMap<>();
                        params.put("os","android");
                        // The body pairs the fixed os value "android" with the GCM registration id
                        // just obtained.
                        params.put("device_id",id);

                        // ApiManager.this is needed here because a plain this inside the anonymous
                        // observer would refer to the GCMIdObserver, not to this manager.
                        NetworkHelper.enablePush(mContext, ApiManager.this, observer, params, allowCaching, priority);

                    }else {

                        if(observer!=null){
                            // A failed GCM lookup reports UNABLE_TO_GET_GCM_TOKEN, so callers can
                            // tell it apart from a credential failure.
                            observer.onNotificationToggle(false,true,ErrorCodes.UNABLE_TO_GET_GCM_TOKEN.toString());
                        }
                    }
                }
            });
        }
    }

    public void disablePush(final NotificationToggleListener observer, final boolean allowCaching,
                            final int priority){

        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onNotificationToggle(false, false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            // Disabling sends only the os value and no device id, and it needs no GCM lookup.
            HashMap<String,String> params = new HashMap<>();
            params.put("os","android");

            NetworkHelper.disablePush(mContext, this, observer, params, allowCaching, priority);
        }
    }

    /**
     * Lists the user's challenges; a failure passes null in the data slot and the error text last.
     */
    public void getAllChallenges(GetAllChallengesObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null) {
                observer.onChallengesFetched(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getAllChallenges(mContext,this,observer,allowCaching,priority);
        }
    }
    /**
     * Creates a challenge from the caller's JSON without checking its contents.
     */
    public void createChallenge(JSONObject jsonObject, CreateChallengeObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null) {
                observer.onChallengeCreated(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.createChallenge(mContext,jsonObject,this,observer,allowCaching,priority);
        }
    }
    /**
     * Replies to a challenge with the caller's JSON; the shape of the reply is left to the server.
     */
    public void replyToChallenge(JSONObject jsonObject, ReplyChallengeObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null) {
                observer.onRepliedToChallenge(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.replyToChallenge(mContext,jsonObject,this,observer,allowCaching,priority);
        }
    }

    public void getAllOpponents(HashMap<String, String> param, GetOpponentsListener observer, boolean allowCaching,
            int priority) {
        // Also rejects a null map or one without a "compare" key; e.g. {"compare":"score"} passes
        // this check, while an empty map reports PARAM_ERROR.
        if (isInvalidateEssentialParams() || param==null || !param.containsKey("compare")) {
            if (observer != null) {
                observer.onOpponentsFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getAllOpponents(mContext, param, this, observer, allowCaching, priority);
        }
    }

    public void getRandomOpponents(HashMap<String, String> param, GetOpponentsListener observer, boolean allowCaching,
            int priority) {
        // Same "compare" rule as getAllOpponents, but sent through
        // NetworkHelper.getRandomOpponents.
        if (isInvalidateEssentialParams() || param==null || !param.containsKey("compare")) {
            if (observer != null) {
                observer.onOpponentsFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getRandomOpponents(mContext, param, this, observer, allowCaching, priority);
        }
    }

    /**
     * Fetches every achievement defined on the SDK's own server; user progress comes from
     * getUserAchievementsPB.
     */
    public void getAllAchievementsPB(GetPBAllAchievementsObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onAchievementsFetched(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getAllAchievementsPB(mContext,this,observer,allowCaching,priority);
        }
    }

    /**
     * maxResults and pageToken are passed on as strings without checks, so paging is left to the
     * caller and the server.
     */
    public void getAllAchievementsGoogle(String maxResults, String pageToken,
                                         GetGoogleAllAchievementsObserver observer, boolean allowCaching,
                                         int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onAchievementsFetched(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getAllAchievementsGoogle(mContext,maxResults,pageToken,this,observer,allowCaching,priority);
        }
    }

    /**
     * Fetches the current user's achievements from the SDK's own server.
     */
    public void getUserAchievementsPB(GetPBUserAchievementsObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onAchievementsFetched(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getUserAchievementsPB(mContext,this,observer,allowCaching,priority);
        }
    }

    /**
     * Adds a state filter to the same paging arguments as getAllAchievementsGoogle, all passed on
     * as given.
     */
    public void getUserAchievementsGoogle(String maxResults, String pageToken, String state,
                                          GetGoogleUserAchievementsObserver observer, boolean allowCaching,
                                          int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onAchievementsFetched(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getUserAchievementsGoogle(mContext,maxResults,pageToken,state,this,observer,allowCaching,priority);
        }
    }

    /**
     * Reveals one Google achievement by id; the id is not checked for null or empty.
     */
    public void revealGoogle(String achievementId, AchievementRevealObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onAchievementRevealed(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.achievemtnsRevealGoogle(mContext,achievementId,this,observer,allowCaching,priority);
        }
    }

    /**
     * Unlocks one Google achievement by id through NetworkHelper.
     */
    public void unlockGoogle(String achievementId, UnlockObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onUnlocked(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.achievemtnsUnlockGoogle(mContext,achievementId,this,observer,allowCaching,priority);
        }
    }

    /**
     * steps and requestId are passed on as strings; turning steps into a number is left to
     * NetworkHelper or the server.
     */
    public void incrementGoogle(String achievementId, String steps, String requestId, IncrementObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onIncremented(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.achievemtnsIncrementGoogle(mContext,achievementId,steps,requestId,this,observer,allowCaching,priority);
        }
    }

    /**
     * Sets the achievement's step count directly, where incrementGoogle adds to it.
     */
    public void setStepsGoogle(String achievementId, String steps, SetStepsObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onStepsSet(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.achievemtnsSetStepsGoogle(mContext,achievementId,steps,this,observer,allowCaching,priority);
        }
    }

    /**
     * Exchanges an OAuth access code for Google tokens using the caller's client id, secret and
     * redirect URI.
     */
    public void getGogoleDetails(String accessCode, String clientId, String clientSecret, String redirectUri, final GoogleLoginListener mGoogleObserver,
            final boolean allowCaching, final int priority) {


        if(isInvalidateEssentialParams()){
            if(mGoogleObserver!=null) {
                // A credential failure reports false with null in both remaining arguments, so no
                // error text reaches the listener.
                mGoogleObserver.onTokenFetched(false, null, null);
            }
        }else {
            NetworkHelper.getGoogleDetails(mContext, accessCode, clientId, clientSecret, redirectUri, this, mGoogleObserver, allowCaching, priority);
        }

    }

    /**
     * Uses the same listener type and failure reporting as getGogoleDetails, but sends only the
     * access code.
     */
    public void getGoogleEmail(String accessCode, final GoogleLoginListener mGoogleObserver,
            final boolean allowCaching, final int priority) {


        if(isInvalidateEssentialParams()){
            if(mGoogleObserver!=null) {
                mGoogleObserver.onTokenFetched(false, null, null);
            }
        }else {
            NetworkHelper.getGoogleEmail(mContext, accessCode, this, mGoogleObserver, allowCaching, priority);
        }

    }
    /**
     * Stores tokens from a social login on the server; social is passed on separately from the
     * token JSON.
     */
    public void updateSocialTokens(String accessToken, String refreshToken, int expiry,
                                   String social, final UpdateSocialTokenObserver observer,
                                   final boolean allowCaching, final int priority){

        if(isInvalidateEssentialParams()){
            if(observer!=null) {
                observer.onUpdateSocialToken(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            try {
                JSONObject j = new JSONObject();
                // An empty or null access token or refresh token is left out of the body entirely
                // rather than sent empty.
                if(!TextUtils.isEmpty(accessToken)) {j.put("access_token", accessToken);}
                if(!TextUtils.isEmpty(refreshToken)){ j.put("refresh_token", refreshToken);}
                // expiry_date is always written, even when it is 0.
                j.put("expiry_date", expiry);
                JSONObject jToken = new JSONObject();
                // The fields are nested under "token", e.g.
                // {"token":{"access_token":"a","refresh_token":"r","expiry_date":3600}}.
                jToken.put("token", j);
                NetworkHelper.updateSocialTokens(mContext, jToken, social, this, observer, allowCaching, priority);
            }catch (Throwable e){
                e.printStackTrace();
                NLog.e("jsoninsing the tokens failed");
                // Building the body failed, so this reports PARSE_ERROR.
                observer.onUpdateSocialToken(false, ErrorCodes.PARSE_ERROR.toString());
            }
        }
    }
    /**
     * Takes no caching or priority arguments; NetworkHelper.joinSession is called with only the
     * context, session id and observers.
     */
    public void joinSession(String sessionId, SessionJoinObserver sessionObserver) {

        if(isInvalidateEssentialParams()){
            if(sessionObserver!=null){
                sessionObserver.onJoinedSession(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.joinSession(mContext, sessionId, this, sessionObserver);
        }

    }

    /**
     * Switches the turn in a session, again without caching or priority arguments.
     */
    public void turnSession(String sessionId, SessionTurnObserver sessionObserver) {

        if(isInvalidateEssentialParams()){
            if(sessionObserver!=null){
                sessionObserver.onSwitchedTurns(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.turnSession(mContext, sessionId, this, sessionObserver);

        }
    }

    /**
     * Fetches league results; the request carries no arguments beyond the two observers.
     */
    public void getLeagueResults(LeagueResultsObserver leagueResultsObserver){
        if(isInvalidateEssentialParams()){
            if(leagueResultsObserver !=null){
                leagueResultsObserver.onLeagueResultsFetched(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.getLeagueResults(mContext,this,leagueResultsObserver);

        }
    }

    /**
     * Fetches league timing details with the same fixed request shape as getLeagueResults.
     */
    public void getLeagueTimeDetails(LeagueTimeRemainObserver leagueTimeRemainObserver){
        if(isInvalidateEssentialParams()){
            if(leagueTimeRemainObserver !=null){
                leagueTimeRemainObserver.onLeagueTimeDetailsFetched(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.getLeagueTimeDetails(mContext,this,leagueTimeRemainObserver);

        }
    }

    /**
     * The contacts JSON is sent as given, after only the usual credential check.
     */
    public void uploadPhoneContacts(JSONObject object, UploadPhoneContactsObserver
            uploadPhoneContactsObserver){
        if(isInvalidateEssentialParams()){
            if(uploadPhoneContactsObserver !=null){
                uploadPhoneContactsObserver.onPhoneContactsUploaded(false,
                        ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.uploadPhoneContacts(mContext,object,this,uploadPhoneContactsObserver);

        }
    }

    /**
     * The params map goes to NetworkHelper unchanged, null included.
     */
    public void getFriendProfiles(HashMap<String,String> params, GetFriendProfileObserver
            getFriendProfileObserver){
        if(isInvalidateEssentialParams()){
            if(getFriendProfileObserver !=null){
                getFriendProfileObserver.onFriendsProfileFetched(false,
                        ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getFriendProfiles(mContext,params,this,getFriendProfileObserver);
        }
    }

    /**
     * Publishes a message built from the params map; a credential failure reaches
     * onMessagePublished.
     */
    public void publishMessage(HashMap<String,String> params, PublishMessageObserver
            getFriendProfileListener){
        if(isInvalidateEssentialParams()){
            if(getFriendProfileListener !=null){
                getFriendProfileListener.onMessagePublished(false,
                        ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.publishMessage(mContext,params,this,getFriendProfileListener);
        }
    }

    /**
     * Sends the caller's action JSON for the given session; neither argument is checked here.
     */
    public void sessionAction(String sessionId, JSONObject sessionActionJson, SessionActionObserver sessionObserver) {

        if(isInvalidateEssentialParams()){
            if(sessionObserver!=null){
                sessionObserver.onSessionAction(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {

            NetworkHelper.sessionAction(mContext, sessionId,sessionActionJson, this, sessionObserver);

        }

    }

    /**
     * Subscribes to a notification topic by name; the topic string is not checked.
     */
    public void subscribeToTopic(String topic, NotificationSubscribeObserver observer,
                                 boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onTopicSubscribed(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.subscribeToTopic(mContext, topic, this, observer, allowCaching, priority);
        }
    }

    /**
     * Mirrors subscribeToTopic with NetworkHelper.unSubscribeToTopic and its own observer type.
     */
    public void unSubscribeToTopic(String topic, NotificationUnSubscribeObserver observer,
                                 boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onTopicUnSubscribed(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.unSubscribeToTopic(mContext, topic, this, observer, allowCaching, priority);
        }
    }

    public void event(JSONObject jsonObject, BaseObserver observer, boolean allowCaching, int priority){
        // When a credential is missing, nothing is sent and no observer is told.
        if(!isInvalidateEssentialParams()){
            NetworkHelper.event(mContext, jsonObject, this, observer, allowCaching, priority);
        }
    }

    public void event(JSONObject jsonObject, boolean allowCaching, int priority){
        if(!isInvalidateEssentialParams()){
            // Passes a null observer, so the outcome is only seen by this manager's onApiResponse.
            NetworkHelper.event(mContext, jsonObject, this, null, allowCaching, priority);
        }
    }

    public void postOnPage(String pageId, String message, BaseObserver observer, boolean allowCaching, int priority){
        if(!isInvalidateEssentialParams()){
            try {

                // Wraps the message as {"message": message}; the page id travels as a separate
                // argument.
                JSONObject jMessage = new JSONObject();
                jMessage.put("message", message);
                NetworkHelper.postOnPage(mContext, pageId, jMessage, this, observer, allowCaching, priority);
            }catch (Throwable t){
                // A failure here is only logged; the observer receives no callback, and a
                // credential failure is silent as well.
                NLog.e("Unable to postOnPage");
                t.printStackTrace();
            }
        }
    }

    /**
     * Fetches the user's reward points balance.
     */
    public void getRewardPoints(GetRewardObserver observer,boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardFetched(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getRewardPoints(mContext,this,observer,allowCaching,priority);
        }
    }

    /**
     * Sends the caller's reward points JSON as given.
     */
    public void putRewardPoints(JSONObject json, PutRewardPointsObserver observer,
                                boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardPosted(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.putRewardPoints(mContext,json,this,observer,allowCaching,priority);
        }
    }

    /**
     * Query values for the products list come from the map, which is passed on unchanged.
     */
    public void getRewardProducts(HashMap<String,String> map, GetRewardProductsObserver observer,
                                  boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardProductsFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getRewardProducts(mContext,map,this,observer,allowCaching,priority);
        }
    }

    /**
     * Same pattern as getRewardProducts, sent through NetworkHelper.getRewardStores.
     */
    public void getRewardStores(HashMap<String,String> map,
            GetRewardStoresObserver observer,
            boolean allowCaching, int priority) {
        if (isInvalidateEssentialParams()) {
            if (observer != null) {
                observer.onRewardStoresFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getRewardStores(mContext, map, this, observer, allowCaching, priority);
        }
    }

    /**
     * Fetches reward events filtered by the caller's map.
     */
    public void getRewardEvents(HashMap<String,String> map,
                                  GetRewardEventsObserver observer,
                                  boolean allowCaching, int priority) {
        if (isInvalidateEssentialParams()) {
            if (observer != null) {
                observer.onRewardEventsFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        } else {
            NetworkHelper.getRewardEvents(mContext, map, this, observer, allowCaching, priority);
        }
    }
    /**
     * Sends an update to reward points with the caller's JSON as the body.
     */
    public void updateRewardPoints(JSONObject json, UpdateRewardPointsObserver observer,
                                boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardPointsUpdated(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.updateRewardPoints(mContext,json,this,observer,allowCaching,priority);
        }
    }

    /**
     * Fetches the points history using the caller's map as query values.
     */
    public void getRewardPointsHistory(HashMap<String,String> map, GetRewardPointsHistoryObserver
            observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardPointsHistoryFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getRewardPointsHistory(mContext,map,this,observer,allowCaching,priority);
        }
    }

    /**
     * Purchases a reward item described by the caller's JSON.
     */
    public void purchaseRewardItem(JSONObject json, PurchaseRewardItemObserver observer,
                                   boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardItemPurchased(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.purchaseRewardItem(mContext,json,this,observer,allowCaching,priority);
        }
    }

    /**
     * Fetches the reward purchase history filtered by the caller's map.
     */
    public void getRewardPurchaseHistory(HashMap<String,String> map,
                                         GetRewardPurchaseHistoryObserver observer,
                                         boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRewardPurchaseHistoryFetched(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getRewardPurchaseHistory(mContext,map,this,observer,allowCaching,priority);
        }
    }
    public void isValidGoogleToken(String accessToken, GoogleTokenValidObserver observer){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onTokenVerified(false, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // Caching is always off and the priority is always Priority.DEFAULT here, since this
            // method takes neither option from the caller.
            NetworkHelper.isValidGoogleToken(mContext, accessToken, this, observer, false, Priority
                    .DEFAULT);
        }
    }

    // TBM start
    public void matchTurn(MatchesBuilder matchesBuilder, MatchTurnObserver observer, boolean allowCaching, int priority){
        // Besides the credentials, a null builder is rejected; what the builder must hold inside
        // is not checked here.
        if(isInvalidateEssentialParams() || matchesBuilder == null ){
            if(observer!=null){
                observer.onTurn(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.matchTurn(mContext, matchesBuilder, this, observer, allowCaching, priority);
        }
    }

    public void getTurnBasedMatch(MatchesBuilder matchesBuilder, MatchGetTurnObserver observer,
                                  boolean allowCaching,
                                  int priority){
        // The same null-builder check as matchTurn, with failures reported through onGetTurn.
        if(isInvalidateEssentialParams() || matchesBuilder == null){
            if(observer!=null){
                observer.onGetTurn(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getTurnBasedMatch(mContext, matchesBuilder, this, observer, allowCaching, priority);
        }
    }

    public void leaveTurn(MatchesBuilder matchesBuilder, MatchLeaveTurnObserver observer, boolean allowCaching, int priority){
        // Leaving a turn needs a non-null builder too; its contents are left to
        // NetworkHelper.leaveTurn.
        if(isInvalidateEssentialParams() || matchesBuilder == null){
            if(observer!=null){
                observer.onLeave(false, null, ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.leaveTurn(mContext, matchesBuilder, this, observer, allowCaching, priority);
        }
    }

    /**
     * Lists turn-based matches filtered by the params map, which is passed on unchanged.
     */
    public void getTurnBasedMatches(HashMap<String, String> params,
                      GetTurnBasedMatchObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchesFetched(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.getTurnBasedMatches(mContext,params,this,observer,allowCaching,priority);
        }
    }

    /**
     * Creates a turn-based match from the caller's JSON without checking it.
     */
    public void createTurnBasedMatch(JSONObject json, CreateTurnBasedMatchObserver
            observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchCreated(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.createTurnBasedMatch(mContext,json,this,observer,allowCaching,priority);
        }
    }

    /**
     * Syncs matches using the params map as query values.
     */
    public void syncTurnBasedMatch(HashMap<String, String> params,
                      SyncTurnBasedMatchObserver observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchesSynced(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            NetworkHelper.syncTurnBasedMatch(mContext,params,this,observer,allowCaching,priority);
        }
    }

    public void cancelTurnBasedMatch(String matchId,CancelTurnBasedMatchObserver
            observer, boolean allowCaching, int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchCanceled(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // A null or empty match id is caught after the credential check and reported with the
            // literal text "Match id is required" rather than an ErrorCodes value.
            if(!TextUtils.isEmpty(matchId)){
                NetworkHelper.cancelTurnBasedMatch(mContext, matchId,this, observer, allowCaching, priority);
            }else {
                if(observer!=null){
                    observer.onMatchCanceled(false,"Match id is required");
                }
            }
        }
    }

    public void dismissTurnBasedMatch(String matchId,DismissTurnBasedMatchObserver observer,
                                      boolean allowCaching,
                                      int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchDismissed(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // Same match-id rule and message as cancelTurnBasedMatch, sent through
            // NetworkHelper.dismissTurnBasedMatch.
            if(!TextUtils.isEmpty(matchId)) {
                NetworkHelper.dismissTurnBasedMatch(mContext, matchId, this, observer, allowCaching, priority);
            }else {
                if(observer!=null){
                    observer.onMatchDismissed(false,"Match id is required");
                }
            }
        }
    }

    public void declineTurnBasedMatch(String matchId,DeclineTurnBasedMatchObserver observer,
                                      boolean allowCaching,
                                      int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchDeclined(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // Decline failures pass null as the middle argument, matching the credential-failure
            // callback.
            if(!TextUtils.isEmpty(matchId)){
                NetworkHelper.declineTurnBasedMatch(mContext, matchId, this, observer, allowCaching, priority);
            }else {
                if(observer!=null){
                    observer.onMatchDeclined(false,null,"Match id is required");
                }
            }
        }
    }

    public void joinTurnBasedMatch(String matchId,JoinTurnBasedMatchObserver observer,
                                   boolean allowCaching,
                                   int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchJoined(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // Joining needs a non-empty match id, reported with the same literal message when
            // absent.
            if(!TextUtils.isEmpty(matchId)){
                NetworkHelper.joinTurnBasedMatch(mContext, matchId, this, observer, allowCaching, priority);
            }else {
                if(observer!=null){
                    observer.onMatchJoined(false,null,"Match id is required");
                }
            }
        }
    }

    public void finishTurnBasedMatch(String matchId, JSONObject json,
                                     FinishTurnBasedMatchObserver observer,
                                     boolean allowCaching,
                                     int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchFinished(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // The match id is checked before the JSON, so when both are missing only the match-id
            // message is sent.
            if(TextUtils.isEmpty(matchId)){
                if(observer!=null){
                    observer.onMatchFinished(false,null,"Match id is required");
                }
            }else if(json==null) {
                // A null body reports its own literal message, and no request is made.
                if(observer!=null){
                    observer.onMatchFinished(false,null,"request json id is required");
                }
            }else {
                NetworkHelper.finishTurnBasedMatch(mContext, matchId, json, this, observer, allowCaching, priority);
            }
        }
    }

    public void leaveTurnBasedMatch(String matchId,LeaveTurnBasedMatchObserver observer,
                                    boolean allowCaching,
                                    int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onMatchLeft(false,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // Leaving needs a non-empty match id; the id is the only data sent.
            if(!TextUtils.isEmpty(matchId)) {
                NetworkHelper.leaveTurnBasedMatch(mContext, matchId, this, observer, allowCaching, priority);
            }else {
                if(observer!=null){
                    observer.onMatchLeft(false,"Match id is required");
                }
            }
        }
    }

    public void rematchTurnBasedMatch(MatchesBuilder builder,
            RematchTurnBasedMatchObserver observer,
            boolean allowCaching,
            int priority){
        if(isInvalidateEssentialParams()){
            if(observer!=null){
                observer.onRematch(false,null,ErrorCodes.PARAM_ERROR.toString());
            }
        }else {
            // The match id is taken from the builder, so a null builder and a builder whose match
            // id is empty get the same "Match id is required" report.
            if(builder == null || TextUtils.isEmpty(builder.getMatchId()) ) {
                if(observer!=null){
                    observer.onRematch(false,null,"Match id is required");
                }
            }else {
                NetworkHelper.rematchTurnBasedMatch(mContext, builder, this, observer, allowCaching, priority);
            }
        }
    }

}

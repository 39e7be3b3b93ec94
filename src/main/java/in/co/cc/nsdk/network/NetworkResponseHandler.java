/*
 * Turns each finished HTTP call into a callback. onApiResponse matches the request id against the
 * NetworkConstants.URL ids and hands the success flag, the raw body and the observer to one
 * private handler. Handlers that reply first narrow the BaseObserver to the one interface they
 * expect, and stay silent when it is null or of another type, so a caller that passes the wrong
 * observer gets no answer. Most handlers report failure when success is false; otherwise they
 * parse the body with JsonParser, Gson or org.json and pass the parsed model along with the raw
 * text. Some have side effects on shared singletons and preferences: login stores tokens and app
 * and operator config, profile and app fetches update UserManager and AppManager, terminate clears
 * tokens, and Google login stores tokens in SocialManager before it chains the email request.
 * Login and account creation call each other through the SDK's Api entry points.
 */
package in.co.cc.nsdk.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.managers.AppManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.managers.UserManager;
import in.co.cc.nsdk.model.UserModel;
import in.co.cc.nsdk.model.achievement.google.GoogleAchievement;
import in.co.cc.nsdk.model.app.AppModel;
import in.co.cc.nsdk.model.auth.AuthResponseModel;
import in.co.cc.nsdk.model.auth.OperatorConfig;
import in.co.cc.nsdk.model.challenge.createchallenge.Challenge;
import in.co.cc.nsdk.model.challenge.replychallenge.ChallengeReply;
import in.co.cc.nsdk.model.leaderboard.publicleaderboard.PublicLeaderBoardModel;
import in.co.cc.nsdk.model.leaderboard.userleaderboard.GenericLeaderBoardModel;
import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.model.notification.NotificationModel;
import in.co.cc.nsdk.model.notification.RecievedNotificationMessage;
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
import in.co.cc.nsdk.social.GoogleUser;
import in.co.cc.nsdk.social.model.FaceBookUser;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Class to handle all network responses.*/
public class NetworkResponseHandler {
    /*
     *Handles the final network callback.
     * Dispatches the response to its handler by request id; the handler parses it
     * and calls the passed BaseObserver.*/
    public static void onApiResponse(Context mContext, boolean success,
                                     int ResponseCode, String Response, String URL, BaseObserver finalObserver) {
        // Any Throwable from a handler ends in the catch below, including the NullPointerException
        // from a null URL at the first equals. Outside debug builds the network layer therefore
        // never sees an exception from response handling.
        try {
            // The ids are compared in this order and the first equal one wins. A URL that matches
            // none of them falls through every branch, so no handler runs and no observer is
            // called.
            if (URL.equals(NetworkConstants.URL.REFRESH_ACCESS_TOKEN.getId())) {
                // Refresh responses carry an observer argument, but handleTokenRefreshed never
                // calls one; it only saves the new access token when the body has one.
                handleTokenRefreshed(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.AUTH_LOGIN.getId())) {
                // Login is the only handler that may start another request itself: a failure body
                // with code 404 becomes an apiCreate call, and the answer to that call comes back
                // through the AUTH_CREATE branch just below.
                NetworkResponseHandler.handleResponseAuthInit(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.AUTH_CREATE.getId())) {
                // A successful create does not answer the observer here; it runs login again, so
                // the observer's final answer comes from the AUTH_LOGIN branch above.
                NetworkResponseHandler.handleResponseAuthCreate(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.FB_LOGIN.getId())) {
                NetworkResponseHandler.handleFbLogin(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.UPDATE_USER_PROFILE.getId())) {
                NetworkResponseHandler.handleUpdateUserProfile(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_USER_PROFILE.getId())) {
                NetworkResponseHandler.handleGetUserProfile(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.UPDATE_APP_ATTRIBUTES.getId())) {
                NetworkResponseHandler.handleUpdateAppAttributes(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_APP_ATTRIBUTES.getId())) {
                NetworkResponseHandler.handleGetAppAttributes(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.DELETE_APP_ATTRIBUTES.getId())) {
                NetworkResponseHandler.handleDeleteAppAttributes(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_ACCESS_TOKEN.getId())) {
                NetworkResponseHandler.handleGetAccessToken(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.TERMINATE_SESSION.getId())) {
                NetworkResponseHandler.handleTerminateSession(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_PUBLIC_LEADER_BOARD.getId())) {
                NetworkResponseHandler.handleGetPublicLeaderBoard(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_USER_LEADER_BOARD.getId())) {
                NetworkResponseHandler.handleGetUserLeaderBoard(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.PUT_PROFILE_SCORE.getId())) {
                NetworkResponseHandler.handlePutProfileScore(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_PROFILE_SCORE.getId())) {
                NetworkResponseHandler.handleGetProfileScore(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.PUT_SESSION_SCORE.getId())) {
                NetworkResponseHandler.handlePutSessionScore(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_SESSION_SCORE.getId())) {
                NetworkResponseHandler.handleGetSessionScore(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.PUT_ROUND_SCORE.getId())) {
                NetworkResponseHandler.handlePutRoundScore(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.CREATE_SESSION.getId())) {
                NetworkResponseHandler.handleCreateSession(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.DELETE_SESSION.getId())) {
                NetworkResponseHandler.handleDeleteSession(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_NOTIFICATIONS.getId())) {
                NetworkResponseHandler.handleGetNotification(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.POST_NOTIFICATIONS.getId())) {
                NetworkResponseHandler.handlePostNotification(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.ENABLE_NOTIFICATIONS.getId())) {
                NetworkResponseHandler.handleEnableNotification(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.DISABLE_NOTIFICATIONS.getId())) {
                NetworkResponseHandler.handleDisableNotification(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_OPPONENTS.getId())) {
                // Plain and random opponent requests both end in handleGetOpponents, so one
                // GetOpponentsListener serves both.
                NetworkResponseHandler.handleGetOpponents(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_OPPONENTS_RANDOM.getId())) {
                // The random variant only delegates; there is no separate handling for its body.
                NetworkResponseHandler.handleGetOpponentsRandom(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.CREATE_CHALLENGE.getId())) {
                NetworkResponseHandler.handleCreateChallenge(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_ALL_CHALLENGES.getId())) {
                NetworkResponseHandler.handleGetAllChallenge(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REPLY_TO_CHALLENGE.getId())) {
                NetworkResponseHandler.handleReplyToChallenge(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GOOGLE_GET_TOKEN.getId())) {
                // Google login spans two requests. The token reply stores the tokens and starts
                // the email request, and the email reply in the next branch is the one that
                // completes the listener on success.
                NetworkResponseHandler.handleGoogleGetToken(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GOOGLE_GET_EMAIL.getId())) {
                NetworkResponseHandler.handleGoogleGetEmail(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.UPDATE_SOCIAL_TOKENS.getId())) {
                NetworkResponseHandler.handleUpdateSocialToken(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_LEAGUE_RESULTS.getId())) {
                NetworkResponseHandler.handleLeagueDetails(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_LEAGUE_TIME_REMAINING.getId())) {
                NetworkResponseHandler.handleLeagueTimeDetails(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.UPLOAD_PHONE_CONTACTS.getId())) {
                NetworkResponseHandler.handleUploadPhoneContacts(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_FRIEND_PROFILES.getId())) {
                NetworkResponseHandler.handleGetFriendProfiles(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.PUBLISH_MESSAGE.getId())) {
                NetworkResponseHandler.handlePublishMessage(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.JOIN_SESSION.getId())) {
                NetworkResponseHandler.handleJoinSession(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.TURN_SESSION.getId())) {
                NetworkResponseHandler.handleTurnSession(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.SESSION_ACTION.getId())) {
                NetworkResponseHandler.handleSessionAction(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.SUBSCRIBE_TOPIC.getId())) {
                NetworkResponseHandler.handleSubscribeTopic(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.UNSUBSCRIBE_TOPIC.getId())) {
                NetworkResponseHandler.handleUnSubscribeTopic(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.EVENT_POST.getId())) {
                // Event posts have no observer, so this branch only writes a log line.
                NetworkResponseHandler.handleEventPost(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_NEARBY.getId())) {
                NetworkResponseHandler.handleGetNearBy(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_POINTS.getId())) {
                NetworkResponseHandler.handleGetRewardPoints(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_PUT_POINTS.getId())) {
                NetworkResponseHandler.handlePutRewardPoints(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_PRODUCTS.getId())) {
                NetworkResponseHandler.handleGetRewardProducts(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_STORES.getId())) {
                NetworkResponseHandler.handleGetRewardStores(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_EVENTS.getId())) {
                NetworkResponseHandler.handleGetRewardEvents(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_UPDATE_POINTS.getId())) {
                NetworkResponseHandler.handleUpdateRewardPoints(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_POINT_HISTORY.getId())) {
                NetworkResponseHandler.handleGetRewardPointsHistory(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_PURCHASE_ITEM.getId())) {
                NetworkResponseHandler.handleRewardPurchaseItem(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REWARD_GET_PURCHASE_HISTORY.getId())) {
                NetworkResponseHandler.handleGetRewardPurchaseHistory(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_PB.getId())) {
                NetworkResponseHandler.handleGetAllAchievementsPB(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_ALL_ACHIEVEMENTS_GOOGLE.getId())) {
                NetworkResponseHandler.handleGetAllAchievementsGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_USER_ACHIEVEMENTS_PB.getId())) {
                NetworkResponseHandler.handleGetUserAchievementsPB(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_USER_ACHIEVEMENTS_GOOGLE.getId())) {
                NetworkResponseHandler.handleGetUserAchievementsGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.ACHIEVEMENT_REVEAL_GOOGLE.getId())) {
                NetworkResponseHandler.handleAchievementRevealGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.ACHIEVEMENT_UNLOCK_GOOGLE.getId())) {
                NetworkResponseHandler.handleAchievementUnlockGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.ACHIEVEMENT_INCREMENT_GOOGLE.getId())) {
                NetworkResponseHandler.handleAchievementIncrementGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.ACHIEVEMENT_SET_STEPS_GOOGLE.getId())) {
                NetworkResponseHandler.handleAchievementSetStepsGoogle(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GOOGLE_TOKEN_VERIFY.getId())) {
                NetworkResponseHandler.handleGoogleTokenVerify(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.MATCHES_PUT_TURN.getId())) {
                NetworkResponseHandler.handleMatchesPutTurn(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.MATCHES_GET_TURN_BASED_MATCH.getId())) {
                NetworkResponseHandler.handleMatchesGetTurn(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.MATCHES_LEAVE.getId())) {
                NetworkResponseHandler.handleMatchesLeave(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleGetTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.CREATE_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleCreateTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.SYNC_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleSyncTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.CANCEL_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleCancelTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.DISMISS_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleDismissTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.DECLINE_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleDeclineTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.JOIN_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleJoinTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.FINISH_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleFinishTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.LEAVE_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleLeaveTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.REMATCH_TURN_BASED_MATCHES.getId())) {
                NetworkResponseHandler.handleRematchTurnBasedMatches(mContext, success, Response, finalObserver);
            } else if (URL.equals(NetworkConstants.URL.GET_CROSS_PROMOTION.getId())) {
                // This is the only branch that passes no observer; its result is stored in
                // preferences and nobody is called back.
                NetworkResponseHandler.handleGetCrossPromotion(mContext, success, Response);
            }
        } catch (Throwable e) {
            // The stack trace is printed before the debug check, so it appears whether or not the
            // Throwable is rethrown.
            e.printStackTrace();

            // With NordedexConstants.DEBUG set, the Throwable is rethrown to whoever called
            // onApiResponse. Otherwise it is only logged, and the observer of the failed handler
            // may never be called at all.
            if (NordedexConstants.DEBUG) {
                throw e;
            }

            NLog.e("Api response error" + (e != null ? e.getMessage() : "null"));
        }
    }

    /*
     *Checked response for error
     * Not yet supported*/
    private static boolean isResponseError(String response) {
        return false;
    }

    /*
     *Handles the auth create response.
     * On success the api init is run again, otherwise the observer is told of the failure.*/
    private static void handleResponseAuthCreate(Context c, boolean success, String response, BaseObserver finalObserver) {
        try {
            // Clears the advertising id held by DeviceManager before the result is looked at. A
            // Throwable there is printed and swallowed, so the observer is still reached.
            DeviceManager.getsInstance(c).setAdvertisingId(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        //Handle Response Here
        InitApiObserver initApiObserver = null;
        // Only an InitApiObserver is answered. With null or any other observer type, the method
        // does nothing beyond the advertising id reset above.
        if (finalObserver != null && finalObserver instanceof InitApiObserver) {
            initApiObserver = (InitApiObserver) finalObserver;
        }
        if (initApiObserver != null) {
            // A failed create reports false with the raw body. On success the observer is not
            // called here: apiInit runs login again with the same observer, and that answer
            // arrives through handleResponseAuthInit.
            if (!success) {
                //Api create Failed
                //Default handle here
                initApiObserver.onApiInit(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                initApiObserver.onApiInit(false, response);
            } else {
                //Api create successs
                //Refresh Api
                NAZARASDK.Api.apiInit(initApiObserver);
            }
        }
    }

    /*
     *Parses the auth login response, updates the app and operator config and stores the tokens,
     * then calls the observer.
     * A failed response with code 404 triggers the api create call instead.*/
    public static void handleResponseAuthInit(Context c, boolean success, String response, BaseObserver finalObserver) {
        //Handle Response Here
        InitApiObserver initApiObserver = null;
        // Only an InitApiObserver is answered, but the parsing and config updates below run
        // whatever observer was passed, or none.
        if (finalObserver != null && finalObserver instanceof InitApiObserver) {
            initApiObserver = (InitApiObserver) finalObserver;
        }
        try {
            // Parsing and both config updates run before success is checked. Whenever the body
            // parses into a model, app and operator config are refreshed even if the request
            // failed. Each update returns early and logs when the model is null.
            AuthResponseModel authResponseModel = JsonParser.parseAuthInitResponse(response);
            updateAppConfig(authResponseModel);
            updateOperatorConfig(c, authResponseModel);

            if (initApiObserver != null) {
                if (success && !isResponseError(response) && authResponseModel != null) {
                    //Set Access Token
                    HashMap<String, String> token = new HashMap<>();
                    // A null token model throws here. The outer catch then reports false, and no
                    // tokens are stored.
                    token.put("access_token", authResponseModel.getTokenModel().accessToken);
                    token.put("refresh_token", authResponseModel.getTokenModel().refreshToken);
                    // Tokens are stored before the observer hears of success, so code run from
                    // onApiInit already finds the new access and refresh tokens.
                    NAZARASDK.Token.updateTokens(token);
                    // the cross-promotion campaigns of this app, fetched with the new token
                    NetworkHelper.getCrossPromotion(c, ApiManager.getsInstance(c), null);

                    //Call Observer
                    initApiObserver.onApiInit(true, response);
                } else {
                    // A failed login body is read as JSON. A code field of 404 switches to account
                    // creation with the same observer, and the return keeps onApiInit from being
                    // called now. Example: {"code":404} calls apiCreate. {"code":401}, a body with
                    // no code field, or text that isn't JSON falls through to onApiInit(false,
                    // response). A null response skips the check.
                    if (response != null) {
                        try {
                            //Not registered yet, create it first
                            if (new JSONObject(response).getInt("code") == 404) {
                                NAZARASDK.Api.apiCreate(initApiObserver);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //Defaul handle here
                    initApiObserver.onApiInit(false, response);
                }
            }
        } catch (Throwable e) {
            // Any other Throwable from parsing, config or token storage reports false to the
            // observer, together with the raw body.
            e.printStackTrace();
            if (initApiObserver != null) {
                initApiObserver.onApiInit(false, response);
            }
        }
    }

    /*
     *Stores the campaign list as it came, where NAZARASDK.CrossPromotion and CrossPromotionActivity
     * read it; a failed fetch keeps the stored one.*/
    private static void handleGetCrossPromotion(Context c, boolean success, String response) {
        // Only a successful fetch overwrites the key. The body is stored as raw text without any
        // parsing here, and apply() commits the edit to disk asynchronously.
        if (success) {
            PreferenceManager.getDefaultSharedPreferences(c).edit()
                    .putString(NAZARASDK.CrossPromotion.CAMPAIGNS, response).apply();
        }
    }

    /**
     * Builds one pipe-separated operator string from the login response and stores it through
     * SPManager.updateMCCMNC. Example: code A, country B, operator C, shortCode 10, keyword K and
     * subkeywords [x, y] give "A|B|C|10|K x y". A null model is logged and changes nothing.
     */
    private static void updateOperatorConfig(Context c, AuthResponseModel authResponseModel) {
        if (authResponseModel == null) {
            NLog.e("AuthResponseModel null");
            return;
        }
        try {
            OperatorConfig oc = authResponseModel.getOperatorConfig();
            // Code, shortCode and keyword are required; if any is null, the stored value is left
            // unchanged. Country and operator are not checked, so a null one is written into the
            // string as the text null.
            if (oc == null || oc.code == null || oc.shortCode == null || oc.keyword == null) {
                return;
            }
            String s = oc.code + "|" + oc.country + "|" + oc.operator + "|" + oc.shortCode + "|" + oc.keyword;
            // Subkeywords follow the keyword, each preceded by one space. A null or empty list
            // adds nothing, which leaves exactly five pipe-separated fields.
            if (oc.subkeywords != null && oc.subkeywords.size() > 0) {
                for (String skw : oc.subkeywords) {
                    s += " " + skw;
                }
            }
            SPManager.getInstance(c).updateMCCMNC(s);
            NLog.d("formed operator config: " + s);
        } catch (Throwable e) {
            NLog.e("updateOperatorConfig failed in handleResponseAuthInit");
            e.printStackTrace();
        }
    }

    /**
     * Serializes the parsed SDK app config back to JSON with Gson and hands that text to
     * NAZARASDK.AppConfig.updateParams, then calls reflectFromAppConfig. A null model or a missing
     * SDK config changes nothing. Any Throwable is logged and swallowed, so login handling
     * continues.
     */
    private static void updateAppConfig(AuthResponseModel authResponseModel) {
        if (authResponseModel == null) {
            NLog.e("AuthResponseModel null");
            return;
        }
        try {
            if (authResponseModel.getSdkAppConfig() != null) {
                NAZARASDK.AppConfig.updateParams(new Gson().toJson(authResponseModel.getSdkAppConfig()));
                NAZARASDK.AppConfig.reflectFromAppConfig();
            }
        } catch (Throwable e) {
            NLog.e("App config update failed in handleResponseAuthInit");
            e.printStackTrace();
        }
    }

    /*
     *Fetches user's Facebook details, then calls the observer with FBUser Pojo
     * After the parsing, the observer is called*/
    public static void handleFbLogin(Context c, boolean success, String response, BaseObserver finalObserver) {
        //@Add access token to pojo
        FaceBookUser faceBookUser = new Gson().fromJson(response, FaceBookUser.class);
        // Gson returns null for a null or empty body, which is why a null user is handled. A
        // malformed body throws at the parse above, outside any try; the Throwable reaches
        // onApiResponse, and no observer is called.
        if (faceBookUser != null) {
            // The access token is taken from SocialManager, not from the response body, and is
            // attached before any observer sees the user.
            faceBookUser.mAccessToken = SocialManager.getInstance(c).getFacebookAccessToken();
        }
        FacebookLoginObserver facebookLoginObserver = null;
        if (finalObserver != null && finalObserver instanceof FacebookLoginObserver) {
            facebookLoginObserver = (FacebookLoginObserver) finalObserver;
        }

        if (facebookLoginObserver != null) {
            // A failed request and a body that gave no user both report null, so the observer
            // cannot tell these two cases apart.
            if (!success) {
                facebookLoginObserver.onUserFetched(null);
            } else if (faceBookUser == null) {
                facebookLoginObserver.onUserFetched(null);
            } else {
                //@Set fb id
                SocialManager.getInstance(c).updateFBId(faceBookUser.id);
                // The Facebook id has just been recorded in SocialManager, before this callback,
                // so code run from onUserFetched can already read it there.
                facebookLoginObserver.onUserFetched(faceBookUser);
            }
        }
    }

    /*
     *Update user profile API parsing, then calls the observer after update profile was successfull*/
    public static void handleUpdateUserProfile(Context c, boolean success, String response, BaseObserver finalObserver) {
        try {
            // Clears the DeviceManager advertising id first, as the auth create handler does. A
            // Throwable there is printed and swallowed, so the observer is still answered.
            DeviceManager.getsInstance(c).setAdvertisingId(null);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        UpdateUserProfileObserver updateUserObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof UpdateUserProfileObserver) {
            updateUserObserver = (UpdateUserProfileObserver) finalObserver;
        }
        // Only an UpdateUserProfileObserver is answered. It gets the raw body in every case; no
        // profile is parsed or stored in UserManager here.
        if (updateUserObserver != null) {
            if (!success) {
                updateUserObserver.onUserUpdated(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                updateUserObserver.onUserUpdated(false, response);
            } else {
                updateUserObserver.onUserUpdated(true, response);
            }
        }
    }

    /*
     *Get user profile API parsing, then calls the observer after get profile was successfull*/
    public static void handleGetUserProfile(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        UserProfileObserver userObserver = null;

        if (finalObserver != null && finalObserver instanceof UserProfileObserver) {
            userObserver = (UserProfileObserver) finalObserver;
        }
        try {
            // The body is parsed and handed to UserManager.updateUser before success is checked.
            // The update therefore runs for every response that gets this far, with whatever model
            // the parser returns.
            UserModel userModel = JsonParser.parseUserProfileResponse(response);
            UserManager.getsInstance(mContext).updateUser(userModel);
            if (userObserver != null) {
                if (!success) {
                    userObserver.onUserFetched(false, response);
                } else if (isResponseError(response)) {
                    userObserver.onUserFetched(false, response);
                } else if (userModel == null) {
                    userObserver.onUserFetched(false, response);
                } else {
                    userObserver.onUserFetched(true, response);
                }
            }
        } catch (Throwable e) {
            // A Throwable from parsing or from updateUser reports false; the observer still gets
            // the raw body to inspect.
            e.printStackTrace();

            if (userObserver != null)
                userObserver.onUserFetched(false, response);
        }

    }

    /*
     *Update app attribute API parsing, then calls the observer after attribute updation was successfull*/
    public static void handleUpdateAppAttributes(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        UpdateAppObserver updateAppObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof UpdateAppObserver) {
            updateAppObserver = (UpdateAppObserver) finalObserver;
        }
        // Only reports the outcome with the raw body. Nothing is parsed, and AppManager is not
        // touched by this handler.
        if (updateAppObserver != null) {
            if (!success) {
                //Default handle here
                updateAppObserver.onAppUpdated(false, response);
            } else if (isResponseError(response)) {
                //Default handle here
                updateAppObserver.onAppUpdated(false, response);
            } else {
                updateAppObserver.onAppUpdated(true, response);
            }
        }
    }

    /*
     *Get app attribute API parsing, then calls the observer after parsing was successfull*/
    public static void handleGetAppAttributes(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        AppAttributeObserver appAttributeObserver = null;

        if (finalObserver != null && finalObserver instanceof AppAttributeObserver) {
            appAttributeObserver = (AppAttributeObserver) finalObserver;
        }
        // Parsing sits inside the observer check. Without an AppAttributeObserver the response is
        // dropped, and AppManager is not updated even on success.
        if (appAttributeObserver != null) {
            try {
                AppModel attributes = JsonParser.parseAppAttributesResponse(response);
                if (!success) {
                    //Defaul handle here
                    appAttributeObserver.onAppAttributeFetched(false, response);
                } else if (isResponseError(response)) {
                    //Defaul handle here
                    appAttributeObserver.onAppAttributeFetched(false, response);
                } else if (attributes == null) {
                    appAttributeObserver.onAppAttributeFetched(false, response);
                } else {
                    // AppManager takes the attributes only when the request succeeded and the
                    // parse gave a model. This happens before the observer is told, so the
                    // callback can read the updated app.
                    AppManager.getsInstance(mContext).updateApp(attributes);
                    appAttributeObserver.onAppAttributeFetched(true, response);
                }
            } catch (Exception e) {
                // A parse exception reports false with the raw body, and AppManager keeps what it
                // held before.
                e.printStackTrace();
                appAttributeObserver.onAppAttributeFetched(false, response);
            }
        }
    }

    /*
     *Delete app attribute API parsing, then calls the observer after deletion was successfull*/
    public static void handleDeleteAppAttributes(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        DeleteAppObserver deleteAppObserver = null;

        if (finalObserver != null && finalObserver instanceof DeleteAppObserver) {
            deleteAppObserver = (DeleteAppObserver) finalObserver;
        }
        // Reports the outcome with the raw body. AppManager is not touched here, so any attributes
        // it holds are left as they were.
        if (deleteAppObserver != null) {
            if (!success) {
                //Defaul handle here
                deleteAppObserver.onAppDeleted(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                deleteAppObserver.onAppDeleted(false, response);
            } else {
                deleteAppObserver.onAppDeleted(true, response);
            }
        }
    }

    public static void handleGetAccessToken(Context mContext, boolean success, String response, BaseObserver finalObserver) {
    }

    /*
     *Terminate Session API parsing, then calls the observer after everything was successfull*/
    public static void handleTerminateSession(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        TerminateObserver terminateObserver = null;

        if (finalObserver != null && finalObserver instanceof TerminateObserver) {
            terminateObserver = (TerminateObserver) finalObserver;
        }
        // Tokens are cleared only on success and only when a TerminateObserver is attached. A
        // failed call, or an observer of another type, leaves the stored tokens in place.
        if (terminateObserver != null) {
            if (!success) {
                //Defaul handle here
                terminateObserver.onTerminated(false, response);
            } else if (isResponseError(response)) {
                //Default handle here
                terminateObserver.onTerminated(false, response);
            } else {
                //Clear tokens
                NAZARASDK.Token.clearTokens();
                terminateObserver.onTerminated(true, response);
            }
        }
    }

    /*
     *Get Public leader board API parsing, then calls the observer after everything was successfull*/
    public static void handleGetPublicLeaderBoard(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        PublicLeaderBoardObserver publicLeaderBoardObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof PublicLeaderBoardObserver) {
            publicLeaderBoardObserver = (PublicLeaderBoardObserver) finalObserver;
        }
        // Every failure path passes a null model with the raw body. Only the success path tries to
        // build a model.
        if (publicLeaderBoardObserver != null) {
            if (!success) {
                //Defaul handle here
                publicLeaderBoardObserver.onPublicLeaderBoardFetched(false, response, null);
            } else if (isResponseError(response)) {
                //Defaul handle here
                publicLeaderBoardObserver.onPublicLeaderBoardFetched(false, response, null);
            } else {
                try {
                    // A fresh Gson maps the whole body onto PublicLeaderBoardModel; fields missing
                    // from the JSON keep their default values.
                    PublicLeaderBoardModel leaderBoardModel = new Gson().fromJson(response, PublicLeaderBoardModel.class);
                    publicLeaderBoardObserver.onPublicLeaderBoardFetched(true, response, leaderBoardModel);
                } catch (Throwable e) {
                    // A body Gson cannot map still reports true, but with a null model, so only
                    // the raw body is left to the caller.
                    e.printStackTrace();
                    publicLeaderBoardObserver.onPublicLeaderBoardFetched(true, response, null);
                }
            }
        }
    }

    /*
     *Get near by API parsing, then calls the observer after everything was successfull*/
    public static void handleGetNearBy(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        // Uses the same GenericLeaderBoardObserver and model as the user leader board, so one
        // observer type serves both requests.
        GenericLeaderBoardObserver genericLeaderBoardObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof GenericLeaderBoardObserver) {
            genericLeaderBoardObserver = (GenericLeaderBoardObserver) finalObserver;
        }
        if (genericLeaderBoardObserver != null) {
            if (!success) {
                //Defaul handle here
                genericLeaderBoardObserver.onLeaderBoardFetched(false, response, null);
            } else if (isResponseError(response)) {
                //Defaul handle here
                genericLeaderBoardObserver.onLeaderBoardFetched(false, response, null);
            } else {
                try {
                    GenericLeaderBoardModel leaderBoardModel = new Gson().fromJson(response, GenericLeaderBoardModel.class);
                    genericLeaderBoardObserver.onLeaderBoardFetched(true, response, leaderBoardModel);
                } catch (Throwable e) {
                    // As with the public leader board, a mapping failure still reports true with a
                    // null model and the raw body.
                    e.printStackTrace();
                    genericLeaderBoardObserver.onLeaderBoardFetched(true, response, null);
                }
            }
        }
    }

    /*
     *Get user leader board API parsing, then calls the observer after everything was successfull*/
    public static void handleGetUserLeaderBoard(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        // Same logic as the nearby handler: same observer type, same model, and the same true
        // result with a null model when mapping fails.
        GenericLeaderBoardObserver genericLeaderBoardObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof GenericLeaderBoardObserver) {
            genericLeaderBoardObserver = (GenericLeaderBoardObserver) finalObserver;
        }
        if (genericLeaderBoardObserver != null) {
            if (!success) {
                //Defaul handle here
                genericLeaderBoardObserver.onLeaderBoardFetched(false, response, null);
            } else if (isResponseError(response)) {
                //Defaul handle here
                genericLeaderBoardObserver.onLeaderBoardFetched(false, response, null);
            } else {
                try {
                    GenericLeaderBoardModel leaderBoardModel = new Gson().fromJson(response, GenericLeaderBoardModel.class);
                    genericLeaderBoardObserver.onLeaderBoardFetched(true, response, leaderBoardModel);
                } catch (Throwable e) {
                    e.printStackTrace();
                    genericLeaderBoardObserver.onLeaderBoardFetched(true, response, null);
                }
            }
        }
    }

    /**
     * Answers an UpdateScoreObserver with the outcome and the raw body. The session and round
     * score puts below use the same observer type and the same logic, so one observer can serve
     * all three requests.
     */
    public static void handlePutProfileScore(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        UpdateScoreObserver updateScoreObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof UpdateScoreObserver) {
            updateScoreObserver = (UpdateScoreObserver) finalObserver;
        }
        if (updateScoreObserver != null) {
            if (!success) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else {
                updateScoreObserver.onScoreUpdated(true, response);
            }
        }
    }

    /**
     * Here the success flag is checked before the observer, and each branch tests the observer for
     * null on its own. parseProfileScore runs only for a successful response with an observer
     * attached. A parse Throwable turns the result into false with a null score, and the raw body
     * always goes last.
     */
    public static void handleGetProfileScore(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        ProfileScoreObserver scoreObserver = null;

        if (finalObserver != null && finalObserver instanceof ProfileScoreObserver) {
            scoreObserver = (ProfileScoreObserver) finalObserver;
        }
        if (!success) {
            //Defaul handle here
            if (scoreObserver != null) {
                scoreObserver.onProfileScoreFetched(false, null, response);
            }
        } else if (isResponseError(response)) {
            //Defaul handle here
            if (scoreObserver != null) {
                scoreObserver.onProfileScoreFetched(false, null, response);
            }
        } else {
            if (scoreObserver != null) {
                try {
                    scoreObserver.onProfileScoreFetched(true, JsonParser.parseProfileScore(response), response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    scoreObserver.onProfileScoreFetched(false, null, response);
                }
            }
        }
    }

    /**
     * Same as the profile score put: an UpdateScoreObserver gets the outcome and the raw body, and
     * nothing is parsed.
     */
    public static void handlePutSessionScore(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        UpdateScoreObserver updateScoreObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof UpdateScoreObserver) {
            updateScoreObserver = (UpdateScoreObserver) finalObserver;
        }
        if (updateScoreObserver != null) {
            if (!success) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else {
                updateScoreObserver.onScoreUpdated(true, response);
            }
        }
    }

    /**
     * Mirrors the profile score fetch, except that parseSessionScore is not wrapped in a try. A
     * Throwable from it goes up to onApiResponse, and the observer is not called.
     */
    public static void handleGetSessionScore(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionScoreObserver scoreObserver = null;

        if (finalObserver != null && finalObserver instanceof SessionScoreObserver) {
            scoreObserver = (SessionScoreObserver) finalObserver;
        }
        if (!success) {
            //Defaul handle here
            if (scoreObserver != null) {
                scoreObserver.onSessionScoreFetched(false, null, response);
            }
        } else if (isResponseError(response)) {
            //Defaul handle here
            if (scoreObserver != null) {
                scoreObserver.onSessionScoreFetched(false, null, response);
            }
        } else {
            if (scoreObserver != null) {
                scoreObserver.onSessionScoreFetched(true, JsonParser.parseSessionScore(response), response);
            }
        }
    }

    /**
     * The third user of UpdateScoreObserver, with the same logic as the profile and session score
     * puts.
     */
    public static void handlePutRoundScore(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        UpdateScoreObserver updateScoreObserver = null;
        //Handle Response Here
        if (finalObserver != null && finalObserver instanceof UpdateScoreObserver) {
            updateScoreObserver = (UpdateScoreObserver) finalObserver;
        }
        if (updateScoreObserver != null) {
            if (!success) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                updateScoreObserver.onScoreUpdated(false, response);
            } else {
                updateScoreObserver.onScoreUpdated(true, response);
            }
        }
    }

    /**
     * Answers a SessionCreationObserver. On success the second argument is the new session id; on
     * every failure it is the raw body instead.
     */
    public static void handleCreateSession(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionCreationObserver sessionObserver = null;
        if (finalObserver != null && finalObserver instanceof SessionCreationObserver) {
            sessionObserver = (SessionCreationObserver) finalObserver;
        }
        if (!success) {
            //Defaul handle here
            if (sessionObserver != null) {
                sessionObserver.onSessionCreated(false, response);
            }
        } else if (isResponseError(response)) {
            //Defaul handle here
            if (sessionObserver != null) {
                sessionObserver.onSessionCreated(false, response);
            }
        } else {
            try {
                // optString with a null fallback yields null when the id key is absent, and that
                // is reported as failure. Example: {"id":"s42"} calls onSessionCreated(true,
                // "s42"), while {"ok":true} calls onSessionCreated(false, body).
                String sessionId = new JSONObject(response).optString("id", null);
                if (sessionId != null) {
                    if (sessionObserver != null) {
                        sessionObserver.onSessionCreated(true, sessionId);
                    }
                } else {
                    if (sessionObserver != null) {
                        sessionObserver.onSessionCreated(false, response);
                    }
                }
            } catch (Throwable e) {
                // A body that isn't a JSON object throws here and reports false with the raw body.
                e.printStackTrace();
                if (sessionObserver != null) {
                    sessionObserver.onSessionCreated(false, response);
                }
            }
        }
    }

    /**
     * Reports the outcome of the delete with the raw body; nothing is parsed.
     */
    public static void handleDeleteSession(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionDeletionObserver sessionObserver = null;
        if (finalObserver != null && finalObserver instanceof SessionDeletionObserver) {
            sessionObserver = (SessionDeletionObserver) finalObserver;
        }
        if (!success) {
            //Defaul handle here
            if (sessionObserver != null) {
                sessionObserver.onSessionDeleted(false, response);
            }
        } else if (isResponseError(response)) {
            //Defaul handle here
            if (sessionObserver != null) {
                sessionObserver.onSessionDeleted(false, response);
            }
        } else {
            if (sessionObserver != null) {
                sessionObserver.onSessionDeleted(true, response);
            }
        }
    }

    /*
     *Get Notification API parsing, builds the notification model from the response, then calls the observer*/
    public static void handleGetNotification(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        GetNotificaitonObserver notificationObserver = null;
        // The observer cast and all parsing share one try, so any Throwable while reading the body
        // becomes a false result.
        try {
            if (finalObserver != null && finalObserver instanceof GetNotificaitonObserver) {
                notificationObserver = (GetNotificaitonObserver) finalObserver;
            }
            // Without a GetNotificaitonObserver, nothing is parsed and nothing is reported.
            if (notificationObserver == null) {
                return;
            }
            if (!success) {
                //Defaul handle here
                notificationObserver.onNotificationFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                notificationObserver.onNotificationFetched(false, response);
            } else {
                NotificationModel nm = new NotificationModel();

                // The messages live under a notifications object. optJSONObject gives null when it
                // is missing, the count read on the next line then throws, and the catch reports
                // false. Example: {"notifications":{"count":2,"msgs":[]}} is read; {"count":2}
                // fails.
                JSONObject jRoot = new JSONObject(response).optJSONObject("notifications");
                // optInt yields 0 when count is absent or not a number.
                nm.count = jRoot.optInt("count");
                JSONArray jMsgs = jRoot.optJSONArray("msgs");

                // A missing or empty msgs array leaves the message list unset.
                if (jMsgs != null && jMsgs.length() > 0) {
                    ArrayList<RecievedNotificationMessage> rnms =
                            new ArrayList<RecievedNotificationMessage>(jMsgs.length());
                    for (int i = 0; i < jMsgs.length(); i++) {
                        JSONObject individualMsg = jMsgs.optJSONObject(i);
                        // Array entries that aren't JSON objects are skipped, so the list can be
                        // shorter than the array it came from.
                        if (individualMsg == null) continue;
                        RecievedNotificationMessage rnm = new RecievedNotificationMessage();
                        // optString gives an empty string when msg is absent.
                        rnm.mMsg = individualMsg.optString("msg");

                        JSONObject jCustom = individualMsg.optJSONObject("custom");
                        // Custom attributes are copied key by key with optString, so number or
                        // boolean values are stored in their text form. A missing or empty custom
                        // object leaves the map unset.
                        if (jCustom != null && jCustom.length() > 0) {
                            HashMap<String, String> customAttrib = new HashMap<String, String>(jCustom.length());

                            Iterator<String> iter = jCustom.keys();
                            if (iter != null) {
                                while (iter.hasNext()) {
                                    String key = iter.next();
                                    String val = jCustom.optString(key);
                                    customAttrib.put(key, val);
                                }
                                rnm.mCustomAttributes = customAttrib;
                            }
                        }
                        rnms.add(rnm);
                    }
                    nm.msgs = rnms;
                }
                notificationObserver.onNotificationFetched(true, response);
            }
        } catch (Throwable e) {
            // Any Throwable reports false with the raw body, but only once an observer has been
            // found.
            e.printStackTrace();
            if (notificationObserver != null)
                notificationObserver.onNotificationFetched(false, response);
        }
    }

    /*
     *Post Notification API parsing, then calls the observer after everything was successfull*/
    private static void handlePostNotification(Context c, boolean success,
                                               String response, BaseObserver finalObserver) {
        PostNotificationObserver observer = null;
        if (finalObserver != null && finalObserver instanceof PostNotificationObserver) {
            observer = (PostNotificationObserver) finalObserver;
        }
        // Reports true only when the request succeeded and the body passes isResponseError. The
        // raw body is passed in every case.
        if (observer != null) {
            if (!success) {
                observer.onNotificationPushed(false, response);
            } else {
                if (isResponseError(response)) {
                    observer.onNotificationPushed(false, response);
                } else {
                    observer.onNotificationPushed(true, response);
                }
            }
        }
    }

    /*
     *Enable Notification API parsing, then calls the observer after everything was successfull*/
    private static void handleEnableNotification(Context c, boolean success,
                                                 String response, BaseObserver finalObserver) {
        NotificationToggleListener observer = null;
        if (finalObserver != null && finalObserver instanceof NotificationToggleListener) {
            observer = (NotificationToggleListener) finalObserver;
        }
        // The middle argument marks the direction: enable passes true and the disable handler
        // below passes false, so one NotificationToggleListener can tell the two replies apart.
        // The first argument is the outcome.
        if (observer != null) {
            if (!success) {
                observer.onNotificationToggle(false, true, response);
            } else {
                if (isResponseError(response)) {
                    observer.onNotificationToggle(false, true, response);
                } else {
                    observer.onNotificationToggle(true, true, response);
                }
            }
        }
    }

    /*
     *Disable Notification API parsing, then calls the observer after everything was successfull*/
    private static void handleDisableNotification(Context c, boolean success,
                                                  String response, BaseObserver finalObserver) {
        NotificationToggleListener observer = null;
        if (finalObserver != null && finalObserver instanceof NotificationToggleListener) {
            observer = (NotificationToggleListener) finalObserver;
        }
        // Same as enable, with the direction argument false. For example, a successful disable
        // calls onNotificationToggle(true, false, body).
        if (observer != null) {
            if (!success) {
                observer.onNotificationToggle(false, false, response);
            } else {
                if (isResponseError(response)) {
                    observer.onNotificationToggle(false, false, response);
                } else {
                    observer.onNotificationToggle(true, false, response);
                }
            }
        }
    }

    /*
     *Challenge reply API parsing, then calls the observer after everything was successfull*/
    private static void handleReplyToChallenge(Context c, boolean success,
                                               String Response, BaseObserver finalObserver) {
        ReplyChallengeObserver observer = null;
        if (finalObserver != null && finalObserver instanceof ReplyChallengeObserver) {
            observer = (ReplyChallengeObserver) finalObserver;
        }
        // Failure paths pass a null reply with the raw body. A body that
        // parseReplyChallengeResponse cannot handle also reports false.
        if (observer != null) {
            if (!success) {
                observer.onRepliedToChallenge(false, null, Response);
            } else {
                if (isResponseError(Response)) {
                    observer.onRepliedToChallenge(false, null, Response);
                } else {
                    try {
                        ChallengeReply reply = JsonParser.parseReplyChallengeResponse(Response);
                        observer.onRepliedToChallenge(true, reply, Response);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        observer.onRepliedToChallenge(false, null, Response);
                    }
                }
            }
        }
    }

    /*
     *Get all challenge API parsing, then calls the observer after everything was successfull*/
    private static void handleGetAllChallenge(Context c, boolean success,
                                              String Response, BaseObserver finalObserver) {
        GetAllChallengesObserver observer = null;
        if (finalObserver != null && finalObserver instanceof GetAllChallengesObserver) {
            observer = (GetAllChallengesObserver) finalObserver;
        }
        // parseAllChallenges is called without a try. A Throwable from it reaches onApiResponse,
        // not this observer, and failed requests pass a null result.
        if (observer != null) {
            if (!success) {
                observer.onChallengesFetched(false, null, Response);
            } else {
                if (isResponseError(Response)) {
                    observer.onChallengesFetched(false, null, Response);
                } else {
                    observer.onChallengesFetched(true,
                            JsonParser.parseAllChallenges(Response), Response);
                }
            }
        }
    }

    /*
     *Create challenge API parsing, then calls the observer after everything was successfull*/
    private static void handleCreateChallenge(Context c, boolean success,
                                              String Response, BaseObserver finalObserver) {
        CreateChallengeObserver observer = null;
        if (finalObserver != null && finalObserver instanceof CreateChallengeObserver) {
            observer = (CreateChallengeObserver) finalObserver;
        }
        // Failure paths pass a null challenge together with the raw body.
        if (observer != null) {
            if (!success) {
                observer.onChallengeCreated(false, null, Response);
            } else {
                if (isResponseError(Response)) {
                    observer.onChallengeCreated(false, null, Response);
                } else {
                    try {
                        Challenge challenge = JsonParser.parseCreateChallengeResponse(Response);
                        observer.onChallengeCreated(true, challenge, Response);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        observer.onChallengeCreated(true, null, Response);
                    }
                }
            }
        }
    }

    /*
     *Get opponent list API parsing, then calls the observer after everything was successfull*/
    private static void handleGetOpponents(Context c, boolean success,
                                           String Response, BaseObserver finalObserver) {
        GetOpponentsListener getOpponentsListener = null;
        try {
            if (finalObserver != null && finalObserver instanceof GetOpponentsListener) {
                getOpponentsListener = (GetOpponentsListener) finalObserver;
            }
            // The listener gets only the outcome and the raw text; the opponent list is not parsed
            // here.
            if (getOpponentsListener != null) {
                if (!success) {
                    //Defaul handle here
                    getOpponentsListener.onOpponentsFetched(false, Response);
                } else if (isResponseError(Response)) {
                    //Defaul handle here
                    getOpponentsListener.onOpponentsFetched(false, Response);
                } else {
                    getOpponentsListener.onOpponentsFetched(true, Response);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            getOpponentsListener.onOpponentsFetched(false, Response);
        }
    }

    /*
     *Get opponent list API parsing, then calls the observer after everything was successfull*/
    private static void handleGetOpponentsRandom(Context c, boolean success,
                                                 String response, BaseObserver finalObserver) {
        // Delegates entirely, so a random opponents request answers the same GetOpponentsListener
        // with the same outcome and raw body as a plain one.
        handleGetOpponents(c, success, response, finalObserver);
    }

    /*
     *Get google token API parsing, stores the tokens and then requests the google email*/
    private static void handleGoogleGetToken(Context c, boolean success,
                                             String response, BaseObserver finalObserver) {
        GoogleLoginListener googleLoginListener = null;
        if (finalObserver != null && finalObserver instanceof GoogleLoginListener) {
            googleLoginListener = (GoogleLoginListener) finalObserver;
        }
        // Only failures are reported from this method, each with a null user. On success the
        // tokens are stored and the email request is started with the same listener, whose answer
        // then comes through handleGoogleGetEmail.
        if (googleLoginListener != null) {
            if (!success) {
                //Defaul handle here
                googleLoginListener.onTokenFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                googleLoginListener.onTokenFetched(false, null, response);
            } else {
                try {
                    JSONObject j = new JSONObject(response);
                    // optString and optInt give an empty string and 0 for missing keys, so a body
                    // without tokens still stores empty values and goes on to the email request.
                    String accessToken = j.optString("access_token");
                    String refreshToken = j.optString("refresh_token");
                    int expiry = j.optInt("expires_in");

                    // The tokens must be in SocialManager before the email request is made,
                    // because handleGoogleGetEmail reads them back from there to fill in the user.
                    SocialManager.getInstance(c).setGoogleAccessToken(accessToken);
                    SocialManager.getInstance(c).setGooglerefreshToken(refreshToken);
                    SocialManager.getInstance(c).setGoogleExpiry(expiry);

                    ApiManager.getsInstance(c).getGoogleEmail(accessToken, googleLoginListener, false,
                            NordedexConstants.Priority.NORMAL);
                } catch (Throwable e) {
                    // A body that isn't a JSON object, or a Throwable while starting the email
                    // request, reports false with a null user.
                    e.printStackTrace();
                    googleLoginListener.onTokenFetched(false, null, response);
                }
            }

        }
    }

    /*
     *Get google Email API parsing, then calls the observer after everything was successfull*/
    private static void handleGoogleGetEmail(Context c, boolean success,
                                             String response, BaseObserver finalObserver) {
        GoogleLoginListener googleLoginListener = null;
        if (finalObserver != null && finalObserver instanceof GoogleLoginListener) {
            googleLoginListener = (GoogleLoginListener) finalObserver;
        }
        // Failure here also goes through onTokenFetched, so the listener sees a single result for
        // the whole two-step login.
        if (googleLoginListener != null) {
            if (!success) {
                //Defaul handle here
                googleLoginListener.onTokenFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                googleLoginListener.onTokenFetched(false, null, response);
            } else {
                try {
                    // Gson returns null for a null or empty body. The token assignment below then
                    // throws into the catch, which reports failure.
                    GoogleUser gu = new Gson().fromJson(response, GoogleUser.class);
                    // Access token, refresh token and expiry are copied from SocialManager, where
                    // handleGoogleGetToken stored them earlier in the same login.
                    gu.mAccessToken = SocialManager.getInstance(c).getGoogleAccessToken();
                    gu.mRefreshToken = SocialManager.getInstance(c).getGooglerefreshToken();
                    gu.mExpiry = SocialManager.getInstance(c).getGoogleExpiry();
                    googleLoginListener.onTokenFetched(true, gu, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    googleLoginListener.onTokenFetched(false, null, response);
                }
            }
        }
    }

    /*
     *Update Social token API parsing, then calls the observer after everything was successfull*/
    private static void handleUpdateSocialToken(Context c, boolean success,
                                                String response, BaseObserver finalObserver) {
        UpdateSocialTokenObserver observer = null;
        if (finalObserver != null && finalObserver instanceof UpdateSocialTokenObserver) {
            observer = (UpdateSocialTokenObserver) finalObserver;
        }
        // Reports the outcome with the raw body; no token is stored locally by this handler.
        if (observer != null) {
            if (!success) {
                //Defaul handle here
                observer.onUpdateSocialToken(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                observer.onUpdateSocialToken(false, response);
            } else {
                observer.onUpdateSocialToken(true, response);
            }
        }
    }

    /*
     *handleTokenRefreshed API parsing, saves the refreshed access token*/
    private static void handleTokenRefreshed(Context c, boolean success,
                                             String Response, BaseObserver finalObserver) {
        // No observer is called on any path. A failed refresh leaves the stored token as it was,
        // and so does a body without access_token, since optString then returns the null fallback.
        if (success && !isResponseError(Response)) {
            try {
                String accessToken = new JSONObject(Response).optString("access_token", null);
                //Refresh success, save here
                if (accessToken != null) {
                    // Only the access token is saved, through PreferenceUtils; any other field in
                    // the body is not read.
                    PreferenceUtils.saveAccessToken(c, accessToken);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /*
     *handleLeagueTimeDetails API parsing, then calls the observer after everything was successfull*/
    private static void handleLeagueTimeDetails(Context c, boolean success, String Response, BaseObserver finalObserver) {
        LeagueTimeRemainObserver leagueTimeRemainObserver = null;
        if (finalObserver != null && finalObserver instanceof LeagueTimeRemainObserver) {
            leagueTimeRemainObserver = (LeagueTimeRemainObserver) finalObserver;
        }
        // The league time body reaches the observer unparsed, only as raw text, with the outcome.
        if (leagueTimeRemainObserver != null) {
            if (!success) {
                //Defaul handle here
                leagueTimeRemainObserver.onLeagueTimeDetailsFetched(false, Response);
            } else if (isResponseError(Response)) {
                //Defaul handle here
                leagueTimeRemainObserver.onLeagueTimeDetailsFetched(false, Response);
            } else {
                try {
                    leagueTimeRemainObserver.onLeagueTimeDetailsFetched(true, Response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    leagueTimeRemainObserver.onLeagueTimeDetailsFetched(false, Response);
                }
            }
        }
    }

    /*
     *handleLeagueDetails API parsing, then calls the observer after everything was successfull*/
    private static void handleLeagueDetails(Context c, boolean success, String response, BaseObserver finalObserver) {
        LeagueResultsObserver leagueResultsObserver = null;
        if (finalObserver != null && finalObserver instanceof LeagueResultsObserver) {
            leagueResultsObserver = (LeagueResultsObserver) finalObserver;
        }
        if (leagueResultsObserver != null) {
            if (!success) {
                //Defaul handle here
                leagueResultsObserver.onLeagueResultsFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                leagueResultsObserver.onLeagueResultsFetched(false, response);
            } else {
                // A body that isn't a JSON object reports false. Any other successful body reports
                // true with the raw body.
                try {
                    JSONObject j = new JSONObject(response).optJSONObject("results");
                    if (j != null) {
                        leagueResultsObserver.onLeagueResultsFetched(true, response);
                    } else {
                        leagueResultsObserver.onLeagueResultsFetched(true, response);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    leagueResultsObserver.onLeagueResultsFetched(false, response);
                }
            }
        }
    }

    /*
     *handleUploadPhoneContacts API parsing, then calls the observer after everything was successfull*/
    private static void handleUploadPhoneContacts(Context c, boolean success, String response, BaseObserver finalObserver) {
        UploadPhoneContactsObserver uploadPhoneContactsObserver = null;
        if (finalObserver != null && finalObserver instanceof UploadPhoneContactsObserver) {
            uploadPhoneContactsObserver = (UploadPhoneContactsObserver) finalObserver;
        }
        // Reports the outcome of the upload with the raw body; nothing is parsed or stored.
        if (uploadPhoneContactsObserver != null) {
            if (!success) {
                //Defaul handle here
                uploadPhoneContactsObserver.onPhoneContactsUploaded(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                uploadPhoneContactsObserver.onPhoneContactsUploaded(false, response);
            } else {
                try {
                    uploadPhoneContactsObserver.onPhoneContactsUploaded(true, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    uploadPhoneContactsObserver.onPhoneContactsUploaded(false, response);
                }
            }
        }
    }

    /*
     *GetFriendProfile API parsing, then calls the observer after everything was successfull*/
    private static void handleGetFriendProfiles(Context c, boolean success, String response, BaseObserver finalObserver) {
        GetFriendProfileObserver getFriendProfileObserver = null;
        if (finalObserver != null && finalObserver instanceof GetFriendProfileObserver) {
            getFriendProfileObserver = (GetFriendProfileObserver) finalObserver;
        }
        // The friend profiles reach the observer only as raw text; they are not parsed or cached
        // here.
        if (getFriendProfileObserver != null) {
            if (!success) {
                getFriendProfileObserver.onFriendsProfileFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                getFriendProfileObserver.onFriendsProfileFetched(false, response);
            } else {
                try {
                    getFriendProfileObserver.onFriendsProfileFetched(true, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    getFriendProfileObserver.onFriendsProfileFetched(false, response);
                }
            }
        }
    }

    /**
     * Passes the request's success flag straight through with the raw body; the body is not
     * checked with isResponseError.
     */
    private static void handlePublishMessage(Context c, boolean success, String response, BaseObserver finalObserver) {
        PublishMessageObserver publishMessageObserver = null;
        if (finalObserver != null && finalObserver instanceof PublishMessageObserver) {
            publishMessageObserver = (PublishMessageObserver) finalObserver;
        }
        if (publishMessageObserver != null) {
            publishMessageObserver.onMessagePublished(success, response);
        }
    }

    /**
     * Answers a SessionActionObserver with the outcome and the raw body; nothing is parsed.
     */
    private static void handleSessionAction(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionActionObserver sessionActionObserver = null;
        if (finalObserver != null && finalObserver instanceof SessionActionObserver) {
            sessionActionObserver = (SessionActionObserver) finalObserver;
        }
        if (sessionActionObserver != null) {
            if (!success) {
                sessionActionObserver.onSessionAction(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                sessionActionObserver.onSessionAction(false, response);
            } else {
                try {
                    sessionActionObserver.onSessionAction(true, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    sessionActionObserver.onSessionAction(false, response);
                }
            }
        }
    }

    /**
     * Answers a SessionTurnObserver with the outcome and the raw body; the turn data is not parsed
     * here.
     */
    private static void handleTurnSession(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionTurnObserver sessionTurnObserver = null;
        if (finalObserver != null && finalObserver instanceof SessionTurnObserver) {
            sessionTurnObserver = (SessionTurnObserver) finalObserver;
        }
        if (sessionTurnObserver != null) {
            if (!success) {
                sessionTurnObserver.onSwitchedTurns(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                sessionTurnObserver.onSwitchedTurns(false, response);
            } else {
                try {
                    sessionTurnObserver.onSwitchedTurns(true, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    sessionTurnObserver.onSwitchedTurns(false, response);
                }
            }
        }
    }

    /**
     * Answers a SessionJoinObserver with the outcome and the raw body; nothing is parsed or
     * stored.
     */
    private static void handleJoinSession(Context mContext, boolean success, String response, BaseObserver finalObserver) {
        SessionJoinObserver sessionJoinObserver = null;
        if (finalObserver != null && finalObserver instanceof SessionJoinObserver) {
            sessionJoinObserver = (SessionJoinObserver) finalObserver;
        }
        if (sessionJoinObserver != null) {
            if (!success) {
                sessionJoinObserver.onJoinedSession(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                sessionJoinObserver.onJoinedSession(false, response);
            } else {
                try {
                    sessionJoinObserver.onJoinedSession(true, response);
                } catch (Throwable e) {
                    e.printStackTrace();
                    sessionJoinObserver.onJoinedSession(false, response);
                }
            }
        }
    }

    /**
     * Forwards the success flag directly, with no body check. The unsubscribe handler below does
     * the same for its own observer type.
     */
    private static void handleSubscribeTopic(Context c, boolean success,
                                             String response, BaseObserver finalObserver) {
        NotificationSubscribeObserver observer = null;
        if (finalObserver != null && finalObserver instanceof NotificationSubscribeObserver) {
            observer = (NotificationSubscribeObserver) finalObserver;
        }
        if (observer != null) {
            observer.onTopicSubscribed(success, response);
        }
    }

    /**
     * Mirrors subscribe: a NotificationUnSubscribeObserver gets the success flag and the raw body
     * unchanged.
     */
    private static void handleUnSubscribeTopic(Context c, boolean success,
                                               String response, BaseObserver finalObserver) {
        NotificationUnSubscribeObserver observer = null;
        if (finalObserver != null && finalObserver instanceof NotificationUnSubscribeObserver) {
            observer = (NotificationUnSubscribeObserver) finalObserver;
        }
        if (observer != null) {
            observer.onTopicUnSubscribed(success, response);
        }
    }

    /**
     * Event posts have no observer. The outcome is only logged with the raw body, at debug level
     * on success and at error level on failure.
     */
    private static void handleEventPost(Context c, boolean success, String response, BaseObserver finalObserver) {
        if (success) {
            //OK
            NLog.d("event post success " + response);
        } else {
            NLog.e("event post failure " + response);
        }
    }

    /**
     * Each reward handler from here to the purchase history follows the same pattern with its own
     * observer type: false for a failed request, otherwise true, always with the raw body and no
     * parsing.
     */
    private static void handleGetRewardPoints(Context c, boolean success,
                                              String response, BaseObserver finalObserver) {
        GetRewardObserver getRewardObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardObserver) {
            getRewardObserver = (GetRewardObserver) finalObserver;
        }
        if (getRewardObserver != null) {
            if (!success) {
                //Defaul handle here
                getRewardObserver.onRewardFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                getRewardObserver.onRewardFetched(false, response);
            } else {
                getRewardObserver.onRewardFetched(true, response);
            }
        }
    }

    /**
     * Needs a PutRewardPointsObserver; any other observer type gets no reply.
     */
    private static void handlePutRewardPoints(Context c, boolean success,
                                              String response, BaseObserver finalObserver) {
        PutRewardPointsObserver putRewardPointsObserver = null;
        if (finalObserver != null && finalObserver instanceof PutRewardPointsObserver) {
            putRewardPointsObserver = (PutRewardPointsObserver) finalObserver;
        }
        if (putRewardPointsObserver != null) {
            if (!success) {
                //Defaul handle here
                putRewardPointsObserver.onRewardPosted(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                putRewardPointsObserver.onRewardPosted(false, response);
            } else {
                putRewardPointsObserver.onRewardPosted(true, response);
            }
        }
    }

    /**
     * The product list reaches the observer only as raw text.
     */
    private static void handleGetRewardProducts(Context c, boolean success,
                                                String response, BaseObserver finalObserver) {
        GetRewardProductsObserver getRewardProductsObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardProductsObserver) {
            getRewardProductsObserver = (GetRewardProductsObserver) finalObserver;
        }
        if (getRewardProductsObserver != null) {
            if (!success) {
                //Defaul handle here
                getRewardProductsObserver.onRewardProductsFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                getRewardProductsObserver.onRewardProductsFetched(false, response);
            } else {
                getRewardProductsObserver.onRewardProductsFetched(true, response);
            }
        }
    }

    /**
     * The store list reaches the observer only as raw text.
     */
    private static void handleGetRewardStores(Context c, boolean success,
                                              String response, BaseObserver finalObserver) {
        GetRewardStoresObserver getRewardStoresObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardStoresObserver) {
            getRewardStoresObserver = (GetRewardStoresObserver) finalObserver;
        }
        if (getRewardStoresObserver != null) {
            if (!success) {
                //Defaul handle here
                getRewardStoresObserver.onRewardStoresFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                getRewardStoresObserver.onRewardStoresFetched(false, response);
            } else {
                getRewardStoresObserver.onRewardStoresFetched(true, response);
            }
        }
    }

    /**
     * The reward events reach the observer only as raw text.
     */
    private static void handleGetRewardEvents(Context c, boolean success,
                                              String response, BaseObserver finalObserver) {
        GetRewardEventsObserver getRewardEventsObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardEventsObserver) {
            getRewardEventsObserver = (GetRewardEventsObserver) finalObserver;
        }
        if (getRewardEventsObserver != null) {
            if (!success) {
                //Defaul handle here
                getRewardEventsObserver.onRewardEventsFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                getRewardEventsObserver.onRewardEventsFetched(false, response);
            } else {
                getRewardEventsObserver.onRewardEventsFetched(true, response);
            }
        }
    }

    /**
     * Needs an UpdateRewardPointsObserver; the new balance is not parsed or stored here.
     */
    private static void handleUpdateRewardPoints(Context c, boolean success,
                                                 String response, BaseObserver finalObserver) {
        UpdateRewardPointsObserver updateRewardPointsObserver = null;
        if (finalObserver != null && finalObserver instanceof UpdateRewardPointsObserver) {
            updateRewardPointsObserver = (UpdateRewardPointsObserver) finalObserver;
        }
        if (updateRewardPointsObserver != null) {
            if (!success) {
                //Defaul handle here
                updateRewardPointsObserver.onRewardPointsUpdated(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                updateRewardPointsObserver.onRewardPointsUpdated(false, response);
            } else {
                updateRewardPointsObserver.onRewardPointsUpdated(true, response);
            }
        }
    }

    /**
     * The points history reaches the observer only as raw text.
     */
    private static void handleGetRewardPointsHistory(Context c, boolean success,
                                                     String response, BaseObserver finalObserver) {
        GetRewardPointsHistoryObserver pointsHistoryObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardPointsHistoryObserver) {
            pointsHistoryObserver = (GetRewardPointsHistoryObserver) finalObserver;
        }
        if (pointsHistoryObserver != null) {
            if (!success) {
                //Defaul handle here
                pointsHistoryObserver.onRewardPointsHistoryFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                pointsHistoryObserver.onRewardPointsHistoryFetched(false, response);
            } else {
                pointsHistoryObserver.onRewardPointsHistoryFetched(true, response);
            }
        }
    }

    /**
     * Needs a PurchaseRewardItemObserver; nothing about the purchase is stored locally.
     */
    private static void handleRewardPurchaseItem(Context c, boolean success,
                                                 String response, BaseObserver finalObserver) {
        PurchaseRewardItemObserver purchaseRewardItemObserver = null;
        if (finalObserver != null && finalObserver instanceof PurchaseRewardItemObserver) {
            purchaseRewardItemObserver = (PurchaseRewardItemObserver) finalObserver;
        }
        if (purchaseRewardItemObserver != null) {
            if (!success) {
                //Defaul handle here
                purchaseRewardItemObserver.onRewardItemPurchased(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                purchaseRewardItemObserver.onRewardItemPurchased(false, response);
            } else {
                purchaseRewardItemObserver.onRewardItemPurchased(true, response);
            }
        }
    }

    /**
     * The purchase history reaches the observer only as raw text.
     */
    private static void handleGetRewardPurchaseHistory(Context c, boolean success,
                                                       String response, BaseObserver finalObserver) {
        GetRewardPurchaseHistoryObserver purchaseHistoryObserver = null;
        if (finalObserver != null && finalObserver instanceof GetRewardPurchaseHistoryObserver) {
            purchaseHistoryObserver = (GetRewardPurchaseHistoryObserver) finalObserver;
        }
        if (purchaseHistoryObserver != null) {
            if (!success) {
                //Defaul handle here
                purchaseHistoryObserver.onRewardPurchaseHistoryFetched(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                purchaseHistoryObserver.onRewardPurchaseHistoryFetched(false, response);
            } else {
                purchaseHistoryObserver.onRewardPurchaseHistoryFetched(true, response);
            }
        }
    }

    /**
     * parsePBAppAchievements runs without a try, so a Throwable from it reaches onApiResponse.
     * Failed requests pass a null result with the raw body.
     */
    private static void handleGetAllAchievementsPB(Context c, boolean success,
                                                   String response, BaseObserver finalObserver) {
        GetPBAllAchievementsObserver achievementObserver = null;
        if (finalObserver != null && finalObserver instanceof GetPBAllAchievementsObserver) {
            achievementObserver = (GetPBAllAchievementsObserver) finalObserver;
        }
        if (achievementObserver != null) {
            if (!success) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else {
                achievementObserver.onAchievementsFetched(true,
                        JsonParser.parsePBAppAchievements(response), response);
            }
        }
    }

    /**
     * Same shape as the handler above, using parseGoogleAppAchievements. A parser Throwable is not
     * caught here either.
     */
    private static void handleGetAllAchievementsGoogle(Context c, boolean success,
                                                       String response, BaseObserver finalObserver) {
        GetGoogleAllAchievementsObserver achievementObserver = null;
        if (finalObserver != null && finalObserver instanceof GetGoogleAllAchievementsObserver) {
            achievementObserver = (GetGoogleAllAchievementsObserver) finalObserver;
        }
        if (achievementObserver != null) {
            if (!success) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else {
                achievementObserver.onAchievementsFetched(true,
                        JsonParser.parseGoogleAppAchievements(response), response);
            }
        }
    }

    /**
     * Same shape, using parsePBUserAchievements for the user's own achievements; failures pass a
     * null result.
     */
    private static void handleGetUserAchievementsPB(Context c, boolean success,
                                                    String response, BaseObserver finalObserver) {
        GetPBUserAchievementsObserver achievementObserver = null;
        if (finalObserver != null && finalObserver instanceof GetPBUserAchievementsObserver) {
            achievementObserver = (GetPBUserAchievementsObserver) finalObserver;
        }
        if (achievementObserver != null) {
            if (!success) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else {
                achievementObserver.onAchievementsFetched(true,
                        JsonParser.parsePBUserAchievements(response), response);
            }
        }
    }

    /**
     * Same shape, using parseGoogleUserAchievements; a parser Throwable goes up to onApiResponse.
     */
    private static void handleGetUserAchievementsGoogle(Context c, boolean success,
                                                        String response, BaseObserver finalObserver) {
        GetGoogleUserAchievementsObserver achievementObserver = null;
        if (finalObserver != null && finalObserver instanceof GetGoogleUserAchievementsObserver) {
            achievementObserver = (GetGoogleUserAchievementsObserver) finalObserver;
        }
        if (achievementObserver != null) {
            if (!success) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementObserver.onAchievementsFetched(false, null, response);
            } else {
                achievementObserver.onAchievementsFetched(true,
                        JsonParser.parseGoogleUserAchievements(response), response);
            }
        }
    }

    private static void handleAchievementRevealGoogle(Context c, boolean success,
                                                      String response, BaseObserver finalObserver) {
        // The achievement is parsed first, even for a failed request or with no observer attached.
        // The same parsed value goes to the observer in all three branches, so a failure still
        // carries whatever the parser made of the body. A Throwable from the parser reaches
        // onApiResponse.
        GoogleAchievement a = JsonParser.parseGoogleAchievement(response);
        AchievementRevealObserver achievemntReveal = null;
        if (finalObserver != null && finalObserver instanceof AchievementRevealObserver) {
            achievemntReveal = (AchievementRevealObserver) finalObserver;
        }
        if (achievemntReveal != null) {
            if (!success) {
                //Defaul handle here
                achievemntReveal.onAchievementRevealed(false, a, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievemntReveal.onAchievementRevealed(false, a, response);
            } else {
                achievemntReveal.onAchievementRevealed(true, a, response);
            }
        }
    }

    private static void handleAchievementUnlockGoogle(Context c, boolean success,
                                                      String response, BaseObserver finalObserver) {
        // Same order as the reveal handler: parse first, then hand the same achievement to every
        // branch of the UnlockObserver.
        GoogleAchievement a = JsonParser.parseGoogleAchievement(response);
        UnlockObserver achievementUnlock = null;
        if (finalObserver != null && finalObserver instanceof UnlockObserver) {
            achievementUnlock = (UnlockObserver) finalObserver;
        }
        if (achievementUnlock != null) {
            if (!success) {
                //Defaul handle here
                achievementUnlock.onUnlocked(false, a, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementUnlock.onUnlocked(false, a, response);
            } else {
                achievementUnlock.onUnlocked(true, a, response);
            }
        }
    }

    private static void handleAchievementIncrementGoogle(Context c, boolean success,
                                                         String response, BaseObserver finalObserver) {
        // Same order as the reveal handler: parse first, then give the same achievement to every
        // branch of the IncrementObserver.
        GoogleAchievement a = JsonParser.parseGoogleAchievement(response);
        IncrementObserver achievementIncrement = null;
        if (finalObserver != null && finalObserver instanceof IncrementObserver) {
            achievementIncrement = (IncrementObserver) finalObserver;
        }
        if (achievementIncrement != null) {
            if (!success) {
                //Defaul handle here
                achievementIncrement.onIncremented(false, a, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                achievementIncrement.onIncremented(false, a, response);
            } else {
                achievementIncrement.onIncremented(true, a, response);
            }
        }
    }

    private static void handleAchievementSetStepsGoogle(Context c, boolean success,
                                                        String response, BaseObserver finalObserver) {
        // Same order as the reveal handler, answering a SetStepsObserver with the parsed
        // achievement in every branch.
        GoogleAchievement a = JsonParser.parseGoogleAchievement(response);
        SetStepsObserver setStepsObserver = null;
        if (finalObserver != null && finalObserver instanceof SetStepsObserver) {
            setStepsObserver = (SetStepsObserver) finalObserver;
        }
        if (setStepsObserver != null) {
            if (!success) {
                //Defaul handle here
                setStepsObserver.onStepsSet(false, a, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                setStepsObserver.onStepsSet(false, a, response);
            } else {
                setStepsObserver.onStepsSet(true, a, response);
            }
        }
    }

    private static void handleGoogleTokenVerify(Context mContext, boolean success,
                                                String response, BaseObserver finalObserver) {
        GoogleTokenValidObserver observer = null;
        if (finalObserver != null && finalObserver instanceof GoogleTokenValidObserver) {
            observer = (GoogleTokenValidObserver) finalObserver;
        }
        if (observer != null) {
            if (!success) {
                //Defaul handle here
                observer.onTokenVerified(false, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                observer.onTokenVerified(false, response);
            } else {
                // A successful request alone does not give true. The reported result is
                // isGoogleTokenDetailsValid on the body, so a reply whose details fail that check
                // reports false with the raw body.
                observer.onTokenVerified(JsonParser.isGoogleTokenDetailsValid(response),
                        response);
            }
        }
    }

    /**
     * On success, Gson maps the body onto TurnBasedMatchResponse; failed requests pass a null
     * model with the raw body.
     */
    private static void handleMatchesPutTurn(Context mContext, boolean success,
                                             String response, BaseObserver finalObserver) {
        MatchTurnObserver observer = null;
        if (finalObserver != null && finalObserver instanceof MatchTurnObserver) {
            observer = (MatchTurnObserver) finalObserver;
        }
        if (observer != null) {
            if (!success) {
                //Defaul handle here
                observer.onTurn(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                observer.onTurn(false, null, response);
            } else {
                try {
                    TurnBasedMatchResponse result = new Gson().
                            fromJson(response, TurnBasedMatchResponse.class);
                    observer.onTurn(true, result, response);
                } catch (Throwable e) {
                    // A mapping failure still reports true, with a null model, as the leader board
                    // handlers do; nothing is printed.
                    observer.onTurn(true, null, response);
                }
            }
        }
    }

    /**
     * Same as the put turn handler, but for a MatchGetTurnObserver; a mapping failure again
     * reports true with a null model.
     */
    private static void handleMatchesGetTurn(Context mContext, boolean success,
                                             String response, BaseObserver finalObserver) {
        MatchGetTurnObserver observer = null;
        if (finalObserver != null && finalObserver instanceof MatchGetTurnObserver) {
            observer = (MatchGetTurnObserver) finalObserver;
        }
        if (observer != null) {
            if (!success) {
                //Defaul handle here
                observer.onGetTurn(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                observer.onGetTurn(false, null, response);
            } else {
                try {
                    TurnBasedMatchResponse result = new Gson().
                            fromJson(response, TurnBasedMatchResponse.class);
                    observer.onGetTurn(true, result, response);
                } catch (Throwable e) {
                    observer.onGetTurn(true, null, response);
                }
            }
        }
    }

    /**
     * Same mapping and results as the two turn handlers above, delivered to a
     * MatchLeaveTurnObserver.
     */
    private static void handleMatchesLeave(Context mContext, boolean success,
                                           String response, BaseObserver finalObserver) {
        MatchLeaveTurnObserver observer = null;
        if (finalObserver != null && finalObserver instanceof MatchLeaveTurnObserver) {
            observer = (MatchLeaveTurnObserver) finalObserver;
        }
        if (observer != null) {
            if (!success) {
                //Defaul handle here
                observer.onLeave(false, null, response);
            } else if (isResponseError(response)) {
                //Defaul handle here
                observer.onLeave(false, null, response);
            } else {
                try {
                    TurnBasedMatchResponse result = new Gson().
                            fromJson(response, TurnBasedMatchResponse.class);
                    observer.onLeave(true, result, response);
                } catch (Throwable e) {
                    observer.onLeave(true, null, response);
                }
            }
        }

    }

    /*
     *Get Turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleGetTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // instanceof alone is enough here because it is false for null. Only the success flag
        // decides; the body is not checked with isResponseError. A Throwable from
        // parseGetTurnBasedMatchResponse reports false with a null result.
        GetTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof GetTurnBasedMatchObserver) {
            turnBasedMatchObserver = (GetTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchesFetched(true, JsonParser.parseGetTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchesFetched(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchesFetched(false, null, response);
            }
        }
    }

    /*
     *Create turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleCreateTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Same structure as the match fetch, using parseCreateTurnBasedMatchResponse; a parse
        // Throwable reports false with a null match.
        CreateTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof CreateTurnBasedMatchObserver) {
            turnBasedMatchObserver = (CreateTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchCreated(true, JsonParser.parseCreateTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchCreated(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchCreated(false, null, response);
            }
        }
    }

    /*
     *Syncs turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleSyncTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Uses the same parser as the match fetch, parseGetTurnBasedMatchResponse, so a sync reply
        // is read in the same form as a fetch reply.
        SyncTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof SyncTurnBasedMatchObserver) {
            turnBasedMatchObserver = (SyncTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchesSynced(true, JsonParser.parseGetTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchesSynced(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchesSynced(false, null, response);
            }
        }
    }

    /*
     *Cancel turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleCancelTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Nothing is parsed; the observer gets the success flag and the raw body.
        CancelTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof CancelTurnBasedMatchObserver) {
            turnBasedMatchObserver = (CancelTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchCanceled(true, response);
                } else {
                    turnBasedMatchObserver.onMatchCanceled(false, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchCanceled(false, response);
            }
        }
    }

    /*
     *Dismisses/ignore turn based matches invite API parsing, then calls the observer after everything was successfull*/
    private static void handleDismissTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Like cancel, the observer gets only the success flag and the raw body.
        DismissTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof DismissTurnBasedMatchObserver) {
            turnBasedMatchObserver = (DismissTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchDismissed(true, response);
                } else {
                    turnBasedMatchObserver.onMatchDismissed(false, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchDismissed(false, response);
            }
        }
    }

    /*
     *Decline turn based matches invite API parsing, then calls the observer after everything was successfull*/
    private static void handleDeclineTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // parseTurnBasedMatchResponse is shared with the join and finish handlers. A Throwable
        // from it reports false with a null match.
        DeclineTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof DeclineTurnBasedMatchObserver) {
            turnBasedMatchObserver = (DeclineTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchDeclined(true, JsonParser.parseTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchDeclined(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchDeclined(false, null, response);
            }
        }
    }

    /*
     *Joins turn based matches invite API parsing, then calls the observer after everything was successfull*/
    private static void handleJoinTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Uses the same parser as decline and finish; failures and parse errors pass a null match
        // with the raw body.
        JoinTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof JoinTurnBasedMatchObserver) {
            turnBasedMatchObserver = (JoinTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchJoined(true, JsonParser.parseTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchJoined(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchJoined(false, null, response);
            }
        }
    }

    /*
     *Finishes turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleFinishTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Same parser as decline and join, answering a FinishTurnBasedMatchObserver.
        FinishTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof FinishTurnBasedMatchObserver) {
            turnBasedMatchObserver = (FinishTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchFinished(true, JsonParser.parseTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onMatchFinished(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchFinished(false, null, response);
            }
        }
    }

    /*
     *Leaves turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleLeaveTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // Nothing is parsed; onMatchLeft gets the success flag and the raw body.
        LeaveTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof LeaveTurnBasedMatchObserver) {
            turnBasedMatchObserver = (LeaveTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onMatchLeft(true, response);
                } else {
                    turnBasedMatchObserver.onMatchLeft(false, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onMatchLeft(false, response);
            }
        }
    }

    /*
     *Rematch turn based matches API parsing, then calls the observer after everything was successfull*/
    private static void handleRematchTurnBasedMatches(Context c, boolean success, String response, BaseObserver finalObserver) {
        // The rematch reply has its own parser, parseRematchTurnBasedMatchResponse. A Throwable
        // from it reports false with a null result.
        RematchTurnBasedMatchObserver turnBasedMatchObserver = null;
        if (finalObserver instanceof RematchTurnBasedMatchObserver) {
            turnBasedMatchObserver = (RematchTurnBasedMatchObserver) finalObserver;
        }
        if (turnBasedMatchObserver != null) {
            try {
                if (success) {
                    turnBasedMatchObserver.onRematch(true, JsonParser.parseRematchTurnBasedMatchResponse(response), response);
                } else {
                    turnBasedMatchObserver.onRematch(false, null, response);
                }
            } catch (Throwable e) {
                turnBasedMatchObserver.onRematch(false, null, response);
            }
        }
    }
}

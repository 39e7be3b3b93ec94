/*
 * Static helpers that build JSON request bodies for the network layer and turn server response
 * strings back into model objects. Request builders read the cached user, device and app JSON and
 * the refresh token from PreferenceUtils, blank out timestamp and account-id fields so Gson leaves
 * them out, and add at most one social id taken from SocialManager. Response parsers either map
 * the whole body with Gson or first pull out a named array or object ("achievements", "scores",
 * "friends", "profile_scores", "data") with org.json, then map it with a Gson TypeToken. The class
 * holds no fields and each method creates its own Gson, though getUserProfileJson also updates the
 * IMSI held by DeviceManager. Failure handling differs between methods: many log a caught
 * exception and return null, while others let JSONException or Gson's unchecked exceptions reach
 * the caller.
 */
package in.co.cc.nsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.SocialManager;
import in.co.cc.nsdk.model.DeviceModel;
import in.co.cc.nsdk.model.UserModel;
import in.co.cc.nsdk.model.achievement.google.GoogleAchievement;
import in.co.cc.nsdk.model.achievement.google.appachievements.GoogleAppAchievement;
import in.co.cc.nsdk.model.achievement.google.uesrachievements.GoogleUserAchievement;
import in.co.cc.nsdk.model.achievement.playblazer.appachievements.PBAppAchievement;
import in.co.cc.nsdk.model.achievement.playblazer.userachievements.PBUserAchievement;
import in.co.cc.nsdk.model.achievement.publicachievement.PublicAchievementModel;
import in.co.cc.nsdk.model.achievement.userachievement.UserAchievementModel;
import in.co.cc.nsdk.model.app.AppModel;
import in.co.cc.nsdk.model.auth.AuthInitModel;
import in.co.cc.nsdk.model.auth.AuthResponseModel;
import in.co.cc.nsdk.model.challenge.createchallenge.Challenge;
import in.co.cc.nsdk.model.challenge.getchallenge.AllChallenge;
import in.co.cc.nsdk.model.challenge.replychallenge.ChallengeReply;
import in.co.cc.nsdk.model.match.createturnbasedmatches.CreateTurnBasedMatch;
import in.co.cc.nsdk.model.match.general.TurnBasedMatchResponse;
import in.co.cc.nsdk.model.match.getturnbasedmatches.GetTurnBasedMatch;
import in.co.cc.nsdk.model.match.rematchturnbasedmatch.RematchTurnBasedMatch;
import in.co.cc.nsdk.model.scores.Score;
import in.co.cc.nsdk.model.scores.response.profilescore.ProfileScores;
import in.co.cc.nsdk.model.scores.response.sessionscore.SessionScore;
import in.co.cc.nsdk.model.sessionaction.SessionAction;
import in.co.cc.nsdk.model.social.friendprofile.Friend;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.NetworkUtil;
import in.co.cc.nsdk.utils.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonParser
 * 
 * Json parser for requests and response
 */
public class JsonParser {

    /**
     * Request Json creator methods
     * 
     */

    public static JSONObject getAppRegisterJson(Context context) throws JSONException {
        // Only the app name from preferences is sent; if it is null, org.json's put removes the
        // key and the body is just {}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", PreferenceUtils.getAppName(context));
        return jsonObject;
    }

    /**
     * Copies the cached user, device and app models into an AuthInitModel, serializes it with
     * Gson, then appends one social id. A stored string that is not valid JSON makes a JSONObject
     * constructor throw JSONException out to the caller.
     */
    public static JSONObject getAuthCreateJson(Context context) throws JSONException {
        AuthInitModel authInitModel = new AuthInitModel();
        // deviceId is taken from the app id preference, not from the cached device model.
        String deviceId = PreferenceUtils.getAppId(context);
        authInitModel.deviceId = deviceId;

        // The operator is formed as "mcc-mnc", so {404, 45} becomes "404-45". A null array leaves
        // operator unset, and Gson then omits it.
        int[] mccMnc = NetworkUtil.getMCCMNC(context);
        if (mccMnc != null) {
            // Indexing is guarded because an array shorter than two throws
            // ArrayIndexOutOfBoundsException. That error is logged and the request is still built,
            // just without operator.
            try {
                authInitModel.operator = mccMnc[0] + "-" + mccMnc[1];
            } catch (Throwable e) {
                e.printStackTrace();
                NLog.e("Unable to put mcc mnc");
            }
        }

        // user model
        UserModel userModel = null;
        String user = PreferenceUtils.getUser(context);
        if (user != null) {
            userModel = new UserModel(new JSONObject(user));
            // Gson skips null fields by default. Nulling the timestamps and the four id fields
            // therefore keeps them out of the serialized body instead of echoing stored values
            // back.
            userModel.updatedOn = null;
            userModel.createdOn = null;
            // ids are excluded from the request
            userModel.nordedexId = null;
            userModel.fbId = null;
            userModel.googleId = null;
            userModel.twitterId = null;
        }
        authInitModel.userModel = userModel;

        // device model
        DeviceModel deviceModel = null;
        String device = PreferenceUtils.getDevice(context);
        if (device != null) {
            deviceModel = new DeviceModel(new JSONObject(device));
            // Same trimming as for the user model: the device's timestamps are dropped from the
            // request.
            deviceModel.updatedOn = null;
            deviceModel.createdOn = null;
        }
        authInitModel.deviceModel = deviceModel;

        // app model
        AppModel appModel = null;
        String app = PreferenceUtils.getApp(context);
        if (app != null) {
            appModel = new AppModel(new JSONObject(app));
            // App timestamps are dropped the same way; absent preferences leave the whole model
            // null and missing from the output.
            appModel.updatedOn = null;
            appModel.createdOn = null;
        }
        authInitModel.appModel = appModel;

        Gson gson = new Gson();
        // Round-tripping through a Gson string gives a JSONObject that the social id can then be
        // added to.
        JSONObject authCreateJson = new JSONObject(gson.toJson(authInitModel));

        // SocialManager
        if (!TextUtils.isEmpty(SocialManager.getInstance(context).getFbId())) {
            // Social ids are checked in a fixed order: fbId, then googleId, then twitterId. Only
            // the first non-empty one is added, so a user linked to several accounts sends just
            // one. TextUtils.isEmpty treats null and "" alike.
            authCreateJson.put("fbId", SocialManager.getInstance(context).getFbId());
        } else if (!TextUtils.isEmpty(SocialManager.getInstance(context).getGoogleId())) {
            authCreateJson.put("googleId", SocialManager.getInstance(context).getGoogleId());
        } else if (!TextUtils.isEmpty(SocialManager.getInstance(context).getTwitterId())) {
            authCreateJson.put("twitterId", SocialManager.getInstance(context).getTwitterId());
        }
        NLog.d("authCreateJson " + authCreateJson);
        return authCreateJson;
    }

    public static JSONObject getAuthLoginJson(Context context) throws JSONException {
        // Login sends exactly the same body as creation, so any change to getAuthCreateJson
        // affects both calls.
        return getAuthCreateJson(context);
    }

    /**
     * Builds the profile body from the cached user, trimmed like the auth body. With no cached
     * user the base object is empty, and only the device and social fields can appear.
     */
    public static JSONObject getUserProfileJson(Context context) throws JSONException {

        String user = PreferenceUtils.getUser(context);
        UserModel userModel = null;
        if (user != null) {
            userModel = new UserModel(new JSONObject(user));
            userModel.createdOn = null;
            userModel.updatedOn = null;
            // ids are excluded from the request
            userModel.nordedexId = null;
            userModel.fbId = null;
            userModel.twitterId = null;
            userModel.googleId = null;
        }

        JSONObject userProfileJson;

        if (userModel != null) {
            Gson gson = new Gson();
            userProfileJson = new JSONObject(gson.toJson(userModel, UserModel.class));
        } else {
            userProfileJson = new JSONObject();
        }

        // Set IMSI in DeviceManager
        DeviceManager.getsInstance(context).setIMSI(NetworkUtil.getIMSI(context));

        // put Device
        String device = PreferenceUtils.getDevice(context);
        // Unlike getAuthCreateJson, an empty device string is skipped here rather than parsed. The
        // device also goes in nested under "device" instead of as a model field.
        if (!TextUtils.isEmpty(device)) {
            DeviceModel deviceModel = new DeviceModel(new JSONObject(device));
            deviceModel.createdOn = null;
            deviceModel.updatedOn = null;
            JSONObject deviceJson = new JSONObject(new Gson().toJson(deviceModel, DeviceModel.class));
            userProfileJson.put("device", deviceJson);
        }

        // SocialManager
        if (!TextUtils.isEmpty(SocialManager.getInstance(context).getFbId())) {
            // Uses the same fbId, googleId, twitterId priority as getAuthCreateJson, adding at
            // most one id.
            userProfileJson.put("fbId", SocialManager.getInstance(context).getFbId());
        } else if (!TextUtils.isEmpty(SocialManager.getInstance(context).getGoogleId())) {
            userProfileJson.put("googleId", SocialManager.getInstance(context).getGoogleId());
        } else if (!TextUtils.isEmpty(SocialManager.getInstance(context).getTwitterId())) {
            userProfileJson.put("twitterId", SocialManager.getInstance(context).getTwitterId());
        }
        NLog.d("UserProfileJson " + userProfileJson);
        return userProfileJson;
    }

    /**
     * Returns the cached app JSON string unchanged, not a JSONObject; the result is null when
     * nothing is cached.
     */
    public static String getAppAttributeJson(Context context) {
        String appAttributeJson = null;
        String app = PreferenceUtils.getApp(context);
        appAttributeJson = app;
        NLog.d("AppAttributeJson " + appAttributeJson);
        return appAttributeJson;
    }

    public static JSONObject getAccessTokenRequestJson(Context context) throws JSONException {
        JSONObject refreshTokenJson = new JSONObject();
        // A null refresh token makes put remove the key, so the body becomes {}.
        String refreshToken = PreferenceUtils.getRefreshToken(context);
        refreshTokenJson.put("refresh_token", refreshToken);
        return refreshTokenJson;
    }

    /**
     * Response Parser Methods
     * 
     */

    public static AuthResponseModel parseAuthInitResponse(String response) {
        // There is no try here. Malformed JSON throws Gson's JsonSyntaxException to the caller,
        // while a null or empty response yields null.
        Gson gson = new Gson();
        AuthResponseModel authInitResponse = gson.fromJson(response, AuthResponseModel.class);
        return authInitResponse;
    }

    public static UserModel parseUserProfileResponse(String response) {
        UserModel userModel = null;
        try {
            // Building is left to UserModel's JSONObject constructor. Any failure, including a
            // null or malformed response, is caught and returns null.
            userModel = new UserModel(new JSONObject(response));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return userModel;
    }

    public static AppModel parseAppAttributesResponse(String response) {
        AppModel appModel = null;
        try {
            // Same pattern as parseUserProfileResponse: any parse failure returns null instead of
            // throwing.
            appModel = new AppModel(new JSONObject(response));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appModel;
    }

    public static AuthResponseModel parseTokenResponse(String response) {
        // Token-refresh responses are read into the same AuthResponseModel as auth-init responses,
        // with the same uncaught Gson errors.
        Gson gson = new Gson();
        AuthResponseModel tokenResponse = gson.fromJson(response, AuthResponseModel.class);
        return tokenResponse;
    }

    // ------------------------------------------------------------------------------------//

    public static JSONObject getCreateSessionJson(int turnBased, int hasRound) throws JSONException {
        JSONObject sessionJson = new JSONObject();
        // Both flags are put as the ints supplied; nothing converts them from booleans here.
        sessionJson.put("turn_based", turnBased);
        sessionJson.put("has_rounds", hasRound);
        return sessionJson;
    }

    public static JSONObject getProfileScoreJson(int level, long xp, long hp, long rp) throws JSONException {
        JSONObject profileScoreJson = new JSONObject();
        // All four values go out as JSON numbers under their short keys.
        profileScoreJson.put("level", level);
        profileScoreJson.put("xp", xp);
        profileScoreJson.put("hp", hp);
        profileScoreJson.put("rp", rp);
        return profileScoreJson;
    }

    public static JSONObject getSessionScoreJson(long score) throws JSONException {
        JSONObject sessionScoreJson = new JSONObject();
        sessionScoreJson.put("score", score);
        return sessionScoreJson;
    }

    public static JSONObject getCreateChallengeJson(long score, String opponentId, String opponentMode, boolean notify)
            throws JSONException {
        JSONObject challengeJson = new JSONObject();
        // The score is sent as a string, so 1500 becomes "1500", and notify is sent as 1 or 0
        // instead of a JSON boolean.
        challengeJson.put("score", String.valueOf(score));
        challengeJson.put("opponentId", opponentId);
        challengeJson.put("opponentMode", opponentMode);
        challengeJson.put("notify", notify ? 1 : 0);
        return challengeJson;
    }

    public static JSONObject getReplyToChallengeJson(long score, String opponentId, String sessionId,
            boolean notify, boolean openState, boolean rollover, boolean finished) throws JSONException {
        JSONObject replyToChallengeJson = new JSONObject();
        // The score is stringified and each boolean becomes 1 or 0. Note that the openState
        // parameter is sent under the key "openStates".
        replyToChallengeJson.put("score", String.valueOf(score));
        replyToChallengeJson.put("opponentId", opponentId);
        replyToChallengeJson.put("sessionId", sessionId);
        replyToChallengeJson.put("notify", notify ? 1 : 0);
        replyToChallengeJson.put("openStates", openState ? 1 : 0);
        replyToChallengeJson.put("rollover", rollover ? 1 : 0);
        replyToChallengeJson.put("finished", finished ? 1 : 0);
        return replyToChallengeJson;
    }

    public static ArrayList<PublicAchievementModel> parsePublicAchievements(String response) {
        ArrayList<PublicAchievementModel> achievements = null;
        try {
            // Expects a top-level object holding an "achievements" array. The array is
            // re-serialized and mapped through a TypeToken because a plain class cannot carry the
            // element type of an ArrayList.
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("achievements");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<PublicAchievementModel>>() {
            }.getType();
            achievements = gson.fromJson(array.toString(), listType);

        }

        catch (JSONException e) {
            e.printStackTrace();
        }

        return achievements;
    }

    public static ArrayList<UserAchievementModel> parseUserAchievements(String response) {
        ArrayList<UserAchievementModel> userAchievements = null;
        try {
            // Has the same shape and failure handling as parsePublicAchievements, but elements map
            // to UserAchievementModel.
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("achievements");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<UserAchievementModel>>() {
            }.getType();
            userAchievements = gson.fromJson(array.toString(), listType);

        }

        catch (JSONException e) {
            e.printStackTrace();
        }

        return userAchievements;
    }

    public static ArrayList<Score> parseSessionScoreDate(String response) {
        ArrayList<Score> scoreList = null;
        try {
            // Maps the "scores" array to Score. Every Throwable is caught, so any failure returns
            // null after logging.
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("scores");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Score>>() {
            }.getType();
            scoreList = gson.fromJson(array.toString(), listType);

            if (scoreList != null) {
                NLog.i("score " + scoreList.size());
            } else {
                NLog.i("score null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            NLog.i("score exp");
        }
        return scoreList;
    }

    public static ArrayList<Friend> parseFriedProfiles(String response) {
        ArrayList<Friend> friendList = null;
        try {
            // Maps the "friends" array the same way; any failure is caught and gives null.
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("friends");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<Friend>>() {
            }.getType();
            friendList = gson.fromJson(array.toString(), listType);

            if (friendList != null) {
                NLog.i("friends " + friendList.size());
            } else {
                NLog.i("friends null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
            NLog.i("friends exp");
        }
        return friendList;
    }

    public static ArrayList<PBAppAchievement> parsePBAppAchievements(String response) {
        ArrayList<PBAppAchievement> appAchievementList = null;
        // A null response returns before parsing; a missing "achievements" key or a bad element is
        // caught later and also gives null.
        if (response == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("achievements");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<PBAppAchievement>>() {
            }.getType();
            appAchievementList = gson.fromJson(array.toString(), listType);

            if (appAchievementList != null) {
                NLog.i("PB All achievements " + appAchievementList.size());
            } else {
                NLog.i("PB All achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appAchievementList;
    }

    public static ArrayList<PBUserAchievement> parsePBUserAchievements(String response) {
        ArrayList<PBUserAchievement> userAchievementList = null;
        // Same flow as parsePBAppAchievements, mapped to PBUserAchievement.
        if (response == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("achievements");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<PBUserAchievement>>() {
            }.getType();
            userAchievementList = gson.fromJson(array.toString(), listType);

            if (userAchievementList != null) {
                NLog.i("PB User achievements " + userAchievementList.size());
            } else {
                NLog.i("PB User achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return userAchievementList;
    }

    public static GoogleAppAchievement parseGoogleAppAchievements(String response) {
        GoogleAppAchievement appAchievement = null;
        if (response == null) {
            return null;
        }
        try {

            // The whole body is mapped with no unwrapping. The item count is logged only when both
            // the object and its item list are present.
            Gson gson = new Gson();
            appAchievement = gson.fromJson(response, GoogleAppAchievement.class);

            if (appAchievement != null && appAchievement.getItems() != null) {
                NLog.i("Google app achievements " + appAchievement.getItems().size());
            } else {
                NLog.i("Google app achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appAchievement;
    }

    public static GoogleUserAchievement parseGoogleUserAchievements(String response) {
        GoogleUserAchievement userEarnedAchievement = null;
        if (response == null) {
            return null;
        }
        try {
            // Same as parseGoogleAppAchievements, mapped to GoogleUserAchievement; failures return
            // null.
            Gson gson = new Gson();
            userEarnedAchievement = gson.fromJson(response, GoogleUserAchievement.class);

            if (userEarnedAchievement != null && userEarnedAchievement.getItems() != null) {
                NLog.i("Google User achievements " + userEarnedAchievement.getItems().size());
            } else {
                NLog.i("Google User achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return userEarnedAchievement;
    }

    public static GoogleAchievement parseGoogleAchievement(String response) {
        GoogleAchievement googleAchievement = null;
        try {
            // The null check sits inside the try, but the result matches the other parsers: null
            // for a null response or any failure.
            if (response == null) {
                return null;
            }
            Gson gson = new Gson();
            googleAchievement = gson.fromJson(response, GoogleAchievement.class);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return googleAchievement;
    }

    public static ProfileScores parseProfileScore(String response) {
        ProfileScores profileScore = null;
        if (response == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(response);
            // Unwraps the nested "profile_scores" object before mapping. A missing key throws
            // JSONException, which is caught and gives null.
            JSONObject profile_scores = obj.getJSONObject("profile_scores");

            Gson gson = new Gson();
            profileScore = gson.fromJson(profile_scores.toString(), ProfileScores.class);

            if (profileScore != null) {
                NLog.i("Profile Score not null");
            } else {
                NLog.i("Profile Score null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return profileScore;
    }

    public static ArrayList<SessionScore> parseSessionScore(String response) {
        ArrayList<SessionScore> scores = null;
        if (response == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(response);
            // Reads the same "scores" key as parseSessionScoreDate but maps elements to
            // SessionScore instead of Score.
            JSONArray array = obj.getJSONArray("scores");

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<SessionScore>>() {
            }.getType();
            scores = gson.fromJson(array.toString(), listType);

            if (scores != null) {
                NLog.i("PB User achievements " + scores.size());
            } else {
                NLog.i("PB User achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return scores;
    }

    public static ArrayList<AllChallenge> parseAllChallenges(String response) {
        ArrayList<AllChallenge> challenges = null;
        if (response == null) {
            return null;
        }
        try {

            // The body must be a top-level JSON array, not an object; an object makes Gson throw,
            // which is caught and returns null.
            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<AllChallenge>>() {
            }.getType();
            challenges = gson.fromJson(response, listType);

            if (challenges != null) {
                NLog.i("PB User achievements " + challenges.size());
            } else {
                NLog.i("PB User achievements null");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return challenges;
    }

    public static SessionAction paresSessionAction(String response) {
        SessionAction sessionAction = null;

        // There is no null check or catch: a null response yields null and malformed JSON throws
        // to the caller.
        Gson gson = new Gson();
        sessionAction = gson.fromJson(response, SessionAction.class);

        return sessionAction;
    }

    // ------------------- Ad Points ----------------------------

    public static String getRewardPoints(String rewardResponse) {
        // Returns the "points" value of the first element of "data" that has that key, as a
        // string. For example, {"data":[{"id":1},{"points":50}]} gives "50". A null or empty
        // input, a missing array, or no such element gives null.
        String reward = null;
        try {
            if (!TextUtils.isEmpty(rewardResponse)) {
                JSONObject dataObj = new JSONObject(rewardResponse);
                JSONArray data = dataObj.optJSONArray("data");
                if (data != null && data.length() >= 1) {
                    for (int i = 0; i < data.length(); i++) {
                        // A non-object element throws here. Because reward is only set just before
                        // the break, the catch then returns null.
                        JSONObject points = data.getJSONObject(i);
                        if (points.has("points")) {
                            reward = points.optString("points");
                            break;
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return reward;
    }

    /*
     * Friend Challenge Parser
     */

    public static Challenge parseCreateChallengeResponse(String response) throws Exception {
        // Maps the whole response to Challenge; parse errors go straight to the caller.
        Gson gson = new Gson();
        Challenge challenge = gson.fromJson(response, Challenge.class);

        return challenge;
    }

    /**
     * Maps the whole response to ChallengeReply, with no catch around Gson.
     */
    public static ChallengeReply parseReplyChallengeResponse(String response) throws Exception {
        Gson gson = new Gson();
        ChallengeReply challenge = gson.fromJson(response, ChallengeReply.class);

        return challenge;
    }

    /*
     * Token Validator Parser
     */

    public static boolean isGoogleTokenDetailsValid(String response) {
        // A response counts as valid only when it parses as a JSON object with no "error" key. So
        // {"error":"x"} gives false, {"aud":"y"} gives true, and unparseable text gives false.
        boolean isValid = false;
        try {
            JSONObject obj = new JSONObject(response);
            if (!obj.has("error")) {
                isValid = true;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /*
     * Turn Based Match parsers starts
     */
    public static GetTurnBasedMatch parseGetTurnBasedMatchResponse(String response) {
        // The turn-based parsers map the whole body with no catch: Gson errors propagate, and a
        // null response returns null.
        Gson gson = new Gson();
        GetTurnBasedMatch getTurnBasedMatch = gson.fromJson(response, GetTurnBasedMatch.class);

        return getTurnBasedMatch;
    }

    /**
     * Maps the whole body to CreateTurnBasedMatch, with the same uncaught behavior.
     */
    public static CreateTurnBasedMatch parseCreateTurnBasedMatchResponse(String response) {
        Gson gson = new Gson();
        CreateTurnBasedMatch createTurnBasedMatch = gson.fromJson(response, CreateTurnBasedMatch.class);

        return createTurnBasedMatch;
    }

    /**
     * Maps the whole body to TurnBasedMatchResponse, with the same uncaught behavior.
     */
    public static TurnBasedMatchResponse parseTurnBasedMatchResponse(String response) {
        Gson gson = new Gson();
        TurnBasedMatchResponse turnBasedMatchResponse = gson.fromJson(response, TurnBasedMatchResponse.class);

        return turnBasedMatchResponse;
    }

    /**
     * Maps the whole body to RematchTurnBasedMatch, with the same uncaught behavior.
     */
    public static RematchTurnBasedMatch parseRematchTurnBasedMatchResponse(String response) {
        Gson gson = new Gson();
        RematchTurnBasedMatch rematchTurnBasedMatchResponse = gson.fromJson(response, RematchTurnBasedMatch.class);

        return rematchTurnBasedMatchResponse;
    }

}

/*
 * Coordinates Facebook and Google sign-in for the SDK and keeps the resulting social credentials.
 * A caller first enables a provider with its client settings and then calls facebookLogin or
 * googleLogin, which stores the listener and starts a helper activity for result. The host
 * activity must forward its onActivityResult here, so the returned token or code can go to
 * ApiManager together with that listener. Both providers share one social id (Facebook, Google or
 * Twitter) and one access/refresh token pair, held in fields and mirrored to PreferenceUtils. The
 * logout methods clear cookies and drop the stored social id when it belongs to that provider.
 */
package in.co.cc.nsdk.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.network.observers.FacebookLoginObserver;
import in.co.cc.nsdk.network.observers.GoogleLoginListener;
import in.co.cc.nsdk.social.FBActivity;
import in.co.cc.nsdk.social.GoogleLoginActivity;
import in.co.cc.nsdk.utils.NLog;
import in.co.cc.nsdk.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialManager {

    /**
     * Created on the first getInstance call and reused after that; later calls ignore the context
     * they pass.
     */
    private static SocialManager sInstance;

    private String mFacebookClientId = null;
    private String mFacebookScope = null;
    private String mGoogleClientId = null;
    private String mGoogleScope = null;
    private String mGoogleClientSecret = null;

    private String mRedirectUri = null;
    /**
     * Holds the JSON saved by the last updateFBId, updateGoogleId or updateTwitterId, which always
     * has exactly one key; null means the id getters read it back lazily from preferences.
     */
    private JSONObject mSocialId;
    /**
     * In-memory copy of the token shared by both providers; when null, the getter falls back to
     * the value saved in preferences.
     */
    private String mSocialAccessToken = null;
    private String mSocialRefreshToken = null;
    private Context mContext;
    /**
     * Google token lifetime as passed to setGoogleExpiry; it stays 0 until then and nothing here
     * saves it to preferences.
     */
    public int mExpiry;

    /**
     * Set by facebookLogin and kept after the result is handled, so each later result with code
     * 2015 reports to this same listener.
     */
    private FacebookLoginObserver mFacebookObserver = null;
    private GoogleLoginListener mGoogleObserver = null;

    public SocialManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static SocialManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SocialManager(context);
        }
        return sInstance;
    }

    public String getFbClientId() {
        return mFacebookClientId;
    }

    public String getGoogleClientId() {
        return mGoogleClientId;
    }

    public String getGoogleClientSecret() {
        return mGoogleClientSecret;
    }

    public String getRedirectUri() {
        return mRedirectUri;
    }

    /**
     * Either precondition failure throws in debug builds and only logs otherwise; in both cases no
     * activity is started and the observer is not called.
     */
    public void facebookLogin(Activity activity, FacebookLoginObserver externalObserver) {

        if (mFacebookClientId == null) {
            if (NordedexConstants.DEBUG) {
                throw new NullPointerException("fb login not configured");
            } else {
                NLog.e("fb login not configured");
            }
        } else if (activity == null || externalObserver == null) {
            if (NordedexConstants.DEBUG) {
                throw new NullPointerException("fb login params null");
            } else {
                NLog.e("fb login params null");
            }
        } else {
            // Stored before launching so onActivityResult can route the outcome to this caller.
            mFacebookObserver = externalObserver;
            //  initialise fb activity to get the fb token
            Intent intent = new Intent(activity, FBActivity.class);
            intent.putExtra(FBActivity.KEY_CLIENT_ID, mFacebookClientId);
            intent.putExtra(FBActivity.KEY_SCOPE, mFacebookScope);
            // Request code 2015 has to match the Facebook branch in onActivityResult.
            activity.startActivityForResult(intent, 2015);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult; codes other than 2015 and 2016 are
     * ignored. Example: code 2015 with RESULT_OK and a non-empty fb_access_token saves the token,
     * clears the refresh token and asks ApiManager for the user details; a cancel, a null intent
     * or an empty token calls onUserFetched(null) instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2015) {
            // If OK then make network call to fetch registered user data
            if (resultCode == Activity.RESULT_OK) {
                // On internal processing failure
                if (data == null) {
                    sendFbLoginErrorMessage();
                } else {
                    String accessToken = data.getStringExtra("fb_access_token");
                    // The token is saved before the empty check, so an empty result still
                    // overwrites the stored token and clears the refresh token.
                    setFacebookAccessToken(accessToken);
                    if (TextUtils.isEmpty(accessToken)) {
                        sendFbLoginErrorMessage();
                    } else {
                        // make api call and forwards the success/failure to mFacebookObserver
                        if (mFacebookObserver != null) {
                            // With no stored observer the token is kept but no request is made.
                            ApiManager.getsInstance(mContext).getFBDetails(accessToken, mFacebookObserver,
                                    false,
                                    NordedexConstants.Priority.NORMAL);
                        }
                    }

                }
            } else {
                sendFbLoginErrorMessage();
            }
        } else if (requestCode == 2016) {
            if (resultCode == Activity.RESULT_OK) {
                // On internal processing failure
                if (data == null) {
                    sendGoogleLoginErrorMessage();
                } else {
                    // The Google code is read from the same extra key as in the Facebook branch;
                    // unlike that branch, it is not saved as a token here.
                    String accessCode = data.getStringExtra("fb_access_token");
                    if (TextUtils.isEmpty(accessCode)) {
                        sendGoogleLoginErrorMessage();
                    } else {
                        // make api call and forwards the success/failure to mGoogleObserver
                        if (mGoogleObserver != null) {
                            // Exchanges the code using the configured client id, secret and
                            // redirect URI, which googleLogin already checked were non-null.
                            ApiManager.getsInstance(mContext).getGogoleDetails(accessCode,
                                    getGoogleClientId(),
                                    getGoogleClientSecret(),
                                    getRedirectUri(),
                                    mGoogleObserver,
                                    false,
                                    NordedexConstants.Priority.NORMAL);
                        }
                    }

                }
            } else {
                sendGoogleLoginErrorMessage();
            }
        }
    }

    /**
     * A null user is the failure signal for the Facebook observer.
     */
    private void sendFbLoginErrorMessage() {
        if (mFacebookObserver != null) {
            mFacebookObserver.onUserFetched(null);
        }
    }

    /**
     * Failure is reported as (false, null, null).
     */
    private void sendGoogleLoginErrorMessage() {
        if (mGoogleObserver != null) {
            mGoogleObserver.onTokenFetched(
                    false,
                    null,
                    null
            );
        }
    }

    /**
     * mSocialId is nulled first so getFbId reloads from preferences. The saved id is cleared only
     * if it holds a non-empty fbId; for example, a stored googleId gives an empty fbId and is
     * kept. The shared tokens are not touched here.
     */
    public void facebookLogout() {
        UserManager.getsInstance(mContext).logoutFromFB();
        mSocialId = null;
        if (!TextUtils.isEmpty(getFbId())) {
            PreferenceUtils.clearSocialUserID(mContext);
        }
    }

    /**
     * Removes every WebView cookie, using the pre-Lollipop call on older devices; the social id
     * handling is the same as in facebookLogout but keys on googleId.
     */
    public void googleLogout() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookie();
        } else {
            CookieManager.getInstance().removeAllCookies(null);
        }
        mSocialId = null;
        if (!TextUtils.isEmpty(getGoogleId())) {
            PreferenceUtils.clearSocialUserID(mContext);
        }

    }

    /**
     * Both values must be non-null for isFacebookLoginEnabled to be true, while facebookLogin
     * itself checks only the client id.
     */
    public void enableFacebookLogin(String cid, String scope) {
        mFacebookClientId = cid;
        mFacebookScope = scope;
    }

    public void disableFacebookLogin() {
        mFacebookClientId = null;
        mFacebookScope = null;
    }

    public boolean isFacebookLoginEnabled() {
        return (mFacebookClientId != null) && (mFacebookScope != null);
    }

    /**
     * Checks the scope but not the redirect URI, whereas googleLogin checks the redirect URI but
     * not the scope.
     */
    public boolean isGoogleLoginEnabled() {
        return (mGoogleClientId != null) && (mGoogleClientSecret != null) && (mGoogleScope != null);
    }

    public void enableGoogleLogin(String gid,
                                  String gSecret,
                                  String scope,
                                  String redirectUri) {

        mGoogleClientId = gid;
        mGoogleClientSecret = gSecret;
        mGoogleScope = scope;
        mRedirectUri = redirectUri;
    }

    /**
     * mRedirectUri keeps its last value.
     */
    public void disableGoogleLogin() {
        mGoogleClientId = null;
        mGoogleClientSecret = null;
        mGoogleScope = null;
    }

    /**
     * Changes only the Google scope, which the next googleLogin call passes on.
     */
    public void updateScope(String scope) {
        mGoogleScope = scope;
    }


    public void googleLogin(Activity activity, GoogleLoginListener externalObserver) {

        if ((mGoogleClientId == null) || (mGoogleClientSecret == null) || (mRedirectUri == null)) {
            if (NordedexConstants.DEBUG) {
                throw new NullPointerException("google login not configured");
            } else {
                NLog.e("google login not configured");
            }
        } else if (activity == null || externalObserver == null) {
            if (NordedexConstants.DEBUG) {
                throw new NullPointerException("google login params null");
            } else {
                NLog.e("google login params null");
            }
        } else {
            mGoogleObserver = externalObserver;

            //  initialise google login activity to get the access code
            Intent intent = new Intent(activity, GoogleLoginActivity.class);
            intent.putExtra(GoogleLoginActivity.KEY_CLIENT_ID, mGoogleClientId);
            intent.putExtra(GoogleLoginActivity.KEY_SCOPE, mGoogleScope);
            intent.putExtra(GoogleLoginActivity.KEY_REDIRECT_URI, mRedirectUri);
            // Request code 2016 has to match the Google branch in onActivityResult.
            activity.startActivityForResult(intent, 2016);
        }
    }

    /**
     * Google and Facebook share one token slot, so the Google and Facebook accessors read and
     * write the same value.
     */
    public String getGoogleAccessToken() {
        return getmSocialAccessToken();
    }

    public void setGoogleAccessToken(String accessToken) {
        setmSocialAccessToken(accessToken);
    }

    public String getGooglerefreshToken() {
        return getmSocialRefreshToken();
    }

    public void setGooglerefreshToken(String refreshToken) {
        setmSocialRefreshToken(refreshToken);
    }

    public String getFacebookAccessToken() {
        return getmSocialAccessToken();
    }

    /**
     * Also clears the refresh token, both in memory and in preferences.
     */
    public void setFacebookAccessToken(String accessToken) {
        setmSocialAccessToken(accessToken);
        setmSocialRefreshToken(null);
    }

    /**
     * Replaces mSocialId with a JSON holding only fbId, which drops any earlier Google or Twitter
     * id; updateGoogleId and updateTwitterId follow the same pattern. The UserManager model is
     * updated first, whether or not the JSON save succeeds.
     */
    public void updateFBId(String fbid) {
        UserManager.getsInstance(mContext).updateFBId(fbid);

        try {
            mSocialId = new JSONObject();
            mSocialId.put("fbId", fbid);
            PreferenceUtils.saveSocialUserID(mContext, mSocialId.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NLog.i("SocialManager1 FBID : " + fbid);
    }

    public void updateGoogleId(String gId) {
        UserManager.getsInstance(mContext).updateGoogleId(gId);

        try {
            mSocialId = new JSONObject();
            mSocialId.put("googleId", gId);
            PreferenceUtils.saveSocialUserID(mContext, mSocialId.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NLog.i("SocialManager1 Google : " + gId);
    }

    public void updateTwitterId(String tId) {
        UserManager.getsInstance(mContext).updateTwitterId(tId);

        try {
            mSocialId = new JSONObject();
            mSocialId.put("twitterId", tId);
            PreferenceUtils.saveSocialUserID(mContext, mSocialId.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NLog.i("SocialManager1 Twitter Id : " + tId);
    }


    /**
     * Returns null when nothing is stored or the saved JSON cannot be parsed. It returns an empty
     * string when the stored id belongs to another provider, since optString gives "" for a
     * missing key.
     */
    public String getFbId() {
        String fbId = null;
        try {
            if (mSocialId == null && !TextUtils.isEmpty(PreferenceUtils.getSocialUserID(mContext))) {
                mSocialId = new JSONObject(PreferenceUtils.getSocialUserID(mContext));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mSocialId != null) {
            fbId = mSocialId.optString("fbId");
        }
        return fbId;
    }

    /**
     * Same lazy load as getFbId, reading the googleId key.
     */
    public String getGoogleId() {
        String googleId = null;
        try {
            if (mSocialId == null && !TextUtils.isEmpty(PreferenceUtils.getSocialUserID(mContext))) {
                mSocialId = new JSONObject(PreferenceUtils.getSocialUserID(mContext));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mSocialId != null) {
            googleId = mSocialId.optString("googleId");
        }
        return googleId;
    }

    /**
     * Same lazy load as getFbId, reading the twitterId key.
     */
    public String getTwitterId() {
        String twitterId = null;
        try {
            if (mSocialId == null && !TextUtils.isEmpty(PreferenceUtils.getSocialUserID(mContext))) {
                mSocialId = new JSONObject(PreferenceUtils.getSocialUserID(mContext));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mSocialId != null) {
            twitterId = mSocialId.optString("twitterId");
        }
        return twitterId;
    }

    /**
     * Only null falls back to preferences; an empty string in the field is returned as it is.
     */
    public String getmSocialAccessToken() {
        if (mSocialAccessToken != null) {
            return mSocialAccessToken;
        }
        return PreferenceUtils.getSocialAccessToken(mContext);
    }

    /**
     * Writes through to preferences on every call.
     */
    public void setmSocialAccessToken(String mSocialAccessToken) {
        this.mSocialAccessToken = mSocialAccessToken;
        PreferenceUtils.saveSocialAccessToken(mContext, mSocialAccessToken);
    }

    public String getmSocialRefreshToken() {
        if (mSocialRefreshToken != null) {
            return mSocialRefreshToken;
        }
        return PreferenceUtils.getSocialRefreshToken(mContext);
    }

    public void setmSocialRefreshToken(String mSocialRefreshToken) {
        this.mSocialRefreshToken = mSocialRefreshToken;
        PreferenceUtils.saveSocialRefreshToken(mContext, mSocialRefreshToken);
    }

    /**
     * When the Facebook app invite dialog cannot be shown, the call only logs and the caller gets
     * no signal.
     */
    public void sendInvitation(Activity activity,
                               String appLinkUrl,
                               String previewImageUrl) {
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(appLinkUrl)
                    .setPreviewImageUrl(previewImageUrl)
                    .build();
            AppInviteDialog.show(activity, content);
        } else {
            NLog.e("unable to app invite, AppInviteDialog.canShow() false");
        }
    }

    public void setGoogleExpiry(int expiry) {
        mExpiry = expiry;
    }

    public int getGoogleExpiry() {
        return mExpiry;
    }
}

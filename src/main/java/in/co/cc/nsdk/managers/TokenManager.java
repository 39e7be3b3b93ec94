/*
 * Holds the app's access and refresh tokens in one shared instance, mirrored to PreferenceUtils.
 * getsInstance reloads both fields from preferences on every call, and updateTokens and
 * clearTokens change the fields and preferences together.
 */
package in.co.cc.nsdk.managers;

import android.content.Context;

import in.co.cc.nsdk.utils.PreferenceUtils;

import java.util.HashMap;

public class TokenManager {

    private static TokenManager mInstance;

    private String accessToken = null;
    private String refreshToken = null;

    private Context context;

    public TokenManager(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * The first call's context is kept; later contexts are used only for the preference reads.
     */
    public static synchronized TokenManager getsInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TokenManager(context);
        }

        mInstance.accessToken = PreferenceUtils.getAccessToken(context);
        mInstance.refreshToken = PreferenceUtils.getRefreshToken(context);
        return mInstance;
    }

    public void clearTokens() {
        refreshToken = null;
        accessToken = null;
        PreferenceUtils.clearTokens(context);
    }

    /**
     * Only access_token and refresh_token are used; other keys are ignored, a missing key leaves
     * that token unchanged, and the map must not be null.
     */
    public void updateTokens(HashMap<String, String> tokens) {
        for (String key : tokens.keySet()) {
            if (key.equals("access_token")) {
                accessToken = tokens.get(key);
                PreferenceUtils.saveAccessToken(context, accessToken);
            } else if (key.equals("refresh_token")) {
                refreshToken = tokens.get(key);
                PreferenceUtils.saveRefreshToken(context, refreshToken);
            }
        }
    }

}

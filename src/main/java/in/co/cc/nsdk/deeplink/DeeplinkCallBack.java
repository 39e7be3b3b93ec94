package in.co.cc.nsdk.deeplink;

import org.json.JSONObject;

/**
 * On failure, params is always null when called from initBranch.
 */
public interface DeeplinkCallBack {

    /**
     * @param success  true if success
     * @param params   if success true, then params will be there
     * @param errorMsg if success false, then errorMsg will be there
     */
    void onInitSession(boolean success, JSONObject params, String errorMsg);

}

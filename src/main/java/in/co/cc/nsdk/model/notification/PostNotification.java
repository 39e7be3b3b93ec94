/*
 * Collects push-notification fields through chained setters and turns them into a JSONObject in
 * build. A string field is written only when TextUtils.isEmpty reports it non-empty, so null and
 * "" are both left out, while push is always written. Additional attributes become an array of
 * one-key objects rather than a single object. Each build call makes a fresh JSONObject from the
 * current field values, so the builder can be changed and built again.
 */
package in.co.cc.nsdk.model.notification;

import android.text.TextUtils;

import in.co.cc.nsdk.utils.NLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostNotification {

    private String mMode;
    private String mReceiverId;
    private String mMsg;
    private String mSound;
    private String mBadge;
    /**
     * Defaults to 1, and this value is written to the payload even if setPush is never called.
     */
    private int mPush = 1;
    private HashMap<String, String> mAdditionalAttributes;

    public static PostNotification newInstance() {
        return new PostNotification();
    }

    public PostNotification setMode(String mode) {
        mMode = mode;
        return this;
    }

    public PostNotification setReceiverId(String receiverId) {
        mReceiverId = receiverId;
        return this;
    }

    public PostNotification setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    public PostNotification setSound(String sound) {
        mSound = sound;
        return this;
    }

    public PostNotification setBadge(String badge) {
        mBadge = badge;
        return this;
    }

    public PostNotification setPush(int push) {
        mPush = push;
        return this;
    }

    public PostNotification setAdditionalAttributes(HashMap<String, String> additionalAttributes) {
        mAdditionalAttributes = additionalAttributes;
        return this;
    }

    public JSONObject build() {
        JSONObject j = new JSONObject();
        try {
            // Null or empty strings are skipped, so setMode("") makes the mode key vanish from the
            // payload instead of sending an empty value.
            if (!TextUtils.isEmpty(mMode)) {
                j.put("mode", mMode);
            }
            if (!TextUtils.isEmpty(mReceiverId)) {
                j.put("receiverId", mReceiverId);
            }
            if (!TextUtils.isEmpty(mMsg)) {
                j.put("msg", mMsg);
            }
            if (!TextUtils.isEmpty(mSound)) {
                j.put("sound", mSound);
            }
            if (!TextUtils.isEmpty(mBadge)) {
                j.put("badge", mBadge);
            }
            j.put("push", mPush);

            // each attribute becomes its own single-entry object in the array
            if (mAdditionalAttributes != null && mAdditionalAttributes.size() > 0) {
                // For example {a=1, b=2} becomes [{"a":"1"},{"b":"2"}]; entry order follows
                // HashMap iteration, which need not match insertion order.
                JSONArray jArray = new JSONArray();
                for (Map.Entry<String, String> m : mAdditionalAttributes.entrySet()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(m.getKey(), m.getValue());
                    jArray.put(jsonObject);
                }
                j.put("additionalAttributes", jArray);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            NLog.e("Unable to build Post Notification");
        }
        return j;
    }
}

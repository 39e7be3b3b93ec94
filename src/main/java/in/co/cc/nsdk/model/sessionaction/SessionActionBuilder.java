/*
 * Builds the JSON body sent for a session action from an action name, an optional result and
 * score, an optional nested data object and two flags. Callers chain setters after getNewInstance
 * and then call build. build writes all six keys and logs the finished object at info level.
 */
package in.co.cc.nsdk.model.sessionaction;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

/**
 * <p>
 * This class used for making session action json model as per API requirement.
 * </p>
 */
public class SessionActionBuilder {

    private String action;
    /**
     * Optional caller-built object that is placed under the data key.
     */
    private JSONObject data;
    private String result;
    private Long score;
    private boolean switchTurn = false;
    private boolean sendNotification = false;

    public static SessionActionBuilder getNewInstance() {
        return new SessionActionBuilder();
    }

    public JSONObject build() {
        JSONObject json = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so an unset action, result,
            // score or data is left out of the body rather than sent as null.
            json.put("action", action);
            // The Long score is sent as a decimal string, so 1500L becomes "1500".
            json.put("score", score == null ? null : String.valueOf(score));
            json.put("result", result);
            // switch_turn is sent as the integer 1 or 0, while the notification flag is sent as
            // the string "1" or "0" under the key send_notifcation. Both keys and value types have
            // to stay as written for the receiving side.
            json.put("switch_turn", switchTurn ? 1 : 0);
            json.put("send_notifcation", sendNotification ? "1" : "0");
            json.put("data", data);
            NLog.i("SessionActionBuilder Build JSONObject : " + json.toString());
        } catch (Throwable ex) {
            ex.printStackTrace();
            NLog.e("Unable to build create session");
        }
        return json;
    }

    public boolean isSwitchTurn() {
        return switchTurn;
    }

    public SessionActionBuilder setIsSwitchTurn(boolean switchTurn) {
        this.switchTurn = switchTurn;
        return this;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public SessionActionBuilder setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
        return this;
    }

    public String getAction() {
        return action;
    }

    public SessionActionBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public String getResult() {
        return result;
    }

    public SessionActionBuilder setResult(String result) {
        this.result = result;
        return this;
    }

    public Long getScore() {
        return score;
    }

    public SessionActionBuilder setScore(Long score) {
        this.score = score;
        return this;
    }

    public JSONObject getData() {
        return data;
    }

    public SessionActionBuilder setData(JSONObject data) {
        this.data = data;
        return this;
    }
}

/*
 * Builds the JSON request body for creating a challenge. A caller gets an instance from
 * getNewInstance, chains setters, then calls build, which writes only the values that were set.
 * For example setScore(120L).setOpponentId("u7").setNotify(true) builds
 * {"score":120,"opponentId":"u7","notify":1}, with opponentMode left out.
 */
package in.co.cc.nsdk.model.challenge.create;

import android.text.TextUtils;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

//build json payload for create challenge api request payload

public class CreateChallengeBuilder {

    private Long score = null;
    private String opponentId;
    private String opponentMode;

    private Boolean notify;     // sent as 1 or 0; left out while unset

    /**
     * Same as calling the constructor; it exists so a setter chain can start from a static call.
     */
    public static CreateChallengeBuilder getNewInstance() {
        return new CreateChallengeBuilder();
    }

    /**
     * Each call makes a fresh JSONObject from the current fields, so calling build again after
     * more setters gives an updated body. TextUtils.isEmpty drops both null and empty strings, so
     * an opponentId of "" is left out entirely.
     */
    public JSONObject build() {
        final JSONObject jsonObject = new JSONObject();

        try {
            if (score != null)
                jsonObject.put("score", score);

            if (!TextUtils.isEmpty(opponentId))
                jsonObject.put("opponentId", opponentId);

            if (!TextUtils.isEmpty(opponentMode))
                jsonObject.put("opponentMode", opponentMode);

            if (notify != null)
                jsonObject.put("notify", notify ? 1 : 0);
        } catch (Throwable throwable) {
            // Any failure is logged, and the object filled up to that point is still returned
            // rather than null.
            throwable.printStackTrace();
            NLog.e("Unable to build create challenge");
        }

        return jsonObject;
    }

    public Long getScore() {
        return score;
    }

    /**
     * Every setter returns this so calls can be chained; passing null to setScore removes the
     * score from the next build.
     */
    public CreateChallengeBuilder setScore(final Long score) {
        this.score = score;
        return this;
    }

    public String getOpponentId() {
        return opponentId;
    }

    public CreateChallengeBuilder setOpponentId(final String opponentId) {
        this.opponentId = opponentId;
        return this;
    }

    public String getOpponentMode() {
        return opponentMode;
    }

    public CreateChallengeBuilder setOpponentMode(final String opponentMode) {
        this.opponentMode = opponentMode;
        return this;
    }

    public boolean isNotify() {
        return notify;
    }

    public CreateChallengeBuilder setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }
}

/*
 * Builds the JSON request body for replying to a challenge. A caller starts from getNewInstance,
 * chains setters, and calls build. String and score fields are written only when set; the four
 * flags start as false and their setters take a primitive boolean, so build always writes all four
 * as 1 or 0.
 */
package in.co.cc.nsdk.model.challenge.create;

import android.text.TextUtils;

import in.co.cc.nsdk.utils.NLog;

import org.json.JSONObject;

// json payload builder for reply challenge request api

public class ReplyToChallengeBuilder {

    private Long score = null;
    private String opponentId;
    private String sessionId;
    private String winner;

    /**
     * Defaulting to false rather than null means each flag is sent as 0 unless set to true.
     */
    private Boolean notify = false;
    private Boolean rollover = false;
    private Boolean openStates = false;
    private Boolean finished = false;

    public static ReplyToChallengeBuilder getNewInstance() {
        return new ReplyToChallengeBuilder();
    }

    /**
     * Builds a fresh JSONObject on each call from the current fields. For example
     * setSessionId("s1").setFinished(true) gives
     * {"sessionId":"s1","notify":0,"rollover":0,"openStates":0,"finished":1}, with score,
     * opponentId and winner left out.
     */
    public JSONObject build() {
        final JSONObject jsonObject = new JSONObject();

        try {
            if (score != null)
                jsonObject.put("score", score);

            if (!TextUtils.isEmpty(opponentId))
                jsonObject.put("opponentId", opponentId);

            if (!TextUtils.isEmpty(sessionId))
                jsonObject.put("sessionId", sessionId);

            // A winner of null or "" is not sent at all, because TextUtils.isEmpty is true for
            // both.
            if (!TextUtils.isEmpty(winner))
                jsonObject.put("winner", winner);

            // Each flag is written as the number 1 or 0, not as a JSON boolean.
            if (notify != null)
                jsonObject.put("notify", notify ? 1 : 0);

            if (rollover != null)
                jsonObject.put("rollover", rollover ? 1 : 0);

            if (openStates != null)
                jsonObject.put("openStates", openStates ? 1 : 0);

            if (finished != null)
                jsonObject.put("finished", finished ? 1 : 0);

        } catch (Throwable throwable) {
            // A failure is logged, and the partly filled object is returned rather than null.
            throwable.printStackTrace();
            NLog.e("Unable to build Reply to challenge request");
        }

        return jsonObject;
    }

    public Long getScore() {
        return score;
    }

    public ReplyToChallengeBuilder setScore(final Long score) {
        this.score = score;
        return this;
    }

    public String getOpponentId() {
        return opponentId;
    }

    public ReplyToChallengeBuilder setOpponentId(final String opponentId) {
        this.opponentId = opponentId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ReplyToChallengeBuilder setSessionId(final String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * Every setter returns this for chaining; the boolean argument is boxed, so a flag can never
     * go back to null.
     */
    public ReplyToChallengeBuilder setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public boolean isRollover() {
        return rollover;
    }

    public ReplyToChallengeBuilder setRollover(boolean rollover) {
        this.rollover = rollover;
        return this;
    }

    public boolean isOpenStates() {
        return openStates;
    }

    public ReplyToChallengeBuilder setOpenStates(boolean openStates) {
        this.openStates = openStates;
        return this;
    }

    public boolean isFinished() {
        return finished;
    }

    public ReplyToChallengeBuilder setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    public String getWinner() {
        return winner;
    }

    public ReplyToChallengeBuilder setWinner(final String winner) {
        this.winner = winner;
        return this;
    }
}

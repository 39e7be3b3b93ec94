/*
 * Gson data model for the reply to a challenge: it holds the opponent in To, the round and session
 * scores, each side's state string and the caller's own profile scores. It also holds a free-form
 * custom payload that getCustomString turns back into text.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeReply {

    /**
     * Declared as Object, so Gson fills it with generic maps, lists, strings, booleans or Double
     * numbers, whatever shape the server sends.
     */
    @SerializedName("custom")
    @Expose
    public Object custom;
    @SerializedName("to")
    @Expose
    public To to;
    @SerializedName("score")
    @Expose
    public Score score;
    @SerializedName("states")
    @Expose
    public States states;
    @SerializedName("sess_id")
    @Expose
    public String sessId;
    @SerializedName("sess_scores")
    @Expose
    public SessScores sessScores;
    @SerializedName("result")
    @Expose
    public String result;
    @SerializedName("your_profile_scores")
    @Expose
    public YourProfileScores yourProfileScores;

    /**
     * Returns null when custom is absent. Otherwise a fresh Gson re-serializes the parsed value to
     * JSON. If that throws anything, it falls back to custom.toString().
     */
    public String getCustomString() {
        if (custom == null) return null;
        try {
            Gson gson = new Gson();
            return gson.toJson(custom);
        } catch (Throwable t) {
            return custom.toString();
        }
    }
}

/*
 * Holds one round's result in a session, as listed by AllChallenge.getRoundScores, with the
 * round's player in RoundScoreUser.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundScore {

    @SerializedName("extra")
    @Expose
    private Object extra;
    @SerializedName("hp")
    @Expose
    private int hp;
    @SerializedName("start_time_timestamp")
    @Expose
    private int startTimeTimestamp;
    @SerializedName("creator_id")
    @Expose
    private int creatorId;
    /**
     * The score is kept as a String here, whereas SessionScore holds its score as an int.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("user")
    @Expose
    private RoundScoreUser user;
    @SerializedName("xp")
    @Expose
    private int xp;
    @SerializedName("start_time")
    @Expose
    private String startTime;

    /**
     * Returns toString of extra, or null when extra is null. Gson stores a JSON object here as a
     * map and a number as a Double, so the text is not JSON: a map prints like {key=value}, and 5
     * prints as 5.0.
     */
    public String getExtra() {
        String string = null;

        if (extra != null) {

            string = extra.toString();
        }
        return string;
    }

    public int getHp() {
        return hp;
    }

    public int getStartTimeTimestamp() {
        return startTimeTimestamp;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getScore() {
        return score;
    }

    public RoundScoreUser getUser() {
        return user;
    }


    public int getXp() {
        return xp;
    }

    public String getStartTime() {
        return startTime;
    }
}

/*
 * Holds one challenge session from a challenge listing: start and end times, the turn and round
 * flags, the users taking part, and the session and round scores. The fields are private and have
 * getters but no setters, so their values come only from Gson parsing the response.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllChallenge {

    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("sess_id")
    @Expose
    private String sessId;
    /**
     * The three lists start as empty ArrayLists, so a response without users, session_scores or
     * round_scores yields an empty list rather than null.
     */
    @SerializedName("users")
    @Expose
    private List<User> users = new ArrayList<User>();
    @SerializedName("has_rounds")
    @Expose
    private boolean hasRounds;
    @SerializedName("end_time_timestamp")
    @Expose
    private String endTimeTimestamp;
    @SerializedName("session_scores")
    @Expose
    private List<SessionScore> sessionScores = new ArrayList<SessionScore>();
    @SerializedName("attribs")
    @Expose
    private Attribs attribs;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("round_scores")
    @Expose
    private List<RoundScore> roundScores = new ArrayList<RoundScore>();
    @SerializedName("is_turn_based")
    @Expose
    private boolean isTurnBased;
    /**
     * start_time_timestamp is read as an int, while end_time_timestamp is a String, so the two
     * timestamps come back in different types.
     */
    @SerializedName("start_time_timestamp")
    @Expose
    private int startTimeTimestamp;

    /**
     *
     * @return
     * The attribs
     */
    public Attribs getAttribs() {
        // Attribs declares no fields, so the object returned never carries any attribs content. It
        // is null when the key is absent.
        return attribs;
    }

    public boolean isHasRounds(){
        return this.hasRounds;
    }

    /**
     *
     * @return
     * The users
     */
    public List<User> getUsers() {
        return users;
    }

    /**
     *
     * @return
     * session id
     */
    public String getSessId(){
        return this.sessId;
    }


    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @return
     * session scores
     */

    public List<SessionScore> getSessionScores(){
        return this.sessionScores;

    }

    public List<RoundScore> getRoundScores(){
        return this.roundScores;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeTimestamp() {
        return endTimeTimestamp;
    }

    public boolean isIsTurnBased() {
        return isTurnBased;
    }

    public int getStartTimeTimestamp() {
        return startTimeTimestamp;
    }
}

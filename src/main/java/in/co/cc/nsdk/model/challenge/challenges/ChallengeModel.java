/*
 * Gson model for one challenge session as a list response returns it: session id, timing, round
 * flags, and three lists of users, session scores and round scores. The list element types are the
 * sibling models in this package, so the whole nested JSON maps into one object graph.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChallengeModel {

    @SerializedName("attribs")
    @Expose
    public AttribsModel attribsModel;
    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a string stays a String, a number
     * becomes a Double, and null stays null.
     */
    @SerializedName("end_time")
    @Expose
    public Object endTime;
    @SerializedName("end_time_timestamp")
    @Expose
    public Object endTimeTimestamp;
    @SerializedName("has_rounds")
    @Expose
    public Boolean hasRounds;
    @SerializedName("is_turn_based")
    @Expose
    public Boolean isTurnBased;
    @SerializedName("sess_id")
    @Expose
    public String sessId;
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("start_time_timestamp")
    @Expose
    public Integer startTimeTimestamp;
    /**
     * Each list starts empty, so when its key is missing callers get an empty list rather than
     * null.
     */
    @SerializedName("users")
    @Expose
    public List<ChallengeUserModel> challengeUserModels = new ArrayList<ChallengeUserModel>();
    @SerializedName("session_scores")
    @Expose
    public List<SessionScoreModel> sessionScoreModels = new ArrayList<SessionScoreModel>();
    @SerializedName("round_scores")
    @Expose
    public List<RoundScoreModel> roundScoreModels = new ArrayList<>();

}

package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a challenge's "round_scores" list.
 */
public class RoundScoreModel {
    @SerializedName("user")
    @Expose
    private RoundScoreUserModel user;
    /**
     * Object-typed: Gson keeps JSON objects as maps, arrays as lists and numbers as Double.
     */
    @SerializedName("extra")
    @Expose
    private Object extra;
    @SerializedName("hp")
    @Expose
    private Integer hp;
    @SerializedName("xp")
    @Expose
    private Integer xp;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * A value outside int range fails the parse.
     */
    @SerializedName("start_time_timestamp")
    @Expose
    private Integer startTimeTimestamp;
    @SerializedName("creator_id")
    @Expose
    private Integer creatorId;
    /**
     * Unlike SessionScoreModel.score this is Object, so a JSON 120 comes back as Double 120.0;
     * convert before any integer use.
     */
    @SerializedName("score")
    @Expose
    private Object score;


    /**
     * @return The extra
     */
    public Object getExtra() {
        return extra;
    }

    /**
     * @param extra The extra
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * @return The hp
     */
    public Integer getHp() {
        return hp;
    }

    /**
     * @param hp The hp
     */
    public void setHp(Integer hp) {
        this.hp = hp;
    }

    /**
     * @return The startTimeTimestamp
     */
    public Integer getStartTimeTimestamp() {
        return startTimeTimestamp;
    }

    /**
     * @param startTimeTimestamp The start_time_timestamp
     */
    public void setStartTimeTimestamp(Integer startTimeTimestamp) {
        this.startTimeTimestamp = startTimeTimestamp;
    }

    /**
     * @return The creatorId
     */
    public Integer getCreatorId() {
        return creatorId;
    }

    /**
     * @param creatorId The creator_id
     */
    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * @return The score
     */
    public Object getScore() {
        return score;
    }

    /**
     * @param score The score
     */
    public void setScore(Object score) {
        this.score = score;
    }

    /**
     * The user wrapper carries only attribs, no ids or scores.
     */
    public RoundScoreUserModel getUser() {
        return user;
    }

    public void setUser(RoundScoreUserModel user) {
        this.user = user;
    }

    /**
     * @return The xp
     */
    public Integer getXp() {
        return xp;
    }

    /**
     * @param xp The xp
     */
    public void setXp(Integer xp) {
        this.xp = xp;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


}

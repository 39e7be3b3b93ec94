/*
 * Holds the counters bound to your_profile_scores in ChallengeDetailsModel. Each is a boxed
 * Integer, so a missing key gives null rather than 0, and unboxing that null into an int throws
 * NullPointerException. Unlike YourProfileScores it has no miles field, so a miles key in the JSON
 * is ignored.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YourProfileScoresModel {

    @SerializedName("losses")
    @Expose
    public Integer losses;
    @SerializedName("wins")
    @Expose
    public Integer wins;
    @SerializedName("passive_wins")
    @Expose
    public Integer passiveWins;
    @SerializedName("passive_losses")
    @Expose
    public Integer passiveLosses;
    @SerializedName("active_wins")
    @Expose
    public Integer activeWins;
    @SerializedName("active_losses")
    @Expose
    public Integer activeLosses;
    @SerializedName("hp")
    @Expose
    public Integer hp;
    @SerializedName("rp")
    @Expose
    public Integer rp;
    @SerializedName("level")
    @Expose
    public Integer level;
    @SerializedName("xp")
    @Expose
    public Integer xp;
    @SerializedName("played")
    @Expose
    public Integer played;

}

/*
 * Gson model for the profile counters of the challenged user, reached through To.profileScores.
 * Each JSON key maps to a long field. A key missing from the JSON leaves its field at 0, so 0
 * cannot tell "none" from "not sent". Its keys are the same as in YourProfileScores.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileScores {

    @SerializedName("active_wins")
    @Expose
    public long activeWins;
    @SerializedName("rp")
    @Expose
    public long rp;
    @SerializedName("miles")
    @Expose
    public long miles;
    @SerializedName("xp")
    @Expose
    public long xp;
    @SerializedName("losses")
    @Expose
    public long losses;
    @SerializedName("played")
    @Expose
    public long played;
    @SerializedName("hp")
    @Expose
    public long hp;
    @SerializedName("active_losses")
    @Expose
    public long activeLosses;
    @SerializedName("level")
    @Expose
    public long level;
    @SerializedName("passive_wins")
    @Expose
    public long passiveWins;
    @SerializedName("wins")
    @Expose
    public long wins;
    @SerializedName("passive_losses")
    @Expose
    public long passiveLosses;
}

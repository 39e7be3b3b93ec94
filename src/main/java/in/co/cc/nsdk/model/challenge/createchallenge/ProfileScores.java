/*
 * Holds one player's profile counters from a created-challenge response, and To refers to it. Each
 * public long maps to the JSON key in its annotation. The fields are primitive, so a key missing
 * from the JSON leaves its field at 0. A read of 0 therefore cannot tell a missing count from a
 * real zero.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileScores {

    @SerializedName("losses")
    @Expose
    public long losses;
    @SerializedName("wins")
    @Expose
    public long wins;
    @SerializedName("passive_wins")
    @Expose
    public long passiveWins;
    @SerializedName("passive_losses")
    @Expose
    public long passiveLosses;
    @SerializedName("active_wins")
    @Expose
    public long activeWins;
    @SerializedName("active_losses")
    @Expose
    public long activeLosses;
    @SerializedName("hp")
    @Expose
    public long hp;
    @SerializedName("rp")
    @Expose
    public long rp;
    @SerializedName("level")
    @Expose
    public long level;
    @SerializedName("miles")
    @Expose
    public long miles;
    @SerializedName("xp")
    @Expose
    public long xp;
    @SerializedName("played")
    @Expose
    public long played;

}

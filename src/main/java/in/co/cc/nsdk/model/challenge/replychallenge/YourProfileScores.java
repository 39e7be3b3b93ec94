/*
 * Gson model for the caller's own profile counters in a challenge reply, keyed the same as
 * ProfileScores. Each key maps to a long. A missing key leaves 0, which looks the same as a real
 * zero.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YourProfileScores {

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

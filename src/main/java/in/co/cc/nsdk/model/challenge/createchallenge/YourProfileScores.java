/*
 * Has the same keys and long fields as ProfileScores in this package, but is bound to the
 * your_profile_scores key of Challenge. Absent keys read as 0. The two classes are separate, so a
 * field added to one does not appear in the other.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YourProfileScores {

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

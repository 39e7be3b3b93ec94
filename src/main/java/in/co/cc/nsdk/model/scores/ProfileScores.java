/*
 * Holds a profile's win, loss, play and point counters as nullable Integers that Gson fills from
 * the matching snake_case keys. A key that is missing from the JSON leaves its field null.
 */
package in.co.cc.nsdk.model.scores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileScores {

    @SerializedName("passive_losses")
    @Expose
    public Integer passiveLosses;
    @SerializedName("hp")
    @Expose
    public Integer hp;
    @SerializedName("level")
    @Expose
    public Integer level;
    @SerializedName("losses")
    @Expose
    public Integer losses;
    @SerializedName("wins")
    @Expose
    public Integer wins;
    @SerializedName("passive_wins")
    @Expose
    public Integer passiveWins;
    @SerializedName("played")
    @Expose
    public Integer played;
    @SerializedName("rp")
    @Expose
    public Integer rp;
    @SerializedName("active_wins")
    @Expose
    public Integer activeWins;
    @SerializedName("active_losses")
    @Expose
    public Integer activeLosses;
    @SerializedName("xp")
    @Expose
    public Integer xp;

}

/*
 * Gson model for a user's profile scores inside a challenge: level, xp, hp, rp, games played, and
 * win and loss counts split into active and passive.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileScoresModel {

    /**
     * Every field is a boxed Integer, so a key absent from the JSON reads as null rather than 0.
     */
    @SerializedName("level")
    @Expose
    public Integer level;
    @SerializedName("xp")
    @Expose
    public Integer xp;
    @SerializedName("hp")
    @Expose
    public Integer hp;
    @SerializedName("rp")
    @Expose
    public Integer rp;
    @SerializedName("played")
    @Expose
    public Integer played;
    @SerializedName("wins")
    @Expose
    public Integer wins;
    @SerializedName("losses")
    @Expose
    public Integer losses;
    @SerializedName("active_wins")
    @Expose
    public Integer activeWins;
    @SerializedName("active_losses")
    @Expose
    public Integer activeLosses;
    @SerializedName("passive_wins")
    @Expose
    public Integer passiveWins;
    @SerializedName("passive_losses")
    @Expose
    public Integer passiveLosses;

}

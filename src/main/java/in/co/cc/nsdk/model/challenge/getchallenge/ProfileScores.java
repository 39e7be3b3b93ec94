/*
 * Holds a user's profile counters in a challenge listing, reached through User.getProfileScores.
 * Fields are private ints with one getter each and no setters. A key absent from the JSON leaves
 * its field at 0.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileScores {

    /**
     * The counters are int here, where createchallenge ProfileScores holds them as long.
     */
    @SerializedName("active_losses")
    @Expose
    private int activeLosses;
    @SerializedName("miles")
    @Expose
    private int miles;
    @SerializedName("passive_losses")
    @Expose
    private int passiveLosses;
    /**
     * The JSON key attrib:version contains a colon, which a Java name cannot hold, so
     * SerializedName keeps the key and the field is named attribVersion.
     */
    @SerializedName("attrib:version")
    @Expose
    private int attribVersion;
    @SerializedName("wins")
    @Expose
    private int wins;
    @SerializedName("hp")
    @Expose
    private int hp;
    @SerializedName("level")
    @Expose
    private int level;

    /**
     * Each counter is read from its own key. No getter derives one value from others, so wins is
     * not computed from active_wins plus passive_wins.
     */
    @SerializedName("losses")
    @Expose
    private int losses;
    @SerializedName("rp")
    @Expose
    private int rp;
    @SerializedName("passive_wins")
    @Expose
    private int passiveWins;
    @SerializedName("xp")
    @Expose
    private int xp;
    @SerializedName("active_wins")
    @Expose
    private int activeWins;

    @SerializedName("played")
    @Expose
    private int played;


    /**
     *
     * @return
     * activeLosses
     */
    public int getActiveLosses() {
        return activeLosses;
    }

    /**
     *
     * @return
     * The rp
     */
    public int getRp() {
        return rp;
    }

    /**
     *
     * @return
     * The level
     */
    public int getLevel() {
        return level;
    }

    /**
     *
     * @return
     * The wins
     */
    public int getWins() {
        return wins;
    }

    /**
     *
     * @return
     * The hp
     */
    public int getHp() {
        return hp;
    }

    /**
     *
     * @return
     * The losses
     */
    public int getLosses() {
        return losses;
    }

    /**
     *
     * @return
     * The attrib:version
     */
    public int getAttribVersion() {
        // Returns the attrib:version number, or 0 when that key was absent.
        return attribVersion;
    }

    /**
     *
     * @return
     * The passiveLosses
     */
    public int getPassiveLosses() {
        return passiveLosses;
    }

    /**
     *
     * @return
     * The miles
     */
    public int getMiles() {
        return miles;
    }

    /**
     *
     * @return
     * The played
     */
    public int getPlayed() {
        return played;
    }

    /**
     *
     * @return
     * The passive_wins
     */
    public int getPassiveWins() {
        return passiveWins;
    }

    /**
     *
     * @return
     * The xp
     */
    public int getXp() {
        return xp;
    }


    public int getActiveWins() {
        return activeWins;
    }

}

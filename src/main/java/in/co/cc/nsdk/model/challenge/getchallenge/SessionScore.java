/*
 * Holds one player's totals for a whole session, as listed by AllChallenge.getSessionScores. hp,
 * score and xp are ints that read 0 when absent.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionScore {

    @SerializedName("hp")
    @Expose
    private int hp;
    @SerializedName("score")
    @Expose
    private int score;
    /**
     * The player is a SessionScoreUser, not the UserAttribs used by User and RoundScoreUser, so
     * the two carry different sets of identity keys.
     */
    @SerializedName("user")
    @Expose
    private SessionScoreUser user;
    @SerializedName("xp")
    @Expose
    private int xp;

    /**
     *
     * @return
     * The score
     */
    public int getScore() {
        return score;
    }

    /**
     *
     * @return
     * The xp
     */
    public int getXp() {
        return xp;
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
     * The user
     */
    public SessionScoreUser getUser() {
        return user;
    }

}

/*
 * Read-only Gson model of a profile score response. Every counter is kept as a String in a private
 * field and can be read only through a getter. Unlike the Integer-typed ProfileScores in the
 * scores package, values here are not parsed as numbers, so callers must convert them and handle
 * null when a key is absent.
 */
package in.co.cc.nsdk.model.scores.response.profilescore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class ProfileScores {

    @SerializedName("played")
    @Expose
    private String played;
    @SerializedName("level")
    @Expose
    private String level;
    @SerializedName("wins")
    @Expose
    private String wins;
    @SerializedName("hp")
    @Expose
    private String hp;
    @SerializedName("losses")
    @Expose
    private String losses;
    @SerializedName("rp")
    @Expose
    private String rp;
    @SerializedName("xp")
    @Expose
    private String xp;
    /**
     * Read from level_completion, which the other ProfileScores model does not have.
     */
    @SerializedName("level_completion")
    @Expose
    private String levelCompletion;

    public String getPlayed() {
        return played;
    }

    public String getLevel() {
        return level;
    }

    public String getWins() {
        return wins;
    }

    public String getHp() {
        return hp;
    }

    public String getLosses() {
        return losses;
    }

    public String getRp() {
        return rp;
    }

    public String getXp() {
        return xp;
    }

    public String getLevelCompletion() {
        return levelCompletion;
    }

}

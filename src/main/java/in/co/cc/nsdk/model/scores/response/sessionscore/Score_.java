/*
 * Read-only Gson model for one session score. It holds score, xp and hp as strings, the session id
 * from sessid, and the scoring player from user as this package's User. Fields are private and set
 * only through deserialization, so a getter returns null when its key is absent.
 */
package in.co.cc.nsdk.model.scores.response.sessionscore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class Score_ {

    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("xp")
    @Expose
    private String xp;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("sessid")
    @Expose
    private String sessid;
    @SerializedName("hp")
    @Expose
    private String hp;

    public String getScore() {
        return score;
    }

    public String getXp() {
        return xp;
    }

    public String getSessid() {
        return sessid;
    }

    public String getHp() {
        return hp;
    }

    public User getUser() {
        return user;
    }

}

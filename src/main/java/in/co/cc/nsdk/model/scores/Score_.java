/*
 * Public Gson model for one session score entry. It holds score, xp and hp as strings, the session
 * id from sessid, and the scoring user from the user key as a SessionScoreUser.
 */
package in.co.cc.nsdk.model.scores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.challenge.getchallenge.SessionScoreUser;

@SuppressWarnings("all")
public class Score_ {

    @SerializedName("score")
    @Expose
    public String score;
    @SerializedName("xp")
    @Expose
    public String xp;
    @SerializedName("user")
    @Expose
    public SessionScoreUser sessionScoreUser;
    @SerializedName("sessid")
    @Expose
    public String sessid;
    @SerializedName("hp")
    @Expose
    public String hp;

}

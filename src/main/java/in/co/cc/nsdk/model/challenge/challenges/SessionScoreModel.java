/*
 * Gson model for one session score entry: the scoring user and their hp, xp and score, each a
 * boxed Integer that is null when its key is absent.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionScoreModel {

    @SerializedName("user")
    @Expose
    public SessionScoreUserModel user;
    @SerializedName("hp")
    @Expose
    public Integer hp;
    @SerializedName("xp")
    @Expose
    public Integer xp;
    @SerializedName("score")
    @Expose
    public Integer score;

}

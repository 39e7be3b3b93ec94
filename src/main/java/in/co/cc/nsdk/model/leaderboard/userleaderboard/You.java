/*
 * Gson model for the caller's own leaderboard entry: rank and score value, kept as strings and
 * null if absent.
 */
package in.co.cc.nsdk.model.leaderboard.userleaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class You {
    @SerializedName("scoreRank")
    @Expose
    public String scoreRank;

    @SerializedName("scoreValue")
    @Expose
    public String scoreValue;
}

/*
 * Read-only wrapper for a response whose score key holds a single Score_ entry. getScore returns
 * that entry, or null when the key is absent.
 */
package in.co.cc.nsdk.model.scores.response.sessionscore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class SessionScore {

    @SerializedName("score")
    @Expose
    private Score_ score;

    public Score_ getScore() {
        return score;
    }

}

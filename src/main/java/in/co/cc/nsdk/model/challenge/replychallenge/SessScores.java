/*
 * Gson model for the session score pair in the reply: you for the caller, oppn for the opponent, 0
 * when not sent.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessScores {

    @SerializedName("you")
    @Expose
    public long you;
    @SerializedName("oppn")
    @Expose
    public long oppn;
}

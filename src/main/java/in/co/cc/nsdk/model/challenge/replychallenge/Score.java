/*
 * Gson model for the reply's score pair: you is the caller's value, oppn the opponent's, both 0
 * when absent.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Score {

    @SerializedName("you")
    @Expose
    public long you;
    @SerializedName("oppn")
    @Expose
    public long oppn;
}

/*
 * Holds the session score of each side under the keys oppn and you. A key missing from the JSON
 * reads as 0.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessScores {

    @SerializedName("oppn")
    @Expose
    public long oppn;
    @SerializedName("you")
    @Expose
    public long you;
}

/*
 * Holds the session score of each side for ChallengeDetailsModel. A missing key leaves null here,
 * where SessScores gives 0.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessScoresModel {

    @SerializedName("oppn")
    @Expose
    public Integer oppn;
    @SerializedName("you")
    @Expose
    public Integer you;

}

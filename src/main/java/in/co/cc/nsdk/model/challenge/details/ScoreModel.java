/*
 * Holds the score of each side under the keys oppn and you. The Integer fields stay null when a
 * key is absent.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreModel {

    @SerializedName("oppn")
    @Expose
    public Integer oppn;
    @SerializedName("you")
    @Expose
    public Integer you;
}

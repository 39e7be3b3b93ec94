/*
 * Holds the other player of a created challenge: names, id, picture URL and mode as strings, with
 * counters nested in this package's ProfileScores. Any key missing from the JSON leaves its field
 * null.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class To {

    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("profile_scores")
    @Expose
    public ProfileScores profileScores;
    @SerializedName("mode")
    @Expose
    public String mode;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("picture_url")
    @Expose
    public String pictureUrl;
    @SerializedName("id")
    @Expose
    public String id;

}

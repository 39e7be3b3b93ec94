/*
 * Gson-mapped record for one opponent: status, names, picture URL, id, mode and a nested
 * ProfileScores, each bound to a snake_case JSON key through SerializedName. Fields are public and
 * stay null until parsed.
 */
package in.co.cc.nsdk.model.opponent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.scores.ProfileScores;

public class Opponent {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("last_name")
    public String lastName;
    @Expose
    @SerializedName("first_name")
    public String firstName;
    @Expose
    @SerializedName("picture_url")
    public String pictureUrl;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("mode")
    public String mode;
    @Expose
    @SerializedName("profile_scores")
    public ProfileScores profileScores;
}

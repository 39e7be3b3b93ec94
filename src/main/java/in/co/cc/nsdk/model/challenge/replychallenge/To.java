/*
 * Gson model for the challenged user named in a reply: identity and display fields as strings,
 * null when absent, plus that user's nested ProfileScores.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class To {

    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("picture_url")
    @Expose
    public String pictureUrl;
    @SerializedName("mode")
    @Expose
    public String mode;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    /**
     * Stays null if the reply has no profile_scores object, so check it before reading any
     * counter.
     */
    @SerializedName("profile_scores")
    @Expose
    public ProfileScores profileScores;
}

/*
 * Holds the opponent's details for ChallengeDetailsModel. Its counters use ProfileScoresModel from
 * the create package, not a class from this package.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.challenge.create.ProfileScoresModel;

public class ToModel {

    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("profile_scores")
    @Expose
    public ProfileScoresModel profileScoresModel;
    @SerializedName("mode")
    @Expose
    public String mode;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    /**
     * pictureUrl is typed Object, so Gson stores whatever JSON value arrives. A JSON string
     * becomes a String, but an object becomes a map.
     */
    @SerializedName("picture_url")
    @Expose
    public Object pictureUrl;
    @SerializedName("id")
    @Expose
    public String id;
}

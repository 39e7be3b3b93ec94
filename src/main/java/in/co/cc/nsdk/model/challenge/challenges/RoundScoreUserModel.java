/*
 * Wraps only a user's attributes under the attribs key, reusing UserAttribsModel for the user
 * inside a round score.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundScoreUserModel {

    @SerializedName("attribs")
    @Expose
    public UserAttribsModel attribs;

}

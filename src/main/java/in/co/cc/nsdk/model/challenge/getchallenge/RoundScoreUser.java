/*
 * Holds the player of one round. Only the attribs object is read, into UserAttribs, and other user
 * keys are ignored.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundScoreUser {
    @SerializedName("attribs")
    @Expose
    private UserAttribs attribs;

    public UserAttribs getAttribs() {
        return attribs;
    }
}

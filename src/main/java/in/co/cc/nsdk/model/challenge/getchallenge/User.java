/*
 * Holds one participant in AllChallenge.getUsers: lock and self flags, a state, a picture URL,
 * counters in ProfileScores and identity in UserAttribs.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("locked")
    @Expose
    private boolean locked;
    @SerializedName("picture_url")
    @Expose
    private String pictureUrl;
    @SerializedName("profile_scores")
    @Expose
    private ProfileScores profileScores;
    /**
     * playblazer_id is read as an int, while the ids in UserAttribs and SessionScoreUser are
     * Strings.
     */
    @SerializedName("playblazer_id")
    @Expose
    private int playblazerId;
    /**
     * self and locked are primitive booleans, so a missing key reads as false.
     */
    @SerializedName("self")
    @Expose
    private boolean self;
    /**
     * The state is kept as raw text, and no set of allowed values is checked here.
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("attribs")
    @Expose
    private UserAttribs attribs;

    /**
     *
     * @return
     * The attribs
     */
    public UserAttribs getAttribs() {
        return attribs;
    }

    public int getPlayblazerId(){
        return this.playblazerId;
    }

    public boolean isSelf(){
        return this.self;
    }

    public boolean isLocked() {
        return locked;
    }

    public ProfileScores getProfileScores() {
        return profileScores;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getState() {
        return state;
    }
}

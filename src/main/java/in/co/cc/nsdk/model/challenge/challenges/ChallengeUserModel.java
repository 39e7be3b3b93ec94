/*
 * Gson model for one user inside a challenge: their attributes, numeric id, lock flag, profile
 * scores and state string. All five fields are private and reached only through plain getters and
 * setters that do no checks or conversion. Every field is a boxed type or object, so any key
 * absent from the JSON leaves that getter returning null.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeUserModel {

    @SerializedName("attribs")
    @Expose
    private UserAttribsModel attribs;
    /**
     * Read from the JSON key playblazer_id; as a boxed Integer it is null when that key is
     * missing, so unboxing it to int without a check would throw.
     */
    @SerializedName("playblazer_id")
    @Expose
    private Integer playblazerId;
    @SerializedName("locked")
    @Expose
    private Boolean locked;
    /**
     * Filled from the profile_scores object, using the ProfileScoresModel from this same package
     * rather than the one in the create package.
     */
    @SerializedName("profile_scores")
    @Expose
    private ProfileScoresModel profileScoresModel;

    /**
     * Kept as a raw string exactly as the server sends it; no set of allowed values is checked
     * here.
     */
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * @return The attribs
     */
    public UserAttribsModel getAttribs() {
        return attribs;
    }

    /**
     * @param attribs The attribs
     */
    public void setAttribs(UserAttribsModel attribs) {
        this.attribs = attribs;
    }

    /**
     * @return The playblazerId
     */
    public Integer getPlayblazerId() {
        return playblazerId;
    }

    /**
     * @param playblazerId The playblazer_id
     */
    public void setPlayblazerId(Integer playblazerId) {
        this.playblazerId = playblazerId;
    }

    /**
     * @return The locked
     */
    public Boolean getLocked() {
        return locked;
    }

    /**
     * @param locked The locked
     */
    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    /**
     * @return The profileScoresModel
     */
    public ProfileScoresModel getProfileScoresModel() {
        return profileScoresModel;
    }

    /**
     * @param profileScoresModel The profile_scores
     */
    public void setProfileScoresModel(ProfileScoresModel profileScoresModel) {
        this.profileScoresModel = profileScoresModel;
    }


    /**
     * @return The state
     */
    public String getState() {
        return state;
    }


    /**
     * @param state The state
     */
    public void setState(String state) {
        this.state = state;
    }
}

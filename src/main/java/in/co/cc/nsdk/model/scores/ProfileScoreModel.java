package in.co.cc.nsdk.model.scores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class used for building the Profile scores json into model object
 */
public class ProfileScoreModel {

    /**
     * Gson fills this from the "profile_scores" key. It stays null when the key is absent.
     */
    @SerializedName("profile_scores")
    @Expose
    public ProfileScores profileScores;
}

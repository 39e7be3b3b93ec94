/*
 * Holds a challenge's details with the same keys as createchallenge Challenge, plus result and
 * score. It nests the details classes, whose counters are Integer and stay null when a key is
 * absent.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeDetailsModel {

    @SerializedName("sess_scores")
    @Expose
    public SessScoresModel sessScoresModel;
    /**
     * CustomModel declares no fields, so Gson keeps none of the content of the custom object here.
     */
    @SerializedName("custom")
    @Expose
    public CustomModel customModel;
    @SerializedName("your_profile_scores")
    @Expose
    public YourProfileScoresModel yourProfileScoresModel;
    @SerializedName("to")
    @Expose
    public ToModel toModel;
    @SerializedName("sess_id")
    @Expose
    public String sessId;
    @SerializedName("states")
    @Expose
    public StatesModel statesModel;

    @SerializedName("result")
    @Expose
    public String result;

    @SerializedName("score")
    @Expose
    public ScoreModel scoreModel;
}

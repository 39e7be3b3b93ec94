/*
 * Gson model for the create challenge response: the recipient, a custom block, session id, the two
 * sides' states and session scores, and the caller's profile scores.
 */
package in.co.cc.nsdk.model.challenge.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import in.co.cc.nsdk.model.challenge.details.ToModel;

public class CreateChallengeModel {
    /**
     * ToModel comes from the details package, so the recipient shape is shared with challenge
     * details.
     */
    @SerializedName("to")
    @Expose
    public ToModel toModel;
    @SerializedName("custom")
    @Expose
    public CustomModel customModel;
    @SerializedName("sess_id")
    @Expose
    public String sessId;
    @SerializedName("states")
    @Expose
    public StatesModel statesModel;
    @SerializedName("sess_scores")
    @Expose
    public SessScoresModel sessScoresModel;
    @SerializedName("your_profile_scores")
    @Expose
    public YourProfileScoresModel yourProfileScoresModel;

}

package in.co.cc.nsdk.model.sessionaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class used for generating session action json model from API response.
 */
@SuppressWarnings("all")
public class SessionAction {

    /**
     * Custom declares no fields, so Gson reads the "custom" object but keeps none of its keys.
     */
    @SerializedName("custom")
    @Expose
    public Custom custom;
    @SerializedName("next_turn")
    @Expose
    public NextTurn nextTurn;

}

package in.co.cc.nsdk.model.sessionaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class used for generating next turn model from session action json.
 */
@SuppressWarnings("all")
public class NextTurn {

    /**
     * Filled from the "attribs" object inside "next_turn"; null if absent.
     */
    @SerializedName("attribs")
    @Expose
    public Attribs attribs;

}

/*
 * Holds the list of Score wrappers read from the scores array.
 */
package in.co.cc.nsdk.model.scores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class SessionScore {

    @SerializedName("scores")
    @Expose
    public List<Score> scores;

    /**
     * Instances made through this constructor start with an empty list rather than null.
     */
    public SessionScore() {
        this.scores = new ArrayList<>();
    }
}

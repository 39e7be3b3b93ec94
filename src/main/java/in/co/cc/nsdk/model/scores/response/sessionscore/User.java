/*
 * Holds the id and mode strings of the player attached to a session score. Gson fills them from
 * the id and mode keys, and they are read through getters.
 */
package in.co.cc.nsdk.model.scores.response.sessionscore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class User {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mode")
    @Expose
    private String mode;

    public String getMode() {
        return mode;
    }

    public String getId() {
        return id;
    }

}

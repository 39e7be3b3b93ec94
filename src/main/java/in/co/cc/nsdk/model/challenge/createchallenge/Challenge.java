/*
 * Holds a created challenge as Gson reads it from JSON. Each field maps to the key in its
 * SerializedName, and the score, opponent and state objects are separate classes in this package.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Challenge {

    @SerializedName("sess_scores")
    @Expose
    public SessScores sessScores;
    @SerializedName("custom")
    @Expose
    public Object custom;
    @SerializedName("your_profile_scores")
    @Expose
    public YourProfileScores yourProfileScores;
    @SerializedName("to")
    @Expose
    public To to;
    @SerializedName("sess_id")
    @Expose
    public String sessId;
    @SerializedName("states")
    @Expose
    public States states;

    public String getCustomString(){

        String json = null;

        if (custom != null){

            try
            {
                // A non-null custom value is turned back into JSON text by Gson. When Gson reads a
                // JSON object into an Object field it stores a map, so this call rebuilds the
                // JSON. If serializing throws, toString is used instead, and a null custom returns
                // null.
                json = new Gson().toJson(custom);
            }
            catch(Throwable ex)
            {
                json = custom.toString();
            }
        }
        return json;
    }
}

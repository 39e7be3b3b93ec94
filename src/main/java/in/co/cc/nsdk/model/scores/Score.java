/*
 * Wraps a single score entry that Gson reads from the nested score object into Score_.
 */
package in.co.cc.nsdk.model.scores;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class Score {

    @SerializedName("score")
    @Expose
    public Score_ score;

}

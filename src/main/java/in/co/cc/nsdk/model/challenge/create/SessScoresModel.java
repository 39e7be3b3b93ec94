/*
 * Holds a session score pair under the JSON keys you and oppn, each a boxed Integer that is null
 * when absent.
 */
package in.co.cc.nsdk.model.challenge.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessScoresModel {

    @SerializedName("you")
    @Expose
    public Integer you;
    @SerializedName("oppn")
    @Expose
    public Integer oppn;
}

/*
 * Holds the two sides' state strings under the JSON keys you and oppn.
 */
package in.co.cc.nsdk.model.challenge.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatesModel {

    @SerializedName("you")
    @Expose
    public String you;
    @SerializedName("oppn")
    @Expose
    public String oppn;
}

/*
 * Gson model for the reply's state pair: you and oppn stay as raw strings, null when absent.
 */
package in.co.cc.nsdk.model.challenge.replychallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class States {

    @SerializedName("you")
    @Expose
    public String you;
    @SerializedName("oppn")
    @Expose
    public String oppn;
}

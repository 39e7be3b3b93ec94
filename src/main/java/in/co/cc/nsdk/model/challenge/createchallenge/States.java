/*
 * Holds a state string for each side under the keys oppn and you. Either one is null when its key
 * is absent.
 */
package in.co.cc.nsdk.model.challenge.createchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class States {

    @SerializedName("oppn")
    @Expose
    public String oppn;
    @SerializedName("you")
    @Expose
    public String you;

}

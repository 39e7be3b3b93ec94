/*
 * Holds a state string for each side under the keys oppn and you, as States does. A field is null
 * when its key is absent.
 */
package in.co.cc.nsdk.model.challenge.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatesModel {

    @SerializedName("oppn")
    @Expose
    public String oppn;
    @SerializedName("you")
    @Expose
    public String you;
}

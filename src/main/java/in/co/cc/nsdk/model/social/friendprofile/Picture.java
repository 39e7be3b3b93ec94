/*
 * Gson model wrapping the data object of a picture, which holds its url.
 */
package in.co.cc.nsdk.model.social.friendprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Picture {

    @SerializedName("data")
    @Expose
    public Data data;

}

/*
 * Gson model for one failed contact upload: the error text and the entry it refers to.
 */
package in.co.cc.nsdk.model.social.uploadphonecontacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error {

    @SerializedName("error")
    @Expose
    public String error;
    @SerializedName("entry")
    @Expose
    public Entry entry;

}

/*
 * Public Gson model of a user's identifying attributes under the keys phoneno, googleid, username,
 * email, fbId, deviceid and twitterid, each a string that stays null when its key is absent.
 */
package in.co.cc.nsdk.model.sessionaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class Attribs {

    @SerializedName("phoneno")
    @Expose
    public String phoneno;
    @SerializedName("googleid")
    @Expose
    public String googleid;
    /**
     * The field is camelCase, but the JSON key is the lowercase username.
     */
    @SerializedName("username")
    @Expose
    public String userName;
    @SerializedName("email")
    @Expose
    public String email;
    /**
     * The key fbId is camelCase, unlike the lowercase keys of the other fields, and Gson matches
     * it only with exact case.
     */
    @SerializedName("fbId")
    @Expose
    public String fbId;
    @SerializedName("deviceid")
    @Expose
    public String deviceid;
    @SerializedName("twitterid")
    @Expose
    public String twitterid;

}

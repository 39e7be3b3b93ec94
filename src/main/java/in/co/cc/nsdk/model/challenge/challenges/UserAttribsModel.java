/*
 * Gson model for a user's attribute map. Names, ids and country map to strings, while username and
 * the google, device and twitter ids are typed as Object so Gson accepts any JSON type for them.
 */
package in.co.cc.nsdk.model.challenge.challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAttribsModel {

    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("username")
    @Expose
    public Object username;
    @SerializedName("fbid")
    @Expose
    public String fbid;
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("googleid")
    @Expose
    public Object googleid;
    @SerializedName("deviceid")
    @Expose
    public Object deviceid;
    /**
     * Gson matches this key literally, brackets included, as one flat key of the attribs object;
     * it does not read a nested devices array.
     */
    @SerializedName("devices[0][id]")
    @Expose
    public String devices0Id;
    /**
     * The JSON key _id maps to a field named Id, so code must use that capitalised name.
     */
    @SerializedName("_id")
    @Expose
    public String Id;
    @SerializedName("devices[0][platform_version]")
    @Expose
    public String devices0PlatformVersion;
    @SerializedName("devices[0][platform]")
    @Expose
    public String devices0Platform;
    @SerializedName("twitterid")
    @Expose
    public Object twitterid;
    @SerializedName("first_name")
    @Expose
    public String firstName;

}

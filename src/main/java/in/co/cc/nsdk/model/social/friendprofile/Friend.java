/*
 * Gson model for one friend entry. Each field maps to the JSON key in its annotation, and picture
 * nests a Picture that in turn holds a Data with the image url.
 */
package in.co.cc.nsdk.model.social.friendprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Friend {

    @SerializedName("playblazer_id")
    @Expose
    public String playblazerId;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("src")
    @Expose
    public String src;

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("picture")
    @Expose
    public Picture picture;

}

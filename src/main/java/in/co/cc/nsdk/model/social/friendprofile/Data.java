/*
 * Gson model for a picture payload: the image url and the is_silhouette flag, kept as a string.
 */
package in.co.cc.nsdk.model.social.friendprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("is_silhouette")
    @Expose
    public String isSilhouette;

}

package in.co.cc.nsdk.model.social.uploadphonecontacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A contact of an upload: the one an error is about, and the base of the connected, existing
 * and new contacts.
 */
public class Entry {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("email")
    @Expose
    public String email;
}

/*
 * Gson model for the contacts-upload response, holding four result lists.
 */
package in.co.cc.nsdk.model.social.uploadphonecontacts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SocialContacts {

    /**
     * Lists start empty. When Gson builds this through its no-arg constructor and a key is
     * missing, the list stays empty rather than null.
     */
    @SerializedName("connected")
    @Expose
    public List<Connected> connected = new ArrayList<Connected>();
    @SerializedName("existing_users")
    @Expose
    public List<ExistingUser> existingUsers = new ArrayList<ExistingUser>();
    @SerializedName("new_users")
    @Expose
    public List<NewUser> newUsers = new ArrayList<NewUser>();
    @SerializedName("errors")
    @Expose
    public List<Error> errors = new ArrayList<Error>();

}

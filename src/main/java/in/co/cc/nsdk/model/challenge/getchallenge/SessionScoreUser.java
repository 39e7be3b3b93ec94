/*
 * Holds the identity of the player behind a SessionScore: username, first and last name, email,
 * phoneno, and the twitterid, fbid, googleid and deviceid strings. Each is a private String with a
 * getter and no setter.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionScoreUser {

    /**
     * Only the keys declared here are read, and Gson drops any other key in the user object.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * Every field is a String, and a key absent from the JSON leaves it null, so any getter here
     * can return null.
     */
    @SerializedName("twitterid")
    @Expose
    private String twitterid;
    @SerializedName("fbid")
    @Expose
    private String fbid;
    @SerializedName("googleid")
    @Expose
    private String googleid;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    /**
     * Unlike UserAttribs, this class reads email and phoneno but has no country or version.
     */
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phoneno")
    @Expose
    private String phoneno;

    /**
     *
     * @return
     * The username
     */
    public String getUsername() {
        return username;
    }

    /**
     *
     * @return
     * The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @return
     * The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @return
     * The twitterid
     */
    public String getTwitterid() {
        return twitterid;
    }

    /**
     *
     * @return
     * The fbid
     */
    public String getFbid() {
        return fbid;
    }

    /**
     *
     * @return
     * The googleid
     */
    public String getGoogleid() {
        return googleid;
    }

    /**
     *
     * @return
     * The deviceid
     */
    public String getDeviceid() {
        return deviceid;
    }

    /**
     *
     * @return
     * The email
     */
    public String getEmail() {
        return email;
    }

    /**
     *
     * @return
     * The phoneno
     */
    public String getPhoneno() {
        return phoneno;
    }

}

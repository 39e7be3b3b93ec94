/*
 * Holds the identity strings of a User or RoundScoreUser, read from their attribs object:
 * username, first and last name, version, country, and the twitterid, fbid, googleid and deviceid
 * values.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAttribs {

    /**
     * Every field is a String that stays null when its key is absent. None has a setter, so values
     * come only from Gson parsing.
     */
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * version is a String here, while getchallenge ProfileScores reads attrib:version as an int.
     * No code here links the two values.
     */
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("twitterid")
    @Expose
    private String twitterid;
    /**
     * country is returned exactly as received, and no format is checked.
     */
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("fbid")
    @Expose
    private String fbid;
    @SerializedName("googleid")
    @Expose
    private String googleid;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("first_name")
    @Expose
    private String firstName;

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
     * The deviceid
     */
    public String getDeviceid() {
        return deviceid;
    }

    /**
     *
     * @return
     * The version
     */
    public String getVersion() {
        return version;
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
     * The country
     */
    public String getCountry() {
        return country;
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
        // Unlike SessionScoreUser, this class reads no email or phoneno, so those keys in an
        // attribs object are dropped.
        return googleid;
    }



}

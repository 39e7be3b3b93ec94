package in.co.cc.nsdk.social.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Facebook profile fetched after login, with the access token the login gave.
 */
public class FaceBookUser {
	public String id;
	public String name;
	@SerializedName("first_name")
	public String firstName;
	@SerializedName("last_name")
	public String lastName;
	public String email;
	public transient String mAccessToken;
}

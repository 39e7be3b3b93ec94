/*
 * Gson model of a Google user profile, with each exposed field mapped from the JSON key in its
 * annotation. The three trailing fields carry no annotations and are filled in client-side with
 * token data.
 */
package in.co.cc.nsdk.social;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleUser {
	@SerializedName("sub")
	@Expose
	public String sub;
	@SerializedName("name")
	@Expose
	public String name;
	@SerializedName("given_name")
	@Expose
	public String givenName;
	@SerializedName("family_name")
	@Expose
	public String familyName;
	@SerializedName("profile")
	@Expose
	public String profile;
	@SerializedName("picture")
	@Expose
	public String picture;
	@SerializedName("email")
	@Expose
	public String email;
	@SerializedName("email_verified")
	@Expose
	public Boolean emailVerified;
	@SerializedName("gender")
	@Expose
	public String gender;
	@SerializedName("locale")
	@Expose
	public String locale;

	// Access Token used on client side
	public String mAccessToken;
	/**
	 * Refresh token and expiry are not annotated, so they are not mapped from the profile JSON.
	 */
	public String mRefreshToken;
	public int mExpiry;
}

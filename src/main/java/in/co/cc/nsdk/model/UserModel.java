/*
 * Every field is a String, so JsonModel's constructor copies each one whose name appears in the
 * JSON with a non-null value. Absent keys stay null, and Gson leaves them out when the model is
 * saved.
 */
package in.co.cc.nsdk.model;

import org.json.JSONObject;

/**
 * The player's profile as the server and preferences hold it.
 */
public class UserModel extends JsonModel {
	public String nordedexId;
	public String fbId;
	public String googleId;
	public String twitterId;
	public String firstName;
	public String lastName;
	public String email;
	public String age;
	public String gender;
	public String city;
	public String address;
	public String phone;
	public String profilePic;
	public String gameInterests;
	public String createdOn;
	public String updatedOn;

	public UserModel() {
	}

	public UserModel(JSONObject json) {
		super(json);
	}
}

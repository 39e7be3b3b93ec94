/*
 * Stand-in for the Facebook SDK's Profile: the logged-in player's names and picture. Nobody logs
 * in here, so there is never a current profile.
 */
package com.facebook;

import android.net.Uri;

public class Profile {

	private String id;
	private String firstName;
	private String middleName;
	private String lastName;
	private String name;
	private Uri pictureUri;

	public static Profile getCurrentProfile() {
		return null;
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getName() {
		return name;
	}

	/** The stand-in keeps one picture, whatever size is asked for. */
	public Uri getProfilePictureUri(int width, int height) {
		return pictureUri;
	}
}

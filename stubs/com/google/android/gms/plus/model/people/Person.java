/*
 * Stand-in for Google Play services (plus): the signed-in player's profile.
 */
package com.google.android.gms.plus.model.people;

public interface Person {
	String getDisplayName();

	int getGender();

	String getId();

	Image getImage();

	interface Image {
		String getUrl();
	}
}

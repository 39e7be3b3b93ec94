/*
 * Stand-in for the Bee7 (Cybeto) game-wall SDK: the offer wall. It has no offers here (no fill), so
 * it tells the game it is unavailable and showing it does nothing.
 */
package com.cybeto.gamewall;

import android.app.Activity;

import com.cybeto.gamewall.interfaces.Bee7GameWallManager;

public class GameWallImpl {

	private boolean mVisible;

	public GameWallImpl(Activity activity, Bee7GameWallManager manager, String apiKey) {
		if (manager != null) {
			manager.onAvailableChange(false);
		}
	}

	public boolean isAvailable() {
		return false;
	}

	public void show(Activity activity) {
		mVisible = isAvailable();
	}

	/** Closes the wall if it is open; true when it was. */
	public boolean onBackPressed() {
		boolean wasVisible = mVisible;
		mVisible = false;
		return wasVisible;
	}
}

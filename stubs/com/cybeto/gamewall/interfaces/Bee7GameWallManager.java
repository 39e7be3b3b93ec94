/*
 * Stand-in for the Bee7 (Cybeto) game-wall SDK: the game's side of the wall, told whether the wall
 * can be shown.
 */
package com.cybeto.gamewall.interfaces;

public interface Bee7GameWallManager {
	void onAvailableChange(boolean available);
}

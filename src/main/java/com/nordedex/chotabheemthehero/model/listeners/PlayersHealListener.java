/*
 * Returns the player and enemy character lists as raw Vectors, so callers must cast each element.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import java.util.Vector;

public interface PlayersHealListener {

	public Vector getPlayersCharactersVect();

	public Vector getEnemyCharactersVect();
}

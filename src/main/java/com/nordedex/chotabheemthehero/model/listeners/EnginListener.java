/*
 * Engine queries for the heal index, the player's soldier Vector, and several flags about heal,
 * help and allies.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import java.util.Vector;

public interface EnginListener {
	public int getHealIndex();

	public Vector playersSoldierVector();

	public boolean isHealPresent();

	public boolean checkHelpIngameAllAndCoinBoxNotClick();

	public boolean alliesOpened();
}

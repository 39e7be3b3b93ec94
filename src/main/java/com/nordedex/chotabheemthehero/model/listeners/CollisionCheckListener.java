/*
 * Gives only x and width, enough for a horizontal overlap check.
 */
package com.nordedex.chotabheemthehero.model.listeners;

public interface CollisionCheckListener {
	public int getObjX();

	public int getObjWidth();
}

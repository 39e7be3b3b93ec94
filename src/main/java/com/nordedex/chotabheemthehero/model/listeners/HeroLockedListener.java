/*
 * A single query that reports whether the hero is locked.
 */
package com.nordedex.chotabheemthehero.model.listeners;

public interface HeroLockedListener {
	public boolean isHeroLocked();
}

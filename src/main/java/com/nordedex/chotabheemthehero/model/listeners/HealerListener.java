/*
 * A single query that reports whether healing power has started.
 */
package com.nordedex.chotabheemthehero.model.listeners;

public interface HealerListener {
	public boolean isIsHealingPowerStarted();
}

/*
 * A single callback that starts a tower's generation effect.
 */
package com.nordedex.chotabheemthehero.model.listeners;

public interface BuildingTowerListener {
	
	public void setGenerationEffectStart();
}

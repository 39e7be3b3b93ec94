/*
 * Exposes an upper HUD's position and lets callers reset its blink counter and effect.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface UpperHudListener {
	
	public int getX();
	
	public int getY();
	
	public void resetBlinkCounter();
	
	public void resetEffect();

}

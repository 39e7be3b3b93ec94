/*
 * Callbacks to initialise a background image and to show, hide or query a play button.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface InventoryAPUListener {
	
	public void initImageBgHomeBack();
	
	public boolean checkPlayButtonShown();
	
	public void setPlayButtonVisibleOrInvisible(boolean aIsVisible);

}

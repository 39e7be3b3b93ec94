/*
 * Coordinates selection between a lower soft-key box and an upper box. It holds a read-write
 * selected flag, calls that select a box from a soft key or the up key, a flag for upper-box use
 * after a soft key, and a blink reset.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface SoftKeyBoxListener {
	
	public void setIsLowerSoftKeyBoxSelected(boolean aIsLowerSoftKeyBoxSelected);
	
	public boolean isIsLowerSoftKeyBoxSelected();
	
	public void setSoftKeyBoxSelectedWithLsk();
	
	public void setUpperBoxSelectedWithUpKey();
	
	public void setIsUpperBoxUsedAterSoftKey(boolean aIsUpperBoxUsedAterSoftKey);
	
	public void resetBlink();
	

}

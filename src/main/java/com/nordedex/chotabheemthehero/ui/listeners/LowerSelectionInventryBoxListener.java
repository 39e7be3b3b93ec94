/*
 * A read-write selected flag for a lower box, plus calls to select the next empty set and pass an
 * item on.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface LowerSelectionInventryBoxListener {
	
	public boolean isIsLowerBoxSelected();
	
	public void setIsLowerBoxSelected(boolean aLowerBoxSelected);
	
	public void findNextEmptySetSelected();
	
	public void setItemToListener();
}

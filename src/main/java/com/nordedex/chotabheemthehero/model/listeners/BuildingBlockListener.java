/*
 * Callbacks for building-block slots: setting a border colour, checking which slots are used, and
 * resetting indices.
 */
package com.nordedex.chotabheemthehero.model.listeners;

public interface BuildingBlockListener {
	
	public void setBoarderImage(int collectedColor);
	
	public boolean isAllSlotsUsed();
	
	public int resetNextEmptyIndex();

	public boolean isAtleastOneSlotUsed();

	public void resetNextUsedIndex();
}

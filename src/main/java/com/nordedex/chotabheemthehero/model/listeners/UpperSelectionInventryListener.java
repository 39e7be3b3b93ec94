/*
 * Controls for the upper selection inventory: setting the selected item, resetting the blink,
 * checking the unlock limit and selecting the next empty slot.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import com.nordedex.chotabheemthehero.model.SelectionItem;

public interface UpperSelectionInventryListener {
	public void setsItem(SelectionItem sItem);

	public void resetBlink();

	public boolean checkMaxUnlockAndUsed();

	public void findNextEmptySetSelected();
}

/*
 * A single callback through which a caller asks the implementer to reset its screen and index.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface ChallengesListener {
	
	public void resetScreenAndIndex();

}

package com.nordedex.chotabheemthehero.ui.listeners;

/**
 * Receiver for item clicks in a LowerBox, identified by id.
 */
public interface LowerBoxListener {
	
	/**
	 * Action will perform on item click in LowerBox
	 * @param id id of the selected item
	 */
	public void listen(int id);

}

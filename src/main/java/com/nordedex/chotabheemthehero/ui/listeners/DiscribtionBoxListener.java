/*
 * A single setter through which a caller hands the implementer the text for its box.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface DiscribtionBoxListener {
	
	public void setDiscribStr(String aDiscribtionBoxStr);
	

}

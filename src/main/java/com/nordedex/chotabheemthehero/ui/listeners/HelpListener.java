/*
 * Tracks help display: callers set a help by int id, read the current id, ask whether help is
 * shown, and mark it finished.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

public interface HelpListener {
	
	public boolean isIsHelpShown();
	
	public void setHelpShowingFinish();
	
	public void setHelp(int aHelpId);
	
	public int getCurrentHelpId();

}

package com.nordedex.chotabheemthehero.ui.listeners;

/**
 * Callbacks for menu key, soft key and menu item events.
 */
public interface MenuEventListener {
	
	//this function should override when you want any change in UI on Menu key press
	public void listenMenu(int menuId);
	
	//this function should override when you want any change in UI on SoftKey press
	public void listenSoftKeys(int aSoftKeyId);
	
	//	when item of menu is clicked set any type of action accordingly
	public void itemClicked(int id);
}

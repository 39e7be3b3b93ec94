/*
 * Read access to a power Vector and to whether a cart is empty; the raw Vector needs casts.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

import java.util.Vector;

public interface PowerListener {
	
	public boolean isCartVectEmpty();
	
	public Vector getPowerVect();	

}

/*
 * Takes an OnEarthEffect to be added to the implementer's effect collection.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import com.nordedex.chotabheemthehero.model.OnEarthEffect;

public interface OnEarthEffectListener {
	public void addIntoEffectVect(OnEarthEffect oer);
}

/*
 * Abstract base for controls that are also Serilizable; the no-argument constructor passes -1 as
 * the id, and toString reports the id.
 */
package com.nordedex.miniframework.controls;

import com.nordedex.miniframework.Control;
import com.nordedex.util.Serilizable;

public abstract class CustomControl extends Control implements Serilizable {

	public CustomControl() {
		super(-1);
	}

	public CustomControl(int id) {
		super(id);
	}

	@Override
	public String toString() {
		return "CustomControl- "+getId();
	}

}

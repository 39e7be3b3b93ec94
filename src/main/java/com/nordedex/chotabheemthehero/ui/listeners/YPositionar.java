/*
 * Objects give a Y position alongside a paint method that uses the caller's Canvas and Paint.
 */
package com.nordedex.chotabheemthehero.ui.listeners;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface YPositionar {
	public int getObjectPositionY();
	public void paint(Canvas aCanvas, Paint aPainfForObjects);
}

/*
 * Draws one optional bitmap centred in the control. Its preferred size is never smaller than that
 * bitmap, so layout does not shrink the control below its icon.
 */
package com.nordedex.miniframework.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.miniframework.Control;

/**
 * Shows an icon centred on its background.
 */
public class ImageControl extends Control {

	private Bitmap icon;

	public ImageControl(int id, Bitmap icon) {
		super(id);
		this.icon = icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (icon != null) {
			// Shifting right by one halves the spare room: a 40-wide control with a 30-wide icon
			// draws it at x 5, while a wider icon gets a negative offset.
			canvas.drawBitmap(icon, (getWidth() - icon.getWidth()) >> 1, (getHeight() - icon.getHeight()) >> 1, paint);
		}
	}

	@Override
	public int getPreferredWidth() {
		return Math.max(super.getPreferredWidth(), icon == null ? 0 : icon.getWidth());
	}

	@Override
	public int getPreferredHeight() {
		return Math.max(super.getPreferredHeight(), icon == null ? 0 : icon.getHeight());
	}
}

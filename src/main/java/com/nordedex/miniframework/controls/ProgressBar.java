/*
 * Paints a filled rectangle from the control's left edge, taking the currentProgress/maxProgress
 * share of its width; maxProgress starts at 100.
 */
package com.nordedex.miniframework.controls;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.miniframework.Control;

/**
 * A bar filled from the left in its colour, over current/max of its width.
 */
public class ProgressBar extends Control {

	private final int barColor;
	private int currentProgress;
	private int maxProgress = 100;

	public ProgressBar(int id, int barColor) {
		super(id);
		this.barColor = barColor;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// A zero or negative maximum draws nothing, which also keeps the division below from
		// dividing by zero.
		if (maxProgress <= 0) {
			return;
		}
		// Saves the caller's paint colour and style and restores them afterwards, so the shared
		// Paint is unchanged for later drawing.
		int color = paint.getColor();
		Paint.Style style = paint.getStyle();
		paint.setColor(barColor);
		paint.setStyle(Paint.Style.FILL);
		// Progress above the maximum is capped, so a 200-wide bar at 150 of 100 fills 200.
		// Multiplying before dividing keeps precision: 33 of 100 gives 66.
		canvas.drawRect(0, 0, getWidth() * Math.min(currentProgress, maxProgress) / maxProgress, getHeight(), paint);
		paint.setStyle(style);
		paint.setColor(color);
	}

	public int getCurrentProgress() {
		return currentProgress;
	}

	public void setCurrentProgress(int currentProgress) {
		this.currentProgress = currentProgress;
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}
}

package com.nordedex.effectengine;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import java.util.Vector;

/**
 * A running effect: its layers step together through their time frames, one per updateEffect.
 * It is over when getTimeFrameId() reaches getMaximamTimeFrame().
 */
public class Effect
{
	private final Vector<EffectLayer> layers;
	private final int maxTimeFrame;
	private int timeFrameId;
	private PorterDuffColorFilter tint;

	Effect(Vector<EffectLayer> layers)
	{
		this.layers = layers;
		int max = 0;
		for (EffectLayer l : layers) {
			max = Math.max(max, l.getTimeFrames().size() - 1);
		}
		maxTimeFrame = max;
	}

	public Vector<EffectLayer> getEffectLayers()
	{
		return layers;
	}

	public void reset()
	{
		timeFrameId = 0;
	}

	public int getTimeFrameId()
	{
		return timeFrameId;
	}

	/** The last time frame of the longest layer. */
	public int getMaximamTimeFrame()
	{
		return maxTimeFrame;
	}

	/**
	 * Moves to the next time frame. At the last one a looping effect starts again at 0; otherwise
	 * it stays there.
	 */
	public void updateEffect(boolean loop)
	{
		if (timeFrameId < maxTimeFrame) {
			timeFrameId++;
		} else if (loop) {
			timeFrameId = 0;
		}
	}

	/** Tints everything the effect draws with this colour (multiplied in). */
	public void setBgColor(int color)
	{
		tint = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	public void paint(Canvas c, int x, int y, boolean flipX, boolean flipY, Paint p)
	{
		paint(c, x, y, flipX, 0, 0, flipY, p, null);
	}

	/**
	 * Draws the current time frame with its anchor at x,y, mirrored by the flips, turned by
	 * rotation degrees and zoomed by zoom percent more or less (0 keeps the size, -20 gives 80%,
	 * as Util.getScaleValue counts). The two ints before the paint are 0 at every call site and
	 * not read.
	 */
	public void paint(Canvas c, int x, int y, boolean flipX, int rotation, int zoom, int unused,
			int unused2, Paint p, boolean flipY)
	{
		paint(c, x, y, flipX, rotation, zoom, flipY, p, null);
	}

	/** Draws all layers, or only the given one. */
	void paint(Canvas c, int x, int y, boolean flipX, int rotation, int zoom, boolean flipY, Paint p,
			EffectLayer only)
	{
		float scale = (100 + zoom) / 100f;
		c.save();
		c.translate(x, y);
		c.rotate(rotation);
		c.scale(flipX ? -scale : scale, flipY ? -scale : scale);
		ColorFilter oldFilter = p.getColorFilter();
		if (tint != null) {
			p.setColorFilter(tint);
		}
		for (EffectLayer l : layers) {
			if (only == null || only == l) {
				l.paintTimeFrame(c, timeFrameId, p);
			}
		}
		p.setColorFilter(oldFilter);
		c.restore();
	}
}

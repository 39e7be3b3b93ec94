package com.nordedex.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/** One layer of an effect: a time frame per step; a layer shorter than its effect shows nothing after its end. */
public class EffectLayer
{
	private final Vector<TimeFrame> timeFrames = new Vector<TimeFrame>();

	public Vector<TimeFrame> getTimeFrames()
	{
		return timeFrames;
	}

	public TimeFrame getTimeFrame(int index)
	{
		return timeFrames.elementAt(index);
	}

	/**
	 * Draws this layer alone at the effect's current time frame, like Effect.paint does for all
	 * its layers. The ints in the 4th, 8th and 9th places are 0 at every call site and not read.
	 */
	public void paint(Canvas c, int x, int y, int unused, boolean flipX, int rotation, int zoom,
			int unused2, int unused3, Effect effect, Paint p)
	{
		effect.paint(c, x, y, flipX, rotation, zoom, false, p, this);
	}

	void paintTimeFrame(Canvas c, int timeFrameId, Paint p)
	{
		if (timeFrameId < timeFrames.size()) {
			timeFrames.elementAt(timeFrameId).paint(c, p);
		}
	}
}

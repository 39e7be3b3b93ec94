package com.nordedex.effectengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.gtantra.GTantra;

/**
 * One shape of a time frame: an image or a sprite frame placed at x,y from the effect's anchor
 * point. Its id is the identifier the .effect file gives it (EffectUtil.findShape); x, y, width
 * and height also serve the game as anchor and collision rects.
 */
public class EShape
{
	private final int id;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final Bitmap image;
	private final GTantra gTantra;
	private final int frameId;

	EShape(int id, int x, int y, int width, int height, Bitmap image, GTantra gTantra, int frameId)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.image = image;
		this.gTantra = gTantra;
		this.frameId = frameId;
	}

	int getId()
	{
		return id;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/** Draws the shape relative to the canvas origin, which the effect has moved to its anchor. */
	void paint(Canvas c, Paint p)
	{
		if (image != null) {
			c.drawBitmap(image, x, y, p);
		} else {
			gTantra.DrawFrame(c, frameId, x, y, 0, p);
		}
	}
}

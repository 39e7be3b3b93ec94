package com.nordedex.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A rect filled in one colour; with colour alpha 0 it is only a collision or anchor rect and is
 * not drawn.
 */
public class ERect extends EShape
{
	private final int color;

	ERect(int id, int x, int y, int width, int height, int color)
	{
		super(id, x, y, width, height, null, null, 0);
		this.color = color;
	}

	@Override
	void paint(Canvas c, Paint p)
	{
		if ((color >>> 24) == 0) {
			return;
		}
		int oldColor = p.getColor();
		int alpha = p.getAlpha();
		Paint.Style oldStyle = p.getStyle();
		p.setColor(color);
		p.setAlpha((color >>> 24) * alpha / 255);
		p.setStyle(Paint.Style.FILL);
		c.drawRect(getX(), getY(), getX() + getWidth(), getY() + getHeight(), p);
		p.setStyle(oldStyle);
		p.setColor(oldColor);
	}
}

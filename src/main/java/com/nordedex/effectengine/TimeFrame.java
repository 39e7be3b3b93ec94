package com.nordedex.effectengine;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

/** The shapes one layer shows during one step of an effect, drawn in order. */
public class TimeFrame
{
	private final Vector<EShape> shapes = new Vector<EShape>();

	public Vector<EShape> getShapes()
	{
		return shapes;
	}

	void paint(Canvas c, Paint p)
	{
		for (EShape s : shapes) {
			s.paint(c, p);
		}
	}
}

/*
 * Flashes a danger image at the screen's left edge while the base is under attack. handShowCounter
 * toggles on each paint, so the image alternates between x 0 and x 3 and appears to shake.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;

public class BaseAttackHand
{
	public int handShowCounter = 0;

	public BaseAttackHand()
	{

	}

	public void paintHand(Canvas canvas, Paint paint)
	{
		if (Constant.IS_ATTACKING_BASE)
		{
			int fps;
			if (handShowCounter == 0)
			{
				handShowCounter = 1;
				fps = 0;
			} else
			{
				handShowCounter = 0;
				fps = 3;
			}
			// Vertically centred; for example, a 480 screen and an 80 image give (480 - 80) >> 1 =
			// 200.
			GraphicsUtil.drawBitmap(canvas, Constant.DANGER_IMG.getImage(), fps,
					(Constant.SCREEN_HEIGHT - Constant.DANGER_IMG.getHeight()) >> 1, 0);
		}
	}
}

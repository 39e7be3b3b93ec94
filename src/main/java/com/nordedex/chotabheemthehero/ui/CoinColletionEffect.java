/*
 * Produces a short burst of coins that each fly from a start point to a HUD point. init spawns the
 * first coin, and each of the first four updates spawns one more. Every update advances the
 * walkers and drops those that have arrived. The effect is over once no coins remain.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.util.Util;

import java.util.Vector;

public class CoinColletionEffect
{

	private static int	LINE_WALER_SPEED				= Util.getScaleValue(15,  Constant.yScale);
	private static int	PARABOLIC_PATH_SPEED			= Util.getScaleValue(20,  Constant.yScale);
	int					coinGenerateTimer				= 0;
	Vector<CoinAnimWalker>	coinVector = new Vector<CoinAnimWalker>();
	int					initX, initY, lastX, lastY;
	/**
	 * Static, so every instance shares counter and angleCounter, and each init resets them for all
	 * effects.
	 */
	static int 			counter = 0;
	int 				coinCounts;
	int					coinGenerateTime;
	private int[] 		angle;
	static int angleCounter = 0;
	public CoinColletionEffect ()
	{
		angle = new int[6];
		angle[0] = 65;
		angle[1] = 75;
		angle[2] = 85;
		angle[3] = 95;
		angle[4] = 105;
		angle[5] = 115;
	}
	
	public void init(final int x, final int y, final int initialX, final int initialY)
	{
		this.initX = x;
		this.initY = y;
		this.lastX = initialX;
		this.lastY = initialY;
		coinGenerateTime = 4;
		counter = 0;
		angleCounter = 0;
		CoinAnimWalker coin = new CoinAnimWalker();
		coin.init( initX,  initY,  lastX,  lastY, angle[angleCounter], PARABOLIC_PATH_SPEED, LINE_WALER_SPEED);
		angleCounter += 2;
		coinVector.add(coin);
	}
	
	public Vector<CoinAnimWalker> getCoinVector() {
		return coinVector;
	}
	
	
	public void paint(Canvas g ,Paint p)
	{
		for (int i = 0; i < coinVector.size(); i++)
		{
			coinVector.elementAt(i).paint(g, p);
		}
	}
	
	public void update()
	{
		if (coinGenerateTimer < coinGenerateTime)
		{
			coinGenerateTimer++;

			// counter flips between 1 and 0, so the angle index steps by 1 and then by 2 in turn.
			// After init leaves it at 2, spawns use indices 2, 3, 5 and then, after wrapping at 6,
			// 0.
			counter = Math.abs(counter - 1);
			CoinAnimWalker coin = new CoinAnimWalker();
			if (angleCounter >= angle.length)
			{
				angleCounter = 0;
			}
			// While no coin has been removed, line speed grows by twice the coins already present:
			// with a base of 15, spawns get 17, 19, 21 and 23.
			coin.init( initX,  initY,  lastX,  lastY, angle[angleCounter], Math.abs((PARABOLIC_PATH_SPEED - coinVector.size() * 2)), Math.abs(LINE_WALER_SPEED + coinVector.size() * 2));
			if (counter == 0)
			{
				angleCounter += 2;
			}
			else
			{
				angleCounter++;
			}
			coinVector.add(coin);
		}

		// Walks backwards so removeElementAt does not skip elements. A coin that arrives is
		// painted once more at its destination, then marked and removed on the next update.
		for (int i = coinVector.size() - 1; i >= 0 ; i-- )
		{
			CoinAnimWalker coin = coinVector.elementAt(i);
			if (coin.isEffectComplete())
			{
				coin.setLastPainted(true);
			}
			if (!coin.isLastPainted())
			{
				coin.update();
			}
			if(coin.isEffectComplete() && coin.isLastPainted())
			{
				coinVector.removeElementAt(i);
			}
		}
	}

	public boolean isEffectOver()
	{
		return coinVector.isEmpty();
	}
}

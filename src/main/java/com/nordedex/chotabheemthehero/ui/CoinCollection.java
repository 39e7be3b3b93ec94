/*
 * Tracks one reward flying to the HUD: a LineWalker path from the pickup point to a target, plus
 * an optional CoinColletionEffect burst that does all the drawing. addCoinEffect sets the path and
 * attaches a new burst. Each update advances both, and once the path has ended and the burst is
 * over, the coin is marked collected and the burst is released. Reward type and amount are carried
 * for the caller, and isAdded is a flag the caller sets and reads.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GAnim;
import com.nordedex.util.LineWalker;

public class CoinCollection
{
	private int			initialX;
	private int			initialY;
	private int			currentX;
	private int			currentY;
	private int			lastX;
	private int			lastY;
	private int 		hudX;
	private int 		hudY;
	private int 		rewardTypeID;
	private int 		coinHeight					= Constant.COINS_GT.getFrameHeight(0);
	private int 		coinWidth					= Constant.COINS_GT.getFrameWidth(0);
	LineWalker			line						= new LineWalker();
	private boolean 	isCoinCollected 			= false;
	CoinColletionEffect	blastEffectRef				= null;
	GAnim anim			 							= new GAnim(Constant.COINS_GT , 0);
	private int			rewardAmount;
	private boolean		isAdded						= false;

	public CoinCollection(){
	}
	
	public void setIsAdded(boolean isAdded)
	{
		this.isAdded = isAdded;
	}
	
	public boolean isadded()
	{
		return isAdded;
	}
	
	public CoinCollection(final int rewardTypeID, final int rewardAmount)
	{
		this.rewardTypeID = rewardTypeID;
		setRewardAmount(rewardAmount);
	}

	private static CoinColletionEffect makeBlastOfType(final int blastX, final int blastY, final int hudX, final int hudY, final int type)
	{
		CoinColletionEffect blast = new CoinColletionEffect();

		blast.init(blastX, blastY, hudX, hudY);
		return blast;
	}

	public static void addCoinEffect(final int initialX, final int initialY, final int lastX , final int lastY, final int type, final CoinCollection weaponBlast)
	{
		weaponBlast.init( initialX,  initialY,  lastX,  lastY);
		weaponBlast.initBlast(makeBlastOfType(initialX, initialY, lastX, lastY, 2));
	}

	public void init(final int x, final int y,final int lastX , final int lastY)
	{
		this.initialX = x;
		this.initialY = y;
		this.lastX = lastX;
		this.lastY = lastY;
		this.setIsCoinCollected(false);
		// Starting the path here gives the current position the walker's first point before any
		// update.
		line.init(initialX, initialY, this.lastX, this.lastY, 14);
		currentX = line.getX();
		currentY = line.getY();
	}

	public void initBlast(final CoinColletionEffect blasteffect)
	{
		blastEffectRef = blasteffect;
	}

	public void paint(Canvas g,Paint p)
	{
		if (blastEffectRef != null)
		{
			blastEffectRef.paint(g, p);
		}
	}

	public CoinColletionEffect getBlastEffectRef()
	{
		return blastEffectRef;
	}

	public void update()
	{
		if (blastEffectRef != null)
		{
			blastEffectRef.update();
		}
		
		if (!line.isOver())
		{
			line.update(Constant.COIN_UP_MOVE_SPEED);
			// Only the y coordinate follows the walker; currentX keeps its value from init.
			currentY = line.getY();
		}
		if (line.isOver())
		{
			// The collected flag is set only when a burst was attached and has finished. With no
			// burst, the flag keeps its previous value. The reference is cleared in both cases, so
			// the burst is not painted or updated again.
			if ((blastEffectRef != null && blastEffectRef.isEffectOver())	|| blastEffectRef == null)
			{

				if (blastEffectRef != null)
				{
					setIsCoinCollected(true);
				}
				blastEffectRef = null;
			}
		}
	}
	
	

		public boolean isEffectOver()
		{
			if (isCoinCollected) { return true; }
			return false;
		}

		public int getRewardType()
		{
			return rewardTypeID;
		}

		public int getRewardAmount()
		{
			return rewardAmount;
		}

		public void setRewardAmount(final int rewardAmount)
		{
			this.rewardAmount = rewardAmount;
		}
		public boolean isCoinCollected()
		{
			return isCoinCollected;
		}

		public void setIsCoinCollected(boolean isCoinCollected)
		{
			this.isCoinCollected = isCoinCollected;
		}


}

/*
 * Builds and paints the battle backdrop and runs the pulsing alpha for the end-of-battle overlay.
 * initBg must run first: it sets the part counts from the level, derives the path widths and
 * places the tree tiles. Each frame, update optionally shifts the tree scroll offsets and steps
 * the overlay alpha. paintBg then draws the sky bitmap, a base strip, the walk path above it and
 * the trees, and paintNotification draws the translucent overlay on top. Layout depends on the
 * shared Constant images and screen size.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;

import java.util.Vector;

public class Background
{
	private int walkPathBgX;
	private int walkPathBgHeight;
	private int walkPathBgWidth;
	private int totalPathWidth;
	private int playersBaseWidth;
	private int enemyPathWidth;
	private int opponentBaseWidth;
	private int noManBaseWidth;
	private int playerBasePartCount;
	private int opponentBasePartCount;
	private int noManBasePartCount;

	/**
	 * Tree tiles laid side by side across the whole path width; refilled on every initBg.
	 */
	private Vector treeVect = new Vector();

	private int dangerShowCount;
	private int dangerShowMaxCount;
	private int dangerShowFps;

	private int alph;
	private int alphIncrease;
	private int alphMax;
	private int alphMin;

	private boolean isIncrease;

	private int treeBgX;
	private int treeBgNextX;
	private int treeBgPrevX;
	private int bgLastY;

	private int treeBgMovingSpeed;
	private int bgY;
	private int walkPathBgY;

	public void initBg(int subWidth)
	{
		// The part counts set here feed every width below, so this call has to come first.
		setPathWidth();

		// Level 3 with subWidth 100 gives (3 + 3 + 2) * 100 = 800 for the whole path, and the
		// opponent's share is 3 * 100 = 300.
		totalPathWidth = (playerBasePartCount + opponentBasePartCount + noManBasePartCount)
				* subWidth;
		enemyPathWidth = opponentBasePartCount * subWidth;
		walkPathBgX = 0;
		walkPathBgHeight = Constant.PATH1_BG_IMG.getHeight();
		walkPathBgWidth = totalPathWidth;
		// The walk path starts one path height above the base strip, which sits at the screen's
		// bottom.
		walkPathBgY = Constant.SCREEN_HEIGHT - Constant.BASE1_BG_IMG.getHeight()
				- Constant.PATH1_BG_IMG.getHeight();

		treeBgMovingSpeed = Constant.TREE_BG_MOVING_SPEED;
		bgY = 0;
		treeBgX = 0;
		treeBgNextX = Constant.TREES_BG_IMG.getWidth();
		treeBgPrevX = -Constant.TREES_BG_IMG.getWidth();

		// must be call
		treeVectFill();

		dangerShowMaxCount = 3;
		dangerShowFps = 2;
		dangerShowCount = 0;

		isIncrease = true;

		// The alpha starts at 150, but the first update outside the ending resets it to alphMin.
		alph = 150;
		alphIncrease = 25;
		alphMin = 100;
		alphMax = 230;
	}

	private void treeVectFill()
	{
		if (treeVect != null)
		{
			if (treeVect.size() > 0)
			{
				treeVect.removeAllElements();
			}
			// This is ceiling division, so the last tile covers any leftover width. For example, a
			// path of 800 with tiles of 300 gives 2 remainder 200, so 3 trees at x 0, 300 and 600.
			int maxTree = ((totalPathWidth % Constant.TREES_BG_IMG.getWidth()) == 0) ? (totalPathWidth / Constant.TREES_BG_IMG
					.getWidth())
					: ((totalPathWidth / Constant.TREES_BG_IMG.getWidth()) + 1);
			int y = Constant.SCREEN_HEIGHT - Constant.BASE1_BG_IMG.getHeight()
					- Constant.PATH1_BG_IMG.getHeight() - Constant.TREES_BG_IMG.getHeight();

			int x = 0;
			for (int i = 0; i < maxTree; i++)
			{
				TreeBg treeBg = new TreeBg();
				treeBg.init(x, y);
				treeVect.add(treeBg);
				x = x + Constant.TREES_BG_IMG.getWidth();
			}
		}
	}

	public void update(boolean enableTreeBgMoving, int heroMovingDirection, boolean isEnding)
	{
		if (enableTreeBgMoving)
		{
			// update method of bgImage and Tree
			treeBgUpdate(heroMovingDirection);
		}

		skyUpdate();

		// update method of notification
		updateAlpha(isEnding);
	}

	public void skyUpdate()
	{
	}

	public void updateAlpha(boolean isEnding)
	{
		// The shared Constant.IS_ENDING flag decides the pulse; the isEnding argument is not read.
		if (Constant.IS_ENDING == true)
		{
			if (isIncrease)
			{
				alph += alphIncrease;
			} else
			{
				alph -= alphIncrease;
			}
			// From 150 the alpha goes 175, 200, 225, then 250 clamps to 230 and turns down. It
			// continues 205, 180, 155, 130, 105, then 80 clamps to 100 and turns up again.
			if ((alph >= alphMax) && isIncrease)
			{
				isIncrease = false;
				alph = alphMax;
			} else if ((alph <= alphMin) && !isIncrease)
			{
				isIncrease = true;
				alph = alphMin;
			}
		} else
		{
			// Outside the ending the pulse is held at its minimum, so it always restarts from 100,
			// rising.
			isIncrease = true;
			alph = alphMin;
		}
	}

	public void paintBg(Canvas canvas, Paint paint)
	{

		GraphicsUtil.drawBitmap(canvas, Constant.UPPER_BG_BITMAP_IMG, 0, 0,
				0, paint);

		int drawingY = Constant.SCREEN_HEIGHT - Constant.BASE1_BG_IMG.getHeight();
		int drawingX = 0;

		// Each loop draws its part count of tiles, each one image width wide, not subWidth wide,
		// from left to right: player, neutral, then opponent. All three use the same image.
		for (int i = 0; i < playerBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.BASE1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.BASE1_BG_IMG.getWidth(),
					Constant.BASE1_BG_IMG.getHeight(), paint);

			drawingX += Constant.BASE1_BG_IMG.getWidth();
		}

		for (int i = 0; i < noManBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.BASE1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.BASE1_BG_IMG.getWidth(),
					Constant.BASE1_BG_IMG.getHeight(), paint);

			drawingX += Constant.BASE1_BG_IMG.getWidth();
		}

		for (int i = 0; i < opponentBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.BASE1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.BASE1_BG_IMG.getWidth(),
					Constant.BASE1_BG_IMG.getHeight(), paint);

			drawingX += Constant.BASE1_BG_IMG.getWidth();
		}

		// the walk path lies directly above the base strip
		drawingY = drawingY - Constant.PATH1_BG_IMG.getHeight();
		drawingX = 0;

		for (int i = 0; i < playerBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.PATH1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.PATH1_BG_IMG.getWidth(),
					Constant.PATH1_BG_IMG.getHeight(), paint);

			drawingX += Constant.PATH1_BG_IMG.getWidth();
		}

		for (int i = 0; i < noManBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.PATH1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.PATH1_BG_IMG.getWidth(),
					Constant.PATH1_BG_IMG.getHeight(), paint);

			drawingX += Constant.PATH1_BG_IMG.getWidth();
		}

		for (int i = 0; i < opponentBasePartCount; i++)
		{
			DrawingFactory.drawBgPart(canvas, Constant.PATH1_BG_IMG.getImage(), drawingX,
					drawingY, Constant.PATH1_BG_IMG.getWidth(),
					Constant.PATH1_BG_IMG.getHeight(), paint);

			drawingX += Constant.PATH1_BG_IMG.getWidth();
		}

		// Trees are drawn last, so they overlap the path and base strip.
		paintTree(drawingY, canvas, paint);
	}

	private void paintTree(int pathBgY, Canvas canvas, Paint paint)
	{
		for (int i = 0; i < treeVect.size(); i++)
		{
			TreeBg treeBg = (TreeBg) treeVect.elementAt(i);
			treeBg.paintTree(canvas, paint);
		}
	}

	public void paintNotification(Canvas canvas, Paint paint)
	{
		if (Constant.IS_ENDING)
		{
			// While the base is under attack only the left edge glows; otherwise both edges glow,
			// using the pulsing alpha from updateAlpha.
			if (Constant.IS_ATTACKING_BASE)
			{
				Constant.BLOOD_BG_CONNECTOR.paintBGPatchConnectorOnlyLeft(canvas, paint, alph);
			} else
			{
				Constant.BLOOD_BG_CONNECTOR.paintBGPatchConnectorAll(canvas, paint, alph);
			}
		}
	}

	public void setPathWidth()
	{
		// Levels 0 to 4 use 3/3/2 parts, levels 5 to 34 use 4/4/3, and later levels use 5/5/4.
		if (Constant.CURRENT_LEVEL_COUNT < 5)
		{
			playerBasePartCount = 3;
			opponentBasePartCount = 3;
			noManBasePartCount = 2;
		} else if (Constant.CURRENT_LEVEL_COUNT < 35)
		{
			playerBasePartCount = 4;
			opponentBasePartCount = 4;
			noManBasePartCount = 3;
		} else
		{
			playerBasePartCount = 5;
			opponentBasePartCount = 5;
			noManBasePartCount = 4;
		}
	}

	public void treeBgUpdate(int heroMovingDirection)
	{
		// Moving right shifts the offsets left by treeBgMovingSpeed. An offset that falls a full
		// tile width off the left is moved one width past the other, so the two leapfrog. Moving
		// left mirrors this at the right boundary.
		if (heroMovingDirection == Constant.HERO_MOVING_DIR_RIGHT)
		{

			if (treeBgX <= -Constant.TREES_BG_IMG.getWidth())
			{
				treeBgX = treeBgNextX + Constant.TREES_BG_IMG.getWidth();
			}

			if (treeBgNextX <= -Constant.TREES_BG_IMG.getWidth())
			{
				treeBgNextX = treeBgX + Constant.TREES_BG_IMG.getWidth();
			}

			treeBgX = treeBgX - treeBgMovingSpeed;
			if (treeBgX <= Constant.TREES_BG_IMG.getWidth() - Constant.SCREEN_WIDTH)
			{
				treeBgNextX = treeBgNextX - treeBgMovingSpeed;
			}

			if (treeBgPrevX > 0)
			{
				treeBgPrevX = treeBgPrevX - treeBgMovingSpeed;
			}

		} else if (heroMovingDirection == Constant.HERO_MOVING_DIR_LEFT)
		{
			if (treeBgX >= Constant.TREES_BG_IMG.getWidth())
			{
				treeBgX = treeBgPrevX + Constant.TREES_BG_IMG.getWidth();
			}

			if (treeBgPrevX >= Constant.TREES_BG_IMG.getWidth())
			{
				treeBgPrevX = treeBgX + Constant.TREES_BG_IMG.getWidth();
			}

			treeBgX = treeBgX + treeBgMovingSpeed;
			if (treeBgX >= 0)
			{
				treeBgPrevX = treeBgPrevX + treeBgMovingSpeed;
			}

			if (treeBgNextX < Constant.TREES_BG_IMG.getWidth())
			{
				treeBgNextX = treeBgNextX + treeBgMovingSpeed;
			}

		}

	}

	public int geWalkPathBgY()
	{
		return walkPathBgY;
	}

	public int geWalkPathBgEndY()
	{
		return walkPathBgY + Constant.PATH1_BG_IMG.getHeight();
	}

	public int getWalkPathBgWidth()
	{
		return walkPathBgWidth;
	}

	public int getWalkPathBgHeight()
	{
		return walkPathBgHeight;
	}

	public int getWalkPathBgX()
	{
		return walkPathBgX;
	}

	/**
	 * Returns the next-tile scroll offset under the name bgLastX.
	 */
	public int getbgLastX()
	{
		return treeBgNextX;
	}

	public void setbgLastX(int bgLastX)
	{
		this.treeBgNextX = bgLastX;
	}

	public int getEnemyPathWidth()
	{
		return enemyPathWidth;
	}

	public void setEnemyPathWidth(int enemyPathWidth)
	{
		this.enemyPathWidth = enemyPathWidth;
	}

}

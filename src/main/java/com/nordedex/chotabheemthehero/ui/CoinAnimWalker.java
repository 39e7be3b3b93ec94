/*
 * Moves one coin animation in a straight line from a source point to a destination, one LineWalker
 * step per update, and reports when it arrives. CoinColletionEffect creates, updates and paints
 * these walkers. init must run before paint or update because it creates the animation.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GAnim;
import com.nordedex.util.LineWalker;
import com.nordedex.util.Util;

public class CoinAnimWalker {

	private int x;
	private int y;
	private int lastX;
	private int lastY;
	private boolean isMoveTowardDest = false;
	private int parabolicPathHeight;
	private LineWalker lineWalker = new LineWalker();
	private int speed;
	private boolean isreachedToDest;
	private boolean isLastPainted = false;
	private GAnim anim;

	public void setLastPainted(boolean isLastPainted) {
		this.isLastPainted = isLastPainted;
	}

	public boolean isLastPainted() {
		return isLastPainted;
	}

	public CoinAnimWalker() {
		parabolicPathHeight = Util.getScaleValue(50, Constant.yScale);
	}

	public void init(final int srcX, final int srcY, final int destX,
			final int destY, final int startAngle, final int parabolicSpeed,
			final int speed) {
		this.lastX = destX;
		this.lastY = destY;
		this.x = srcX;
		this.speed = speed;
		this.y = srcY;

		anim = new GAnim(Constant.COINS_GT, 0);
		isreachedToDest = false;
		isMoveTowardDest = false;
	}

	public void paint(Canvas g, Paint p) {
		anim.render(g, x, y, 0, true, p, true, 70.0f);
	}

	public void update() {
		if (!isreachedToDest) {
			// The path is built on the first update from the current position, and that first call
			// also takes one step.
			if (!isMoveTowardDest) {
				isMoveTowardDest = true;
				lineWalker.init(x, y, lastX, lastY, 14);
				lineWalker.update(speed);
				x = lineWalker.getX();
				y = lineWalker.getY();
			} else {
				if (!lineWalker.isOver()) {

					lineWalker.update(speed);
					x = lineWalker.getX();
					y = lineWalker.getY();
				}
				// Checked after stepping, so arrival is flagged in the same update as the final
				// step.
				if (lineWalker.isOver()) {
					isreachedToDest = true;
				}

			}

		}
	}

	public boolean isEffectComplete() {
		return isreachedToDest;
	}
}

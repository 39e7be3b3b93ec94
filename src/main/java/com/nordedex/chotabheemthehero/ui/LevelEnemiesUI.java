/*
 * Shows a horizontally centred row of walking animations for the current level's enemy types.
 * initLevelEnemyUI sizes the animation array from the level's enemy type count and sets
 * loopStartCount so that only the last three types are drawn. updateAllEnemiesShowing creates each
 * animation only once its sprite data reports loaded, and paintAllEnemiesShowing lays out and
 * draws whichever animations exist. The input and listen methods do nothing.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.ui.listeners.LowerBoxListener;
import com.nordedex.gtantra.GAnim;

public class LevelEnemiesUI implements LowerBoxListener {

	private GAnim animationArray[];
	private int characterPaintingCount = 3;
	private int uiPadding = Constant.LEVEL_ENEMY_SHOWING_PADDING;
	private int baseYPadding = Constant.LEVEL_ENEMY_SHOWING_BASE_PADDING;
	private int loopStartCount;

	public void loadContainers() throws Exception {
	}

	public void paintAllEnemiesShowing(Canvas canvas, Paint mPaint, int baseY) {

		int indexCounter;
		int assumedWidth = 0;
		// The first pass sums frame widths plus padding of the animations that exist, to find the
		// row width.
		for (indexCounter = loopStartCount; indexCounter < animationArray.length; indexCounter++) {
			if (animationArray[indexCounter] != null) {
				assumedWidth = assumedWidth
						+ (Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter]
								.getFrameWidth(0) + uiPadding);
			}
		}

		// Drawing starts at the row's right edge and walks left, so higher indices are drawn
		// further left. Example: screen 480, two frames 40 wide, padding 10: width 100, start 290.
		// The first is drawn at x=270, the second at x=220.
		int startXval = (Constant.SCREEN_WIDTH >> 1) + (assumedWidth >> 1);

		for (indexCounter = loopStartCount; indexCounter < animationArray.length; indexCounter++) {
			if (animationArray[indexCounter] != null) {
				startXval = startXval
						- (Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter]
								.getFrameWidth(0) >> 1);
				animationArray[indexCounter].render(canvas, startXval, baseY,
						0, true, mPaint);
				startXval = startXval
						- (Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter]
								.getFrameWidth(0) >> 1) - uiPadding;
			}
		}
	}

	public void initLevelEnemyUI() {

		loopStartCount = 0;
		animationArray = new GAnim[Constant.ENEMY_TYPE_COUNT_PER_LEVEL];
		for (int indexCounter = 0; indexCounter < animationArray.length; indexCounter++) {
			animationArray[indexCounter] = null;
		}
		// Example: 5 enemy types give a start of 2, so indices 2 to 4 are drawn, while 2 types
		// give a start of 0.
		if (animationArray.length >= characterPaintingCount) {
			loopStartCount = animationArray.length - characterPaintingCount;
		} else {
			loopStartCount = 0;
		}
	}

	public void updateAllEnemiesShowing() {

		for (int indexCounter = 0; indexCounter < animationArray.length; indexCounter++) {
			if (animationArray[indexCounter] == null) {
				if (Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter] != null) {
					if (Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter].isLoaded()) {
						// The walking animation is picked by the enemy type in this slot. Slots
						// whose data is not yet loaded stay null and are retried on the next
						// update.
						animationArray[indexCounter] = new GAnim(
								Constant.ENEMY_UNITS_GT_PER_LEVEL[indexCounter],
								SpecificationArrays.ENEMY_WALKING_ANIM_ID_BY_TYPE[Constant.ALL_ENEMY_TYPES_PER_LEVEL[indexCounter]]);

						animationArray[indexCounter].reset();
					}
				}
			}
		}

	}

	public void listen(int i) {
	}

	public void keyPressLevelEnemyUI(int i, int j) {
	}

	public void keyReleaseLevelEnemyUI(int i, int j) {
	}

	public void pointerPressLevelEnemyUI(int i, int j) {
	}

	public void pointerReleaseLevelEnemyUI(int i, int j) {
	}

	public void pointerDraggedLevelEnemyUI(int i, int j) {
	}

}

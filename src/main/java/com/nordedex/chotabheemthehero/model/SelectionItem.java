/*
 * Represents one slot in a selection grid. A slot is open when its unlock level is at most one
 * past the number of levels played. The painting and the getters report one of three states:
 * locked (lock icon), open and empty (background icon), or open and holding an image set by
 * setSelectedImage. The yellow highlight is drawn over any of these when the slot is the current
 * selection.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;

public class SelectionItem {
	private int selectionItemX;
	private int selectionItemY;
	private int selectionItemWidth;
	private int selectionItemHeight;
	private ImageLoadInfo image;
	/**
	 * Stays -1 until an image is assigned with setSelectedImage or setType.
	 */
	private int type = -1;
	private int numInVect;
	private boolean isTaken;
	private boolean isCurrentSelected;
	/**
	 * Level at which this slot opens. It is compared against LevelConstant.TOTAL_PLAYED_LEVEL.
	 */
	private int UnlockedOnLevel;

	private ImageLoadInfo bgIcon;

	public void initSelectionItem(int selXPos, int selYPos,
			ImageLoadInfo image2, int selLockedOnLevel, int numInVect) {
		bgIcon = Constant.ICON_BG_IMG;
		image = image2;
		selectionItemX = selXPos;
		selectionItemY = selYPos;
		// The slot size always comes from the background icon, whatever image is later shown.
		selectionItemWidth = bgIcon.getWidth();
		selectionItemHeight = bgIcon.getHeight();
		UnlockedOnLevel = selLockedOnLevel;
		this.numInVect = numInVect;
	}

	public void paintSelectionItem(Canvas c, Paint p) {
		if (checkIsSlotOpened()) {
			if (isTaken) {
				Bitmap imgBm = image.getImage();
				// When the slot shows POWER_ICON8_IMG, a campaign image can replace it. The
				// campaign image is cached in a static after being scaled to the slot image's
				// size. If the fetch returns null, the fetch is tried again on the next paint, and
				// meanwhile the normal image is drawn.
				if (image.equals(Constant.POWER_ICON8_IMG)) {
					// Load the campaign icon once and scale it to the slot image size
					if (Constant.IS_INIT_GREEDY_SUCCESS
							&& Constant.POWER_ICON8_IMG_GG == null) {
						Constant.POWER_ICON8_IMG_GG = GameActivity
								.getInstance().getImgForCampain(
										AdsConstants.GREEDY_ALL_UNITS_IDS[8]);
						if (Constant.POWER_ICON8_IMG_GG != null) {
							Constant.POWER_ICON8_IMG_GG = Bitmap
									.createScaledBitmap(
											Constant.POWER_ICON8_IMG_GG,
											imgBm.getWidth(),
											imgBm.getHeight(), false);
						}
					}
					if (Constant.POWER_ICON8_IMG_GG != null) {
						imgBm = Constant.POWER_ICON8_IMG_GG;
					}
				}
				GraphicsUtil.drawBitmap(c, imgBm, selectionItemX,
						selectionItemY, 0);
			} else {
				GraphicsUtil.drawBitmap(c, bgIcon.getImage(), selectionItemX,
						selectionItemY, 0);
			}
		} else {
			GraphicsUtil.drawBitmap(c, Constant.LOCK_ICON_IMG.getImage(),
					selectionItemX, selectionItemY, 0);
		}

		// Drawn last, so the highlight overlays the lock, background or item image.
		if (isCurrentSelected) {
			GraphicsUtil.drawBitmap(c,
					Constant.SELECTION_ICON_YELLOW_IMG.getImage(),
					selectionItemX, selectionItemY, 0);
		}

	}

	public void keySelectionItem(int keycode, int type) {

	}

	public void pointerSelectionItem(int x, int y) {

	}

	public void setSelectedImage(ImageLoadInfo img, int type) {
		isTaken = true;
		this.image = img;
		this.type = type;
	}

	/**
	 * For example, with 3 levels played, slots unlocking on level 4 or lower are open.
	 */
	public boolean checkIsSlotOpened() {
		if (UnlockedOnLevel <= LevelConstant.TOTAL_PLAYED_LEVEL + 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isIsTaken() {
		return isTaken;
	}

	public void setIsTaken(boolean isTaken) {
		this.isTaken = isTaken;
	}

	public boolean isIsCurrentSelected() {
		return isCurrentSelected;
	}

	public void setIsCurrentSelected(boolean isCurrentSelected) {
		this.isCurrentSelected = isCurrentSelected;
	}

	public int getSelectionItemX() {
		return selectionItemX;
	}

	public void setSelectionItemX(int selectionItemX) {
		this.selectionItemX = selectionItemX;
	}

	public int getSelectionItemY() {
		return selectionItemY;
	}

	public void setSelectionItemY(int selectionItemY) {
		this.selectionItemY = selectionItemY;
	}

	public int getSelectionItemWidth() {
		return selectionItemWidth;
	}

	public void setSelectionItemWidth(int selectionItemWidth) {
		this.selectionItemWidth = selectionItemWidth;
	}

	public int getSelectionItemHeight() {
		return selectionItemHeight;
	}

	public void setSelectionItemHeight(int selectionItemHeight) {
		this.selectionItemHeight = selectionItemHeight;
	}

	public ImageLoadInfo getImage() {
		return image;
	}

	public void setImage(ImageLoadInfo image) {
		this.image = image;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns the same image that paintSelectionItem draws for the slot's state, apart from the
	 * campaign image swap.
	 */
	public ImageLoadInfo getCurrentImage() {
		if (checkIsSlotOpened()) {
			if (isTaken) {
				return image;
			} else {
				return bgIcon;
			}
		}

		else {
			return Constant.LOCK_ICON_IMG;
		}

	}

	/**
	 * True only for an open slot that has no image yet.
	 */
	public boolean getCurrentUnlocked() {
		if (checkIsSlotOpened()) {
			if (isTaken) {
				return false;
			} else {
				return true;
			}
		}

		else {
			return false;
		}
	}

	public int getNumInVect() {
		return numInVect;
	}

	public void setNumInVect(int numInVect) {
		this.numInVect = numInVect;
	}

}

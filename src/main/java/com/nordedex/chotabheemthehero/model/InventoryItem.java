/*
 * Models one inventory slot: initInventoryItem stores its position, icons, unlock mode and
 * thresholds, and paintInventoryItem draws it each frame. Whether the slot is unlocked comes only
 * from the isOpenedCheckedByValueFromRMS flag, set at init or later through its setters.
 * isUnlocked decides what is drawn, whether input marks the slot used, and whether the description
 * is returned. Locked slots draw a background, a lock overlay, a caption and the selection frame,
 * while unlocked slots draw the item image. Two special icons may be swapped for campaign bitmaps
 * that are fetched once, scaled, and cached in shared Constant fields.
 */
package com.nordedex.chotabheemthehero.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.Util;

public class InventoryItem {

	/**
	 * Background drawn while locked; it also sets the slot width and where the caption goes, and
	 * falls back to the lock icon when none is given.
	 */
	private ImageLoadInfo bgIcon;
	/**
	 * Caller-defined item kind; stays -1 until init.
	 */
	private int type = -1;

	private int inventryItemX;

	private int inventryItemY;

	private int inventryItemWidth;

	/**
	 * Background height plus one MENU_GFONT1 text line, leaving room for the caption drawn under
	 * the icon.
	 */
	private int inventryItemHeight;

	private boolean isCurrSelected;

	/**
	 * Set once an unlocked slot is chosen; it makes the occupied overlay draw on top.
	 */
	private boolean isUsed;

	private ImageLoadInfo image;

	private String discribtionStr;

	/**
	 * Expected to be DEPEND_ON_LEVELS or DEPEND_ON_GEMS; any other value keeps the slot locked and
	 * paints no caption.
	 */
	private int dependOnGemsOrLevel;

	private int openOnGems;

	private boolean isOpenByGems;

	private int openOnLevel;

	/**
	 * The only input to isUnlocked; the int forms map 1 to true and anything else to false.
	 */
	private boolean isOpenedCheckedByValueFromRMS;

	public static final int DEPEND_ON_LEVELS = 0;
	public static final int DEPEND_ON_GEMS = 1;

	/**
	 * Parameter c is not read. isOpenedByGems and isOpenedCheckedByValueFromRMS become true only
	 * when exactly 1.
	 */
	public void initInventoryItem(int worldOffsetX, int worldOffsetY,
			int openOnLevel, int c, ImageLoadInfo iconBuy, ImageLoadInfo iconBg,
			int type, String discribtionStr, int dependOnGemsOrLevel,
			int openOnGems, int isOpenedByGems, int isOpenedCheckedByValueFromRMS) {

		if (iconBg != null) {
			bgIcon = iconBg;
		} else {
			bgIcon = Constant.LOCK_ICON_IMG;
		}

		this.inventryItemX = worldOffsetX;
		this.inventryItemY = worldOffsetY;
		this.inventryItemWidth = bgIcon.getWidth();
		Constant.MENU_GFONT1.setColor(17);
		this.inventryItemHeight = bgIcon.getHeight()
				+ Constant.MENU_GFONT1.getStringHeight("Lev");
		this.openOnLevel = openOnLevel;
		this.image = iconBuy;
		this.type = type;
		this.discribtionStr = discribtionStr;
		this.openOnGems = openOnGems;

		if (isOpenedByGems == 1)
			this.isOpenByGems = true;
		else
			this.isOpenByGems = false;

		this.dependOnGemsOrLevel = dependOnGemsOrLevel;

		if (isOpenedCheckedByValueFromRMS == 1)
			this.isOpenedCheckedByValueFromRMS = true;
		else
			this.isOpenedCheckedByValueFromRMS = false;

	}

	public void paintInventoryItem(Canvas canvas, Paint p) {
		paintIcon(canvas, p);
	}

	private void paintIcon(Canvas canvas, Paint p) {

		if (isUnlocked()) {
			paintUnlockedItem(canvas, p);
		} else {

			// Only a lock background equal to POWER_LOCK_ICON8_IMG can be replaced, using the
			// campaign bitmap at unit index 9.
			if (bgIcon.equals(Constant.POWER_LOCK_ICON8_IMG)) {
				// The fetch runs only while the cache is null and the init flag is set. A failed
				// fetch leaves it null, so each later paint retries, including the GC call and 100
				// ms sleep inside the paint call.
				if (Constant.IS_INIT_GREEDY_SUCCESS
						&& Constant.POWER_LOCK_ICON8_IMG_GG == null) {

					Constant.POWER_LOCK_ICON8_IMG_GG = GameActivity.getInstance()
							.getImgForCampain(
									AdsConstants.GREEDY_ALL_UNITS_IDS[9]);

					if (Constant.POWER_LOCK_ICON8_IMG_GG != null) {
						// Scaled to the background size so it covers the same area as the icon it
						// replaces.
						Constant.POWER_LOCK_ICON8_IMG_GG = Bitmap
								.createScaledBitmap(Constant.POWER_LOCK_ICON8_IMG_GG,
										bgIcon.getWidth(), bgIcon.getHeight(),
										false);
					}

					System.gc();
					try {
						Thread.sleep(100);
					} catch (Exception e) {

					}
				}
				if (Constant.POWER_LOCK_ICON8_IMG_GG != null) {
					GraphicsUtil.drawBitmap(canvas,
							Constant.POWER_LOCK_ICON8_IMG_GG, inventryItemX,
							inventryItemY, 0);
				} else {

					GraphicsUtil.drawBitmap(canvas, bgIcon.getImage(), inventryItemX,
							inventryItemY, 0);
				}
			} else {
				GraphicsUtil.drawBitmap(canvas, bgIcon.getImage(), inventryItemX,
						inventryItemY, 0);
			}
			// Lock overlay, caption and selection frame follow the background in this order, so
			// the frame ends on top.
			GraphicsUtil.drawBitmap(canvas, Constant.SHOP_LOCK_IMG.getImage(),
					inventryItemX, inventryItemY, 0);
			paintDiscrib(canvas, p);
			paintSelection(canvas, p);
		}
		// Drawn after both branches so the occupied mark covers everything else.
		if (isUsed) {
			GraphicsUtil.drawBitmap(canvas, Constant.OCCUPIED_ICON_IMG.getImage(),
					inventryItemX, inventryItemY, 0);
		}
	}

	public void paintSelection(Canvas canvas, Paint p) {
		if (isCurrSelected) {

			GraphicsUtil.drawBitmap(canvas, Constant.SELECT_ICON_IMG.getImage(),
					inventryItemX, inventryItemY, 0);

		}
	}

	public void paintUnlockedItem(Canvas canvas, Paint p) {

		switch (dependOnGemsOrLevel) {
		case DEPEND_ON_LEVELS:
			// An image equal to POWER_ICON8_IMG uses the cached campaign bitmap at unit index 8,
			// scaled to the image size once fetched.
			if (image.equals(Constant.POWER_ICON8_IMG)) {
				if (Constant.IS_INIT_GREEDY_SUCCESS
						&& Constant.POWER_ICON8_IMG_GG == null) {

					Constant.POWER_ICON8_IMG_GG = GameActivity.getInstance()
							.getImgForCampain(
									AdsConstants.GREEDY_ALL_UNITS_IDS[8]);

					if (Constant.POWER_ICON8_IMG_GG != null) {
						Constant.POWER_ICON8_IMG_GG = Bitmap
								.createScaledBitmap(
										Constant.POWER_ICON8_IMG_GG,
										image.getWidth(), image.getHeight(),
										false);
					}

					System.gc();

				}
				if (Constant.POWER_ICON8_IMG_GG != null) {

					// Runs on every paint while the cache is set, replacing the cached bitmap with
					// Util's result at its current width and height.
					Constant.POWER_ICON8_IMG_GG = Util
							.resizeImageWithTransperency(
									Constant.POWER_ICON8_IMG_GG,
									Constant.POWER_ICON8_IMG_GG.getWidth(),
									Constant.POWER_ICON8_IMG_GG.getHeight());

					GraphicsUtil.drawBitmap(canvas,
							Constant.POWER_ICON8_IMG_GG, inventryItemX,
							inventryItemY, 0);

				} else {

					GraphicsUtil.drawBitmap(canvas, image.getImage(), inventryItemX,
							inventryItemY, 0);
				}
			} else {
				GraphicsUtil.drawBitmap(canvas, image.getImage(), inventryItemX,
						inventryItemY, 0);
			}
			paintSelection(canvas, p);
			break;
		case DEPEND_ON_GEMS:
			GraphicsUtil.drawBitmap(canvas, image.getImage(), inventryItemX, inventryItemY,
					0);
			paintSelection(canvas, p);
			// Gem items with isOpenByGems still false keep showing their caption.
			if (!isOpenByGems)
				paintDiscrib(canvas, p);
			break;
		}

	}

	/**
	 * Centres the caption under the background: x = left + (bgWidth - textWidth) >> 1, y =
	 * background bottom. For example, a 60-wide icon with 40-wide text gives an offset of 10.
	 */
	private void paintDiscrib(Canvas canvas, Paint p) {
		switch (dependOnGemsOrLevel) {
		case DEPEND_ON_LEVELS:
			Constant.MENU_GFONT1.setColor(17);
			Constant.MENU_GFONT1.drawString(canvas, "Lvl " + openOnLevel, inventryItemX
					+ ((bgIcon.getWidth() - Constant.MENU_GFONT1
							.getStringWidth("Lvl " + openOnLevel)) >> 1),
					inventryItemY + bgIcon.getHeight(), 0, p);
			break;
		case DEPEND_ON_GEMS:
			// In gem mode the gem price (colour 16) shows only when unlocked; locked gem items
			// show the level caption like level items.
			if (isUnlocked()) {
				Constant.MENU_GFONT1.setColor(16);

				Constant.MENU_GFONT1.drawString(
						canvas,
						"@"
								+ ""
								+ openOnGems,
						inventryItemX
								+ ((bgIcon.getWidth() - Constant.MENU_GFONT1
										.getStringWidth(LocalizationManager
												.getStringFromTextVector(131)
												+ ""
												+ openOnGems)) >> 1),
						inventryItemY + bgIcon.getHeight(), 0, p);
			} else {
				Constant.MENU_GFONT1.setColor(17);
				Constant.MENU_GFONT1.drawString(canvas, "Lvl " + openOnLevel,
						inventryItemX
								+ ((bgIcon.getWidth() - Constant.MENU_GFONT1
										.getStringWidth("Lvl " + openOnLevel)) >> 1),
						inventryItemY + bgIcon.getHeight(), 0, p);
			}

			break;
		}

	}

	/**
	 * Locked slots ignore the key; pointerInventoryItem applies the same rule for pointer input.
	 */
	public void keyInventoryItem() {

		if (isUnlocked()) {

			isUsed = true;
		}

	}

	/**
	 * Both known modes read the same flag; the switch only makes unknown modes return false.
	 */
	public boolean isUnlocked() {

		switch (dependOnGemsOrLevel) {
		case DEPEND_ON_LEVELS:
			if (isOpenedCheckedByValueFromRMS)
				return true;
			else
				return false;
		case DEPEND_ON_GEMS:

			if (isOpenedCheckedByValueFromRMS)
				return true;
			else
				return false;

		}

		return false;

	}

	/**
	 * True only when the item opens at exactly the next level, e.g. TOTAL_PLAYED_LEVEL 4 with
	 * openOnLevel 5. Level items also need isUsed false, and gem items need isOpenByGems false.
	 * Every other case or mode yields false.
	 */
	public boolean checkUnlockedNotUsed() {

		switch (dependOnGemsOrLevel) {
		case DEPEND_ON_LEVELS:
			if (!isUsed
					&& LevelConstant.TOTAL_PLAYED_LEVEL
							+ 1 == openOnLevel)
				return true;
			else
				return false;
		case DEPEND_ON_GEMS:

			Constant.CURRENCY_HELPER
					.getOriginal(LevelConstant.GEMS_COLLECTED);
			if (!isOpenByGems)
				if (LevelConstant.TOTAL_PLAYED_LEVEL
						+ 1 == openOnLevel)
					return true;
				else
					return false;

		}

		return false;

	}

	public void pointerInventoryItem() {

		if (isUnlocked()) {

			isUsed = true;
		}

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getInventryItemX() {
		return inventryItemX;
	}

	public void setInventryItemX(int inventryItemX) {
		this.inventryItemX = inventryItemX;
	}

	public int getInventryItemY() {
		return inventryItemY;
	}

	public void setInventryItemY(int inventryItemY) {
		this.inventryItemY = inventryItemY;
	}

	public int getInventryItemWidth() {
		return inventryItemWidth;
	}

	public void setInventryItemWidth(int inventryItemWidth) {
		this.inventryItemWidth = inventryItemWidth;
	}

	/**
	 * Background height only, without the caption line counted in getInventryItemHeight.
	 */
	public int getInventryItemHeightForHelp() {
		return bgIcon.getHeight();
	}

	public int getInventryItemHeight() {
		return inventryItemHeight;
	}

	public void setInventryItemHeight(int inventryItemHeight) {
		this.inventryItemHeight = inventryItemHeight;
	}

	public boolean isIsCurrSelected() {
		return isCurrSelected;
	}

	public void setIsCurrSelected(boolean isCurrSelected) {
		this.isCurrSelected = isCurrSelected;
	}

	public boolean isIsUsed() {
		return isUsed;
	}

	public void setIsUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

	public ImageLoadInfo getImage() {
		return image;
	}

	public void setImage(ImageLoadInfo image) {
		this.image = image;
	}

	/**
	 * Returns null while locked, so callers get the text only for unlocked items.
	 */
	public String getDiscribtionStr() {

		if (isUnlocked()) {

			return discribtionStr;
		} else {

			return null;

		}

	}

	public void setIsOpenedCheckedByValueFromRMS(
			int isOpenedCheckedByValueFromRMS) {
		if (isOpenedCheckedByValueFromRMS == 1)
			this.isOpenedCheckedByValueFromRMS = true;
		else
			this.isOpenedCheckedByValueFromRMS = false;
	}

	public void setDiscribtionStr(String discribtionStr) {
		this.discribtionStr = discribtionStr;
	}

	public int getDependOnGemsOrLevel() {
		return dependOnGemsOrLevel;
	}

	public void setDependOnGemsOrLevel(int dependOnGemsOrLevel) {
		this.dependOnGemsOrLevel = dependOnGemsOrLevel;
	}

	public int getOpenOnGems() {
		return openOnGems;
	}

	public void setOpenOnGems(int openOnGems) {
		this.openOnGems = openOnGems;
	}

	public boolean isOpenByGems() {
		return isOpenByGems;
	}

	public void setOpenByGems(boolean isOpenByGems) {
		this.isOpenByGems = isOpenByGems;
	}

	public boolean isOpenedCheckedByValueFromRMS() {
		return isOpenedCheckedByValueFromRMS;
	}

	public void setOpenedCheckedByValueFromRMS(
			boolean isOpenedCheckedByValueFromRMS) {
		this.isOpenedCheckedByValueFromRMS = isOpenedCheckedByValueFromRMS;
	}

	public ImageLoadInfo getBgIcon() {
		return bgIcon;
	}

}

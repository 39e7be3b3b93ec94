/*
 * Draws the HUD gem counter: a gold bar image with the gem count centred on it and, when enabled,
 * a plus icon at the bar's right edge. initCoinBox fixes every position from the start point and
 * must run before paintCoin. paintCoin re-reads the gem total each frame and recentres its text
 * horizontally.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GraphicsUtil;

public class CoinBoxWithoutMark {

private int startX;
private int startY;
private int coinTextX;
private int coinTextY;
private int coinBoxHeight;
private int imageX;
private int imageY;
private int coinBoxShopMarkX;
private int coinBoxShopMarkY;
private int touchWidth;
private boolean isSelected;
private boolean isMarkShown;

public void initCoinBox(int startx, int starty,boolean isMarkShown) {
	this.startX = startx;
	this.startY = starty;
	int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);


	coinBoxHeight = Constant.UPPER_HUD_PADDING+ Constant.GEMS_BAR_GOLD_IMG.getHeight();

	Constant.MENU_GFONT1.setColor(0x000000);
	// Centres the count in the bar width after the left padding. With start x 10, HUD padding 5,
	// box padding 8, bar width 100 and text width 20: x = 10 + 5 + 8 + (100 - 8 - 20) / 2 = 59.
	coinTextX = startX  + Constant.UPPER_HUD_PADDING + Constant.COIN_BOX_PADDING
			+ ((Constant.GEMS_BAR_GOLD_IMG.getWidth() - Constant.COIN_BOX_PADDING  - Constant.MENU_GFONT1
							.getStringWidth("" + gems)) >> 1);
	coinTextY = startY + Constant.UPPER_HUD_PADDING+ ((Constant.GEMS_BAR_GOLD_IMG.getHeight()
			- Constant.MENU_GFONT1.getStringHeight("" + gems)) >> 1);

	coinBoxShopMarkX = startX + Constant.UPPER_HUD_PADDING +Constant.GEMS_BAR_GOLD_IMG.getWidth();
	coinBoxShopMarkY = startY + Constant.UPPER_HUD_PADDING ;
	// Touch width runs from the start x to the right edge of an icon placed at the bar's right
	// edge.
	touchWidth=coinBoxShopMarkX-startX+Constant.PLUS_ICON_SHOP_IMG.getWidth();

	imageX = startX + Constant.UPPER_HUD_PADDING ;
	imageY = startY + Constant.UPPER_HUD_PADDING ;

	isSelected = false;
	this.isMarkShown=isMarkShown;
}

public void paintCoin(Canvas g, Paint p) {
	int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);


	Constant.MENU_GFONT1.setColor(0x000000);

	// Recomputed because the text width changes with the number of digits; the vertical position
	// is kept from initCoinBox.
	coinTextX = startX
			+ Constant.UPPER_HUD_PADDING
			+ Constant.COIN_BOX_PADDING
			+ ((Constant.GEMS_BAR_GOLD_IMG.getWidth() - Constant.COIN_BOX_PADDING - Constant.MENU_GFONT1
							.getStringWidth("" + gems)) >> 1);

		GraphicsUtil.drawBitmap(g, Constant.GEMS_BAR_GOLD_IMG.getImage(),
				imageX, imageY, 0x00);
		if(isMarkShown)
			{
			shopMark(g,p);
			}

		Constant.MENU_GFONT1.setColor(0x000000);
		Constant.MENU_GFONT1.drawString(g, "" + gems, coinTextX,
				coinTextY, 0x00,p);
	}
public void shopMark(Canvas g, Paint p)
{

	GraphicsUtil.drawBitmap(g, Constant.PLUS_ICON_SHOP_IMG.getImage(),
			coinBoxShopMarkX  - Constant.SHOP_MARK_PADDING, coinBoxShopMarkY, 0x00);
}
public void pointerPressCoinBox(final int x, final int y) {

}

public void pointerDraggedCoinBox(final int x, final int y) {
}

public void pointerReleasedCoinBox(final int x, final int y) {
}

public int getCoinBoxHeight() {
	return coinBoxHeight;
}

public void setCoinBoxHeight(int coinBoxHeight) {
	this.coinBoxHeight = coinBoxHeight;
}

public int getCoinTextX() {
	return coinTextX;
}

public void setCoinTextX(int coinTextX) {
	this.coinTextX = coinTextX;
}

public int getCoinTextY() {
	return coinTextY;
}

public void setCoinTextY(int coinTextY) {
	this.coinTextY = coinTextY;
}

/**
 * Returns the x of the bar's right edge, from which the plus icon is placed.
 */
public int getCoinBoxLastX() {

	return coinBoxShopMarkX;
}

public void setCoinBoxLastX(int coinBoxShopMarkX) {
	this.coinBoxShopMarkX = coinBoxShopMarkX;
}
}

/*
 * Draws a gem counter on the top HUD: a bar image, the current gem balance as text over it, and a
 * plus icon at its right edge that opens the shop when tapped. initCoinBox must run first, because
 * it sets every position from the given corner and the other methods only read those fields.
 * paintCoin reads the balance again on each call and re-centres the text across the bar. A touch
 * is handled in two steps: a press inside the bar-and-icon area sets isSelected, and a later
 * release plays a sound and asks BheemCanvas to open the shop.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

public class CoinsBox {
    
    private int startX;
    private int startY;
    private int coinBoxHeight;
    private int coinTextX;
    private int coinTextY;
    private int coinBoxShopMarkX;
    private int coinBoxShopMarkY;
    /**
     * Width of the tappable strip, set in initCoinBox: UPPER_HUD_PADDING plus the bar width plus
     * the plus icon width, measured from imageX.
     */
    private int touchWidth;
    /**
     * Set by a press inside the touch strip and read on release, so the shop opens only for a
     * press that started on the box.
     */
    private boolean isSelected;
    private int imageX;
    private int imageY;

    /**
     * Initialize coin box
     */
    public void initCoinBox(int startX,int startY){
        this.startX = startX;
        this.startY = startY;
        // The balance goes through CURRENCY_HELPER.getOriginal rather than being read directly,
        // and the decoded number is the one measured and shown.
        int coinForTextDisplay = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        coinBoxHeight = Constant.UPPER_HUD_PADDING + Constant.GEMS_BAR_GOLD_IMG.getHeight();
        Constant.MENU_GFONT1.setColor(0);
        // Centres the text in the bar after a COIN_BOX_PADDING left inset; e.g. startX 10,
        // UPPER_HUD_PADDING 4, COIN_BOX_PADDING 6, bar width 80 and text width 20 give
        // 10+4+6+((80-6-20)>>1) = 47.
        coinTextX = this.startX + Constant.UPPER_HUD_PADDING
                + Constant.COIN_BOX_PADDING
                + ((Constant.GEMS_BAR_GOLD_IMG.getWidth() - Constant.COIN_BOX_PADDING
                - Constant.MENU_GFONT1
                .getStringWidth("" + coinForTextDisplay)) >> 1);
        Constant.MENU_GFONT1.setColor(0);
        // Vertical centre of the text in the bar; e.g. bar height 30 and text height 14 put it
        // (30-14)>>1 = 8 below the padded top.
        coinTextY = this.startY
                + Constant.UPPER_HUD_PADDING
                + ((Constant.GEMS_BAR_GOLD_IMG.getHeight() - Constant.MENU_GFONT1
                .getStringHeight("" + coinForTextDisplay)) >> 1);
        coinBoxShopMarkX = this.startX + Constant.UPPER_HUD_PADDING
                + Constant.GEMS_BAR_GOLD_IMG.getWidth();
        coinBoxShopMarkY = this.startY + Constant.UPPER_HUD_PADDING;
        // coinBoxShopMarkX - startX is UPPER_HUD_PADDING plus the bar width, so adding the icon
        // width makes the strip cover both the bar and the icon.
        touchWidth= coinBoxShopMarkX-this.startX+Constant.PLUS_ICON_SHOP_IMG.getWidth();
        imageX=this.startX+Constant.UPPER_HUD_PADDING;
        imageY=this.startY+Constant.UPPER_HUD_PADDING;
        isSelected=false;
    }
    
    public void paintCoin(Canvas canvas, Paint ptr) {
        int coinForTextDisplay = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        Constant.MENU_GFONT1.setColor(0);
        // Only x is recomputed, so the text stays centred when the number of digits changes;
        // coinTextY keeps the value from initCoinBox.
        coinTextX = this.startX + Constant.UPPER_HUD_PADDING
                + Constant.COIN_BOX_PADDING
                + ((Constant.GEMS_BAR_GOLD_IMG.getWidth() - Constant.COIN_BOX_PADDING
                - Constant.MENU_GFONT1
                .getStringWidth("" + coinForTextDisplay)) >> 1);
        GraphicsUtil.drawBitmap(canvas, Constant.GEMS_BAR_GOLD_IMG.getImage(),imageX, imageY, 0);
        // Drawn in this order so the icon overlaps the bar and the number is painted last, on top
        // of both.
        shopMark(canvas, ptr);
        Constant.MENU_GFONT1.setColor(0);
        Constant.MENU_GFONT1.drawString(canvas, ""+coinForTextDisplay, coinTextX, coinTextY, 0, ptr);
    }

    public void shopMark(Canvas gc, Paint ptr) {
        // The icon starts SHOP_MARK_PADDING to the left of the bar's right edge, so it overlaps
        // the bar.
        GraphicsUtil.drawBitmap(gc, Constant.PLUS_ICON_SHOP_IMG.getImage(), coinBoxShopMarkX
                - Constant.SHOP_MARK_PADDING, coinBoxShopMarkY, 0);
    }

    /******************************************** Pointer Event manager *****************************************************/
     public void pointerPressCoinBox(int x, int y)
    {
        pointerPresshopMark(x, y);
    }

    public void pointerReleasedCoinBox(int x, int y)
    {
        pointerReleasedhopMark(x, y);      
    }

    public void pointerDraggedCoinBox(int x, int y)
    {
        pointerDraggedhopMark(x, y);
    }
     
    private void pointerPresshopMark(int x, int y)
    {
        // The strip starts at imageX and is as tall as the plus icon, from the icon's top.
        if (Util.isInRect(imageX, coinBoxShopMarkY, touchWidth,
                Constant.PLUS_ICON_SHOP_IMG.getHeight(), x, y)) {
            isSelected = true;
        }
    }

    private void pointerDraggedhopMark(int x, int y)
    {

    }

    private void pointerReleasedhopMark(int x, int y)
    {
        // The release position is not checked; the shop opens for any release that follows a press
        // inside the strip, unless the game state is 15.
        if (isSelected && BheemCanvas.getGameState() != 15) {
            try {
                SoundController.playButttonSelectionSound();
                BheemCanvas.getInstance().setShopOnNoGems();
            } catch (Exception e) {
            	e.printStackTrace();
            }
            // Cleared only inside this branch; when the state is 15 the flag stays set until a
            // later release.
            isSelected = false;
        }
    }
    /**************************************************************************************************************************/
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
     * Returns the shop icon's x, which is the bar's right edge.
     */
    public int getCoinBoxLastX() {
        return coinBoxShopMarkX;
    }

    public void setCoinBoxLastX(int coinBoxLastX) {
        this.coinBoxShopMarkX = coinBoxLastX;
    }

}

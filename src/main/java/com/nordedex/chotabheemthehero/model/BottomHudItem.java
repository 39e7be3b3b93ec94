package com.nordedex.chotabheemthehero.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.ImageLoadInfo;

/**
 * One icon slot in the bottom HUD, with its own image, a fallback background and a selection
 * overlay.
 */
public class BottomHudItem {

    private int bottomHudItemX,  bottomHudItemY;
    private boolean isSelected;
    private ImageLoadInfo image;
    private ImageLoadInfo bgIconImg;

    /**
     * bgIconImg is read from Constant.ICON_BG_IMG here, not at paint time, so init must run before
     * paint when image is null.
     */
    public void init(int x, int y, ImageLoadInfo img) {
        bottomHudItemX = x;
        bottomHudItemY = y;
        this.image = img;
        bgIconImg = Constant.ICON_BG_IMG;
    }

    public void paintBottomHudItem(Canvas c, Paint p) {
        // A null image draws the background icon instead.
        if (image != null) {
            GraphicsUtil.drawBitmap(c, image.getImage(), bottomHudItemX, bottomHudItemY, 0);
        } else {
            GraphicsUtil.drawBitmap(c, bgIconImg.getImage(), bottomHudItemX, bottomHudItemY, 0);
        }
        // Drawn after the icon so the selection frame sits on top of it.
        if (isSelected) {
            GraphicsUtil.drawBitmap(c, Constant.SELECT_ICON_IMG.getImage(), bottomHudItemX, bottomHudItemY, 0);
        }
    }

    /**
     * @return the bottomHudItemX
     */
    public int getBottomHudItemX() {
        return bottomHudItemX;
    }

    /**
     * @param bottomHudItemX the bottomHudItemX to set
     */
    public void setBottomHudItemX(int bottomHudItemX) {
        this.bottomHudItemX = bottomHudItemX;
    }

    /**
     * @return the bottomHudItemY
     */
    public int getBottomHudItemY() {
        return bottomHudItemY;
    }

    /**
     * @param bottomHudItemY the bottomHudItemY to set
     */
    public void setBottomHudItemY(int bottomHudItemY) {
        this.bottomHudItemY = bottomHudItemY;
    }

    /**
     * @return the isSelected
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    /**
     * @param isSelected the isSelected to set
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * @return the image
     */
    public ImageLoadInfo getImage() {
        return image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(ImageLoadInfo image) {
        this.image = image;
    }

    /**
     * @return the bgIconImg
     */
    public ImageLoadInfo getBgIconImg() {
        return bgIconImg;
    }

    /**
     * @param bgIconImg the bgIconImg to set
     */
    public void setBgIconImg(ImageLoadInfo bgIconImg) {
        this.bgIconImg = bgIconImg;
    }
}

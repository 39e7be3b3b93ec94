/*
 * Draws one star of a win rating from the shared star image, centred on a given point. init picks
 * an animated entrance, which starts at 200% scale and waits for isPrevEffectOver, or a direct
 * display at 100%. After the wait ends, each update shrinks a filled star by 25 points until it
 * reaches 100. paint draws only filled stars, and checkIsEffectOver reports when a filled star has
 * settled.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.ImageLoadInfo;

public class WinStarsControl {

    private int scalePer;
    private int starX;
    private int starY;
    private int starId;
    private boolean isPrevEffectOver = false;
    private boolean isEmpty;
    private int starWidth;
    private int starHeight;
    private boolean isAnimShowOrDirectShow;
    /**
     * The constructor reads the star size from this same image, so the centring offsets match what
     * is drawn.
     */
    private ImageLoadInfo img = Constant.STAR_V_BUTTON;

    public WinStarsControl(int starId) {
        this.starId = starId;
        this.starWidth = Constant.STAR_V_BUTTON.getWidth();
        this.starHeight = Constant.STAR_V_BUTTON.getHeight();
    }

    public void init(boolean isEmpty, int starX, int starY, boolean isAnimShowOrDirectShow) {
        this.isEmpty = isEmpty;
        // The centre becomes a top-left corner: a 40-wide star at x 100 is drawn from x 80.
        this.starX = starX - (this.starWidth >> 1);
        this.starY = starY - (this.starHeight >> 1);
        this.isAnimShowOrDirectShow = isAnimShowOrDirectShow;
        if(this.isAnimShowOrDirectShow) {
            // The animated star stays hidden until setIsPrevEffectOver(true). It then shrinks 200,
            // 175, 150, 125, 100, which takes four updates.
            this.scalePer = 200;
            this.isPrevEffectOver = false;
        } else {
            this.scalePer = 100;
            this.isPrevEffectOver = true;
        }
    }


    public void setStarsY(int y) {
        this.starY = y - (this.starHeight >> 1);
    }


    public void update() {
        if(isAnimShowOrDirectShow) {
            if(isPrevEffectOver) {
                if(!isEmpty) {
                    // An equality test is enough because the scale starts at 200 or 100 and moves
                    // in steps of 25, so it lands exactly on 100.
                    if (!checkIsScaleCompleteDone()) {
                        this.scalePer -= 25;
                    }
                }
            }
        }
    }

    private boolean checkIsScaleCompleteDone() {
        return this.scalePer == 100;
    }


    public void paint(final Canvas g , Paint paint) {
        if(isPrevEffectOver) {
            if (!isEmpty) {
                GraphicsUtil.drawBitmap(g, img.getImage(), starX, starY, 0, true, scalePer, paint);
            }
        }
    }

    public boolean checkIsEffectOver() {

        // An empty star never reports done, even after setIsPrevEffectOver(true).
        return isPrevEffectOver && !isEmpty && checkIsScaleCompleteDone();
    }


    public int getClassCode() {
        return -1;
    }

    public int getHeight() {
        // If the image reports a size of 0, it falls back to 10.
        return this.starHeight > 0 ? this.starHeight :  10;
    }


    public int getWidth() {
        return this.starWidth > 0 ? this.starWidth :  10;
    }

    public boolean isIsPrevEffectOver() {
        return isPrevEffectOver;
    }

    public boolean isIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public void setIsPrevEffectOver(boolean isPrevEffectOver) {
        this.isPrevEffectOver = isPrevEffectOver;
    }
}

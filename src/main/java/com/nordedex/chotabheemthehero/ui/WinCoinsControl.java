/*
 * Shows a win amount prefixed with "= " in the shared menu font, either after an effect has played
 * or straight away. reset builds a fresh effect from the win effects group and sizes the control
 * to the text, while resetWithoutEffect sizes it and skips the effect. paint plays the effect
 * centred on the control until its time frame reaches the maximum, then draws the text at the
 * origin. isEffectOver tells callers when that switch has happened.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.Effect;
import com.nordedex.miniframework.controls.CustomControl;

public class WinCoinsControl extends CustomControl{

    /**
     * Width and height stay 10 until a reset measures the real text.
     */
    private int width = 10;
    private int height = 10;
    private int padding = 3;
    private String text = "200";
    private Effect otherEffect;
    private boolean isShown = false;
    /**
     * Only resetWithoutEffect sets this, and reset leaves it as it is, so after a
     * resetWithoutEffect call paint keeps drawing plain text.
     */
    private boolean isWithoutEffect = false;

    public void reset(String text , boolean isShown) {
        try {
            this.text = "= " + text;
            this.isShown = isShown;
            // Each reset takes a new effect instance and rewinds it, so the animation replays from
            // its first frame.
            this.otherEffect =
                    Constant.WIN_EFFECTS_GROUP.createEffect(Constant.WIN_OTHER_EFFECT_ID);
            this.otherEffect.reset();
            Constant.MENU_GFONT1.setColor(19);
            this.width = Constant.MENU_GFONT1.getStringWidth(this.text);
            this.height = Constant.MENU_GFONT1.getStringHeight(this.text);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void resetWithoutEffect(String text , boolean isShown) {
        this.isWithoutEffect = true;
        this.text = "= " + text ;
        this.isShown = isShown;
        Constant.MENU_GFONT1.setColor(19);
        this.width = Constant.MENU_GFONT1.getStringWidth(this.text);
        this.height = Constant.MENU_GFONT1.getStringHeight(this.text);
    }

    @Override
    public int getClassCode() {
        return -1;
    }

    @Override
    public void paint(Canvas g, Paint paint) {
        // This branch reads otherEffect, so reset must have run before a shown control is painted
        // in effect mode.
        if(isShown && !isWithoutEffect) {
            if(this.otherEffect.getTimeFrameId() >= this.otherEffect.getMaximamTimeFrame()) {
                Constant.MENU_GFONT1.setColor(19);
                Constant.MENU_GFONT1.drawString(g, text, 0, 0, 0 ,paint);
            } else {
                // The effect is centred on the control: for text measuring 80 by 20 it is drawn at
                // (40, 10).
                this.otherEffect.paint(g, this.getPreferredWidth() >> 1,
                                       this.getPreferredHeight() >> 1, false, true ,paint);
            }
        } else if(isWithoutEffect) {
            Constant.MENU_GFONT1.setColor(19);
            Constant.MENU_GFONT1.drawString(g, text, 0, 0, 0 ,paint);
        }
    }

    @Override
    public int getPreferredHeight() {
        return this.height;
    }

    @Override
    public int getPreferredWidth() {
        return this.width;
    }

    public boolean isEffectOver() {
        // Without an effect there is nothing to wait for, so this reports true at once.
        if(!isWithoutEffect) {
            return this.otherEffect.getTimeFrameId() >=
                   this.otherEffect.getMaximamTimeFrame();
        }
        return true;
    }

    public void initWinCoins() {

    }

    public String getStr() {
        return this.text;
    }

    public boolean isIsShown() {
        return isShown;
    }

    public void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }
}

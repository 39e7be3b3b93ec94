/*
 * Shows an image with two stacked text lines to its right, a caller-supplied string above a shared
 * localized string, once an entrance effect has played out. setImg must be called before init,
 * because init reads the image height to size the control. reset must run before paint or
 * isEffectOver, because it creates the effect they poll. While the effect still has time frames
 * left, paint draws only the effect; once its frame id reaches the maximum, paint draws the static
 * image and both text lines.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.controls.CustomControl;
import com.nordedex.util.ImageLoadInfo;

public class UnlockedOnLevelControl extends CustomControl {

    private ImageLoadInfo img;
    private boolean isShown;
    private String str = null;
    private int strWidth;
    private int strHeight;
    private int betDist;
    private String strCommon;
    private int padding = Constant.WIN_PADDING;

    private Effect otherEffect;

    public UnlockedOnLevelControl() {
        // The shared second line is loaded once here; only setStrCommon replaces it afterwards.
        strCommon = LocalizationManager.getStringFromTextVector(45);
        isShown = false;
    }

    @Override
    public int getClassCode() {
        return -1;
    }

    /**
     * Sizes the control from the current image and strings, so it throws if no image has been set
     * yet.
     */
    public void init(String s) {
        betDist = Constant.WIN_HT_PADDING;
        str = s;
        Constant.MENU_GFONT1.setColor(10);
        // The text width comes from whichever string is wider, padded by three spaces of measured
        // font width; for example, if str measures 80 and strCommon 60, strWidth is the width of
        // str followed by three spaces.
        if (Constant.MENU_GFONT1.getStringWidth(str) > Constant.MENU_GFONT1.getStringWidth(strCommon)) {
            strWidth = Constant.MENU_GFONT1.getStringWidth(str + "   ");
        } else {
            strWidth = Constant.MENU_GFONT1.getStringWidth(strCommon + "   ");
        }
        int tmpH = Constant.MENU_GFONT1.getStringHeight(str) + betDist
                + Constant.MENU_GFONT1.getStringHeight(strCommon);
        // The height is the larger of the stacked text block (both line heights plus betDist) and
        // the image height, so getPreferredHeight covers both.
        if (tmpH > img.getHeight()) {
            strHeight = tmpH;
        } else {
            strHeight = img.getHeight();
        }

    }

    public void paint(Canvas g, Paint p) {
        if (img == null || !isShown) {
            return;
        }
        if (otherEffect.getTimeFrameId() >= otherEffect.getMaximamTimeFrame()) {
            GraphicsUtil.drawBitmap(g, img.getImage(), 0L, 0, 0);
            Constant.MENU_GFONT1.setColor(10);
            // Both lines are centred vertically as one block: with a preferred height of 60 and a
            // block height of 40, the first line starts at y 10 and the second at 10 plus the
            // first line's height plus betDist.
            int tmpHt = Constant.MENU_GFONT1.getStringHeight(str) + betDist
                    + Constant.MENU_GFONT1.getStringHeight(strCommon);
            Constant.MENU_GFONT1.drawString(g, str, img.getWidth() + padding,
                    (getPreferredHeight() >> 1) - (tmpHt >> 1), 0, p);
            Constant.MENU_GFONT1.drawString(g, strCommon, img.getWidth() + padding,
                    (getPreferredHeight() >> 1) - (tmpHt >> 1)
                            + (Constant.MENU_GFONT1.getStringHeight(str) + betDist), 0, p);
        } else {
            // The effect is centred horizontally on the control's full preferred width, but
            // vertically at half the image height rather than half the control height.
            otherEffect.paint(g, (img.getWidth() + padding + strWidth) >> 1, img.getHeight() >> 1, false, true, p);
        }
    }

    public int getPreferredHeight() {
        if (img == null) {
            // Returns a placeholder size of 10 until an image is set; otherwise returns the height
            // computed by init.
            return 10;
        }
        return strHeight;
    }

    public int getPreferredWidth() {
        if (img == null) {
            return 10;
        }
        return img.getWidth() + padding + strWidth;
    }

    public void reset(boolean isShwn) {
        try {
            this.isShown = isShwn;
            // Each call builds a fresh effect, so the animation restarts from its first frame; an
            // exception here is printed and swallowed, leaving the previous effect in place.
            otherEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.WIN_OTHER_EFFECT_ID);
            otherEffect.reset();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same finished test as paint.
     */
    public boolean isEffectOver() {
        return (otherEffect.getTimeFrameId() >= otherEffect.getMaximamTimeFrame());
    }

    public ImageLoadInfo getImg() {
        return img;
    }

    public void setImg(ImageLoadInfo img) {
        this.img = img;
    }

    public boolean isIsShown() {
        return isShown;
    }

    public void setIsShown(boolean isShown) {
        this.isShown = isShown;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStrCommon() {
        return strCommon;
    }

    public void setStrCommon(String strCommon) {
        this.strCommon = strCommon;
    }
}

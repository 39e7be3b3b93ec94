/*
 * Shows the victory banner with up to three star controls placed from shapes in the victory
 * effects group. In animated mode the banner starts at scale 200 and shrinks by 25 on each update
 * until it reaches 100; after that the stars are revealed one at a time, each waiting for the
 * previous star's effect to finish, and isAllStarsOver turns true after the last star. In direct
 * mode the banner is drawn at 100 and completion is reported at once. getPreferredWidth and
 * getPreferredHeight cache the size that direct mode uses to place the stars, so they should run
 * before initForImage.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.controls.CustomControl;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.SoundController;

import java.util.Vector;

public class VictoryControl extends CustomControl {

    private ImageLoadInfo imgIcon;
    private int victoryX;
    private int victoryY;
    private Vector starVect;
    private int cWidth;
    private int cHeight;
    private boolean isVictoryScaleDone;
    private boolean isAnimShowOrDirectShow;
    private int victoryScalePer;
    /**
     * Shape ids for stars 0, 1 and 2; starsCount above three would index past this array.
     */
    private int[] colliArr = new int[]{1, 3, 5};
    private int prevIndex;
    private boolean isAllStarsOver;
    private WinStarsControl prevStarControl;

    public VictoryControl() {
        starVect = new Vector();
        imgIcon = Constant.VICTORY_IMG;
    }

    @Override
    public int getClassCode() {
        return -1;
    }

    public void initForImage(int starsCount, boolean isAnimShowOrDirectShow, int x, int y) {
        this.isAnimShowOrDirectShow = isAnimShowOrDirectShow;
        prevStarControl = null;
        prevIndex = -1;
        // Clears the stars from any earlier call so that re-initialising does not stack them.
        removePrevAll();
        victoryX = x;
        victoryY = y;
        for (int i = 0; i < starsCount; i++) {
            WinStarsControl currentStar = new WinStarsControl(i);
            EShape tempShape = EffectUtil.findShape(Constant.vICTORY_EFFECTS_GROUP, colliArr[i]);
            int tempX;
            int tempY;

            // Animated stars are positioned relative to the screen centre, while direct ones are
            // positioned relative to the control centre from the cached cWidth and cHeight, which
            // stay zero until the preferred-size getters run.
            if (isAnimShowOrDirectShow) {
                tempX = (Constant.SCREEN_WIDTH >> 1) + tempShape.getX();
                tempY = (Constant.SCREEN_HEIGHT >> 1) + tempShape.getY();
            } else {
                tempX = (cWidth >> 1) + tempShape.getX();
                tempY = (cHeight >> 1) + tempShape.getY();
            }

            currentStar.init(false, tempX, tempY,isAnimShowOrDirectShow);
            starVect.addElement(currentStar);
        }

        if (isAnimShowOrDirectShow) {
            // From 200 down to 100 in steps of 25 takes four updates, and a fifth update marks the
            // scaling done; the equality test in update relies on this exact step.
            victoryScalePer = 100 << 1;
            isAllStarsOver = false;
        } else {
            victoryScalePer = 100;
            isAllStarsOver = true;
        }
        isVictoryScaleDone = false;
    }

    public void setVictoryY(int y) {
        victoryY = y;
        for (int i = 0; i < starVect.size(); i++) {
            EShape tempShape = EffectUtil.findShape(Constant.vICTORY_EFFECTS_GROUP, colliArr[i]);
            // Only the y changes: each star is placed at the banner's vertical centre plus its
            // shape offset.
            int tempY = victoryY + (imgIcon.getHeight() >> 1) + tempShape.getY();
            WinStarsControl currentStar = (WinStarsControl) starVect.elementAt(i);
            currentStar.setStarsY(tempY);
        }
    }

    private void removePrevAll() {
        if (starVect != null && starVect.size() >= 0) {
            starVect.removeAllElements();
        }
    }

    public void paint(Canvas g, Paint p) {
        p.setAlpha(255);
        // Passes the current scale percent so the banner shrinks from double size as update runs.
        GraphicsUtil.drawBitmap(g, imgIcon.getImage(), victoryX, victoryY, 0, true, victoryScalePer, p);
        for (int i = 0; i < starVect.size(); i++) {
            WinStarsControl currentStar = (WinStarsControl) starVect.elementAt(i);
            currentStar.paint(g, p);
        }
    }

    public void update() {
        // In direct mode there is nothing to animate.
        if (isAnimShowOrDirectShow) {
            if (!isVictoryScaleDone) {
                if (victoryScalePer != 100) {
                    victoryScalePer = victoryScalePer - 25;
                } else {
                    victoryScalePer = 100;
                    isVictoryScaleDone = true;
                }
            } else {
                // updating win stars controls one after another
                if (starVect.size() > 0) {
                    // On the first update after scaling, star 0 becomes the reference star.
                    if (prevStarControl == null) {
                        prevStarControl = (WinStarsControl) (starVect.elementAt(0));
                        prevIndex = 0;
                    }

                    WinStarsControl currentStar;
                    for (int i = 0; i < starVect.size(); i++) {
                        currentStar = (WinStarsControl) starVect.elementAt(i);
                        currentStar.update();
                        // A star is activated when it is the next after the last activated star
                        // and that star is both activated and finished, or when it is star 0 and
                        // has not yet been activated. Activation plays the sound, marks the star,
                        // and makes it the new reference.
                        if (((prevStarControl.checkIsEffectOver() && prevStarControl.isIsPrevEffectOver())
                                && i == (prevIndex + 1) || (i == 0
                                && !prevStarControl.isIsPrevEffectOver()))) {
                            SoundController.playStarsWinSound();
                            currentStar.setIsPrevEffectOver(true);
                            prevStarControl = (WinStarsControl) (starVect.elementAt(i));
                            prevIndex = i;
                        }
                    }
                    // Completion is reported only once the last star has been activated and its
                    // effect has finished.
                    if (prevIndex == starVect.size() - 1) {
                        prevStarControl = (WinStarsControl) (starVect.elementAt(starVect.size() - 1));
                        if (prevStarControl.checkIsEffectOver() && !isAllStarsOver) {
                            isAllStarsOver = true;
                        }
                    }
                } else {
                    // With no stars, completion is reported as soon as the scaling is done.
                    if (!isAllStarsOver) {
                        isAllStarsOver = true;
                    }
                }
            }
        }
    }

    public boolean isAllStarsOver() {
        return isAllStarsOver;
    }

    public int getPreferredHeight() {
        if (imgIcon == null) {
            return 10;
        }
        // Caches the size for star placement in direct mode.
        cHeight = imgIcon.getHeight();
        return cHeight;
    }

    public int getPreferredWidth() {
        if (imgIcon == null) {
            return 10;
        }
        cWidth = imgIcon.getWidth();
        return cWidth;
    }
}

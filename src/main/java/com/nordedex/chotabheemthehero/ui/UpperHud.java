/*
 * Draws the in-game top bar each frame: a coin box with its count and a convert icon, a health bar
 * filled and coloured by thirds of its width, a completion-percent box at the right edge, and a
 * coin-change effect over the count. init must run first, because it creates the effect, computes
 * the coin text position, and writes the shared Constant fields HELTH_HUD_PADDING_X and
 * HERO_COOL_DOWN_BAR_WIDTH that paintUpperHud reads. updateUpperHud recomputes the percent and
 * coin text x, resetEffect and resetBlinkCounter start the coin animation and blink, and a press
 * on the coin box switches the in-game state to 26.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.model.listeners.EnginListener;
import com.nordedex.chotabheemthehero.ui.listeners.UpperHudListener;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.Effect;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.util.SoundController;
import com.nordedex.util.Util;

public class UpperHud implements UpperHudListener {

    private boolean isHelthLow = false;
    private int currentColor;
    private boolean isHelthRegainHelpShown = false;
    private int percentGameCompleted;
    private int coinBoxConverMarkX;
    private Effect silverCoinsEffect;
    private int silverCoinsEffectX;
    private int silverCoinsEffectY;
    private boolean isSelected;
    private EnginListener helpListenr;
    private boolean silverCoinsEffectShown = false;

    private int coinBlinkFps = Constant.COIN_BLINK_FPS;
    /**
     * Starting one past coinBlinkFps means no blink is running until resetBlinkCounter sets the
     * counter to zero.
     */
    private int coinBlinkCounter = coinBlinkFps + 1;
    private int upperHudTotalHeight;
    /**
     * Visibility phase of the coin box during a blink; paintUpperHud toggles it.
     */
    public boolean isShown = false;

    public UpperHud() {
    }

    public void init(EnginListener helpListenr) {
        this.helpListenr = helpListenr;
        isSelected = false;
        try {
            silverCoinsEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.COINS_CHANGE_EFFECT_ID);
            silverCoinsEffect.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int coinsCollected = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);

        // The coin count is centred in the coin bar after COIN_BOX_PADDING; for example, with hud
        // padding 5, box padding 10, bar width 100 and text width 30, x = 5 + 10 + (100 - 10 - 30)
        // / 2 = 45.
        silverCoinsEffectX = Constant.UPPER_HUD_PADDING + Constant.COIN_BOX_PADDING
                + ((Constant.COIN_BAR_IMG.getWidth() - Constant.COIN_BOX_PADDING
                - Constant.MENU_GFONT1.getStringWidth("" + coinsCollected))
                >> 1);
        silverCoinsEffectY = Constant.UPPER_HUD_PADDING
                + ((Constant.COIN_BAR_IMG.getHeight() - Constant.MENU_GFONT1.getStringHeight("" + coinsCollected)) >> 1);

        upperHudTotalHeight = Constant.PERCENT_BAR_IMG.getHeight() + Constant.INGAME_ARROW_Y_PADDING;
        coinBoxConverMarkX = Constant.UPPER_HUD_PADDING + Constant.COIN_BAR_IMG.getWidth();

        // Takes the bar's x offset and width from a shape in the victory effects group and stores
        // them in shared constants; the width then gets HERO_COOL_DOWN_BAR_WIDTH_PADDING added,
        // and paintUpperHud uses that padded width for both the track and the fill.
        EShape upperHudRectFlash = EffectUtil.findShape(Constant.vICTORY_EFFECTS_GROUP, Constant.UPPER_HUD_RECT_ID);
        Constant.HELTH_HUD_PADDING_X = upperHudRectFlash.getX();
        Constant.HERO_COOL_DOWN_BAR_WIDTH = upperHudRectFlash.getWidth();
        Constant.HERO_COOL_DOWN_BAR_WIDTH = Constant.HERO_COOL_DOWN_BAR_WIDTH
                + Constant.HERO_COOL_DOWN_BAR_WIDTH_PADDING;
    }

    public void resetEffect() {
        // Restarts the effect only if the previous run has finished or it has never been shown, so
        // repeated calls while it is running do not restart it.
        if (silverCoinsEffect.getTimeFrameId() >= silverCoinsEffect.getMaximamTimeFrame() || !silverCoinsEffectShown) {
            silverCoinsEffect.reset();
            silverCoinsEffectShown = true;
        }
    }

    public void updateUpperHud(int gameMaxScore, int gameScoreCounter) {
        int coinsCollected = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);

        // The shifts by 14 on numerator and denominator cancel, so the result is a truncated
        // integer percent: a score of 30 out of 120 gives 25. gameMaxScore must not be zero.
        percentGameCompleted = ((gameScoreCounter << 14) * 100) / (gameMaxScore << 14);
        // Only x is recomputed because the width of the coin text changes with the count, while y
        // depends only on its height.
        silverCoinsEffectX = Constant.UPPER_HUD_PADDING + Constant.COIN_BOX_PADDING
                + ((Constant.COIN_BAR_IMG.getWidth() - Constant.COIN_BOX_PADDING
                - Constant.MENU_GFONT1.getStringWidth("" + coinsCollected))
                >> 1);
    }

    public void resetBlinkCounter() {
        // A blink starts only when none is running, and it begins in the hidden phase.
        if (coinBlinkCounter > coinBlinkFps) {
            coinBlinkCounter = 0;
            isShown = false;
        }
    }

    public void paintUpperHud(Canvas g, long helthByeChamELife, long helthByeChamELifeMax, Paint p) {
        int coinsCollected = Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);

        // During a blink the box is drawn only in visible phases, and the phase flips on even
        // counter values: counter 0 is hidden, 1 and 2 are shown, 3 and 4 are hidden, and so on.
        // The counter advances only here, so the blink lasts coinBlinkFps + 1 painted frames.
        if (coinBlinkCounter <= coinBlinkFps) {
            if (isShown) {
                GraphicsUtil.drawBitmap(g, Constant.COIN_BAR_IMG.getImage(), Constant.UPPER_HUD_PADDING,
                        Constant.UPPER_HUD_PADDING, 0, p);
                // Uses font colour 21 while the help-tutorial gray tint is active, otherwise 0;
                // the same rule is used for every HUD text.
                if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
                    Constant.MENU_GFONT1.setColor(21);
                } else {
                    Constant.MENU_GFONT1.setColor(0);
                }
                Constant.MENU_GFONT1.drawString(g, "" + coinsCollected, silverCoinsEffectX, silverCoinsEffectY, 0, p);
                coinsConvertMark(g, p);

            }
            if (coinBlinkCounter % 2 == 0) {
                isShown = !isShown;
            }
            coinBlinkCounter++;
        } else {
            GraphicsUtil.drawBitmap(g, Constant.COIN_BAR_IMG.getImage(), Constant.UPPER_HUD_PADDING,
                    Constant.UPPER_HUD_PADDING, 0, p);
            if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
                Constant.MENU_GFONT1.setColor(21);
            } else {
                Constant.MENU_GFONT1.setColor(0);
            }
            Constant.MENU_GFONT1.drawString(g, "" + coinsCollected, silverCoinsEffectX, silverCoinsEffectY, 0, p);
            coinsConvertMark(g, p);

        }

        // health bar fill width in 14-bit fixed point
        long tmpHelthByeChamELife = ((Constant.HERO_COOL_DOWN_BAR_WIDTH)
                * helthByeChamELife << 14) / helthByeChamELifeMax;
        // Dropping the fractional bits snaps the fill to whole pixels before the thirds are
        // compared; for example, with width 90, life 50 and max 100, the fill is 45 pixels.
        tmpHelthByeChamELife = (tmpHelthByeChamELife >> 14) << 14;

        // tmp3 is one third of the bar width in fixed point. A fill up to one third uses colour 0
        // and marks health as low, up to two thirds uses colour 1, and above that uses colour 2;
        // with width 90, a 45-pixel fill gets colour 1.
        long tmp3 = ((Constant.HERO_COOL_DOWN_BAR_WIDTH << 14) / 3);
        if (tmpHelthByeChamELife <= tmp3) {
            currentColor = Constant.HERO_LIFE_COOLDOWN_COLORS[0];
            isHelthLow = true;
        } else {
            if (tmpHelthByeChamELife <= tmp3 + tmp3) {
                currentColor = Constant.HERO_LIFE_COOLDOWN_COLORS[1];
                isHelthLow = false;
            } else {
                currentColor = Constant.HERO_LIFE_COOLDOWN_COLORS[2];
                isHelthLow = false;
            }
        }
        // Set once the fill lies between two thirds and the full width; nothing in this class
        // clears it.
        if (tmpHelthByeChamELife < (tmp3 + tmp3 + tmp3) && tmpHelthByeChamELife >= tmp3 + tmp3) {
            isHelthRegainHelpShown = true;
        }
        // hbx is the centre of the health bar image, placed midway in the gap between the coin box
        // and the percent box; for example, with screen 800, coin bar 100, percent bar 100, health
        // bar 200 and padding 10, hbx = 110 + 190 + 100 = 400. getHelpArrowOfHelthX repeats this
        // formula and must stay in step with it.
        int hbx = Constant.COIN_BAR_IMG.getWidth() + Constant.UPPER_HUD_PADDING
                + ((Constant.SCREEN_WIDTH - Constant.COIN_BAR_IMG.getWidth() - Constant.PERCENT_BAR_IMG.getWidth()
                - Constant.HELTH_BAR_IMG.getWidth() - (Constant.UPPER_HUD_PADDING << 1)) >> 1)
                + (Constant.HELTH_BAR_IMG.getWidth() >> 1);

        // The order matters: the dark track is drawn at full width, the coloured fill is drawn
        // over it, and the frame bitmap is drawn last so it sits on top of both.
        p.setColor(0xff144214);

        GraphicsUtil.fillRect((Constant.HELTH_HUD_PADDING_X + hbx), Constant.HELTH_HUD_PADDING_Y,
                Constant.HERO_COOL_DOWN_BAR_WIDTH, Constant.HERO_COOL_DOWN_BAR_HEIGHT, g, p);
        p.setColor(currentColor);
        int tmpWidth = (int) (tmpHelthByeChamELife >> 14);
        // A negative life value gives a negative width, so it is clamped to an empty fill.
        tmpWidth = tmpWidth < 0 ? 0 : tmpWidth;

        GraphicsUtil.fillRect((Constant.HELTH_HUD_PADDING_X + hbx), Constant.HELTH_HUD_PADDING_Y, tmpWidth,
                Constant.HERO_COOL_DOWN_BAR_HEIGHT, g, p);
        GraphicsUtil.drawBitmap(g, Constant.HELTH_BAR_IMG.getImage(),
                hbx - (Constant.HELTH_BAR_IMG.getWidth() >> 1), 0, 0, p);

        int pgx;
        // The percent box sits flush right, inset by the hud padding.
        pgx = Constant.SCREEN_WIDTH - Constant.PERCENT_BAR_IMG.getWidth() - Constant.UPPER_HUD_PADDING;
        GraphicsUtil.drawBitmap(g, Constant.PERCENT_BAR_IMG.getImage(), pgx, 0, 0, p);

        if (Constant.IS_GRAY_TINT_FOR_HELP_TUTORIAL_INGAME) {
            Constant.MENU_GFONT1.setColor(21);
        } else {
            Constant.MENU_GFONT1.setColor(0);
        }
        // The text is centred in the percent box, excluding COIN_BOX_PADDING horizontally, and
        // vertically within the bar's height.
        Constant.MENU_GFONT1.drawString(g, "" + percentGameCompleted + "%",
                pgx + ((Constant.PERCENT_BAR_IMG.getWidth() - Constant.COIN_BOX_PADDING
                - Constant.MENU_GFONT1.getStringWidth("" + percentGameCompleted + "%"))
                >> 1),
                (Constant.PERCENT_BAR_IMG.getHeight() - Constant.MENU_GFONT1.getStringHeight("" + percentGameCompleted + "%")) >> 1,
                5, p);

        // The coin effect is drawn only after resetEffect and only while it still has frames,
        // centred on the coin count text.
        if (silverCoinsEffect.getTimeFrameId() < silverCoinsEffect.getMaximamTimeFrame() && silverCoinsEffectShown) {
            silverCoinsEffect.paint(g, silverCoinsEffectX
                    + (Constant.MENU_GFONT1.getStringWidth("" + coinsCollected) >> 1),
                    silverCoinsEffectY
                    + (Constant.MENU_GFONT1.getStringHeight("" + coinsCollected) >> 1),
                    false, true, p);
        }
    }

    public boolean isIsHelthLow() {
        return isHelthLow;
    }

    public int getHelpArrowOfHelthY() {
        return Constant.HELTH_BAR_IMG.getHeight();
    }

    public int getHelpArrowOfHelthX() {
        // Points the help arrow at the centre of the health bar image; it must match hbx in
        // paintUpperHud.
        return Constant.COIN_BAR_IMG.getWidth() + Constant.UPPER_HUD_PADDING
                + ((Constant.SCREEN_WIDTH - Constant.COIN_BAR_IMG.getWidth() - Constant.PERCENT_BAR_IMG.getWidth()
                - Constant.HELTH_BAR_IMG.getWidth() - (Constant.UPPER_HUD_PADDING << 1)) >> 1)
                + (Constant.HELTH_BAR_IMG.getWidth() >> 1);
    }

    public boolean isIsHelthRegainHelpShown() {
        return isHelthRegainHelpShown;
    }

    public int getPercentGameCompleted() {
        return percentGameCompleted;
    }

    public int getUpperHudTotalHeight() {
        return upperHudTotalHeight;
    }

    public void coinsConvertMark(Canvas g, Paint p) {
        // The convert icon sits at the right edge of the coin bar, shifted left by
        // SHOP_MARK_PADDING.
        GraphicsUtil.drawBitmap(g, Constant.COINS_CONVERT_ICON_IMG.getImage(),
                (coinBoxConverMarkX - Constant.SHOP_MARK_PADDING), Constant.UPPER_HUD_PADDING, 0, p);
    }

    public boolean pointerPresUpperHud(int x, int y) {
        boolean flag = pointerPressCoinsConvertMark(x, y);
        return flag;
    }

    public boolean pointerReleasedUpperHud(int x, int y) {
        boolean flag = pointerReleasedCoinsConvertMark(x, y);
        return flag;
    }

    public void pointerDraggedUpperHud(int x, int y) {
        pointerDraggedCoinsConvertMark(x, y);
    }

    private boolean pointerPressCoinsConvertMark(int x, int y) {
        Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        // The press is handled only when the help listener allows it and the game is not already
        // in state 26, so a second press does not switch state again.
        if ((helpListenr.checkHelpIngameAllAndCoinBoxNotClick() && BheemEngin.getIngameState() != 26)) {
            // The hit box passed to Util.isInRect starts at x 0 and y UPPER_HUD_PADDING, with an
            // extent of coinBoxConverMarkX plus the plus icon's width and the plus icon's height.
            if (Util.isInRect(0, Constant.UPPER_HUD_PADDING,
                    coinBoxConverMarkX + Constant.PLUS_ICON_SHOP_IMG.getWidth(),
                    Constant.PLUS_ICON_SHOP_IMG.getHeight(), x, y)) {
                isSelected = true;
                SoundController.playButttonSelectionSound();

                try {
                    // Logs the level as a 1-based number; an exception from logging or from the
                    // state change is printed, and the press is still reported as handled.
                    Analytics.logEventWithData("Click Gameplay Buy coins", "level", "" + (Constant.CURRENT_LEVEL_COUNT + 1));

                    BheemEngin.setIngameState(26);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isSelected = false;
                return true;
            }
        }
        return false;
    }

    private boolean pointerReleasedCoinsConvertMark(int x, int y) {
        // A release is never consumed by the HUD.
        return false;
    }

    private void pointerDraggedCoinsConvertMark(int x, int y) {
    }

    public int getX() {
        // Returns the x of the coin count text; getY returns the bottom edge of the coin bar.
        return silverCoinsEffectX;
    }

    public int getY() {
        return Constant.UPPER_HUD_PADDING + Constant.COIN_BAR_IMG.getHeight();
    }

    public EnginListener getHelpListenr() {
        return helpListenr;
    }

    public void setHelpListenr(EnginListener helpListenr) {
        this.helpListenr = helpListenr;
    }
}

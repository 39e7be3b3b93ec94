/*
 * Builds and runs the popup shown after a level is lost. `loadLoseContainers` must run first: it
 * fills `ResourceManager` slots, builds the container from `/lose.menuex` and caches the upgrade
 * and video buttons. `resetLose` then stores the loss stats, logs them, sets up the hero
 * animation, gem count and help-hand blink counters, and shows or hides the video button. Each
 * frame `paintLoseMenu` dims the screen, paints the container and the blinking hand, while input
 * is forwarded to the container, which calls back `event` for button presses. As an
 * `AdStatusListener` it hides the video button again once an ad is done.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

public class LosePopup implements EventManager, AdStatusListener {
    private ScrollableContainer containr;
    /**
     * Control id of the `WinCoinsControl` that `resetLose` fills with the gem count.
     */
    private int coinsCustomControlId = 30;

    private Effect arrowEffect;
    /**
     * Blink state for the help hand; `resetLose` sets the limits and zeroes both counters, and
     * `paintArrow` advances them once per painted frame.
     */
    private int arrowShowFps;
    private int arrowShowCnt;

    private int arrowNotShowFps;
    private int arrowNotShowCounter;

    private int gems;
    private int baseHelth;
    private int bheemHealth;
    private ImageControl upgradeHelpButton;
    private boolean isVideoOpened = false;
    /**
     * Loss details kept as strings so each later `eventAtLevelLost` call (replay, home) can resend
     * the same values that `resetLose` first reported.
     */
    private String loseReason = "";
    private String waveNo = "";
    private String enemyHealth = "";
    private ScrollableContainer videoBtn;

    /**
     * Image and font slots are filled just before `loadContainer` reads the menu data and cleared
     * right after, so they only need to hold during this call; it must run before any other method
     * here touches `containr`.
     */
    public void loadLoseContainers() throws Exception {
        loseReason = "";
        //resource++++++++++++++++
        ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
        ResourceManager.getInstance().setImageResource(1, Constant.REPLAY_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.HOME_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.BUTTON2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.BUTTON2_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.GEMS_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.UPGRADE_ICON_IMG.getImage());

        ResourceManager.getInstance().setImageResource(9, Constant.BIG_CORNER_1_IMG.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.BIG_CORNER_2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.BIG_CORNER_3_IMG.getImage());
        ResourceManager.getInstance().setImageResource(12, Constant.BIG_CORNER_4_IMG.getImage());

        ResourceManager.getInstance().setImageResource(13, Constant.VIDEO_BUTTON.getImage());
        CornersPNGBox pngbox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(9), ResourceManager.getInstance().getImageResource(10), ResourceManager.getInstance().getImageResource(11), 0, ResourceManager.getInstance().getImageResource(12));
        //PNG BOX : needs if only using in controls of pngbox
        ResourceManager.getInstance().setPNGBoxResource(0, pngbox);
        containr = Util.loadContainer(GTantra.getFileByteData("/lose.menuex", ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
        containr.setEventManager(this);
        ResourceManager.getInstance().clear();
        localizeOther();
        upgradeHelpButton = (ImageControl) (Util.findControl(containr, 31));
        videoBtn = (ScrollableContainer) Util.findControl(containr, 40);
        NSDKAdMob.AdMobMediation.isVideoAdAvailable();
    }

    /**
     * The button is only toggled when its state differs from the wanted one, but the container is
     * realigned on every call. Skipping parent wrap-size calculation keeps a hidden button from
     * taking up space in the layout.
     */
    private void checkAdsAvailableSetButton() {
        if(NSDKAdMob.AdMobMediation.isVideoAdAvailable() && BheemCanvas.getInstance().checkVideoCondiThrice()) {
            if (!videoBtn.isSelectable()) {
                System.out.println("inventer========= selectable");
                videoBtn.setSelectable(true);
                videoBtn.setVisible(true);
                videoBtn.setSkipParentWrapSizeCalc(false);
            }
        } else if (videoBtn.isSelectable()) {
            System.out.println("inventer========= not selectable");
            videoBtn.setSelectable(false);
            videoBtn.setVisible(false);
            videoBtn.setSkipParentWrapSizeCalc(true);
        }
        Util.reallignContainer(containr);
    }

    /**
     * Sets the earned label text and gives container 14 a half-transparent black background, then
     * realigns because the text width may have changed.
     */
    public void localizeEarned() {
        TextControl earnedText = ((TextControl) Util.findControl(containr, 33));
        earnedText.setText(LocalizationManager.getStringFromTextVector(126));
        earnedText.setPallate(0x13);

        earnedText.setUseFontHeight(false);

        ScrollableContainer sc = ((ScrollableContainer) Util.findControl(containr, 14));
        sc.setBgColor(0x80000000);
        sc.setBgColor(0x80000000);
        sc.setBorderColor(0x80000000);

        sc.setSetAlphaToBackColor(true);

        Util.reallignContainer(containr);
    }

    public void localizeOther() {
        MultilineTextControl mlt = ((MultilineTextControl) Util.findControl(containr, 34));
        mlt.setText(LocalizationManager.getStringFromTextVector(139));
    }

    ///////////////////////////////////Game Logic Implementation///////////////////
    public void initLose(int type) {
        // Clears the video guard so the video button can be pressed again on each new loss.
        isVideoOpened = false;
        try {
            arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
            arrowEffect.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types 0, 1 and 2 each choose a hero animation; any other type leaves the control as it
        // was, though the container is still realigned.
        EffectAnimControl drawnHero = (EffectAnimControl) (Util.findControl(containr, 28));
        switch (type) {
            case 0: {
                drawnHero.init(true, 4, type, null);
                drawnHero.reset();
            }
            break;
            case 1: {
                drawnHero.init(true, Constant.HERO_TIRED_ANIM_ID, type, Constant.HERO_GT);
                drawnHero.reset();
            }
            break;
            case 2: {
                drawnHero.init(true, 0, type, null);
                drawnHero.reset();
            }
            break;
        }
        Util.reallignContainer(containr);
    }


    /**
     * Requires `loadLoseContainers` to have run, since every step below looks up controls in
     * `containr`.
     */
    public void resetLose(int gems, int type, int base, int hero, String loseReason, int wave, String enemyHeathlth) {
        this.gems = gems;
        baseHelth = base;
        bheemHealth = hero;
        this.loseReason = loseReason;
        waveNo = wave + "";
        enemyHealth = enemyHeathlth;

        // Reports the loss with "No" as the player's action; replay and home later resend the same
        // stats with "Replay" or "Home".
        TreasureDataManager.getInstance().eventAtLevelLost(this.gems + "", this.baseHelth + "", this.bheemHealth + "", loseReason, "No", waveNo, enemyHealth);
        String[] arr = {"Wavenumber", "Revive used"};
        String arr2[] = {waveNo + "", Constant.COUNT_REVIVE + ""};
        // The event name uses the 1-based level, so `CURRENT_LEVEL_COUNT` 4 gives "Level5Failed".
        Analytics.logEventWithData("Level" + (Constant.CURRENT_LEVEL_COUNT + 1) + "Failed", arr, arr2);

        initLose(type);
        WinCoinsControl totalNumberOfCoins = ((WinCoinsControl) (Util.findControl(containr, coinsCustomControlId)));
        totalNumberOfCoins.reset(gems + "", true);
        localizeEarned();
        // With these limits the hand is painted while `arrowShowCnt` goes 0 through 50, that is 51
        // frames, then hidden for 31 frames, so one blink cycle lasts 82 frames.
        arrowShowFps = 50;
        arrowShowCnt = 0;

        arrowNotShowFps = 30;
        arrowNotShowCounter = 0;
        // Runs last because it realigns the container after the text, coins and button visibility
        // have all been set.
        checkAdsAvailableSetButton();
    }

    /**
     * The 0xaa alpha dims the game behind the popup; alpha is put back to 255 so the container and
     * hand are not drawn see-through.
     */
    public void paintLoseMenu(Canvas g, Paint paint) {
        paint.setColor(0xaa000000);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paint);
        paint.setAlpha(255);
        containr.paintUI(g, paint);

        paint.setAlpha(255);
        paintArrow(g, paint);
    }

    public void paintArrow(Canvas g, Paint paint) {
        // Help hand blinks: shown for arrowShowFps frames, hidden for arrowNotShowFps frames
        if (arrowShowCnt <= arrowShowFps) {
            // The hand sits one and a half button widths right of the button's actual x and one
            // and three-quarter heights below its actual y: a 40x40 button at (100,200) puts it at
            // (160,270).
            arrowEffect.paint(g, Util.getActualX(upgradeHelpButton) + upgradeHelpButton.getWidth() + (upgradeHelpButton.getWidth() >> 1), Util.getActualY(upgradeHelpButton) + upgradeHelpButton.getHeight() + (upgradeHelpButton.getHeight() * 3 / 4), true, 90, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
            arrowShowCnt++;
        } else if (arrowNotShowCounter >= arrowNotShowFps) {
            arrowShowCnt = 0;
            arrowNotShowCounter = 0;
        } else {
            arrowNotShowCounter++;
        }
    }

    public void loadMenuBgAtReqd() {
        BheemCanvas.getInstance().loadMenuBgAtReqd();
    }

    public void loadInventryReletedImges() {
        BheemCanvas.getInstance().loadInventryReletedImges();
    }

    @Override
    public void event(Event eve) {
        // Only events with id 4 are handled; the source control's id picks the button.
        if (eve.getEventId() == 4) {

            System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + eve.getSource().getId());
            Util.prepareDisplay(containr);
            switch (eve.getSource().getId()) {
                case 38: {
                    // Replay: logs the loss with "Replay" and a retry start event, then leaves it
                    // to `checkLoseCondi` in the engine to act on it.
                    TreasureDataManager.getInstance().eventAtLevelLost(this.gems + "", this.baseHelth + "", this.bheemHealth + "", loseReason, "Replay", waveNo, enemyHealth);
                    SoundController.playButttonSelectionSound();

                    Analytics.retry(Constant.CURRENT_LEVEL_COUNT + 1);
                    Analytics.logEventWithData("level" + (Constant.CURRENT_LEVEL_COUNT + 1) + "start", "level_status", "Replay after lost");
                    BheemEngin.getInstance().checkLoseCondi();
                    break;
                }
                case 39:
                    backOrHome();
                    break;
                case 31:
                    SoundController.playButttonSelectionSound();
                    // Inventory images and the menu background are loaded before the container is
                    // cleaned up, and the in-game flag is set before `OnUpgrade` so the upgrade
                    // screen can tell it was opened from a level.
                    loadInventryReletedImges();
                    loadMenuBgAtReqd();
                    cleanupContainer();
                    Constant.IS_UPGRADE_SCREEN_FROM_INGAME = true;
                    BheemEngin.getInstance().OnUpgrade();
                    break;
                case 40:
                    // Guards against repeated taps starting more videos; the flag is cleared again
                    // by `setButtonAfterDone` or the next `initLose`.
                    if (!isVideoOpened) {
                        isVideoOpened = true;
                        SoundController.playButttonSelectionSound();
                        Analytics.logEvent("VID_PLAY_AT_LEVEL_LOSE_GEMS");
                        GameActivity.getInstance().showVideo(true, "LEVEL_LOSE_GEMS");
                        String level = (Constant.CURRENT_LEVEL_COUNT + 1) + "";
                        System.out.println("===== Level LosePopup " + Constant.CURRENT_LEVEL_COUNT + " TOTAL_PLAYED_LEVEL " + LevelConstant.TOTAL_PLAYED_LEVEL);
                        Analytics.logEventWithData("WatchVideoforgems", new String[]{"Level", "LevelStatus", "Location"}, new String[]{level, "lose", "LosePopup"});
                    }
                    break;
            }
        }
    }

    /**
     * Same order as the upgrade path: report the loss with "Home", load the menu background,
     * release the container, then switch game state.
     */
    public void backOrHome() {
        TreasureDataManager.getInstance().eventAtLevelLost(this.gems + "", this.baseHelth + "", this.bheemHealth + "", loseReason, "Home", waveNo, enemyHealth);

        SoundController.playButttonSelectionSound();
        loadMenuBgAtReqd();
        cleanupContainer();
        BheemCanvas.setGameState(3);
    }

    public void keyPressLoseMenu(int keyCode, int gameAction) {
        containr.keyPressed(keyCode, gameAction);
    }

    public void keyReleaseLoseMenu(int keyCode, int gameAction) {
        containr.keyReleased(keyCode, gameAction);
    }

    public void keyRepeatedLoseMenu(int keyCode, int gameAction) {
        containr.keyRepeated(keyCode, gameAction);
    }

    public void pointerPressLoseMenu(int posX, int posY) {
        containr.pointerPressed(posX, posY);
    }

    public void pointerReleaseLoseMenu(int posX, int posY) {
        containr.pointerReleased(posX, posY);
    }

    public void pointerDraggedLoseMenu(int posX, int posY) {
        containr.pointerDragged(posX, posY);
    }

    public void cleanupContainer() {
        // The null check lets this be called before `loadLoseContainers` has built the container.
        if (containr != null) {
            containr.cleanup();
        }

    }

    /**
     * Returns the control with id 1 cast to a container; the cast fails if that control is of
     * another type.
     */
    public ScrollableContainer getCoinsShowingContainer() {
        return (ScrollableContainer) (Util.findControl(containr, 1));
    }


    @Override
    public void setButtonAfterDone() {
        // Clears the tap guard and hides the video button, realigning only if the button was still
        // shown.
        isVideoOpened = false;
        if (videoBtn.isSelectable()) {
            System.out.println("inventer========= not selectable");
            videoBtn.setSelectable(false);
            videoBtn.setVisible(false);
            videoBtn.setSkipParentWrapSizeCalc(true);
            Util.reallignContainer(containr);
        }
    }
    @Override
    public void setAfterVideoComplete() {
        // Shows a confirmation once the video has played to the end.
        GameActivity.getInstance().DisplayMsg("Gems received successfully!");
    }
}

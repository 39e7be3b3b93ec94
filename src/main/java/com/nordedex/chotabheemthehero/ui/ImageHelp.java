/*
 * Shows the tutorial popup at two points in the game. On level 0 it shows a sword step and then an
 * arrow step. It also shows a heal step once, on the level just before
 * HEAL_POWER_HELP_SHOW_AT_LEVEL. init loads the first image and calls setState, which picks the
 * image and button and builds the popup container from a menu file. Pressing the next button
 * (control id 10) frees the image just shown, loads the next one and moves to the next step. After
 * the last step, state becomes -1 and the engine switches to ingame state 20. The step is a static
 * field that is reached through the static instance, and the paint and input methods need the
 * container to have been built first.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.layout.RelativeLayout;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.SoundController;

public class ImageHelp implements EventManager {
    /**
     * Set by the constructor; the static setState calls through it, so an ImageHelp must be
     * constructed before any setState call.
     */
    public static ImageHelp instance;
    
    /**
     * Step codes kept in state; -1 means no popup is active.
     */
    public static final int SWORD_ATTACK_SHOW = 1;
    public static final int ARROW_ATTACK_SHOW = 2;
    public static final int HEAL_POWER_SHOW = 3;

    private ScrollableContainer containr;
    private boolean isSecond;
    private boolean isHelpSet;
    private ImageLoadInfo discribtionImage;
    private HelpListener helpListenr;
    private ImageLoadInfo buttonIcon;
    /**
     * Static, so getState and setState share one step value; -1 also skips building the container
     * in setState.
     */
    private static int state;

    public ImageHelp() {
        instance = this;
    }

    /**
     * The image must be loaded before initStateAtLevel, because setState builds the container and
     * calls discribtionImage.getImage().
     */
    public void init() {
        isSecond = false;
        isHelpSet = false;
        loadHelpImagesAsLevel();
        initStateAtLevel();
    }

    /**
     * Loads only the first image of a sequence; HELP_2_IMG is loaded later, in
     * loadUnloadHelpImagesAsLevel, when the sword step ends.
     */
    public void loadHelpImagesAsLevel() {
        if (Constant.CURRENT_LEVEL_COUNT == 0) {
            Constant.HELP_1_IMG.loadImage();
        } else if (Constant.CURRENT_LEVEL_COUNT == Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL - 1
                && !Constant.IS_HEAL_HELP_SHOWN) {
            Constant.HELP_3_IMG.loadImage();
        }

    }

    /**
     * Has no ARROW_ATTACK_SHOW case, because initAtEvent already assigns HELP_2_IMG before it
     * calls setState(ARROW_ATTACK_SHOW).
     */
    private void initImagesAsLevel(int state) {
        switch (state) {
        case SWORD_ATTACK_SHOW:
            initImageHelp(Constant.HELP_1_IMG, Constant.NEXT_BUTTON);
            break;
        case HEAL_POWER_SHOW:
            initImageHelp(Constant.HELP_3_IMG, Constant.NEXT_BUTTON);
            break;

        }
    }

    /**
     * Example: if HEAL_POWER_HELP_SHOW_AT_LEVEL is 3, the heal step runs while CURRENT_LEVEL_COUNT
     * is 2 and IS_HEAL_HELP_SHOWN is false; any other level gives -1.
     */
    private void initStateAtLevel() {
        System.out.println("initStateAtLevel=========" + state);
        if (Constant.CURRENT_LEVEL_COUNT == 0) {
            setState(SWORD_ATTACK_SHOW);
            Analytics.logEvent("Primary_Attack");
        } else if (Constant.CURRENT_LEVEL_COUNT == Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL - 1
                && !Constant.IS_HEAL_HELP_SHOWN) {
            setState(HEAL_POWER_SHOW);
        } else {
            setState(-1);
        }
    }

    /**
     * Runs before initAtEvent and reads the step being left. Ending the sword step frees
     * HELP_1_IMG and preloads HELP_2_IMG, so the arrow popup has its bitmap.
     */
    private void loadUnloadHelpImagesAsLevel() {
        switch (state) {
        case SWORD_ATTACK_SHOW:
            Constant.HELP_1_IMG.clear();
            Constant.HELP_2_IMG.loadImage();
            break;
        case ARROW_ATTACK_SHOW:
            Constant.HELP_2_IMG.clear();
            break;
        case HEAL_POWER_SHOW:
            Constant.HELP_3_IMG.clear();
            break;
        }
    }

    /**
     * The sword step rebuilds the popup for the arrow step through setState. The arrow and heal
     * steps assign state -1 directly, not through setState, so no container is rebuilt before the
     * engine takes over.
     */
    private void initAtEvent() {
        switch (state) {
        case SWORD_ATTACK_SHOW:
            TreasureDataManager.getInstance().eventAtHelp("Secondary Attack");
            cleanUp();
            initImageHelp(Constant.HELP_2_IMG, Constant.NEXT_BUTTON);
            setState(ImageHelp.ARROW_ATTACK_SHOW);
            Analytics.logEvent("Secondary_Attack");
            break;
        case ARROW_ATTACK_SHOW:
            TreasureDataManager.getInstance().eventAtHelp("Primary Attack");
            state = -1;
            cleanUp();
            System.out.println("==== INGAME_STATE_MOVING 8888");
            BheemEngin.getInstance();
            BheemEngin.setIngameState(20);
            break;
        case HEAL_POWER_SHOW:
            Constant.IS_HEAL_HELP_SHOWN = true;
            setHealHelpFirst();
            state = -1;
            cleanUp();
            System.out.println("==== INGAME_STATE_MOVING 9999");
            BheemEngin.getInstance();
            BheemEngin.setIngameState(20);
            break;
        }
    }

    /**
     * Only stores the two references; loadImageHelpPopupContainers reads them later into resource
     * slots 12 and 5.
     */
    private void initImageHelp(ImageLoadInfo imageIcon, ImageLoadInfo buttonIcon) {
        this.discribtionImage = imageIcon;
        this.buttonIcon = buttonIcon;

    }

    /**
     * Uses the same level test as initStateAtLevel, so it is still true on level 0 when the arrow
     * step is being built.
     */
    private boolean checkCondiForMenuLoad() {

        if (Constant.CURRENT_LEVEL_COUNT == 0) {
            return true;
        } else if (Constant.CURRENT_LEVEL_COUNT == Constant.HEAL_POWER_HELP_SHOW_AT_LEVEL - 1
                && !Constant.IS_HEAL_HELP_SHOWN) {
            return true;
        }
        return false;
    }

    /**
     * Resource slots 5 to 13 must be filled before Util.loadContainer, because ResourceManager is
     * cleared right after the load. buttonIcon and discribtionImage must already be set by
     * initImagesAsLevel.
     */
    public void loadImageHelpPopupContainers() throws Exception {

        if (checkCondiForMenuLoad()) {
            ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
            ResourceManager.getInstance().setImageResource(5, buttonIcon.getImage());
            ResourceManager.getInstance().setImageResource(6, Constant.BUTTON2_IMG.getImage());
            ResourceManager.getInstance().setImageResource(7, Constant.BUTTON2_SELECTION_IMG.getImage());
            ResourceManager.getInstance().setImageResource(8, Constant.BIG_CORNER_1_IMG.getImage());
            ResourceManager.getInstance().setImageResource(9, Constant.BIG_CORNER_2_IMG.getImage());
            ResourceManager.getInstance().setImageResource(10, Constant.BIG_CORNER_3_IMG.getImage());
            ResourceManager.getInstance().setImageResource(11, Constant.BIG_CORNER_4_IMG.getImage());
            ResourceManager.getInstance().setImageResource(12, discribtionImage.getImage());
            // Campaign icon replaces the default power icon when available
            if (Constant.IS_INIT_GREEDY_SUCCESS && Constant.POWER_ICON8_IMG_GG == null) {
                Constant.POWER_ICON8_IMG_GG = GameActivity.getInstance().getImgForCampain(
                        AdsConstants.GREEDY_ALL_UNITS_IDS[8]);
                if (Constant.POWER_ICON8_IMG_GG != null) {
                    Constant.POWER_ICON8_IMG_GG = Bitmap.createScaledBitmap(
                                Constant.POWER_ICON8_IMG_GG, Constant.POWER_ICON8_IMG.getWidth(),
                                Constant.POWER_ICON8_IMG.getHeight(), false);
                }
                System.gc();
            }
            if (Constant.POWER_ICON8_IMG_GG != null) {
                ResourceManager.getInstance().setImageResource(13, Constant.POWER_ICON8_IMG_GG);
            } else {
                ResourceManager.getInstance().setImageResource(13, Constant.POWER_ICON8_IMG.getImage());
            }
            CornersPNGBox xx = new CornersPNGBox(ResourceManager.getInstance().getImageResource(8),
                    ResourceManager.getInstance().getImageResource(9), ResourceManager.getInstance().getImageResource(10),
                    0, ResourceManager.getInstance().getImageResource(11));

            ResourceManager.getInstance().setPNGBoxResource(0, xx);

            containr = (ScrollableContainer) Util.loadContainer(
                    GTantra.getFileByteData("/img_help_box.menuex", ChotaBheemTheHero.getInstance()),
                    240, 320, Constant.SCREEN_WIDTH,
                    Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
            containr.setEventManager(this);
            // The loaded container already holds what it needs, so the shared slots are emptied
            // for the next menu.
            ResourceManager.getInstance().clear();
            Container x = (Container) Util.findControl(containr, 6);
            x.setSetAlphaToBackColor(true);
            // ARGB with alpha 0x80, so control 6 gets a half-transparent background.
            x.setBgColor(0x80310000);
            x.setTopInBound(Constant.TOP_INBOUND_HELP);

            Container contr = (Container) Util.findControl(containr, 1);
            // The sword and arrow steps remove image control 11 and reposition the text. The heal
            // step instead keeps it and sets insets and a width weight of 70.
            if (state == ARROW_ATTACK_SHOW || state == SWORD_ATTACK_SHOW) {
                contr.setWidthWeight(60);

                ImageControl itemSubControl = (ImageControl) Util.findControl(containr, 11);
                x.removeChildren(itemSubControl);

                MultilineTextControl desrText = (MultilineTextControl) Util.findControl(containr, 2);
                RelativeLayout reltvLayout = new RelativeLayout();
                reltvLayout.setRelativeRelationX(7);
                reltvLayout.setRelativeRelationY(7);
                desrText.setRelativeLocation(reltvLayout);

            } else {
                contr.setLeftInBound(Constant.LEFT_RIGHT_INBOUND_HELP);
                contr.setRightInBound(Constant.LEFT_RIGHT_INBOUND_HELP);
                contr.setTopInBound(Constant.TOP_HEAL_HELP_INBOUND_HELP);
                contr.setWidthWeight(70);

            }
            // Realigned again after localizing, because the new text can change control sizes.
            Util.reallignContainer(containr);
            localizeImageHelpPopup();
            Util.reallignContainer(containr);
        }
    }

    /**
     * Sword and arrow text is a title, " :", a newline and a body; the heal text stays on one line
     * with " : ".
     */
    public void localizeImageHelpPopup() {
        MultilineTextControl describtionTxt = (MultilineTextControl) Util.findControl(containr, 2);
        switch (state) {
        case SWORD_ATTACK_SHOW:
            describtionTxt.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(135) + " :" + "\n"
                    + Constant.LOCALIZATION_MANAGER.getStringFromTextVector(136));
            break;
        case ARROW_ATTACK_SHOW:
            describtionTxt.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(137) + " :" + "\n"
                    + Constant.LOCALIZATION_MANAGER.getStringFromTextVector(138));
            break;
        case HEAL_POWER_SHOW:
            describtionTxt.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(69) + " : "
                    + Constant.LOCALIZATION_MANAGER.getStringFromTextVector(14));
        }
    }

    /**
     * containr stays null when checkCondiForMenuLoad was false, hence the check.
     */
    public void cleanUp() {
        if (containr != null) {
            containr.cleanup();
        }
    }

    /**
     * setColor with 0xaa000000 also sets the paint's alpha to 0xaa, so alpha is reset to 255
     * before and after the container paints.
     */
    public void paintImageHelpPopup(Canvas g, Paint paint) {
        paint.setColor(0xaa000000);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paint);
        paint.setAlpha(255);
        containr.paintUI(g, paint);
        paint.setAlpha(255);
    }

    /**
     * loadUnloadHelpImagesAsLevel must run before initAtEvent, which changes state.
     */
    public void backForImageHelp() {
        isSecond = true;
        loadUnloadHelpImagesAsLevel();
        initAtEvent();
        SoundController.playButttonSelectionSound();
    }

    /**
     * Only event id 4 is handled; prepareDisplay runs for any source before the next-button check.
     */
    public void event(Event eve) {
        switch (eve.getEventId()) {
        case 4:
            System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + eve.getSource().getId());
            
            Util.prepareDisplay(containr);
            // 10 is the next button of the help popup
            if (eve.getSource().getId() == 10) {
                backForImageHelp();
            } 
            break;
        }

    }

    @SuppressWarnings("unused")
    private boolean isHealPresent() {
        for (int i = 0; i < Constant.POWERS_TYPES_PER_LEVEL.length; i++) {
            if (Constant.POWERS_TYPES_PER_LEVEL[i] == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * The input forwarders dereference containr, so they need a built container.
     */
    public void keyPressImageHelpPopup(int keyCode, int tempcode) {
        containr.keyPressed(keyCode, tempcode);
    }

    public void keyReleaseImageHelpPopup(int keyCode, int tempcode) {
        containr.keyReleased(keyCode, tempcode);
    }

    public void keyRepeatedImageHelpPopup(int keyCode, int tempcode) {
        containr.keyRepeated(keyCode, tempcode);
    }

    public void pointerPressImageHelpPopup(int x, int y) {
        containr.pointerPressed(x, y);
    }

    public void pointerReleaseImageHelpPopup(int x, int y) {
        containr.pointerReleased(x, y);
    }

    public void pointerDraggedImageHelpPopup(int x, int y) {
        containr.pointerDragged(x, y);
    }

    public static int getState() {
        return state;
    }

    /**
     * The image is chosen before state is stored and the container is built. Any exception from
     * the build is caught here, so callers get no signal that it failed.
     */
    public static void setState(int state) {
        instance.initImagesAsLevel(state);
        ImageHelp.state = state;

        if ((state == ImageHelp.ARROW_ATTACK_SHOW || state == ImageHelp.SWORD_ATTACK_SHOW || state == ImageHelp.HEAL_POWER_SHOW)) {
            try {
                instance.loadImageHelpPopupContainers();
            } catch (Exception ex) {

            }
        }
    }

    public boolean getHelpSet() {
        return isHelpSet;
    }

    /**
     * init resets this to false; the class only stores and returns it.
     */
    public void setIsHelpSet(boolean isHelpSet) {
        this.isHelpSet = isHelpSet;
    }

    public HelpListener getHelpListenr() {
        return helpListenr;
    }

    public void setHelpListenr(HelpListener helpListenr) {
        this.helpListenr = helpListenr;
    }

    private void setHealHelpFirst() {

    }

}

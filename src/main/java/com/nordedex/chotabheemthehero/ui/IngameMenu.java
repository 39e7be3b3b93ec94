/*
 * Handles the pause menu. loadIngameMenu puts the button images into resource slots, builds the
 * container from ingame_menu.menuex and registers this object for its events. The paint and input
 * methods pass work to that container. event() handles the buttons: resume, sound toggle, home,
 * replay and shop. Each button also resets the container's display.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

public class IngameMenu implements EventManager {

    private Container ingameMenuContainer;


    /**
     * Fills slots 0 to 7 and 9 before the container loads, since the slots are cleared right
     * after. It must run before any paint, input or setSoundImage call, because all of them use
     * ingameMenuContainer.
     */
    public void loadIngameMenu() throws Exception {

        ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);

    
        ResourceManager.getInstance().setImageResource(0, Constant.BUTTON1_IMG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.BUTTON1_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.BUTTON2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.BUTTON2_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.SOUND_ON_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.HOME_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.REPLAY_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.PLAY_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.SHOP_BUTTON.getImage());
        
        ingameMenuContainer = (Container) Util.loadContainer(
                GTantra.getFileByteData("/ingame_menu.menuex", ChotaBheemTheHero.getInstance()),
                240, 320, Constant.SCREEN_WIDTH,
                Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);

        ingameMenuContainer.setEventManager(this);

        ResourceManager.getInstance().clear();
        localizeIngameMenu();
    }

    public void localizeIngameMenu() {

    }

    /**
     * Paints a dimmed overlay over the full screen, then the menu. The alpha is reset to 255
     * because setColor with 0xaa000000 leaves the paint at alpha 0xaa.
     */
    public void paintIngameMenu(Canvas g, Paint paint) {
        paint.setColor(0xaa000000);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paint);
        paint.setAlpha(255);
        ingameMenuContainer.paintUI(g, paint);
        paint.setAlpha(255);
    }

    public void keyPressIngameMenu(int keyCode, int tempcode) {
        ingameMenuContainer.keyPressed(keyCode, tempcode);
    }

    public void keyReleaseIngameMenu(int keyCode, int tempcode) {
        ingameMenuContainer.keyReleased(keyCode, tempcode);
    }

    public void keyRepeatedIngameMenu(int keyCode, int tempcode) {
        ingameMenuContainer.keyRepeated(keyCode, tempcode);
    }

    public void pointerPressIngameMenu(int x, int y) {
        ingameMenuContainer.pointerPressed(x, y);
    }

    public void pointerReleaseIngameMenu(int x, int y) {
        ingameMenuContainer.pointerReleased(x, y);
    }

    public void pointerDraggedIngameMenu(int x, int y) {
        ingameMenuContainer.pointerDragged(x, y);
    }
    
    /**
     * Matches the icon of control 4 to SoundManager's current state without toggling it.
     */
    public void setSoundImage() {
        ImageControl soundIcoImage = (ImageControl) Util.findControl(ingameMenuContainer, 4);
        if (!SoundManager.getInstance().isSoundOff()) {
            soundIcoImage.setIcon(Constant.SOUND_ON_ICON_IMG.getImage());
        } else {
            soundIcoImage.setIcon(Constant.SOUND_OF_ICON_IMG.getImage());
        }
    }
    
    public void loadMenuBgAtReqd() {
        BheemCanvas.getInstance().loadMenuBgAtReqd();
    }

    /**
     * Only event id 0 is handled; the source's control id tells which button was pressed.
     */
    public void event(Event eve) {

        switch (eve.getEventId()) {
            case 0:
                System.out.println(" Ingame:::::::::event.getSource().getId(): " + eve.getSource().getId());
                int buttonId = eve.getSource().getId();
                switch (buttonId) {
                // Resume goes back to the engine state stored as the previous ingame state.
                case 3:
                    SoundController.playButttonSelectionSound();
                    SoundController.playBGSound();
                    BheemEngin.setIngameState(BheemEngin.getIngameStatePrev());
                    break;
                // Toggles sound first, then reads SoundManager back, so the icon and
                // Constant.IS_SOUND_OFF follow the actual result.
                case 4:
                    SoundController.playButttonSelectionSound();
                    SoundManager.getInstance().soundSwitchToggle();
                    ImageControl soundIcoImage = (ImageControl) Util.findControl(ingameMenuContainer, 4);
                    if (!SoundManager.getInstance().isSoundOff()) {
                        Constant.IS_SOUND_OFF = false;
                        soundIcoImage.setIcon(Constant.SOUND_ON_ICON_IMG.getImage());
                    } else {
                        Constant.IS_SOUND_OFF = true;
                        soundIcoImage.setIcon(Constant.SOUND_OF_ICON_IMG.getImage());
                    }
                    break;
                // Home logs base, hero and enemy base health as percent strings with the label
                // "Home". It loads the menu background before setting game state 3.
                case 6:
                    TreasureDataManager.getInstance().eventAtPause(Constant.BASE_HEALTH_ATlVL + " %",
                            Constant.HERO_HEALTH_ATlVL + " %", "Home", Constant.ENEMY_BASE_HEALTH_ATlVL + " %");
                    SoundController.playButttonSelectionSound();
                    loadMenuBgAtReqd();
                    BheemCanvas.setGameState(3);
                    break;

                // Replay logs the retry as a 1-based level, so CURRENT_LEVEL_COUNT 0 is sent as 1,
                // and then calls checkLoseCondi on the engine.
                case 5:
                    TreasureDataManager.getInstance().eventAtPause(Constant.BASE_HEALTH_ATlVL + " %",
                            Constant.HERO_HEALTH_ATlVL + " %", "Replay", Constant.ENEMY_BASE_HEALTH_ATlVL + " %");
                    SoundController.playButttonSelectionSound();
                    Analytics.retry(Constant.CURRENT_LEVEL_COUNT + 1);
                    SoundController.playBGSound();
                    BheemEngin.getInstance().checkLoseCondi();

                    break;

                // Shop stops sound channel 0 before opening the shop; any exception is printed, so
                // the menu stays active.
                case 10:
                    SoundController.playButttonSelectionSound();
                    SoundController.soundStopController(0);
                    try {
                        BheemCanvas.getInstance().setShopOnNoGems();
                    } catch (Exception e) {
                        System.out.println("===== exc " + e.toString());
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
                }
                // Casts to ScrollableContainer, so the menu file must produce one; this runs for
                // every button id, including unhandled ones.
                Util.prepareDisplay((ScrollableContainer) ingameMenuContainer);
                break;
        }
    }

    public void resetAnim() {
        Util.prepareDisplay((ScrollableContainer) ingameMenuContainer);
    }

    /**
     * ingameMenuContainer is null until loadIngameMenu succeeds, hence the check.
     */
    public void cleanUpContainer() {
        if (ingameMenuContainer != null) {
            ingameMenuContainer.cleanup();
        }
    }
}

/*
 * Builds the exit confirmation dialog from the "/exitPopup.menuex" layout, then forwards key and
 * pointer input to it and paints it over a dimmed screen. loadExitPopupContainers must run first,
 * because every other method uses the container it creates. Control events come back through
 * event(). Source 4 runs the shutdown sequence ending in exit(). Source 5 returns the game state
 * to 0.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.FlurryAnalyticsData;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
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
import com.nordedex.util.SoundController;

public class ExitPopup implements EventManager
{

    private ScrollableContainer containr;
    private boolean isYesPressed;

    /**
     * Load Exit PopUp scrollable container object.
     *
     * @throws Exception
     */
    public void loadExitPopupContainers() throws Exception
    {

        // The font and image slots are filled before the layout is loaded and cleared once it is
        // built. The four corner images go into one CornersPNGBox stored in box slot 0.
        ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);

        ResourceManager.getInstance().setImageResource(4, Constant.YES_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.NO_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.BUTTON2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.BUTTON2_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.BIG_CORNER_1_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.BIG_CORNER_2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.BIG_CORNER_3_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.BIG_CORNER_4_IMG.getImage());
        CornersPNGBox cournPngBox1 = new CornersPNGBox(ResourceManager.getInstance().getImageResource(8),
                ResourceManager.getInstance().getImageResource(9),
                ResourceManager.getInstance().getImageResource(10),
                0,
                ResourceManager.getInstance().getImageResource(11));

        ResourceManager.getInstance().setPNGBoxResource(0, cournPngBox1);

        byte[] data = GTantra.getFileByteData("/exitPopup.menuex", ChotaBheemTheHero.getInstance());
        // The layout is loaded against a 240 by 320 base and the real screen size.
        containr = Util.loadContainer(data, 240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);

        containr.setEventManager(this);

        ResourceManager.getInstance().clear();

        // Container 6 gets a background whose top byte, 0x80, makes it about half transparent.
        ScrollableContainer container = (ScrollableContainer) Util.findControl(
                containr,
                6);

        container.setSetAlphaToBackColor(true);
        container.setBgColor(0x80310000);
        localizeExitPopup();
        isYesPressed = false;

        Util.prepareDisplay(containr);

    }

    /**
     * reallign containers.
     */
    public void callReallign()
    {
        Util.reallignContainer(containr);
    }

    /**
     * exit button pressed.
     */
    public void exitBtn()
    {
        ((ImageControl) Util.findControl(
                containr,
                4)).setSelected(false);
    }

    /**
     * setText localized Text of exit popup dialog.
     */
    public void localizeExitPopup()
    {
        // Each row holds a control id, a text id and a kind flag. A flag of 1 means a single-line
        // TextControl, and any other value a MultilineTextControl. A row whose flag does not match
        // the control's real class fails its cast.
        for (int i = 0; i < Constant.EXIT_MENU_TEXT_ID_ARR.length; i++) {
            if (Constant.EXIT_MENU_TEXT_ID_ARR[i][2] == 1) {
                ((TextControl) Util.findControl(containr, Constant.EXIT_MENU_TEXT_ID_ARR[i][0]))
                        .setText(LocalizationManager.getStringFromTextVector(Constant.EXIT_MENU_TEXT_ID_ARR[i][1]));
            }
            else {
                ((MultilineTextControl) Util.findControl(containr, Constant.EXIT_MENU_TEXT_ID_ARR[i][0]))
                        .setText(LocalizationManager.getStringFromTextVector(Constant.EXIT_MENU_TEXT_ID_ARR[i][1]));

            }

        }
    }

    /**
     * cleanup containers.
     */
    public void cleanUp()
    {
        if (containr != null) {
            containr.cleanup();
        }

    }

    /**
     * paint exit PopUp menu.
     *
     * @param canvas
     * @param paint
     */
    public void paintExitPopup(Canvas canvas, Paint paint)
    {

        // The 0x66 alpha (102 of 255) dims the whole screen. Alpha is then set back to 255,
        // because setColor left the shared paint at 0x66 and the container would otherwise draw at
        // that alpha.
        paint.setColor(0x66000000);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
                canvas, paint);
        paint.setAlpha(255);
        containr.paintUI(canvas, paint);
        paint.setAlpha(255);

    }

    /**
     * {@inheritDoc }
     *
     * @param e
     */
    @Override
    public void event(Event e)
    {
        // Only events with id 4 are handled, and the layout is prepared again before the source id
        // is checked.
        if (e.getEventId() == 4) {
            System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + e.getSource().getId());
            Util.prepareDisplay(containr);
            switch (e.getSource()
                    .getId()) {
                case 4:
                    Constant.ADS_SHOWN = "yes";
                    // A true flag is cleared first, so the exit sequence below runs on every such
                    // event.
                    if (isYesPressed) {
                        isYesPressed = false;
                    }
                    if (!isYesPressed) {
                        // The analytics timers are reset and the end of the session is recorded
                        // before exit() stops sound and destroys the app.
                        FlurryAnalyticsData.getInstance().resetGameTimeCalcFactor();
                        FlurryAnalyticsData.getInstance().resetGameStartTimeAtShowNotify();
                        TreasureDataManager.getInstance().eventAtEndSession("Exit", "Menu", "NO");
                        BheemCanvas.getInstance().getSelectedInventryManager().fillAllArraysForIngame();
                        SoundController.playButttonSelectionSound();
                        exit();

                    }
                    break;
                case 5:
                    // The sound and the state change happen only when the state is not already 0,
                    // so a repeated press does nothing.
                    if (GameMenu.getGameState() != 0) {
                        SoundController.playButttonSelectionSound();
                        GameMenu.setGameState(0);
                    }
                    break;
            }
        }

    }

    /**
     * Sound is stopped and the menu unloaded before destroyApp. The flag is set only after these
     * calls return.
     */
    public void exit()
    {
        SoundController.soundStopController(1);
        BheemCanvas.getInstance().getGameMenu().unloadOnExit();
        ChotaBheemTheHero.getInstance().destroyApp(true);
        isYesPressed = true;
    }

    public void keyPressExitPopup(int keyCode, int extra)
    {

        // This and the other input forwarders use the container directly, so they throw if it has
        // not been loaded.
        containr.keyPressed(keyCode, extra);

    }

    public void keyReleaseExitPopup(int keyCode, int extra)
    {
        containr.keyReleased(keyCode, extra);

    }

    public void keyRepeatedExitPopup(int keyCode, int extra)
    {
        containr.keyRepeated(keyCode, extra);

    }

    public void pointerPressExitPopup(int x, int y)
    {
        containr.pointerPressed(x, y);

    }

    public void pointerReleaseExitPopup(int x, int y)
    {
        containr.pointerReleased(x, y);

    }

    public void pointerDraggedExitPopup(int x, int y)
    {
        containr.pointerDragged(x, y);

    }
}

/*
 * Drives the language selection screen and loads the strings and fonts for the chosen language. A
 * new instance starts in LOAD_MENU; the first update() builds the menu container from a menu file,
 * fills its labels from langVector and switches to SHOW_MENU. From then on, paint and every
 * pointer and key method pass through to that container. The container reports taps back through
 * event(), which stores the language, loads the game text into the shared static TEXT_VECTOR,
 * rebuilds Constant.MENU_GFONT1, asks for game state 1 and records the choice with Analytics. The
 * static instance field is set by the constructor and read by getInstance and clearAllFlgsImgs.
 */
package com.nordedex.localization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.GameActivity;
import com.nordedex.util.Resources;

import java.util.Vector;

/*
 * Manages localization: builds the language selection menu container,
 * loads the menu and game text from files and applies the chosen language.
 * Touch and key input on the language menu is handled through event().
 */
public class LocalizationManager implements EventManager {
    /**
     * Screen states: LOAD_MENU until update() has built the menu, SHOW_MENU afterwards. Only
     * SHOW_MENU paints the menu and forwards input.
     */
    public static final int LOAD_MENU = 0;
    public static final int SHOW_MENU = 1;
    /**
     * Null until loadLocalizationMenu succeeds; the SHOW_MENU paths use it without a check, so
     * they expect it to be loaded.
     */
    private  ScrollableContainer langMenuContainer;
    /**
     * Set by the constructor, so getInstance returns null until an instance has been created.
     */
    public static LocalizationManager instance;
    /**
     * Language codes stored in languageSelected. Each code equals the index passed to loadText for
     * alltextfile in languageSelected(): LANGUAGE_RUSSIAN 3 loads index 3. They are not the values
     * written to Constant.LANGUAGE_SELECTION.
     */
    public static final int LANGUAGE_ENGLISH = 0;
    public static final int LANGUAGE_SPANISH_LATINAM = 1;//this is for spanish
    public static final int LANGUAGE_THAI = 2;
    public static final int LANGUAGE_RUSSIAN=3;
    public static final int LANGUAGE_SPAIN = 4;
    int state;
    /**
     * Control ids of the containers that paintColorsToSelected may highlight. The array is empty
     * here, so that method paints nothing and returns false.
     */
    private int[] arrOfContainers = {};
    /**
     * Game text for the current language. Each languageSelected() call replaces it, and
     * getStringFromTextVector reads it by index.
     */
    public static Vector TEXT_VECTOR;
    private LoadText loadText;
    /**
     * Strings for the language selection menu itself, loaded once in the constructor.
     */
    private Vector langVector;
    /**
     * Starts as English, so a languageSelected() call made before any choice loads English text.
     */
    private int languageSelected = LANGUAGE_ENGLISH;

    /**
     * Replaces TEXT_VECTOR with an empty vector, loads the menu strings into langVector and
     * creates the selection font with its pal font. The menu container is not built here; that
     * waits for the first update().
     */
    public LocalizationManager() {
        instance = this;
        state = LOAD_MENU;
        TEXT_VECTOR = new Vector();
        langVector = new Vector();
        loadText = new LoadText();
        loadText.loadText(langVector, "langselectn", 0);
        Constant.LANGUAGE_SELECTION_GFONT = new GFont(LANGUAGE_ENGLISH, "ARIAL_0.TTF",GameActivity.getInstance());
        Constant.LANGUAGE_SELECTION_GFONT.setPalFont(new GFont(LANGUAGE_SPANISH_LATINAM, "ARIAL_0.TTF",GameActivity.getInstance()));
    }

    public static LocalizationManager getInstance() {
        return instance;
    }

    /**
     * Clears the whole screen to a solid colour in every state. In SHOW_MENU a gradient then
     * covers it, followed by any highlighted container and the menu on top. Alpha is set to 255
     * before and after the container paints, so neither the menu nor later drawing inherits a
     * lower alpha from the step before.
     */
    public void paint(Canvas canvas, Paint paint) {
        paint.setColor(0xFF530C08);
        GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint);
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                paint.setColor(0xFF530C08);
                GraphicsUtil.fillGradientRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, canvas, paint, 0xFF722326, 0xFF42100F);
                paintColorsToSelected(canvas, paint);
                paint.setAlpha(255);
                langMenuContainer.paintUI(canvas, paint);
                paint.setAlpha(255);
                break;
        }

    }

    /**
     * LOAD_MENU lasts one update. Loading exceptions are caught inside loadLocalizationMenu, so
     * the state still moves to SHOW_MENU after a failure.
     */
    public void update() {
        switch (state) {
            case LOAD_MENU:
                loadLocalizationMenu();
                state = SHOW_MENU;
                break;
        }
    }

    /**
     * Registers font slot 0 and image slots 0 to 3 and 6 with the ResourceManager before building
     * the container from language_menu.menuex. The flag images are read here through getImage,
     * after loadAllFlgsImgs has loaded them.
     */
    public void loadLocalizationMenu() {
        try {
            ResourceManager.getInstance().setFontResource(0, Constant.LANGUAGE_SELECTION_GFONT);
            ResourceManager.getInstance().setImageResource(0,Constant.ENGLAND_FLAG_IMG.getImage());
            ResourceManager.getInstance().setImageResource(1,Constant.THAI_FLAG_IMG.getImage());
            ResourceManager.getInstance().setImageResource(2,Constant.SPAIN_FLAG_IMG.getImage());
            ResourceManager.getInstance().setImageResource(3,Constant.SPANISH_AMERICAN_FLAG_IMG.getImage());
            ResourceManager.getInstance().setImageResource(6,Constant.RUSSIAN_FLAG_IMG.getImage());
            langMenuContainer = Util.loadContainer(GTantra.getFileByteData("/language_menu.menuex", ChotaBheemTheHero.getInstance()), 240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
            Util.reallignContainer(langMenuContainer);
            // Without this, taps in the menu would not reach event().
            langMenuContainer.setEventManager(this);
            // Runs last because it looks up controls in the container just built.
            localizeMainMenuText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while the container is still null.
     */
    public void cleanUp() {
        if (langMenuContainer != null) {
            langMenuContainer.cleanup();
        }
    }

    /**
     * Loads the five flag images that loadLocalizationMenu reads.
     */
    public static void loadAllFlgsImgs() {
        Constant.ENGLAND_FLAG_IMG.loadImage();
        Constant.THAI_FLAG_IMG.loadImage();
        Constant.SPAIN_FLAG_IMG.loadImage();
        Constant.SPANISH_AMERICAN_FLAG_IMG.loadImage();
        Constant.RUSSIAN_FLAG_IMG.loadImage();
    }

    /**
     * Releases the flag images and then the menu container. It calls cleanUp on the static
     * instance, so an instance must already exist.
     */
    public static void clearAllFlgsImgs() {
        Constant.ENGLAND_FLAG_IMG.clear();
        Constant.THAI_FLAG_IMG.clear();
        Constant.SPAIN_FLAG_IMG.clear();
        Constant.SPANISH_AMERICAN_FLAG_IMG.clear();
        Constant.RUSSIAN_FLAG_IMG.clear();
        instance.cleanUp();
    }

    /**
     * Applies English without the menu, with the same steps as the English button in event().
     */
    public void setDefaultEnglish() {
        languageSelected = LANGUAGE_ENGLISH;
        languageSelected();
        BheemCanvas.setGameState(1);
        Analytics.languageSelected("English");
        Constant.LANGUAGE_SELECTION = 0;
    }

    @Override
    public void event(Event event) {
        // Only event id 4 is handled: it prepares the container display, then picks the language
        // from the id of the control that raised the event. Control ids 2, 5, 8, 11 and 19 select
        // English, Thai, Spain Spanish, Latin American Spanish and Russian. Any other id changes
        // nothing beyond prepareDisplay.
        switch (event.getEventId()) {
            case 4:
                Util.prepareDisplay(langMenuContainer);
                switch (event.getSource().getId()) {
                    case 2:
                        // Each branch sets languageSelected before calling languageSelected(),
                        // which reads it. Constant.LANGUAGE_SELECTION has its own numbering:
                        // English 0, Thai 1, Russian 2, Spain 3, Latin American 4. For the same
                        // languages, languageSelected holds 0, 2, 3, 4 and 1.
                        languageSelected = LANGUAGE_ENGLISH;
                        languageSelected();
                        BheemCanvas.setGameState(1);
                        Analytics.languageSelected("English");
                        Constant.LANGUAGE_SELECTION = 0;
                        break;
                    case 5:
                        languageSelected = LANGUAGE_THAI;
                        languageSelected();
                        BheemCanvas.setGameState(1);
                        Analytics.languageSelected("Thai");
                        Constant.LANGUAGE_SELECTION = 1;
                        break;
                    case 8:
                        languageSelected = LANGUAGE_SPAIN;
                        // In this branch and the Latin American one, Constant.LANGUAGE_SELECTION
                        // is written before languageSelected() runs, so code called during loading
                        // sees the new value. The other branches write it afterwards.
                        Constant.LANGUAGE_SELECTION = 3;
                        languageSelected();
                        BheemCanvas.setGameState(1);
                        Analytics.languageSelected("Spanish");
                        break;
                    case 11:
                        languageSelected = LANGUAGE_SPANISH_LATINAM;
                        Constant.LANGUAGE_SELECTION = 4;
                        languageSelected();
                        BheemCanvas.setGameState(1);
                        Analytics.languageSelected("Spanish American");
                        break;
                    case 19:
                        languageSelected = LANGUAGE_RUSSIAN;
                        languageSelected();
                        BheemCanvas.setGameState(1);
                        Constant.LANGUAGE_SELECTION = 2;
                        Analytics.languageSelected("Russian");
                        break;
                }
                break;
        }
    }

    /**
     * Fills a gradient at the on-screen position of the first selected container in
     * arrOfContainers and returns true. It returns false when none is selected or the list is
     * empty. Each id must resolve to a ScrollableContainer, or the cast or the isSelected call
     * fails.
     */
    public boolean paintColorsToSelected(Canvas canvas, Paint paint) {
        for (int i = 0; i < arrOfContainers.length; i++) {
            ScrollableContainer container = (ScrollableContainer) Util.findControl(langMenuContainer, arrOfContainers[i]);
            if (container.isSelected()) {
                GraphicsUtil.fillGradientRect(Util.getActualX(container), Util.getActualY(container), container.getWidth(), container.getHeight(), canvas, paint, 0xFFD5A302, 0xFFB46A01);
                return true;
            }
        }
        return false;
    }

    /**
     * Each row of LANGUAGE_SELECTION_MENU_TEXT_ID_ARR holds a control id, an index into langVector
     * and a type flag. Flag 1 means a single-line TextControl; any other value means a
     * MultilineTextControl. For example, a row {7, 2, 1} would set control 7's text to langVector
     * element 2.
     */
    public void localizeMainMenuText() {
        for (int i = 0; i < Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR.length; i++) {
            if (Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR[i][2] == 1) {
                TextControl txt = (TextControl) Util.findControl(langMenuContainer, Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR[i][0]);
                txt.setText(Constant.LOCALIZATION_MANAGER.getStringFromLangVector(Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR[i][1]));
            } else {
                MultilineTextControl txt1 = (MultilineTextControl) Util.findControl(langMenuContainer, Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR[i][0]);
                txt1.setText(Constant.LOCALIZATION_MANAGER.getStringFromLangVector(Constant.LANGUAGE_SELECTION_MENU_TEXT_ID_ARR[i][1]));
            }
        }
    }

    /**
     * Loads alltextfile at the index equal to languageSelected into TEXT_VECTOR, rebuilds
     * MENU_GFONT1 and its pal font, and sets the short description alignment arrays. An
     * unrecognised code changes none of these and goes straight to the loading menu call.
     */
    public void languageSelected() {
        switch (languageSelected) {
            case LANGUAGE_ENGLISH:
                loadText.loadText(TEXT_VECTOR, "alltextfile", 0);
                Constant.MENU_GFONT1 = new GFont(0, "arialbd.ttf", GameActivity.getInstance());
                Constant.MENU_GFONT1.setPalFont(new GFont(1, "arialbd.ttf", GameActivity.getInstance()));
                // English gets three special-character bitmaps: gems at GEMS_SIZE, the gold coin,
                // and gems at GEMS_SMALL_SIZE. The other languages pass only the first two. The
                // char array is empty in every branch.
                Constant.MENU_GFONT1.setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage(),
                        com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SMALL_SIZE, Constant.GEMS_SMALL_SIZE)});
                // The pal font receives the same bitmaps, so both fonts can draw them.
                Constant.MENU_GFONT1.getPalFont().setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage(),
                        com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SMALL_SIZE, Constant.GEMS_SMALL_SIZE)});
                // Both branches assign identical arrays, so the result is the same whatever the
                // resource directory.
                if (Resources.getResDirectory() == "lres") {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                } else {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                }
                break;
            case LANGUAGE_THAI:
                // Thai also sets Constant.WORD_SPACE to 3 when the resource directory is lres or
                // mres. No other branch writes it, so it keeps that value after a later switch to
                // another language.
                loadText.loadText(TEXT_VECTOR, "alltextfile", 2);
                int arr[] = new int[]{};
                if (Resources.getResDirectory() == "lres" || Resources.getResDirectory() == "mres")
                    Constant.WORD_SPACE = 3;

                Constant.MENU_GFONT1 = new GFont(0, "arialbd.ttf", GameActivity.getInstance());
                Constant.MENU_GFONT1.setPalFont(new GFont(1, "arialbd.ttf", GameActivity.getInstance()));
                Constant.MENU_GFONT1.setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                Constant.MENU_GFONT1.getPalFont().setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                if (Resources.getResDirectory() == "lres") {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                } else {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                }
                break;

            case LANGUAGE_RUSSIAN:
                loadText.loadText(TEXT_VECTOR, "alltextfile", 3);
                Constant.MENU_GFONT1 = new GFont(0, "arialbd.ttf", GameActivity.getInstance());
                Constant.MENU_GFONT1.setPalFont(new GFont(1, "arialbd.ttf", GameActivity.getInstance()));
                Constant.MENU_GFONT1.setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                Constant.MENU_GFONT1.getPalFont().setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                if (Resources.getResDirectory() == "lres") {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                } else {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                }
                break;
            case LANGUAGE_SPANISH_LATINAM:
                loadText.loadText(TEXT_VECTOR, "alltextfile", 1);
                Constant.MENU_GFONT1 = new GFont(0, "arialbd.ttf", GameActivity.getInstance());
                Constant.MENU_GFONT1.setPalFont(new GFont(1, "arialbd.ttf", GameActivity.getInstance()));
                Constant.MENU_GFONT1.setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                Constant.MENU_GFONT1.getPalFont().setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                if (Resources.getResDirectory() == "lres") {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                } else {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                }
                break;
            case LANGUAGE_SPAIN:
                loadText.loadText(TEXT_VECTOR, "alltextfile", 4);
                Constant.MENU_GFONT1 = new GFont(0, "arialbd.ttf", GameActivity.getInstance());
                Constant.MENU_GFONT1.setPalFont(new GFont(1, "arialbd.ttf", GameActivity.getInstance()));
                Constant.MENU_GFONT1.setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                Constant.MENU_GFONT1.getPalFont().setSpecialCharactorsInfo(new char[]{}, new Bitmap[]{com.nordedex.util.Util.resizeImageWithTransperency(Constant.GEMS_IMG.getImage(), Constant.GEMS_SIZE, Constant.GEMS_SIZE),
                        Constant.GOLD_COIN_IMG.getImage()});
                if (Resources.getResDirectory() == "lres") {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                } else {
                    Constant.ALLICE_DISCRIP_ALLIGN_SHORT = new int[]{167, 168, 169, 170, 171, 172, 173, 174, 175};
                    Constant.POWER_DISCRIP_ALLIGN_SHORT = new int[]{176, 177, 178, 179, 180, 181, 182, 183};
                }
                break;
            default:
                break;
        }
        // Exceptions from setting up the common loading menu are swallowed, so the text and fonts
        // applied above stay in place.
        try {
            BheemCanvas.getInstance().setcommonLoadingMenu();
        } catch (Exception e) {
        }
    }

    /**
     * Input is ignored in LOAD_MENU, while langMenuContainer is not yet built. In SHOW_MENU the
     * press goes straight to the container, which may raise event().
     */
    public void pointerPressed(int x, int y) {
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                langMenuContainer.pointerPressed(x, y);
                break;
        }


    }

    /**
     * Same state gate as pointerPressed; a release on a control is what can lead to event().
     */
    public void pointerReleased(int x, int y) {
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                langMenuContainer.pointerReleased(x, y);

                break;
        }

    }

    /**
     * Drags reach the container only in SHOW_MENU.
     */
    public void pointerDragged(int x, int y) {
        switch (state) {
            case LOAD_MENU:

                break;
            case SHOW_MENU:
                langMenuContainer.pointerDragged(x, y);
                break;
        }

    }

    /**
     * state1 is passed to the container unchanged and is separate from this object's state field.
     */
    public void keyPressed(int keyCode, int state1) {
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                langMenuContainer.keyPressed(keyCode, state1);
                break;
        }

    }

    /**
     * Forwarded only in SHOW_MENU, like keyPressed.
     */
    public void keyReleased(int keyCode, int state1) {
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                langMenuContainer.keyReleased(keyCode, state1);
                break;
        }

    }

    /**
     * Forwarded only in SHOW_MENU, like keyPressed.
     */
    public void keyRepeated(int keyCode, int state1) {
        switch (state) {
            case LOAD_MENU:
                break;
            case SHOW_MENU:
                langMenuContainer.keyRepeated(keyCode, state1);
                break;
        }

    }

    /**
     * Static, so it reads whichever language was applied last. Vector.elementAt throws
     * ArrayIndexOutOfBoundsException for an index outside the loaded text, which includes every
     * index before any language is applied.
     */
    public static String getStringFromTextVector(int stringNo) {
        return (String) TEXT_VECTOR.elementAt(stringNo);
    }

    /**
     * Reads the menu strings loaded in the constructor, with the same bounds rule as
     * getStringFromTextVector.
     */
    public String getStringFromLangVector(int stringNo) {
        return (String) langVector.elementAt(stringNo);
    }

    public int getLanguageSelected() {
        return languageSelected;
    }

    /**
     * Only stores the code; text and fonts change when languageSelected() is next called.
     */
    public void setLanguageSelected(int languageSelected) {
        this.languageSelected = languageSelected;
    }

    /**
     * May return null before loadLocalizationMenu succeeds.
     */
    public ScrollableContainer getLangMenuContainer() {
        return langMenuContainer;
    }
}

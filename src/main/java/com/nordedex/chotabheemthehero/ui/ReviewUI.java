/*
 * Runs a popup that lets the player continue by spending gems or by watching a rewarded video.
 * loadRevievContainers builds the layout once from a menu file and must run before initReviev,
 * which sets the gem price and the video button state each time the popup opens. update keeps the
 * video button enabled only while online with an ad ready. Taps reach event, and the
 * AdStatusListener hooks setButtonAfterDone and setAfterVideoComplete finish the video path.
 * isVideoOpened blocks a second video request until one of those hooks or initReviev clears it.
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
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;

public class ReviewUI implements EventManager, AdStatusListener {

    /**
     * Range and step of the pulsing glow over the video button; see setAlphaForGlow.
     */
    private int alphaMin = 75;
    private int alphaMax = 255;
    private int alphaFactor = 20;
    private int alpha = alphaMin;

    /**
     * Direction of the pulse: true while alpha is rising.
     */
    private boolean isIncrease = true;

    private ScrollableContainer containr;
    private ScrollableContainer videoBtnParentContiner;
    private ScrollableContainer videoBtn;
    private ScrollableContainer bgContainer;
    private CornersPNGBox box;
    /**
     * Gem price set by initReviev, shown in the price text and subtracted when the gems button is
     * used.
     */
    private int gems;
    private CoinBoxWithoutMark cBox = new CoinBoxWithoutMark();
    /**
     * Extra width added to the background box, split half to each side in paintBg.
     */
    private int bgAdditionalPadding;

    public ReviewUI() {
    }

    /**
     * Registers the font, images and corner box in indexed resource slots, loads the layout from
     * the menu file, then clears the slots once the container is built.
     */
    public void loadRevievContainers() throws Exception {

        ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
        ResourceManager.getInstance().setImageResource(0, Constant.BUTTON2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.BUTTON2_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.NO_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.YES_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.GEMS_IMG.getImage());
        ResourceManager.getInstance().setImageResource(5, Constant.BIG_CORNER_1_IMG.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.BIG_CORNER_2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.BIG_CORNER_3_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.BIG_CORNER_4_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.VIDEO_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.CLOSE_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.CLAIM_BUTTON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(12, Constant.CLAIM_BUTTON_SELECT_IMG.getImage());
        ResourceManager.getInstance().setImageResource(13, Constant.CLAIM_VIDEO_IMG.getImage());

        box = new CornersPNGBox(Constant.SMALL_CORNER_1_IMG.getImage(),
                Constant.SMALL_CORNER_2_IMG.getImage(),
                Constant.SMALL_CORNER_3_IMG.getImage(), 0, Constant.SMALL_CORNER_4_IMG.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, box);
        containr = Util.loadContainer(GTantra.getFileByteData("/reviev_popup.menuex", ChotaBheemTheHero.getInstance()), 240, 320,
                Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);

        // Routes the container's control events to event() below.
        containr.setEventManager(ReviewUI.this);
        ResourceManager.getInstance().clear();

        // Controls are looked up by their numeric ids in the layout file; the casts assume those
        // ids hold these control types.
        bgContainer = (ScrollableContainer) Util.findControl(containr, 1);

        localizeOther();

        cBox.initCoinBox(0, 0, true);

        videoBtn = (ScrollableContainer) Util.findControl(containr, 21);
        videoBtnParentContiner = (ScrollableContainer) Util.findControl(containr, 20);

        // Restarts the glow pulse from its dimmest point each time the popup is loaded.
        alpha = alphaMin;
        isIncrease = true;
    }

    /**
     * Run when the popup opens. When online, the network check can disable the button and show a
     * message, but the ad check runs last, so its result sets the final button state. When
     * offline, the button is disabled without a message. Each toggle is guarded by isSelectable,
     * so selectable and grayscale change together and only on a transition.
     */
    private void checkAdsAvailableSetButton() {
        System.out.println("checkAdsAvailableSetButtonUpdate revive========");
        if (GameActivity.getInstance().checkIsOnline()) {
            System.out.println("checkAdsAvailableSetButtonUpdate revive========1111111");
            if (GameActivity.getInstance().isOnline()) {
                if (!videoBtn.isSelectable()) {
                    System.out.println("inventer========= selectable");
                    videoBtn.setSelectable(true);
                    videoBtn.setGrayScale(false);
                }
            } else {
                System.out.println("checkAdsAvailableSetButtonUpdate revive========333333");
                if (videoBtn.isSelectable()) {
                    System.out.println("inventer========= not selectable");
                    videoBtn.setSelectable(false);
                    videoBtn.setGrayScale(true);
                }
                GameActivity.DisplayMsg("Network Error");
            }
            if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()) {
                System.out.println("checkAdsAvailableSetButtonUpdate revive========2222222");

                if (!videoBtn.isSelectable()) {
                    System.out.println("inventer========= selectable");
                    videoBtn.setSelectable(true);
                    videoBtn.setGrayScale(false);
                }
            } else {
                System.out.println("checkAdsAvailableSetButtonUpdate revive========333333");
                if (videoBtn.isSelectable()) {
                    System.out.println("inventer========= not selectable");
                    videoBtn.setSelectable(false);
                    videoBtn.setGrayScale(true);
                }
            }
        } else {
            System.out.println("checkAdsAvailableSetButtonUpdate revive========4444444444");
            if (videoBtn.isSelectable()) {
                System.out.println("inventer========= not selectable");
                videoBtn.setSelectable(false);
                videoBtn.setGrayScale(true);
            }
        }
    }

    /**
     * Per-frame version called from update; it has no network branch and shows no message, so
     * nothing repeats every frame.
     */
    private void checkAdsAvailableSetButtonUpdate() {
        if (GameActivity.getInstance().checkIsOnline()) {
            if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()) {
                if (!videoBtn.isSelectable()) {
                    System.out.println("inventer========= selectable");
                    videoBtn.setSelectable(true);
                    videoBtn.setGrayScale(false);
                }
            } else {
                if (videoBtn.isSelectable()) {
                    System.out.println("inventer========= not selectable");
                    videoBtn.setSelectable(false);
                    videoBtn.setGrayScale(true);
                }
            }
        } else {
            if (videoBtn.isSelectable()) {
                System.out.println("inventer========= not selectable");
                videoBtn.setSelectable(false);
                videoBtn.setGrayScale(true);
            }
        }
    }

    public void update() {
        checkAdsAvailableSetButtonUpdate();
    }

    /**
     * The null check lets painting be called before the layout has loaded.
     */
    public void paintBg(Canvas g, Paint paint) {
        if (containr != null) {
            box.paint(g, Util.getActualX(bgContainer) - (bgAdditionalPadding >> 1), Util.getActualY(bgContainer), bgContainer.getWidth() + bgAdditionalPadding, bgContainer.getHeight(), paint);
        }
    }

    public void localizeOther() {
        TextControl textControl = (TextControl) Util.findControl(containr, 2);
        textControl.setPallate(25);
        textControl.setSelectionPallate(25);
        textControl.setText("  Continue from here?  ");
        textControl.setUseFontHeight(false);

        TextControl textControl1 = (TextControl) Util.findControl(containr, 22);
        textControl1.setPallate(29);
        textControl1.setSelectionPallate(29);
        // Realigning after the text changes lets the layout fit the new string sizes.
        textControl1.setText("Free " + Constant.LOCALIZATION_MANAGER.getStringFromTextVector(155) + " : ");
        Util.reallignContainer(containr);
    }

    /**
     * Clears isVideoOpened so a new popup can start a video, restarts the hero animation, writes
     * the price text and refreshes the video button before realigning.
     */
    public void initReviev(int gemsToPay) {
        gems = gemsToPay;
        isVideoOpened = false;
        EffectAnimControl effectAnimControl = (EffectAnimControl) Util.findControl(containr, 3);
        effectAnimControl.init(true, Constant.HERO_TIRED_ANIM_ID, 1, Constant.HERO_GT);
        effectAnimControl.reset();
        TextControl textControl = (TextControl) Util.findControl(containr, 7);
        textControl.setPallate(29);
        textControl.setSelectionPallate(29);
        textControl.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(155) + " :  = " + gems);
        textControl.setUseFontHeight(false);
        checkAdsAvailableSetButton();
        Util.reallignContainer(containr);
    }

    /**
     * Draw order: dimmed full-screen overlay, background box, controls, glow over the video
     * button, and the coin box on top. Alpha is reset to 255 between steps so the glow's alpha
     * doesn't carry into later drawing.
     */
    public void paintRevievMenu(Canvas g, Paint paint) {
        paint.setColor(0xaa000000);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paint);
        paint.setAlpha(255);
        paintBg(g, paint);
        containr.paintUI(g, paint);
        paint.setAlpha(255);
        paintGlow(g, paint);
        paint.setAlpha(255);
        cBox.paintCoin(g, paint);
    }

    public void paintGlow(Canvas g, Paint paint) {
        // The glow only pulses while the video button can be pressed, so a disabled button freezes
        // alpha where it was.
        if (videoBtn.isSelectable()) {
            paint.setAlpha(255);
            setAlphaForGlow();
            paint.setAlpha(alpha);
            GraphicsUtil.drawBitmap(g, Constant.CLAIM_BUTTON_SELECT_BOARDER_IMG.getImage(),
                    Util.getActualX(videoBtn), Util.getActualY(videoBtn), 0, paint);
            paint.setAlpha(255);
        }
    }

    /**
     * Moves alpha one step per painted frame and bounces at the ends. From 75, nine steps of 20
     * reach 255 exactly. The next call only flips direction, then it falls back to 75 the same
     * way, so one full cycle is about 20 frames.
     */
    private void setAlphaForGlow() {
        if (isIncrease) {
            if (alpha >= alphaMax) {
                alpha = alphaMax;
                isIncrease = false;
            } else {
                alpha += alphaFactor;
            }
        } else {
            if (alpha <= alphaMin) {
                alpha = alphaMin;
                isIncrease = true;
            } else {
                alpha -= alphaFactor;
            }
        }
    }

    public void event(Event evt) {
        // Only event id 4 is handled; the source control's id picks the action.
        if (evt.getEventId() == 4) {
            System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + evt.getSource().getId());
            Util.prepareDisplay(containr);
            switch (evt.getSource().getId()) {
                case 4:
                    // The gems path spends the price only if checkGemsForRevive passes. It then
                    // adds the price to the spent tally, counts the revive, takes the gems from
                    // the collected total through CURRENCY_HELPER and calls checkReviewCondi.
                    // Otherwise the shop screen opens.
                    Analytics.retry(Constant.CURRENT_LEVEL_COUNT + 1);
                    if (BheemEngin.getInstance().checkGemsForRevive()) {
                        Constant.GEMS_SPEND_AT_REVIVE += gems;
                        Constant.COUNT_REVIVE++;
                        LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED, gems);
                        BheemEngin.getInstance().checkReviewCondi();
                    } else {
                        try {
                            BheemCanvas.getInstance().setShopOnNoGems();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 21:
                    // The flag turns repeated taps into a single video request while one is
                    // pending.
                    if (!isVideoOpened) {
                        isVideoOpened = true;
                        SoundController.playButttonSelectionSound();
                        Analytics.logEvent("VID_PLAY_AT_REVIVE");
                        GameActivity.getInstance().showVideo(true,"REVIVE");
                        // The level is reported as CURRENT_LEVEL_COUNT + 1, matching the retry
                        // event above.
                        String level = (Constant.CURRENT_LEVEL_COUNT + 1) + "";
                        System.out.println("===== Level ReviceUI " + Constant.CURRENT_LEVEL_COUNT + " TOTAL_PLAYED_LEVEL " + LevelConstant.TOTAL_PLAYED_LEVEL);
                        Analytics.logEventWithData("WatchVideoforgems",
                                new String[]{"Level", "LevelStatus", "Location"},
                                new String[]{level, "revive", "ReviceUI"});
                    }
                    break;

                case 24:
                    // Declining the offer hands control back to the engine through notRevive.
                    BheemEngin.getInstance().notRevive();
                    break;
            }
        }
    }
    /**
     * Set when a video is requested; cleared by initReviev, setButtonAfterDone and
     * setAfterVideoComplete.
     */
    private boolean isVideoOpened = false;

    public void keyPressRevievMenu(int keyCode, int gameAction) {
        containr.keyPressed(keyCode, gameAction);
    }

    public void keyReleaseRevievMenu(int keyCode, int gameAction) {
        containr.keyReleased(keyCode, gameAction);
    }

    public void keyRepeatedRevievMenu(int keyCode, int gameAction) {
        containr.keyRepeated(keyCode, gameAction);
    }

    /**
     * Pointer input goes to both the layout and the coin box, so either can react to the same
     * touch.
     */
    public void pointerPressRevievMenu(int x, int y) {
        containr.pointerPressed(x, y);
        cBox.pointerPressCoinBox(x, y);
    }

    public void pointerReleaseRevievMenu(int x, int y) {
        containr.pointerReleased(x, y);
        cBox.pointerReleasedCoinBox(x, y);
    }

    public void pointerDraggedRevievMenu(int x, int y) {
        containr.pointerDragged(x, y);
        cBox.pointerDraggedCoinBox(x, y);
    }

    public void cleanupContainer() {
        if (containr != null) {
            containr.cleanup();
        }
    }

    @Override
    public void setButtonAfterDone() {
        System.out.println("revive condiiiiiiiiii 111111111");
        isVideoOpened = false;
        if (videoBtn.isSelectable()) {
            System.out.println("inventer========= not selectable");
            System.out.println("revive condiiiiiiiiii");
            videoBtn.setSelectable(false);
            videoBtn.setGrayScale(true);
        }
    }

    @Override
    public void setAfterVideoComplete() {
        Constant.COUNT_REVIVE++;
        BheemEngin.getInstance().checkReviewCondi();
        GameActivity.DisplayMsg("Revive Successful!");
        isVideoOpened = false;
    }
}

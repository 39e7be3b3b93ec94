/*
 * Shows an in-game popup that trades gems for gold coins in three fixed packs. It is built from
 * the "/earn_gems.menuex" layout, which reads images and fonts from ResourceManager slots filled
 * just before it loads. It also has a coin box placed at the popup frame's corner. The popup
 * registers itself as the layout's event manager, so button events come back to event(), which
 * calls okPress with the pack's price and coin amount. okPress either makes the trade and returns
 * to the previous in-game state, or opens the shop when gems are short. Pointer input goes to both
 * the layout and the coin box, and key input goes only to the layout.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.SoundController;

public class CoinsConvertPopup implements EventManager {

    private ScrollableContainer containr;
    private CornersPNGBox bgCorner;
    /**
     * Guard for convertCoinsToGems. It is false after initCoinsConvert, after a completed trade
     * and on close, so each purchase converts once.
     */
    public boolean idGemsAdded; 
    private CoinBoxWithoutMark cBox = new CoinBoxWithoutMark();
    private ScrollableContainer bgContainer;
    /**
     * Pixels by which the coin box is moved up and left of the frame's corner.
     */
    private int additionalPading = 6; 
    /**
     * Points to the most recently constructed or set popup; null until one exists.
     */
    private static CoinsConvertPopup instance = null;

    /**
     * Indexes into the parallel arrays LevelConstant.REQD_GEMS and CONVERTED_COINS, so index 0
     * holds the first pack's price and coin amount.
     */
    private static final int GOLD_COINS_PACK1 = 0;
    private static final int GOLD_COINS_PACK2 = 1;
    private static final int GOLD_COINS_PACK3 = 2;

    public CoinsConvertPopup(){
        instance = this;
    }

    public void initCoinsConvert() {
        idGemsAdded = false;
    }

    public void loadCoinsConvertPopupContainers() throws Exception {

        // Slot numbers must match what the layout file refers to; the slots are filled before
        // Util.loadContainer reads them.
        ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
        ResourceManager.getInstance().setFontResource(1, Constant.NUMBER_GFONT);
        ResourceManager.getInstance().setImageResource(5, Constant.BACK_ICON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.BUTTON2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.BUTTON2_SELECTION_IMG.getImage());
        ResourceManager.getInstance().setImageResource(8, Constant.SMALL_CORNER_1_IMG.getImage());
        ResourceManager.getInstance().setImageResource(9, Constant.SMALL_CORNER_2_IMG.getImage());
        ResourceManager.getInstance().setImageResource(10, Constant.SMALL_CORNER_3_IMG.getImage());
        ResourceManager.getInstance().setImageResource(11, Constant.SMALL_CORNER_4_IMG.getImage());
        ResourceManager.getInstance().setImageResource(12, Constant.GOLD_COIN_IMG.getImage());
        ResourceManager.getInstance().setImageResource(13, Constant.GEMS_IMG.getImage());
        ResourceManager.getInstance().setImageResource(17, Constant.UPGRADE_BUTTON_IMG.getImage());
        ResourceManager.getInstance().setImageResource(18, Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage());
        
        ResourceManager.getInstance().setImageResource(25, Constant.CLOSE_IMG.getImage());

        /** Making corner box */
        bgCorner = new CornersPNGBox(ResourceManager.getInstance().getImageResource(8), ResourceManager.getInstance()
                .getImageResource(9), ResourceManager.getInstance().getImageResource(10),                
                0, ResourceManager.getInstance().getImageResource(11));
        
        // The returned bytes describe the whole popup layout.
        byte bytes[] = GTantra.getFileByteData("/earn_gems.menuex", ChotaBheemTheHero.getInstance());
        
        // The layout is authored for 240 by 320 and is scaled to the real screen size.
        containr = Util.loadContainer(bytes, 240,
                320, Constant.SCREEN_WIDTH,
                Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
                
        containr.setEventManager(this);
        // The slots are cleared once the container is built, so the popup's controls no longer
        // need them.
        ResourceManager.getInstance().clear();
        localizeExitPopup();      
        // Control 24 is the container whose bounds place the painted frame and the coin box.
        bgContainer = (ScrollableContainer) Util.findControl(containr,
                24);
        
        // Realigned before the actual coordinates are read on the next line, so the coin box
        // matches the final layout.
        Util.reallignContainer(containr);
        
        cBox.initCoinBox(Util.getActualX(bgContainer)-additionalPading,
                Util.getActualY(bgContainer)-additionalPading, false);
    }

    public void localizeExitPopup(){
        TextControl gemsPack1Coins = ((TextControl)Util.findControl(containr, 29));
        // The coin labels join localized string 157 with the pack's coin amount; controls 36 and
        // 42 do the same for packs 2 and 3.
        gemsPack1Coins.setText(LocalizationManager.getStringFromTextVector(157)+" "+LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK1]);
        TextControl gemsPack2Coins = ((TextControl)Util.findControl(containr, 36));
        gemsPack2Coins.setText(LocalizationManager.getStringFromTextVector(157)+" "+LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK2]);
        TextControl gemsPack3Coins = ((TextControl)Util.findControl(containr, 42));
        gemsPack3Coins.setText(LocalizationManager.getStringFromTextVector(157)+" "+LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK3]);
        
        TextControl gemsPack1Pice = ((TextControl)Util.findControl(containr, 45));
        // Price labels use palette 9 both normally and when selected, so their colour does not
        // change on focus.
        gemsPack1Pice.setPallate(9);
        gemsPack1Pice.setSelectionPallate(9);
        gemsPack1Pice.setText("= "+LevelConstant.REQD_GEMS[GOLD_COINS_PACK1]);
        
        TextControl gemsPack2Pice = ((TextControl)Util.findControl(containr, 49));
        gemsPack2Pice.setPallate(9);
        gemsPack2Pice.setSelectionPallate(9);
        gemsPack2Pice.setText("= "+LevelConstant.REQD_GEMS[GOLD_COINS_PACK2]);
        
        TextControl gemsPack3Pice = ((TextControl)Util.findControl(containr, 52));
        gemsPack3Pice.setPallate(9);
        gemsPack3Pice.setSelectionPallate(9);
        gemsPack3Pice.setText("= "+LevelConstant.REQD_GEMS[GOLD_COINS_PACK3]);
        
    }
    
    /**
     * Safe to call before loading, because the container stays null until then.
     */
    public void cleanUp() {
        if (containr != null) {
            containr.cleanup();
        }
    }

    public void paintCoinsConvertPopup(Canvas gc,Paint ptr) {       
       
        // Covers the whole screen with a colour fill before the frame is drawn over it.
        ptr.setAlpha(255); 
        ptr.setColor(1711276032);
        GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, gc, ptr);
        
        ptr.setAlpha(255);      
        // The corner-image frame is painted at bgContainer's actual bounds, under the layout's
        // controls.
        bgCorner.paint(gc, Util.getActualX(bgContainer),
                Util.getActualY(bgContainer), bgContainer.getWidth(),
                bgContainer.getHeight(), ptr);
        
        ptr.setAlpha(255);
        containr.paintUI(gc, ptr);
        ptr.setAlpha(255);
        // Painted last, so the coin box sits on top of the frame's corner.
        cBox.paintCoin(gc, ptr);
    }


    /************************************************* Pointer Event Handler *******************************************/
    public void pointerPressCoinsConvertPopup(int x, int y) {
        // Both get every press, so a tap on the coin box works while the popup is open.
        containr.pointerPressed(x, y);
        cBox.pointerPressCoinBox(x, y);
    }
    public void pointerReleaseCoinsConvertPopup(int x, int y) {
        containr.pointerReleased(x, y);
        cBox.pointerReleasedCoinBox(x, y);
    }
    public void pointerDraggedCoinsConvertPopup(int x, int y) {
        containr.pointerDragged(x, y);
        cBox.pointerDraggedCoinBox(x, y);
    }
    
    /********************************************** Key Event Handler *************************************************/
    public void keyPressCoinsConvertPopup(int mode, int keyCode) {
        containr.keyPressed(mode, keyCode);
    }
    public void keyReleaseCoinsConvertPopup(int mode, int keyCode) {
        containr.keyReleased(mode, keyCode);
    }
    public void keyRepeatedCoinsConvertPopup(int mode, int keyCode) {
        containr.keyRepeated(mode, keyCode);
    }
    /**************************************************Event Handler *******************************************/
    @Override
    public void event(Event e) {
         // Only event id 4 is handled; any other id does nothing.
         if (e.getEventId() == 4) {
             System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + e.getSource().getId());
             // Called before the switch for each event id 4, whichever control sent it.
             Util.prepareDisplay(containr);  
             switch (e.getSource().getId()) {
                case 44:
                    // Button 44 buys pack 1: its gem price is added to both spend counters, then
                    // okPress is called with the price and coin amount; buttons 47 and 50 do the
                    // same for packs 2 and 3.
                    Constant.GEMS_SPEND+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK1];
                    Constant.GEMS_SPEND_WAVE+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK1];
                    okPress(LevelConstant.REQD_GEMS[GOLD_COINS_PACK1],LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK1]);                   
                    break;
                case 47:
                    Constant.GEMS_SPEND+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK2];
                    Constant.GEMS_SPEND_WAVE+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK2];
                    okPress(LevelConstant.REQD_GEMS[GOLD_COINS_PACK2],LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK2]);                    
                    break;
                case 50:
                    Constant.GEMS_SPEND+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK3];
                    Constant.GEMS_SPEND_WAVE+=LevelConstant.REQD_GEMS[GOLD_COINS_PACK3];
                    okPress(LevelConstant.REQD_GEMS[GOLD_COINS_PACK3],LevelConstant.CONVERTED_COINS[GOLD_COINS_PACK3]);                    
                    break;
                // Button 59 closes the popup without a trade.
                case 59:
                    SoundController.playButttonSelectionSound();
                    onNoClick();
                    break;
            }
        }
    }
    
    public void okPress(int gemsRequired, int coinsConverted) {  
        
        SoundController.playButttonSelectionSound();
        // Despite its name, this holds the decoded gem balance, which is compared with the gem
        // price.
        int goldCoins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
        // E.g. balance 30 and price 20 makes the trade; balance 10 and price 20 takes the else
        // branch and opens the shop.
        if (goldCoins >= gemsRequired) {
            System.out.println("===== gems " +goldCoins + " gemsTaken "+ gemsRequired);
            Analytics.logEventWithData("Buy Coins completed", new String[]{"level", "Gem spent"}, new String[]{""+(Constant.CURRENT_LEVEL_COUNT + 1), ""+gemsRequired});
            SoundController.playBGSound();                      
            convertCoinsToGems(gemsRequired, coinsConverted);
            idGemsAdded = false;
            // Goes back to whichever in-game state was active before the popup.
            BheemEngin.setIngameState(BheemEngin.getIngameStatePrev());
        } else if (goldCoins < gemsRequired) {      
            // When gems are short, in-game sound 0 is stopped and the shop is opened; the popup
            // state is not changed here.
            Constant.IS_SOUNDON_AT_INGAME_PURCHASE_SCREEN=false;
            SoundController.soundStopController(0);
            try {
                BheemCanvas.getInstance().setShopOnNoGems();
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
    }

    public void onNoClick() { 
        SoundController.playBGSound();                
        idGemsAdded = false;
        Analytics.logEventWithData("Close Gameplay Buy Coins", "level", ""+(Constant.CURRENT_LEVEL_COUNT + 1));
        BheemEngin.setIngameState(BheemEngin.getIngameStatePrev());     
        
    }
 
    public void convertCoinsToGems(int gemsTaken, int coinsCollected) {        
        // Runs only once until idGemsAdded is reset.
        if(!idGemsAdded) {
            idGemsAdded = true;
            // Both balances are updated through CURRENCY_HELPER; gems drop by the price and coins
            // rise by the pack amount, and the earned counters grow by the same coin amount.
            LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.getGemsActualBySub(LevelConstant.GEMS_COLLECTED,gemsTaken);
            Constant.TOTAL_COINS_COLLECTED_OF_LEVEL = Constant.CURRENCY_HELPER.getGoldCoinsActualByAdd(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL,coinsCollected);
            Constant.COINS_EARNED+=coinsCollected;
            Constant.COINS_EARNED_WAVE+=coinsCollected;
        }
    }

    public static CoinsConvertPopup getInstance() {
        return instance;
    }

    public static void setInstance(CoinsConvertPopup instance) {
        CoinsConvertPopup.instance = instance;
    }

}

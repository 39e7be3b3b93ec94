/*
 * Builds and runs the shop popup: loadShopContainer reads a menu layout, binds its image slots,
 * fills in localized texts and prices, gives three gift-pack descriptions the same height and
 * locks buttons that are already used. The game loop calls update, which loads the container
 * lazily once setShopOnNoGems has raised isContainerLoaded, and then keeps the video-reward button
 * enabled only while a video can be shown. Key, pointer and paint calls are passed to the
 * container and the coin box. Button presses arrive in event, which logs analytics and starts
 * purchases, the like flow or a rewarded video. backPress frees the container and returns to the
 * previous game state.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.gtantra.GTantra;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.MultilineTextControl;
import com.nordedex.miniframework.controls.TabButton;
import com.nordedex.miniframework.controls.TabPane;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.GlobalStorage;
import com.nordedex.util.SoundController;

/**
 * Serves as the event sink for its own container and as the listener told when an ad finishes; the
 * static instance always points to the most recently constructed shop.
 */
@SuppressWarnings("unused")
public class ShopUi implements EventManager,AdStatusListener{
    /** object of ScrollableContainer*/
private ScrollableContainer containr;

/**
 * Raised by setShopOnNoGems and cleared by the next update once loading succeeds, so the layout is
 * built inside the game loop and only once per request.
 */
private boolean isContainerLoaded = false;

/**
 * setPremiumVersion reaches a container through this field, separately from the shop screen held
 * by the canvas.
 */
private static ShopUi instance;

private int[] textId = {19,37}; 
private int[] multitextId = {51,68,72,47}; 

/**
 * Control ids of the three gift-pack descriptions; each must be a MultilineTextControl because
 * both height methods cast to that type.
 */
private int[] giftPackTextId = {51, 68, 72}; 
/**
 * Painted after the container and given the same pointer events, even while the container is null.
 */
private CoinBoxWithoutMark cBox = new CoinBoxWithoutMark();

 /**
  * Frame drawn around control 76; bgAdditionalPadding widens it, half on each side.
  */
 private ScrollableContainer bgContainer;
 private CornersPNGBox bgCorner;
 private int bgAdditionalPadding;
 
 /**
  * Video-reward button (control 42), enabled and disabled by checkAdsAvailableSetButton and
  * setButtonAfterDone.
  */
 private TextControl tcVideoAds;
 
	/**
	 * Only registers the static instance; nothing is loaded until update runs after
	 * setShopOnNoGems.
	 */
	public ShopUi() {
		instance = this;
	}

	/**
	 * Blocks re-entry into the like flow while doFaceBookLike is running.
	 */
	private boolean isFbclicked = false;
	
	/**
	 * load container of shop popup
	 * @throws Exception
	 */
	public void loadShopContainer() throws Exception{
		// Reset on each load so the video button can be pressed again after the popup is reopened.
		isTapjoyOpened = false;
		cBox.initCoinBox(0,0,true);
		// The layout refers to fonts and images by these slot numbers, so the slots are set before
		// Util.loadContainer and cleared once the container is built.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1); 
		ResourceManager.getInstance().setImageResource(0, Constant.GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.SHOP_BOX_IMG.getImage()); 
	    
		ResourceManager.getInstance().setImageResource(4, Constant.GIFT_BOX1_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(5, Constant.UPGRADE_BUTTON_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(6, Constant.GIFT_BOX2_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(7, Constant.GIFT_BOX3_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(8, Constant.BUTTON2_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(9, Constant.BUTTON2_SELECTION_IMG.getImage());
	    
	    ResourceManager.getInstance().setImageResource(10, Constant.BACK_ICON_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(11, Constant.FACEBOOK_LIKE.getImage());
	    ResourceManager.getInstance().setImageResource(12, Constant.TOPJAY_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(13, Constant.NO_ADS_IMG.getImage());
	    ResourceManager.getInstance().setImageResource(14, Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage());
    try{
    	// Reads the packaged layout and builds the control tree for the current screen size and
    	// input mode.
    	containr = Util.loadContainer(GTantra.getFileByteData("/inapppurchase.menuex", ChotaBheemTheHero.getInstance()),240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
        containr.setEventManager(this);
        ResourceManager.getInstance().clear();
        

        // The corner frame is rebuilt on every load.
        bgCorner = new CornersPNGBox(Constant.SMALL_CORNER_1_IMG.getImage(),Constant.SMALL_CORNER_2_IMG.getImage(),Constant.SMALL_CORNER_3_IMG.getImage(),0,Constant.SMALL_CORNER_4_IMG.getImage());
        bgContainer = (ScrollableContainer)Util.findControl(containr, 76);
        localizeShopPopup();
        // Control 95 is hidden and left out of its parent's wrap-size sum, so it takes no room in
        // the layout.
        ScrollableContainer sc = (ScrollableContainer)Util.findControl(containr, 95);
        sc.setSkipParentWrapSizeCalc(true);
        sc.setVisible(false);
		// Runs before the height equalization, which reads the measured heights of the controls.
		Util.prepareDisplay(containr);
        setBgColorAlpha();
    	findMaxAndSetHeightToAll();
    	
    	TextControl tc = (TextControl) Util.findControl(containr, 20);
    	// If the like was already given, control 20 stays locked for the whole visit.
    	if(GameActivity.getInstance().isFBLiked()){
    		tc.setSelectable(false);
    		tc.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
    	}
    	
    	// Applies the premium lock now, since containr has just been set and the method does
    	// nothing while it is null.
    	refreshPremimumItems();
    	
    	tcVideoAds = (TextControl) Util.findControl(containr, 42);
    	
    	Util.reallignContainer(containr);
        
        // With 20, paintShopSelection starts the frame 10 pixels left of control 76 and makes it
        // 20 pixels wider, so it stays centred.
        bgAdditionalPadding=20;
	}
	
	
	/**
	 * check greater text box by height and store its height.
	 * @param arr
	 * @return
	 */
public int checkGreaterTextByHeight(int[] arr){
	// Returns the tallest height among the given controls; an empty array returns 0.
	int maxHeight = 0;
	
	for (int i = 0; i < arr.length; i++) {
		MultilineTextControl mtc = (MultilineTextControl)Util.findControl(containr, arr[i]);
		if(maxHeight < mtc.getHeight()){
			maxHeight = mtc.getHeight();
		}
	}
	return maxHeight;
}
/**
 * find max height and set height to all text control
 */
public void findMaxAndSetHeightToAll(){
	// Only controls shorter than the maximum are resized: heights 40, 55 and 48 give 55, so the
	// first and third become 55 and the second is left alone.
	int maxHeight = checkGreaterTextByHeight(giftPackTextId);
	for (int i = 0; i < giftPackTextId.length; i++) {
		MultilineTextControl mtc = (MultilineTextControl)Util.findControl(containr, giftPackTextId[i]);
		if(maxHeight != mtc.getHeight()){
			
			mtc.setSizeSettingY(2);
		   mtc.setHeight(maxHeight);
		}
	}
	// Realigns the container so the controls below move to fit the new heights.
	Util.reallignContainer(containr);
}

/**
 * set text to shop menu text
 */
public void localizeShopPopup(){
	
	// Each row is {control id, text id, kind}; kind 1 is a single-line text, kind 2 is multiline,
	// and any other kind is a tab pane whose tab button gets the text.
	for (int i = 0; i < Constant.SHOP_MENU_TEXT_ID_ARR.length; i++) {
		if(Constant.SHOP_MENU_TEXT_ID_ARR[i][2] == 1){
		TextControl tc = (TextControl)Util.findControl(containr, Constant.SHOP_MENU_TEXT_ID_ARR[i][0]);
		tc.setPallate(7);
		tc.setSelectionPallate(7);
		tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.SHOP_MENU_TEXT_ID_ARR[i][1]));
		}
		else 
		if(Constant.SHOP_MENU_TEXT_ID_ARR[i][2] == 2){
			MultilineTextControl tc = (MultilineTextControl)Util.findControl(containr, Constant.SHOP_MENU_TEXT_ID_ARR[i][0]);
			tc.setPallate(7);
			tc.setSelectionPallate(7);
			tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.SHOP_MENU_TEXT_ID_ARR[i][1]));
		}
		else{
			TabPane tp = (TabPane) Util.findControl(containr, Constant.SHOP_MENU_TEXT_ID_ARR[i][0]);
			tp.getTabButton().setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.SHOP_MENU_TEXT_ID_ARR[i][1]));
		}
	}
	
	MultilineTextControl mtc = (MultilineTextControl)Util.findControl(containr, 50);
	mtc.setPallate(7);
	mtc.setSelectionPallate(7);
	mtc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(122));
	 
	// Control 37 is hidden and logo 38 is moved by the scaled value minus 25, so the shift is zero
	// when scaling returns 25.
	TextControl tctopjoy = (TextControl)Util.findControl(containr,37);
	tctopjoy.setVisible(false);
	tctopjoy.setSkipParentWrapSizeCalc(false);
	ImageControl btopjoyLogo = (ImageControl) Util.findControl(containr,38);
	btopjoyLogo.setLeftInBound(com.nordedex.util.Util.getScaleValue(25,Constant.TOPJAY_IMG.getWidth())-25);
	
	
	// Each pack description is a localized prefix, the coin count and a second line with a bonus
	// or note; 1000, 3500 and 7500 match the amounts that event reports for buttons 10, 70 and 74.
	MultilineTextControl tc = (MultilineTextControl)Util.findControl(containr, 66);
	tc.setPallate(8);
	tc.setSelectionPallate(8);
	tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124)+" 1000 @"+"\n("+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(150)+")");
	
	tc = (MultilineTextControl)Util.findControl(containr, 69);
	tc.setPallate(8);
	tc.setSelectionPallate(8);
	tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124)+" 3500 @"+"\n("+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(149)+" 500 @)");
	
	tc = (MultilineTextControl)Util.findControl(containr, 73);
	tc.setPallate(8);
	tc.setSelectionPallate(8);
	tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124)+" 7500 @"+"\n("+Constant.LOCALIZATION_MANAGER.getStringFromTextVector(149)+" 1500 @)");
	
	tc = (MultilineTextControl)Util.findControl(containr, 75);
	tc.setPallate(8);
	tc.setSelectionPallate(8);
	tc.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(123));
	
	
	// Price labels are text 121 plus a fixed amount; 0.99, 2.99, 5.99 and 0.99 on controls 10, 70,
	// 74 and 46 match the prices logged in event for the same buttons.
	TextControl tcPrice = (TextControl)Util.findControl(containr, 10);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(121)+" 0.99");
	tcPrice.setUseFontHeight(false);
	
	tcPrice = (TextControl)Util.findControl(containr, 70);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(121)+" 2.99");
	tcPrice.setUseFontHeight(false);
	
	tcPrice = (TextControl)Util.findControl(containr, 74);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(121)+" 5.99");
	tcPrice.setUseFontHeight(false);
	
	tcPrice = (TextControl)Util.findControl(containr, 46);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(121)+" 0.99");
	tcPrice.setUseFontHeight(false);
	
	// Controls 42 and 20 get text 124 instead of a price.
	tcPrice = (TextControl)Util.findControl(containr, 42);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124));
	tcPrice.setUseFontHeight(false);
	
	tcPrice = (TextControl)Util.findControl(containr, 20);
	tcPrice.setPallate(9);
	tcPrice.setSelectionPallate(9);
	tcPrice.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(124));
	tcPrice.setUseFontHeight(false);
	
	Util.reallignContainer(containr);
}
/**
 * Sets the in-memory flag and stores "premium" = "true", so refreshPremimumItems still sees
 * premium in later sessions; it then locks button 46 both on the canvas's shop screen and on the
 * static instance's container, and turns ads off.
 */
public static void setPremiumVersion() {
	GameActivity.premiumVesion = true;
	GlobalStorage.getInstance().addValue("premium", "true");
	
	ShopUi ui = BheemCanvas.getInstance().getShopScreen();
	if(ui != null){
		ui.refreshPremimumItems();
	}
	GameActivity.disableAdvertise();
	
  	ScrollableContainer containr = instance.containr;
  	if(containr != null){
  		TextControl tc = (TextControl) Util.findControl(containr, 46);
          tc.setSelectable(false);
          tc.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
	
  	}
}
/**
 * Locks button 46 when either the stored flag is "true" or the in-memory flag is set; it does
 * nothing until the container exists.
 */
public void refreshPremimumItems(){
	if(containr != null){
  		String sMarketStatus = (String)GlobalStorage.getInstance().getValue("premium");
  		if(containr != null){
          	if((sMarketStatus !=null && sMarketStatus.equals("true")) || GameActivity.premiumVesion){
      			TextControl tc = (TextControl) Util.findControl(containr, 46);
                tc.setSelectable(false);
                tc.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
          	}
		
      	}
	}
}

/**
 * set shop with no gems
 * @throws Exception
 */
public void setShopOnNoGems() throws Exception{
	// Only arms the lazy load and switches to game state 15; the container is built on the next
	// update.
	isContainerLoaded = true;
	
	 setState();
}
/**
 * load shop container
 */
private void loadContainer(){
	// If loadShopContainer throws, the flag stays raised and the next update tries again.
	try {
		if(isContainerLoaded){			 
			 loadShopContainer();
			 isContainerLoaded = false;
		}
	} catch (Exception e) {
		Log.v("shop ::", "shop :: "+e);
	}
}

/**
 * set game state
 */
public void setState(){
	 BheemCanvas.setGameState(15);
}
/**
 * update function called in game loop
 */
public void update(){
	// Loading comes first so that tcVideoAds exists before the video button is checked.
	loadContainer();
    checkAdsAvailableSetButton();
}


/**
 * The button is enabled only when a video is available and the canvas's video check passes; state
 * changes only on a transition, so the flags are not rewritten every frame.
 */
private void checkAdsAvailableSetButton() {
	if(NSDKAdMob.AdMobMediation.isVideoAdAvailable() && BheemCanvas.getInstance().checkVideoCondiThrice()){
		if(!tcVideoAds.isSelectable()){ 
			System.out.println("inventer========= selectable");
			tcVideoAds.setSelectable(true);
			tcVideoAds.setGrayScale(false);
		}
	}
	else{
		if(tcVideoAds.isSelectable()){ 
			System.out.println("inventer========= not selectable");
			tcVideoAds.setSelectable(false);
			tcVideoAds.setGrayScale(true);
		}
	}
}


/**
 * Paint shop on screen
 * @param g
 * @param  gf 
 */
public void paintShopSelection(Canvas g, Paint gf){
	
	if(containr != null){
		 // The frame is drawn before the container so that the controls are painted over it.
		 bgCorner.paint(g, Util.getActualX(bgContainer) - (bgAdditionalPadding >> 1),Util.getActualY(bgContainer),bgContainer.getWidth() + bgAdditionalPadding,bgContainer.getHeight(),gf);
	
		if(containr != null)
    		containr.paintUI(g, gf);
    
    	
    	// The coin box is painted last, on top of the popup.
    	cBox.paintCoin(g, gf);
         
	}
}

/**
 * Key press event
 * @param keyCode
 * @param type
 */
public void keyPressShopSelection(int keyCode,int type){
    containr.keyPressed(keyCode, type);
}

/**
 * Key release event
 * @param keyCode
 * @param type
 */
public void keyReleaseShopSelection(int keyCode,int type){
	containr.keyReleased(keyCode, type);
    
}

/**
 * Key repeat event
 * @param keyCode
 * @param type
 */
public void keyRepeatedShopSelection(int keyCode,int type){    
	containr.keyRepeated(keyCode, type);
}

/**
 * Pointer press event
 * @param x
 * @param y
 */
public void pointerPressShopSelection(int x,int y){
	if(containr != null)
		containr.pointerPressed(x, y);
	
	// The coin box also gets presses outside the container and while it is null.
	cBox.pointerPressCoinBox(x, y);
}

/**
 * Pointer release event
 * @param x
 * @param y
 */
public void pointerReleaseShopSelection(int x,int y){
	if(containr != null)
		containr.pointerReleased(x, y);
	
	cBox.pointerReleasedCoinBox(x, y);
}

/**
 * Pointer dragged event
 * @param x
 * @param y
 */
public void pointerDraggedShopSelection(int x,int y){
	if(containr != null)
		containr.pointerDragged(x, y);
	
	cBox.pointerDraggedCoinBox(x, y);
}

/**
 * set state on back
 */
	public void setStateOnBack() {
		
		// Returning to state 9 stops sound 1; returning to state 14 while the inventory selection
		// is in state 3 resets the upgrade screen to state 0.
		if(BheemCanvas.getPrevGameState() == 9){
        	SoundController.soundStopController(1);
        }
		if(BheemCanvas.getPrevGameState() == 14){
       	 if(BheemCanvas.getInstance().getSelectedInventryManager().getSelectionState() == 3){
       		UpgradesSelectionUi.setUpgradeState(0); 
       	 }
       }
		
		 BheemCanvas.setGameState( BheemCanvas.getPrevGameState());
	}
	
	private boolean isTapjoyOpened = false; 

	/**
	 * back press
	 */
    public void backPress(){  
    	// The container is freed before the state changes, so later paint and pointer calls skip
    	// it until setShopOnNoGems is called again.
    	cleanupContainer();
    	setStateOnBack();
    } 
    
    
    @SuppressWarnings("static-access")
	@Override
    public void event(Event ev) {
    	// The scroll position is saved before handling and restored afterwards, so re-preparing
    	// the layout does not move the list; the restore checks for null because button 30 frees
    	// the container.
    	containr.takeScrollBackup();	
    	  // Only events with id 4 are handled; the id of the source control chooses the action.
    	  if(ev.getEventId()==4){ 
    		  System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): "+ev.getSource().getId());
    		  Util.prepareDisplay(containr);
    		 switch(ev.getSource().getId()){
        	 // doPurchase gets index 1, 2 or 3 for the coin packs and 0 for the ad-removal item.
        	 case 10:
        		 TreasureDataManager.getInstance().eventAtShopVisit("pack", "1000", "1", "0.99");
        		 
        		 SoundController.playButttonSelectionSound();
        	 GameActivity.getInstance().doPurchase(1);
        	 break;
        	 case 20:
        		 {
        		 TreasureDataManager.getInstance().eventAtShopVisit("facebook", "50", "fb", "");
        		 TreasureDataManager.getInstance().eventAtShopComplete("facebook", "50", "fb", "", "");
        		 // Final so the delayed task can lock this button.
        		 final TextControl ti = (TextControl)ev.getSource(); 
        		 
        		 // When the like succeeds, a background thread waits two seconds, then locks the
        		 // button and logs the like; isFbclicked is cleared straight away, so it only
        		 // guards the synchronous call.
        		 if(!isFbclicked){
        			 isFbclicked = true;
        		 SoundController.playButttonSelectionSound();
        		final  boolean bFacebookLike = GameActivity.getInstance().doFaceBookLike();
        		 
        		if(bFacebookLike){
        		System.out.println("==================ti.isDisabled()====");
        		
        		// lock the like button after a short delay
        		Runnable task = new Runnable(){
					@Override
					public void run() {
						try{
							Thread.sleep(2000);
						}catch(Exception e){
							
						}
				   ti.setSelectable(false);
        		  ti.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
        		  Analytics.facebookLike();
						
					}
        		};
        		new Thread(task).start();	
        		}
        		
        		isFbclicked = false;
        		}
        		 }
        		 break; 
        	 case 30:
        		 SoundController.playButttonSelectionSound();
        		 backPress();
        		 break;
        	 case 42:
        		 {
        		 
        		 // Blocks repeat video requests until setButtonAfterDone or the next
        		 // loadShopContainer clears the flag.
        		 if(!isTapjoyOpened){
        		 isTapjoyOpened = true; 
        		 SoundController.playButttonSelectionSound();
        		 Analytics.logEvent("VID_PLAY_AT_SHOP_GEMS");
     			GameActivity.getInstance().showVideo(true,"SHOP_GEMS");
				
				// The level is reported counting from 1: a CURRENT_LEVEL_COUNT of 0 gives "1".
				String levelNumber = ""+(Constant.CURRENT_LEVEL_COUNT+1);
				System.out.println("===== Level ShopUI "+Constant.CURRENT_LEVEL_COUNT+" TOTAL_PLAYED_LEVEL "+LevelConstant.TOTAL_PLAYED_LEVEL);
					
					Analytics.logEventWithData("WatchVideoforgems",new String [] {"Level","LevelStatus","Location"},new String [] {levelNumber,"pausegame","ShopUI"});
        		 }
        		 }
        		break;
        	 case 46:
        		 TreasureDataManager.getInstance().eventAtShopVisit("ads", "", "ads", "0.99");
        		 SoundController.playButttonSelectionSound();
        		 	GameActivity.getInstance().doPurchase(0);
        		break;
        	 case 70:
        		 TreasureDataManager.getInstance().eventAtShopVisit("pack", "3500", "2", "2.99");
        		 SoundController.playButttonSelectionSound();
          	 GameActivity.getInstance().doPurchase(2);
          	 break;
        	 case 74:
          	 
        		 TreasureDataManager.getInstance().eventAtShopVisit("pack", "7500", "3", "5.99");
        		 SoundController.playButttonSelectionSound();
        		 GameActivity.getInstance().doPurchase(3);
        		break;
        	 } 
    				
    		
    		  
    }
    	 if(containr != null)
    		 containr.restoreScrollBackup();
     }
/**
 * clean up container
 */
public void cleanupContainer(){
	// containr is set to null after cleanup, and the paint and pointer methods check for that
	// before using it.
	if(containr != null){
   	 containr.cleanup();
   	 containr = null; 
	}
}
/**
 * @return the instance
 */
public static ShopUi getInstance() {
	return instance;
}
/**
 * @param instance the instance to set
 */
public static void setInstance(ShopUi instance) {
	ShopUi.instance = instance;
}
/**
 * Empty hook that loadShopContainer calls during setup.
 */
public void setBgColorAlpha(){
}


@Override
public void setButtonAfterDone() {
	// After an ad finishes, the video button is disabled; update turns it back on when another
	// video becomes available.
	isTapjoyOpened = false;
	if(tcVideoAds.isSelectable()){ 
		System.out.println("inventer========= not selectable");
		tcVideoAds.setSelectable(false);
		tcVideoAds.setGrayScale(true);
	}
}


@Override
public void setAfterVideoComplete() {
	// Only shows a message; no gems are credited in this method.
	GameActivity.getInstance().DisplayMsg("Gems received successfully!");
}
}

/*
 * Builds, paints and routes input for a menu screen holding power and ally slots, an upgrade
 * entry, a video-reward button and a play button, plus an optional recommended-upgrade popup. Both
 * listeners must be set first; setContainerLoaded then makes the next update run loadContainer and
 * initImageBgHomeBack, after which paint, update, key and pointer methods are driven each frame.
 * The static state picks menu or popup, and painting, updating and pointer handling switch on it.
 * Tutorial gates read the level count and the current help id to decide which taps pass, where the
 * help highlight goes and whether play shows; accepted taps reach event, which sets the game
 * state.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.SelectedInventoryManager;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.InventoryAPUListener;
import com.nordedex.chotabheemthehero.ui.listeners.SlotsListener;
import com.nordedex.effectengine.Effect;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.Container;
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
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

/**
 * Receives framework control events, the inventory callbacks used by the help flow, and ad status
 * callbacks that drive the video button.
 */
public class InventoryAPUSelectionUI implements EventManager,InventoryAPUListener,AdStatusListener{
	/**
	 * Coin display placed at 0,0 in loadContainer and painted in both states; it gets pointer
	 * presses only when no tutorial gate blocks the menu.
	 */
	private CoinsBox cBox=new CoinsBox();
	private ScrollableContainer containr;
	public static final int	INVENTRY_MENU_STATE							= 0;
	public static final int	RECOMENDED_POPUP_STATE							= 1;
	/**
	 * Control ids of the three power slot icons, filled from slot type 1 of the listener in
	 * initImages; index i maps to slot i.
	 */
	private int[]powersImagesId={22,23,24};
	/**
	 * Control ids of the three ally slot icons, filled from slot type 2 of the listener.
	 */
	private int[]alliesImagesId={39,40,41};
	/**
	 * Ids of the power and ally containers: index 0 is powers and index 1 allies, matching
	 * newImageX, newImageY, isNewImage and powerAlliceContainer. The same ids 9 and 25 arrive as
	 * tap sources in event.
	 */
	private int[]powerAlliceContainerId={9,25};
	/**
	 * Screen positions of the "new" badge per container, computed in initImages from the realigned
	 * layout.
	 */
	private int[]newImageX=new int[2];
	private int[]newImageY=new int[2];
	private ImageControl playButton;
	/**
	 * Whether the badge shows for powers (index 0) and allies (index 1); set by ckeckIsNewOpened.
	 */
	private boolean[]isNewImage={false,false};
	private SlotsListener listener;
	/**
	 * Frame counter for the badge blink in paintNewIcon, cycling from 0 to 5.
	 */
	private int coinBlinkCounter;
	private int modC;
	private int coinBlinkFps=modC*2;
	/**
	 * Badge visibility phase, flipped each time coinBlinkCounter is 0 at the start of
	 * paintNewIcon.
	 */
	public boolean isShown=false;
	/**
	 * Set by setContainerLoaded; the next update rebuilds the whole layout and clears the flag
	 * only when loading succeeds.
	 */
	private boolean isContainerLoaded=false;
	/**
	 * Set by setIsOnlyValLoaded; the next update refreshes icons, the back or home icon and the
	 * help rectangle without reparsing the layout.
	 */
	private boolean isOnlyValLoaded=false;
	/**
	 * False while initImageBgHomeBack rebuilds controls, so the menu state paints nothing from the
	 * container until the refresh completes.
	 */
	private boolean isPaintAll=false;
	private HelpListener helpListenr;
	private int firstContainerId=9;
	private ImageControl heroImageControl=null;
	private int heroImageId=18;
	/**
	 * Upgrade container (control 53), highlighted by the help box and hand when
	 * CURRENT_LEVEL_COUNT is 4, 6 or 7 and the matching upgrade is undone.
	 */
	private ScrollableContainer upgradeContainer;
	/**
	 * Hand effect drawn by paintArrowHelp; created and reset in loadContainer.
	 */
	private Effect arrowEffect;
	/**
	 * Rectangle passed to paintGrayBoxForHelp, copied by setValueForGrayForHelp from the play
	 * button, a slot container or the upgrade container.
	 */
	private int helpGrayBoxX,helpGrayBoxY,helpGrayBoxWidth,helpGrayBoxHeight;
	/**
	 * Static, so every instance and the static setState and getState share one screen state: 0
	 * shows the menu, 1 the recommended-upgrade popup.
	 */
	private static int state;
	/**
	 * Last constructed instance, returned by getInstance.
	 */
	private static InventoryAPUSelectionUI instance;
	/**
	 * Popup that is filled with recommended upgrade data in setStateAtLoad and owns painting,
	 * updating and pointer handling while state is RECOMENDED_POPUP_STATE.
	 */
	private RecomendedUpgrade recomenderUpgrade;
	/**
	 * Public and static, so a change here affects the paint, update and pointer dispatch of
	 * whichever instance runs next.
	 */
	public static void setState(int state){
		InventoryAPUSelectionUI.state=state;
		System.out.println("inventryy============"+state);
		
	}
	/**
	 * Registers this object as the shared instance and builds the popup with the upgrade manager
	 * it needs.
	 */
	public InventoryAPUSelectionUI(UpgradeManager upgradeManager){
		instance=this;
		recomenderUpgrade=new RecomendedUpgrade(upgradeManager);
		
	}
	/**
	 * Must run before any paint or input, because it creates the container those methods read; it
	 * also resolves the play button, hero image, upgrade container, hand effect and video button,
	 * localizes texts and finally decides whether the popup opens. Resetting isVideoOpened lets
	 * the video button be tapped again after each fresh load.
	 */
	public void loadContainer() throws Exception {
		System.out.println("check loadingggggggggggg apu menu");
		isVideoOpened = false;
		// The font and image slots are registered before Util.loadContainer reads the layout and
		// cleared only after it returns, so this order must stay.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		ResourceManager.getInstance().setFontResource(1, Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(0, Constant.GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(1,Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.HERO_INVENTORY_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4,Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.LOCK_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[1].getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.TOWER_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.HERO_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9,	Constant.UPGRADE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(10,Constant.INVENTORY_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11,Constant.INVENTORY_BUTTON_SELECT_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12,Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(13,Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14,	Constant.HOME_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(15,	Constant.PLAY_SMALL_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(16,Constant.FREE_GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(17,Constant.FREE_GEMS_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(18,	Constant.VIDEO_BUTTON.getImage());
		containr = Util.loadContainer(GTantra.getFileByteData("/APUSelectionUi.menuex", ChotaBheemTheHero.getInstance()),
				240, 320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		// Routes control events from the loaded layout back to event.
		containr.setEventManager(this);
		// destroy resources used by resource manager
		ResourceManager.getInstance().clear();
		cBox.initCoinBox(0, 0);
		heroImageControl =(ImageControl)Util.findControl(containr, heroImageId);
		playButton=(ImageControl)Util.findControl(containr,8);
		upgradeContainer=(ScrollableContainer)Util.findControl(containr,53);
		try {
			// A failure here is printed and loading continues with the remaining steps.
			arrowEffect = Constant.WIN_EFFECTS_GROUP.createEffect(Constant.HELP_HAND_EFFECT_ID);
			arrowEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		localizeAPU();
		videoimageControl = (ImageControl) Util.findControl(containr,72);
		// The video button is selectable and in colour only when a video ad is ready and
		// checkVideoCondiThrice allows it; otherwise it is disabled and greyed. It is touched only
		// when its current state differs, and update repeats this check each frame with an extra
		// online test.
		if(NSDKAdMob.AdMobMediation.isVideoAdAvailable() && BheemCanvas.getInstance().checkVideoCondiThrice()) {
			if(!videoimageControl.isSelectable()) {
				System.out.println("inventer========= selectable");
				videoimageControl.setSelectable(true);
				videoimageControl.setGrayScale(false);
			}
		} else {
			if(videoimageControl.isSelectable()) {
				System.out.println("inventer========= not selectable");
				videoimageControl.setSelectable(false);
				videoimageControl.setGrayScale(true);
			}
		}
		Util.reallignContainer(containr);
		// Decides between the menu and the recommended popup once all controls are resolved.
		setStateAtLoad();
	}
	/**
	 * Hands the help listener and the upgrades screen to the popup and lets the slot listener set
	 * its upgrade help before a popup is filled; any exception is caught and dropped, so the
	 * caller still goes on to fill the popup.
	 */
	private void upgradeLoad(){
		try{
			System.out.println("upgradeLoad 1111111111=========="+helpListenr);
			recomenderUpgrade.setHelpListen(helpListenr);
			System.out.println("upgradeLoad 222222222");
			recomenderUpgrade.setListenr(UpgradesSelectionUi.getInstance());
			System.out.println("upgradeLoad 3333333333");
			listener.checkUpgradeNotDoneAndSetHelp();
			System.out.println("upgradeLoad 444444444");
		}catch(Exception e){}
	}
	/**
	 * True only when TOTAL_PLAYED_LEVEL is at least 8 and the level condition holds; both branches
	 * of that condition come to CURRENT_LEVEL_COUNT of at least 8, e.g. 8 played with current 8
	 * gives true and current 7 gives false, with or without the challenge flag.
	 */
	private boolean forUpgradeRecommended(){
		if(LevelConstant.TOTAL_PLAYED_LEVEL+1>=9){
		if(
				(Constant.IS_FROM_CHALLENGS && (Constant.CURRENT_LEVEL_COUNT+1>=9) 
				|| (!Constant.IS_FROM_CHALLENGS && (Constant.CURRENT_LEVEL_COUNT>=8)))
		){
			return true;
		}
		}
		return false;
	}
	/**
	 * Asks the upgrade manager for recommendations and fills the popup with the first one found,
	 * checking hero, arrow, sword, ally, power and then tower; -1 means none of that kind. State
	 * is set to the menu here only when recommendations are off or none is found; the popup
	 * branches do not set state in this method.
	 */
	private void setStateAtLoad(){
		System.out.println("setStateAtLoad 11111");
		if(forUpgradeRecommended()){
			System.out.println("setStateAtLoad 2222222");
			// Ally and power results are pairs: index 0 picks the type for icon and cost lookups,
			// and index 1 is passed where the single results pass their own value.
			int[]ally=UpgradeManager.getInstance().getAlliesRecommended();
			int[]power=UpgradeManager.getInstance().getPowerRecommended();
			int hero=UpgradeManager.getInstance().getHeroRecommended();
			int arrow=UpgradeManager.getInstance().getArrowRecommended();
			int sword=UpgradeManager.getInstance().getSwordRecommended();
			int tower=UpgradeManager.getInstance().getTowerRecommended();
			System.out.println("setStateAtLoad 555555555======"+hero+"==="+arrow+"==="+sword+"==="+ally[0]+"==="+power[0]+"=="+tower+"===");
			if(hero!=-1){
				System.out.println("setStateAtLoad 6666666======");
				upgradeLoad();
				// The second argument is a type code (1 hero, 2 arrow, 3 sword, 0 ally, 6 power, 5
				// tower); the level shown is the current upgrade count plus one, so with 2 hero
				// upgrades done the popup offers level 3.
				recomenderUpgrade.popupModify(-1,1,null,Constant.HERO_ICON_IMG,
						UpgradeManager.getInstance().heroHelthHpCoinsForcurrentUpgrade(),
						UpgradeManager.getInstance().heroHelthHpStepUpValuesForcurrentUpgrade(),
						UpgradeManager.getInstance().heroHelthHpCurrentUpgradeCount()+1,
						hero
						);
				System.out.println("setStateAtLoad 6666666 aaaaaaaaaaa======");
			}else if(arrow!=-1){
				System.out.println("setStateAtLoad 777777======");
				upgradeLoad();
				// The arrow icon is indexed by the current upgrade count, so the icon array needs
				// an entry for every count this can return; the sword branch has the same rule.
				recomenderUpgrade.popupModify(-1,2,null,Constant.INVENTRY_ARROW_ICONS[UpgradeManager.getInstance().arrowCurrentUpgradeCount()],
						UpgradeManager.getInstance().arrowCoinsForcurrentUpgrade(),
						UpgradeManager.getInstance().arrowDamageStepupValuescurrentUpgrade(),
						UpgradeManager.getInstance().arrowCurrentUpgradeCount()+1,
						arrow
						);
			}else if(sword!=-1){
				System.out.println("setStateAtLoad 888888======");
				upgradeLoad();
				recomenderUpgrade.popupModify(-1,3,null,Constant.INVENTRY_SWORD_ICONS[UpgradeManager.getInstance().swordCurrentUpgradeCount()],
						UpgradeManager.getInstance().swordCoinsForcurrentUpgrade(),
						UpgradeManager.getInstance().swordDamageStepupValuesForcurrentUpgrade(),
						UpgradeManager.getInstance().swordCurrentUpgradeCount()+1,
						sword
						);
			}else if(ally[0]!=-1){
				System.out.println("setStateAtLoad 999999======");
				upgradeLoad();
				recomenderUpgrade.popupModify(ally[0],0,null,Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[ally[0]],
						UpgradeManager.getInstance().alliceCoinsForcurrentUpgrade(ally[0]),
						UpgradeManager.getInstance().alliceHelthDamageStepUpValuesForcurrentUpgrade(ally[0]),
						UpgradeManager.getInstance().alliceCurrentUpgradeCount(ally[0])+1,
						ally[1]
						);
			}else if(power[0]!=-1){
				System.out.println("setStateAtLoad aaaaaaaaa======");
				upgradeLoad();
				recomenderUpgrade.popupModify(power[0],6,null,Constant.POWER_TYPES_ICONS_IMG[power[0]],
						UpgradeManager.getInstance().powerupCoinsForcurrentUpgrade(power[0]),
						UpgradeManager.getInstance().powerupDamageTimeStepUpValuesForcurrentUpgrade(power[0]),
						UpgradeManager.getInstance().powerCurrentUpgradeCount(power[0])+1,
						power[1]
						);
			}else if(tower!=-1){
				System.out.println("setStateAtLoad bbbbb======");
				upgradeLoad();
				recomenderUpgrade.popupModify(-1,5,null,Constant.TOWER_ICON_IMG,
						UpgradeManager.getInstance().towerCoinsForcurrentUpgrade(),
						UpgradeManager.getInstance().towerHelthDamageStepUpForcurrentUpgrade(),
						UpgradeManager.getInstance().towerCurrentUpgradeCount()+1,
						tower);
			} else{
				System.out.println("setStateAtLoad ccccccc======");
				setState(INVENTRY_MENU_STATE);
			}
		}else{
			System.out.println("setStateAtLoad 333333333");
			setState(INVENTRY_MENU_STATE);
		}
	}
	/**
	 * Refreshes slot icons, badges, the back or home icon and play button visibility, with
	 * isPaintAll false meanwhile so painting skips the container. The play button is toggled only
	 * when checkPlayButtonShown disagrees with its current visibility. The help rectangle is
	 * computed after realignment because it reads actual on-screen positions.
	 */
	@Override
	public void initImageBgHomeBack(){
		isPaintAll=false;
		initImages();
		initBackOrHome();
		if(!checkPlayButtonShown() && isPlayButtonVisible()){
			setPlayButtonVisibleOrInvisible(false);
		}else if(checkPlayButtonShown() && !isPlayButtonVisible()){
			setPlayButtonVisibleOrInvisible(true);
		}
		
		Util.reallignContainer(containr);
		isPaintAll=true;
		setValueForGrayForHelp();
	}
	/**
	 * Each row of APU_SELECTION_MENU_TEXT_ID_ARR holds control id, text index and kind: kind 1
	 * means a single-line TextControl that also gets palette 22 and no font-height sizing, any
	 * other value a MultilineTextControl. The control found under each id must be of the matching
	 * class for the cast to succeed.
	 */
	public void localizeAPU(){
		for(int i=0;i<Constant.APU_SELECTION_MENU_TEXT_ID_ARR.length;i++){
			if(Constant.APU_SELECTION_MENU_TEXT_ID_ARR[i][2]==1){
				TextControl text=(TextControl)Util.findControl(containr,Constant.APU_SELECTION_MENU_TEXT_ID_ARR[i][0]);
				text.setText(LocalizationManager.getStringFromTextVector(Constant.APU_SELECTION_MENU_TEXT_ID_ARR[i][1]));
				text.setPallate(22);
				text.setUseFontHeight(false);
			}else{
				MultilineTextControl multi=(MultilineTextControl)Util.findControl(containr,Constant.APU_SELECTION_MENU_TEXT_ID_ARR[i][0]);
				multi.setText(LocalizationManager.getStringFromTextVector(Constant.APU_SELECTION_MENU_TEXT_ID_ARR[i][1]));
			}
		}
	}
	/**
	 * Control 8 is the same control kept in playButton; it is looked up again on each call.
	 */
	@Override
	public void setPlayButtonVisibleOrInvisible(boolean isVisible){
		ImageControl imgControl=(ImageControl)Util.findControl(containr,8);
		imgControl.setVisible(isVisible);
	}
	public boolean isPlayButtonVisible(){
		ImageControl imgControl=(ImageControl)Util.findControl(containr,8);
		return imgControl.isVisible();
	}
	/**
	 * Hides the play button while a tutorial step wants another tap first: at level count 1 while
	 * the first power slot is unlocked and unused, at 2 likewise for allies, and at 4, 6 or 7
	 * until checkUpgradeHelpFinished is true; every other level count shows it.
	 */
	@Override
	public boolean checkPlayButtonShown() {
		if(Constant.CURRENT_LEVEL_COUNT==1 && listener.checkFirstSlotUnlockedAndNotUsed(1)){
			return false;
		}else if(Constant.CURRENT_LEVEL_COUNT==2	&& listener.checkFirstSlotUnlockedAndNotUsed(2)){
			return false;
		}else if(	(Constant.CURRENT_LEVEL_COUNT==4)	||
					(Constant.CURRENT_LEVEL_COUNT==6)  ||
					(Constant.CURRENT_LEVEL_COUNT==7) ){
			if(!listener.checkUpgradeHelpFinished()){
				return false;
			}
		}
		return true;
	}
	/**
	 * Sets power icons from slot type 1 and ally icons from slot type 2, then resolves the two
	 * containers and places a badge for each. powerAlliceContainer is filled only here, so
	 * paintArrowHelp and setValueForGrayForHelp rely on this having run.
	 */
	public void initImages(){
		ImageControl imgControl=null;
		for(int i=0;i<powersImagesId.length;i++){
			imgControl=(ImageControl)Util.findControl(containr, powersImagesId[i]);
			ImageLoadInfo info =listener.getImageOfSlots(1,i);
			// One power icon can be replaced by a bitmap fetched from the activity, scaled to the
			// default icon's size and cached in Constant; while the fetch yields null the default
			// icon is used and the fetch is tried again on the next call.
			if(info.equals(Constant.POWER_ICON8_IMG)){
				if(Constant.IS_INIT_GREEDY_SUCCESS && Constant.POWER_ICON8_IMG_GG==null){
					Constant.POWER_ICON8_IMG_GG=GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[8]);
					if(Constant.POWER_ICON8_IMG_GG!=null){
						Constant.POWER_ICON8_IMG_GG= Bitmap.createScaledBitmap(Constant.POWER_ICON8_IMG_GG, info.getWidth(),info.getHeight(), false);
					}
					System.gc();
				}
				if(Constant.POWER_ICON8_IMG_GG!=null){
					imgControl.setIcon(Constant.POWER_ICON8_IMG_GG);
				}else{
					imgControl.setIcon(info.getImage());
				}
			}else{
				imgControl.setIcon(info.getImage());
			}
		}
		for(int i=0;i<alliesImagesId.length;i++){
			imgControl=(ImageControl)Util.findControl(containr, alliesImagesId[i]);
			imgControl.setIcon(listener.getImageOfSlots(2, i).getImage());
		}
		for(int i=0;i<newImageX.length;i++){
			powerAlliceContainer[i]=(ScrollableContainer)Util.findControl(containr, powerAlliceContainerId[i]);
			// The badge sits at the container's top and overhangs its right edge by a quarter of
			// the badge width: a container at x 100 and width 200 with a 40-pixel badge gives 100
			// + 200 - 40 + 10 = 270, so the badge spans 270 to 310.
			newImageX[i]=Util.getActualX(powerAlliceContainer[i])+powerAlliceContainer[i].getWidth()-Constant.NEW_ICON_IMG.getWidth()+(Constant.NEW_ICON_IMG.getWidth()>>2);
			newImageY[i]=Util.getActualY(powerAlliceContainer[i]);
		}
		ckeckIsNewOpened();
		Util.reallignContainer(containr);
	}
	/**
	 * True if any of the three power slots is opened; every slot is checked without stopping
	 * early.
	 */
	public boolean checkPowerSlotUnlocked(){
		boolean opened=false;
		for(int i=0;i<powersImagesId.length;i++){
			if(listener.getSlotOpened(1, i)){
				opened=true;
			}
		}
		return opened;
	}
	public boolean checkAlliesSlotUnlocked(){
		boolean opened=false;
		for(int i=0;i<alliesImagesId.length;i++){
			if(listener.getSlotOpened(2, i)){
				opened=true;
			}
		}
		return opened;
	}
	/**
	 * Each badge flag becomes true when a new item of that kind is unlocked and unused or any slot
	 * of that kind is opened, and false otherwise, since each else branch is the exact negation of
	 * its if.
	 */
	public void ckeckIsNewOpened(){
			if(listener.checkIsNewPowerUpUnlockedNotUsed() || (checkPowerSlotUnlocked())){
				isNewImage[0]=true;
			}else if(!listener.checkIsNewPowerUpUnlockedNotUsed() && (!checkPowerSlotUnlocked())){
				isNewImage[0]=false;
			}
			if(listener.checkIsNewAlliceUnlockedNotUsed() || (checkAlliesSlotUnlocked())){
				isNewImage[1]=true;
			}else if(!listener.checkIsNewAlliceUnlockedNotUsed() && (!checkAlliesSlotUnlocked())){
				isNewImage[1]=false;
			}
	}
	/**
	 * Nulls containr after cleanup, which the paint and pointer paths check; a second call does
	 * nothing.
	 */
	public void cleanUPContainer() {
		if (containr != null) {
			containr.cleanup();
			containr = null;
		}
	}
	/**
	 * Picks the icon of control 7 from the previous game state: 4 and 11 get the back icon, 9 the
	 * home icon, and 14 or 15 depend on the two APU flags. homePress uses the same mapping,
	 * sending back-icon cases to 4 or 11 and home-icon cases to 3; any other previous state leaves
	 * the icon as it was.
	 */
	public void initBackOrHome(){
		
		ImageControl imgControl=((ImageControl)Util.findControl(containr, 7));
		if(BheemCanvas.getPrevGameState()==4){
			 imgControl.setIcon(Constant.BACK_ICON_IMG.getImage());
		}else if(BheemCanvas.getPrevGameState()==11){
			 imgControl.setIcon(Constant.BACK_ICON_IMG.getImage());
		}else if(BheemCanvas.getPrevGameState()==9){
			 imgControl.setIcon(Constant.HOME_BUTTON.getImage());
		}else if((BheemCanvas.getPrevGameState()==14) ||
				(BheemCanvas.getPrevGameState()==15)){
			if(!Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN){
				 imgControl.setIcon(Constant.BACK_ICON_IMG.getImage());
			}else if(!Constant.IS_APU_CHECK_FROM_APU_SCREEN){
				imgControl.setIcon(Constant.BACK_ICON_IMG.getImage());
			}else if(Constant.IS_APU_CHECK_FROM_APU_SCREEN){
				imgControl.setIcon(Constant.HOME_BUTTON.getImage());
			}
		}
	}
	public void loadMenuBgAtReqd(){
		BheemCanvas.getInstance().loadMenuBgAtReqd();
	}
	public void loadSplashWhenReqd(){
		BheemCanvas.getInstance().setSplashForGreedy();
	}
	public void unloadMenuBgAtReqd(){
		BheemCanvas.getInstance().unloadMenuBgAtReqd();
	}
	public void unloadInventryReletedImges(){
		BheemCanvas.getInstance().unloadInventryReletedImges();
	}
	/**
	 * Ignored while any tutorial gate is active. In the popup state it only asks the popup to
	 * close; otherwise the container is released before the game state changes, so the screen must
	 * be loaded again before it is shown.
	 */
	public void homePress(){
		
		if(otherThanPowerSlotClicked() && 
				otherThanAlliesSlotClicked() &&
				otherThanUpgradeSlotClicked()
			){
			
				if(state==RECOMENDED_POPUP_STATE){
					recomenderUpgrade.onBackOfSmallPopup();
				}else{
					cleanUPContainer();
					SoundController.playButttonSelectionSound();
					// Going back to state 4 first sets the splash and unloads the menu background;
					// going to 3 unloads the inventory images and stops sound 1.
					if(BheemCanvas.getPrevGameState()==4){
						loadSplashWhenReqd();
						unloadMenuBgAtReqd();
						BheemCanvas.setGameState(4);
					}else if(BheemCanvas.getPrevGameState()==11){
						BheemCanvas.setGameState(11);
					}else if(BheemCanvas.getPrevGameState()==9){
						unloadInventryReletedImges();
						SoundController.soundStopController(1);
						BheemCanvas.setGameState(3);
					}else if((BheemCanvas.getPrevGameState()==14) || 
							(BheemCanvas.getPrevGameState()==15)){
						if(!Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN){
							loadSplashWhenReqd();//splash add for greedyyy
							unloadMenuBgAtReqd();
							BheemCanvas.setGameState(4);
						}else if(!Constant.IS_APU_CHECK_FROM_APU_SCREEN){
							BheemCanvas.setGameState(11);
						}else if(Constant.IS_APU_CHECK_FROM_APU_SCREEN){
							unloadInventryReletedImges();
							SoundController.soundStopController(1);
							BheemCanvas.setGameState(3);
						}
					}
				}
		
		}
	}
	/**
	 * Only event id 4 is handled, and the source control id picks the action. The display is
	 * prepared before any action, including those that release the container.
	 */
	@Override
	public void event(Event event) {
		System.out.println("inventery::::::::::::::::::::::::::::::::::::");
		if (event.getEventId() == 4) {
			System.out.println("inventery::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + event.getSource().getId());
			Util.prepareDisplay(containr);
			switch (event.getSource().getId()) {
			case 7:
				homePress();
				break;
	
		
			// Power container: accepted only when the power gate allows it and no allies or
			// upgrade step blocks it; the listener calls pick the next empty power choice and set
			// its blink and help before selection state 1 and game state 14 are set.
			case 9:
				if(forPowerSlotClicked() && 
						otherThanAlliesSlotClicked() &&
						otherThanUpgradeSlotClicked()){
				listener.checkOpenedInit();
				listener.setNextEmptySelectionPowerup();
				SoundController.playButttonSelectionSound();
				listener.checkSelectedAndSetBlinkAndUpperLastOpen();
				listener.checkFirstPowerSlotOpenAndNotUsedSetHelp();
				SelectedInventoryManager.setSelectionState(1);
				BheemCanvas.setGameState(14);
				System.out.println("===== Flurry Click powers Upgrades");
				Analytics.logEventWithData("Click Bheems powers", new String[] { "level" }, new String[] { Constant.CURRENT_LEVEL_COUNT + "" });
				}
				break;

			// Allies container: the same sequence for allies, ending with selection state 2.
			case 25:
				if(otherThanPowerSlotClicked()  && 
						forAlliesSlotClicked() &&
						otherThanUpgradeSlotClicked()){
				listener.checkOpenedInit();	
				listener.setNextEmptySelectionAllies();
				SoundController.playButttonSelectionSound();
				listener.checkSelectedAndSetBlinkAndUpperLastOpen();
				listener.checkFirstAlliceSlotOpenAndNotUsedSetHelp();
				SelectedInventoryManager.setSelectionState(2);
				BheemCanvas.setGameState(14);
				System.out.println("===== Flurry Click ALLISES Upgrades");
				Analytics.logEventWithData("Click ALLISES powers", new String[] { "level" }, new String[] { Constant.CURRENT_LEVEL_COUNT + "" });
				}
				break;
			// Upgrade container: counts the visit, sets upgrade help and loads the upgrade menu; a
			// load failure is printed, but selection state 3 and game state 14 are still set.
			case 53:
				
				if(otherThanPowerSlotClicked() && 
						otherThanAlliesSlotClicked() &&
						forUpgradeSlotClicked()){
					Constant.VISIT_TO_UPGRADE++;
					listener.checkUpgradeNotDoneAndSetHelp();
				try {
					System.out.println("===== Flurry Click Bheems Upgrades");
					Analytics.logEventWithData("Click Bheems Upgrades", new String[] { "level" }, new String[] { Constant.CURRENT_LEVEL_COUNT + "" });
					BheemCanvas.getInstance().loadUpgradeMenu();
				} catch (Exception e) {
					e.printStackTrace();
				}
				SoundController.playButttonSelectionSound();
				SelectedInventoryManager.setSelectionState(3);
				BheemCanvas.setGameState(14);
				}
				break;
			// Play button. Tutorial milestone events are reported first whether or not the level
			// then starts: at level count 1 or 2 once the slot is used and the help id points at
			// play, or at 4, 6 or 7 once the matching upgrade is done.
			case 8:
				if(Constant.CURRENT_LEVEL_COUNT==2 && (helpListenr.getCurrentHelpId()==12 || helpListenr.getCurrentHelpId()==10) && (!listener.checkFirstSlotUnlockedAndNotUsed(2))){
					TreasureDataManager.getInstance().eventAtMenuHelp("Friend selected play level", "", "");
				}else if(Constant.CURRENT_LEVEL_COUNT==1 && (helpListenr.getCurrentHelpId()==11 || helpListenr.getCurrentHelpId()==9) && (!listener.checkFirstSlotUnlockedAndNotUsed(1))){
					TreasureDataManager.getInstance().eventAtMenuHelp("Power selected play level", "", "");
				}else if(   ((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && listener.checkHeroUpgradeDone())) ||
						    ((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && listener.checkPowerUpgradeDone())) ||
						    ((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && listener.checkAlliesUpgradeDone()))){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade done play level", Constant.UPGRADE_TYPE_AT_HELP, "done");
				}
				// Guards against a second tap after game state 5 is set. Progress is saved before
				// the container is released.
				if(BheemCanvas.getGameState()!=5){
					ChotaBheemTheHero.getInstance().saveAll(); // saving all values of coins, bought,owned ets
					cleanUPContainer();
					SoundController.playButttonSelectionSound();
					unloadMenuBgAtReqd();
					BheemCanvas.setGameState(5);
					System.out.println("===== Level load from challenge level "+Constant.CURRENT_LEVEL_COUNT+" TOTAL_PLAYED_LEVEL "+LevelConstant.TOTAL_PLAYED_LEVEL);
					
					// Level names are one-based: current count 3 with 3 played logs "level4start"
					// as Fresh, while current 1 with 3 played logs "level2start" as a replay.
					if(Constant.CURRENT_LEVEL_COUNT == LevelConstant.TOTAL_PLAYED_LEVEL) {
	 					Analytics.logEventWithData(("level"+(Constant.CURRENT_LEVEL_COUNT+1)) + "start", "level_status", "Fresh");
						
					}
					else{
						Analytics.logEventWithData(("level"+(Constant.CURRENT_LEVEL_COUNT+1)) + "start", "level_status", "Replay after win");
					}
				}
				break;
			// isVideoOpened stops repeated taps from opening more than one video until
			// setButtonAfterDone or the next loadContainer clears it.
			case 72:
				if(!isVideoOpened) {
					isVideoOpened = true;
					SoundController.playButttonSelectionSound();
					Analytics.logEvent("VID_PLAY_AT_INVENTORY_GEMS");
					GameActivity.getInstance().showVideo(true, "INVENTORY_GEMS");
					// The level reported is the current count plus one, except when it equals
					// TOTAL_PLAYED_LEVEL: current 3 with 5 played reports 4, current 5 with 5
					// played reports 5.
					String LevelCount = (Constant.CURRENT_LEVEL_COUNT + 1)+"";
					System.out.println("===== Level InventoruAPUSelectionUI "+Constant.CURRENT_LEVEL_COUNT+" TOTAL_PLAYED_LEVEL "+LevelConstant.TOTAL_PLAYED_LEVEL);
					if(Constant.CURRENT_LEVEL_COUNT == LevelConstant.TOTAL_PLAYED_LEVEL) {
						LevelCount = Constant.CURRENT_LEVEL_COUNT+"";
					}
					Analytics.logEventWithData("WatchVideoforgems", new String[] { "Level", "LevelStatus", "Location"}, new String[] { LevelCount, "win" ,"InventorySelectionUI"});
				}
				break;
			}
			
		}
	}
	/**
	 * At level count 1 this returns false while the first power slot is pending or, once it is
	 * used, while help id 11 or 9 is current; so level 1 blocks the other areas if the slot is
	 * pending or either help id shows.
	 */
	private boolean otherThanPowerSlotClicked(){
		if(Constant.CURRENT_LEVEL_COUNT==1 && listener.checkFirstSlotUnlockedAndNotUsed(1)){
			return false;
		}else if(	((Constant.CURRENT_LEVEL_COUNT==1)	&& ((helpListenr.getCurrentHelpId()==11) || (helpListenr.getCurrentHelpId()==9))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(1)))){
			return false;
		}
		return true;
	}
	/**
	 * Power taps pass unless level count is 1 with help id 11 or 9 and the slot already used; e.g.
	 * level 1, help 11 and slot used gives false, so the power container is ignored while the help
	 * highlights the play button.
	 */
	private boolean forPowerSlotClicked(){
		if((!(Constant.CURRENT_LEVEL_COUNT==1	&& ((helpListenr.getCurrentHelpId()==11) || (helpListenr.getCurrentHelpId()==9))	)) || (listener.checkFirstSlotUnlockedAndNotUsed(1))){
			return true;
		}
		return false;
	}
	/**
	 * Same pattern as the power gate, for allies at level count 2 with help ids 12 and 10.
	 */
	private boolean otherThanAlliesSlotClicked(){
		if(listener.checkFirstSlotUnlockedAndNotUsed(2)	&& Constant.CURRENT_LEVEL_COUNT==2){
			return false;
		}else if(	(Constant.CURRENT_LEVEL_COUNT==2)	&& ((helpListenr.getCurrentHelpId()==12) || (helpListenr.getCurrentHelpId()==10))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(2))){
			return false;
		}
		return true;
	}
	private boolean forAlliesSlotClicked(){
		if((!(Constant.CURRENT_LEVEL_COUNT==2	&& ((helpListenr.getCurrentHelpId()==12) || (helpListenr.getCurrentHelpId()==10))	)) || (listener.checkFirstSlotUnlockedAndNotUsed(2))){
			return true;
		}
		return false;
	}
	/**
	 * False at level count 4, 6 or 7 while the matching hero, power or ally upgrade is undone, and
	 * also once it is done while help id 17 or 18, 19, or 20 is current; other level counts always
	 * pass.
	 */
	private boolean otherThanUpgradeSlotClicked(){
		if(	(Constant.CURRENT_LEVEL_COUNT == 4	&& (!listener.checkHeroUpgradeDone()))	||
			(Constant.CURRENT_LEVEL_COUNT == 6	&& (!listener.checkPowerUpgradeDone())) ||
			(Constant.CURRENT_LEVEL_COUNT == 7	&& (!listener.checkAlliesUpgradeDone())))	 {
			return false;
		}
		if(	((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && (listener.checkHeroUpgradeDone()))) ||
			((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && (listener.checkPowerUpgradeDone()))) ||
			((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && (listener.checkAlliesUpgradeDone())))){
			return false;
		}
		
		return true;
	}
	/**
	 * Blocks upgrade taps only in the done-with-help case, so at level count 4 with the hero
	 * upgrade undone the upgrade container stays tappable while the other areas are blocked.
	 */
	private boolean forUpgradeSlotClicked(){
		if(	((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && (listener.checkHeroUpgradeDone()))) ||
			((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && (listener.checkPowerUpgradeDone()))) ||
			((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && (listener.checkAlliesUpgradeDone())))){
			return false;
		}
		
		return true;
	}
	/**
	 * Opens the upgrade view with the same steps as a tap on control 53, but with no gating, visit
	 * count, analytics or sound.
	 */
	public void atUpdrage(){
		listener.checkUpgradeNotDoneAndSetHelp();
		try {
			BheemCanvas.getInstance().loadUpgradeMenu();
		} catch (Exception e) {
			e.printStackTrace();
		}
		SelectedInventoryManager.setSelectionState(3);
		BheemCanvas.setGameState(14);
	}
	/**
	 * At counter 0 the phase flips; calls with counter 0 to 4 draw when shown, and counter 5
	 * resets to 0 without drawing, so the badge is drawn on 5 of every 12 calls.
	 */
	public void paintNewIcon(Canvas g,Paint paint){
		
		if(coinBlinkCounter==0){
			isShown=!isShown;
		}
		if(coinBlinkCounter<5){
			if(isShown){
				for(int i=0;i<newImageX.length;i++){
					if(isNewImage[i]){
					GraphicsUtil.drawBitmap(g, Constant.NEW_ICON_IMG.getImage(), newImageX[i], newImageY[i], 0);
					}
				}
			}
			coinBlinkCounter++;
		}else{
			coinBlinkCounter = 0;
		} 
	}
	/**
	 * The background patch is painted in both states. In the menu state nothing else draws until
	 * the container exists and isPaintAll is true; the badge is skipped whenever
	 * checkGrayBoxForHelpCondi holds, which is when paintArrowHelp draws a help overlay.
	 */
	public void paintIntentoryApu(Canvas g,Paint paint){
		Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g,paint);
		switch(state){
		case INVENTRY_MENU_STATE:
			if(containr!=null && isPaintAll){
				//paint container
				paint.setAlpha(255);
				containr.paintUI(g,paint);
				//paint coin
				paint.setAlpha(255);
				cBox.paintCoin(g,paint);
				checkGrayBoxForHelpCondi();
				paintArrowHelp( g,paint);
				if(!checkGrayBoxForHelpCondi()){
					paintNewIcon(g, paint);
				}
			}
			break;
		case RECOMENDED_POPUP_STATE:
			paint.setAlpha(255);
			//dim the background
			paint.setColor(0xAA000000);
			GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paint);
			//paint coin
			paint.setAlpha(255);
			cBox.paintCoin(g,paint);
			paint.setAlpha(255);
			//paint Popup
			recomenderUpgrade.paintPopup(g,paint);
			paint.setAlpha(255);
			break;
		}
	}
	
	/**
	 * Called each frame. A pending full load runs loadContainer and the refresh; if it throws, the
	 * flag stays set and the load is retried next frame. Otherwise a pending light refresh runs,
	 * the popup updates in its state, and the video button is rechecked; the recheck is skipped on
	 * a load frame.
	 */
	public void update() {
		if(isContainerLoaded){
			try {
				loadContainer();
				System.out.println("check apu select visible 5555555555555555555555555....");
				initImageBgHomeBack();
				isContainerLoaded=false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if(isOnlyValLoaded){
				initImageBgHomeBack();
				
				isOnlyValLoaded=false;
			}
			switch(state){
			case INVENTRY_MENU_STATE:
				
				break;
			case RECOMENDED_POPUP_STATE:
				recomenderUpgrade.update();
				break;
			}
			checkAdsAvailableSetButton();
		}
	}

	
	private ImageControl videoimageControl;
	private int borderBlinkCounter;
	private int borderBlinkMod=4;
	private int borderBlinkFps=borderBlinkMod;
	public boolean isBorderShown=false;
	private ScrollableContainer[]powerAlliceContainer=new ScrollableContainer[powerAlliceContainerId.length];
	private boolean isVideoOpened = false;
	private boolean isTapjoyOpened = false;
	/**
	 * Same rule as in loadContainer plus an online check: offline, the button is disabled and
	 * greyed whatever ads report. Realignment runs on every call, even when nothing changed.
	 */
	private void checkAdsAvailableSetButton() {
		if(GameActivity.getInstance().checkIsOnline()) {
			if(NSDKAdMob.AdMobMediation.isVideoAdAvailable() && BheemCanvas.getInstance().checkVideoCondiThrice()) {
				if(!videoimageControl.isSelectable()) {
					System.out.println("inventer========= selectable");
					videoimageControl.setSelectable(true);
					videoimageControl.setGrayScale(false);
				}
			} else {
				if(videoimageControl.isSelectable()) {
					System.out.println("inventer========= not selectable");
					videoimageControl.setSelectable(false);
					videoimageControl.setGrayScale(true);
				}
			}
		} else {
			if(videoimageControl.isSelectable()) {
				System.out.println("inventer========= not selectable offline");
				videoimageControl.setSelectable(false);
				videoimageControl.setGrayScale(true);
			}
		}
		Util.reallignContainer(containr);
	}
	
	/**
	 * Requests a light refresh at the next update.
	 */
	public void setIsOnlyValLoaded(){
		isOnlyValLoaded=true;
	}
	public void setContainerLoaded(){
		isContainerLoaded=true;
	}
	public boolean isIsContainerLoaded() {
		return isContainerLoaded;
	}
	
	/**
	 * Passes the stored help rectangle, full-screen bounds and a translucent black to the
	 * reverse-rectangle drawing.
	 */
	private void paintGrayBoxForHelp(Canvas canvas,Paint paint) {
		paint.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(canvas,helpGrayBoxX, helpGrayBoxY, helpGrayBoxWidth, helpGrayBoxHeight, 150, 0x90000000, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paint);
		paint.setAlpha(255);
	}
	/**
	 * Holds exactly when paintArrowHelp draws an overlay: the first slot pending at level count 1
	 * or 2, an undone upgrade at 4, 6 or 7, or a help id that points at the play button.
	 */
	private boolean checkGrayBoxForHelpCondi(){
		if(listener.checkFirstSlotUnlockedAndNotUsed(1) && Constant.CURRENT_LEVEL_COUNT==1){
			return true;
		}else if(listener.checkFirstSlotUnlockedAndNotUsed(2)	&& Constant.CURRENT_LEVEL_COUNT==2){
			return true;
		}else if(	(Constant.CURRENT_LEVEL_COUNT == 4	&& (!listener.checkHeroUpgradeDone()))	||
				(Constant.CURRENT_LEVEL_COUNT == 6	&& (!listener.checkPowerUpgradeDone())) ||
				(Constant.CURRENT_LEVEL_COUNT == 7	&& (!listener.checkAlliesUpgradeDone())))	 {
				return true;
		}
		if(	(Constant.CURRENT_LEVEL_COUNT==2)	&& ((helpListenr.getCurrentHelpId()==12) || (helpListenr.getCurrentHelpId()==10))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(2))){
			return true;
		}else if(	(Constant.CURRENT_LEVEL_COUNT==1)	&& ((helpListenr.getCurrentHelpId()==11) || (helpListenr.getCurrentHelpId()==9))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(1))){
			return true;
		}else if(	((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && (listener.checkHeroUpgradeDone()))) ||
				((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && (listener.checkPowerUpgradeDone()))) ||
				((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && (listener.checkAlliesUpgradeDone())))){
			return true;
		}
		return false;
	}
	/**
	 * Chooses the highlight rectangle in priority order: the play button for the help-id cases,
	 * then the power or ally container while its first slot is pending, then the upgrade
	 * container. When no case matches, the previous rectangle is kept. Positions are read once, so
	 * this must run after layout, as initImageBgHomeBack does.
	 */
	private void setValueForGrayForHelp(){
	if(	(Constant.CURRENT_LEVEL_COUNT==2)	&& ((helpListenr.getCurrentHelpId()==12) || (helpListenr.getCurrentHelpId()==10))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(2))){
			helpGrayBoxX=Util.getActualX(playButton);
			helpGrayBoxY=Util.getActualY(playButton);
			helpGrayBoxWidth=playButton.getWidth();
			helpGrayBoxHeight=playButton.getHeight();
		}else if(	(Constant.CURRENT_LEVEL_COUNT==1)	&& ((helpListenr.getCurrentHelpId()==11) || (helpListenr.getCurrentHelpId()==9))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(1))){
			helpGrayBoxX=Util.getActualX(playButton);
			helpGrayBoxY=Util.getActualY(playButton);
			helpGrayBoxWidth=playButton.getWidth();
			helpGrayBoxHeight=playButton.getHeight();
		}else if(	((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && (listener.checkHeroUpgradeDone()))) ||
				((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && (listener.checkPowerUpgradeDone()))) ||
				((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && (listener.checkAlliesUpgradeDone())))){
			helpGrayBoxX=Util.getActualX(playButton);
			helpGrayBoxY=Util.getActualY(playButton);
			helpGrayBoxWidth=playButton.getWidth();
			helpGrayBoxHeight=playButton.getHeight();
		}else if(listener.checkFirstSlotUnlockedAndNotUsed(1)	&& Constant.CURRENT_LEVEL_COUNT==1){
			helpGrayBoxX=Util.getActualX(powerAlliceContainer[0]);
			helpGrayBoxY=Util.getActualY(powerAlliceContainer[0]);
			helpGrayBoxWidth=powerAlliceContainer[0].getWidth();
			helpGrayBoxHeight=powerAlliceContainer[0].getHeight();
		}else if(listener.checkFirstSlotUnlockedAndNotUsed(2)	&& Constant.CURRENT_LEVEL_COUNT==2){
			helpGrayBoxX=Util.getActualX(powerAlliceContainer[1]);
			helpGrayBoxY=Util.getActualY(powerAlliceContainer[1]);
			helpGrayBoxWidth=powerAlliceContainer[1].getWidth();
			helpGrayBoxHeight=powerAlliceContainer[1].getHeight();
		}else if(	(Constant.CURRENT_LEVEL_COUNT == 4	&& (!listener.checkHeroUpgradeDone()))	||
					(Constant.CURRENT_LEVEL_COUNT == 6	&& (!listener.checkPowerUpgradeDone())) ||
					(Constant.CURRENT_LEVEL_COUNT == 7	&& (!listener.checkAlliesUpgradeDone())))	 {
		helpGrayBoxX=Util.getActualX(upgradeContainer);
		helpGrayBoxY=Util.getActualY(upgradeContainer);
		helpGrayBoxWidth=upgradeContainer.getWidth();
		helpGrayBoxHeight=upgradeContainer.getHeight();
	}
	
	}
	/**
	 * The first three checks need different level counts, and the help-id chain needs the opposite
	 * slot or upgrade condition at the same count, so at most one overlay is drawn per call. Slot
	 * and upgrade highlights add the hand just left of the target's bottom-left corner and a
	 * blinking border; the play-button cases place the hand at three quarters of its width on its
	 * top edge.
	 */
	public void paintArrowHelp(Canvas canvas,Paint paint){
		if(listener.checkFirstSlotUnlockedAndNotUsed(1) 
				&& Constant.CURRENT_LEVEL_COUNT==1){
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(powerAlliceContainer[0])-Constant.HAND_SHOW_APU_PADDING, Util.getActualY(powerAlliceContainer[0])+powerAlliceContainer[0].getHeight()	, true, 270, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
			paintBorder(canvas, Util.getActualX(powerAlliceContainer[0]), Util.getActualY(powerAlliceContainer[0]), powerAlliceContainer[0].getWidth(), powerAlliceContainer[0].getHeight(), paint);
		}
		if(listener.checkFirstSlotUnlockedAndNotUsed(2)
			&& Constant.CURRENT_LEVEL_COUNT==2){
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(powerAlliceContainer[1])-Constant.HAND_SHOW_APU_PADDING, Util.getActualY(powerAlliceContainer[1])+powerAlliceContainer[1].getHeight()	, true, 270, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
			paintBorder(canvas, Util.getActualX(powerAlliceContainer[1]), Util.getActualY(powerAlliceContainer[1]), powerAlliceContainer[1].getWidth(), powerAlliceContainer[1].getHeight(), paint);
		}
		if(	(Constant.CURRENT_LEVEL_COUNT == 4	&& (!listener.checkHeroUpgradeDone()))	||
			(Constant.CURRENT_LEVEL_COUNT == 6	&& (!listener.checkPowerUpgradeDone())) ||
			(Constant.CURRENT_LEVEL_COUNT == 7	&& (!listener.checkAlliesUpgradeDone())))	 {
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(upgradeContainer)-Constant.HAND_SHOW_APU_PADDING, Util.getActualY(upgradeContainer)+upgradeContainer.getHeight()	, true, 270, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
			paintBorder(canvas, Util.getActualX(upgradeContainer), Util.getActualY(upgradeContainer), upgradeContainer.getWidth(), upgradeContainer.getHeight(), paint);
		
		}
		if(	(Constant.CURRENT_LEVEL_COUNT==2)	&& ((helpListenr.getCurrentHelpId()==12) || (helpListenr.getCurrentHelpId()==10))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(2))){
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(playButton)+(playButton.getWidth()*3)/4, Util.getActualY(playButton), true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}else if(	(Constant.CURRENT_LEVEL_COUNT==1)	&& ((helpListenr.getCurrentHelpId()==11) || (helpListenr.getCurrentHelpId()==9))	&& (!listener.checkFirstSlotUnlockedAndNotUsed(1))){
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(playButton)+(playButton.getWidth()*3)/4, Util.getActualY(playButton), true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}else if(	((Constant.CURRENT_LEVEL_COUNT==4) && ((helpListenr.getCurrentHelpId()==17 || helpListenr.getCurrentHelpId()==18) && (listener.checkHeroUpgradeDone())))||
				((Constant.CURRENT_LEVEL_COUNT==6) && (helpListenr.getCurrentHelpId()==19 && (listener.checkPowerUpgradeDone()))) ||
				((Constant.CURRENT_LEVEL_COUNT==7) && (helpListenr.getCurrentHelpId()==20 && (listener.checkAlliesUpgradeDone())))){
			paintGrayBoxForHelp(canvas,paint);
			arrowEffect.paint(canvas, Util.getActualX(playButton)+(playButton.getWidth()*3)/4, Util.getActualY(playButton), true, 0, 120, 0, 0, PaintUtil.getInstance().getHdPaint(), true);
		}
		
	}
	/**
	 * borderBlinkFps equals borderBlinkMod, 4. Counters 0 to 2 increment and draw, 3 increments to
	 * 4 and skips since 4 % 4 is 0, and 4 resets to 0, so the border shows on 3 of every 5 calls.
	 * Each of the four rectangles grows by one pixel per side, giving a 4-pixel border outward
	 * from the target.
	 */
	public void paintBorder(Canvas canvas,int x,int y,int width,int height,Paint paint){
		if(borderBlinkCounter < borderBlinkFps){
			borderBlinkCounter++;
			if(borderBlinkCounter%borderBlinkMod!=0){
				paint.setColor(-791798);
				for(int i=0;i<4;i++){
				GraphicsUtil.drawRect(x-i, y-i, width+(i<<1), height+(i<<1), canvas, paint);
				}
			}
			
		} else {
			borderBlinkCounter = 0;
		}
		
		
	}
	/**
	 * Left soft key goes to game state 3 when the previous state is neither 4 nor 11 and menu
	 * loading is required from this screen, otherwise to 4; right soft key goes to 5; other keys
	 * reach the container. Unlike the pointer paths, this does not switch on state.
	 */
	public void keyPressInventoryApu(int keyCode, int states){
		if(com.nordedex.util.Util.isLeftSoftkeyPressed(keyCode, states)){
			if(BheemCanvas.getPrevGameState()!=4 && BheemCanvas.getPrevGameState()!=11
					&& Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN){
				BheemCanvas.setGameState(3);
			}else{
				BheemCanvas.setGameState(4);
			}
		}else if(com.nordedex.util.Util.isRightSoftkeyPressed(keyCode, states)){
			BheemCanvas.setGameState(5);
		}else{
			containr.keyPressed(keyCode, states);
		}
	}
	public void keyReleaseInventoryApu(int keyCode, int states){
		containr.keyReleased(keyCode, states);
	}
	public void keyRepeatedInventoryApu(int keyCode, int states){
		containr.keyRepeated(keyCode, states);
	}
	/**
	 * In the menu state the coin box gets presses only when no tutorial gate is active, while the
	 * container always gets them and the control gating happens later in event. In the popup state
	 * only the popup receives input.
	 */
	public void pointerPressInventoryApu(int x, int y){
		switch(state){
		case INVENTRY_MENU_STATE:
			if(
					otherThanPowerSlotClicked() && 
					otherThanAlliesSlotClicked() &&
					otherThanUpgradeSlotClicked()){
				cBox.pointerPressCoinBox(x, y);
			}
			if(containr!=null){
				containr.pointerPressed(x, y);
			}
			break;
		case RECOMENDED_POPUP_STATE:
			recomenderUpgrade.pointerPressPopup(x, y);
			break;
		}
		
		
	}
	/**
	 * Releases reach the coin box without the tutorial gate; drags below follow the same rule.
	 */
	public void pointerReleasedInventoryApu(int x, int y){
		switch(state){
		case INVENTRY_MENU_STATE:
			cBox.pointerReleasedCoinBox(x, y);
			if(containr!=null){
				containr.pointerReleased(x, y);
			}
			break;
		case RECOMENDED_POPUP_STATE:
			recomenderUpgrade.pointerReleasePopup(x, y);
			break;
	}
		
		
	}
	public void pointerDraggedInventoryApu(int x, int y){
		switch(state){
		case INVENTRY_MENU_STATE:
			cBox.pointerDraggedCoinBox(x, y);
			if(containr!=null){
				containr.pointerDragged(x, y);
			}
			break;
		case RECOMENDED_POPUP_STATE:
			recomenderUpgrade.pointerDraggedPopup(x, y);
			break;
	}
		
		
	}
	public static int getState(){
		return state;
	}
	public Container getContainr() {
		return containr;
	}
	/**
	 * Both listeners must be set before the screen loads, since loading, painting and every gate
	 * call them.
	 */
	public void setListener(SlotsListener listener) {
		this.listener = listener;
	}
	public HelpListener getHelpListenr() {
		return helpListenr;
	}
	public void setHelpListenr(HelpListener helpListenr) {
		this.helpListenr = helpListenr;
	}
	public static InventoryAPUSelectionUI getInstance() {
		return instance;
	}
	public static void setInstance(InventoryAPUSelectionUI instance) {
		InventoryAPUSelectionUI.instance = instance;
	}
	public boolean isPaintAll() {
		return isPaintAll;
	}
	public void setPaintAll(boolean isPaintAll) {
		this.isPaintAll = isPaintAll;
	}
	public boolean isOnlyValLoaded() {
		return isOnlyValLoaded;
	}
	
	
	public void setOnlyValLoaded(boolean isOnlyValLoaded) {
		this.isOnlyValLoaded = isOnlyValLoaded;
	}
	/**
	 * Called by the ad status flow: clears the tap latch and greys the button; the next update
	 * re-enables it if a video is available again and the device is online.
	 */
	@Override
	public void setButtonAfterDone() {
		isVideoOpened = false;
		if(videoimageControl.isSelectable()) {
			videoimageControl.setSelectable(false);
			videoimageControl.setGrayScale(true);
		}
	}
	/**
	 * Shows a confirmation message once a video completes.
	 */
	@Override
	public void setAfterVideoComplete() {
		GameActivity.getInstance();
		GameActivity.DisplayMsg("Gems received successfully!");
	}
	
	
	
	
	
}

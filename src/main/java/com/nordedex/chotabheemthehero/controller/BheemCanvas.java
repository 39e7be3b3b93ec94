/*
 * Drives the whole game from one canvas: each frame paint() runs gameUpdate() then gamePaint(),
 * and every key and pointer callback is routed by the static gameState to the screen object that
 * owns that state. setGameState() is the only place gameState changes; it records the previous
 * state, does per-state setup, places ads, starts or stops sound, and resets loadingState to 0.
 * Loading states 0, 1, 3 and 5 advance one numbered step per frame through loadingState, building
 * the engine, menus and inventory objects that later states and setGameState() itself dereference,
 * so those steps must finish before the states that use them are entered. hideNotify() and
 * showNotify() bracket a pause and share the checker flag, which keeps setGameState() from
 * touching sound while paused.
 */
package com.nordedex.chotabheemthehero.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.adssdk.FlurryAnalyticsData;
import com.nordedex.adssdk.ManageInstallReceiver;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.model.parseobj.ParseValuesFinderForAll;
import com.nordedex.chotabheemthehero.ui.ChallengesMenu;
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.chotabheemthehero.ui.InventoryAPUSelectionUI;
import com.nordedex.chotabheemthehero.ui.LeaderBoardUi;
import com.nordedex.chotabheemthehero.ui.LevelEnemiesUI;
import com.nordedex.chotabheemthehero.ui.LoadingEffect;
import com.nordedex.chotabheemthehero.ui.ShopUi;
import com.nordedex.effectengine.EShape;
import com.nordedex.effectengine.EffectUtil;
import com.nordedex.gtantra.GFont;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ProgressBar;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.AchievementHelper;
import com.nordedex.util.GameActivity;
import com.nordedex.util.GameCanvas;
import com.nordedex.util.ImageLoadInfo;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.Resources;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

import in.co.cc.nsdk.NAZARASDK;

/***
 * this is the master class of the game as all the process of the game are handled by this class
 */
public class BheemCanvas extends GameCanvas {

	private int counter;
	
	/**
	 * Step index inside the current loading state; each loader switches on it and bumps it by one
	 * per frame, and setGameState() puts it back to 0 so the next loader starts at its first step.
	 */
	private static int loadingState;
	/**
	 * Current top-level screen number; every update, paint, key and pointer dispatch switches on
	 * it, and it changes only through setGameState().
	 */
	private static int gameState;
	/**
	 * Value gameState held before the last setGameState() call; state 15 uses it to index
	 * Constant.prevStateString.
	 */
	private static int gamePrevState;
	
	/**
	 * Paint shared by every draw call in a frame; paint() hands it to gamePaint(), and several
	 * cases restore its alpha to 255 around drawing.
	 */
	Paint p = new Paint();
	/**
	 * Both logo images are loaded lazily on the first paint in state 0 and then drawn side by
	 * side.
	 */
	private ImageLoadInfo logo_Image = new ImageLoadInfo("nordedex_logo.jpg", (byte) 0);
	private ImageLoadInfo logo_Image2 = new ImageLoadInfo("appon_logo.jpg", (byte) 0);
	/**
	 * Set once each logo's loadImage() has been called, so loading happens only on the first
	 * state-0 frame.
	 */
	private boolean isLogoImage = false, isLogoImage2 = false;
	private Bitmap rotate_Img;
	private long timeTakenToRepaint;
	private long timeChecker;
	private ProgressBar logoProgressBar = null;
	private BheemEngin heroEngin;
	private LevelEnemiesUI levelEnemyUi;
	private ChallengesMenu challenges_Menu;
	
	/**
	 * Last constructed canvas; static methods such as setGameState() reach instance fields through
	 * it, so the constructor must run before any state change.
	 */
	private static BheemCanvas instance;
	/**
	 * Size the menu containers are authored at; Util.loadContainer scales from 240x320 to the real
	 * screen size.
	 */
	public static final int MASTER_MENUCREATER_WIDTH = 240;
	public static final int MASTER_MENUCREATER_HEIGHT = 320;
	
	/**
	 * Passed to container loading; gamePointerPressed() forces it to true on the first touch.
	 */
	public static boolean isTouchDevice = true;
	
	private GameMenu gameMenu;
	private SelectedInventoryManager selectedInventryManager;
	private UpgradeManager upgradeManager;  
	private InventoryAPUSelectionUI inventryAPUSelectn;
	private ShopUi shopPopup;
	/**
	 * Shared loading-screen container: control 0 is a container whose colours setGameState() sets,
	 * control 1 is the progress bar every loader drives, control 2 is the caption text.
	 */
	private ScrollableContainer loadInGame;
	private LoadingEffect loadingEffect;
	private EShape loadingRect;
	/**
	 * Pixel width of the filled bar, unitLoadingWidth times the current step; each loader
	 * recomputes both before running its step.
	 */
	private int loadingWidth ;
	private int unitLoadingWidth;
	private PaintUtil paintObj;
	private AchievementHelper achivements;
	
	/**
	 * Cleared by showLeaderBoard() once the score is submitted and the leaderboard opens.
	 */
	public static boolean showLeaderBoard=false;
	
	public BheemCanvas(Context context) {
		super(context);
		System.out.println("BheemCanvas BheemCanvas===========");
		// The singleton is set first so anything reached later, including static callers, sees
		// this canvas.
		instance = this;
		Constant.SCREEN_WIDTH = getWidth();
		Constant.SCREEN_HEIGHT = getHeight();

		Constant.LOCALIZATION_MANAGER = new LocalizationManager();
		// LightingColorFilter multiplies each RGB channel by zero and adds 1, ignoring the alpha
		// of both arguments, so anything drawn with this paint comes out almost black while
		// keeping its own alpha.
		if (paintDarkGreyTint == null) {
			paintDarkGreyTint = new Paint(0xFF000000);

			LightingColorFilter filter = new LightingColorFilter(0xFF000000, 1);
			paintDarkGreyTint.setColorFilter(filter);
		}
		// Session start time in milliseconds, stamped once when the canvas is created.
		Constant.START_TIME_FIRSTLY=System.currentTimeMillis();
	}

	/**
	 * called when the activity is paused due to any reason.
	 */
	@Override
	public void hideNotify() {
		// On pause the game saves, disables ads, raises checker so setGameState() leaves sound
		// alone until showNotify(), stops sound in most states, and pauses the engine when it is
		// in ingame state 20.
		System.out.println("show /////////////////////////////////show hide notify ");

		// If the leaderboard was opened, the moment the game left is stamped so showNotify() can
		// work out how long it was away.
		if(Constant.IS_LEADERBOARD_PRESSED == true){
			Constant.LEADERBOARD_TIME_START = System.currentTimeMillis();
		}
		int which2Show = BheemCanvas.gameState;

		// ADS_SHOWN becomes "yes" only for state 9 with ingame state 21, 22 or 24; every other
		// state, including any above 19, sets it to an empty string.
		if (which2Show <= 19) {
			if (which2Show == 9) {
				// check for popups of ingame

				if (which2Show == 11
						|| which2Show == 4
						|| which2Show == 13
						|| (which2Show == 9 && (BheemEngin
								.getIngameState() == 21
								|| BheemEngin.getIngameState() == 22 || BheemEngin
								.getIngameState() == 24))) {
					Constant.ADS_SHOWN = "yes";
				} else {
					Constant.ADS_SHOWN = "";
				}
			} else {
				Constant.ADS_SHOWN = "";
			}
			String prevState = Constant.prevStateString[which2Show];
		} else {
			Constant.ADS_SHOWN = "";
		}
		System.out.println("resetGameTimeCalcFactor hideNotify");
		// The analytics play-time counter is reset and all progress is saved through the activity
		// before ads are disabled.
		FlurryAnalyticsData.getInstance().resetGameTimeCalcFactor();
		ChotaBheemTheHero.getInstance().saveAll();
		
		GameActivity.disableAdvertise();
		// Read by setGameState() and checkerForShowNoti(); stays true until showNotify() clears
		// it.
		checker=true;
		// Sound is stopped for states 1 to 5, 11 and 13 to 16; state 9 is handled just below, and
		// any other state leaves sound unchanged.
		switch (BheemCanvas.gameState) {
			case 3:
			case 16: {
				SoundManager.getInstance().stopSound();
				System.out.println("======TEST://///////////////////show hide notify 1111");
				
			}
			break;
			case 1:
			case 2:
			case 4: 
			case 5:
			case 11:
			case 13:
			case 14:
			case 15: {
				SoundManager.getInstance().stopSound();
				System.out.println("======TEST://///////////////////show hide notify 2222");
			}
				break;

		}
		
		// Both branches stop sound, so state 9 stops it whatever the ingame state.
		if(BheemCanvas.gameState == 9){
			if (BheemEngin.getIngameState() == 22) {
				SoundManager.getInstance().stopSound();
			}else{
				SoundManager.getInstance().stopSound();
			}
		}
		System.out.println("======TEST://///////////////////show hide notify 3333");
		// Only ingame state 20 pauses the engine; other ingame states are left running as they
		// are.
		if( BheemCanvas.gameState == 9 && ( BheemEngin.getIngameState() == 20)){
			//pause engine
			heroEngin.pauseGameEngin();
		}
	}

	/**
	 * True between hideNotify() and showNotify(); while set, setGameState() starts and stops no
	 * sound.
	 */
	boolean checker=false; 
	
	/**
	 * this function is called at the time of signing in at google
	 * this signin is called when user press back button at sign in
	 */
	public boolean isBackAtSignin() {
		// IS_SIGNIN_BACK_PRESSED is set true when a sign-in was started and the menu (state 4) is
		// showing, set false when no sign-in was started, and left unchanged for a started sign-in
		// outside state 4; the stored flag is returned in every case.
		System.out.println("Constant IS_SIGNIN_CANCELLED=========isBackAtSignin===");
		if (Constant.IS_SIGNIN_CALLED) {
			if(BheemCanvas.getGameState() == 4){
				System.out.println("Constant IS_SIGNIN_CANCELLED=========true===");
				Constant.IS_SIGNIN_BACK_PRESSED = true;
			}
		}else{
			System.out.println("Constant IS_SIGNIN_CANCELLED=========false===");
			Constant.IS_SIGNIN_BACK_PRESSED = false;
		}
		return Constant.IS_SIGNIN_BACK_PRESSED;
	}
	
	/**
	 * Reports whether the game is currently between hideNotify() and showNotify().
	 */
	public boolean checkerForShowNoti (){
		System.out.println("checkerForShowNoti "+checker);
		return checker;
	}
	
	/**
	 * called at the time when the activity is resumed
	 */
	@Override
	public void showNotify() {
		// On resume the float ad is re-placed, analytics time restarts, the leaderboard absence is
		// measured, checker is cleared, and the music for the current state is restarted.
		System.out.println("show /////////////////////////////////show show notify ");
		setFloatAtStateChangeOrResume();
		FlurryAnalyticsData.getInstance().resetGameStartTimeAtShowNotify();
		// LEADERBOARD_TIME is the absence in milliseconds, e.g. a start stamp of 10000 and a
		// resume at 25000 give 15000; the pressed flag is cleared so only a new press measures
		// again.
		if(Constant.IS_LEADERBOARD_PRESSED == true){
			Constant.LEADERBOARD_TIME = System.currentTimeMillis() - Constant.LEADERBOARD_TIME_START;
			Constant.IS_LEADERBOARD_PRESSED = false;
		}
		checker=false;
		
		// For states 11, 4 and 13 and ingame states 21, 22 and 24 the banner position is chosen,
		// left-top for ingame 21 or 22 and centre-bottom otherwise, but ads end up disabled on
		// both paths.
		if(BheemCanvas.gameState == 11 || BheemCanvas.gameState == 4 || BheemCanvas.gameState == 13|| (BheemCanvas.gameState == 9 && (BheemEngin.getIngameState() == 21|| BheemEngin.getIngameState() == 22 || BheemEngin.getIngameState() == 24))){
			
			/**
			 * for admob
			 */
			if(BheemCanvas.gameState == 9 && (BheemEngin.getIngameState() == 21 || BheemEngin.getIngameState() == 22)){
				GameActivity.getInstance().setAdMobLeftTop();
			}else{
				GameActivity.getInstance().setAdMobCenterBottom();
			}
			GameActivity.disableAdvertise();
		}else{
			GameActivity.disableAdvertise();
		}
		
		// State 4 plays splash sound 1 only when no interstitial is on screen; states 2, 11, 13,
		// 14 and 15 play splash sound 0, and state 16 the background music.
		switch (BheemCanvas.gameState) {
			case 2:
			case 11:
			case 13:
			case 14:
			case 15: {
				SoundController.playSplashSound(0);
			}
				break;
			case 4: 
				if(!GameActivity.getInstance().isIsintestellerShown()){
					SoundController.playSplashSound(1);
				}
				break;
			case 16:{
				System.out.println("");
				SoundController.playBGSound();
			}
			break;
		}
		// In state 9 background music resumes unless the engine is in one of the listed ingame
		// states; ingame 22 instead plays splash sound 6 when neither an interstitial nor a video
		// is showing.
		if(BheemCanvas.gameState == 9){
			if (BheemEngin.getIngameState() != 24
					&& BheemEngin.getIngameState() != 26
					&& BheemEngin.getIngameState() != 32
					&& BheemEngin.getIngameState() != 37
					&& BheemEngin.getIngameState() != 21
					&& BheemEngin.getIngameState() != 22
					&& BheemEngin.getIngameState() != 29
					&& BheemEngin.getIngameState() != 33
					&& BheemEngin.getIngameState() != 34) {
				SoundController.playBGSound();
			}
			
			if(BheemEngin.getIngameState()==22&&!GameActivity.getInstance().isIsintestellerShown()&&!GameActivity.getInstance().isIsVideoShown()){
				SoundController.playSplashSound(6);
			}
		}
	}

	/**
	 * Empty; key handling in this class lives in gameKeyPressd(), gameKeyReleased() and
	 * gameKeyRepeated().
	 */
	public void keyPressed(int keyCode) {

	}

	public void keyReleased(int keyCode) {

	}

	public void keyRepeated(int keyCode) {

	}

	@Override
	public void paint(Canvas g) {
		// Update runs before paint in the same call, so a state switched during gameUpdate() is
		// drawn at once; any exception is printed and the rest of that frame is skipped.
		try {
			gameUpdate();
			gamePaint(g, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Pointer callbacks forward unchanged to the game* handlers, which rotate coordinates in
	 * portrait mode and dispatch by state.
	 */
	@Override
	public void pointerPressed(int x, int y) {
		gamePointerPressed(x, y);
	}

	@Override
	public void pointerDragged(int x, int y) {
		gamePointerDragged(x, y);
	}

	@Override
	public void pointerReleased(int x, int y) {
		gamePointerReleased(x, y);
	}

	/**
	 * Per-frame work happens in paint() through gameUpdate(), so this hook is empty.
	 */
	@Override
	public void update() {

	}

	@SuppressWarnings("static-access")
	public static void setGameState(int value) {
		// The old state is kept before overwriting so state 15 can look up the screen the shop was
		// opened from.
		gamePrevState = gameState;
		gameState = value;
		// Needs objects built during loading: loadInGame for states 1, 3 and 5, gameMenu for 4,
		// the inventory objects for 13, shopPopup for 15 and challenges_Menu for 11; each must
		// exist before its state is entered.
		switch (gameState) {
		case 1:
		{
			// Loading states 1, 3 and 5 set control 0's background and border to -1, which as ARGB
			// is all bits set, opaque white, and put localized text into the caption.
			ScrollableContainer cont= ((ScrollableContainer)Util.findControl(instance.loadInGame, 0));
			cont.setBgColor(-1);
			cont.setBorderColor(-1);
			((TextControl)Util.findControl(instance.loadInGame, 2)).setText(LocalizationManager.getStringFromTextVector(37));
		}
			break;
		case 3:
		{
			ScrollableContainer cont= ((ScrollableContainer)Util.findControl(instance.loadInGame, 0));
			cont.setBgColor(-1);
			cont.setBorderColor(-1);
			((TextControl)Util.findControl(instance.loadInGame, 2)).setText(LocalizationManager.getStringFromTextVector(86));
		}
			break;
		case 4:
			Log.e("BheemCanvas", "setGameState: STATE_MENU Case ");
			// The menu's reward popup becomes the video-ad listener while state 4 is active;
			// states 13 and 15 register their own screens instead.
			GameActivity.getInstance().setAdListenForVideo(instance.gameMenu.getRewardPopup());
			Constant.IS_LEADERBOARD_PRESSED = false;
			break;
		case 5:
		{
			// The caption appends CURRENT_LEVEL_COUNT+1, so a count of 0 shows 1; the ingame
			// inventory arrays are filled before loading begins.
			ScrollableContainer cont= ((ScrollableContainer)Util.findControl(instance.loadInGame, 0));
			cont.setBgColor(-1);
			cont.setBorderColor(-1);
			((TextControl)Util.findControl(instance.loadInGame, 2)).setText(LocalizationManager.getStringFromTextVector(87) +" "+ (Constant.CURRENT_LEVEL_COUNT+1));
			instance.selectedInventryManager.fillAllArraysForIngame();	
		}
			break;
		case 13:
			Log.e("BheemCanvas", "setGameState: STATE_INVENTORY_APU_SELECT Case ");
			GameActivity.getInstance().setAdListenForVideo(instance.inventryAPUSelectn);
			// Values from ParseValuesFinderForAll are pushed into the upgrade manager before the
			// upgrade checks below read it.
			instance.setAllValuesByParse();
			//4th Arrow Level..............
			if((Constant.CURRENT_LEVEL_COUNT == 4 &&!instance.upgradeManager.checkArrowUpgradeDone())||(Constant.CURRENT_LEVEL_COUNT == 6 &&!instance.upgradeManager.checkPowerUpgradeDone()) || (Constant.CURRENT_LEVEL_COUNT == 7 && !instance.upgradeManager.checkAlliesUpgradeDone())){
				TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen press", Constant.UPGRADE_TYPE_AT_HELP, "");  
			}
			// setState is called with the screen's own current state, re-running whatever that
			// setter does for it.
			instance.setValForInventry();
			instance.inventryAPUSelectn.setState(instance.inventryAPUSelectn.getState());
			break;
		case 14:
			instance.setAllValuesByParse();
			break;
		case 15:
			Log.e("BheemCanvas", "setGameState: STATE_SHOP_UI Case ");
			GameActivity.getInstance().setAdListenForVideo(instance.shopPopup);
			// Records the name of the screen the shop was opened from, using the previous state
			// saved at the top.
			Constant.IAP_PREV_STATE = Constant.prevStateString[gamePrevState];
			break;
		case 11:
		{
			instance.challenges_Menu.reset();
		}	
			break;
		
		}
		// Ads end up disabled in every state; states 11, 4 and 13 first move the banner to
		// centre-bottom.
		if(gameState!=11 && gameState!=4 && gameState!=13){
			GameActivity.disableAdvertise();
		}else{
			GameActivity.getInstance().setAdMobCenterBottom();
			GameActivity.disableAdvertise();
		}
		// Skipped while paused, so a state change during a pause starts or stops no sound;
		// showNotify() restores sound on resume.
		if(!instance.checker) {
		if(BheemCanvas.gameState == 9 && BheemEngin.getIngameState() != 24 && BheemEngin.getIngameState() != 26 && BheemEngin.getIngameState() != 32 && BheemEngin.getIngameState() != 37 && BheemEngin.getIngameState() != 21 && BheemEngin.getIngameState() != 22 && BheemEngin.getIngameState() != 29 && BheemEngin.getIngameState() != 33 && BheemEngin.getIngameState() != 34){
			SoundController.playBGSound();
		}else{
				// Outside the music case, states 2, 4, 11, 13, 14 and 15 play splash sound 2,
				// state 3 calls soundStopController with 0, and states 1 and 5 call it with 1.
				switch (BheemCanvas.gameState) {
					case 2:
					case 11:
					case 4:
					case 13:
					case 14:
					case 15: {
						SoundController.playSplashSound(2);
					}
					break;
				case 3:
					SoundController.soundStopController(0);
					break;
				case 5:
				case 1:
					SoundController.soundStopController(1);
					break;
				}
		}
		}
		// Float ads and loadingState are reset last, after all per-state setup; loaders that call
		// this end their step without incrementing, so the next state really begins at step 0.
		instance.setFloatAtStateChangeOrResume();
		loadingState = 0;
	}
	private int state=1;
	private int pos=0;
	/**
	 * Float ad uses greedy unit 4 in state 4 and unit 5 in state 13, is left as it is in state 9,
	 * and is removed in every other state.
	 */
	private void setFloatAtStateChangeOrResume(){
		switch(BheemCanvas.gameState){
			case 4:{
				GameActivity.getInstance().setFloatAdGreedy(AdsConstants.GREEDY_ALL_UNITS_IDS[4]);
			}
			break;
			case 13:{
				GameActivity.getInstance().setFloatAdGreedy(AdsConstants.GREEDY_ALL_UNITS_IDS[5]);
			}
			break;
			
			case 9:
			break;
			default :{
				GameActivity.getInstance().unsetFloatAd();
			}
			
		}
	}
	
	public void setValForInventry() {

		// Only when the selection container is not yet loaded is the UI told to load just its
		// values.
		if(!inventryAPUSelectn.isIsContainerLoaded()){
			inventryAPUSelectn.setIsOnlyValLoaded();
		}
	}

	public void loadGameGt(){
		
		// Both the number font and its pal font get the same three inline bitmaps, the gem image
		// and the gold and grey coin images resized to GOLD_COINS_SIZE square, with an empty
		// character array.
		Constant.NUMBER_GFONT = new GFont(0, "ARIAL_0.TTF", GameActivity.getInstance());
		Constant.NUMBER_GFONT.setPalFont(new GFont(0, "ARIAL_0.TTF", GameActivity.getInstance()));
		
		Constant.NUMBER_GFONT.setSpecialCharactorsInfo(
				new char[] {}, new Bitmap[] {
						Constant.GEMS_IMG.getImage(),
						com.nordedex.util.Util.resizeImageWithTransperency(Constant.GOLD_COIN_IMG.getImage(),
								Constant.GOLD_COINS_SIZE, Constant.GOLD_COINS_SIZE),
						com.nordedex.util.Util.resizeImageWithTransperency(Constant.GOLD_COIN_GRAY_IMG.getImage(),
								Constant.GOLD_COINS_SIZE, Constant.GOLD_COINS_SIZE),
						
						});
		
		Constant.NUMBER_GFONT.getPalFont().setSpecialCharactorsInfo(
				new char[] {}, new Bitmap[] {
						Constant.GEMS_IMG.getImage(),
						com.nordedex.util.Util.resizeImageWithTransperency(Constant.GOLD_COIN_IMG.getImage(),
								Constant.GOLD_COINS_SIZE, Constant.GOLD_COINS_SIZE),
						com.nordedex.util.Util.resizeImageWithTransperency(Constant.GOLD_COIN_GRAY_IMG.getImage(),
								Constant.GOLD_COINS_SIZE, Constant.GOLD_COINS_SIZE),
						});
	}

	/**
	 * Frees the glyph sheets of both the menu and number fonts; loadGameGt() rebuilds only the
	 * number font.
	 */
	public void unloadGameGt(){
		Constant.MENU_GFONT1.getgTantra().unload();
		Constant.NUMBER_GFONT.getgTantra().unload();
	}
	
	public void setSplashForGreedy() {
		// The splash image is loaded before setSplashFun(), which reads SPLASH_IMG when no
		// campaign image is available.
		Constant.SPLASH_IMG.loadImage();
		setSplashFun();
	}

	private void setSplashFun() {
		System.out.println("===== greedy ===========setSplash==="+Constant.splashB+"=="+Constant.SPLASH_IMG.getWidth()+"==="+Constant.SPLASH_IMG.getHeight()+" "+Constant.IS_INIT_GREEDY_SUCCESS);
		
		// The campaign image is fetched only when greedy init succeeded and splashB is still
		// empty, so once set it is reused on every later call.
		if(Constant.IS_INIT_GREEDY_SUCCESS&&Constant.splashB==null){
			System.out.println("===== greedy ===========setSplash==avail");
			Constant.splashB=GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[0]);
			System.out.println("===== greedy ===========setSplash==="+Constant.splashB);
		}
		Constant.SPLASH_BITMAP = null;
		
		// SPLASH_BITMAP is stretched to the full screen, from the campaign image when present and
		// from SPLASH_IMG otherwise.
		if(Constant.splashB!=null){
			Constant.SPLASH_BITMAP = com.nordedex.util.Util.resizeImageWithTransperency(Constant.splashB,
					Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		}else{
			Constant.SPLASH_BITMAP = com.nordedex.util.Util
					.resizeImageWithTransperency(Constant.SPLASH_IMG.getImage(),
							Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
		}
		
		// The bubble bitmap is made only when cross-promotion is ready; otherwise BUBBLE_BITMAP
		// keeps its old value, and state 4 draws no bubble while it is null.
		if(NAZARASDK.CrossPromotion.isCPReady())//Cross Promo
			Constant.BUBBLE_BITMAP=com.nordedex.util.Util.resizeImageWithTransperency(Constant.BUBBLE_IMG.getImage(), Constant.BUBBLE_IMG.getWidth(), Constant.BUBBLE_IMG.getHeight());
		
		// The seven blast frames are built once from BLAST_BUBBLE[0] to BLAST_BUBBLE[6] and reused
		// on later calls.
		if(Constant.BLAST_BUBBLE_ANIM == null){
			Constant.BLAST_BUBBLE_ANIM = new Bitmap[7];		
			for(int i=0; i<Constant.BLAST_BUBBLE_ANIM.length; i++){
				Constant.BLAST_BUBBLE_ANIM[i] = com.nordedex.util.Util.resizeImageWithTransperency(Constant.BLAST_BUBBLE[i].getImage(), Constant.BLAST_BUBBLE[i].getWidth(), Constant.BLAST_BUBBLE[i].getHeight());
			}
		}
		
		Constant.BUBBLE_PRESS = false;
		Constant.blastIndex = 0;
		// Bubble position and blast state are reset together, e.g. a 1280x720 screen and a bubble
		// 100 pixels high give (130, 620).
		Constant.bubblePosX = Constant.SCREEN_WIDTH - 1150;
		Constant.bubblePosY = Constant.SCREEN_HEIGHT - Constant.BUBBLE_IMG.getHeight();
		Constant.dirX = 1;
		Constant.dirY = 1;
	}

	// to load the resources of logo state
	private void loadLogoState() throws Exception {
		// Steps 0 to 3 do the startup work one per frame: port setup and daily reward, then sounds
		// and the engine, then the paint helper and splash, then flags, the loading effect and
		// tinting.
		boolean isLoadNext = true;
		switch (loadingState) {
		case 0:
			Analytics.getInstance().logScreenSize(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
			System.out.println("==============width==="+Constant.SCREEN_WIDTH+"======="+"height==="+Constant.SCREEN_HEIGHT);
			Constant.port();
			GameActivity.getInstance().initDailyReward();

			isLoadNext = true;
			break;
		case 1:
			SoundManager.getInstance().initSounds(context);
			heroEngin = new BheemEngin();
			isLoadNext = true;
			break;
		
		case 2:
			paintObj = new PaintUtil();
			setSplashForGreedy();
			isLoadNext = true;
			
			break;
		case 3:
			LocalizationManager.loadAllFlgsImgs();
			Constant.LOADING_EFFECTS_GROUP = EffectUtil.loadEffect(
					GTantra.getFileByteData("/loading.effect", ChotaBheemTheHero.getInstance()));
			ResourceManager.getInstance().clear();
			PaintUtil.getInstance().initTintingObjects();
			// A failure while finding shape 44 or building the loading effect is swallowed,
			// leaving loadingRect or loadingEffect null for setcommonLoadingMenu().
			try {			
				this.loadingRect = EffectUtil.findShape(Constant.LOADING_EFFECTS_GROUP, 44);
				loadingEffect = new LoadingEffect();
			} catch (Exception e) {
			}
			isLoadNext = true;
			break;
		// There are no cases for 4 to 29, so loadingState climbs one per frame until 30; there
		// resources are cleared and English is set as default, and since stepping stops, this case
		// runs again on every frame state 0 lasts.
		case 30:   
		{
			ResourceManager.getInstance().clear();
			Constant.LOCALIZATION_MANAGER.setDefaultEnglish();
			isLoadNext = false;
		}
		break;
		}

		if (isLoadNext) {
			loadingState++;
		}
	}

	public void setloadedApuMenu() {
		inventryAPUSelectn.setContainerLoaded();
	}
	
	/**
	 * Marks the selection container loaded, then lets it apply the upgrade.
	 */
	public void atUpgrade() throws Exception {
		instance.getInstance().setloadedApuMenu();
		inventryAPUSelectn.atUpdrage();
	}
	
	public void loadUpgradeMenu() throws Exception {
		selectedInventryManager.loadAlContainerslSelectionUi();
	}

	public void setcommonLoadingMenu() throws Exception{
		// Needs loadingRect and loadingEffect from step 3 of loadLogoState(); the container
		// authored at 240x320 is laid out for the real screen, the bar starts empty with the
		// loading shape's height, and its screen position and size are handed to the loading
		// effect.
		ResourceManager.getInstance().setFontResource(0, Constant.MENU_GFONT1);
		loadInGame = Util.loadContainer(GTantra.getFileByteData(
				"/menuLoading.menuex", ChotaBheemTheHero.getInstance()),
				MASTER_MENUCREATER_WIDTH, MASTER_MENUCREATER_HEIGHT,  
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, isTouchDevice);

		ProgressBar	LoadingbtnBar = (ProgressBar) (Util.findControl(loadInGame, 1));
		LoadingbtnBar.setCurrentProgress(0);
	
		LoadingbtnBar.setHeight(loadingRect.getHeight());
	
		ResourceManager.getInstance().clear();
		loadingEffect.init(Util.getActualX(LoadingbtnBar), LoadingbtnBar.getWidth(), LoadingbtnBar.getHeight(), Util.getActualY(LoadingbtnBar));
	}
	
	
	private void loadSplashState() throws Exception {
		// Bar scale is 16 steps: steps 0 to 10 do work, 11 to 14 only advance, and step 15
		// switches to state 2.
		ProgressBar	btnBar = (ProgressBar) (Util.findControl(loadInGame, 1));
		btnBar.setMaxProgress(16);
		btnBar.setCurrentProgress(loadingState);
		
		// Integer division, e.g. a 320-pixel bar over 16 steps gives 20 per step, so step 5 fills
		// 100 pixels.
		unitLoadingWidth = 1*btnBar.getWidth()/btnBar.getMaxProgress();
		loadingWidth = unitLoadingWidth * btnBar.getCurrentProgress();
		
		
		boolean isLoadNext = true;
		switch (loadingState) {
		case 0:
			Constant.IMG_LOADING_0.loadImage();
			Constant.IMG_LOADING_1.loadImage();
			Constant.IMG_LOADING_2.loadImage();
			
			LocalizationManager.clearAllFlgsImgs();
			break;
		
		// Builds the menu and inventory objects and wires them together; upgradeManager is shared
		// by the selection UI and the inventory manager, and both get the engine's help box, so
		// heroEngin from loadLogoState() step 1 must already exist.
		case 1:
			loadGameGt();
			gameMenu = new GameMenu();	
			achivements=new AchievementHelper();
			Constant.LSK_HT = Constant.MENU_GFONT1.getStringHeight(LocalizationManager.getStringFromTextVector(4));
			Constant.LSK_Y = Constant.SCREEN_HEIGHT - Constant.LSK_HT;
			
			levelEnemyUi  = new LevelEnemiesUI();
			upgradeManager  = new UpgradeManager();
			inventryAPUSelectn = new InventoryAPUSelectionUI(upgradeManager);
			upgradeManager.init(9, 8);
			selectedInventryManager= new SelectedInventoryManager(upgradeManager);
			selectedInventryManager.setHelpListener(heroEngin.getHelpBox(),inventryAPUSelectn);
			inventryAPUSelectn.setListener(selectedInventryManager);
			inventryAPUSelectn.setHelpListenr(heroEngin.getHelpBox());
			shopPopup = new ShopUi();
			
			break;	
		case 2:
			// needed on loading level Container
			if (Resources.getResDirectory() == "lres") {
				// The final Load flag is false only for the "lres" resource directory.
				Constant.HAND_GT.Load(
						GTantra.getFileByteData("/hand.GT", ChotaBheemTheHero.getInstance()), true, false);
			} else {
				Constant.HAND_GT.Load(
						GTantra.getFileByteData("/hand.GT", ChotaBheemTheHero.getInstance()), true, true);
			}
			Constant.IMG_ARROW.loadImage();
			
			// Image slots 1 and 3 are registered while the win effect loads and cleared right
			// after.
			ResourceManager.getInstance().setImageResource(1, Constant.HAND_GT.getModuleImage(0));
			ResourceManager.getInstance().setImageResource(3, Constant.IMG_ARROW.getImage());				
			
			Constant.WIN_EFFECTS_GROUP = EffectUtil.loadEffect(
					GTantra.getFileByteData("/winEffect.effect",  ChotaBheemTheHero.getInstance()));	
			
			ResourceManager.getInstance().clear();
			break;
		case 3:		
			gameMenu.loadMenu(2);
			gameMenu.loadMenu(3);
			
			break;						
		case 4:
			// The sound-off setting is copied into the sound manager before more menus load.
			if (Constant.IS_SOUND_OFF) {
				SoundManager.getInstance().setSoundOff(true);
				System.out.println("");
			}else{
				SoundManager.getInstance().setSoundOff(false);
				System.out.println("");
			}
			gameMenu.loadMenu(4);
			gameMenu.loadMenu(5);
			break;
			
		case 5:
			gameMenu.loadMenu(6);
			break;
		case 6:
			gameMenu.loadMenu(7);
			break;
		case 7:
			gameMenu.loadMenu(8);
			break;
		case 8:
			gameMenu.loadMenu(9);
			break;
			
		case 9:
			gameMenu.loadMenu(10);
			break;
			
		// Last working step: inventory init and the challenges screen, which state 11 relies on.
		case 10:
			selectedInventryManager.init();
			challenges_Menu = new ChallengesMenu();
			challenges_Menu.loadchallagesScreen();
			break;
		case 15:
			
			ResourceManager.getInstance().clear();
			setGameState(2);
			btnBar.setCurrentProgress(0);
			// No increment, since setGameState() has just reset loadingState to 0 and a bump would
			// skip step 0 of the next loader.
			isLoadNext = false;
			break;
		}

		if (isLoadNext) {
			loadingState++;
		}
		// The effect gets the width computed before this step ran, so the drawn bar reflects
		// loadingState as it was when this call began.
		loadingEffect.update(loadingWidth, btnBar.getMaxProgress(), btnBar.getCurrentProgress());
	}
	
	public void newAchievements(int id){
		achivements.addNewAchievement(id);		
	}
	
	/**
	 * The kill counter climbs by one per call until it reaches target-1; from then on each call
	 * requests achievement 3 again and the counter stops. E.g. with target 10, calls at counts 0
	 * to 8 only count and the call at 9 grants.
	 */
	public void checkCondiforAchievementEnemy() {
		if (Constant.TOTAL_ENEMY_KILL_COUNT_FOR_ACHIEVEMENT >= Constant.ENEMY_COUNT_FOR_ACHIEVEMENT - 1) {
			instance.getInstance().newAchievements(3);
		}else{
			Constant.TOTAL_ENEMY_KILL_COUNT_FOR_ACHIEVEMENT++;
		}
	}

	/**
	 * Same counting scheme as the enemy check, for towers and achievement 2.
	 */
	public void checkCondiforAchievementTower() {
		if (Constant.TOTAL_TOWER_COUNT_FOR_ACHIEVEMENT >= Constant.TOWER_COUNT_FOR_ACHIEVEMENT - 1) {
			instance.getInstance().newAchievements(2);
		}	else {
			Constant.TOTAL_TOWER_COUNT_FOR_ACHIEVEMENT++;
		}
	}

	/**
	 * Same counting scheme, for allies and achievement 1.
	 */
	public void checkCondiforAchievementAllies() {
		if (Constant.TOTAL_ALLIES_COUNT_FOR_ACHIEVEMENT >= Constant.ALLIES_COUNT_FOR_ACHIEVEMENT - 1) {
				System.out.println("check checkCondiforAchievement allies");
			instance.getInstance().newAchievements(1);
		}else{
			
			Constant.TOTAL_ALLIES_COUNT_FOR_ACHIEVEMENT++;
		}
	}
	/**
	 * Achievement 0 is requested whenever ACHIEVEMENT_WIN_CHECK equals 1.
	 */
	public void checkCondiforAchievementWin(){
		if(Constant.ACHIEVEMENT_WIN_CHECK ==1){
			instance.getInstance().newAchievements(0);
		}
	}
	
	public void checkForAllAchievements(){
		// Each call also bumps the ally, tower and enemy counters through the checks below, so one
		// call counts one of each.
		checkCondiforAchievementWin();
		checkCondiforAchievementAllies();
		checkCondiforAchievementTower();
		checkCondiforAchievementEnemy();
		checkCondiforAchievementUpgrade();
	}
	
	/**
	 * Achievement 4 needs all six upgrade tracks, power, tower, sword, arrow, hero and allies,
	 * reported complete.
	 */
	public void checkCondiforAchievementUpgrade() {
	if(upgradeManager.isAllPowerDone()&& upgradeManager.isAllTowerDone()
			&&upgradeManager.isAllSwordDone()
			&& upgradeManager.isAllArrowDone()&&upgradeManager.isAllHeroDone()&&upgradeManager.isAllAlliesDone()){  
		instance.getInstance().newAchievements(4);
	}
	}

	// load main menu static menu
	private void loadMainMenu() throws Exception {
		// Over 16 steps, loadingState 0 to 15 each load the menu numbered like the step, skipping
		// 2, 4, 5, 6 and 7; step 16 prepares the menu display, rebuilds the splash, frees the menu
		// background and enters state 4.
		ProgressBar	btnBar = (ProgressBar) (Util.findControl(loadInGame, 1));
		btnBar.setMaxProgress(16);
		btnBar.setCurrentProgress(loadingState);
		
		unitLoadingWidth = 1*btnBar.getWidth()/btnBar.getMaxProgress();
		loadingWidth = unitLoadingWidth * btnBar.getCurrentProgress();
		
		boolean isLoadNext = false;
		if(loadingState<16){
			
			switch (loadingState) {
			case 2:case 4:case 5:case 6:case 7:break;
			default:
				gameMenu.loadMenu(loadingState);
				
				break; 
			}
			isLoadNext = true;
		}else{
			Util.prepareDisplay(((ScrollableContainer)gameMenu.getContainr()));
			loadSplashWhenReqd();
			unloadMenuBgAtReqd();
			setGameState(4);
			btnBar.setCurrentProgress(0);
		}
		
		// loadingState is zeroed after the switch to state 4, matching the reset setGameState()
		// already made.
		if (isLoadNext) {
			loadingState++;
		}else
			loadingState = 0;
		
		loadingEffect.update(loadingWidth, btnBar.getMaxProgress(), btnBar.getCurrentProgress());
	}

	public void paintShop(Canvas g, Paint p) {
		// The menu background connector is drawn first so the shop sits on top of it.
		Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g, p);
		shopPopup.paintShopSelection(g, p);
	}
	

	public void setShopOnNoGems() throws Exception {
		shopPopup.setShopOnNoGems();

	}

	public ShopUi getShopScreen() {
		return shopPopup;
	}

	public void pointerDraggedShopSelection(int x, int y) {
		shopPopup.pointerDraggedShopSelection(x, y);
	}

	public void pointerPressShopSelection(int x, int y) {
		shopPopup.pointerPressShopSelection(x, y);
	}

	public void pointerReleaseShopSelection(int x, int y) {
		shopPopup.pointerReleaseShopSelection(x, y);
	}
	// To load splash at state change.
	public void loadSplashWhenReqd(){
		// Reloads and rescales the splash, as loadMainMenu() does just before entering the menu.
		setSplashForGreedy();
		
	}
	
	
	public void setbackAtChallenges(){ 
		challenges_Menu.setBckAtChallenges();
	}
	
	public void unloadMenuBgAtReqd(){
		System.out.println("");
		// Frees the menu background image; the scaled MENU_BG_BITMAP is a separate field and is
		// not cleared here.
		Constant.MENU_BG_IMG.clear();
	}

	public void loadMenuBgAtReqd(){
		System.out.println("");
	
		Constant.MENU_BG_IMG.loadImage();
		// The full-screen scaled copy is made only once; later calls reuse it even after the
		// source image is reloaded.
		if (Constant.MENU_BG_BITMAP == null) {
				Constant.MENU_BG_BITMAP = Constant.MENU_BG_IMG.getImage();
				Constant.MENU_BG_BITMAP = Bitmap.createScaledBitmap(Constant.MENU_BG_BITMAP, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, false);
		}
	
	}
	
	public void unloadInventryReletedImges() {
		// Clears the inventory and shop images; GEMS_BAR_GOLD_IMG and PLUS_ICON_SHOP_IMG, which
		// loadInventryReletedImges() loads, are not in this list and stay loaded.
		Constant.UPGRADE_IMG.clear();
		Constant.NEW_ICON_IMG.clear();
		Constant.GET_GEMS_IMG.clear();
		Constant.FREE_GEMS_IMG.clear();
		Constant.FREE_GEMS_SELECTION_IMG.clear();
		Constant.INVENTORY_BUTTON_IMG.clear();
		Constant.INVENTORY_BUTTON_SELECT_IMG.clear();
		Constant.UPGRADE_BUTTON_IMG.clear();
		Constant.UPGRADE_BUTTON_LOCK_IMG.clear();
		Constant.UPGRADE_SELECTION_BUTTON_IMG.clear();
		Constant.CLAIM_BUTTON_IMG.clear();
		Constant.CLAIM_BUTTON_SELECT_BOARDER_IMG.clear();
		Constant.CLAIM_BUTTON_SELECT_IMG.clear();
		Constant.CLAIM_VIDEO_IMG.clear();
		Constant.RECOMMENDED_I_IMG.clear();
		Constant.TAB_BLUE_IMG.clear();
		Constant.TAB_WHITE_IMG.clear();
		Constant.SHOP_BOX_IMG.clear();;
		Constant.SHOP_LOCK_IMG.clear();
		Constant.LOCK_GEMS_IMG.clear();    
		Constant.SHOP_BOX_LOCK_IMG.clear();
		Constant.HERO_ICON_IMG.clear();
		Constant.ARROW1_ICON_IMG.clear();
		Constant.ARROW2_ICON_IMG.clear();
		Constant.ARROW3_ICON_IMG.clear();
		Constant.ARROW4_ICON_IMG.clear();  
		Constant.ARROW5_ICON_IMG.clear();
		Constant.SWORD1_ICON_IMG.clear();
		Constant.SWORD2_ICON_IMG.clear();
		Constant.SWORD3_ICON_IMG.clear();
		Constant.SWORD4_ICON_IMG.clear();
		Constant.RECOMMENDED_ICON_IMG.clear();
		Constant.POPUP_ARROW_ICON_IMG.clear();
		Constant.HELTH_ICON_IMG.clear();
		Constant.DAMAGE_ICON_IMG.clear(); 
		Constant.TIMER_ICON_IMG.clear();
		Constant.HP_ICON_IMG.clear();
		Constant.CLOSE_IMG.clear();
		Constant.FACEBOOK_LIKE.clear();
		Constant.FACEBOOK_IMG.clear();
		Constant.TOPJAY_IMG.clear();
		Constant.GIFT_BOX1_IMG.clear();
		Constant.GIFT_BOX2_IMG.clear();
		Constant.GIFT_BOX3_IMG.clear();
		Constant.NO_ADS_IMG.clear();
	
		
	}
	
	public void loadInventryReletedImges() {
		// A garbage-collection request and a short sleep bracket the loads, giving memory a chance
		// to be reclaimed before and after the many bitmaps come in.
		System.gc();
		try {
			Thread.sleep(100);
		} catch (Exception e) {
		
		}
	
		Constant.GEMS_BAR_GOLD_IMG.loadImage();
		Constant.PLUS_ICON_SHOP_IMG.loadImage();
		Constant.UPGRADE_IMG.loadImage();
		Constant.NEW_ICON_IMG.loadImage();
		Constant.GET_GEMS_IMG.loadImage();
		Constant.FREE_GEMS_IMG.loadImage();
		Constant.FREE_GEMS_SELECTION_IMG.loadImage();
		Constant.INVENTORY_BUTTON_IMG.loadImage();
		Constant.INVENTORY_BUTTON_SELECT_IMG.loadImage();
		Constant.UPGRADE_BUTTON_IMG.loadImage();
		Constant.UPGRADE_BUTTON_LOCK_IMG.loadImage();
		Constant.UPGRADE_SELECTION_BUTTON_IMG.loadImage();
		Constant.CLAIM_BUTTON_IMG.loadImage();
		Constant.CLAIM_BUTTON_SELECT_BOARDER_IMG.loadImage();
		Constant.CLAIM_BUTTON_SELECT_IMG.loadImage();
		Constant.CLAIM_VIDEO_IMG.loadImage();
		Constant.RECOMMENDED_I_IMG.loadImage();
		Constant.TAB_BLUE_IMG.loadImage();
		Constant.TAB_WHITE_IMG.loadImage();
		Constant.SHOP_BOX_IMG.loadImage();;
		Constant.SHOP_LOCK_IMG.loadImage();
		Constant.LOCK_GEMS_IMG.loadImage();
		Constant.SHOP_BOX_LOCK_IMG.loadImage();
		Constant.HERO_ICON_IMG.loadImage();
		Constant.ARROW1_ICON_IMG.loadImage();
		Constant.ARROW2_ICON_IMG.loadImage();
		Constant.ARROW3_ICON_IMG.loadImage();
		Constant.ARROW4_ICON_IMG.loadImage();
		Constant.ARROW5_ICON_IMG.loadImage();
		Constant.SWORD1_ICON_IMG.loadImage();
		Constant.SWORD2_ICON_IMG.loadImage();
		Constant.SWORD3_ICON_IMG.loadImage();
		Constant.SWORD4_ICON_IMG.loadImage();
		Constant.RECOMMENDED_ICON_IMG.loadImage();
		Constant.POPUP_ARROW_ICON_IMG.loadImage();
		Constant.HELTH_ICON_IMG.loadImage();
		Constant.DAMAGE_ICON_IMG.loadImage(); 
		Constant.TIMER_ICON_IMG.loadImage();
		Constant.HP_ICON_IMG.loadImage();
		Constant.CLOSE_IMG.loadImage();
		Constant.FACEBOOK_LIKE.loadImage();
		Constant.FACEBOOK_IMG.loadImage();
		Constant.TOPJAY_IMG.loadImage();
		Constant.GIFT_BOX1_IMG.loadImage();
		Constant.GIFT_BOX2_IMG.loadImage();
		Constant.GIFT_BOX3_IMG.loadImage();
		Constant.NO_ADS_IMG.loadImage();
		System.gc();
		try {
			Thread.sleep(10);
		} catch (Exception e) {
		}
	}
	
	// to load all the resources required in the level
	private void loadInGame() throws Exception {
		// Over 31 steps: 0 to 8 load enemy graphics, with step 0 also unloading the menu and
		// preparing the enemy preview; 9 to 16 load ingame images; 17 to 26 and 29 load player
		// graphics and effects; 27 and 28 only advance; 30 initializes the engine; 31 enters state
		// 9.
		ProgressBar	btnBar = (ProgressBar) (Util.findControl(loadInGame, 1));
		btnBar.setMaxProgress(31);
		btnBar.setCurrentProgress(loadingState);
		
		// E.g. a 310-pixel bar gives 10 pixels per step, so at step 12 the fill is 120.
		unitLoadingWidth = 1 * btnBar.getWidth()/btnBar.getMaxProgress();
		loadingWidth = unitLoadingWidth * btnBar.getCurrentProgress();
		
		boolean isLoadNext = true;
		switch (loadingState) {
		case 0:
			gameMenu.unloadMenu();
			heroEngin.loadAllEnemyGt(0);
			levelEnemyUi.initLevelEnemyUI();
			isLoadNext = true;
			break;
		case 1:
			heroEngin.loadAllEnemyGt(1);
			isLoadNext = true;
			break;
		case 2:
			heroEngin.loadAllEnemyGt(2);
			isLoadNext = true;
			
			break;
		case 3:
			heroEngin.loadAllEnemyGt(3);
			isLoadNext = true;
			break;
		case 4:
			heroEngin.loadAllEnemyGt(4);	
			isLoadNext = true;
			break;
		case 5:
			heroEngin.loadAllEnemyGt(5);	
			isLoadNext = true;
			break;
		case 6:
			heroEngin.loadAllEnemyGt(6);	
			isLoadNext = true;
			break;
		case 7:
			heroEngin.loadAllEnemyGt(7);	
			isLoadNext = true;
			break;
		case 8: 
			
			heroEngin.loadAllEnemyGt(8);	
			isLoadNext = true;
			break;
		case 9:
			heroEngin.loadIngameImages(0);
			isLoadNext = true;
			break;
		case 10:
			heroEngin.loadIngameImages(1);			
			isLoadNext = true;
			break;
		case 11:
			heroEngin.loadIngameImages(2);
			isLoadNext = true;
			break;
		case 12:
			heroEngin.loadIngameImages(3);
			isLoadNext = true;
			break;
		case 13:
			heroEngin.loadIngameImages(4);
			isLoadNext = true;
			break;
		case 14:
			heroEngin.loadIngameImages(5);
			isLoadNext = true;
			break;  
		case 15:
			heroEngin.loadIngameImages(6);
			isLoadNext = true;
			break;
		case 16:
			heroEngin.loadIngameImages(7);
			heroEngin.loadIngameImages(8);
			isLoadNext = true;
			
			break;
						case 17:
			heroEngin.loadAllPlayerGtAndEffects(0); 
			isLoadNext = true;
			break;
			case 18:
			heroEngin.loadAllPlayerGtAndEffects(1);
			isLoadNext = true;
			break;
			case 19:
			heroEngin.loadAllPlayerGtAndEffects(2);
			isLoadNext = true;
			break;
			case 20:
			heroEngin.loadAllPlayerGtAndEffects(3);
			isLoadNext = true;
			break;
			case 21:
			heroEngin.loadAllPlayerGtAndEffects(4);
			isLoadNext = true;
			break;
			case 22:
			heroEngin.loadAllPlayerGtAndEffects(5);
			isLoadNext = true;
			break; 
			case 23:
			heroEngin.loadAllPlayerGtAndEffects(6);
			isLoadNext = true;
			break;
			case 24:
			heroEngin.loadAllPlayerGtAndEffects(7);
			isLoadNext = true;
			break; 
			case 25:
			heroEngin.loadAllPlayerGtAndEffects(8); 
			isLoadNext = true; 
			break;
			case 26:
			heroEngin.loadAllPlayerGtAndEffects(9);
			isLoadNext = true;
			break;
			case 29:
			heroEngin.loadAllPlayerGtAndEffects(10); 
			isLoadNext = true;
			break;
		case 30:
			heroEngin.initEngin();
			isLoadNext = true;
			break;
		// No increment, so the reset from setGameState() leaves loadingState at 0 while state 9
		// runs.
		case 31:
			setGameState(9);
			btnBar.setCurrentProgress(0);
			isLoadNext = false;
			break;
		}

		if (isLoadNext) {
			loadingState++;
		}
		loadingEffect.update(loadingWidth, btnBar.getMaxProgress(), btnBar.getCurrentProgress());
	}

	public GameMenu getGameMenu() {
		return gameMenu;
	}
	
	public void cleanUpAPUMenu() {

		inventryAPUSelectn.cleanUPContainer();
	}
	public void cleanUpUpgradeMenu() {

		selectedInventryManager.cleanupContainer();
	}

	public SelectedInventoryManager getSelectedInventryManager() {
		return selectedInventryManager;
	}

	public void showLeaderBoard() {
		try {
			// Only when signed in is GOOGLE_PLUS_SCORE submitted, the flag cleared and the
			// leaderboard opened with REQUEST_CODE_LEADERBOARD; when not signed in nothing happens
			// and the flag stays set, and any exception is dropped.
			if (GameActivity.getInstance().isSignedIn()) {
				Games.Leaderboards.submitScore(GameActivity.getInstance().getApiClient(), "",
						Constant.GOOGLE_PLUS_SCORE);
				showLeaderBoard = false;
				GameActivity.getInstance().startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(GameActivity.getInstance().getApiClient(), ""),
						LeaderBoardUi.REQUEST_CODE_LEADERBOARD);
			}
		} catch (Exception e) {
		}
	}

	public InventoryAPUSelectionUI getInventryAPUSelectn() {
		return inventryAPUSelectn;
	}

	private void signAtMAinMenu() {
		// Sign-in is tried only if the user has not cancelled one and Play services report success
		// (0); otherwise IS_SIGNIN_CALLED is cleared.
		if(!GameActivity.getInstance().isCancelledSignin()){
		if ((GooglePlayServicesUtil.isGooglePlayServicesAvailable(ChotaBheemTheHero.getInstance()) == 0)) {
			signInForFirstTime();
			System.out.println("Constant IS_SIGNIN_CANCELLED=========call===");
		} else {
			Constant.IS_SIGNIN_CALLED = false;
		}
	}else{
		Constant.IS_SIGNIN_CALLED = false;
	}
	}
	public boolean signInForFirstTime() {
		try{
			// Sign-in runs on the activity handler 5 ms later, and IS_SIGNIN_CALLED is set only if
			// the device is online at that moment; the method returns true whether or not sign-in
			// starts.
			GameActivity.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (GameActivity.getInstance().checkIsOnline()) {
						GameActivity.getInstance().beginUserInitiatedSignIn();
						Constant.IS_SIGNIN_CALLED = true;
					}
				}
			}, 5); 
		}catch(Exception e){

		}
		return true;
	}
	
	public boolean isIntestellerCondi(){
		// Interstitials are off whenever the subscription check passes; otherwise they are allowed
		// on the menu while GameMenu is in state 1, or in state 9 with ingame state 21, 22, 32 or
		// 37.
		if(ManageInstallReceiver.checkAppSubscription(GameActivity.getInstance())) return false;
		if(BheemCanvas.gameState == 4&&(GameMenu.getGameState() == 1)){
			return true;
		}
		else
			if (BheemCanvas.gameState == 9&&(BheemEngin.getIngameState()==22
			|| BheemEngin.getIngameState()==32
			|| BheemEngin.getIngameState()==37
			|| BheemEngin.getIngameState()==21
					)){
			return true;
		}  
		else
			return false;
	}
	public boolean isVideoCondi(){
		// Video ads are allowed in states 4, 13 and 15, and in state 9 with ingame state 21, 22 or
		// 34.
		if(BheemCanvas.gameState == 15|| 4==gameState|| 13==gameState){
			return true;
		}
		else
			if (BheemCanvas.gameState == 9&&(BheemEngin.getIngameState()==21
					||BheemEngin.getIngameState()==34
					||BheemEngin.getIngameState()==22)){
				return true;
			}
		return false;
	}
	public boolean checkVideoCondiThrice(){
		// Returns true in every case, so addVideoThrice() bumps SHOW_VIDEO_ADS_THRICE on each
		// call.
		return true;
		
	}
	public void addVideoThrice(){
		if(checkVideoCondiThrice()){
			Constant.SHOW_VIDEO_ADS_THRICE++;
		}
	}
	
	/**
	 * updates the current state once per frame
	 */
	public void gameUpdate() {
				// Loading states swallow exceptions before their increment, so a failing step is
				// retried on the next frame with the same loadingState.
				switch (BheemCanvas.gameState) {
				case 0:
					try
					{
							loadLogoState();
					} catch (Exception e)
					{
					}
					break;
				case 1:
					try {
						loadSplashState();
					} catch (Exception e) {
					}
					break;
				case 2:
				{
					// After the 30-frame wait the menu is prepared and sign-in, ads, parse values,
					// achievements and the splash are set up once, then state 4 is entered on that
					// same frame.
					if(checkFpsForMenu()){
						Util.prepareDisplay((ScrollableContainer)gameMenu.getContainr());
						signAtMAinMenu();
						if(Constant.IS_DO_SIGNIN){
							GameActivity.getInstance().adsLoading(0);
						}
						setAllValuesByParse();
						
						checkForAllAchievements();
						setSplashFun();
						setGameState(4);
					}
				}
				break;
				case 3:
				{				
					try {
						loadMainMenu();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
				case 4: {
					gameMenu.update();
				}
				break;
				case 5:
					try {

						loadInGame();

					} catch (Exception e) {

					}
					// The enemy preview updates only once loading is under way; loadingState is 0
					// before step 0 succeeds and again right after step 31 switches to state 9.
					if(loadingState != 0)
					levelEnemyUi.updateAllEnemiesShowing();
					break;
				case 9:
					try {

						heroEngin.updateEngin();

					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 13: {
					inventryAPUSelectn.update();
				}
				break;
				case 14: {
					selectedInventryManager.update();
				}
				break;
				case 15: {
					shopPopup.update();
				}
				break;
				case 19: {
					Constant.LOCALIZATION_MANAGER.update();
				}
				break;
			}
	}
	
	
	private void setAllValuesByParse() {
			// Called on entering states 13 and 14 and once from state 2 before the menu shows.
			ParseValuesFinderForAll.getInstance().getAllParseInfo(); 
			ParseValuesFinderForAll.getInstance().callForTest();
			ParseValuesFinderForAll.getInstance().setToUpgradeManagerClass();
			
	}

	// waits 30 frames on the menu before it is shown
	private boolean checkFpsForMenu(){
		// menuShowCnt is private and changed only here, so once the first 30 waits are done, any
		// later entry to state 2 passes on its first frame.
		if(menuShowCnt>=30){
			return true;
		}else{
			menuShowCnt++;
			return false;
		}
	}
	private int menuShowCnt=0;
	private boolean isShown = true;
	private int fps = Constant.LOGO_TEXT_SHOW_FPS;    
	private int prevGameState = -1;
	/**
	 * Built in the constructor; field initializers run before the constructor body, so this null
	 * does not undo that.
	 */
	Paint paintDarkGreyTint = null;
	/**
	 * @param g
	 *            this method is used to set the display of the game
	 */
	public void gamePaint(Canvas g, Paint p) throws Exception {
		// The state line is logged only on frames where the state differs from the one last
		// painted.
		if(BheemCanvas.gameState != prevGameState){
			
			System.out.println("BheemCanvas gamePaint gamePaint============= BCanvas gameState "+ BheemCanvas.gameState + " GMenu gameState "+GameMenu.getGameState() + " CURRENT_LEVEL_COUNT "+Constant.CURRENT_LEVEL_COUNT+ " ingameState " + BheemEngin.getIngameState() + " Total " + LevelConstant.TOTAL_PLAYED_LEVEL);
		}
		prevGameState = BheemCanvas.gameState;
		int which2Show = BheemCanvas.gameState;

		switch (which2Show)  //Master
		{
		case 0:
			if(!isLogoImage){
				logo_Image.loadImage();
				isLogoImage= true;
				System.out.println("fistX======");
			}
			if(!isLogoImage2){
				logo_Image2.loadImage();
				isLogoImage2= true;
				System.out.println("fistX second======");
			}
			p.setColor(-1);
			GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, p);
			if(isLogoImage && isLogoImage2)
			{
				// The two logos are centred as one row, e.g. screen 1280, widths 300 and 200 and
				// padding 40 give x = (1280-540)/2 = 370 for the first and 370+300+40 = 710 for
				// the second; each is centred vertically on its own height.
				GraphicsUtil.drawBitmap(g, logo_Image.getImage(), (Constant.SCREEN_WIDTH - (logo_Image.getWidth() + logo_Image2.getWidth() + Constant.LOGO_PADDING))>>1,
						(Constant.SCREEN_HEIGHT - logo_Image.getHeight())>>1, 0, p);
				GraphicsUtil.drawBitmap(g, logo_Image2.getImage(), ((Constant.SCREEN_WIDTH - (logo_Image.getWidth() + logo_Image2.getWidth() + Constant.LOGO_PADDING))>>1) + 
						logo_Image.getWidth() + Constant.LOGO_PADDING,
						(Constant.SCREEN_HEIGHT - logo_Image2.getHeight())>>1, 0, p);

			}
			break;
		case 1:

			if (Constant.SPLASH_BITMAP != null) {
				GraphicsUtil.drawBitmap(g, Constant.SPLASH_BITMAP,
						0, 0, 0, p);
			}
			// Alpha is forced to 255 before the splash load bar is drawn.
			p.setAlpha(255);
			
			loadingEffect.paintLoadBarForSplash(g, p);
			break;
		case 2:

			if (Constant.SPLASH_BITMAP != null) {
				GraphicsUtil.drawBitmap(g, Constant.SPLASH_BITMAP,
						0, 0, 0, p);
			}
			break;

		
		case 3:{
			Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g, p);
			loadingEffect.paintLoadBar(g, p, LocalizationManager.getStringFromTextVector(86)+" ...");
		}
		break;
		case 4:
			// The counter stays within 0 to 1000, wrapping to 0 on the step after 1000, and drives
			// the blast frame timing below.
			Constant.blastAnimCtr++;
			if(Constant.blastAnimCtr > 1000)
				Constant.blastAnimCtr = 0;
			if(Constant.SPLASH_BITMAP != null){
				GraphicsUtil.drawBitmap(g, Constant.SPLASH_BITMAP, 0, 0, 0, p);
				if(!Constant.BUBBLE_PRESS){
					if(Constant.BUBBLE_BITMAP!=null)
						GraphicsUtil.drawBitmap(g, Constant.BUBBLE_BITMAP, Constant.bubblePosX, Constant.bubblePosY, 80, p);
				}else{
					// advance the bubble blast animation every second frame
					if(Constant.blastAnimCtr % 2 == 0){
						Constant.blastIndex++;
						// After the seventh frame the index resets, the press is cleared and the
						// cross-promotion is shown if ready; one blast lasts about 14 painted
						// frames.
						if(Constant.blastIndex >= Constant.BLAST_BUBBLE_ANIM.length){
							Constant.blastIndex=0;
							Constant.BUBBLE_PRESS = false;
							if(NAZARASDK.CrossPromotion.isCPReady()){
								NAZARASDK.CrossPromotion.showCP();
							
							}
						}
					}
					GraphicsUtil.drawBitmap(g, Constant.BLAST_BUBBLE_ANIM[Constant.blastIndex], Constant.bubblePosX, Constant.bubblePosY, 80, p);
				}
			}
			if(BheemCanvas.gameState != 15)
				gameMenu.paintGameMenu(g, p);
			break;

		case 13: {
			inventryAPUSelectn.paintIntentoryApu(g, p);

			break;
		}
		case 14: {
			selectedInventryManager.paintSelectedInventoryManager(g, p);
			break;
		}
		case 15: {
			Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g, p);
			p.setAlpha(255);
			shopPopup.paintShopSelection(g, p);
			p.setAlpha(255);
			break;
		}
		case 11:
		{
			challenges_Menu.paint(g, p);
		}
		break;
		case 19:
		{
			Constant.LOCALIZATION_MANAGER.paint(g,p);
			
		}
		break;
		case 5:
			Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(g, p);
			loadingEffect.paintLoadBarLoadingDown(g, p,LocalizationManager.getStringFromTextVector(87) +"  "+ (Constant.CURRENT_LEVEL_COUNT+1)+" ...");
			levelEnemyUi.paintAllEnemiesShowing(g, p, loadingEffect.getEnemyPaintY());
			break;

		case 9:
			heroEngin.paintEngin(g, p);
			break;
		}
	}

	/**
	 * @param keyCode
	 * @param keyFlags
	 *            this method is used to send the capture key pressed
	 */
	public void gameKeyPressd(int keyCode, int keyFlags) {
		// Key presses reach only states 4, 9, 13, 14, 15 and 19; other states ignore them.
		switch (BheemCanvas.gameState) {
		case 4:
			gameMenu.keyPressMenu(keyCode, keyFlags);
			break;
		case 9:
			heroEngin.keyPressedEngin(keyCode, keyFlags);

			break;
		case 19:
			Constant.LOCALIZATION_MANAGER.keyPressed(keyCode, keyFlags);
			break;
		case 13: {
			inventryAPUSelectn.keyPressInventoryApu(keyCode, keyFlags);
		}
		break;
		case 14:
			selectedInventryManager.keyPressSelectedInventoryManager(keyCode, keyFlags);
			break;
		case 15:
			shopPopup.keyPressShopSelection(keyCode, keyFlags);
			break;
		}
	}

	/**@param keyCode
	 * @param keyFlags
	 * this method is used to send the capture key Released
	 */
	public void gameKeyReleased(int keyCode, int keyFlags) {
		// Key releases reach the same six states as presses.
		switch (BheemCanvas.gameState) {
		case 4:
			gameMenu.keyReleaseMenu(keyCode, keyFlags);

			break;
		case 9:
			heroEngin.keyReleasedEngin(keyCode, keyFlags);
			break;
			case 19:
				Constant.LOCALIZATION_MANAGER.keyReleased(keyCode, keyFlags);
				break;
			case 13:
			{
				inventryAPUSelectn.keyReleaseInventoryApu(keyCode,keyFlags);               

			}
			break;
		case 14:
			selectedInventryManager.keyReleaseSelectedInventoryManager(keyCode, keyFlags);
			break;
		case 15:
			shopPopup.keyReleaseShopSelection(keyCode, keyFlags);
			break;
		}

	}
	
	
	public void gameKeyRepeated(int keyCode, int keyFlags) {
		// Repeated keys reach the same six states as presses.
		switch (BheemCanvas.gameState) {
		case 4:
			gameMenu.keyRepeatedMenu(keyCode, keyFlags);

			break;
			case 19:
				Constant.LOCALIZATION_MANAGER.keyRepeated(keyCode, keyFlags);
				break;
			
		case 9:
			heroEngin.keyRepeatedEngin(keyCode, keyFlags);

			break;
		case 13:
			inventryAPUSelectn.keyRepeatedInventoryApu(keyCode,keyFlags);

			break;
		case 14:
			selectedInventryManager.keyRepeatedSelectedInventoryManager(keyCode, keyFlags);
			break;
		case 15:
			shopPopup.keyRepeatedShopSelection(keyCode, keyFlags);
			break;
		}
	}

	/**
	 * @param x
	 * @param y
	 *            this method is used to send the captured pointer pressed
	 *            methods to the engine
	 */
	public void gamePointerPressed(int x, int y) {
		// Any press marks the device as touch-capable.
		if (!isTouchDevice) {
			isTouchDevice = true;
		}
		// Portrait mode rotates the touch into landscape coordinates, e.g. SCREEN_HEIGHT 720 and a
		// touch at (100, 300) become (300, 620); release and drag apply the same mapping.
		if (com.nordedex.util.Util.isPortraitMode) {
			int temp = Constant.SCREEN_HEIGHT - x;
			x = y;
			y = temp;
		}
		// Presses go to states 4, 9, 11, 13, 14, 15 and 19.
		switch (BheemCanvas.gameState) {
		case 4:
			gameMenu.pointerPressMenu(x, y);
			break;
			case 19:
				Constant.LOCALIZATION_MANAGER.pointerPressed(x,y);
				break;
		case 9:
		{
			heroEngin.pointerPressedEngin(x, y);
		}
			break;
			case 11:
			{
				challenges_Menu.handlePointerPressed(x,y);
			}	
			break;
			case 13:
					{
					inventryAPUSelectn.pointerPressInventoryApu(x,y);
				}
				break;
		case 14:
			selectedInventryManager.pointerPressSelectedInventoryManager(x, y);
			break;
		case 15:
			shopPopup.pointerPressShopSelection(x, y);
			break;
		}
	}

	/**
	 * @param x
	 * @param y
	 *            this method is used to send the captured pointer released
	 *            methods to the engine
	 */
	public void gamePointerReleased(int x, int y) {

		if (com.nordedex.util.Util.isPortraitMode) {
			int temp = Constant.SCREEN_HEIGHT - x;
			x = y;
			y = temp;
		}
		switch (BheemCanvas.gameState) {
			case 4:
				{
					System.out.println("===== BUBBLE X "+x+""+y);
					// The bubble hit box is centred on the bubble position, e.g. position (130,
					// 620) and a 100x100 image give x 80 to 180 and y 570 to 670, edges excluded;
					// a hit starts the blast in gamePaint(), and the menu still receives the
					// release.
					if(Constant.BUBBLE_IMG!=null){
						int tempX = Constant.bubblePosX - (Constant.BUBBLE_IMG.getWidth()/2);
						int tempY = Constant.bubblePosY - (Constant.BUBBLE_IMG.getHeight()/2);
						if(x > tempX && x < (tempX + Constant.BUBBLE_IMG.getWidth()) && y > tempY && y < (tempY + Constant.BUBBLE_IMG.getHeight())){
							Constant.BUBBLE_PRESS = true;
						}
					}
				 		
					gameMenu.pointerReleaseMenu(x, y);
			
				}break;

			case 19:
					Constant.LOCALIZATION_MANAGER.pointerReleased(x,y);
					break;
			case 11:
				{
					challenges_Menu.pointerReleased(x,y);
				}	
			break;
			case 13:  
		{
			inventryAPUSelectn.pointerReleasedInventoryApu(x,y);
		}
		break;
		case 14:
			selectedInventryManager.pointerReleasedSelectedInventoryManager(x, y);
			break;
		case 9:
		{
			heroEngin.pointerReleasedEngin(x,y);
		}
		break;

		case 15: 
			shopPopup.pointerReleaseShopSelection(x, y);
			break;
		}
	}

	/**
	 * @param x
	 * @param y
	 *            this method is used to send the dragged pointer to the game
	 *            engin
	 */
	public void gamePointerDragged(int x, int y) {

		if (com.nordedex.util.Util.isPortraitMode) {
			int temp = Constant.SCREEN_HEIGHT - x;
			x = y;
			y = temp;
		}
		switch (BheemCanvas.gameState) {
		case 4:
			gameMenu.pointerDraggedMenu(x, y);
			break;
			case 11:
				challenges_Menu.pointerDragged(x,y);
				break;
			case 19:
				Constant.LOCALIZATION_MANAGER.pointerDragged(x,y);
				break;
				case 9:
					heroEngin.pointerDraggedEngin(x, y);
		 
					break;
			case 13: 
					{
				inventryAPUSelectn.pointerDraggedInventoryApu(x,y);
				break;
			}
		case 14:
			selectedInventryManager.pointerDraggedSelectedInventoryManager(x, y);
			break;

		case 15:
			shopPopup.pointerDraggedShopSelection(x, y);
			break;
		}
	}

	// getters and setters
	public static BheemCanvas getInstance() {
		// Null until a canvas has been constructed.
		return instance;
	}

	public static void setInstance(BheemCanvas instance) {
		BheemCanvas.instance = instance;
	}

	public BheemEngin getPoolEngin() {
		// Returns the engine created in step 1 of loadLogoState().
		return heroEngin;
	}

	public void setPoolEngin(BheemEngin poolEngin1) {
		this.heroEngin = poolEngin1;
	}

	public static int getGameState() {
		return gameState;
	}
	public static int getPrevGameState() {
		return gamePrevState;
	}
	

	public Bitmap getRotate_Img() {
		return rotate_Img;
	}

	public void setRotate_Img(Bitmap rotate_Img) {
		this.rotate_Img = rotate_Img;
	}

	public long getTimeTakenToRepaint() {
		return timeTakenToRepaint;
	}

	public void setTimeTakenToRepaint(long timeTakenToRepaint) {
		this.timeTakenToRepaint = timeTakenToRepaint;
	}

	public long getTimeChecker() {
		return timeChecker;
	}

	public void setTimeChecker(long timeChecker) {
		this.timeChecker = timeChecker;
	}

	public static boolean isIsTouchDevice() {
		return isTouchDevice;
	}

	public static void setIsTouchDevice(boolean isTouchDevice) {
		BheemCanvas.isTouchDevice = isTouchDevice;
	}

	public static int getLoadingState() {
		return loadingState;
	}

	public static void setLoadingState(int loadingState) {
		// Setting this from outside moves the running loader to that step on its next frame.
		BheemCanvas.loadingState = loadingState;
	}

	public Paint getPaintDarkGreyTint() {
		return paintDarkGreyTint;
	}

	public AchievementHelper getAchievements() {
		return achivements;
	}

	public void setAchievements(AchievementHelper achievements) {
		this.achivements = achievements;
	}

	@Override
	public int getSplashScreenId() {
		// This canvas reports splash screen id 0.
		return 0;
	}
}

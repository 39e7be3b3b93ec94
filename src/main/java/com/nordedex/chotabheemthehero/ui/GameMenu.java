/*
 * Runs the game's main menu screen. loadMenu is called once per stage: the early stages free
 * gameplay data and load image groups, and the last stage builds the menu container from a menuex
 * file. A static state value then routes update, paint, key and pointer input either to that
 * container or to the exit, reward or leaderboard popup. The container reports button events back
 * through event(), which can change the menu state, toggle sound, start sign-in, show ads or the
 * offer wall, or move the canvas to another game state. unloadMenu and unloadOnExit release the
 * images and containers again.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.ui.listeners.ChallengesListener;
import com.nordedex.dailyrewards.RewardUi;
import com.nordedex.gtantra.GTantra;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.DummyControl;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

import in.co.cc.nsdk.NAZARASDK;

public class GameMenu implements EventManager {

	private static final String TAG = "GameMenu";
	/* menu states */
	public static final int STATE_MAIN_MENU = 0;
	public static final int STATE_EXIT_MENU = 1;
	public static final int STATE_REWARD_MENU = 2;
	/**
	 * In this state paintGameMenu draws the main container first and then the leaderboard popup on
	 * top of it, so the menu stays visible behind the popup.
	 */
	public static final int STATE_LEADERBOARD_MENU = 3;

	/* game states */
	private static int gameState;

	/**
	 * Stays null until loadMenuContainers runs in loadMenu stage 10. Painting or input in
	 * STATE_MAIN_MENU or STATE_LEADERBOARD_MENU before then dereferences null; only cleanUp checks
	 * for that.
	 */
	private ScrollableContainer containr;
	/**
	 * Only stored and returned in this class; nothing here calls it.
	 */
	private ChallengesListener challengesListenr;
	private ExitPopup exitPopup;
	private RewardUi rewardPopup;
	/**
	 * Control 14 of the menu container, looked up in loadMenuContainers. pointerReleaseMenu reads
	 * its selected flag to open the offer wall.
	 */
	private DummyControl gameWallBtn;
	private LeaderBoardUi leaderBoardUi;

	/**
	 * Holds the most recently constructed GameMenu, because the constructor overwrites it, unless
	 * setInstance replaces it later.
	 */
	private static GameMenu instance;

	/**
	 * loadMenu acts only on stages 0 through 10; any other stage value falls to its default branch
	 * and does nothing.
	 */
	public static final int MAX_LOADING_STATES = 16;

	/**
	 * Creates the three popups right away but does not load their containers; loadMenuContainers
	 * does that once the images exist.
	 */
	public GameMenu() {
		instance = this;
		exitPopup = new ExitPopup();
		rewardPopup = new RewardUi();
		leaderBoardUi = new LeaderBoardUi();
	}

	public RewardUi getRewardPopup() {
		return rewardPopup;
	}

	/**
	 * Registers images at resource indexes 1 to 14 so that controls in the menuex layout can refer
	 * to them by index while the file is parsed. The getImage calls depend on the earlier loadMenu
	 * stages that load these images. Indexes 13 and 14 both point to the same image.
	 */
	public void loadMenuContainers() throws Exception {
		/* dummy load to set the index and width/height */
		ResourceManager.getInstance().setImageResource(1, Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(2, Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.EXIT_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4, Constant.BUTTON1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5, Constant.BUTTON1_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6, Constant.CHALLENGES_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7, Constant.SOUND_ON_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(8, Constant.SOUND_OF_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9, Constant.GIFTBOX_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(10, Constant.GIFTBOX_ICON_OPEN_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11, Constant.PLAY_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12, Constant.GOOGLE_PLUS_ICON_OPEN_IMG.getImage());
		ResourceManager.getInstance().setImageResource(13, Constant.GET_GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(14, Constant.GET_GEMS_IMG.getImage());

		/* we will load our menuex file here */
		containr = Util.loadContainer(GTantra.getFileByteData("/mainmenu.menuex", ChotaBheemTheHero.getInstance()), 240,
				320, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice);
		// Sends every control event from this container to event() below.
		containr.setEventManager(this);

		/* here by calling clear() we will be clearing the xml resources */
		ResourceManager.getInstance().clear();
		/* check for the localization */
		localizeMainMenuText();

		System.out.println("game menu.......");
		/* hide controls 8 and 15 and keep them out of the parent's size */
		((DummyControl) Util.findControl(containr, 8)).setVisible(false);
		((DummyControl) Util.findControl(containr, 8)).setSkipParentWrapSizeCalc(true);
		((ImageControl) Util.findControl(containr, 15)).setVisible(false);
		((ImageControl) Util.findControl(containr, 15)).setSkipParentWrapSizeCalc(true);
		// Control 7 is the sound toggle. Its icon is set from the current SoundManager setting so
		// that the button matches the sound state when the menu opens, using the same choice as
		// event case 7.
		ImageControl cntrl = (ImageControl) Util.findControl(containr, 7);

		if (!SoundManager.getInstance().isSoundOff()) {
			System.out.println("game main menuuuuuuuuuuuuuuuuuuuuuuuuuu soundddddddddddddddd===on");
			cntrl.setIcon(Constant.SOUND_ON_ICON_IMG.getImage());
		} else {
			System.out.println("game main menuuuuuuuuuuuuuuuuuuuuuuuuuu soundddddddddddddddd===off");
			cntrl.setIcon(Constant.SOUND_OF_ICON_IMG.getImage());
		}
		// Runs once the initial visibility and icon changes are done, before the popups load and
		// the state is chosen.
		Util.prepareDisplay(containr);

		/* we will load exitPopup container */
		exitPopup.loadExitPopupContainers();
		/* we will load LeaderBoard container */
		leaderBoardUi.loadPopupContainers();

		/* we will load rewardPopup container, if exists days count */
		if (isRewadScreen()) {
			// A failure while loading the reward popup is only printed. The state below still
			// becomes STATE_REWARD_MENU, so the reward popup is painted and receives input either
			// way.
			try {
				rewardPopup.loadRewardUiContainers();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Ads are turned off while the daily reward popup is the active screen.
			GameActivity.getInstance().disableAdvertise();
			setGameState(STATE_REWARD_MENU);
		} else {
			setGameState(STATE_MAIN_MENU);
		}
		// Control 14 is forced visible and clickable whatever the layout file says. Its selected
		// flag is read in pointerReleaseMenu.
		gameWallBtn = (DummyControl) Util.findControl(containr, 14);
		gameWallBtn.setVisible(true);
		gameWallBtn.setClickable(true);

		// Runs last, after the visibility changes to controls 8, 14 and 15, so that the layout
		// reflects them.
		Util.reallignContainer(containr);
	}

	/**
	 * True only when the canvas state is 1, a day count is set (not -1), and today's reward has
	 * not been collected. For example, state 1, day count 3, not collected gives true; once the
	 * reward is collected it gives false. unloadMenu evaluates this again at unload time rather
	 * than reusing the result from load time.
	 */
	public boolean isRewadScreen() {
		if (BheemCanvas.getGameState() == 1 && Constant.CURRENT_DAY_COUNT != -1 && !Constant.DAILY_REWARD_COLLEDTD)
			return true;

		return false;
	}

	/**
	 * Releases the menu background and clears the shared icon and button images. Each loop clears
	 * every element of its array.
	 */
	public void unloadOnExit() {
		/* release the background image */
		BheemCanvas.getInstance().unloadMenuBgAtReqd();

		/* clear general image resources */
		Constant.GEMS_IMG.clear();
		Constant.GOLD_COIN_IMG.clear();
		Constant.GOLD_COIN_GRAY_IMG.clear();
		Constant.SELECT_ICON_IMG.clear();
		Constant.HERO_INVENTORY_IMG.clear();
		Constant.LOCK_ICON_IMG.clear();
		Constant.SELECTION_ICON_YELLOW_IMG.clear();
		Constant.OCCUPIED_ICON_IMG.clear();
		Constant.ICON_BG_IMG.clear();
		for (int i = 0; i < Constant.POWER_TYPES_ICONS_IMG.length; i++) {
			Constant.POWER_TYPES_ICONS_IMG[i].clear();
		}
		for (int i = 0; i < Constant.POWER_LOCK_TYPES_ICONS_IMG.length; i++) {
			Constant.POWER_LOCK_TYPES_ICONS_IMG[i].clear();
		}
		for (int i = 0; i < Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY.length; i++) {
			Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[i].clear();
		}
		for (int i = 0; i < Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG.length; i++) {
			Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[i].clear();
		}
		Constant.TOWER_ICON_IMG.clear();
		Constant.POPUP_ARROW_ICON_IMG.clear();
		Constant.RECOMMENDED_ICON_IMG.clear();
		Constant.BUTTON1_IMG.clear();
		Constant.BUTTON1_SELECTION_IMG.clear();
		Constant.BUTTON2_IMG.clear();
		Constant.BUTTON2_SELECTION_IMG.clear();
		Constant.SOUND_ON_ICON_IMG.clear();
		Constant.SOUND_OF_ICON_IMG.clear();
		Constant.PLAY_ICON_IMG.clear();
		Constant.YES_ICON_IMG.clear();
		Constant.NO_ICON_IMG.clear();
		Constant.UPGRADE_ICON_IMG.clear();
		Constant.BACK_ICON_IMG.clear();
		Constant.PLAY_SMALL_BUTTON.clear();
		Constant.HOME_BUTTON.clear();
		Constant.NEXT_BUTTON.clear();
		Constant.SHOP_BUTTON.clear();
		Constant.VIDEO_BUTTON.clear();
		Constant.ACHIEVE_ICON.clear();
		Constant.SIGNOUT_ICON.clear();
		Constant.LEADER_ICON.clear();
		Constant.INVENTORY_BUTTON_IMG.clear();
		Constant.INVENTORY_BUTTON_SELECT_IMG.clear();
		Constant.SMALL_CORNER_1_IMG.clear();
		Constant.SMALL_CORNER_2_IMG.clear();
		Constant.SMALL_CORNER_3_IMG.clear();
		Constant.SMALL_CORNER_4_IMG.clear();
		Constant.BIG_CORNER_1_IMG.clear();
		Constant.BIG_CORNER_2_IMG.clear();
		Constant.BIG_CORNER_3_IMG.clear();
		Constant.BIG_CORNER_4_IMG.clear();
	}

	/**
	 * Each call handles one stage, which spreads the menu load across several calls. Stage 0 frees
	 * enemy data and stage 1 frees player data and images. Stages 2 to 9 load groups of images,
	 * and stage 10 loads the last group and then builds the containers. The caller must reach
	 * stage 7, stage 8 and stage 10 before using the menu, because loadMenuContainers reads images
	 * loaded in stages 7 and 8. Exceptions from image loading or container loading reach the
	 * caller.
	 */
	public void loadMenu(int loadingState) throws Exception {
		switch (loadingState) {
		case 0:
			BheemEngin.getInstance().unloadEnemy();
			break;
		case 1:
			BheemEngin.getInstance().unloadPlayerGtAndImages();
			break;
		case 2:
			Constant.GEMS_IMG.loadImage();
			Constant.GOLD_COIN_IMG.loadImage();
			Constant.GOLD_COIN_GRAY_IMG.loadImage();
			Constant.SELECT_ICON_IMG.loadImage();
			Constant.HERO_INVENTORY_IMG.loadImage();
			Constant.LOCK_ICON_IMG.loadImage();
			Constant.SMALL_CORNER_1_IMG.loadImage();
			Constant.SMALL_CORNER_2_IMG.loadImage();
			Constant.SMALL_CORNER_3_IMG.loadImage();
			Constant.SMALL_CORNER_4_IMG.loadImage();
			break;
		case 3:
			Constant.CHALLENGES_BOX.loadImage();
			Constant.CHALLENGES_BOX_1.loadImage();
			Constant.CHALLENGES_BOX_2.loadImage();
			Constant.CHALLENGES_BOX_3.loadImage();
			Constant.CHALLENGES_DOT.loadImage();
			Constant.CHALLENGES_DOT_SELECT.loadImage();
			Constant.CHALLENGES_LOCK.loadImage();
			Constant.CHALLENGES_SELECT.loadImage();
			break;
		case 4:
			Constant.SELECTION_ICON_YELLOW_IMG.loadImage();
			Constant.OCCUPIED_ICON_IMG.loadImage();
			Constant.ICON_BG_IMG.loadImage();
			Constant.HOME_BUTTON.loadImage();
			Constant.NEXT_BUTTON.loadImage();
			Constant.SHOP_BUTTON.loadImage();
			Constant.VIDEO_BUTTON.loadImage();
			Constant.BIG_CORNER_1_IMG.loadImage();
			Constant.BIG_CORNER_2_IMG.loadImage();
			Constant.BIG_CORNER_3_IMG.loadImage();
			Constant.BIG_CORNER_4_IMG.loadImage();
			break;
		case 5:
			for (int i = 0; i < Constant.POWER_TYPES_ICONS_IMG.length; i++) {
				Constant.POWER_TYPES_ICONS_IMG[i].loadImage();
			}
			for (int i = 0; i < Constant.POWER_LOCK_TYPES_ICONS_IMG.length; i++) {
				Constant.POWER_LOCK_TYPES_ICONS_IMG[i].loadImage();
			}
			break;
		case 6:
			for (int i = 0; i < Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY.length; i++) {
				Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[i].loadImage();
			}
			for (int i = 0; i < Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG.length; i++) {
				Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[i].loadImage();
			}
			Constant.TOWER_ICON_IMG.loadImage();
			break;
		case 7:
			Constant.BUTTON1_IMG.loadImage();
			Constant.BUTTON1_SELECTION_IMG.loadImage();
			Constant.BUTTON2_IMG.loadImage();
			Constant.BUTTON2_SELECTION_IMG.loadImage();
			Constant.PLAY_ICON_IMG.loadImage();
			Constant.YES_ICON_IMG.loadImage();
			Constant.NO_ICON_IMG.loadImage();
			Constant.UPGRADE_ICON_IMG.loadImage();
			Constant.BACK_ICON_IMG.loadImage();
			Constant.PLAY_SMALL_BUTTON.loadImage();
			Constant.SOUND_ON_ICON_IMG.loadImage();
			Constant.SOUND_OF_ICON_IMG.loadImage();
			break;
		case 8:
			Constant.ACHIEVE_ICON.loadImage();
			Constant.SIGNOUT_ICON.loadImage();
			Constant.LEADER_ICON.loadImage();
			Constant.INVENTORY_BUTTON_IMG.loadImage();
			Constant.INVENTORY_BUTTON_SELECT_IMG.loadImage();
			Constant.UPGRADE_IMG.loadImage();
			Constant.NEW_ICON_IMG.loadImage();
			Constant.GET_GEMS_IMG.loadImage();
			Constant.FREE_GEMS_IMG.loadImage();
			Constant.FREE_GEMS_SELECTION_IMG.loadImage();

			Constant.POPUP_ARROW_ICON_IMG.loadImage();
			Constant.RECOMMENDED_ICON_IMG.loadImage();

			Constant.GIFTBOX_ICON_IMG.loadImage();
			Constant.GIFTBOX_ICON_OPEN_IMG.loadImage();
			Constant.EXIT_ICON_IMG.loadImage();
			Constant.CHALLENGES_ICON_IMG.loadImage();
			break;
		case 9:
			Constant.TAB_BLUE_IMG.loadImage();
			Constant.TAB_WHITE_IMG.loadImage();
			Constant.SHOP_BOX_IMG.loadImage();
			Constant.SHOP_LOCK_IMG.loadImage();
			Constant.LOCK_GEMS_IMG.loadImage();
			Constant.RECOMMENDED_I_IMG.loadImage();
			Constant.SHOP_BOX_LOCK_IMG.loadImage();
			Constant.ARROW1_ICON_IMG.loadImage();
			Constant.ARROW2_ICON_IMG.loadImage();
			Constant.ARROW3_ICON_IMG.loadImage();
			Constant.ARROW4_ICON_IMG.loadImage();
			Constant.ARROW5_ICON_IMG.loadImage();
			Constant.SWORD1_ICON_IMG.loadImage();
			Constant.SWORD2_ICON_IMG.loadImage();
			Constant.SWORD3_ICON_IMG.loadImage();
			Constant.SWORD4_ICON_IMG.loadImage();
			Constant.HERO_ICON_IMG.loadImage();
			break;
		case 10:
			Constant.HELTH_ICON_IMG.loadImage();
			Constant.DAMAGE_ICON_IMG.loadImage();
			Constant.TIMER_ICON_IMG.loadImage();
			Constant.HP_ICON_IMG.loadImage();
			Constant.CLOSE_IMG.loadImage();
			Constant.UPGRADE_BUTTON_IMG.loadImage();
			Constant.UPGRADE_BUTTON_LOCK_IMG.loadImage();
			Constant.UPGRADE_BUTTON_SELECT_IMG.loadImage();
			Constant.UPGRADE_SELECTION_BUTTON_IMG.loadImage();
			Constant.CLAIM_BUTTON_IMG.loadImage();
			Constant.CLAIM_BUTTON_SELECT_BOARDER_IMG.loadImage();
			Constant.CLAIM_BUTTON_SELECT_IMG.loadImage();
			Constant.CLAIM_VIDEO_IMG.loadImage();
			Constant.GEMS_BAR_GOLD_IMG.loadImage();
			Constant.PLUS_ICON_SHOP_IMG.loadImage();

			Constant.FACEBOOK_LIKE.loadImage();
			Constant.FACEBOOK_IMG.loadImage();
			Constant.TOPJAY_IMG.loadImage();
			Constant.GIFT_BOX1_IMG.loadImage();
			Constant.GIFT_BOX2_IMG.loadImage();
			Constant.GIFT_BOX3_IMG.loadImage();
			Constant.NO_ADS_IMG.loadImage();

			// Must come after all the image loads above, since building the containers reads their
			// images through getImage.
			loadMenuContainers();
			break;
		default:
			break;
		}
	}

	/**
	 * Only the reward popup does per-frame work; the main and exit states have nothing to update,
	 * and the leaderboard state has no case here.
	 */
	public void update() {
		switch (gameState) {
		case STATE_MAIN_MENU:
			break;
		case STATE_EXIT_MENU:
			break;
		case STATE_REWARD_MENU:
			rewardPopup.update();
			break;
		}
	}

	/**
	 * Draws only the view for the current state; a state value outside the four constants draws
	 * nothing. Alpha is set to 255 before the container paints so that a faded paint left by
	 * earlier drawing does not dim the menu. It is reset afterwards so that alpha changes made
	 * while painting the container do not carry into later drawing.
	 */
	public void paintGameMenu(Canvas canvas, Paint paint) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			paint.setAlpha(255);
			containr.paintUI(canvas, paint);
			paint.setAlpha(255);
			break;
		case STATE_EXIT_MENU:
			exitPopup.paintExitPopup(canvas, paint);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.paintRewardUi(canvas, paint);
			break;
		case STATE_LEADERBOARD_MENU:
			paint.setAlpha(255);
			containr.paintUI(canvas, paint);
			paint.setAlpha(255);
			leaderBoardUi.paintPopup(canvas, paint);
			break;
		}
	}

	/**
	 * Loads the menu background.
	 */
	public void loadMenuBgAtReqd() {
		BheemCanvas.getInstance().loadMenuBgAtReqd();
	}

	/**
	 * Releases the menu background.
	 */
	public void unloadMenuBgAtReqd() {
		BheemCanvas.getInstance().unloadMenuBgAtReqd();
	}

	/**
	 * Releases the splash image.
	 */
	public void unloadSplashWhenReqdForGreedy() {
		// Dropping the bitmap reference as well as clearing the image lets the splash memory be
		// reclaimed while the menu is open.
		Constant.SPLASH_IMG.clear();
		Constant.SPLASH_BITMAP = null;
	}

	public void unloadInventryReletedImges() {
		BheemCanvas.getInstance().unloadInventryReletedImges();
	}

	/**
	 * Clears the challenges images and the menu icons, then the main container, the exit popup and
	 * the leaderboard. The reward popup is cleaned only if isRewadScreen is still true at this
	 * point.
	 */
	public void unloadMenu() {
		unloadInventryReletedImges();
		Constant.CHALLENGES_DOT.clear();
		Constant.CHALLENGES_DOT_SELECT.clear();
		Constant.CHALLENGES_BOX.clear();
		Constant.CHALLENGES_BOX_1.clear();
		Constant.CHALLENGES_BOX_2.clear();
		Constant.CHALLENGES_BOX_3.clear();
		Constant.CHALLENGES_LOCK.clear();
		Constant.CHALLENGES_SELECT.clear();
		Constant.EXIT_ICON_IMG.clear();
		Constant.GIFTBOX_ICON_IMG.clear();
		Constant.GIFTBOX_ICON_OPEN_IMG.clear();
		Constant.GOOGLE_PLUS_ICON_OPEN_IMG.clear();
		Constant.CHALLENGES_ICON_IMG.clear();
		cleanUp();
		exitPopup.cleanUp();
		leaderBoardUi.cleanUp();
		if (isRewadScreen()) {
			rewardPopup.cleanUp();
		}
	}

	public void onExitClick() {
	}

	public void localizeMainMenuText() {
	}

	/**
	 * The null check allows this to run before loadMenuContainers has created the container.
	 */
	public void cleanUp() {
		if (containr != null) {
			containr.cleanup();
		}
	}

	@Override
	public void event(Event event) {
		System.out.println("main menu::::::::::::::::::::::::::::::::::::event.getSource().getId(): " + event.getSource().getId());
		if (event.getEventId() == 4) {
			Util.prepareDisplay(containr);
			switch (event.getSource().getId()) {
			case 3: {
				// for nav back
				if (gameState != STATE_EXIT_MENU) {
					if (NAZARASDK.ExitAds.isExitAdReady()) {
						NAZARASDK.ExitAds.showExitAd();
					}

					SoundController.playButttonSelectionSound();
					setGameState(STATE_EXIT_MENU);
				}
				break;
			}
			// Play: loads the menu background, drops the splash image, sets the flags that the
			// next screen reads, moves the canvas to game state 11, and logs a "Play" analytics
			// event.
			case 5: {
				SoundController.playButttonSelectionSound();
				loadMenuBgAtReqd();
				unloadSplashWhenReqdForGreedy();
				Constant.IS_MENU_LOADING_REQD_FROM_APU_SCREEN = true;
				Constant.IS_APU_CHECK_FROM_APU_SCREEN = false;
				Constant.IS_UPGRADE_SCREEN_FROM_INGAME = false;

				System.out.println("***************88challecngessssssssssss");
				BheemCanvas.setGameState(11);

				Analytics.logEvent("Play");
				break;
			}
			case 17: {
				GameActivity.getInstance().showOfferWall();
				break;

			}
			// Toggles the sound first and then reads the new setting. When sound is now on, it
			// plays splash sound 4 and shows the "on" icon. Otherwise it shows the "off" icon.
			// Constant.IS_SOUND_OFF is kept in step with the setting.
			case 7: {
				// Click Sound
				SoundController.playButttonSelectionSound();

				ImageControl cntrl = (ImageControl) Util.findControl(containr, 7);
				SoundManager.getInstance().soundSwitchToggle();
				if (!SoundManager.getInstance().isSoundOff()) { // code for
																// sound on
					Constant.IS_SOUND_OFF = false;
					SoundController.playSplashSound(4);
					// Change sound ui
					cntrl.setIcon(Constant.SOUND_ON_ICON_IMG.getImage());
				} else {
					Constant.IS_SOUND_OFF = true;
					// Change sound ui
					cntrl.setIcon(Constant.SOUND_OF_ICON_IMG.getImage());
				}
				break;
			}
			// When the player is not signed in, this starts sign-in and records that in
			// IS_SIGNIN_CALLED, and the leaderboard does not open. When signed in, it clears the
			// flag and switches to the leaderboard state if that state is not already showing.
			case 11: {

				SoundController.playButttonSelectionSound();

				if (!GameActivity.getInstance().isSignedIn()) {
					GameActivity.getInstance().beginUserInitiatedSignIn();
					Constant.IS_SIGNIN_CALLED = true;
				} else {
					Constant.IS_SIGNIN_CALLED = false;
					if (gameState != STATE_LEADERBOARD_MENU) {
						setGameState(STATE_LEADERBOARD_MENU);
					}
				}
				break;
			}
			}

		}
	}

	/**
	 * In the main state, pressing the right softkey registers control 3 (the back control) for
	 * that key before the container processes it. The popup states pass the key to their own
	 * handlers.
	 */
	public void keyPressMenu(int keyCode, int gameAction) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			ImageControl control = (ImageControl) Util.findControl(containr, 3);
			if (com.nordedex.util.Util.isRightSoftkeyPressed(keyCode, gameAction)) {
				containr.addSoftKeyEvent(keyCode, control);
			}
			containr.keyPressed(keyCode, gameAction);
			break;
		case STATE_EXIT_MENU:
			exitPopup.keyPressExitPopup(keyCode, gameAction);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.keyPressRewardUi(keyCode, gameAction);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.keyPressPopup(keyCode, gameAction);
			break;
		}
	}

	/**
	 * Sends the key release to whichever view matches the current state; a state outside the four
	 * constants ignores it.
	 */
	public void keyReleaseMenu(int keyCode, int gameAction) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			containr.keyReleased(keyCode, gameAction);
			break;
		case STATE_EXIT_MENU:
			exitPopup.keyReleaseExitPopup(keyCode, gameAction);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.keyReleaseRewardUi(keyCode, gameAction);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.keyReleasePopup(keyCode, gameAction);
			break;
		}
	}

	public void keyRepeatedMenu(int keyCode, int gameAction) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			containr.keyRepeated(keyCode, gameAction);
			break;
		case STATE_EXIT_MENU:
			exitPopup.keyRepeatedExitPopup(keyCode, gameAction);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.keyReleaseRewardUi(keyCode, gameAction);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.keyRepeatedPopup(keyCode, gameAction);
			break;
		}
	}

	/**
	 * Pointer input follows the same per-state routing as key input, so only the active view
	 * receives touches.
	 */
	public void pointerPressMenu(int x, int y) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			containr.pointerPressed(x, y);
			break;
		case STATE_EXIT_MENU:
			exitPopup.pointerPressExitPopup(x, y);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.pointerPressRewardUi(x, y);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.pointerPressPopup(x, y);
			break;
		}
	}

	public void pointerReleaseMenu(int x, int y) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			// The Free Gems control opens the offer wall here on pointer
			// release rather than through event().
			if (gameWallBtn != null && gameWallBtn.isSelected() == true) {
				Log.e(TAG, "............ FREE Gems clicked ........");
				GameActivity.getInstance().showOfferWall();
			}
			containr.pointerReleased(x, y);
			break;
		case STATE_EXIT_MENU:
			exitPopup.pointerReleaseExitPopup(x, y);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.pointerReleaseRewardUi(x, y);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.pointerReleasePopup(x, y);
			break;
		}
	}

	public void pointerDraggedMenu(int x, int y) {
		switch (gameState) {
		case STATE_MAIN_MENU:
			containr.pointerDragged(x, y);
			break;
		case STATE_EXIT_MENU:
			exitPopup.pointerDraggedExitPopup(x, y);
			break;
		case STATE_REWARD_MENU:
			rewardPopup.pointerDraggedRewardUi(x, y);
			break;
		case STATE_LEADERBOARD_MENU:
			leaderBoardUi.pointerDraggedPopup(x, y);
			break;
		}
	}

	/**
	 * @return Container containr instance
	 */
	public Container getContainr() {
		return containr;
	}

	/**
	 * @return the challengesListenr
	 */
	public ChallengesListener getChallengesListenr() {
		return challengesListenr;
	}

	/**
	 * @param challengesListenr
	 *            the challengesListenr to set
	 */
	public void setChallengesListenr(ChallengesListener challengesListenr) {
		this.challengesListenr = challengesListenr;
	}

	/**
	 * @return the gameState
	 */
	public static int getGameState() {
		// Static, so other classes can read the menu state without the instance. It starts at 0,
		// which is STATE_MAIN_MENU.
		return gameState;
	}

	/**
	 * @param gameState
	 *            the gameState to set
	 */
	public static void setGameState(int gameState) {
		GameMenu.gameState = gameState;
	}

	/**
	 * @return the instance
	 */
	public static GameMenu getInstance() {
		return instance;
	}

	/**
	 * @param instance
	 *            the instance to set
	 */
	public static void setInstance(GameMenu instance) {
		GameMenu.instance = instance;
	}

}

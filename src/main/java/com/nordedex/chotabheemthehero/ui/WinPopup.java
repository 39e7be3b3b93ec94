/*
 * Runs the level-complete popup. It builds the popup layout from a menu file, then reveals the
 * stars, the coin total and any newly unlocked power, ally or slot one after another. After that
 * it shows the buttons and slides a hero picture up from the bottom of the screen.
 * loadWinContainers must run first; resetWinPopup then supplies the stars, the coins and the
 * victoryControl that updateWinMenu reads, and after that updateWinMenu and paintWinMenu run once
 * per frame. The static state sends drawing and input either to the win layout or to a rate-us
 * popup drawn over it, and button presses come back through event.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.nordedex.admobnsdk.NSDKAdMob;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.Analytics;
import com.nordedex.adssdk.FlurryAnalyticsData;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.facebook.personal.FbShear;
import com.nordedex.gtantra.GTantra;
import com.nordedex.gtantra.GraphicsUtil;
import com.nordedex.miniframework.CornersPNGBox;
import com.nordedex.miniframework.Event;
import com.nordedex.miniframework.EventManager;
import com.nordedex.miniframework.ResourceManager;
import com.nordedex.miniframework.ScrollableContainer;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.ImageControl;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.socialnetwork.RateUs;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.SoundController;
import com.nordedex.util.SoundManager;

public class WinPopup implements EventManager, AdStatusListener {

	private ScrollableContainer containr;
	private ScrollableContainer winCoinsContainer;

	/**
	 * Star display found through starsId[0]. It is only assigned in resetWinPopup, so
	 * updateWinMenu, backOrHome and event need that call to have run first.
	 */
	private VictoryControl victoryControl;
	private int starsCount;
	/**
	 * Only the first id is looked up, in resetWinPopup; the other two entries are only iterated
	 * over.
	 */
	private int[] starsId = { 10, 11, 12 };
	private int coinsCustomId = 23;
	private int heroCustomId = 30;
	/**
	 * The next three ids are the layout containers for the unlocked power, ally and slot.
	 * removeContainer empties any of them that has nothing to show.
	 */
	private int unlockedContainerPower = 15;
	private int unlockedContainerAllice = 16;
	private int unlockedContainerSlot = 32;
	private int powerCustomControlId = 60;
	private int alliceCustomControlId = 29;
	private int slotCustomControlId = 33;
	/**
	 * Stage of the reveal sequence read by checkVisibleCondi: 0 stars, 1 power, 2 ally, 3 slot. It
	 * only ever increases, and once it passes 3 no stage matches.
	 */
	private int invisibleContainerCounter = 0;

	private boolean checker = false;

	private ScrollableContainer buttonContainer;

	/**
	 * Entries 0, 1 and 2 are true when the power, ally or slot container has been emptied. The
	 * reveal stages then skip that container and wait on the one shown before it.
	 */
	private boolean[] isPowerAlliceContainerRemove = new boolean[3];
	private int currentCoins;
	private String powerUpString;
	private String alliceUpString;
	private String slotString;

	/**
	 * Set by removeContainer when a power, an ally or a slot unlocks on the next level.
	 * isShowFbCondi combines them.
	 */
	private boolean isPowerSlotOpen;
	private boolean isAlliesSlotOpen;
	private boolean isCommonSlotOpen;
	private int fbShareId = 38;
	private int fbShareContainerId = 36;
	private int fbShareParentContainerId = 41;
	private boolean isClicked = false;

	// Hero Win Pos X, & Y
	private int winHeroX, winHeroY, winHeroYFinal;
	private Bitmap winHero;
	private ScrollableContainer videoBtn;
	/**
	 * Guards against starting the video twice before setButtonAfterDone clears it.
	 */
	private boolean isVideoOpened = false;

	/**
	 * Frame counter for the hand and bubble animations. It wraps to 0 after passing 1000.
	 */
	private int playGGAnim = 1;
	private int animIndex = 0;
	private int bubbleAnimIndex = 0;

	public static final int STATE_WIN_POPUP = 1;
	public static final int STATE_RATE_US_POPUP = 2;
	/**
	 * Static, so every instance and any caller of getState or setState share one routing mode for
	 * painting and input.
	 */
	private static int state;
	private RateUs rateUsPopup;
	/**
	 * Holds the most recently constructed or set popup; it is null until one exists.
	 */
	private static WinPopup instance;

	public WinPopup() {
		rateUsPopup = new RateUs();

		// The constructor publishes itself, so getInstance returns whichever popup was built last.
		instance = this;
	}

	/**
	 * Always loads HERO_WIN_IMG. When Constant.IS_INIT_GREEDY_SUCCESS is set, it allocates 7 hand
	 * frames and 9 bubble frames but decodes only frame 0 of each; paintHero decodes the rest the
	 * first time it needs them.
	 */
	private void loadWinImgForGreedy() {
		Constant.HERO_WIN_IMG.loadImage();

		if (Constant.IS_INIT_GREEDY_SUCCESS) {
			System.gc();

			Constant.HERO_WIN_BITMAP_IMG = Constant.HERO_WIN_IMG_GG_Body
					.getImage();

			Constant.HERO_WIN_BITMAP_ANIM_GG = new Bitmap[7];

			Constant.HERO_WIN_BITMAP_ANIM_GG[0] = Constant.HERO_WIN_IMG_GG_Hand[0]
					.getImage();

			Constant.HERO_BUBBLE_ANIM_GG = new Bitmap[9];
			Constant.HERO_BUBBLE_ANIM_GG[0] = Constant.HERO_GG_BUBBLE[0]
					.getImage();

			System.gc();

			// The animation counters restart so each popup begins on frame 0. Frame 0 is the only
			// one guaranteed to be decoded.
			playGGAnim = 1;
			animIndex = 0;
			bubbleAnimIndex = 0;
		} else {
			System.gc();

			Constant.HERO_WIN_BITMAP_IMG = Constant.HERO_WIN_IMG.getImage();
		}
	}

	/**
	 * Releases the frame arrays and the body bitmap only in the campaign mode, and clears
	 * HERO_WIN_IMG in both modes. Then it requests collection and pauses 100 ms, ignoring any
	 * interruption.
	 */
	private void unloadWinImgForGreedy() {

		if (Constant.IS_INIT_GREEDY_SUCCESS) {

			Constant.HERO_BUBBLE_ANIM_GG = null;

			Constant.HERO_WIN_BITMAP_ANIM_GG = null;

			Constant.HERO_WIN_BITMAP_IMG = null;
		}

		Constant.HERO_WIN_IMG.clear();

		System.gc();

		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}
	}

	public void loadReqdImgs() {
		loadWinImgForGreedy();

		Constant.FB_SHARE_ICON_IMG.loadImage();

		Constant.TOPJAY_IMG.loadImage();
	}

	/**
	 * TOPJAY_IMG, loaded in loadReqdImgs, is not cleared here.
	 */
	public void unloadReqdImgs() {
		unloadWinImgForGreedy();

		Constant.FB_SHARE_ICON_IMG.clear();

		System.gc();

		try {
			Thread.sleep(100);
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("null")
	public void loadWinContainers() throws Exception {
		// Adds one to the stored session-day count each time the popup is built.
		FlurryAnalyticsData.getInstance().setSessionDays(
				FlurryAnalyticsData.getInstance().getSessionDays() + 1);

		

		loadReqdImgs();

		
		// The layout loader reads font slot 0, image slots 1 to 14 and box slot 0 while parsing
		// win.menuex, so these must be filled before Util.loadContainer. The registry is cleared
		// once the container exists.
		ResourceManager.getInstance().setFontResource(0,
				Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(1,
				Constant.NEXT_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(2,
				Constant.HOME_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(3,
				Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(4,
				Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(5,
				Constant.HERO_INVENTORY_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.ICON_BG_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.REPLAY_BUTTON.getImage());
		ResourceManager.getInstance().setImageResource(8,
				Constant.BIG_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(9,
				Constant.BIG_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(10,
				Constant.BIG_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(11,
				Constant.BIG_CORNER_4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(12,
				Constant.FB_SHARE_ICON_IMG.getImage());
		// Slot 13 takes the bitmap chosen by loadWinImgForGreedy, which is why loadReqdImgs runs
		// first.
		ResourceManager.getInstance().setImageResource(13,
				Constant.HERO_WIN_BITMAP_IMG);
		ResourceManager.getInstance().setImageResource(14,
				Constant.VIDEO_BUTTON.getImage());

		CornersPNGBox box = new CornersPNGBox(
				ResourceManager.getInstance().getImageResource(8),
				ResourceManager.getInstance().getImageResource(9),
				ResourceManager.getInstance().getImageResource(10), 0,
				ResourceManager.getInstance().getImageResource(11));
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		containr = Util.loadContainer(
				GTantra.getFileByteData("/win.menuex",
						ChotaBheemTheHero.getInstance()), 240, 320,
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,
				BheemCanvas.isTouchDevice);

		containr.setEventManager(this);
		ResourceManager.getInstance().clear();

		Util.prepareDisplay(containr);
		
		// The rate-us popup builds its own containers here, so initState can query it afterwards.
		rateUsPopup.loadRateUsPopupContainers();
		
		((WinCoinsControl) Util.findControl(containr, coinsCustomId))
				.initWinCoins();
		// The reveal bookkeeping is reset before removeContainer. removeContainer only ever sets
		// the flags to true, so values left from a previous level would otherwise carry over.
		invisibleContainerCounter = 0;
		for (int index = 0; index < isPowerAlliceContainerRemove.length; index++) {
			isPowerAlliceContainerRemove[index] = false;
		}

		isPowerSlotOpen = false;
		isAlliesSlotOpen = false;
		isCommonSlotOpen = false;
		removeContainer();
		Util.reallignContainer(containr);

		// Only containers that removeContainer kept are given their names. The strings were filled
		// by removeContainer, so this must follow it.
		if (!isPowerAlliceContainerRemove[0]) {
			((UnlockedOnLevelControl) Util.findControl(containr,
					powerCustomControlId)).init(powerUpString);
		}
		if (!isPowerAlliceContainerRemove[1]) {
			((UnlockedOnLevelControl) Util.findControl(containr,
					alliceCustomControlId)).init(alliceUpString);
		}
		if (!isPowerAlliceContainerRemove[2]) {
			((UnlockedOnLevelControl) Util.findControl(containr,
					slotCustomControlId)).init(slotString);
		}
		// Control 2 holds the action buttons. It stays hidden until checkVisibleCondi finishes the
		// reveal and the stars are done.
		buttonContainer = (ScrollableContainer) Util
				.findControl(containr, 2);
		buttonContainer.setVisible(false);
		
		Localize();

		Util.reallignContainer(containr);

		checker = false;

		initState();
		checkFbShared();

		
		ScrollableContainer winHeroContainer = (ScrollableContainer) Util
				.findControl(containr, 27);

		// heroPercent is only printed.
		int heroPercent = winHeroContainer.getHeight() * 100
				/ Constant.WIN_HERO_POPUP;
		System.out.println("updateWinHero updateWinHero=====" + heroPercent);

		winHero = Constant.HERO_WIN_BITMAP_IMG;

		// Places the hero picture just left of container 27, with its right edge on that
		// container's left edge.
		winHeroX = Util.getActualX(winHeroContainer) - winHero.getWidth();
		// The hero starts at the bottom edge of the screen, and updateWinHero moves it up.
		winHeroY = Constant.SCREEN_HEIGHT;

		// Centres the picture vertically on container 27. For example, with the container at y 200
		// and 300 high and a bitmap 100 high, the final row is 200 + 150 - 50 = 300.
		winHeroYFinal = Util.getActualY(winHeroContainer)
				+ (winHeroContainer.getHeight() >> 1) - (winHero.getHeight()>>1);

		videoBtn = (ScrollableContainer) Util.findControl(containr,
				48);

		Util.reallignContainer(containr);

		// The campaign image is fetched only while the static is null, so it is reused by later
		// popups. If the fetch returns null there is no fallback, and paintHero skips drawing it.
		if (Constant.IS_INIT_GREEDY_SUCCESS && Constant.DETTOL_IMG_GG == null) {
			Constant.DETTOL_IMG_GG = GameActivity.getInstance()
					.getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[11]);
			if (Constant.DETTOL_IMG_GG != null) {
				Constant.DETTOL_IMG_GG = Bitmap.createScaledBitmap(
						Constant.DETTOL_IMG_GG,
						Constant.DETTOL_1_GG.getWidth(),
						Constant.DETTOL_1_GG.getHeight(), false);
			}
		}

		// As above, but a null result falls back to the built-in think bubble, so the bubble is
		// always set after this in campaign mode.
		if (Constant.IS_INIT_GREEDY_SUCCESS && Constant.HERO_TEXT_BUBBLE == null) {
			Constant.HERO_TEXT_BUBBLE = GameActivity.getInstance()
					.getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[12]);

			if (Constant.HERO_TEXT_BUBBLE != null) {

				Constant.HERO_TEXT_BUBBLE = Bitmap.createScaledBitmap(
						Constant.HERO_TEXT_BUBBLE,
						Constant.HERO_THINK_BUBBLE.getWidth(),
						Constant.HERO_THINK_BUBBLE.getHeight(), false);
			} else {
				Constant.HERO_TEXT_BUBBLE = Constant.HERO_THINK_BUBBLE
						.getImage();
			}
		}
	}

	/**
	 * Shows the video button only when a video ad is ready and BheemCanvas.checkVideoCondiThrice
	 * agrees, otherwise hides it. Each branch acts only when selectability has to change. Skipping
	 * wrap-size calculation lets the hidden button give up its layout space.
	 */
	private void checkAdsAvailableSetButton() {

		if (NSDKAdMob.AdMobMediation.isVideoAdAvailable()
				&& BheemCanvas.getInstance().checkVideoCondiThrice()) {
			if (!videoBtn.isSelectable()) {
				System.out.println("inventer========= selectable");
				videoBtn.setSelectable(true);
				videoBtn.setVisible(true);
				videoBtn.setSkipParentWrapSizeCalc(false);

			}

		} else {
			if (videoBtn.isSelectable()) {
				System.out.println("inventer========= not selectable");
				videoBtn.setSelectable(false);
				videoBtn.setVisible(false);
				videoBtn.setSkipParentWrapSizeCalc(true);

			}
		}

		Util.reallignContainer(containr);

	}

	/**
	 * The share container is hidden in both cases. When sharing is already done or not allowed, it
	 * also leaves the layout. Otherwise it keeps its space, stays unselectable, and
	 * checkVisibleCondi shows it after the reveal.
	 */
	private void checkFbShared() {

		if (Constant.IS_FB_SHARED || !isShowFbCondi()) {

			ScrollableContainer fbShareContainer = (ScrollableContainer) Util.findControl(containr,
					fbShareContainerId);
			fbShareContainer.setVisible(false);
			fbShareContainer.setSkipParentWrapSizeCalc(true);
		} else {
			ScrollableContainer fbShareContainer = (ScrollableContainer) Util.findControl(containr,
					fbShareContainerId);
			fbShareContainer.setVisible(false);
			fbShareContainer.setSelectable(false);

		}

		Util.reallignContainer(containr);

	}

	/**
	 * The rate-us popup takes input and drawing when it reports itself shown.
	 */
	public void initState() {
		if (rateUsPopup.isRateUsShown()) {
			state = STATE_RATE_US_POPUP;
		} else {
			state = STATE_WIN_POPUP;
		}
	}

	public void nextButtonInvisibleOnLast() {

		// Levels are counted from zero, so for example with 60 levels the next-level controls 45
		// and 3 are hidden from index 59 on.
		if (Constant.CURRENT_LEVEL_COUNT >= Constant.TOTAL_LEVELS_COUNT - 1) {
			((ScrollableContainer) Util.findControl(containr, 45))
					.setVisible(false);
			((ImageControl) Util.findControl(containr, 3)).setVisible(false);

		}
	}

	/**
	 * Sets the hero speech text from text id 126 with palette 19. checkVisibleCondi calls this
	 * every frame while stage 1 waits.
	 */
	public void Localize() {
		TextControl heroTalkText = (TextControl) Util.findControl(containr, 34);
	heroTalkText.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(126));
		heroTalkText.setPallate(19);
		heroTalkText.setUseFontHeight(false);

		ScrollableContainer starsContainer = (ScrollableContainer) Util.findControl(containr, 14);
	}

	/**
	 * In campaign mode it draws the animated hand, the text bubble, the campaign image and the
	 * animated bubble. Otherwise it draws the single hero bitmap at its sliding position.
	 */
	private void paintHero(Canvas g) {
		if (Constant.IS_INIT_GREEDY_SUCCESS) {

			// winHeroY starts at the screen height and only decreases toward winHeroYFinal, so
			// this test holds during the slide as well as at rest.
			if (winHeroY >= winHeroYFinal) {

				/*******Hand Animation ********/
				if (playGGAnim % 5 == 0) {
					animIndex++;

					if (animIndex > 6) {
						animIndex = 0;
					}
					if (Constant.HERO_WIN_BITMAP_ANIM_GG[animIndex] == null) {
						Constant.HERO_WIN_BITMAP_ANIM_GG[animIndex] = Constant.HERO_WIN_IMG_GG_Hand[animIndex]
								.getImage();
					}

				}

				/*******Bubble Animation ********/
				if (playGGAnim % 2 == 0) {
					bubbleAnimIndex++;

					if (bubbleAnimIndex > 8) {
						bubbleAnimIndex = 0;
					}
					if (Constant.HERO_BUBBLE_ANIM_GG[bubbleAnimIndex] == null) {
						Constant.HERO_BUBBLE_ANIM_GG[bubbleAnimIndex] = Constant.HERO_GG_BUBBLE[bubbleAnimIndex]
								.getImage();
					}

				}

				playGGAnim++;

				if (playGGAnim > 1000) {
					playGGAnim = 0;
				}

			}

			if (Constant.HERO_WIN_BITMAP_ANIM_GG[animIndex] != null)
				GraphicsUtil.drawBitmap(g,
						Constant.HERO_WIN_BITMAP_ANIM_GG[animIndex], winHeroX,
						winHeroY, 0);

			if (Constant.HERO_TEXT_BUBBLE != null)
				GraphicsUtil.drawBitmap(g, Constant.HERO_TEXT_BUBBLE,
						winHeroX + 60, 40, 0);

			// The campaign image's x is three quarters of the screen width plus 20; for an 800
			// wide screen that is 800 - 200 + 20 = 620. Its y follows the hero, one image height
			// lower.
			if (Constant.DETTOL_IMG_GG != null)
				GraphicsUtil.drawBitmap(
						g,
						Constant.DETTOL_IMG_GG,
						Constant.SCREEN_WIDTH
								- (Constant.SCREEN_WIDTH >> 2) + 20,
						winHeroY + Constant.DETTOL_IMG_GG.getHeight(),
						0);

			// Drawn 40 pixels left of the campaign image, so at 580 on an 800 wide screen, and at
			// the hero's current y.
			if (Constant.HERO_BUBBLE_ANIM_GG[bubbleAnimIndex] != null)
				GraphicsUtil.drawBitmap(g,
						Constant.HERO_BUBBLE_ANIM_GG[bubbleAnimIndex],
						Constant.SCREEN_WIDTH - (Constant.SCREEN_WIDTH >> 2)
								- 40 + 20, winHeroY, 0);

		} else {
			GraphicsUtil.drawBitmap(g, winHero, winHeroX, winHeroY,
					0);
		}

	}

	/**
	 * Moves the hero up one padding step per frame and snaps to the final row rather than
	 * overshooting. For example, from 800 toward 300 with padding 30, it stops at 320, because 320
	 * - 30 = 290 is below 300, and the next call sets 300.
	 */
	private void updateWinHero() {

		if (winHeroY - Constant.WIN_HERO_MOVE_PADDING >= winHeroYFinal) {
			winHeroY -= Constant.WIN_HERO_MOVE_PADDING;
		} else {
			winHeroY = winHeroYFinal;
		}
	}

	public void paintWinMenu(Canvas c, Paint p) {
		p.setAlpha(255);
		// The container is painted first, so the hero and any rate-us overlay are drawn over it.
		containr.paintUI(c, p);

		paintHero(c);

		p.setAlpha(255);

		switch (state) {
		case STATE_WIN_POPUP:
			break;
		case STATE_RATE_US_POPUP:
			// A semi-transparent black fill dims the win popup behind the rate-us popup.
			p.setColor(0xAA000000);
			GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
					Constant.SCREEN_HEIGHT, c, p);
			rateUsPopup.paintRateUsPopup(c, p);
			break;
		}

	}

	/**
	 * For each of the power, ally and slot containers, it looks for an entry equal to the next
	 * level number (TOTAL_PLAYED_LEVEL + 1) and keeps only the first match. For example, with 4
	 * levels played and 5 at index 2, icon and name index 2 are used. A container with no match is
	 * emptied and flagged as removed. When Constant.IS_UNLOCKED is false, nothing matches, so all
	 * three are removed.
	 */
	public void removeContainer() {
		boolean isUnlocked = false;
		int levelAndUnlockEntity = -1;
		for (int index = 0; index < LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR.length; index++) {
			if (!isUnlocked && Constant.IS_UNLOCKED) {
				if ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) == LevelConstant.POWER_UP_OPEN_ON_LEVEL_ARR[index]) {
					levelAndUnlockEntity = index;
					isUnlocked = true;
					isPowerSlotOpen = true;

				}
			}
		}

		if (!isUnlocked) {
			((ScrollableContainer) Util.findControl(containr,
					unlockedContainerPower)).removeAll();
			isPowerAlliceContainerRemove[0] = true;

		} else {
			((UnlockedOnLevelControl) Util.findControl(containr,
					powerCustomControlId))
					.setImg(Constant.POWER_TYPES_ICONS_IMG[levelAndUnlockEntity]);
			 powerUpString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.POWERUP_NAMES_TEXT_ID_ARR[levelAndUnlockEntity]);
		}

		isUnlocked = false;
		levelAndUnlockEntity = -1;
		// This search starts at index 1, so entry 0 of the ally array never matches.
		for (int index = 1; index < LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR.length; index++) {
			if (!isUnlocked && Constant.IS_UNLOCKED) {
				if ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) == LevelConstant.ALLICE_OPEN_ON_LEVEL_ARR[index]) {
					levelAndUnlockEntity = index;
					isUnlocked = true;
					isAlliesSlotOpen = true;
				}
			}
		}

		if (!isUnlocked) {
			((ScrollableContainer) Util.findControl(containr,
					unlockedContainerAllice)).removeAll();
			isPowerAlliceContainerRemove[1] = true;
		} else {
			((UnlockedOnLevelControl) Util.findControl(containr,
					alliceCustomControlId))
					.setImg(Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[levelAndUnlockEntity]);
			 alliceUpString = Constant.LOCALIZATION_MANAGER.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[levelAndUnlockEntity]);

		}

		isUnlocked = false;
		levelAndUnlockEntity = -1;
		// Gets text 43 when a power-up slot opens or text 44 when an ally slot opens, and becomes
		// the slot container's name.
		String type = null;
		for (int index = 0; index < LevelConstant.POWER_UP_SLOTS_OPEN_ON_LEVEL.length; index++) {
			if (!isUnlocked && Constant.IS_UNLOCKED) {
				if ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) == LevelConstant.POWER_UP_SLOTS_OPEN_ON_LEVEL[index]) {
					levelAndUnlockEntity = index;
					isUnlocked = true;
					isCommonSlotOpen = true;
					type = Constant.LOCALIZATION_MANAGER
							.getStringFromTextVector(43);
				}
			}
		}

		// Runs only if no power-up slot matched, because isUnlocked blocks it, so a power-up slot
		// wins when both lists contain the same level.
		for (int index = 0; index < LevelConstant.ALLIES_SLOTS_OPEN_ON_LEVEL.length; index++) {
			if (!isUnlocked && Constant.IS_UNLOCKED) {
				if ((LevelConstant.TOTAL_PLAYED_LEVEL + 1) == LevelConstant.ALLIES_SLOTS_OPEN_ON_LEVEL[index]) {
					levelAndUnlockEntity = index;
					isUnlocked = true;
					isCommonSlotOpen = true;
					type = Constant.LOCALIZATION_MANAGER
							.getStringFromTextVector(44);
				}
			}
		}

		if (!isUnlocked) {
			((ScrollableContainer) Util.findControl(containr,
					unlockedContainerSlot)).removeAll();
			isPowerAlliceContainerRemove[2] = true;

		} else {
			((UnlockedOnLevelControl) Util.findControl(containr,
					slotCustomControlId)).setImg(Constant.ICON_BG_IMG);
			((UnlockedOnLevelControl) Util.findControl(containr,
					slotCustomControlId)).setStrCommon(Constant.LOCALIZATION_MANAGER
					.getStringFromTextVector(80));
			 slotString = type;
		}
	}

	public void updateWinMenu() {
		checkVisibleCondi(invisibleContainerCounter);
	}

	/**
	 * Each frame it advances at most one stage. 0 waits for the stars and then sets the coin total
	 * without effect. 1 starts the power effect after the coin effect ends. 2 starts the ally
	 * effect after the power effect, or after the coin effect when power was removed. 3 starts the
	 * slot effect after the last shown effect. A removed container skips its stage at once.
	 */
	public void checkVisibleCondi(int index) {
		boolean isStartsOver = false;

		switch (index) {
		case 0:
			if (victoryControl.isAllStarsOver()) {
				invisibleContainerCounter++;
				((WinCoinsControl) Util.findControl(containr, coinsCustomId))
						.resetWithoutEffect(currentCoins + "", true);
			} else {
				victoryControl.update();
			}
			break;
		case 1:
			Localize();
			if (!isPowerAlliceContainerRemove[0]) {
				if (((WinCoinsControl) Util
						.findControl(containr, coinsCustomId)).isEffectOver()) {
					invisibleContainerCounter++;
					((UnlockedOnLevelControl) Util.findControl(containr,
							powerCustomControlId)).reset(true);
				}
			} else {
				invisibleContainerCounter++;
			}
			break;
		case 2:			

			if (!isPowerAlliceContainerRemove[1]) {
				
				if (!isPowerAlliceContainerRemove[0] ) {
					
					if ((((UnlockedOnLevelControl) Util.findControl(containr,
							powerCustomControlId)).isEffectOver()))
					{
						invisibleContainerCounter++;
						((UnlockedOnLevelControl) Util.findControl(containr,
								alliceCustomControlId)).reset(true);						
					}
					
				}else
				{
						if ((((WinCoinsControl) Util.findControl(containr,
								coinsCustomId)).isEffectOver()))
						{
							invisibleContainerCounter++;
							((UnlockedOnLevelControl) Util.findControl(containr,
									alliceCustomControlId)).reset(true);		
						}	
				}
			} else {invisibleContainerCounter++;				
		}
			break;
		case 3:
			
			if (!isPowerAlliceContainerRemove[2]) {
				// the slot effect waits for the last shown container before it
				boolean isPreviousEffectOver;
				if (!isPowerAlliceContainerRemove[1]) {
					isPreviousEffectOver = ((UnlockedOnLevelControl) Util.findControl(containr,
							alliceCustomControlId)).isEffectOver();
				} else if (!isPowerAlliceContainerRemove[0]) {
					isPreviousEffectOver = ((UnlockedOnLevelControl) Util.findControl(containr,
							powerCustomControlId)).isEffectOver();
				} else {
					isPreviousEffectOver = ((WinCoinsControl) Util.findControl(containr,
							coinsCustomId)).isEffectOver();
				}

				if (isPreviousEffectOver)
				{
					invisibleContainerCounter++;
					((UnlockedOnLevelControl) Util.findControl(containr,
							slotCustomControlId)).reset(true);
					isStartsOver = true;
				}

			} else {
				// With the slot removed, the counter stays at 3, so this flag is raised again
				// every frame. The visibility check below keeps the buttons from being set up more
				// than once.
				isStartsOver = true;
			}
			break;
		}

		

		// The buttons, the share option, the video button and the last-level rule are set up
		// together, once the reveal ends and the stars are done.
		if (isStartsOver && !buttonContainer.isVisible()
				&& isVictoryScaledAndCharacterShown()) {
			buttonContainer.setVisible(true);
			buttonContainer.setSelectable(true);
			if ((!Constant.IS_FB_SHARED && isShowFbCondi())) {
				ScrollableContainer fbShareContainer = (ScrollableContainer) Util
						.findControl(containr, fbShareContainerId);
				fbShareContainer.setVisible(true);
				fbShareContainer.setSelectable(true);
				ImageControl fbShareImg = (ImageControl) Util.findControl(
						containr, fbShareId);
				fbShareImg.setSelectable(true);

			}

			checkAdsAvailableSetButton();
			nextButtonInvisibleOnLast();

			Util.reallignContainer(containr);
		}
		// The hero only starts sliding after the stars finish, whatever the reveal stage.
		if (isVictoryScaledAndCharacterShown()) {

			updateWinHero();

		}

	}

	/**
	 * True unless two or more of the three unlock flags are set. For example, power plus common
	 * slot gives false, and power alone gives true.
	 */
	public boolean isShowFbCondi() {
		return !(isCommonSlotOpen && (isPowerSlotOpen || isAlliesSlotOpen) || (isPowerSlotOpen
				&& isAlliesSlotOpen));
	}

	/**
	 * Must follow loadWinContainers, since it looks up victoryControl in the built layout. The
	 * coin count and the two other values are passed on as strings for the level-complete event.
	 */
	public void resetWinPopup(int totalStars, int coins, int one, int two) {
		isVideoOpened = false;
		
		
		
		

		TreasureDataManager.getInstance().eventAtLevelComplete(
				"" + coins, "" + one, "" + two);
		Analytics.logEventWithData("Level" + (Constant.CURRENT_LEVEL_COUNT + 1)+ "Complete", "Revive_Used", ""+Constant.COUNT_REVIVE);

		// checkVisibleCondi later shows this value when the stars finish.
		this.currentCoins = coins;


		this.starsCount = totalStars;


		for (int index = 0; index < starsId.length; index++) {

			if (index < starsCount) {
				
			} else {
			
			}
		}
		victoryControl = (VictoryControl) Util.findControl(containr, starsId[0]);
		victoryControl.initForImage(this.starsCount, false, 0, 0);
		Util.reallignContainer(containr);
		winCoinsContainer = getCoinsShowingContainer();

		

		checkCondiforAchievement();
	}

	/**
	 * The flag goes from 0 to 1 only when the completed level number is at most 2. After that the
	 * canvas runs its own win achievement checks.
	 */
	private void checkCondiforAchievement() {
		if (Constant.ACHIEVEMENT_WIN_CHECK == 0) {
			if ((Constant.CURRENT_LEVEL_COUNT + 1) <= 2) {
				Constant.ACHIEVEMENT_WIN_CHECK = 1;
			}
		}

		BheemCanvas.getInstance().checkCondiforAchievementWin();
	}

	private boolean isVictoryScaledAndCharacterShown() {
		if (victoryControl.isAllStarsOver()) {
			return true;
		} else {
			return false;
		}
	}

	public void loadMenuBgAtReqd() {
		BheemCanvas.getInstance().loadMenuBgAtReqd();
	}

	public void loadInventryReletedImges() {
		BheemCanvas.getInstance().loadInventryReletedImges();
	}

	/**
	 * The same guard as event applies, so back or home does nothing until the buttons are showing.
	 */
	public void backOrHome() {
		if (buttonContainer != null && isVictoryScaledAndCharacterShown()
				&& buttonContainer.isVisible()) {

			homePress();
		}
	}

	/**
	 * Releases the popup images, loads the menu background and switches the canvas to game state
	 * 3.
	 */
	private void homePress() {
		SoundController.playButttonSelectionSound();
		unloadReqdImgs();
		loadMenuBgAtReqd();
		BheemCanvas.setGameState(3);
		checker = true;
	}

	@Override
	public void event(Event e) {
		System.out
				.println("///////////////////////////////event winnnnnnnnnnnn===="
						+ buttonContainer);

		// Button presses count only after the reveal, while the buttons are visible. Every
		// accepted event increments SoundController.GGSoundCtr, whatever its id.
		if (buttonContainer != null && isVictoryScaledAndCharacterShown()
				&& buttonContainer.isVisible()) {
			SoundController.GGSoundCtr++;
			switch (e.getEventId()) {
			case 4:
				System.out
						.println("win::::::::::EVENT::::::FIRE_PRESSED::::::::::::::::::::event.getSource().getId(): "
								+ e.getSource().getId());
				Util.prepareDisplay(containr);
				int id = e.getSource().getId();
				switch (id) {
				// Replay releases the popup images and records a retry before the engine's
				// lose-condition handler runs.
				case 43:
					SoundController.playButttonSelectionSound();
					unloadReqdImgs();
					Analytics.retry(Constant.CURRENT_LEVEL_COUNT + 1);
					Analytics.logEventWithData(
							"level" + (Constant.CURRENT_LEVEL_COUNT + 1)
									+ "start", "level_status", "Replay after win");
					System.out
							.println("////////////////////////replayyyyyyyyyyyyyyyyy");
					BheemEngin.getInstance().checkLoseCondi();
					checker = true;
					break;
				case 44:
					// If sound is on and track 1 is not already playing, it starts track 1 looping
					// before leaving for the menu.
					if (!SoundManager.getInstance().isSoundOff()) {

						if (!SoundManager.getInstance().isPlaying(1)) {
							SoundManager.getInstance().playSound(1,
									true);
						}
					}

					homePress();
					break;
				case 45:
					if (!SoundManager.getInstance().isSoundOff()) {

						if (!SoundManager.getInstance().isPlaying(1)) {
							SoundManager.getInstance().playSound(1,
									true);
						}
					}

					// Next level clears the challenge flag, swaps popup images for inventory and
					// menu images, then lets the engine's win-condition handler continue.
					Constant.IS_FROM_CHALLENGS = false;
					SoundController.playButttonSelectionSound();
					unloadReqdImgs();
					loadInventryReletedImges();
					loadMenuBgAtReqd();
					BheemEngin.getInstance().checkWinCondi();
					checker = true;
					break;
				case 48:
					// isVideoOpened blocks repeat taps until setButtonAfterDone clears it.
					if (!isVideoOpened) {
						isVideoOpened = true;
						SoundController.playButttonSelectionSound();
						Analytics.logEvent("VID_PLAY_AT_LEVEL_WIN_GEMS");
						GameActivity.getInstance().showVideo(true,
								"LEVEL_WIN_GEMS");
						String levelNumber = (Constant.CURRENT_LEVEL_COUNT + 1) + "";

						System.out
								.println("===== Level WinPopup "
										+ Constant.CURRENT_LEVEL_COUNT
										+ " TOTAL_PLAYED_LEVEL "
										+ LevelConstant.TOTAL_PLAYED_LEVEL);
						Analytics.logEventWithData("WatchVideoforgems",
								new String[] { "Level", "LevelStatus",
										"Location" }, new String[] {
										levelNumber, "win", "WinPopup" });
					}

					break;

				case 38:
					SoundController.playButttonSelectionSound();

					// The share condition is checked again on tap. Any exception from recording or
					// sharing is logged and does not leave the popup.
					if ((!Constant.IS_FB_SHARED && isShowFbCondi())) {
						

						try {

						
							TreasureDataManager.getInstance().eventAtFacebook();

							
							FbShear.getIntance().newFBShare();

						} catch (Exception ex) {
							Log.v("LVZ", "EXCEPTION: " + ex.getMessage());
						}

					}

					break;

				}
				break;

			}
		}
	}

	/**
	 * Removes the share option from view and from the layout size after a share.
	 */
	public void setInvisibleAfterShare() {

		ScrollableContainer fbShareContainer = (ScrollableContainer) Util.findControl(containr,
				fbShareContainerId);
		fbShareContainer.setVisible(false);
		fbShareContainer.setSkipParentWrapSizeCalc(true);

		Util.reallignContainer(containr);

	}

	/**
	 * Key and pointer input goes to the layout or to the rate-us popup, according to the shared
	 * static state.
	 */
	public void keyPressWinMenu(int key, int flag) {

		switch (state) {
		case STATE_WIN_POPUP:
			containr.keyPressed(key, flag);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.keyPressRateUsPopup(key, flag);
			break;
		}

	}

	public void keyReleaseWinMenu(int key, int flag) {
		
		switch (state) {
		case STATE_WIN_POPUP:
			containr.keyReleased(key, flag);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.keyReleaseRateUsPopup(key, flag);
			break;
		}

	}

	public void keyRepeatedWinMenu(int key, int flag) {
		
		switch (state) {
		case STATE_WIN_POPUP:
			containr.keyRepeated(key, flag);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.keyRepeatedRateUsPopup(key, flag);
			break;
		}

	}

	public void pointerPressWinMenu(int x, int y) {
	
		switch (state) {
		case STATE_WIN_POPUP:
			containr.pointerPressed(x, y);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.pointerPressRateUsPopup(x, y);
			break;
		}
	}

	public void pointerReleaseWinMenu(int x, int y) {
	
		switch (state) {
		case STATE_WIN_POPUP:
			containr.pointerReleased(x, y);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.pointerReleaseRateUsPopup(x, y);
			break;
		}
	}

	public void pointerDraggedWinMenu(int x, int y) {
		
		switch (state) {
		case STATE_WIN_POPUP:
			containr.pointerDragged(x, y);
			break;
		case STATE_RATE_US_POPUP:
			rateUsPopup.pointerDraggedRateUsPopup(x, y);
			break;
		}
	}

	public void cleanupContainer() {
		if (containr != null) {
			containr.cleanup();
		}
	}

	/*
	 * To find the coins label container of winPanel
	 */
	public ScrollableContainer getCoinsShowingContainer() {
		// Control 1 is the coin label container; resetWinPopup keeps it in winCoinsContainer.
		return (ScrollableContainer) Util.findControl(containr, 1);
	}

	/**
	 * @return a static instance
	 */
	public static WinPopup getInstance() {
		return instance;
	}

	/**
	 * @param instance
	 *            the instance to set
	 */
	public static void setInstance(WinPopup instance) {
		WinPopup.instance = instance;
	}
	
	public static int getState() {
		return state;
	}

	public static void setState(int state) {
		WinPopup.state = state;
	}

	@Override
	public void setButtonAfterDone() {
		isVideoOpened = false;
		if (videoBtn.isSelectable()) {
			System.out.println("inventer========= not selectable");
			videoBtn.setSelectable(false);
			videoBtn.setVisible(false);
			videoBtn.setSkipParentWrapSizeCalc(true);
			Util.reallignContainer(containr);

		}
	}

	@Override
	public void setAfterVideoComplete() {
		// Ad listener callback that only shows a confirmation message.
		GameActivity.getInstance().DisplayMsg("Gems received successfully!");
	}

}

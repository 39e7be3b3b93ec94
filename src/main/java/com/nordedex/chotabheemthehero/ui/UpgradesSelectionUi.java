/*
 * Runs the upgrade shop screen. loadUpgradesContainer registers images under numbered slots,
 * builds the control tree from a layout file and makes this object its event manager;
 * initContainer and invisibleLocked then fill each row's price, level, lock look and selectability
 * from the upgrade manager's counts. Painting and input are routed by the static upgradeState,
 * either to the container and coin box or to the purchase popup drawn over a dark fill. Tapping a
 * row opens the popup through event, and a confirmed purchase returns through
 * afterUpgradeSetSomeValuesOfMenu, which applies it and refreshes the screen. On levels 4, 6 and 7
 * a tutorial narrows input to one button and draws a hand over it.
 */
package com.nordedex.chotabheemthehero.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.nordedex.adssdk.AdsConstants;
import com.nordedex.chotabheemthehero.ChotaBheemTheHero;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.ui.listeners.HelpListener;
import com.nordedex.chotabheemthehero.ui.listeners.UpgradeListener;
import com.nordedex.effectengine.Effect;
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
import com.nordedex.miniframework.controls.TabButton;
import com.nordedex.miniframework.controls.TabControl;
import com.nordedex.miniframework.controls.TabPane;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.treasureinfo.TreasureDataManager;
import com.nordedex.util.GameActivity;
import com.nordedex.util.PaintUtil;
import com.nordedex.util.SoundController;

/**
 * The constructor stores itself in the static instance field so the static setUpgradeState can
 * reach this object's container; constructing a second screen replaces that reference.
 */
public class UpgradesSelectionUi implements EventManager , UpgradeListener{
	public ScrollableContainer bgContainer;
	private ImageControl backButton;

	public CornersPNGBox bgCorner;
	/**
	 * Shared by every paint and input method: 0 routes to the menu container, 1 to the purchase
	 * popup, and any other value makes those switches do nothing.
	 */
	public static int upgradeState = 0;
	public static final int UPGRADE_MENU_STATE = 0;
	public static final int VALUE_SHOWING_POPUP_STATE = 1;

	private  Effect arrowEffect;

	private TabControl tab;
	private HelpListener helpListen;
	private ScrollableContainer containr;
	/**
	 * Upgrade kind codes passed to checkUpgradeLockedOrUnlocked, popupModify and the after-upgrade
	 * methods; BUILDINGS_UPGRADE is only handled by checkUpgradeLockedOrUnlocked.
	 */
	public static final int ALLICES_UPGRADE = 0;
	public static final int HERO_UPGRADE = 1;
	public static final int ARROW_UPGRADE = 2;

	public static final int SWORD_UPGRADE = 3;
	public static final int BUILDINGS_UPGRADE = 4;

	public static final int TOWER_UPGRADE = 5;

	public static final int POWER_UP_UPGRADE = 6;

	/**
	 * Control ids inside the loaded layout, resolved on every use through Util.findControl, so
	 * they must match the ids in the layout file.
	 */
	private int towerContainerId = 306;

	private int heroContainerId = 322;

	private int arrowContainerId = 330;

	private int sowrdContainerId = 338;

	private CoinsBox cBox = new CoinsBox();

	/**
	 * The ally arrays below are parallel: position i in each refers to the same ally row, for
	 * slots 0 to 8.
	 */
	private int alliceUpgradeCoinTextId[] = { 249, 252, 255, 258, 273, 279,
			287, 295, 303 };

	/**
	 * Same values as alliceCoinsContainerId, so the price container is itself the tappable button;
	 * event lists these same ids as its ally cases, so a change here needs a matching change
	 * there.
	 */
	private int alliceUpgradeButtonId[] = { 247, 250, 253, 256, 271, 277, 285,
			293, 301 };

	private int heroHelthHpUpgradeCoinsTextId = 327;
	private int arrowUpgradeCoinsTextId = 335;
	private int swordUpgradeCoinsTextId = 343;
	private int arrowImageUpgradeId = 332;
	private int swordImageUpgradeId = 340;
	private int alliceUpgradeLevelTextId[] = { 544, 549, 551, 553, 555, 557,
			559, 561, 563 };

	private int heroHelthHpUpgradeLevelTextId = 536;

	private int arrowUpgradeLevelTextId = 540;

	private int swordUpgradeLevelTextId = 542;
	private int towerUpgradeLvelTextId = 565;

	private int towerUpgradeCoinsTextId = 311;
	/**
	 * Equal to the arrow upgrade button id, so the level 4 tutorial points the hand at the arrow
	 * row.
	 */
	private int heroUpgradeButtonArrowId = 333;
	private int arrowUpgradeButtonId = 333;
	private int swordUpgradeButtonId = 341;
	private int towerUpgradeButtonId = 309;
	private int heroUpgradeButtonId = 325;
	private int powerUpgradeButtonArrowId = 632;
	/**
	 * Equals the second entry of alliceUpgradeButtonId, which matches
	 * checkUpgradeNotDoneAndSetHelp granting coins for ally index 1 on level 7.
	 */
	private int alliesUpgradeButtonArrowId = 250;

	private int alliceUpgradeContainerId[] = { 37, 185, 191, 197, 205, 274,
			282, 290, 298 };

	private int alliceCoinsContainerId[] = { 247, 250, 253, 256, 271, 277, 285,
			293, 301 };

	private int alliceCoinsImageId[] = { 710, 717, 724, 731, 738, 745, 752,
			759, 766 };

	private int alliceImageId[] = { 707, 848, 850, 852, 854, 856, 858, 860, 862 };

	private int towerCoinsContainerId = 309;
	private int towerCoinsImageId = 703;

	private int heroCoinsContainerId = 325;
	private int heroCoinsImageId = 326;

	private int arrowCoinsContainerId = 333;
	private int arrowCoinsImageId = 334;

	private int sowrdCoinsContainerId = 341;
	private int sowrdCoinsImageId = 342;

	/**
	 * The power arrays are parallel over eight slots; the loops that read them skip any entry set
	 * to -1.
	 */
	private int[] powerUpgradeButtonId = { 632, 641, 650, 808, 659, 668, 677,
			686 };

	private int[] powerCoinsContainerId = { 632, 641, 650, 808, 659, 668, 677,
			686 };

	private int[] powerCoinsImagesId = { 788, 795, 802, 809, 816, 823, 830, 837 };

	private int[] powerupUpgradeCoinTextId = { 634, 643, 652, 810, 661, 670,
			679, 688 };
	private int[] powerupUpgradeLevelTextId = { 631, 640, 649, 807, 658, 667,
			676, 685 };
	private int[] powerupUpgradeContainerId = { 626, 635, 644, 804, 653, 662,
			671, 680 };

	private int[] powerupImageId = { 864, 866, 868, 870, 872, 874, 876, 878 };
	/**
	 * Rectangle left uncovered by the help dimming, written by setValueForGrayForHelp and read by
	 * paintGrayBoxForHelp; it stays zero until a tutorial case sets it.
	 */
	private int helpGrayBoxX;
	private int helpGrayBoxY;
	private int helpGrayBoxWidth;
	private int helpGrayBoxHeight;
	private boolean isCoinsChangEffectShown = false;
	private Effect coinsChangEffect;
	/**
	 * Starting one above the blink length means no blink is running; resetBlinkCounter sets it to
	 * 0 to start one.
	 */
	private int coinBlinkCounter = Constant.COIN_BLINK_FPS + 1;
	private int coinBlinkFps = Constant.COIN_BLINK_FPS;
	private static UpgradesSelectionUi instance = null;
	/**
	 * Groups of multiline controls that findMaxAndSetHeightToAll makes equally tall; the allies
	 * group has ten entries and invisibleLocked reads it from position 1, pairing entry i + 1 with
	 * ally slot i.
	 */
	private int[] heroUpgradeMaxTextCheckId = { 435, 437, 442 };

	private int[] alliesUpgradeMaxTextCheckId = { 492, 447, 452, 457, 462, 467,
			472, 477, 482, 487 };

	private int[] powerupUpgradeMaxTextCheckId = { 630, 639, 648, 805, 657,
			666, 675, 684 };

	/**
	 * Every upgrade button id, used by the tutorial methods to make all but one button
	 * unselectable or all of them selectable again.
	 */
	private int[] allButtonsIdArr = new int[] { 325, // heroUpgrade
			333, // ArrowUpgrade
			341, // SwordUpgrade
			309, // TowerUpgrade
			247, // AlliesUpgrades
			250, 253, 256, 271, 277, 285, 293, 301, 632, // PowerUpgrades
			641, 650, 808, 659, 668, 677, 686 };

	/**
	 * Tab ids in hero, allies, power order; the tutorial selects tab index 0 for hero, 1 for
	 * allies and 2 for power.
	 */
	private int[] allTabsIdArr = new int[] { 500, // HeroTabs
			3, // AlliesTabs
			245 };

	private int heroTabId = 500;
	private int powerTabId = 245;
	private int alliesTabId = 3;
	private ScrollableContainer upgradeHelpButton;
	private ScrollableContainer upgradeHelpTabContainer;
	private int heroTabContainerId = 4;
	private int powerContainerTabId = 6;
	private int alliesContainerTabId = 246;
	private UpgradeManager upgradeManager;

	private UpgradePopupUi upgradePopup;
	
	/**
	 * Containers holding the recommended badge, shown or hidden per row by setRecomendedIcon.
	 */
	private int heroRecomendedContainer = 900;
	private int arrowRecomendedContainer = 902;
	private int swordRecomendedContainer = 904;
	private int towerRecomendedContainer = 906;
	
	private int[] alliesRecomendedContainer = new int[]{
		908,	910, 912, 914, 916, 918, 920, 922, 924
	};
	
	private int[] powerRecomendedContainer = new int[]{
			926, 928, 930, 932, 934, 936, 938, 940
	};

	/**
	 * setHelpListen must be called before loadUpgradesContainer, because loading passes helpListen
	 * to the popup and initContainer dereferences it without a null check.
	 */
	public UpgradesSelectionUi(UpgradeManager upgradeManager) {
		instance = this;
		this.upgradeManager = upgradeManager;
		upgradePopup = new UpgradePopupUi(this.upgradeManager);
		upgradePopup.setListenr(this);
		upgradeState = UPGRADE_MENU_STATE;
	}

	/**
	 * Every resource slot is registered before loadContainer reads the layout, and the resource
	 * table is cleared right after, so these registrations only serve this load.
	 */
	public void loadUpgradesContainer() throws Exception {
		cBox.initCoinBox(0, 0);
		ResourceManager.getInstance().setFontResource(1,
				Constant.MENU_GFONT1);
		ResourceManager.getInstance().setImageResource(1,
				Constant.UPGRADE_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(6,
				Constant.TAB_BLUE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(7,
				Constant.TAB_WHITE_IMG.getImage());
		ResourceManager.getInstance().setImageResource(31,
				Constant.BUILDING_ICON1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(32,
				Constant.SELECT_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(33,
				Constant.GEMS_IMG.getImage());
		ResourceManager.getInstance().setImageResource(34,
				Constant.BUTTON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(35,
				Constant.BUTTON2_SELECTION_IMG.getImage());
		ResourceManager.getInstance().setImageResource(36,
				Constant.BUILDING_ICON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(37,
				Constant.BUILDING_ICON3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(38,
				Constant.BUILDING_ICON4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(39,
				Constant.BUILDING_ICON5_IMG.getImage());
		ResourceManager.getInstance().setImageResource(40,
				Constant.BUILDING_ICON6_IMG.getImage());
		ResourceManager.getInstance().setImageResource(41,
				Constant.BUILDING_ICON7_IMG.getImage());
		ResourceManager.getInstance().setImageResource(42,
				Constant.BUILDING_ICON8_IMG.getImage());
		ResourceManager.getInstance().setImageResource(43,
				Constant.BUILDING_ICON9_IMG.getImage());

		ResourceManager.getInstance().setImageResource(47,
				Constant.UPGRADE_SELECTION_BUTTON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(49,
				Constant.ICON_BG_IMG.getImage());
		ResourceManager.getInstance().setImageResource(50,
				Constant.HERO_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(51,
				Constant.ARROW1_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(52,
				Constant.POWER_ICON1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(53,
				Constant.TOWER_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(54,
				Constant.TOWER_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(55,
				Constant.BACK_ICON_IMG.getImage());
		ResourceManager.getInstance().setImageResource(56,
				Constant.BIG_CORNER_1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(57,
				Constant.BIG_CORNER_2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(58,
				Constant.BIG_CORNER_3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(59,
				Constant.BIG_CORNER_4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(60,
				Constant.POWER_ICON1_IMG.getImage());
		ResourceManager.getInstance().setImageResource(61,
				Constant.POWER_ICON2_IMG.getImage());
		ResourceManager.getInstance().setImageResource(62,
				Constant.POWER_ICON6_IMG.getImage());
		ResourceManager.getInstance().setImageResource(63,
				Constant.POWER_ICON5_IMG.getImage());
		ResourceManager.getInstance().setImageResource(64,
				Constant.POWER_ICON4_IMG.getImage());
		ResourceManager.getInstance().setImageResource(65,
				Constant.POWER_ICON7_IMG.getImage());
		ResourceManager.getInstance().setImageResource(66,
				Constant.POWER_ICON3_IMG.getImage());
		ResourceManager.getInstance().setImageResource(67,
				Constant.SHOP_BOX_IMG.getImage());
		
		// The campaign icon is fetched only once: it is cached in a static field and scaled to the
		// size of the default icon so both fit the same slot. When there is no cached image, slot
		// 68 falls back to the default icon.
		if(Constant.IS_INIT_GREEDY_SUCCESS && Constant.POWER_ICON8_IMG_GG==null){
			Constant.POWER_ICON8_IMG_GG = GameActivity.getInstance().getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[8]);
			if (Constant.POWER_ICON8_IMG_GG != null) {
				Constant.POWER_ICON8_IMG_GG = Bitmap.createScaledBitmap(Constant.POWER_ICON8_IMG_GG, 
						Constant.POWER_ICON8_IMG.getWidth(), Constant.POWER_ICON8_IMG.getHeight(), false);
			}
			System.gc();
		}
		if(Constant.POWER_ICON8_IMG_GG!=null){
			ResourceManager.getInstance().setImageResource(68,
					Constant.POWER_ICON8_IMG_GG);
		}else{
			ResourceManager.getInstance().setImageResource(68,
					Constant.POWER_ICON8_IMG.getImage());
		}
		
		ResourceManager.getInstance().setImageResource(69,
				Constant.RECOMMENDED_I_IMG.getImage());
		
		// The corner box is also registered as PNG box resource 0 so the layout can draw framed
		// panels with it.
		bgCorner = new CornersPNGBox(ResourceManager.getInstance()
				.getImageResource(56), ResourceManager.getInstance()
				.getImageResource(57), ResourceManager.getInstance()
				.getImageResource(58), 0, ResourceManager.getInstance()
				.getImageResource(59));

		ResourceManager.getInstance().setPNGBoxResource(0, bgCorner);
		// The whole screen is built from the layout bytes and sized to the screen; all later
		// lookups search this tree.
		containr = (ScrollableContainer) (Util.loadContainer(
				GTantra.getFileByteData("/upgrade_pop.menuex",
						ChotaBheemTheHero.getInstance()), 240,
				320, Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT, BheemCanvas.isTouchDevice));
		containr.setEventManager(this);
		ResourceManager.getInstance().clear();
		setAllBuildingBgForUpdate();

		// arrow effect for help

		try {
			// A failure to create the hand effect is printed and loading continues.
			arrowEffect = (Effect) Constant.WIN_EFFECTS_GROUP
					.createEffect(Constant.HELP_HAND_EFFECT_ID);
			arrowEffect.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unlike the hand effect, a failure here ends loadUpgradesContainer with an exception.
		coinsChangEffect = (Effect) Constant.WIN_EFFECTS_GROUP
				.createEffect(Constant.COINS_CHANGE_EFFECT_ID);
		coinsChangEffect.reset();

		// The tab control must be found before initContainer, because
		// setSelectFalseAccordingToUpgrade selects tab indexes on it.
		tab = (TabControl) Util.findControl(containr, 2);
		if (containr != null) {
			initContainer();
		}
		((ScrollableContainer) Util.findControl(containr, 32)).setVisible(false);
		// The popup gets the hand effect and help listener only after the container exists, so the
		// listener set earlier through setHelpListen reaches it here.
		upgradePopup.setArrowEffect();
		upgradePopup.setHelpListen(helpListen);
		((ScrollableContainer) Util.findControl(containr, 0))
				.setBorderColor(-1);
		// Fixes which button and tab container the tutorial hand targets for the current level;
		// paintArrow and setValueForGrayForHelp read these references.
		setUpgradeHelpButtonRefAccordingToUpgrade();
		// bgContainer gives the bounds for the corner frame painted behind the menu, and the back
		// button is kept for the tutorial after-step.
		bgContainer = (ScrollableContainer) Util.findControl(containr, 1);
		backButton = (ImageControl) Util.findControl(containr, 35);
		invisibleUpgradeTitle();
		// Relayout once more after all text, height and visibility changes made during loading.
		Util.reallignContainer(this.containr);

	}

	/**
	 * Shows cont when recommended is true and hides it otherwise.
	 */
	private void setRecommendedVisibleOrNot(ScrollableContainer cont, boolean recommended){
		if(recommended){
			cont.setVisible(true);
		}else{
			cont.setVisible(false);
		}
	}
	
	/**
	 * Asks the UpgradeManager singleton, not the injected upgradeManager field, which rows to
	 * badge; ally and power rows are matched by array position.
	 */
	private void setRecomendedIcon(){
		setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, heroRecomendedContainer), UpgradeManager.getInstance().checkHeroRecomendedIcon());
		setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, arrowRecomendedContainer), UpgradeManager.getInstance().checkArrowRecomendedIcon());
		setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, swordRecomendedContainer), UpgradeManager.getInstance().checkswordRecomendedIcon());
		setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, towerRecomendedContainer), UpgradeManager.getInstance().checkTowerRecomendedIcon());
		
		for(int i=0;i<alliesRecomendedContainer.length;i++){
			setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, alliesRecomendedContainer[i]), UpgradeManager.getInstance().checkAlliesRecomendedIcon(i));
		}
		
		for(int i=0;i<powerRecomendedContainer.length;i++){
			setRecommendedVisibleOrNot((ScrollableContainer) Util.findControl(containr, powerRecomendedContainer[i]), UpgradeManager.getInstance().checkPowerRecomendedIcon(i));
		}
	}
	
	/**
	 * Levels 4, 6 and 7 each map to one tutorial button and the tab pane container that holds it;
	 * on any other level the references keep their previous values, null on first load.
	 */
	public void setUpgradeHelpButtonRefAccordingToUpgrade() {
		switch (Constant.CURRENT_LEVEL_COUNT) {

		case 4:
			setUpgradeHelpButtonRef(heroUpgradeButtonArrowId,
					heroTabContainerId);
			break;
		case 6:
			setUpgradeHelpButtonRef(powerUpgradeButtonArrowId,
					powerContainerTabId);
			break;
		case 7:
			setUpgradeHelpButtonRef(alliesUpgradeButtonArrowId,
					alliesContainerTabId);
			break;
		}
	}
	
	/**
	 * While a tutorial step is shown, selects and locks that step's tab and leaves only its target
	 * button selectable. Level 4 accepts help 17 or 18, the touch and key variants set by
	 * checkUpgradeNotDoneAndSetHelp. Otherwise tab 0 is selected, tab navigation is freed and
	 * every button becomes selectable, before invisibleLocked narrows this by lock state.
	 */
	public void setSelectFalseAccordingToUpgrade() {
		if (Constant.CURRENT_LEVEL_COUNT == 4 && helpListen.isIsHelpShown()
			&& (helpListen.getCurrentHelpId() == 18||helpListen.getCurrentHelpId() == 17)) {
			setSelectTabToUpgrade(allTabsIdArr, 0);
			setSelectTrueAccordingToUpgrade(allButtonsIdArr,
					heroUpgradeButtonArrowId);
		} else if (Constant.CURRENT_LEVEL_COUNT == 6
				&& helpListen.getCurrentHelpId() == 19&& helpListen.isIsHelpShown()) {
			setSelectTabToUpgrade(allTabsIdArr, 2);
			setSelectTrueAccordingToUpgrade(allButtonsIdArr,
					powerUpgradeButtonArrowId);
		} else if (Constant.CURRENT_LEVEL_COUNT == 7
				&& helpListen.getCurrentHelpId() == 20&& helpListen.isIsHelpShown()) {
			setSelectTabToUpgrade(allTabsIdArr, 1);
			setSelectTrueAccordingToUpgrade(allButtonsIdArr,
					alliesUpgradeButtonArrowId);
		} else {
			setAllSelectableTab(allTabsIdArr, 0);
			setAllSelectableContainer(allButtonsIdArr);
		}

	}

	/**
	 * After a purchase, keeps the current tab, unlocks tab navigation and leaves each button
	 * selectable only while its item is below maximum.
	 */
	public void setAllSelectableAfter() {
		setAllSelectableTab(allTabsIdArr, tab.getSelectedIndex());
		checkAllUpgradesButtonAtNotMax();
	}

	/**
	 * A true flag makes the container selectable; callers pass checkUpgradeLockedOrUnlocked, which
	 * is true while another upgrade is still available.
	 */
	public void setSelectableOrNotAtMaxContainer(int containerId,
			boolean isFullUpgradde) {
		ScrollableContainer c = (ScrollableContainer) Util.findControl(containr,
				containerId);
		if (isFullUpgradde) {
			c.setSelectable(true);
		} else {
			c.setSelectable(false);
		}
	}

	/**
	 * Ally slots and power slots pass their index; the single-item rows pass -1, which the check
	 * ignores.
	 */
	public void checkAllUpgradesButtonAtNotMax() {
		for (int i = 0; i < alliceUpgradeButtonId.length; i++) {
			setSelectableOrNotAtMaxContainer(alliceUpgradeButtonId[i],
					checkUpgradeLockedOrUnlocked(ALLICES_UPGRADE, i));
		}
		setSelectableOrNotAtMaxContainer(heroUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(HERO_UPGRADE, -1));
		setSelectableOrNotAtMaxContainer(arrowUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(ARROW_UPGRADE, -1));
		setSelectableOrNotAtMaxContainer(swordUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(SWORD_UPGRADE, -1));
		setSelectableOrNotAtMaxContainer(towerUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(TOWER_UPGRADE, -1));
		for (int i = 0; i < powerUpgradeButtonId.length; i++) {
			if (powerUpgradeButtonId[i] != -1) {
				setSelectableOrNotAtMaxContainer(powerUpgradeButtonId[i],
						checkUpgradeLockedOrUnlocked(POWER_UP_UPGRADE, i));
			}
		}
	}

	/**
	 * Each id must exist in the layout, or the cast result is null and setSelectable throws.
	 */
	public void setAllSelectableContainer(int[] allButtonsId) {
		for (int i = 0; i < allButtonsId.length; i++) {
			ScrollableContainer c = (ScrollableContainer) Util.findControl(
					containr, allButtonsId[i]);
			c.setSelectable(true);
		}
	}

	/**
	 * Selects the tab at index selectedId and allows free tab switching again.
	 */
	public void setAllSelectableTab(int[] allId, int selectedId) {
		tab.setSelectedIndex(selectedId);
		tab.setBlockTapPaneNavigation(false);
	}

	/**
	 * Exactly the button whose id equals seletableButtonId stays selectable; every other listed
	 * button is disabled.
	 */
	public void setSelectTrueAccordingToUpgrade(int[] allButtonsId,
			int seletableButtonId) {
		for (int i = 0; i < allButtonsId.length; i++) {
			ScrollableContainer c = (ScrollableContainer) Util.findControl(
					containr, allButtonsId[i]);
			if (allButtonsId[i] == seletableButtonId) {
				c.setSelectable(true);
			} else {
				c.setSelectable(false);
			}
		}
	}

	/**
	 * Selects the tab at index selectedId and blocks switching so the tutorial stays on that tab.
	 */
	public void setSelectTabToUpgrade(int[] allId, int selectedId) {
		tab.setSelectedIndex(selectedId);
		tab.setBlockTapPaneNavigation(true);
	}

	/**
	 * A purchase rebuilds every row's text and state through the full initContainer pass.
	 */
	public void setUpgradeControlsAtPurchase() {
		if (containr != null) {
			initContainer();
		}
	}

	private void setPalletToTextOrMultiText(TextControl textC,
			MultilineTextControl multiText, int pallet){
		if(textC!=null){
			textC.setPallate(pallet);
		}
		if(multiText!=null){
			multiText.setPallate(pallet);
		}
	}
	
	/**
	 * Each row of UPGRADE_MENU_TEXT_ID_ARR holds a control id, a text id and a kind. Any exception
	 * below is caught and dropped, so a failure part way leaves the remaining controls with their
	 * layout text.
	 */
	public void localizeUpgradePopup() {
        try {
            TextControl textC = (TextControl) Util.findControl(containr, 625);
            textC.setUseFontHeight(false);
            textC.setPallate(12);
            textC.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(8));

            for (int i = 0; i < Constant.UPGRADE_MENU_TEXT_ID_ARR.length; i++) {
            	// third column: 1 = text control, 2 = multiline text control, otherwise tab pane
            	if(Constant.UPGRADE_MENU_TEXT_ID_ARR[i][2] == 1){
            		 textC = (TextControl) Util.findControl(containr, Constant.UPGRADE_MENU_TEXT_ID_ARR[i][0]);
                    textC.setPallate(7);
                    textC.setSelectionPallate(7);
					textC.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.UPGRADE_MENU_TEXT_ID_ARR[i][1]));
            	}else if(Constant.UPGRADE_MENU_TEXT_ID_ARR[i][2] == 2){
            		MultilineTextControl multiText = (MultilineTextControl) Util.findControl(containr, Constant.UPGRADE_MENU_TEXT_ID_ARR[i][0]);
            		multiText.setPallate(7);
            		multiText.setSelectionPallate(7);
            		multiText.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.UPGRADE_MENU_TEXT_ID_ARR[i][1]));
            	}else{
                TabPane tapPan = (TabPane) Util
                        .findControl(containr,
                                Constant.UPGRADE_MENU_TEXT_ID_ARR[i][0]);
                TabButton tabBut = tapPan.getTabButton();
                tabBut.setAdditioalForTabButton(Constant.TAB_Y_PADDING, true);
                tabBut.setPallet(14);
                tabBut.setSelectionPallet(15);
                tabBut.setHighlightPallet(15);
                // Tab captions get two trailing spaces appended after the localized string.
                tabBut.setText(Constant.LOCALIZATION_MANAGER.getStringFromTextVector(Constant.UPGRADE_MENU_TEXT_ID_ARR[i][1])+"  ");
                tapPan.getContainer()
						.setRoundRectValue(
								Constant.ROUND_RECT_RADIUS_PADDING, true);
		        }
            }
            // The tallest title height is measured once, then every title control gets that height
            // so the rows line up.
            int maxHeithTitle = setTitleSize();
            for (int i = 0; i < Constant.UPGRADE_MENU_NAMES_TEXT_ID_ARR.length; i++) {
                MultilineTextControl multitextCont = (MultilineTextControl) Util
                        .findControl(containr, Constant.UPGRADE_MENU_NAMES_TEXT_ID_ARR[i][0]);
                // Width weight, size setting and height are set before the text so the wrapped
                // title lays out in the fixed box.
                multitextCont.setWidthWeight(78);
                multitextCont.setSizeSettingY(2);
                multitextCont.setHeight(maxHeithTitle);
                multitextCont.setPallate(7);
                multitextCont.setSelectionPallate(7);
                multitextCont.setText(LocalizationManager.getStringFromTextVector(Constant.UPGRADE_MENU_NAMES_TEXT_ID_ARR[i][1]));
                multitextCont.setTopInBound(Constant.UPGRADE_TITLE_TOP_BOUND);
            }
            Util.reallignContainer(containr);
        } catch (Exception e) {
            
        }
    }
	
	/**
	 * Returns the tallest height among the title controls, or 0 when the table is empty.
	 */
	private int setTitleSize(){
		MultilineTextControl multitextCont =null;
		int maxHei = 0;
		for (int i = 0; i < Constant.UPGRADE_MENU_NAMES_TEXT_ID_ARR.length; i++) {
			multitextCont = (MultilineTextControl) Util
	                .findControl(containr, Constant.UPGRADE_MENU_NAMES_TEXT_ID_ARR[i][0]);
			if(multitextCont.getHeight()>=maxHei){
				maxHei = multitextCont.getHeight();
			}
		}
		return maxHei;
	}
	
	
	/**
	 * Stores the tutorial target button and the tab container used to test whether that button is
	 * scrolled into view.
	 */
	public void setUpgradeHelpButtonRef(int upgradeHelpButtonId,
			int upgradeHelpTabContainerId) {
		upgradeHelpButton = ((ScrollableContainer) Util.findControl(containr,
				upgradeHelpButtonId));
		upgradeHelpTabContainer = (ScrollableContainer) Util.findControl(
				containr, upgradeHelpTabContainerId);
	}

	public void paintTexture(Canvas c, Paint p) {
		p.setColor(-16777216);
		int maxDim = Math.max(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT) << 1;
		p.setColor(-9236212);
		for (int x = 0; x < maxDim; x += 6) {
			GraphicsUtil.drawLine(0, x, x, 0, c, p);
		}
	}

	/**
	 * Each tutorial level has two cases. While the help is shown, the box covers the target
	 * button, but only when the right tab is selected and the button's centre x lies inside its
	 * tab container: a button at x 500 with width 100 has centre 550, and a container from 0 to
	 * 480 rejects it. When the help id matches but is no longer shown, the box covers the back
	 * button.
	 */
	public void setValueForGrayForHelp() {
		if (tab != null && Constant.CURRENT_LEVEL_COUNT == 4&& helpListen.isIsHelpShown()
			&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)) {
			if (tab.getSelectedTabPane().getId() == heroTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) >= Util
							.getActualX(upgradeHelpTabContainer) && (Util
							.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) <= (Util
							.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
							.getWidth())))) {

				helpGrayBoxX = Util.getActualX(upgradeHelpButton);
				helpGrayBoxY = Util.getActualY(upgradeHelpButton);
				helpGrayBoxWidth = upgradeHelpButton.getWidth();
				helpGrayBoxHeight = upgradeHelpButton.getHeight();
			}
		} else if (Constant.CURRENT_LEVEL_COUNT == 4&& !helpListen.isIsHelpShown()
			&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)){
			
			helpGrayBoxX = Util.getActualX(backButton);
			helpGrayBoxY = Util.getActualY(backButton);
			helpGrayBoxWidth = backButton.getWidth();
			helpGrayBoxHeight = backButton.getHeight();
			
		}

		if (tab != null && Constant.CURRENT_LEVEL_COUNT == 6 && helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19) {
			if (tab.getSelectedTabPane().getId() == powerTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) >= Util
							.getActualX(upgradeHelpTabContainer) && (Util
							.getActualX(upgradeHelpButton) + (upgradeHelpButton.getWidth() >> 1) <= (Util
							.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
							.getWidth())))) {

				helpGrayBoxX = Util.getActualX(upgradeHelpButton);
				helpGrayBoxY = Util.getActualY(upgradeHelpButton);
				helpGrayBoxWidth = upgradeHelpButton.getWidth();
				helpGrayBoxHeight = upgradeHelpButton.getHeight();
			}
		}else if (Constant.CURRENT_LEVEL_COUNT == 6 && !helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19){
			helpGrayBoxX = Util.getActualX(backButton);
			helpGrayBoxY = Util.getActualY(backButton);
			helpGrayBoxWidth = backButton.getWidth();
			helpGrayBoxHeight = backButton.getHeight();
		}

		if (tab != null&& Constant.CURRENT_LEVEL_COUNT == 7 && helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20) {
			if (tab.getSelectedTabPane().getId() == alliesTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1)  >= Util
							.getActualX(upgradeHelpTabContainer) && (Util
							.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) <= (Util
							.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
							.getWidth())))) {

				helpGrayBoxX = Util.getActualX(upgradeHelpButton);
				helpGrayBoxY = Util.getActualY(upgradeHelpButton);
				helpGrayBoxWidth = upgradeHelpButton.getWidth();
				helpGrayBoxHeight = upgradeHelpButton.getHeight();
			}
		}else if (Constant.CURRENT_LEVEL_COUNT == 7&& !helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20){
			helpGrayBoxX = Util.getActualX(backButton);
			helpGrayBoxY = Util.getActualY(backButton);
			helpGrayBoxWidth = backButton.getWidth();
			helpGrayBoxHeight = backButton.getHeight();
			
		}
	}
	
	/**
	 * Paints with the rectangle stored by setValueForGrayForHelp and the full screen as bounds;
	 * alpha is reset to 255 before and after so the shared Paint leaves in a known state.
	 */
	private void paintGrayBoxForHelp(Canvas c, Paint p) {
		p.setAlpha(255);
		GraphicsUtil.drawReverseRectangles(c, helpGrayBoxX, helpGrayBoxY,
				helpGrayBoxWidth, helpGrayBoxHeight,
				150, -1879048192, 0, 0,
				Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, p);
		p.setAlpha(255);
	}

	/**
	 * The order matters: the frame, then the container, then overlays. In the popup state the
	 * full-screen fill and the popup are painted over the menu, and the coin box comes last so the
	 * balance stays visible above the popup.
	 */
	public void paintUpgradesSelection(Canvas c, Paint p) {
		Constant.MENU_BG_CONNECTOR.paintBGPatchConnector(c, p);
		switch (upgradeState) {
		case UPGRADE_MENU_STATE:
			// The Paint is reset only in the menu state; the popup state reuses it as passed in.
			p.reset();
			bgCorner.paint(c, Util.getActualX(bgContainer),
					Util.getActualY(bgContainer),
					(int) bgContainer.getWidth(),
					(int) bgContainer.getHeight(), p);
			p.setAlpha(255);
			containr.paintUI(c, p);
			p.setAlpha(255);
			coinBoxPaint(c, p);
			paintArrow(c, p);

			break;
		case VALUE_SHOWING_POPUP_STATE:
			bgCorner.paint(c, Util.getActualX(bgContainer),
					Util.getActualY(bgContainer),
					(int) bgContainer.getWidth(),
					(int) bgContainer.getHeight(), p);
			p.setAlpha(255);
			containr.paintUI(c, p);
			p.setAlpha(255);
			
			p.setColor(-872415232);
			GraphicsUtil.fillRectWithout(0, 0, Constant.SCREEN_WIDTH,
					Constant.SCREEN_HEIGHT, c, p);
			
			upgradePopup.paintUpgradePopup(c, p);
			coinBoxPaint(c, p);
			
			
			break;
		}

	}

	/**
	 * While the counter is at most the blink length, the coin box is painted only on odd counter
	 * values and the counter advances each frame. With a length of 10 and a reset to 0, frames 0
	 * to 10 show it on 1, 3, 5, 7 and 9. After that, the counter sits above the length and the box
	 * is painted every frame.
	 */
	private void coinBoxPaint(Canvas c, Paint p) {
		if (coinBlinkCounter <= coinBlinkFps) {
			if (coinBlinkCounter % 2 != 0) {
				cBox.paintCoin(c, p);
			}
			coinBlinkCounter++;
		} else {
			cBox.paintCoin(c, p);
		}
		int coins =  Constant.CURRENCY_HELPER
				.getOriginal(LevelConstant.GEMS_COLLECTED);
		// The change effect is centred over the coin number by adding half the rendered width of
		// the balance string to the coin text x.
		if (isCoinsChangEffectShown) {


			coinsChangEffect.paint(c,
					cBox.getCoinTextX()
							+ (Constant.MENU_GFONT1
									.getStringWidth(coins + "") >> 1),
					cBox.getCoinTextY(), false, true, p);
		}
		// The flag drops once the effect's timeline reaches its last frame, so the effect plays
		// once per setCoinsChangeEffect.
		if (isCoinsChangEffectShown
				&& coinsChangEffect.getTimeFrameId() >= coinsChangEffect
						.getMaximamTimeFrame()) {
			isCoinsChangEffectShown = false;
		}
	}

		/**
		 * Sends a menu help analytics event for the current tutorial level, labelled as an upgrade
		 * tap while the help is shown and as a back tap after it; outside these cases nothing is
		 * sent.
		 */
		public void atUpgradeEventForHelp(){
			if(tab != null&& Constant.CURRENT_LEVEL_COUNT == 4 && helpListen.isIsHelpShown()
					&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen upgrade", "Arrow",
							"");
				}else if(Constant.CURRENT_LEVEL_COUNT == 4&& !helpListen.isIsHelpShown()
					&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen back", "Arrow",
							"");
				}

				if(tab != null&& Constant.CURRENT_LEVEL_COUNT == 6 && helpListen.isIsHelpShown()&& helpListen.getCurrentHelpId() == 19){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen upgrade", "Power",
							"");
				}else if(Constant.CURRENT_LEVEL_COUNT == 6&& !helpListen.isIsHelpShown()
						&& helpListen.getCurrentHelpId() == 19){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen back", "Power",
							"");
				}

				if(tab != null&& Constant.CURRENT_LEVEL_COUNT == 7 && helpListen.isIsHelpShown()&& helpListen.getCurrentHelpId() == 20){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen upgrade", "Friend",
							"");
				}else if(Constant.CURRENT_LEVEL_COUNT == 7&& !helpListen.isIsHelpShown()
						&& helpListen.getCurrentHelpId() == 20){
					TreasureDataManager.getInstance().eventAtMenuHelp("upgrade screen back", "Friend",
							"");
				}
		}

	/**
	 * Uses the same cases as setValueForGrayForHelp, dimming first and then placing the hand. On a
	 * button it sits at the top edge, horizontally centred. On the back button it sits at three
	 * quarters of the width, so a button at x 20 with width 80 gets the hand at x 80.
	 */
	public void paintArrow(Canvas c, Paint p) {
		if (tab != null&& Constant.CURRENT_LEVEL_COUNT == 4 && helpListen.isIsHelpShown()
			&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)) {
			if (tab.getSelectedTabPane().getId() == heroTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) >= Util
							.getActualX(upgradeHelpTabContainer)) &&  ((Util
									.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1) <= (Util
									.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
									.getWidth())))) {
				paintGrayBoxForHelp(c, p);
				arrowEffect.paint(
						c,
						Util.getActualX(upgradeHelpButton)
								+ (upgradeHelpButton.getWidth() >> 1),
						Util.getActualY(upgradeHelpButton), true, 0, 120, 0, 0,
						PaintUtil.getInstance().getHdPaint(), true);
			}
		} else if(Constant.CURRENT_LEVEL_COUNT == 4 && !helpListen.isIsHelpShown()
			&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17)){
			paintGrayBoxForHelp(c, p);

			arrowEffect.paint(
					c,
					Util.getActualX(backButton)
							+ (backButton.getWidth()* 3 / 4),
							Util.getActualY(backButton) , true, 0, 120, 0, 0,
					PaintUtil.getInstance().getHdPaint(), true);
		}

		if (tab != null && Constant.CURRENT_LEVEL_COUNT == 6 && helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19) {
			if (tab.getSelectedTabPane().getId() == powerTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1)  >= Util
							.getActualX(upgradeHelpTabContainer)) && ((Util
									.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1)  <= (Util
									.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
									.getWidth())))) {

				paintGrayBoxForHelp(c, p);

				arrowEffect.paint(
						c,
						Util.getActualX(upgradeHelpButton)
								+ (upgradeHelpButton.getWidth() >> 1),
						Util.getActualY(upgradeHelpButton), true, 0, 120, 0, 0,
						PaintUtil.getInstance().getHdPaint(), true);
			}
		}else if( Constant.CURRENT_LEVEL_COUNT == 6 && !helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 19){
			paintGrayBoxForHelp(c, p);

			arrowEffect.paint(
					c,
					Util.getActualX(backButton)
							+ (backButton.getWidth() * 3 / 4),
							Util.getActualY(backButton), true, 0, 120, 0, 0,
					PaintUtil.getInstance().getHdPaint(), true);
		}

		if (tab != null && Constant.CURRENT_LEVEL_COUNT == 7&& helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20) {
			if (tab.getSelectedTabPane().getId() == alliesTabId
					&& (Util.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1)  >= Util
							.getActualX(upgradeHelpTabContainer))
							&& (((Util
									.getActualX(upgradeHelpButton) +(upgradeHelpButton.getWidth() >> 1)  <= (Util
									.getActualX(upgradeHelpTabContainer) + upgradeHelpTabContainer
									.getWidth()))))) {

				paintGrayBoxForHelp(c, p);
				arrowEffect.paint(
						c,
						Util.getActualX(upgradeHelpButton)
								+ (upgradeHelpButton.getWidth() >> 1),
						Util.getActualY(upgradeHelpButton), true, 0, 120, 0, 0,
						PaintUtil.getInstance().getHdPaint(), true);
			}
		}else if (Constant.CURRENT_LEVEL_COUNT == 7 && !helpListen.isIsHelpShown()
				&& helpListen.getCurrentHelpId() == 20){
			paintGrayBoxForHelp(c, p);

			arrowEffect.paint(
					c,
					Util.getActualX(backButton)
							+ (backButton.getWidth() * 3 / 4),
							Util.getActualY(backButton), true, 0, 120, 0, 0,
					PaintUtil.getInstance().getHdPaint(), true);
		}

	}

	/**
	 * Returns the largest height among the listed multiline controls, or 0 for an empty array.
	 */
	public int checkGreaterTextByHeight(int[] id) {
		int val = 0;

		for (int i = 0; i < id.length; i++) {
			MultilineTextControl multi = (MultilineTextControl) Util
					.findControl(containr, id[i]);
			if (val < multi.getHeight()) {
				val = multi.getHeight();
			}
		}
		return val;

	}

	/**
	 * Each group gets its own maximum height, and the container is relaid out once at the end;
	 * power rows also get size setting 2 before their height is set.
	 */
	public void findMaxAndSetHeightToAll() {
		MultilineTextControl multi = null;
		int checkVal = checkGreaterTextByHeight(heroUpgradeMaxTextCheckId);
		for (int i = 0; i < heroUpgradeMaxTextCheckId.length; i++) {
			multi = (MultilineTextControl) Util.findControl(containr,
					heroUpgradeMaxTextCheckId[i]);
			multi.setHeight(checkVal);
		}
		checkVal = checkGreaterTextByHeight(alliesUpgradeMaxTextCheckId);
		for (int i = 0; i < alliesUpgradeMaxTextCheckId.length; i++) {
			multi = (MultilineTextControl) Util.findControl(containr,
					alliesUpgradeMaxTextCheckId[i]);
			multi.setHeight(checkVal);
		}
		checkVal = checkGreaterTextByHeight(powerupUpgradeMaxTextCheckId);
		for (int i = 0; i < powerupUpgradeMaxTextCheckId.length; i++) {
			multi = (MultilineTextControl) Util.findControl(containr,
					powerupUpgradeMaxTextCheckId[i]);
			multi.setSizeSettingY(2);
			multi.setHeight(checkVal);
		}

		Util.reallignContainer(containr);
	}

	/**
	 * The order is needed. Localization sets text and heights before they are equalized, then
	 * prices, level labels and button images are written. Tutorial selectability comes before
	 * invisibleLocked, which then applies lock state while keeping the tutorial's single
	 * selectable button.
	 */
	public void initContainer() {
		if (containr != null) {
			localizeUpgradePopup();
		}
		findMaxAndSetHeightToAll();
		// Rows below maximum show "= price" from the upgrade manager; rows at maximum show
		// localized text 133 in the gray palette.
		for (int i = 0; i < alliceUpgradeCoinTextId.length; i++) {
			if (checkUpgradeLockedOrUnlocked(ALLICES_UPGRADE, i)) {
				findUpgradedTextControlAndSetTextCoin(
						alliceUpgradeCoinTextId[i],
						upgradeManager.alliceCoinsForcurrentUpgrade(i));
			} else {

				findTextControlAndSetTextCoinMax(alliceUpgradeCoinTextId[i],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

			}
		}
		if (checkUpgradeLockedOrUnlocked(HERO_UPGRADE, -1)) {
			findUpgradedTextControlAndSetTextCoin(
					heroHelthHpUpgradeCoinsTextId,
					upgradeManager.heroHelthHpCoinsForcurrentUpgrade());
		} else {
			findTextControlAndSetTextCoinMax(heroHelthHpUpgradeCoinsTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

		}
		if (checkUpgradeLockedOrUnlocked(ARROW_UPGRADE, -1)) {
			findUpgradedTextControlAndSetTextCoin(
					arrowUpgradeCoinsTextId,
					upgradeManager.arrowCoinsForcurrentUpgrade());
		} else {
			findTextControlAndSetTextCoinMax(arrowUpgradeCoinsTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

		}

		// The icon is picked by current count; at maximum the count equals the total, so
		// INVENTRY_ARROW_ICONS needs one more entry than the number of upgrades, and
		// INVENTRY_SWORD_ICONS the same.
		findControlAndSetImage(
				arrowImageUpgradeId,
				Constant.INVENTRY_ARROW_ICONS[upgradeManager
						.arrowCurrentUpgradeCount()].getImage());

		if (checkUpgradeLockedOrUnlocked(SWORD_UPGRADE, -1)) {
			findUpgradedTextControlAndSetTextCoin(
					swordUpgradeCoinsTextId,
					upgradeManager.swordCoinsForcurrentUpgrade());
		} else {
			findTextControlAndSetTextCoinMax(swordUpgradeCoinsTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

		}

		findControlAndSetImage(
				swordImageUpgradeId,
				Constant.INVENTRY_SWORD_ICONS[upgradeManager
						.swordCurrentUpgradeCount()].getImage());

		if (checkUpgradeLockedOrUnlocked(TOWER_UPGRADE, -1)) {
			findUpgradedTextControlAndSetTextCoin(
					towerUpgradeCoinsTextId,
					upgradeManager.towerCoinsForcurrentUpgrade());
		} else {
			findTextControlAndSetTextCoinMax(towerUpgradeCoinsTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

		}

		for (int i = 0; i < powerupUpgradeCoinTextId.length; i++) {
			if (powerupUpgradeCoinTextId[i] != -1) {
				if (checkUpgradeLockedOrUnlocked(POWER_UP_UPGRADE, i)) {
					findUpgradedTextControlAndSetTextCoin(
							powerupUpgradeCoinTextId[i],
							upgradeManager.powerupCoinsForcurrentUpgrade(i));
				} else {
					findTextControlAndSetTextCoinMax(
							powerupUpgradeCoinTextId[i],
							Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
				}
			}
		}

		// Below maximum the label is text 30, two spaces, then the next level number, so a count
		// of 2 shows level 3; at maximum it shows text 133 and the button gets the locked image.
		for (int i = 0; i < alliceUpgradeLevelTextId.length; i++) {
			if (upgradeManager.alliceCurrentUpgradeCount(i) == upgradeManager
					.getTotalUpgradesForAllice()) {
				findTextControlAndSetText(alliceUpgradeLevelTextId[i],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
				findContainerSetimage(alliceUpgradeButtonId[i]);

			} else {
				findTextControlAndSetText(alliceUpgradeLevelTextId[i],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager.alliceCurrentUpgradeCount(i) + 1));
			}
		}

		if (upgradeManager.heroHelthHpCurrentUpgradeCount() == upgradeManager
				.getTotalUpgradesForHero()) {
			findTextControlAndSetText(heroHelthHpUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
			findContainerSetimage(heroUpgradeButtonId);
		} else {
			findTextControlAndSetText(heroHelthHpUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
							+ "  "
							+ (upgradeManager.heroHelthHpCurrentUpgradeCount() + 1));
		}
		if (upgradeManager.arrowCurrentUpgradeCount() == upgradeManager
				.getTotalUpgradesForArrowSword()) {
			findTextControlAndSetText(
					arrowUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
			findContainerSetimage(arrowUpgradeButtonId);
		} else {

			findTextControlAndSetText(arrowUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
							+ "  "
							+ (upgradeManager.arrowCurrentUpgradeCount() + 1));
		}
		if (upgradeManager.swordCurrentUpgradeCount() == upgradeManager
				.getTotalUpgradesForArrowSword()) {
			findTextControlAndSetText(
					swordUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
			findContainerSetimage(swordUpgradeButtonId);
		} else {

			findTextControlAndSetText(swordUpgradeLevelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
							+ "  "
							+ (upgradeManager.swordCurrentUpgradeCount() + 1));
		}
		if (upgradeManager.towerCurrentUpgradeCount() == upgradeManager
				.getTotalUpgradesForTower()) {
			findTextControlAndSetText(
					towerUpgradeLvelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
			findContainerSetimage(towerUpgradeButtonId);
		} else {

			findTextControlAndSetText(towerUpgradeLvelTextId,
					Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
							+ "  "
							+ (upgradeManager.towerCurrentUpgradeCount() + 1));
		}

		for (int i = 0; i < powerupUpgradeLevelTextId.length; i++) {
			if (powerupUpgradeLevelTextId[i] != -1) {
				if (upgradeManager.powerCurrentUpgradeCount(i) == upgradeManager
						.getTotalUpgradesForPowerup()) {
					findTextControlAndSetText(powerupUpgradeLevelTextId[i],
							Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
					findContainerSetimage(powerUpgradeButtonId[i]);
				} else {
					findTextControlAndSetText(powerupUpgradeLevelTextId[i],
							Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
									+ "  "
									+ (upgradeManager
											.powerCurrentUpgradeCount(i) + 1));
				}
			}
		}

		// Badge visibility is refreshed last, after locks, so it reflects the counts just written.
		checkAllUpgradesMakeGrayButtonAtNotEnoughMoney();
		setSelectFalseAccordingToUpgrade();
		invisibleLocked();
		setRecomendedIcon();
		
		Util.reallignContainer(containr);
	}

	/**
	 * For each ally slot, a closed slot gets the locked box, lock icons and a gray, unselectable
	 * button. An open slot gets the normal box and its player icon, and its button is enabled only
	 * while below maximum. During the level 7 tutorial with help 20 shown, it is not made
	 * selectable, so the single tutorial target is preserved.
	 */
	public void invisibleLocked() {
		for (int i = 0; i < alliceUpgradeContainerId.length; i++) {
			ScrollableContainer c = (ScrollableContainer) Util.findControl(
					containr, alliceCoinsContainerId[i]);
			ScrollableContainer cU = (ScrollableContainer) Util.findControl(
					containr, alliceUpgradeContainerId[i]);
			ImageControl img = (ImageControl) Util.findControl(containr,
					alliceImageId[i]);
			MultilineTextControl txtC = (MultilineTextControl) Util.findControl(
					containr, alliesUpgradeMaxTextCheckId[i + 1]);
			TextControl txt = (TextControl) Util.findControl(containr,
					alliceUpgradeCoinTextId[i]);
			if (!checkAlliesDependOnGemsOrLevelAndOpend(i)) {
				cU.setBgImage(Constant.SHOP_BOX_LOCK_IMG.getImage());
				c.setSelectable(false);
				c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
				c.setGrayScale(true);
				setFontGrayOrYellow(txt , true);
				img.setBgImage(Constant.BUILDINGS_LOCK_TYPES_ICONS_IMG[i]
						.getImage());
				img.setIcon(Constant.SHOP_LOCK_IMG.getImage());
				txtC.setBgColor(-1);
				txtC.setBorderColor(-1);
				
			} else {
				cU.setBgImage(Constant.SHOP_BOX_IMG.getImage());
				if (checkUpgradeLockedOrUnlocked(ALLICES_UPGRADE, i)) {
					if (Constant.CURRENT_LEVEL_COUNT != 7
							|| !helpListen.isIsHelpShown() || helpListen.getCurrentHelpId()!=20) {
						c.setSelectable(true);
					}
					c.setBgImage(Constant.UPGRADE_BUTTON_IMG.getImage());
					c.setGrayScale(false);
					setFontGrayOrYellow(txt , false);
				}else{
					c.setSelectable(false);
					c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
					c.setGrayScale(true);
					setFontGrayOrYellow(txt , true);
				}
				checkUpgradeLockedOrUnlocked(ALLICES_UPGRADE, i);
				img.setIcon(Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[i].getImage());
				txtC.setBgColor(-1);
				txtC.setBorderColor(-1);
			}
		}
		// Power rows follow the ally rules, with level 6 and help 19 as the tutorial case that
		// must not be re-enabled.
		for (int i = 0; i < powerupUpgradeContainerId.length; i++) {
			if (powerupUpgradeContainerId[i] != -1) {
				ScrollableContainer c = (ScrollableContainer) Util.findControl(
						containr, powerCoinsContainerId[i]);
				ScrollableContainer cU = (ScrollableContainer) Util.findControl(
						containr, powerupUpgradeContainerId[i]);
				ImageControl img = (ImageControl) Util.findControl(containr,
						powerupImageId[i]);
				MultilineTextControl txtC = (MultilineTextControl) Util
						.findControl(containr,
								powerupUpgradeMaxTextCheckId[i]);
				TextControl txt = (TextControl) Util.findControl(containr,
						powerupUpgradeCoinTextId[i]);
				if (!checkPowerDependOnGemsOrLevelAndOpend(i)) {
					cU.setBgImage(Constant.SHOP_BOX_LOCK_IMG.getImage());
					c.setSelectable(false);
					c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
					c.setGrayScale(true);
					setFontGrayOrYellow(txt , true);
					img.setBgImage(Constant.POWER_LOCK_TYPES_ICONS_IMG[i]
							.getImage());
					img.setIcon(Constant.SHOP_LOCK_IMG.getImage());
					txtC.setBgColor(-1);
					txtC.setBorderColor(-1);
				} else {
					cU.setBgImage(Constant.SHOP_BOX_IMG.getImage());
					if (checkUpgradeLockedOrUnlocked(POWER_UP_UPGRADE, i)) {
						if (Constant.CURRENT_LEVEL_COUNT != 6
								|| helpListen.getCurrentHelpId()!=19||!helpListen.isIsHelpShown()) {
							c.setSelectable(true);
						}
						c.setBgImage(Constant.UPGRADE_BUTTON_IMG.getImage());
						c.setGrayScale(false);
						setFontGrayOrYellow(txt , false);
					} else {
						c.setSelectable(false);
						c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
						c.setGrayScale(true);
						setFontGrayOrYellow(txt , true);
					}
					img.setIcon(Constant.POWER_TYPES_ICONS_IMG[i].getImage());
					txtC.setBgColor(-1);
					txtC.setBorderColor(-1);
				}
				
				
			}
		}
		// On level 4, hero, arrow and sword selectability is re-derived except while help 17 or 18
		// is being shown, when the tutorial's single target must stay the only selectable button;
		// on other levels it is always re-derived.
		if(Constant.CURRENT_LEVEL_COUNT == 4 && ((!helpListen.isIsHelpShown()
				&& (helpListen.getCurrentHelpId() == 18 ||helpListen.getCurrentHelpId() == 17))
				|| (helpListen.getCurrentHelpId()!=18 && helpListen.getCurrentHelpId()!=17)) || Constant.CURRENT_LEVEL_COUNT != 4){
			setSelectableOrNotAtMaxContainer(heroUpgradeButtonId,
					checkUpgradeLockedOrUnlocked(HERO_UPGRADE, -1));
			setSelectableOrNotAtMaxContainer(arrowUpgradeButtonId,
					checkUpgradeLockedOrUnlocked(ARROW_UPGRADE, -1));
			setSelectableOrNotAtMaxContainer(swordUpgradeButtonId,
					checkUpgradeLockedOrUnlocked(SWORD_UPGRADE, -1));
		}
		// The tower button is re-derived except during the level 7 tutorial while help 20 is
		// shown.
		if (Constant.CURRENT_LEVEL_COUNT ==7 && (( helpListen.getCurrentHelpId()==20 && !helpListen.isIsHelpShown()) || helpListen.getCurrentHelpId()!=20)
				||Constant.CURRENT_LEVEL_COUNT != 7) {
			setSelectableOrNotAtMaxContainer(towerUpgradeButtonId,
					checkUpgradeLockedOrUnlocked(TOWER_UPGRADE, -1));
		}
		Util.prepareDisplay(containr);
	}

	/**
	 * Ally slots 6 to 8 read the gems-opened flags and the rest read the inventory unlock flags;
	 * any nonzero value counts as open, so index 7 is open only when
	 * IS_ALLICE_OPENED_DEPEND_ON_GEMS[7] is nonzero.
	 */
	public boolean checkAlliesDependOnGemsOrLevelAndOpend(int index) {
		if (index != 6 && index != 7 && index != 8) {
			if (Constant.ALLIES_LOCK_OR_UNLOCK_IN_INVENTRY[index] != 0) {
				return true;
			}
		} else if (Constant.IS_ALLICE_OPENED_DEPEND_ON_GEMS[index] != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Power slots 5 to 7 read the gems-opened flags and the rest read the inventory unlock flags;
	 * nonzero means open.
	 */
	public boolean checkPowerDependOnGemsOrLevelAndOpend(int index) {
		if (index != 5 && index != 6 && index != 7) {
			if (Constant.POWERS_TYPES_LOCK_OR_UNLOCK_IN_INVENTRY[index] != 0) {
				return true;
			}
		} else if (Constant.IS_POWER_OPENED_DEPEND_ON_GEMS[index] != 0) {
			return true;
		}
		return false;
	}

	public boolean checkIsAlliesOpened(int index) {
		return checkAlliesDependOnGemsOrLevelAndOpend(index);
	}

	public boolean checkIsPowerOpened(int index) {
		return checkPowerDependOnGemsOrLevelAndOpend(index);
	}

	/**
	 * Each button gets the normal image while its item can still be upgraded and the locked image
	 * once it is at maximum; the balance is not consulted here.
	 */
	public void checkAllUpgradesMakeGrayButtonAtNotEnoughMoney() {
		for (int i = 0; i < alliceUpgradeButtonId.length; i++) {
			findTContainerAndSetImage(alliceUpgradeButtonId[i],
					checkUpgradeLockedOrUnlocked(ALLICES_UPGRADE, i));
		}
		findTContainerAndSetImage(heroUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(HERO_UPGRADE, -1));
		findTContainerAndSetImage(arrowUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(ARROW_UPGRADE, -1));
		findTContainerAndSetImage(swordUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(SWORD_UPGRADE, -1));
		findTContainerAndSetImage(towerUpgradeButtonId,
				checkUpgradeLockedOrUnlocked(TOWER_UPGRADE, -1));
		for (int i = 0; i < powerUpgradeButtonId.length; i++) {
			if (powerUpgradeButtonId[i] != -1) {
				findTContainerAndSetImage(powerUpgradeButtonId[i],
						checkUpgradeLockedOrUnlocked(POWER_UP_UPGRADE, i));
			}
		}
	}

	/**
	 * Returns true while the item's current count is below its total, meaning another upgrade
	 * exists. It returns false at maximum or for an unknown kind, and the index matters only for
	 * the slot-based kinds.
	 */
	public boolean checkUpgradeLockedOrUnlocked(int upgradeName, int index) {
		switch (upgradeName) {
		case ALLICES_UPGRADE:
			if (upgradeManager.alliceCurrentUpgradeCount(index) < upgradeManager
					.getTotalUpgradesForAllice()) {
				return true;
			}
			break;
		case HERO_UPGRADE:
			if (upgradeManager.heroHelthHpCurrentUpgradeCount() < upgradeManager
					.getTotalUpgradesForHero()) {
				return true;
			}
			break;
		case ARROW_UPGRADE:
			if (upgradeManager.arrowCurrentUpgradeCount() < upgradeManager
					.getTotalUpgradesForArrowSword()) {
				return true;
			}
			break;
		case SWORD_UPGRADE:
			if (upgradeManager.swordCurrentUpgradeCount() < upgradeManager
					.getTotalUpgradesForArrowSword()) {
				return true;
			}
			break;
		case BUILDINGS_UPGRADE:
			if (upgradeManager.builingCurrentUpgradeCount(index) < upgradeManager
					.getTotalUpgradesForBuilding()) {
				return true;
			}
			break;
		case TOWER_UPGRADE:
			if (upgradeManager.towerCurrentUpgradeCount() < upgradeManager
					.getTotalUpgradesForTower()) {
				return true;
			}
			break;
		case POWER_UP_UPGRADE:
			if (upgradeManager.powerCurrentUpgradeCount(index) < upgradeManager
					.getTotalUpgradesForPowerup()) {
				return true;
			}
			break;

		}
		return false;
	}

	/**
	 * True only when the current level is one of the tutorial levels and that level's upgrade step
	 * is recorded as done.
	 */
	public boolean checkUpgradeHelpFinished() {
		return (upgradeManager.checkArrowUpgradeDone() && Constant.CURRENT_LEVEL_COUNT == 4)
				|| (upgradeManager.checkPowerUpgradeDone() && Constant.CURRENT_LEVEL_COUNT == 6)
				|| (upgradeManager.checkAlliesUpgradeDone() && Constant.CURRENT_LEVEL_COUNT == 7);
	}

	/**
	 * The left soft key leaves the shop by switching to game state 13; other keys go to the
	 * container, which may raise events back into event.
	 */
	public void keyPressUpgradesSelection(int keyCode, int gameAction) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:
			if (com.nordedex.util.Util.isLeftSoftkeyPressed(keyCode, gameAction)) {
				BheemCanvas.setGameState(13);
			} else {
				containr.keyPressed(keyCode, gameAction);
				setCurrentUpgradeSelected();
			}

			break;
		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.keyPressUpgradePopup(keyCode,
					gameAction);
			break;
		}

	}

	public int setCurrentUpgradeSelected() {
		return -1 ;
	}

	public void keyReleaseUpgradesSelection(int keyCode, int gameAction) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:

			containr.keyReleased(keyCode, gameAction);

			break;
		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.keyReleaseUpgradePopup(keyCode,
					gameAction);
			break;
		}

	}

	public void keyRepeatedUpgradesSelection(int keyCode, int gameAction) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:

			containr.keyRepeated(keyCode, gameAction);

			break;
		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.keyRepeatedUpgradePopup(keyCode,
					gameAction);
			break;
		}

	}

	/**
	 * The coin box sees each press before the container so its own handling runs first.
	 */
	public void pointerPressUpgradesSelection(int x, int y) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:
			cBox.pointerPressCoinBox(x, y);
			containr.pointerPressed(x, y);
			setCurrentUpgradeSelected();
			break;
		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.pointerPressUpgradesPopup(x, y);
			break;
		}

	}

	public void pointerReleaseUpgradesSelection(int x, int y) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:
			cBox.pointerReleasedCoinBox(x, y);
			containr.pointerReleased(x, y);

			break;

		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.pointerReleaseUpgradesPopup(x, y);
			break;
		}

	}

	

	public void pointerDraggedUpgradesSelection(int x, int y) {
		switch (upgradeState) {

		case UPGRADE_MENU_STATE:
			cBox.pointerDraggedCoinBox(x, y);
			containr.pointerDragged(x, y);

			break;

		case VALUE_SHOWING_POPUP_STATE:
			upgradePopup.pointerDraggedUpgradesPopup(x, y);
			break;
		}

	}

	

	/**
	 * Only event id 4 is acted on. The scroll position is saved around prepareDisplay so relayout
	 * does not jump the list. The balance is read once and compared with each price: when the
	 * price is higher the coin box blinks, but the popup still opens.
	 */
	public void event(Event e) {
		int coins = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		if (e.getEventId() == 4) {
			
			System.out.println("UPGRADE MOCK:::::event.getSource().getId(): "+e.getSource().getId());
			
			containr.takeScrollBackup();
			Util.prepareDisplay(containr);
			containr.restoreScrollBackup();
			switch (e.getSource().getId()) {
			
			case 35:
				atUpgradeEventForHelp();
				// Leaving releases the container and popup before the state change, so
				// loadUpgradesContainer must run again before the screen is shown.
				cleanupContainer();
				SoundController.playButttonSelectionSound();
				BheemCanvas.setGameState(13);

				break;
			case 247:
			case 250:
			case 253:
			case 256:
			case 271:
			case 277:
			case 285:
			case 293:
			case 301:
				atUpgradeEventForHelp();
				// The case ids equal the array contents, so the index found is 0 to 8; a closed
				// ally slot ignores the tap entirely, without sound.
				int i = findIdByArray(e.getSource().getId(),
						alliceUpgradeButtonId);
				 if (checkIsAlliesOpened(i)) {
					if (upgradeManager.alliceCurrentUpgradeCount(i) < upgradeManager
							.getTotalUpgradesForAllice()) {
						upgradePopup.popupModify(i,
								ALLICES_UPGRADE,
								null,
								Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[i],
								upgradeManager.alliceCoinsForcurrentUpgrade(i),
								upgradeManager
										.alliceHelthDamageStepUpValuesForcurrentUpgrade(i),
								upgradeManager.alliceCurrentUpgradeCount(i) + 1);
					}

					if (upgradeManager.alliceCurrentUpgradeCount(i) < upgradeManager
							.getTotalUpgradesForAllice()
							&& upgradeManager.alliceCoinsForcurrentUpgrade(i) > coins) {
						resetBlinkCounter();
					}
					SoundController.playButttonSelectionSound();
				}
				break;
			case 309:
				atUpgradeEventForHelp();
				if (upgradeManager.towerCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForTower()) {
					upgradePopup.popupModify(-1, TOWER_UPGRADE,
							null,
							Constant.TOWER_ICON_IMG,
							upgradeManager.towerCoinsForcurrentUpgrade(),
							upgradeManager
									.towerHelthDamageStepUpForcurrentUpgrade(),
							upgradeManager.towerCurrentUpgradeCount() + 1);
				}
				if (upgradeManager.towerCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForTower()
						&& upgradeManager.towerCoinsForcurrentUpgrade() > coins) {
					resetBlinkCounter();
				}
				SoundController.playButttonSelectionSound();
				break;
			case 325:
				atUpgradeEventForHelp();
				if (upgradeManager.heroHelthHpCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForHero()) {
					upgradePopup.popupModify(-1,
							HERO_UPGRADE,
							null,
							Constant.HERO_ICON_IMG,
							upgradeManager.heroHelthHpCoinsForcurrentUpgrade(),
							upgradeManager
									.heroHelthHpStepUpValuesForcurrentUpgrade(),
							upgradeManager.heroHelthHpCurrentUpgradeCount() + 1);
				}
				if (upgradeManager.heroHelthHpCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForHero()
						&& upgradeManager.heroHelthHpCoinsForcurrentUpgrade() > coins) {
					resetBlinkCounter();
				}
				SoundController.playButttonSelectionSound();
				break;
			case 333:
				atUpgradeEventForHelp();
				if (upgradeManager.arrowCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForArrowSword()) {
					upgradePopup
							.popupModify(
									-1,
									ARROW_UPGRADE,
									null,
									Constant.INVENTRY_ARROW_ICONS[upgradeManager
											.arrowCurrentUpgradeCount()],
									upgradeManager.arrowCoinsForcurrentUpgrade(),
									upgradeManager
											.arrowDamageStepupValuescurrentUpgrade(),
									upgradeManager.arrowCurrentUpgradeCount() + 1);
				}
				if (upgradeManager.arrowCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForArrowSword()
						&& upgradeManager.arrowCoinsForcurrentUpgrade() > coins) {
					resetBlinkCounter();
				}
				SoundController.playButttonSelectionSound();
				break;
			case 341:
				atUpgradeEventForHelp();
				if (upgradeManager.swordCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForArrowSword()) {
					upgradePopup
							.popupModify(
									-1,
									SWORD_UPGRADE,
									null,
									Constant.INVENTRY_SWORD_ICONS[upgradeManager
											.swordCurrentUpgradeCount()],
									upgradeManager.swordCoinsForcurrentUpgrade(),
									upgradeManager
											.swordDamageStepupValuesForcurrentUpgrade(),
									upgradeManager.swordCurrentUpgradeCount() + 1);
				}
				if (upgradeManager.swordCurrentUpgradeCount() < upgradeManager
						.getTotalUpgradesForArrowSword()
						&& upgradeManager.swordCoinsForcurrentUpgrade() > coins) {
					resetBlinkCounter();
				}
				SoundController.playButttonSelectionSound();
				break;
			case 632:
			case 641:
			case 650:
			case 808:
			case 659:
			case 668:
			case 677:
			case 686:
				atUpgradeEventForHelp();
				// The case ids equal the power button array, giving an index 0 to 7; a closed
				// power slot ignores the tap entirely.
				int j = findIdByArray(e.getSource().getId(),
						powerUpgradeButtonId);
				if(checkIsPowerOpened(j)){
				if (upgradeManager.powerCurrentUpgradeCount(j) < upgradeManager
						.getTotalUpgradesForPowerup()) {
					upgradePopup.popupModify(j,
							POWER_UP_UPGRADE,
							null,
							Constant.POWER_TYPES_ICONS_IMG[j],
							upgradeManager.powerupCoinsForcurrentUpgrade(j),
							upgradeManager
									.powerupDamageTimeStepUpValuesForcurrentUpgrade(j),
							upgradeManager.powerCurrentUpgradeCount(j) + 1);
				}
				if (upgradeManager.powerCurrentUpgradeCount(j) < upgradeManager
						.getTotalUpgradesForPowerup()
						&& upgradeManager.powerupCoinsForcurrentUpgrade(j) > coins) {
					resetBlinkCounter();
				}
				SoundController.playButttonSelectionSound();
				}
				break;
			}

		}
	}

	/**
	 * Restarts the blink only when none is running, so repeated taps cannot stretch an ongoing
	 * blink.
	 */
	public void resetBlinkCounter() {
		if (coinBlinkCounter > coinBlinkFps) {
			coinBlinkCounter = 0;
		}
	}

	public void findUpgradedTextControlAndSetText(int id, int text) {
		TextControl textCont = (TextControl) Util.findControl(containr, id);
		textCont.setText(text + "");
	}
	
	private void setFontGrayOrYellow(TextControl textCont, boolean isGray){
		if (isGray) {
			textCont.setPallate(18);
			textCont.setSelectionPallate(18);
		} else {
			textCont.setPallate(9);
			textCont.setSelectionPallate(9);
		}
		textCont.setText(textCont.getText());
	}

	/**
	 * The palette follows the control's own grayscale flag, and the price is written with a "= "
	 * prefix, so 250 becomes "= 250".
	 */
	public void findUpgradedTextControlAndSetTextCoin(int id,
			int text) {
		TextControl textCont = (TextControl) Util.findControl(containr, id);
		if (textCont.isIsgreyScale()) {
			textCont.setPallate(18);
			textCont.setSelectionPallate(18);
		} else {
			textCont.setPallate(9);
			textCont.setSelectionPallate(9);
		}
		
		
		textCont.setText("= " + text);
		textCont.setUseFontHeight(false);
	}

	
	/**
	 * Level labels always use palette 5, both for a normal level and for the maximum text.
	 */
	public void findTextControlAndSetText(int id, String text) {
		TextControl textCont = (TextControl) Util.findControl(containr, id);
		textCont.setPallate(5);
		textCont.setSelectionPallate(5);
		textCont.setText(text);
	}

	/**
	 * Maximum price labels use the gray palette 18 whether or not the control is grayscale.
	 */
	public void findTextControlAndSetTextCoinMax(int id, String text) {
		TextControl textCont = (TextControl) Util.findControl(containr, id);
		textCont.setPallate(18);
		textCont.setSelectionPallate(18);
		textCont.setText(text);
		textCont.setUseFontHeight(false);
	}

	public void findContainerSetimage(int id) {
		ScrollableContainer c = (ScrollableContainer) Util.findControl(containr,
				id);
		c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
	}

	public void findMultiTextControlAndSetText(int id, String text) {
		MultilineTextControl textCont = (MultilineTextControl) Util
				.findControl(containr, id);
		textCont.setText(text);

	}

	public void findTextControlAndSetConcatText(int id, String text) {

		TextControl textCont = (TextControl) Util.findControl(containr, id);
		textCont.setText(textCont.getText() + text);
	}

	public void findUpgradedMultiTextControlAndSetTextOfLevel(int id,
			String text) {
		MultilineTextControl textCont = (MultilineTextControl) Util
				.findControl(containr, id);
		textCont.setText(text);
	}

	/**
	 * Hides the control, marks the container to skip its parent's wrap size calculation, then
	 * relays out the tree.
	 */
	public void findContainerAndsetInvisible(int id, int contId) {
		ScrollableContainer c = (ScrollableContainer) Util.findControl(containr,
				id);
		c.setVisible(false);
		ScrollableContainer cont = (ScrollableContainer) Util.findControl(
				containr, contId);
		cont.setSkipParentWrapSizeCalc(true);
		Util.prepareDisplay(containr);

	}
	
	/**
	 * Either lookup may return null; the image is then neither hidden nor removed, and the
	 * relayout still runs.
	 */
	public void findImageAndsetInvisible(int id, int contId) {
		ImageControl img = (ImageControl) Util.findControl(containr,
				id);
		if(img != null){
			img.setVisible(false);
		}
		
		ScrollableContainer cont = (ScrollableContainer) Util.findControl(
				containr, contId);
		if(cont!= null){
			cont.removeChildren(img);
		}
		 
		Util.prepareDisplay(containr);

	}

	public void findContainerAndsetNotSelectable(int id) {
		ScrollableContainer c = (ScrollableContainer) Util.findControl(containr,
				id);
		c.setSelectable(false);
	}

	private void checkCondiforAchievementUpgrade() {
		BheemCanvas.getInstance().checkCondiforAchievementUpgrade();
	}

	/**
	 * Applies an upgrade chosen from a recommendation without refreshing any row; reaching the
	 * maximum triggers the achievement check.
	 */
	public void afterRecommendedUpgradeSetSomeValuesOfMenu(int index, int upgrdId) {
		switch (upgrdId) {

		case ALLICES_UPGRADE:
			upgradeManager.checkAndDoAlliceUpgrade(index);
			if (upgradeManager.alliceCurrentUpgradeCount(index) == upgradeManager
					.getTotalUpgradesForAllice()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		case HERO_UPGRADE:
			upgradeManager.checkAndDoHeroHelthHpUpgrade();
			if (upgradeManager.heroHelthHpCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForHero()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		case ARROW_UPGRADE:
			upgradeManager.checkAndDoArrowUpgrade();
			if (upgradeManager.arrowCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForArrowSword()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		case SWORD_UPGRADE:
			upgradeManager.checkAndDoSwordUpgrade();
			if (upgradeManager.swordCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForArrowSword()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		case TOWER_UPGRADE:
			upgradeManager.checkAndDoTowerUpgrade();
			if (upgradeManager.towerCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForTower()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		case POWER_UP_UPGRADE:
			upgradeManager.checkAndDoPowerupUpgrade(index);
			if (upgradeManager.powerCurrentUpgradeCount(index) == upgradeManager
					.getTotalUpgradesForPowerup()) {
				checkCondiforAchievementUpgrade();
			}
			break;
		}
	}

	/**
	 * Applies the purchase through the upgrade manager, then rewrites only the bought row's price
	 * and level, locking its button and checking achievements when it reaches maximum. The scroll
	 * position saved here is restored after the final relayout, so the list stays where the player
	 * tapped.
	 */
	public void afterUpgradeSetSomeValuesOfMenu(int index, int upgrdId) {
		containr.takeScrollBackup();
		switch (upgrdId) {

		case HERO_UPGRADE:

			upgradeManager.checkAndDoHeroHelthHpUpgrade();
			if (upgradeManager.heroHelthHpCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForHero()) {

				findTextControlAndSetTextCoinMax(
						heroHelthHpUpgradeCoinsTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findTextControlAndSetText(heroHelthHpUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(heroUpgradeButtonId);
				checkCondiforAchievementUpgrade();

			} else {

				findUpgradedTextControlAndSetTextCoin(
						heroHelthHpUpgradeCoinsTextId,
						upgradeManager.heroHelthHpCoinsForcurrentUpgrade());

				findTextControlAndSetText(heroHelthHpUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager
										.heroHelthHpCurrentUpgradeCount() + 1));
			}
			break;
		case ALLICES_UPGRADE:

			upgradeManager.checkAndDoAlliceUpgrade(index);
			if (upgradeManager.alliceCurrentUpgradeCount(index) == upgradeManager
					.getTotalUpgradesForAllice()) {
				findTextControlAndSetTextCoinMax(
						alliceUpgradeCoinTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));
				findTextControlAndSetText(alliceUpgradeLevelTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(alliceUpgradeButtonId[index]);
				checkCondiforAchievementUpgrade();
			} else {

				findUpgradedTextControlAndSetTextCoin(
						alliceUpgradeCoinTextId[index],
						upgradeManager.alliceCoinsForcurrentUpgrade(index));
				findTextControlAndSetText(alliceUpgradeLevelTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager
										.alliceCurrentUpgradeCount(index) + 1));
			}
			break;
		case ARROW_UPGRADE:

			upgradeManager.checkAndDoArrowUpgrade();
			// The icon is updated after the upgrade, so it shows the image for the new count.
			findControlAndSetImage(
					arrowImageUpgradeId,
					Constant.INVENTRY_ARROW_ICONS[upgradeManager
							.arrowCurrentUpgradeCount()].getImage());
			if (upgradeManager.arrowCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForArrowSword()) {
				findTextControlAndSetTextCoinMax(
						arrowUpgradeCoinsTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findTextControlAndSetText(arrowUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(arrowUpgradeButtonId);
				checkCondiforAchievementUpgrade();
			} else {

				findUpgradedTextControlAndSetTextCoin(
						arrowUpgradeCoinsTextId,
						upgradeManager.arrowCoinsForcurrentUpgrade());
				findTextControlAndSetText(arrowUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager.arrowCurrentUpgradeCount() + 1));
			}
			break;
		case SWORD_UPGRADE:

			upgradeManager.checkAndDoSwordUpgrade();
			findControlAndSetImage(
					swordImageUpgradeId,
					Constant.INVENTRY_SWORD_ICONS[upgradeManager
							.swordCurrentUpgradeCount()].getImage());
			if (upgradeManager.swordCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForArrowSword()) {
				findTextControlAndSetTextCoinMax(
						swordUpgradeCoinsTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findTextControlAndSetText(swordUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(swordUpgradeButtonId);
				checkCondiforAchievementUpgrade();
			} else {

				findUpgradedTextControlAndSetTextCoin(
						swordUpgradeCoinsTextId,
						upgradeManager.swordCoinsForcurrentUpgrade());
				findTextControlAndSetText(swordUpgradeLevelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager.swordCurrentUpgradeCount() + 1));
			}

			break;
		case POWER_UP_UPGRADE:
			upgradeManager.checkAndDoPowerupUpgrade(index);
			if (upgradeManager.powerCurrentUpgradeCount(index) == upgradeManager
					.getTotalUpgradesForPowerup()) {
				findTextControlAndSetTextCoinMax(
						powerupUpgradeCoinTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findTextControlAndSetText(powerupUpgradeLevelTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(powerUpgradeButtonId[index]);
				checkCondiforAchievementUpgrade();
			} else {

				findUpgradedTextControlAndSetTextCoin(
						powerupUpgradeCoinTextId[index],
						upgradeManager.powerupCoinsForcurrentUpgrade(index));
				findTextControlAndSetText(powerupUpgradeLevelTextId[index],
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager
										.powerCurrentUpgradeCount(index) + 1));
			}

			break;
		case TOWER_UPGRADE:
			upgradeManager.checkAndDoTowerUpgrade();
			if (upgradeManager.towerCurrentUpgradeCount() == upgradeManager
					.getTotalUpgradesForTower()) {
				findTextControlAndSetTextCoinMax(
						towerUpgradeCoinsTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findTextControlAndSetText(towerUpgradeLvelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(133));

				findContainerSetimage(towerUpgradeButtonId);
				checkCondiforAchievementUpgrade();
			} else {

				findUpgradedTextControlAndSetTextCoin(
						towerUpgradeCoinsTextId,
						upgradeManager.towerCoinsForcurrentUpgrade());
				findTextControlAndSetText(towerUpgradeLvelTextId,
						Constant.LOCALIZATION_MANAGER.getStringFromTextVector(30)
								+ "  "
								+ (upgradeManager.towerCurrentUpgradeCount() + 1));
			}
			break;
		}
		// setAllSelectableAfter runs before invisibleLocked so lock state has the last word on
		// selectability.
		checkAllUpgradesMakeGrayButtonAtNotEnoughMoney();
		setCoinsChangeEffect();
		setAllSelectableAfter();
		invisibleLocked();
		setRecomendedIcon();
		Util.reallignContainer(containr);

		containr.restoreScrollBackup();
		playUpgradeSound();
	}

	public void playUpgradeSound(){
		SoundController.playUpgradeSound();
	}
	
	public void findControlAndSetImage(int id, Bitmap img) {
		ImageControl imgC = (ImageControl) Util.findControl(containr, id);
		imgC.setIcon(img);
	}

	public void findTContainerAndSetImage(int id,
			boolean checkUpgradeLockedOrUnlocked) {
		ScrollableContainer c;
		c = (ScrollableContainer) Util.findControl(containr, id);
		if (checkUpgradeLockedOrUnlocked) {
			c.setBgImage(Constant.UPGRADE_BUTTON_IMG.getImage());

		} else {
			c.setBgImage(Constant.UPGRADE_BUTTON_LOCK_IMG.getImage());
		}
	}

	/**
	 * Returns the position of the first element equal to findId, or -1 when none matches.
	 */
	public int findIdByArray(int findId, int[] arr) {
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == findId) {
				return i;
			}
		}
		return -1;
	}

	public UpgradeManager getUpgradeManager() {
		return upgradeManager;
	}

	public static int getUpgradeState() {
		return upgradeState;
	}

	public void onBackOfSmallPopup() {
		upgradePopup.onBackOfSmallPopup();

	}

	/**
	 * Needs a loaded instance, because it reaches the container through the static reference. The
	 * back button, id 35, is hidden while the popup is open and shown again on return, and the
	 * help box is recomputed for the new state.
	 */
	public static void setUpgradeState(int upgradeState) {
		UpgradesSelectionUi.upgradeState = upgradeState;
		if (UpgradesSelectionUi.upgradeState == VALUE_SHOWING_POPUP_STATE) {
			((ImageControl) Util.findControl(instance.containr,
					35)).setVisible(false);
		} else if (UpgradesSelectionUi.upgradeState == UPGRADE_MENU_STATE) {
			((ImageControl) Util.findControl(instance.containr,
					35)).setVisible(true);
		}
		instance.setValueForGrayForHelp();

	}
	
	/**
	 * True only when the amount is strictly greater than the balance, so an equal balance is
	 * enough.
	 */
	public boolean checkGemsLessThanReqdForHelp(int amount){
		if(amount>Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED)){
			return true;
		}
		return false;
	}
	
	/**
	 * A still-running effect is left to play on; only a finished one is restarted from its first
	 * frame.
	 */
	public void setCoinsChangeEffect(){
		isCoinsChangEffectShown = true;
		if (coinsChangEffect.getTimeFrameId() >= coinsChangEffect
				.getMaximamTimeFrame()) {
			coinsChangEffect.reset();
		}
	}
	
	/**
	 * On tutorial levels whose step is not done, a balance below the tutorial item's price is
	 * topped up by passing the stored value and the price to getGemsActualByAdd. Then the help id
	 * is set: level 4 picks 17 on touch devices and 18 otherwise, and levels 6 and 7 set 19 and 20
	 * only on touch devices. A help id already set is not set again.
	 */
	public void checkUpgradeNotDoneAndSetHelp() {
		if (Constant.CURRENT_LEVEL_COUNT == 4) {
			if (!checkHeroUpgradeDone()) {
				if(checkGemsLessThanReqdForHelp(upgradeManager.arrowCoinsForcurrentUpgrade())){
					LevelConstant.GEMS_COLLECTED = (Constant.CURRENCY_HELPER.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,upgradeManager.arrowCoinsForcurrentUpgrade()));
					setCoinsChangeEffect();
				}
			}
			if(BheemCanvas.isTouchDevice){
				if (!checkHeroUpgradeDone() && helpListen.getCurrentHelpId() != 17) {
					helpListen.setHelp(17);
				}
			}else{
				if (!checkHeroUpgradeDone() && helpListen.getCurrentHelpId() != 18) {
					helpListen.setHelp(18);
				}
			}
		}

		if (Constant.CURRENT_LEVEL_COUNT == 6) {
			if (!checkPowerUpgradeDone()) {
				if(checkGemsLessThanReqdForHelp(upgradeManager.powerupCoinsForcurrentUpgrade(0))){
					LevelConstant.GEMS_COLLECTED = (Constant.CURRENCY_HELPER.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,upgradeManager.powerupCoinsForcurrentUpgrade(0)));
					setCoinsChangeEffect();
				}
			}
			if(BheemCanvas.isTouchDevice){
				if (!checkPowerUpgradeDone() && helpListen.getCurrentHelpId() != 19) {
					helpListen.setHelp(19);
				}
			}
		}

		if (Constant.CURRENT_LEVEL_COUNT == 7) {
			if (!checkAlliesUpgradeDone()) {
				if(checkGemsLessThanReqdForHelp(upgradeManager.alliceCoinsForcurrentUpgrade(1))){
					LevelConstant.GEMS_COLLECTED = (Constant.CURRENCY_HELPER.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED,upgradeManager.alliceCoinsForcurrentUpgrade(1)));
					setCoinsChangeEffect();
				}
			}
			if(BheemCanvas.isTouchDevice){
				if (!checkAlliesUpgradeDone() && helpListen.getCurrentHelpId() != 20) {
					helpListen.setHelp(20);
			}
			}
		}

	}
	
	/**
	 * Reports the arrow step as the hero step, matching the level 4 tutorial target being the
	 * arrow button.
	 */
	public boolean checkHeroUpgradeDone(){
		return upgradeManager.checkArrowUpgradeDone();
	}
	
	public boolean checkPowerUpgradeDone(){
		return upgradeManager.checkPowerUpgradeDone();
	}
	
	public boolean checkAlliesUpgradeDone(){
		return upgradeManager.checkAlliesUpgradeDone();
	}
	
	public void invisibleUpgradeTitle() {
    }
	
	public void setAllBuildingBgForUpdate() {
	}
	public static UpgradesSelectionUi getInstance() {
		return instance;
	}
	public static void setInstance(UpgradesSelectionUi instance) {
		UpgradesSelectionUi.instance = instance;
	}
	/**
	 * Releases the container and the popup's container; the popup is cleaned even when the
	 * container is null.
	 */
	public void cleanupContainer() {
		if (containr != null) {
			containr.cleanup();
		}
		upgradePopup.cleanUpContainer();

	}

	public HelpListener getHelpListen() {
		return helpListen;
	}

	/**
	 * Must be set before loadUpgradesContainer, which hands this listener to the popup.
	 */
	public void setHelpListen(HelpListener helpListen) {
		this.helpListen = helpListen;
	}
}

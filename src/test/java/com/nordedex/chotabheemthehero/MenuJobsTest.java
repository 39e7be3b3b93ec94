/*
 * Checks the screens that come before a level, run under Robolectric with a GameHost. Taps reach
 * controls either by id or by screen positions worked out from private layout fields read by
 * reflection. Each test starts with bootToMenu, which resets the statics these tests change and
 * removes the saved record before a new host boots to the main menu. Canvas and selection states
 * are compared as raw numbers. Saving and loading are checked by changing or clearing statics,
 * then calling loadRMSData and reading the values back.
 */
package com.nordedex.chotabheemthehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.ScoreStore;
import com.nordedex.chotabheemthehero.controller.SelectedInventoryManager;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.SpecificationArrays;
import com.nordedex.chotabheemthehero.controller.level.UpgradeManager;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.model.SelectionItem;
import com.nordedex.chotabheemthehero.ui.GallaryScreen;
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.chotabheemthehero.ui.InventoryAPUSelectionUI;
import com.nordedex.localization.LocalizationManager;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Control;
import com.nordedex.miniframework.Util;
import com.nordedex.util.GameActivity;
import com.nordedex.util.GameHost;
import com.nordedex.util.GlobalStorage;

import comman.services.billing.InAppBillingService;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens that prepare a level, from the game's start through taps: level select, the
 * loadout with its ally selection, the upgrades with their confirm popup, and the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {

	/**
	 * Replaced by each bootToMenu, so each test drives a fresh game.
	 */
	private GameHost host;

	/**
	 * The statics are reset and the record removed before the host is built, so the game starts
	 * from these values and not from an earlier test's.
	 */
	private void bootToMenu() throws Exception {
		// the statics outlive a test here
		Constant.POWERS_TYPES_TAKEN_IN_INVENTRY = new int[] { -1, -1, -1 };
		Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY = new int[] { -1, -1, -1 };
		UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP = 0;
		GlobalStorage.getInstance().remove("gamerms"); // no saved record yet
		host = new GameHost();
		for (int i = 0; i < 300 && BheemCanvas.getGameState() != 4; i++)
			host.frame();
		host.frame();
		if (GameMenu.getGameState() == GameMenu.STATE_REWARD_MENU)
			tap((Container) field(field(GameMenu.getInstance(), "rewardPopup"), "containr"), 62);
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
	}

	/** From the main menu through Play to the loadout of the level with the given index. */
	private void toLoadout(int level) throws Exception {
		// Setting the played count to the target index opens that box; the single frame after the
		// tap comes before state 13 is checked.
		LevelConstant.TOTAL_PLAYED_LEVEL = level;
		tap(GameMenu.getInstance().getContainr(), 5);
		tapLevel(level);
		host.frame();
		assertEquals(13, BheemCanvas.getGameState());
	}

	private void tap(Container screen, int id) {
		Control c = Util.findControl(screen, id);
		host.tap(Util.getActualX(c) + c.getWidth() / 2, Util.getActualY(c) + c.getHeight() / 2);
	}

	/**
	 * Searches the object's class, then each superclass, for the field, and rethrows
	 * NoSuchFieldException only after Object.
	 */
	private static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	/**
	 * Reads a static int declared on GallaryScreen itself; getDeclaredField does not look at
	 * superclasses.
	 */
	private static int stat(String name) throws Exception {
		Field f = GallaryScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Integer) f.get(null);
	}

	/** Top-left corner of the level box of the given index on the gallery's first page. */
	private int[] levelBox(int index) throws Exception {
		Object gallery = field(field(BheemCanvas.getInstance(), "challenges_Menu"), "gallaryScreen");
		Bitmap box = Constant.CHALLENGES_BOX.getImage();
		return new int[] {
				stat("LEFT_START_X") + (index % 3) * (box.getWidth() + (Integer) field(gallery, "HORIZONTAL_PADDING")),
				stat("TOP_START_Y") + (index / 3) * (box.getHeight() + (Integer) field(gallery, "VERTICAL_PADDING")) };
	}

	private void tapLevel(int index) throws Exception {
		int[] at = levelBox(index);
		Bitmap box = Constant.CHALLENGES_BOX.getImage();
		host.tap(at[0] + box.getWidth() / 2, at[1] + box.getHeight() / 2);
	}

	/** Whether the screen shows the image's opaque lower half at x,y (below the level number drawn on it). */
	private boolean shows(Bitmap image, int[] at) {
		for (int y = image.getHeight() / 2; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getPixel(x, y) >>> 24 == 0xFF && host.screen.getPixel(at[0] + x, at[1] + y) != image.getPixel(x, y))
					return false;
		return true;
	}

	private static int gems() {
		return Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
	}

	private Container loadout() throws Exception {
		return (Container) field(BheemCanvas.getInstance().getInventryAPUSelectn(), "containr");
	}

	@Test
	public void levelSelectShowsSavedStarsAndOpensOnlyUnlockedLevels() throws Exception {
		bootToMenu();
		LevelConstant.TOTAL_PLAYED_LEVEL = 3;
		Constant.CURRENT_LEVEL_COUNT = 0;
		((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(1)).setPerLevelStarsCollected(2);
		host.activity.saveAll();
		Constant.STARS_OF_LEVEL_VECT.clear();
		LevelConstant.TOTAL_PLAYED_LEVEL = 0;
		host.activity.loadRMSData();

		tap(GameMenu.getInstance().getContainr(), 5);
		assertEquals(11, BheemCanvas.getGameState());
		host.frame();
		// Level 1, with saved stars, shows CHALLENGES_BOX_2, while level 2 shows the plain box.
		assertTrue(shows(Constant.CHALLENGES_BOX_2.getImage(), levelBox(1)));
		assertTrue(shows(Constant.CHALLENGES_BOX.getImage(), levelBox(2)));

		tapLevel(4); // locked
		assertEquals(11, BheemCanvas.getGameState());
		// Index 3 equals the played count, so it opens and becomes the current level.
		tapLevel(3);
		assertEquals(13, BheemCanvas.getGameState());
		assertEquals(3, Constant.CURRENT_LEVEL_COUNT);

		host.back();
		assertEquals(11, BheemCanvas.getGameState());
		// Level 0 goes to state 5, not state 13.
		tapLevel(0);
		assertEquals(5, BheemCanvas.getGameState());
		assertEquals(0, Constant.CURRENT_LEVEL_COUNT);
	}

	@Test
	public void levelSelectOpensOnThePageOfTheNewestLevel() throws Exception {
		bootToMenu();
		LevelConstant.TOTAL_PLAYED_LEVEL = 5; // the last box of the first page
		tap(GameMenu.getInstance().getContainr(), 5);
		host.frame();
		// No page change is made before the tap, so box 5 opening level 5 shows that the screen
		// opened on the page holding it.
		tapLevel(5);
		assertEquals(13, BheemCanvas.getGameState());
		assertEquals(5, Constant.CURRENT_LEVEL_COUNT);
	}

	/**
	 * Small screens (mres, lres) give the powers and allies their short descriptions, "name: text"
	 * (empty id tables kept them on the loading screen; picking reads the name before the colon).
	 */
	@Test
	@Config(qualifiers = "w640dp-h360dp-land-mdpi")
	public void smallScreenStartsWithShortItemDescriptions() throws Exception {
		bootToMenu();
		Object allies = field(SelectedInventoryManager.getInstance(), "allisesSelectionInventoryUi");
		InventoryItem ally = (InventoryItem) ((Vector) field(field(allies, "upperBox"), "inventryItemVect")).elementAt(0);
		// The description's text before its first colon must equal the ally's localized name.
		assertEquals(LocalizationManager.getStringFromTextVector(SpecificationArrays.ALLICE_NAMES_TEXT_ID_ARR[ally.getType()]),
				((String) field(ally, "discribtionStr")).split(":")[0]);
	}

	@Test
	public void thaiLoadsItsTextWithItsFonts() throws Exception {
		bootToMenu();
		try {
			Constant.LOCALIZATION_MANAGER.setLanguageSelected(LocalizationManager.LANGUAGE_THAI);
			Constant.LOCALIZATION_MANAGER.languageSelected();
			assertNotNull(Constant.MENU_GFONT1.getPalFont());
		} finally {
			// English is restored even on failure, since the localization manager is static and
			// the next test would inherit Thai.
			Constant.LOCALIZATION_MANAGER.setLanguageSelected(LocalizationManager.LANGUAGE_ENGLISH);
			Constant.LOCALIZATION_MANAGER.languageSelected();
		}
	}

	@Test
	public void theLoadoutsRecommendationsWeighTheGamesUpgrades() throws Exception {
		bootToMenu();
		// assertSame demands the very instance, not an equal one.
		assertSame(UpgradeManager.getInstance(),
				field(field(BheemCanvas.getInstance().getInventryAPUSelectn(), "recomenderUpgrade"), "upgradeManager"));
	}

	@Test
	public void choosingAnAllyFillsItsSlotAndPlaySavesIt() throws Exception {
		bootToMenu();
		toLoadout(3);
		assertFalse(Util.findControl(loadout(), 72).isSelectable()); // video gems: no video from the ad stand-ins
		tap(loadout(), 25);
		assertEquals(14, BheemCanvas.getGameState());
		// The selection manager reports state 2 after control 25.
		assertEquals(2, SelectedInventoryManager.getSelectionState());

		Object allies = field(SelectedInventoryManager.getInstance(), "allisesSelectionInventoryUi");
		InventoryItem ally = (InventoryItem) ((Vector) field(field(allies, "upperBox"), "inventryItemVect")).elementAt(0);
		host.tap(ally.getInventryItemX() + ally.getInventryItemWidth() / 2,
				ally.getInventryItemY() + ally.getInventryItemHeight() / 2);
		// The tapped ally fills the first slot of the lower box.
		SelectionItem slot = (SelectionItem) ((Vector) field(field(allies, "lowerBox"), "selectionItemVect")).elementAt(0);
		assertEquals(ally.getType(), slot.getType());

		host.back();
		assertEquals(13, BheemCanvas.getGameState());
		// Back in the loadout, control 39 holds the same icon bitmap as the ally's type.
		assertSame(Constant.ALL_PLAYER_TYPES_ICONS_IMG_ARRAY[ally.getType()].getImage(),
				field(Util.findControl(loadout(), 39), "icon"));

		tap(loadout(), 8); // Play
		assertEquals(5, BheemCanvas.getGameState());
		// The table is cleared before loading, so the ally read back can only come from the record
		// that Play saved.
		Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY = new int[] { -1, -1, -1 };
		host.activity.loadRMSData();
		assertEquals(ally.getType(), Constant.BUILDINGS_GENERATION_TYPES_TAKEN_IN_INVENTRY[0]);
	}

	@Test
	public void gemLockedAllyUnlocksForItsGemsAndTooFewOpenTheShop() throws Exception {
		bootToMenu();
		toLoadout(3);
		LevelConstant.TOTAL_PLAYED_LEVEL = 24; // the first ally sold for gems opens on level 25
		tap(loadout(), 25);
		Object upper = field(field(SelectedInventoryManager.getInstance(), "allisesSelectionInventoryUi"), "upperBox");
		// Item 5 of the upper box and its gem price.
		InventoryItem ally = (InventoryItem) ((Vector) field(upper, "inventryItemVect")).elementAt(5);
		int price = LevelConstant.ALLICE_OPEN_ON_GEMS_ARR[ally.getType()];

		// One gem short: control 16 of the gem popup opens state 15 and takes nothing, and control
		// 30 there returns to state 14.
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(price - 1);
		host.tap(ally.getInventryItemX() + ally.getInventryItemWidth() / 2,
				ally.getInventryItemY() + ally.getInventryItemHeight() / 2);
		host.frame();
		tap((Container) field(field(upper, "bossTakenByGemsUi"), "containr"), 16);
		assertEquals(15, BheemCanvas.getGameState());
		assertEquals(price - 1, gems());
		tap((Container) field(BheemCanvas.getInstance().getShopScreen(), "containr"), 30);
		assertEquals(14, BheemCanvas.getGameState());

		// Five more than the price leaves exactly 5 after the buy; the ally is then marked used
		// and fills slot 0.
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(price + 5);
		tap((Container) field(field(upper, "bossTakenByGemsUi"), "containr"), 16);
		assertEquals(5, gems());
		assertTrue(ally.isIsUsed());
		SelectionItem slot = (SelectionItem) ((Vector) field(field(field(SelectedInventoryManager.getInstance(),
				"allisesSelectionInventoryUi"), "lowerBox"), "selectionItemVect")).elementAt(0);
		assertEquals(ally.getType(), slot.getType());
	}

	@Test
	public void recommendedUpgradeOnTheLoadoutCostsItsGems() throws Exception {
		bootToMenu();
		LevelConstant.TOTAL_PLAYED_LEVEL = 9;
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(100);
		tap(GameMenu.getInstance().getContainr(), 5);
		// the second page's dot, then its fourth box: level 10, for which a hero upgrade is recommended
		Object gallery = field(field(BheemCanvas.getInstance(), "challenges_Menu"), "gallaryScreen");
		int pages = (Integer) field(gallery, "max_screens");
		Bitmap dot = Constant.CHALLENGES_DOT.getImage(), current = Constant.CHALLENGES_DOT_SELECT.getImage();
		int gap = stat("PADDING_OF_DOTS");
		// The dots are centred: their total width is one dot plus a gap for each page, plus the
		// wider current dot. The tap lands on the dot right after the current one.
		int x = (Constant.SCREEN_WIDTH - (pages * (dot.getWidth() + gap) + current.getWidth())) / 2;
		host.tap(x + current.getWidth() + gap + dot.getWidth() / 2, (Integer) field(gallery, "DOTS_Y_POSITION") + dot.getHeight() / 2);
		tapLevel(3);
		assertEquals(13, BheemCanvas.getGameState());
		// Box 3 of the second page is level index 9.
		assertEquals(9, Constant.CURRENT_LEVEL_COUNT);

		Object loadout = BheemCanvas.getInstance().getInventryAPUSelectn();
		// This level opens the loadout in the recommendation popup's state.
		assertEquals(InventoryAPUSelectionUI.RECOMENDED_POPUP_STATE, field(loadout, "state"));
		int level = UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP;
		int price = UpgradeManager.getInstance().heroHelthHpCoinsForcurrentUpgrade();
		host.frame(); // the popup's layout loads on the next update
		// Control 45 of the popup buys; gems drop by the price read beforehand, the level rises by
		// one, and the loadout returns to its menu state.
		tap((Container) field(field(loadout, "recomenderUpgrade"), "popupContainr"), 45);
		assertEquals(100 - price, gems());
		assertEquals(level + 1, UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP);
		assertEquals(InventoryAPUSelectionUI.INVENTRY_MENU_STATE, field(loadout, "state"));
	}

	@Test
	public void upgradeCostsItsGemsRaisesTheLevelAndTooFewGemsOpenTheShop() throws Exception {
		bootToMenu();
		toLoadout(3);
		// Control 53 opens the upgrades, which the manager reports as selection state 3.
		tap(loadout(), 53);
		assertEquals(14, BheemCanvas.getGameState());
		assertEquals(3, SelectedInventoryManager.getSelectionState());
		Object upgrades = field(SelectedInventoryManager.getInstance(), "upgradesSelectionUi");
		Container screen = (Container) field(upgrades, "containr");

		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(100);
		int level = UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP;
		int price = UpgradeManager.getInstance().heroHelthHpCoinsForcurrentUpgrade();
		tap(screen, 325); // hero health
		tap((Container) field(field(upgrades, "upgradePopup"), "popupContainr"), 45);
		assertEquals(100 - price, gems());
		assertEquals(level + 1, UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP);
		// Pause is where the values get saved: after both statics are zeroed and the record is
		// loaded, the paid gems and the raised level come back.
		host.controller.pause();
		LevelConstant.GEMS_COLLECTED = UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP = 0;
		host.activity.loadRMSData();
		assertEquals(100 - price, gems());
		assertEquals(level + 1, UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP);
		host.controller.resume();

		// With one gem, the same buy leads to state 15 and changes neither gems nor level.
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(1);
		tap(screen, 325);
		tap((Container) field(field(upgrades, "upgradePopup"), "popupContainr"), 45);
		assertEquals(15, BheemCanvas.getGameState());
		assertEquals(1, gems());
		assertEquals(level + 1, UpgradeManager.CURRENT_UPGRADE_FOR_HERO_HELTH_HP);
	}

	@Test
	public void packPurchaseGrantsItsGemsOnlyWhenPaidAndOnceAndBackReturns() throws Exception {
		bootToMenu();
		toLoadout(3);
		Object coins = field(BheemCanvas.getInstance().getInventryAPUSelectn(), "cBox");
		// The coin box's plus mark is tapped at the centre of its touch width, which opens the
		// shop.
		host.tap((Integer) field(coins, "imageX") + (Integer) field(coins, "touchWidth") / 2,
				(Integer) field(coins, "coinBoxShopMarkY") + Constant.PLUS_ICON_SHOP_IMG.getHeight() / 2);
		assertEquals(15, BheemCanvas.getGameState());

		int before = gems();
		Container shop = (Container) field(BheemCanvas.getInstance().getShopScreen(), "containr");
		tap(shop, 10); // first gem pack
		host.frames(3);
		// The first tap only starts a purchase: nothing is granted, and the shop stays open.
		assertNotEquals(null, field(GameActivity.getInstance(), "purchasing"));
		assertEquals(before, gems());
		assertEquals(15, BheemCanvas.getGameState());
		// Once the pack is marked paid, the next tap grants 1000 gems; the tap straight after
		// finds it consumed, so the pack is granted only once.
		InAppBillingService.markPaid("com.nordedex.chotabheemthehero.pack1");
		tap(shop, 10);
		tap(shop, 10); // consumed: the second is not paid
		host.frames(3);
		assertEquals(before + 1000, gems());

		tap(shop, 20); // Facebook like: its stand-in does not like
		tap(shop, 42); // video gems: no video from the ad stand-ins
		host.frames(3);
		assertEquals(before + 1000, gems());
		assertEquals(15, BheemCanvas.getGameState());

		tap(shop, 30); // back
		assertEquals(13, BheemCanvas.getGameState());
	}
}

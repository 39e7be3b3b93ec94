/*
 * Drives the game under Robolectric on a 1280 by 800 landscape screen with native graphics. A
 * GameHost runs frames and injects taps, holds and back presses, and the tests read the game's
 * statics and, by reflection, its private fields. Each test starts from firstStart's resets and
 * boots to the main menu. It picks a level box by working out the box's centre from the gallery's
 * layout fields, then steps frames until it reaches the in-game state it needs. The play helpers
 * tap through image help whenever it pauses the game, so long runs keep moving. After each test,
 * release drops the host and forces a collection.
 */
package com.nordedex.chotabheemthehero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.BheemEngin;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.ScoreStore;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.controller.level.LevelGeneretor;
import com.nordedex.chotabheemthehero.model.characters.Characters;
import com.nordedex.chotabheemthehero.model.characters.Hero;
import com.nordedex.chotabheemthehero.controller.SelectedInventoryManager;
import com.nordedex.chotabheemthehero.model.InventoryItem;
import com.nordedex.chotabheemthehero.ui.BottomHudLandscape;
import com.nordedex.chotabheemthehero.ui.GallaryScreen;
import com.nordedex.chotabheemthehero.ui.InventoryAPUSelectionUI;
import com.nordedex.chotabheemthehero.ui.ReviewUI;
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.chotabheemthehero.ui.MapGame;
import com.nordedex.dailyrewards.RewardUi;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Control;
import com.nordedex.miniframework.Util;
import com.nordedex.util.GameHost;
import com.nordedex.util.GlobalStorage;
import com.nordedex.util.Singletons;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Levels played from the game's start, frame by frame and by taps: loading with the enemy
 * preview, the first level's intro and move tutorial, waves, the hero's fight, image help, pause,
 * win and what a win saves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelPlayTest {

	/**
	 * Created anew by bootToMenu, so each test drives a fresh game; release sets it back to null.
	 */
	private GameHost host;

	/** A first start on this device (the statics outlive a test here). */
	@Before
	public void firstStart() throws Exception {
		// Forgetting the singleton means the next GlobalStorage.getInstance call does not hand
		// back the instance an earlier test used; the constants below are reset for the same
		// reason.
		Singletons.forget(GlobalStorage.class);
		Constant.CURRENT_DAY_COUNT = -1;
		Constant.DAILY_REWARD_DAY_NUMBER = 0;
		Constant.DAILY_REWARD_COLLEDTD = false;
		Constant.IS_SOUND_OFF = false;
		// With no level played, only the box at index 0 opens unless a test raises this before
		// picking.
		LevelConstant.TOTAL_PLAYED_LEVEL = 0;
	}

	/** The long runs leave bitmaps whose native memory only a collection gives back. */
	@After
	public void release() {
		host = null;
		// The collection is followed by runFinalization so that finalizers on released objects
		// have a chance to run before the next test allocates more.
		System.gc();
		System.runFinalization();
	}

	private void bootToMenu() throws Exception {
		// Up to 300 frames until the canvas reaches state 4; the bound makes a boot that never
		// gets there fail at the assertion instead of hanging.
		host = new GameHost();
		for (int i = 0; i < 300 && BheemCanvas.getGameState() != 4; i++)
			host.frame();
		// One more frame so GameMenu sets its own state, which the next two lines read; a daily
		// reward popup, if shown, is left through control 62 of its layout.
		host.frame();
		if (GameMenu.getGameState() == GameMenu.STATE_REWARD_MENU)
			tap((Container) field(RewardUi.class, field(GameMenu.class, GameMenu.getInstance(), "rewardPopup"), "containr"), 62);
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
	}

	/** Play, then the level's box on the first page of the level screen. */
	private void pickLevel(int index) throws Exception {
		// Control 5 of the main menu leads to the level screen, and two frames let it lay out
		// before the gallery's fields are read.
		tap(GameMenu.getInstance().getContainr(), 5);
		host.frames(2);
		Object challenges = field(BheemCanvas.class, BheemCanvas.getInstance(), "challenges_Menu");
		GallaryScreen levels = ((com.nordedex.chotabheemthehero.ui.ChallengesMenu) challenges).gallaryScreen;
		int w = Constant.CHALLENGES_BOX.getImage().getWidth(), h = Constant.CHALLENGES_BOX.getImage().getHeight();
		// Boxes come six to a page, three per row, so the index becomes a place on the page the
		// screen opens on; for example, index 8 becomes box 2, which is column 2 of row 0.
		index %= 6;
		// The tap goes to the box centre: start plus half a box, plus column times (width plus
		// padding), and the same for rows; the start fields are static, so no instance is passed.
		host.tap((Integer) field(GallaryScreen.class, null, "LEFT_START_X") + w / 2 + index % 3 * (w + (Integer) field(GallaryScreen.class, levels, "HORIZONTAL_PADDING")),
				(Integer) field(GallaryScreen.class, null, "TOP_START_Y") + h / 2 + index / 3 * (h + (Integer) field(GallaryScreen.class, levels, "VERTICAL_PADDING")));
	}

	/**
	 * Taps the centre of the control with the given id, placed by its absolute position in the
	 * layout; a missing id leaves c null and fails here.
	 */
	private void tap(Container screen, int id) {
		Control c = Util.findControl(screen, id);
		host.tap(Util.getActualX(c) + c.getWidth() / 2, Util.getActualY(c) + c.getHeight() / 2);
	}

	/** Frames until the in-game state is one of the given, paging through image help on the way. */
	private void playUntil(int max, int... states) throws Exception {
		// The state is checked before each frame, so a state already reached returns with no frame
		// played; after max frames the error names the state the game is stuck in.
		for (int i = 0; i < max; i++) {
			for (int s : states)
				if (BheemEngin.getIngameState() == s)
					return;
			play(1);
		}
		throw new AssertionError("in-game state " + BheemEngin.getIngameState());
	}

	private void play(int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			// While image help pauses the game, a tap on control 10 of its popup takes the place
			// of a frame and counts towards frames, so play(20) can run fewer than 20 game frames.
			if (BheemEngin.getIngameState() == Constant.INGAME_IMAGE_HELP_PAUSE)
				tap(popup("imgHelp"), 10);
			else
				host.frame();
		}
	}

	/**
	 * Reads the engine field holding a popup and returns that popup's layout: the first Container
	 * field named containr or ingameMenuContainer, looked up only on the popup's own class.
	 */
	private static Container popup(String name) throws Exception {
		Object ui = engine(name);
		for (Field f : ui.getClass().getDeclaredFields())
			if (Container.class.isAssignableFrom(f.getType()) && (f.getName().equals("containr") || f.getName().equals("ingameMenuContainer"))) {
				f.setAccessible(true);
				return (Container) f.get(ui);
			}
		throw new AssertionError(name);
	}

	private static Object engine(String name) throws Exception {
		return field(BheemEngin.class, BheemEngin.getInstance(), name);
	}

	private static Vector enemies() throws Exception {
		return (Vector) engine("opponentsCharactersVect");
	}

	/**
	 * Looks the name up on c, then on each superclass in turn, so inherited fields are found; o is
	 * null for a static field. The NoSuchFieldException is rethrown only once Object has been
	 * searched.
	 */
	private static Object field(Class<?> c, Object o, String name) throws Exception {
		for (;; c = c.getSuperclass()) {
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

	/** The leftmost x of the minimap's pixels in a character's colour, or -1 when none shows. */
	private int markX(int color) {
		// Scans columns left to right and each column top to bottom inside the minimap's rectangle
		// on the last drawn screen, so the first match is the leftmost pixel of that colour.
		for (int x = MapGame.X; x < MapGame.X + MapGame.getInstance().getWidth(); x++)
			for (int y = MapGame.Y; y < MapGame.Y + MapGame.getInstance().getHeight(); y++)
				if (host.screen.getPixel(x, y) == color)
					return x;
		return -1;
	}

	private static int stars(int level) {
		// The stars saved in the score record of the level at that zero-based index.
		return ((ScoreStore) Constant.STARS_OF_LEVEL_VECT.elementAt(level)).getPerLevelStarsCollected();
	}

	/** The first level: its loading previews its enemy types, its intro, its move tutorial (right, then left), its first wave. */
	private Hero playFirstLevel() throws Exception {
		bootToMenu();
		pickLevel(0);
		// On a fresh start, picking level 0 goes straight to loading.
		assertEquals(Constant.STATE_LOAD_GAME, BheemCanvas.getGameState());
		host.frames(2);
		// After two frames the level's enemy types are set: only type 0 for this level, and the
		// loading preview holds one animation for it.
		assertArrayEquals(new int[] {0}, Constant.ALL_ENEMY_TYPES_PER_LEVEL);
		Object preview = field(BheemCanvas.class, BheemCanvas.getInstance(), "levelEnemyUi");
		assertEquals(1, ((Object[]) field(preview.getClass(), preview, "animationArray")).length);
		// Up to 100 frames through loading and the intro, until the move tutorial is reached.
		for (int i = 0; i < 100 && BheemEngin.getIngameState() != Constant.INGAME_STATE_FIRST_LEVEL_LEFT_RIGHT; i++)
			host.frame();
		assertEquals(Constant.STATE_PLAY, BheemCanvas.getGameState());
		Hero hero = (Hero) engine("heroRef");
		int x = hero.getX();
		// Holding the right quarter for 10 frames must move the hero right and bring up help 1;
		// holding the left quarter then moves him back and ends the tutorial in the moving state.
		host.hold(Constant.SCREEN_WIDTH * 3 / 4, Constant.SCREEN_HEIGHT / 2, 10);
		assertTrue(hero.getX() > x);
		assertEquals(1, BheemEngin.getInstance().getHelpBox().getCurrentHelpId());
		x = hero.getX();
		host.hold(Constant.SCREEN_WIDTH / 4, Constant.SCREEN_HEIGHT / 2, 10);
		assertTrue(hero.getX() < x);
		assertEquals(Constant.INGAME_STATE_MOVING, BheemEngin.getIngameState());
		// Up to 300 frames until the first wave puts an enemy on the field.
		for (int i = 0; i < 300 && enemies().isEmpty(); i++)
			host.frame();
		return hero;
	}

	/** The enemy the hero comes to fight in the first wave. */
	private Characters enemyFoughtBy(Hero hero) {
		// Up to 300 frames until the hero holds an attack target; if none comes, the null check
		// fails the test.
		Characters target = null;
		for (int i = 0; i < 300 && target == null; i++) {
			host.frame();
			target = (Characters) hero.getAttackOnRef();
		}
		assertNotNull(target);
		return target;
	}

	@Test
	public void firstWaveComesAndTheHerosStrikesLowerAnEnemysHealth() throws Exception {
		Hero hero = playFirstLevel();
		// The level generator counts one wave begun.
		assertEquals(1, ((LevelGeneretor) engine("levelGnrator")).getCurrentWaveCountPerLevel());
		Characters target = enemyFoughtBy(hero);
		// The target's health is read once the fight starts, and 20 frames of play must lower it.
		long health = target.getHelth();
		play(20);
		assertTrue(target.getHelth() < health);
	}

	/** Walked left to the path's start, the hero stops there without a jump: no step longer than his first. */
	@Test
	public void theHeroWalkedToThePathsStartStopsThereWithoutAJump() throws Exception {
		Hero hero = playFirstLevel();
		int x = hero.getX();
		// A single frame of holding left gives the length of the first step.
		host.hold(Constant.SCREEN_WIDTH / 4, Constant.SCREEN_HEIGHT / 2, 1);
		int step = x - hero.getX();
		assertTrue(step > 0);
		// Each of the 20 single-frame holds may move him left by at most that step or not at all;
		// a move right, or a longer jump, fails.
		for (int i = 0; i < 20; i++) {
			x = hero.getX();
			host.hold(Constant.SCREEN_WIDTH / 4, Constant.SCREEN_HEIGHT / 2, 1);
			assertTrue(x + " to " + hero.getX(), x - hero.getX() >= 0 && x - hero.getX() <= step);
		}
		// x holds the position from before the last hold, so the last hold moved him nowhere: he
		// has stopped.
		assertEquals(x, hero.getX());
	}

	/** A saved record cut short after the stars' count: the start makes each level's records anew and the first level plays. */
	@Test
	public void savedRecordCutShortStillLetsTheFirstLevelStart() throws Exception {
		GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
		// The short record is stored before the boot, so the game's start reads it in place of a
		// full one.
		GlobalStorage.getInstance().addValue("gamerms", new byte[] {5, 0, 0, 0, 50});
		playFirstLevel();
		assertEquals(1, ((LevelGeneretor) engine("levelGnrator")).getCurrentWaveCountPerLevel());
	}

	@Test
	public void theMinimapMarksTheHeroLeftOfTheEnemyHeFightsAndHisMarkFollowsHim() throws Exception {
		Hero hero = playFirstLevel();
		Characters target = enemyFoughtBy(hero);
		play(20);
		// After 20 frames of fighting, the hero's mark must show (x above 0, since -1 means none)
		// and lie left of his target's mark.
		int heroMark = markX(hero.getColor());
		assertTrue(heroMark + " < " + markX(target.getColor()), heroMark > 0 && markX(target.getColor()) > heroMark);
		host.hold(Constant.SCREEN_WIDTH * 3 / 4, Constant.SCREEN_HEIGHT / 2, 10);
		assertTrue(markX(hero.getColor()) > heroMark);
	}

	@Test
	public void pauseKeepsTheFieldAsItIsAndResumeGoesOnFromThere() throws Exception {
		playFirstLevel();
		// The pause button sits at the right edge, just below the upper HUD's height; the tap aims
		// at its centre.
		host.tap(Constant.SCREEN_WIDTH - Constant.PAUSE_BUTTON.getWidth() / 2,
				((com.nordedex.chotabheemthehero.ui.UpperHud) engine("upperHud")).getUpperHudTotalHeight() + Constant.PAUSE_BUTTON.getHeight() / 2);
		assertEquals(Constant.INGAME_PAUSE, BheemEngin.getIngameState());
		// A copy of the enemy list and each enemy's health is taken before 30 paused frames.
		// Vector.equals then needs the same enemies in the same order, and their health must be
		// unchanged.
		Vector field = (Vector) enemies().clone();
		long[] healths = new long[field.size()];
		for (int i = 0; i < healths.length; i++)
			healths[i] = ((Characters) field.elementAt(i)).getHelth();
		host.frames(30);
		assertEquals(field, enemies());
		for (int i = 0; i < healths.length; i++)
			assertEquals(healths[i], ((Characters) field.elementAt(i)).getHelth());
		// Control 3 of the in-game menu resumes play.
		tap(popup("ingame_menu"), 3);
		assertEquals(Constant.INGAME_STATE_MOVING, BheemEngin.getIngameState());
	}

	@Test
	public void everyWaveBeatenWinsTheLevelSavesItsStarsAndNextOpensTheSecondLevel() throws Exception {
		playFirstLevel();
		// The record is removed first, so the non-null check after the win shows that the win
		// itself saved it.
		GlobalStorage.getInstance().remove("gamerms");
		// Up to 3000 frames, with image help tapped through, until the win animation; by then
		// every wave must be finished.
		playUntil(3000, Constant.INGAME_STATE_WIN_ANIMATION_PLAY);
		assertTrue(((LevelGeneretor) engine("levelGnrator")).isAllCharacterWavesFinished());
		playUntil(300, Constant.INGAME_STATE_LEVEL_WIN);
		// Winning index 0 saves stars for it and counts one level played.
		assertTrue(stars(0) > 0);
		assertEquals(1, LevelConstant.TOTAL_PLAYED_LEVEL);
		assertNotNull(GlobalStorage.getInstance().getValue("gamerms"));

		// once stars, coins and unlocks have shown, next: the second level's loadout
		Control buttons = (Control) field(engine("winPopup").getClass(), engine("winPopup"), "buttonContainer");
		// The win popup's buttons sit in buttonContainer, which this loop waits on until it is
		// visible, so the tap comes only after they show.
		for (int i = 0; i < 300 && !buttons.isVisible(); i++)
			host.frame();
		// Control 45 leads to the loadout with the current level index moved on to 1.
		tap(popup("winPopup"), 45);
		assertEquals(Constant.STATE_INVENTORY_APU_SELECT, BheemCanvas.getGameState());
		assertEquals(1, Constant.CURRENT_LEVEL_COUNT);
	}

	/** The fourth level (its first ally open), the ally taken in the loadout, then Play. */
	private void playFourthLevelWithAnAlly() throws Exception {
		bootToMenu();
		// With three levels played, index 3 opens, and picking it shows the loadout before
		// loading.
		LevelConstant.TOTAL_PLAYED_LEVEL = 3;
		pickLevel(3);
		// Control 25 opens the ally selection; its first offered item is tapped at its centre, and
		// back returns to the loadout.
		tap(loadout(), 25);
		Object allies = field(SelectedInventoryManager.class, SelectedInventoryManager.getInstance(), "allisesSelectionInventoryUi");
		Object upper = field(allies.getClass(), allies, "upperBox");
		InventoryItem ally = (InventoryItem) ((Vector) field(upper.getClass(), upper, "inventryItemVect")).elementAt(0);
		host.tap(ally.getInventryItemX() + ally.getInventryItemWidth() / 2, ally.getInventryItemY() + ally.getInventryItemHeight() / 2);
		host.back();
		// Control 8 starts loading; up to 100 frames are then allowed to reach play.
		tap(loadout(), 8);
		assertEquals(Constant.STATE_LOAD_GAME, BheemCanvas.getGameState());
		for (int i = 0; i < 100 && BheemCanvas.getGameState() != Constant.STATE_PLAY; i++)
			host.frame();
		assertEquals(Constant.INGAME_STATE_MOVING, BheemEngin.getIngameState());
	}

	private Container loadout() throws Exception {
		return (Container) field(InventoryAPUSelectionUI.class, BheemCanvas.getInstance().getInventryAPUSelectn(), "containr");
	}

	/**
	 * Coins are kept through CURRENCY_HELPER, so reads go through getOriginal and writes through
	 * setAtStart; the same holds for gems below.
	 */
	private static int coins() {
		return Constant.CURRENCY_HELPER.getOriginal(Constant.TOTAL_COINS_COLLECTED_OF_LEVEL);
	}

	@Test
	public void allyBoughtWithCoinsEntersTheField() throws Exception {
		playFourthLevelWithAnAlly();
		Vector players = (Vector) engine("playersCharactersVect");
		// The level's first ally type and its coin cost, taken from the per-type table.
		int type = Constant.PLAYER_TYPES_PER_LEVEL[0];
		int cost = Constant.BASIC_COINS_USED_PER_BUILDING_TYPE_ARR[type];

		// the ally's button, first in the bottom HUD, once it has cooled down
		BottomHudLandscape hud = (BottomHudLandscape) engine("bottomHud");
		// Plays until the first ally button reports open, at most 200 frames.
		for (int i = 0; i < 200 && !hud.checkOneAlliceOpen(); i++)
			play(1);
		int coins = coins();
		// The first icon's centre: the HUD's starting x plus half an icon, and half an icon above
		// the HUD's lower edge.
		host.tap((Integer) field(hud.getClass(), hud, "bottomHudStartingX") + Constant.ICON_BG_IMG.getWidth() / 2,
				(Integer) field(hud.getClass(), hud, "bottomHudLowerY") - Constant.ICON_BG_IMG.getHeight() / 2);
		host.frames(3);
		// The buy must take exactly the type's cost, add a player of that type last, and that
		// player must walk right over 20 frames.
		assertEquals(coins - cost, coins());
		Characters newest = (Characters) players.lastElement();
		assertEquals(type, newest.getCharType());
		int x = newest.getX();
		play(20);
		assertTrue(newest.getX() > x);
	}

	/** A level taken with one ally after a level played with three loads and plays. */
	@Test
	public void levelWithFewerAlliesThanTheLevelBeforeLoadsAndPlays() throws Exception {
		// The table is left longer than the fourth level's single ally before this level loads.
		Constant.PLAYER_TYPES_PER_LEVEL = new int[] {1, 2, 3}; // as the level with three allies left them
		playFourthLevelWithAnAlly();
		play(20);
		// Twenty frames after loading, the canvas must still be in play.
		assertEquals(Constant.STATE_PLAY, BheemCanvas.getGameState());
	}

	/** The hero's health gone under a heavy last blow: tired, then the revive offer; gems revive him. */
	@Test
	public void theHerosFallOffersReviveForGemsAgainOnceHealedAndDeclinedLoses() throws Exception {
		playFourthLevelWithAnAlly();
		Hero hero = (Hero) engine("heroRef");
		fall(hero);
		// Gems are set once the revive popup is up; its price is read from the popup and control 4
		// pays it.
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(100);
		int price = (Integer) field(ReviewUI.class, engine("revivePopup"), "gems");
		tap(popup("revivePopup"), 4);
		assertEquals(100 - price, gems());
		// After the revive, play returns to moving with full health.
		playUntil(300, Constant.INGAME_STATE_MOVING);
		assertEquals(hero.getOriginalHelth(), hero.getHelth());

		// once the revive's heal has played out, a fall offers revive again; declined: the lost
		// banner, then the lose popup; its retry plays the level again
		for (int i = 0; i < 600 && !hero.checkCondiForDieEffect(); i++)
			play(1);
		fall(hero);
		// Control 24 declines the revive; control 38 of the lose popup retries.
		tap(popup("revivePopup"), 24);
		playUntil(300, Constant.INGAME_STATE_GAME_OVER);
		tap(popup("losePopup"), 38);
		assertEquals(Constant.INGAME_STATE_MOVING, BheemEngin.getIngameState());
		// heroRef is read again because the retry may have set a new hero; full health, wave count
		// 0 and level index 3 show the same level started afresh.
		hero = (Hero) engine("heroRef");
		assertEquals(hero.getOriginalHelth(), hero.getHelth());
		assertEquals(0, ((LevelGeneretor) engine("levelGnrator")).getCurrentWaveCountPerLevel());
		assertEquals(3, Constant.CURRENT_LEVEL_COUNT);
	}

	private void fall(Hero hero) throws Exception {
		// Health set to the negative of full health, then the tired state and the revive offer are
		// awaited in turn.
		hero.setHelth(-hero.getOriginalHelth());
		playUntil(100, Constant.INGAME_STATE_HERO_TIRE_AT_REVIVE_POPUP);
		playUntil(600, Constant.INGAME_STATE_REVIVE);
	}

	private static int gems() {
		return Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
	}

	@Test
	public void coinsBoughtWithGemsPayForATowerPlacedOnAChosenSlot() throws Exception {
		bootToMenu();
		// With ten levels played, picking index 8 opens the loadout, which begins with upgrade
		// advice.
		LevelConstant.TOTAL_PLAYED_LEVEL = 10;
		pickLevel(8);
		assertEquals(Constant.STATE_INVENTORY_APU_SELECT, BheemCanvas.getGameState());
		host.frames(2);
		Object advice = field(InventoryAPUSelectionUI.class, BheemCanvas.getInstance().getInventryAPUSelectn(), "recomenderUpgrade");
		// the upgrade advice the loadout opens with, declined (a declined advice's layout is emptied)
		for (int i = 0; i < 5 && field(advice.getClass(), advice, "popupContainr") != null
				&& Util.findControl((Container) field(advice.getClass(), advice, "popupContainr"), 50) != null; i++)
			tap((Container) field(advice.getClass(), advice, "popupContainr"), 50);
		// Control 8 starts loading, then the test plays on to the moving state.
		tap(loadout(), 8);
		assertEquals(Constant.STATE_LOAD_GAME, BheemCanvas.getGameState());
		for (int i = 0; i < 100 && BheemCanvas.getGameState() != Constant.STATE_PLAY; i++)
			host.frame();
		playUntil(100, Constant.INGAME_STATE_MOVING);

		// coins for gems: the coin box opens the offer, the first pack takes its gems
		LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER.setAtStart(100);
		int gems = gems();
		int coins = coins();
		// A tap 20 pixels from the left, at the height of the coin box's plus icon, opens the
		// coins-for-gems offer.
		host.tap(20, Constant.UPPER_HUD_PADDING + Constant.PLUS_ICON_SHOP_IMG.getHeight() / 2);
		assertEquals(Constant.INGAME_COINS_CONVERT_TO_GEMS_STATE, BheemEngin.getIngameState());
		tap(popup("coinsConvertPopup"), 44);
		// Pack 0 takes REQD_GEMS[0] gems and adds CONVERTED_COINS[0] coins, then play resumes.
		assertEquals(gems - LevelConstant.REQD_GEMS[0], gems());
		assertEquals(coins + LevelConstant.CONVERTED_COINS[0], coins());
		assertEquals(Constant.INGAME_STATE_MOVING, BheemEngin.getIngameState());

		// the tower button, after the (empty) ally buttons, then a slot on the field
		BottomHudLandscape hud = (BottomHudLandscape) engine("bottomHud");
		// The tower button's x is the HUD start plus one icon width and padding for each of the
		// buildingColCount ally columns.
		int x = (Integer) field(hud.getClass(), hud, "bottomHudStartingX") + (Integer) field(hud.getClass(), hud, "buildingColCount") * (Constant.ICON_BG_IMG.getWidth() + (Integer) field(hud.getClass(), hud, "hudPadding"));
		host.tap(x + Constant.TOWER_ICON_IMG.getWidth() / 2, (Integer) field(hud.getClass(), hud, "bottomHudLowerY") - Constant.ICON_BG_IMG.getHeight() / 2);
		assertEquals(Constant.INGAME_STATE_BT_SELECTION_FOR_GENERATION, BheemEngin.getIngameState());
		Vector buildings = (Vector) engine("playersBuildingsTowerVect");
		int built = buildings.size();
		coins = coins();
		// Slot 0's world x minus the camera's x gives its x on screen; y is half the walking
		// path's y.
		host.tap(Constant.PLAYER_TOWER_XY[0][0] - Constant.CAMERA.getCamX(), Constant.WALKING_PATH_Y / 2);
		assertEquals(Constant.INGAME_STATE_BUILDING_TOWER_GENERATE, BheemEngin.getIngameState());
		playUntil(100, Constant.INGAME_STATE_MOVING);
		// One more building must stand, and exactly the tower's coin cost must be taken.
		assertEquals(built + 1, buildings.size());
		assertEquals(coins - Constant.BASIC_COINS_USED_PER_TOWER, coins());
	}

}

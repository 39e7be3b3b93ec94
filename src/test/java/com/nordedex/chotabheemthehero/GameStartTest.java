package com.nordedex.chotabheemthehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nordedex.adssdk.Analytics;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.ui.GameMenu;
import com.nordedex.lottery.RewardServiceActivity;
import com.nordedex.miniframework.Container;
import com.nordedex.miniframework.Control;
import com.nordedex.miniframework.Util;
import com.nordedex.miniframework.controls.TextControl;
import com.nordedex.util.DrawView;
import com.nordedex.util.GameHost;
import com.nordedex.util.GameThread;
import com.nordedex.util.Singletons;
import com.nordedex.util.GlobalStorage;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.analytics.NordedexAnalytics;
import in.co.cc.nsdk.managers.ApiManager;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.TokenManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The game from its start, frame by frame and by taps, as the start command runs it: boot to the
 * main menu, the daily reward, the exit popup, the sound toggle and the free-gems button; the
 * platform SDK's login at the start and the analytics its app config switches on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GameStartTest {

	private GameHost host;
	private final List<Integer> states = new ArrayList<Integer>();

	/** A first start on this device: what an install begins with (the statics outlive a test here). */
	@Before
	public void firstStart() throws Exception {
		Constant.CURRENT_DAY_COUNT = -1;
		Constant.DAILY_REWARD_DAY_NUMBER = 0;
		Constant.DAILY_REWARD_COLLEDTD = false;
		Constant.IS_SOUND_OFF = false;
		// the platform SDK's singletons keep the first test's context and config
		Singletons.forget(NAZARASDK.class, ApiManager.class, SPManager.class, TokenManager.class,
				NordedexAnalytics.class);
	}

	private void bootToMenu() throws Exception {
		host = new GameHost();
		for (int i = 0; i < 300 && BheemCanvas.getGameState() != 4; i++) {
			host.frame();
			if (states.isEmpty() || states.get(states.size() - 1) != BheemCanvas.getGameState())
				states.add(BheemCanvas.getGameState());
		}
		host.frame();
	}

	private void tap(Container screen, int id) {
		Control c = Util.findControl(screen, id);
		host.tap(Util.getActualX(c) + c.getWidth() / 2, Util.getActualY(c) + c.getHeight() / 2);
	}

	/** The layout of a popup the menu holds, e.g. its exit popup's. */
	private static Container layoutOf(String popup) throws Exception {
		Object ui = field(GameMenu.getInstance(), popup);
		return (Container) field(ui, "containr");
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static int gems() {
		return Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
	}

	private void closeRewardIfShown() throws Exception {
		if (GameMenu.getGameState() == GameMenu.STATE_REWARD_MENU)
			tap(layoutOf("rewardPopup"), 62);
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
	}

	@Test
	public void bootGoesFromLogoThroughSplashLoadingToMainMenu() throws Exception {
		bootToMenu();
		assertEquals(Arrays.asList(0, 1, 2, 4), states);
		assertNotNull(Util.findControl(GameMenu.getInstance().getContainr(), 5));
	}

	/** Whether TreasureData (its stand-in) logged the event with a value that matches. */
	private static boolean logged(String event, String value) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TreasureData")) {
			if (item.msg.startsWith("event " + event + " ") && Pattern.compile(value).matcher(item.msg).find())
				return true;
		}
		return false;
	}

	@Test
	public void bootLogsInAndTheAppConfigSwitchesOnTreasureDataForTheGamesEvents() throws Exception {
		bootToMenu();
		assertEquals("[POST auth/login, POST auth/create, POST auth/login]", host.servers.game.requests().subList(0, 3).toString());
		assertTrue(NAZARASDK.Analytics.checkEnabled("TREASUREDATA"));
		assertTrue(logged("CBHero_Game_Start_Session", "Gems=" + gems()));
		assertTrue(logged("CBHero_Game_Start_Session", "os_type=Android"));
		// the player's values that loadRMS read at the start: the device's Android id, the first start's date
		assertTrue(logged("CBHero_Game_Start_Session", "user_id=5f2c9a07d41e8b36"));
		assertTrue(logged("CBHero_Game_Start_Session", "Date=\\d\\d/\\d\\d/\\d{4}"));
		assertTrue(logged("CBHero_Game_Start_Session", "app_version=1.0"));
		// the activity's start begins the analytics session, once TreasureData is set up
		host.restart();
		assertTrue(ShadowLog.getLogsForTag("TreasureData").stream().anyMatch(item -> item.msg.startsWith("session start")));
		Analytics.won(3);
		assertTrue(logged("Level_Won", "level=3"));
	}

	@Test
	public void dueRewardCountsDownADayAndIsClaimedOnceAndRaisesTheGems() throws Exception {
		bootToMenu();
		assertEquals(GameMenu.STATE_REWARD_MENU, GameMenu.getGameState());
		int before = gems();

		// once the network time has arrived, the countdown of the day begun at the first start
		TextControl timeLeft = (TextControl) Util.findControl(layoutOf("rewardPopup"), 18);
		for (int i = 0; i < 100 && !timeLeft.getText().matches("Time Left: 23:\\d\\d:\\d\\d"); i++)
			host.frame();
		assertTrue(timeLeft.getText(), timeLeft.getText().matches("Time Left: 23:\\d\\d:\\d\\d"));

		// no video from the ad stand-ins: 2X is greyed out and a tap on it does nothing
		assertFalse(Util.findControl(layoutOf("rewardPopup"), 6).isSelectable());
		tap(layoutOf("rewardPopup"), 6);
		assertEquals(GameMenu.STATE_REWARD_MENU, GameMenu.getGameState());
		assertEquals(before, gems());

		tap(layoutOf("rewardPopup"), 5);
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
		assertEquals(before + LevelConstant.REWARDS_PER_DAY[0], gems());

		host.controller.pause().stop().destroy();
		states.clear();
		bootToMenu();
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
		assertEquals(before + LevelConstant.REWARDS_PER_DAY[0], gems());
	}

	@Test
	public void exitPopupNoReturnsAndYesSavesAndCloses() throws Exception {
		bootToMenu();
		closeRewardIfShown();

		host.back();
		assertEquals("exit", shadowOf(host.activity).getNextStartedActivity().getStringExtra("AdSpotId"));
		assertEquals(GameMenu.STATE_EXIT_MENU, GameMenu.getGameState());
		tap(layoutOf("exitPopup"), 5);
		assertEquals(GameMenu.STATE_MAIN_MENU, GameMenu.getGameState());
		assertFalse(host.activity.isFinishing());

		host.back();
		GlobalStorage.getInstance().remove("gamerms");
		tap(layoutOf("exitPopup"), 4);
		assertTrue(host.activity.isFinishing());
		assertNotNull(GlobalStorage.getInstance().getValue("gamerms"));
	}

	@Test
	public void soundToggleFlipsAndIsSaved() throws Exception {
		bootToMenu();
		closeRewardIfShown();

		tap(GameMenu.getInstance().getContainr(), 7);
		assertTrue(Constant.IS_SOUND_OFF);

		host.controller.pause();
		Constant.IS_SOUND_OFF = false;
		host.activity.loadRMSData();
		assertTrue(Constant.IS_SOUND_OFF);
	}

	@Test
	public void freeGemsButtonOpensTheRewardService() throws Exception {
		bootToMenu();
		closeRewardIfShown();

		tap(GameMenu.getInstance().getContainr(), 14);
		Intent started = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(RewardServiceActivity.class.getName(), started.getComponent().getClassName());
	}

	/** The player leaves the game as it opens, before its loop has begun, and comes back: the loop begins once the surface is there. */
	@Test
	public void leavingAsItOpensAndComingBackStartsTheGameLoop() throws Exception {
		host = new GameHost();
		host.controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		host.controller.resume();
		DrawView view = host.activity.getDrawView();
		view.surfaceCreated(view.getHolder());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Thread loop = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof GameThread).findFirst().orElse(null);
		assertNotNull(loop);
		host.controller.pause();
		loop.join(1000);
	}
}

package com.nordedex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.LocalAdServer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.vast.VastBillBoardActivity;
import com.greedygame.android.R;
import com.greedygame.android.adhead.GGAdHeadActivity;
import com.greedygame.android.agent.GreedyGameAgentTest;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.AdsConstants;
import com.nordedex.adssdk.IncentVidHelper;
import com.nordedex.adssdk.InterstitialAdsHelper;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.chotabheemthehero.ui.GameMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's ad calls on GameActivity, against the stand-in ad server with its own content: its
 * GreedyGame campaign brands every unit the game names, its Vmax zones are the game's interstitial
 * (html) and rewarded video (VAST, 10 gems). The game is started (onCreate to onResume: the SDKs
 * installed and caching) but its loop is not run; its canvas is put at the menu where it needs to be.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class GameAdsTest {

	private LocalAdServer server;
	private GameHost host;

	@Before
	public void setUp() throws Exception {
		GreedyGameAgentTest.freshInstall();
		Constant.IS_BRAND_AVAILABLE = false;
		host = new GameHost();
		server = host.servers.ads;
	}

	@After
	public void tearDown() {
		host.controller.pause().stop().destroy();
		host.servers.stop();
		VastAdController.getInstance().cleanUp();
	}

	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/**
	 * The canvas at its main menu (game state 4), where the game shows its menu float and allows
	 * videos and, from the exit menu, interstitials; put there without running the game's loop.
	 */
	private static void canvasAtMenu(int menuState) throws Exception {
		Field state = BheemCanvas.class.getDeclaredField("gameState");
		state.setAccessible(true);
		state.setInt(null, 4);
		GameMenu.setGameState(menuState);
	}

	/** The menu's float, set when GreedyGame has told the game its campaign is there. */
	private ViewGroup menuFloatUnit() throws Exception {
		waitUntil(() -> Constant.IS_BRAND_AVAILABLE);
		// as BheemCanvas does on entering the menu
		host.activity.setFloatAdGreedy(AdsConstants.GREEDY_ALL_UNITS_IDS[4]);
		ViewGroup content = (ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) content.getChildAt(1);
	}

	@Test
	public void campaignArtShowsInTheMenuFloatAndAsTheGamesUnitPicture() throws Exception {
		ViewGroup floatUnit = menuFloatUnit();

		assertEquals(View.VISIBLE, floatUnit.getVisibility());
		assertNotNull(((ImageView) floatUnit.getChildAt(0)).getDrawable());
		Bitmap splash = host.activity.getImgForCampain(AdsConstants.GREEDY_ALL_UNITS_IDS[0]);
		assertEquals(16, splash.getWidth());
		assertTrue(server.hits().containsAll(Arrays.asList("/v1.6/init", "/art/float-7.gif", "/art/unit-12.png")));
	}

	@Test
	public void tappedMenuFloatOpensTheEngagementWindowWithItsWebFrame() throws Exception {
		menuFloatUnit().getChildAt(0).performClick();

		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(GGAdHeadActivity.class.getName(), intent.getComponent().getClassName());
		GGAdHeadActivity window = Robolectric.buildActivity(GGAdHeadActivity.class, intent).setup().get();
		WebView frame = (WebView) ((ViewGroup) window.findViewById(R.id.container)).getChildAt(0);
		assertEquals(server.greedyGameApi().replace("/v1.6", "/frame/float-4.html"),
				shadowOf(frame).getLastLoadedUrl());
	}

	@Test
	public void signedInPlayersInterstitialShowsFromTheExitMenu() throws Exception {
		// as the splash does for a player who signed in before
		host.activity.adsLoading(0);
		canvasAtMenu(GameMenu.STATE_EXIT_MENU);

		// before the Vmax interstitial is cached the waterfall has nothing to show
		host.activity.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());

		waitUntil(() -> InterstitialAdsHelper.isGivenInterstitialAvailable(InterstitialAdsHelper.SHOW_VMAX));
		host.activity.showInterstitial();
		waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void completedRewardedVideoPingsItsTrackersAndPaysTenGemsOnce() throws Exception {
		canvasAtMenu(GameMenu.STATE_MAIN_MENU);
		final List<String> heard = new ArrayList<String>();
		host.activity.setAdListenForVideo(new AdStatusListener() {
			public void setButtonAfterDone() {
				heard.add("done");
			}

			public void setAfterVideoComplete() {
				heard.add("complete");
			}
		});
		int gems = Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED);
		waitUntil(IncentVidHelper::isVideoAvailable);

		host.activity.showVideo(true, "TEST");
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(server.vmaxAdServer().replace("/vmax/ad", "/media/YOUR_REWARD_AD_SPOT_ID.mp4"),
				intent.getStringExtra("video_url"));
		ActivityController<VastBillBoardActivity> player =
				Robolectric.buildActivity(VastBillBoardActivity.class, intent).setup();
		VideoView video = (VideoView) ((ViewGroup) ((ViewGroup) player.get()
				.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		player.pause().stop().destroy();

		List<String> pings = Arrays.asList("/track/YOUR_REWARD_AD_SPOT_ID/start",
				"/track/YOUR_REWARD_AD_SPOT_ID/impression", "/track/YOUR_REWARD_AD_SPOT_ID/complete");
		waitUntil(() -> server.hits().containsAll(pings));
		assertTrue(server.hits().toString(), server.hits().containsAll(pings));
		assertEquals(gems + 10, Constant.CURRENCY_HELPER.getOriginal(LevelConstant.GEMS_COLLECTED));
		assertTrue(heard.contains("done"));
	}
}

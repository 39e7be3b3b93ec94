package com.nordedex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.greedygame.android.adhead.FloatUnitLayout;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.agent.IActionListener;
import com.greedygame.android.agent.IAgentListener;
import com.nordedex.adssdk.AdStatusListener;
import com.nordedex.adssdk.AppOnAdActivity;
import com.nordedex.adssdk.FlurryAnalyticsData;
import com.nordedex.adssdk.IncentVidHelper;
import com.nordedex.adssdk.InterstitialAdsHelper;
import com.nordedex.adssdk.vmaxintegrat.VmaxIntegrate;
import com.nordedex.chotabheemthehero.R;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.dailyrewards.RewardCallBack;
import com.nordedex.dailyrewards.RewardEngine;
import com.nordedex.timerrewards.TimerRewardsEngine;
import com.nordedex.treasureinfo.TreasureDataManager;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.network.observers.InitApiObserver;

import java.util.HashMap;

/**
 * The game's activity: hosts DrawView, whose GameThread runs the GameCanvas while the activity is
 * in the foreground, and hands ads, videos, daily rewards and sign-in to the ad glue and SDKs.
 */
public abstract class GameActivity extends AppOnAdActivity implements RewardCallBack, IAgentListener, IActionListener, InitApiObserver {

	private static GameActivity instance;
	public static Handler handler;
	/** Place named in the analytics of the last video asked for. */
	public static String location = "";
	public static boolean premiumVesion = false;
	/** False while the screen is off; SoundManager plays nothing then. */
	public static boolean wasScreenOn = true;
	/** True while the video being shown is a rewarded one. */
	public static boolean isVideoGratifyOn = false;
	/**
	 * The AdMob banner slot: whether (not once premium is bought) and where it shows. The game
	 * sets them; the activity holds no banner view, so nothing is drawn there.
	 */
	private static boolean advertiseEnabled = false;
	private static int adMobGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

	public boolean gameRevive = false;
	public VmaxIntegrate vmax;
	private DrawView drawView;
	private FloatUnitLayout floatUnitLayout;
	private boolean inForeground = false;
	private TimerRewardsEngine supplyEngine;
	private final RewardEngine rewardEngine = new RewardEngine();

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			wasScreenOn = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
		}
	};

	/** Set here because the canvas classes call getInstance() while onCreate builds them. */
	public GameActivity() {
		instance = this;
	}

	public static GameActivity getInstance() {
		return instance;
	}

	public static Handler getHandler() {
		return handler;
	}

	/** Called back with gems from the reward service, and by the in-app packs. */
	public abstract void currencyReceived(int amount);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		instance = this;
		handler = new Handler();
		super.onCreate(savedInstanceState);
		FlurryAnalyticsData.getInstance().loadRMS();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(NordedexConstants.App.APP_NAME, getString(R.string.app_name));
		params.put(NordedexConstants.App.APP_SECRET, getString(R.string.nsdk_secret));
		NAZARASDK.init(this, params);
		NAZARASDK.App.updateVersion(getString(R.string.nsdk_app_version));
		NAZARASDK.Api.apiInit(this);

		vmax = new VmaxIntegrate();
		vmax.init(this);
		InterstitialAdsHelper.init(this);
		IncentVidHelper.init(this);
		GreedyGameAgent.install(this, this).setActionListener(this);
		GreedyGameAgent.getInstance().init();

		IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		screen.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, screen);

		drawView = new DrawView(this, getLastNonConfigurationInstance());
		floatUnitLayout = new FloatUnitLayout(this);
		FrameLayout content = new FrameLayout(this);
		content.addView(drawView);
		content.addView(floatUnitLayout);
		setContentView(content);
	}

	/**
	 * The login's answer: its app config (or the one stored by an earlier start) has set up the
	 * analytics, so the game's start events go out now.
	 */
	@Override
	public void onApiInit(boolean isSuccess, String msg) {
		TreasureDataManager.getInstance().initTreasure();
	}

	/** Keeps the canvas over a configuration change; DrawView takes it back in onCreate. */
	@Override
	public Object onRetainNonConfigurationInstance() {
		return drawView.getCanvas();
	}

	public DrawView getDrawView() {
		return drawView;
	}

	@Override
	public void onStart() {
		super.onStart();
		TreasureDataManager.getInstance().atOnStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		TreasureDataManager.getInstance().atOnStop();
	}

	@Override
	public void onResume() {
		super.onResume();
		inForeground = true;
		wasScreenOn = true;
		vmax.onResumeVmax();
		drawView.getCanvas().showNotify();
		drawView.threadStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		TreasureDataManager.getInstance().atPause();
		inForeground = false;
		vmax.onPauseVmax();
		drawView.getCanvas().hideNotify();
		drawView.threadStop();
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		vmax.onfinishVmax();
		super.onDestroy();
	}

	public boolean isInForground() {
		return inForeground;
	}

	/** The J2ME exit: the game has saved, the activity closes. */
	public void notifyDestroyed() {
		finish();
	}

	public static void DisplayMsg(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/* ------------------------------ ads ------------------------------ */

	public static void disableAdvertise() {
		advertiseEnabled = false;
	}

	public void enableAdvertise() {
		advertiseEnabled = !premiumVesion;
	}

	public void setAdMobCenterBottom() {
		adMobGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
	}

	public void setAdMobLeftTop() {
		adMobGravity = Gravity.LEFT | Gravity.TOP;
	}

	/** 0 caches the interstitial and the videos; 1 shows the VMAX interstitial. */
	public void adsLoading(int which) {
		if (which == 0) {
			vmax.initIntesteler();
			vmax.initVideoAds(this);
		} else {
			vmax.showIntesteler();
		}
	}

	public void showInterstitial() {
		InterstitialAdsHelper.showAds();
	}

	public boolean isIsintestellerShown() {
		return vmax.isIsintestellerShown();
	}

	public boolean isIsVideoShown() {
		return vmax.isIsVideoShown();
	}

	/** The screen that asks for a video listens here for its end (setAfterVideoComplete). */
	public void setAdListenForVideo(AdStatusListener listener) {
		vmax.setVmaxAdListenForVideo(listener);
	}

	public void showVideo(boolean rewarded, String placement) {
		isVideoGratifyOn = rewarded;
		location = placement;
		IncentVidHelper.playPOKKTVideo(placement);
	}

	public void showOfferWall() {
		NAZARASDK.NordedexRewardService.openRewards(this);
	}

	/* --------------------------- GreedyGame -------------------------- */

	public void setFloatAdGreedy(final String unitId) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					floatUnitLayout.fetchFloatUnit(unitId);
				} catch (Exception e) {
				}
			}
		});
	}

	public void unsetFloatAd() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (floatUnitLayout != null)
					floatUnitLayout.removeCurrentFloatUnit();
			}
		});
	}

	/** The campaign's picture for the unit, or null when no campaign is there. */
	public Bitmap getImgForCampain(String unitId) {
		try {
			String path = GreedyGameAgent.getInstance().getFloatUnitPathById(unitId);
			return path == null ? null : BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			return null;
		}
	}

	/* ------------------------- daily rewards ------------------------- */

	public void initDailyReward() {
		rewardEngine.checkReward(this, this, true);
	}

	public void dailyRewardReinit() {
		rewardEngine.reset();
	}

	public TimerRewardsEngine getSupplyEngine() {
		if (supplyEngine == null) {
			supplyEngine = new TimerRewardsEngine();
			supplyEngine.startTimerRewardEngine(this);
		}
		return supplyEngine;
	}

	/* ---------------------------- sign-in ---------------------------- */

	/** True once the player backed out of a sign-in; no sign-in starts by itself then. */
	public boolean isCancelledSignin() {
		return Constant.IS_SIGNIN_CANCELLED;
	}

	public void resetForCancelledSignin() {
		Constant.IS_SIGNIN_CANCELLED = false;
	}

	public boolean checkIsOnline() {
		return isOnline();
	}

	/* ---------------------------- Facebook --------------------------- */

	/** The page is never liked from here: the shop's like button stays open and grants nothing. */
	public boolean isFBLiked() {
		return false;
	}

	public boolean doFaceBookLike() {
		return false;
	}
}

/*
 * Keeps one interstitial ad and one rewarded video ad cached through a third-party ad SDK, and
 * shows them when asked. initIntesteler and initVideoAds each build an ad view, attach a listener
 * and post a first cache request to the game activity's handler. The SDK callbacks then set cache
 * and fail flags. The show methods read the cache flags together with conditions from the game
 * canvas. After a dismiss the ad is cached again, and after a cache failure the waitFor methods
 * count calls up to a shared threshold before retrying. Lifecycle methods pass pause, resume and
 * finish on to whichever views exist.
 */
package com.nordedex.adssdk.vmaxintegrat;

import android.content.Context;

import com.nordedex.chotabheemthehero.R;
import com.nordedex.chotabheemthehero.controller.BheemCanvas;
import com.nordedex.chotabheemthehero.controller.Constant;
import com.nordedex.chotabheemthehero.controller.level.LevelConstant;
import com.nordedex.util.GameActivity;
import com.nordedex.adssdk.AdStatusListener;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;

public class VmaxIntegrate {
	/**
	 * Both views are created only by their init methods and stay null until then, which is why the
	 * lifecycle methods check for null.
	 */
	private VmaxAdView vmaxAdViewForReward, interstitialAdView;
	/**
	 * Must be set before a rewarded video is dismissed, because willDismissAd calls
	 * setButtonAfterDone through this field.
	 */
	private AdStatusListener vmaxAdListenForVideo;

	private com.dorvero.android.ads.common.VmaxAdListener mAdListenerForReward,
			mAdListenerForIntesteler;

	/**
	 * Cache flags become true only in the SDK cache callbacks and go back to false when each new
	 * cache request runs; shown flags are set when showAd is called.
	 */
	private boolean isVideoCache = false, isVideoShown = false;
	private boolean isintestellerShown = false, isintestellerCache;

	/**
	 * this is to cover edge case when adview has some issue while caching
	 */
	private boolean isIntestellerFail = false;

	/**
	 * THIS IS FOR INTESTELER
	 */
	private int waitCounterIntesteller = 0;

	/**
	 * Number of wait calls after a failed cache before caching is retried.
	 */
	private int wait = 72;

	/**
	 * Set by the reward view's didFailedToCacheAd and cleared only when waitForVmaxVideoCache
	 * retries.
	 */
	private boolean isVideoFail = false;

	/**
	 * THIS IS FOR VIDEO
	 */
	private int waitCounterVideo = 0;

	public void init(GameActivity context) {
		VmaxSdk.init(context);
	}

	/**
	 * THIS IS FOR INTESTELER
	 * */
	public void initIntesteler() {
		interstitialAdView = new VmaxAdView(GameActivity.getInstance(),
				"YOUR_INTERSTITIAL_AD_SPOT_ID", VmaxAdView.UX_INTERSTITIAL);
		// The listener field is built here, before setAdListener reads it; in the other order a
		// null listener would be attached.
		adAdListenerForIntestelerInit();
		interstitialAdView.setAdListener(mAdListenerForIntesteler);
		interstitialAdView.setAdSpotId("YOUR_INTERSTITIAL_AD_SPOT_ID");
		interstitialAdView.setUxType(VmaxAdView.UX_INTERSTITIAL);
		// Until adViewDidCacheAd reports success, showIntesteler does nothing.
		cacheCallIntesteller();
	}

	private void adAdListenerForIntestelerInit() {
		mAdListenerForIntesteler = new com.dorvero.android.ads.common.VmaxAdListener() {

			@Override
			public void willPresentAd(VmaxAdView adView) {
				System.out.println("Intesteler ads willPresentAd");
			}

			@Override
			public void willDismissAd(VmaxAdView adView) {

				// Caching again on dismiss keeps an interstitial ready for the next showIntesteler
				// call.
				cacheCallIntesteller();

				System.out.println("Intesteler ads willDismissAd");
			}

			@Override
			public void onVideoCompleted() {
				System.out.println("Intesteler ads onVideoCompleted");
			}

			@Override
			public VmaxAdView didFailedToLoadAd(String errMsg) {
				// Load failures set no flag, so waitForVmaxIntestellerCache does not retry them;
				// only cache failures start a retry.
				System.out.println("Intesteler ads didFailedToLoadAd");
				return null;
			}

			@Override
			public VmaxAdView didFailedToCacheAd(String errMsg) {
				// Starts the countdown in waitForVmaxIntestellerCache.
				isIntestellerFail = true;
				System.out.println("Intesteler ads didFailedToCacheAd");
				return null;
			}

			@Override
			public void didInteractWithAd(VmaxAdView adView) {
				System.out.println("Intesteler ads didInteractWithAd");
			}

			@Override
			public void adViewDidLoadAd(VmaxAdView adView) {
				System.out.println("Intesteler ads adViewDidLoadAd");
				isintestellerShown = true;
			}

			@Override
			public void adViewDidCacheAd(VmaxAdView adView) {
				// The flag is set even when adView is null; only the log line is skipped.
				isintestellerCache = true;
				if (adView != null) {
					System.out.println("Intesteler ads adViewDidCacheAd");
				}
			}
		};
	}

	private void cacheCallIntesteller() {
		// The flags are reset and cacheAd is called inside one posted Runnable, so both happen
		// together on the handler's thread; a later cache callback sets the flag true again.
		GameActivity.getHandler().post(new Runnable() {
			public void run() {
				isintestellerCache = false;
				isintestellerShown = false;
				interstitialAdView.cacheAd();
			}
		});
	}

	/**
	 * THIS IS FOR VIDEO INTESTELER
	 * */

	public RewardVideo rewardedVideo;
	private RewardVideoDelegate rewardedVideoDelegate;
	public Wallet wallet;
	public WalletElement walletElementGold;

	private WalletListener vmaxWalletListener;

	public void initVideoAds(Context context) {
		vmaxAdViewForReward = new VmaxAdView(GameActivity.getInstance(),
				"YOUR_REWARD_AD_SPOT_ID", VmaxAdView.UX_INTERSTITIAL);
		adAdListenerForRewardInit();

		vmaxAdViewForReward.setAdListener(mAdListenerForReward);
		vmaxAdViewForReward.setAdSpotId("YOUR_REWARD_AD_SPOT_ID");

		vmaxAdViewForReward.setTimeOut(40);
		wallet = Wallet.getInstance(context);
		// Registers a wallet element named Gems with the app icon; the RewardVideo below is tied
		// to this element.
		walletElementGold = wallet.addWalletElement("Gems");
		walletElementGold.setCurrencyIcon(R.drawable.icon);
		initializeVmaxWalletListener();
		walletElementGold.setWalletListener(vmaxWalletListener);

		// Wallet, wallet listener and delegate are all set up before initRewardedVideo and before
		// the first cacheCallVideo, so the reward view has them from its first cache onward.
		rewardedVideo = new RewardVideo(context, walletElementGold);
		doInitRewardedVideoDelegate();
		rewardedVideo.setDelegate(rewardedVideoDelegate);
		vmaxAdViewForReward.initRewardedVideo(rewardedVideo);
		cacheCallVideo();
	}

	private void adAdListenerForRewardInit() {
		mAdListenerForReward = new com.dorvero.android.ads.common.VmaxAdListener() {

			@Override
			public void willPresentAd(VmaxAdView adView) {
				System.out.println("video ads willPresentAd===" + adView);
			}

			@Override
			public void willDismissAd(VmaxAdView adView) {
				// Passes the game's button callback through vmaxAdListenForVideo, then queues a
				// fresh cache.
				setButtonAfterDone();
				cacheCallVideo();
				System.out.println("video ads willDismissAd");
			}

			@Override
			public void onVideoCompleted() {
				System.out.println("video ads onVideoCompleted");
				// Completion also caches again, so a video that completes and is then dismissed
				// posts two cache requests.
				cacheCallVideo();
			}

			@Override
			public VmaxAdView didFailedToLoadAd(String errMsg) {
				System.out.println("video ads didFailedToLoadAd" + errMsg);
				return null;
			}

			@Override
			public VmaxAdView didFailedToCacheAd(String errMsg) {
				// Starts the countdown in waitForVmaxVideoCache.
				isVideoFail = true;
				System.out.println("video ads didFailedToCacheAd");
				return null;
			}

			@Override
			public void didInteractWithAd(VmaxAdView adView) {
				System.out.println("video ads didInteractWithAd");
			}

			@Override
			public void adViewDidLoadAd(VmaxAdView adView) {
				System.out.println("video ads adViewDidLoadAd");
			}

			@Override
			public void adViewDidCacheAd(VmaxAdView adView) {
				// This is the only place that makes checkShowVideoCondi return true.
				isVideoCache = true;
				System.out.println("video ads adViewDidCacheAd");
			}
		};
	}

	private void initializeVmaxWalletListener() {
		vmaxWalletListener = new WalletListener() {
			// Delta is only logged; gems are added in onRewardVideoCompleted.
			public void onUpdateVirtualCurrency(long delta) {
				System.out.println("video ads onUpdateVirtualCurrency==="
						+ delta);
			}

			@Override
			public void onUpdateFailedVirtualCurrency(String arg0) {
				System.out
						.println("video ads onUpdateFailedVirtualCurrency");
			}
		};
	}

	private void cacheCallVideo() {
		GameActivity.getHandler().post(new Runnable() {
			public void run() {
				isVideoCache = false;
				isVideoShown = false;
				// Unlike the interstitial path, the reward view has cancelAd called before every
				// cache request.
				vmaxAdViewForReward.cancelAd();
				vmaxAdViewForReward.cacheAd();
			}
		});
	}

	private void doInitRewardedVideoDelegate() {
		rewardedVideoDelegate = new RewardVideoDelegate(
				GameActivity.getInstance()) {

			@Override
			public boolean handleNoFillPopup(String msg, String msg1) {
				System.out.println("video ads handleNoFillPopup");
				return true;
			}

			@Override
			public void onRewardVideoInterrupted(String msg) {
				System.out.println("video ads onRewardedVideoInterrupted");
			}

			@Override
			public boolean handleShowPostPopup(String msg, String msg1) {
				System.out.println("video ads handleShowPostPopup");
				// Ignores the SDK's text and passes fixed strings to the default popup; the 10
				// Gems it names matches the amount added in onRewardVideoCompleted.
				return super.handleShowPostPopup(
						"You have received 10 Gems", "Congratulations !");
			}

			@Override
			public boolean handleShowPrePopup(String msg, String msg1) {
				System.out.println("video ads handleShowPrePopup");
				return false;
			}

			@Override
			public void onRewardVideoCompleted(long arg0) {
				System.out.println("video ads onRewardedVideoCompleted=="
						+ arg0);

				// Adds a fixed 10 whatever arg0 is, and arg0 is only logged; for example, with 25
				// gems collected the helper is asked to add 10 to 25.
				LevelConstant.GEMS_COLLECTED = Constant.CURRENCY_HELPER
						.getGemsActualByAdd(LevelConstant.GEMS_COLLECTED, 10);
			}

			@Override
			public void onRewardVideoPlaybackError(String arg0) {
				System.out.println("video ads onRewardVideoPlaybackError");
			}

			@Override
			public boolean handleAdInterruptedPopup(String msg, String msg1) {
				System.out.println("video ads handleAdInterruptedPopup");
				return true;
			}

			@Override
			public boolean handleImpressionCapPopup() {
				System.out.println("video ads handleImpressionCapPopup");
				return true;
			}
		};
	}

	/**
	 * THIS IS COMMON
	 * */

	public void onfinishVmax() {
		// The null checks let this run when only one init method, or neither, has been called.
		if (vmaxAdViewForReward != null) {
			vmaxAdViewForReward.finish();
		}
		if (interstitialAdView != null) {
			interstitialAdView.finish();
		}

	}

	public void onResumeVmax() {
		// Any exception from the SDK is caught and dropped; if the reward view throws, the
		// interstitial is not resumed.
		try {
			if (vmaxAdViewForReward != null) {
				System.out.println("video ads onresume");
				vmaxAdViewForReward.onResume();
			}

			if (interstitialAdView != null) {
				System.out.println("Intesteler ads onresume");
				interstitialAdView.onResume();
			}
		} catch (Exception e) {
		}
	}

	public void onPauseVmax() {
		// As in onResumeVmax, an exception from the reward view stops the interstitial from being
		// paused.
		try {
			if (vmaxAdViewForReward != null) {
				System.out.println("video ads onpause");
				vmaxAdViewForReward.onPause();
			}

			if (interstitialAdView != null) {
				System.out.println("Intesteler ads onpause");
				interstitialAdView.onPause();
			}
		} catch (Exception e) {
		}
	}

	public void showVideoAd() {
		/**
		 * THIS CONDITION IS FOR FAILED VIDEO MAX AD TO FAIL TO SHOW
		 * */
		if (checkShowVideoCondi()
				&& BheemCanvas.getInstance().isVideoCondi()) {
			vmaxAdViewForReward.showAd();
			isVideoShown = true;
		}
		System.out.println("video ads isVideoCache==" + isVideoCache
				+ "==" + BheemCanvas.getInstance().isVideoCondi());
	}

	public boolean checkShowVideoCondi() {
		// Gives the same result as returning isVideoCache.
		if (isVideoCache) {
			return true;
		}

		return false;
	}

	public void showIntesteler() {

		/**
		 * THIS CONDITION IS FOR FAILED INTESTELER MAX AD TO FAIL TO SHOW
		 * */
		if (isintestellerCache
				&& BheemCanvas.getInstance().isIntestellerCondi()) {
			System.out.println("Intesteler ads showAd before");
			interstitialAdView.showAd();
			isintestellerShown = true;
			System.out.println("Intesteler ads showAd");
		}
	}

	/**
	 * Each call after a cache failure adds one to the counter; the call that finds it at wait,
	 * which is 72, resets it and retries. The retry therefore comes on the 73rd call after the
	 * failure.
	 */
	public void waitForVmaxIntestellerCache() {
		if (isIntestellerFail) {
			if (waitCounterIntesteller >= wait) {
				waitCounterIntesteller = 0;
				isIntestellerFail = false;
				cacheCallIntesteller();
				System.out.println("Intesteler ads waitForVmaxCache 111");
			} else {
				waitCounterIntesteller++;
			}
		}
	}

	/**
	 * Counts down like waitForVmaxIntestellerCache, with its own counter but the same wait value.
	 */
	public void waitForVmaxVideoCache() {
		if (isVideoFail) {
			if (waitCounterVideo >= wait) {
				waitCounterVideo = 0;
				isVideoFail = false;
				cacheCallVideo();
				System.out.println("video ads waitForVmaxCache 111");
			} else {
				waitCounterVideo++;
			}
		}

	}

	public void onBackVmaxVideo() {
	}

	public void onBackVmaxIntesteller() {
	}

	public boolean isIsVideoShown() {
		return isVideoShown;
	}

	public boolean isIntestellerCache() {
		return isintestellerCache;
	}

	public boolean isIsintestellerShown() {
		return isintestellerShown;
	}

	public AdStatusListener getVmaxAdListenForVideo() {
		return vmaxAdListenForVideo;
	}

	public void setVmaxAdListenForVideo(AdStatusListener vmaxAdListenForVideo) {
		this.vmaxAdListenForVideo = vmaxAdListenForVideo;
	}

	public void setButtonAfterDone() {
		// Throws NullPointerException if setVmaxAdListenForVideo has not been called.
		vmaxAdListenForVideo.setButtonAfterDone();
	}

	public void setAfterVideoComplete() {
		// Forwards to the listener; no code in this class calls it.
		vmaxAdListenForVideo.setAfterVideoComplete();
	}
}

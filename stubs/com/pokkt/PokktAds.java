/*
 * Stand-in for the Pokkt ads SDK: rewarded video and interstitials. There is no fill here: caching
 * fails with "No fill" and showing fails, each told to the screen's delegate.
 */
package com.pokkt;

import android.app.Activity;

public class PokktAds {

	/**
	 * All three arguments are ignored here, whereas the Pokkt SDK uses the app id and security key
	 * to start itself.
	 */
	public static void setPokktConfig(String appId, String securityKey, Activity activity) {
	}

	public static void setThirdPartyUserId(String userId) {
	}

	public static class Debugging {
		public static void shouldDebug(Activity activity, boolean debug) {
		}
	}

	public static class VideoAd {

		public interface VideoAdDelegate {
			void videoAdCachingCompleted(String screenName, boolean isRewarded, double reward);

			void videoAdCachingFailed(String screenName, boolean isRewarded, String errorMessage);

			void videoAdDisplayed(String screenName, boolean isRewarded);

			void videoAdFailedToShow(String screenName, boolean isRewarded, String errorMessage);

			void videoAdClosed(String screenName, boolean isRewarded);

			void videoAdSkipped(String screenName, boolean isRewarded);

			void videoAdCompleted(String screenName, boolean isRewarded);

			void videoAdGratified(String screenName, boolean isRewarded, double reward);
		}

		private static VideoAdDelegate sDelegate;

		public static void setDelegate(VideoAdDelegate delegate) {
			sDelegate = delegate;
		}

		/**
		 * videoAdCachingCompleted is never reported here, unlike the Pokkt SDK, which fetches an
		 * ad over the network before it answers the delegate.
		 */
		public static void cacheRewarded(String screenName) {
			if (sDelegate != null) {
				sDelegate.videoAdCachingFailed(screenName, true, "No fill");
			}
		}

		public static void showRewarded(String screenName) {
			if (sDelegate != null) {
				sDelegate.videoAdFailedToShow(screenName, true, "No ad cached");
			}
		}
	}

	public static class Interstitial {

		public interface InterstitialDelegate {
			void interstitialCachingCompleted(String screenName, boolean isRewarded, double reward);

			void interstitialCachingFailed(String screenName, boolean isRewarded, String errorMessage);

			void interstitialDisplayed(String screenName, boolean isRewarded);

			void interstitialFailedToShow(String screenName, boolean isRewarded, String errorMessage);

			void interstitialClosed(String screenName, boolean isRewarded);

			void interstitialSkipped(String screenName, boolean isRewarded);

			void interstitialCompleted(String screenName, boolean isRewarded);

			void interstitialGratified(String screenName, boolean isRewarded, double reward);
		}

		private static InterstitialDelegate sDelegate;

		public static void setDelegate(InterstitialDelegate delegate) {
			sDelegate = delegate;
		}

		public static void cacheNonRewarded(String screenName) {
			if (sDelegate != null) {
				sDelegate.interstitialCachingFailed(screenName, false, "No fill");
			}
		}

		public static void showNonRewarded(String screenName) {
			if (sDelegate != null) {
				sDelegate.interstitialFailedToShow(screenName, false, "No ad cached");
			}
		}
	}
}

/*
 * Stores the SDK's app configuration text through SPManager and then applies it, switching SDK
 * features on or off to match. saveAppConfig or updateAppConfig hands the raw response to
 * SPManager, and reflectFromAppConfig reads an SDKAppConfig back from SPManager and passes each
 * section to its own process method. Most of those methods first disable their feature and then
 * enable it only when the section is present and asks for it, so a missing section leaves that
 * feature off. The ad and push sections differ: when absent they disable nothing, so an earlier
 * setting stays in place.
 */
package in.co.cc.nsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import in.co.cc.nsdk.NAZARASDK;
import in.co.cc.nsdk.ad.NordedexAd;
import in.co.cc.nsdk.ad.bee7.Bee7Manager;
import in.co.cc.nsdk.analytics.AnalyticsType;
import in.co.cc.nsdk.constants.NordedexConstants;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.model.appconfig.Ad;
import in.co.cc.nsdk.model.appconfig.Analytic;
import in.co.cc.nsdk.model.appconfig.Branch;
import in.co.cc.nsdk.model.appconfig.Facebook;
import in.co.cc.nsdk.model.appconfig.Google;
import in.co.cc.nsdk.model.appconfig.InAppPurchase;
import in.co.cc.nsdk.model.appconfig.Incentive;
import in.co.cc.nsdk.model.appconfig.Messages;
import in.co.cc.nsdk.model.appconfig.NordedexLottery;
import in.co.cc.nsdk.model.appconfig.NordedexRewards;
import in.co.cc.nsdk.model.appconfig.NordedexShop;
import in.co.cc.nsdk.model.appconfig.OAuth;
import in.co.cc.nsdk.model.appconfig.Push;
import in.co.cc.nsdk.model.appconfig.SDKAppConfig;
import in.co.cc.nsdk.model.appconfig.TryNBuy;

import java.util.ArrayList;
import java.util.List;

public class AppConfigUtil {

	/**
	 * Ignores a null context or an empty response; otherwise the response string goes to
	 * SPManager.saveAppConfig unchanged.
	 */
	public static void saveAppConfig(Context c, String response) {
		if (c == null || TextUtils.isEmpty(response)) {
			NLog.e("saveAppConfig(), Context or response null");
			return;
		}

		SPManager.getInstance(c).saveAppConfig(response);
	}

	/**
	 * Same guard as saveAppConfig, but delegates to SPManager.updateAppConfig instead.
	 */
	public static void updateAppConfig(Context c, String response) {
		if (c == null || TextUtils.isEmpty(response)) {
			NLog.e("updateAppConfig(), Context or response null");
			return;
		}

		SPManager.getInstance(c).updateAppConfig(response);
	}

	/**
	 * Does nothing when SPManager has no config. Each process method receives only its own
	 * section, and a null section is handled inside that method.
	 */
	public static void reflectFromAppConfig(Context c) {
		SDKAppConfig sdkAppConfig = SPManager.getInstance(c).getAppConfig();
		if (sdkAppConfig != null) {
			processAd(c, sdkAppConfig.ad);
			processOAuthConfig(sdkAppConfig.oAuth);
			processAnalytics(sdkAppConfig.analytics);
			processPush(c, sdkAppConfig.push);
			processTryAndBuy(sdkAppConfig.tryNBuy);
			processInApp(sdkAppConfig.inAppPurchase);
			processBranch(sdkAppConfig.branch);
			processNordedexShop(sdkAppConfig.nordedexShop);
			processNordedexLottery(sdkAppConfig.nordedexLottery);
			processNordedexReward(sdkAppConfig.nordedexRewards);
		}
	}
	
	/**
	 * Billing stays disabled unless the section exists, has a non-empty secretKey and has enable
	 * set; only then is the key passed to enable.
	 */
	private static void processInApp(InAppPurchase inAppPurchase) {
		NAZARASDK.Billing.Google.disable();
		if(inAppPurchase == null) {
			NLog.e("Inapp purchase null");
		} else if(TextUtils.isEmpty(inAppPurchase.secretKey)){
			NLog.e("in app purchase key null");
		} else {
			if(inAppPurchase.enable) {
				NAZARASDK.Billing.Google.enable(inAppPurchase.secretKey);
			}
		}
	}

	private static void processBranch(Branch branch) {
		NAZARASDK.DeepLink.disableBranch();
		if (branch == null) {
			NLog.e("No Branch config found");
			return;
		}
		// enable is null-checked before unboxing, so a section without the flag leaves Branch
		// disabled instead of throwing.
		if (branch.enable != null && branch.enable) {
			NAZARASDK.DeepLink.enableBranch();
			NLog.v("Branch enabled");
		} else {
			NLog.v("Branch not enabled");
		}
	}

	/**
	 * Try-and-buy is disabled first and re-enabled and updated only when enable is set. Message
	 * texts are configured only if a messages block is present; without one, the values from
	 * update still apply.
	 */
	private static void processTryAndBuy(TryNBuy tryNBuy) {
		NAZARASDK.TryAndBuy.disable();
		if (tryNBuy == null) {
			NLog.e("No tryNBuy found");
			return;
		}
		if (tryNBuy.enable) {
			NAZARASDK.TryAndBuy.enable();
			NAZARASDK.TryAndBuy.update(tryNBuy.trailType, tryNBuy.freeNumber,
					tryNBuy.purchasewindowcount, tryNBuy.price,
					tryNBuy.multiplier, tryNBuy.contentId, tryNBuy.sourceEvent,
					tryNBuy.cmsId, tryNBuy.enable);
			Messages m = tryNBuy.messages;
			if (m != null) {
				NAZARASDK.TryAndBuy.configureMessages(m.purchaseTitle,
						m.purchaseText, m.purchaseButton, m.purchaseOrAdTitle,
						m.purchaseOrAdText, m.purchaseOrAdButtonPurchase,
						m.purchaseOrAdButtonAd);
			} else {
				NLog.e("Messages are null");
			}
		}
	}

	/**
	 * Skips null entries and entries with enable off. Nothing is disabled here, so dropping a push
	 * entry from the config does not turn off a push type that was enabled before.
	 */
	private static void processPush(Context c, List<Push> push) {
		if (push == null || push.size() < 1) {
			NLog.e("No Push found");
			return;
		}

		for (Push p : push) {
			if (p == null) {
				continue;
			}

			if (p.enable)
				setPushState(c, p);
		}
	}

	private static void setPushState(Context c, Push p) {
		if (p == null) {
			NLog.e("Push null");
			return;
		}

		String name = p.name;

		if (TextUtils.isEmpty(name)) {
			NLog.e("Push name empty");
			return;
		}

		// The name is upper-cased before lookup, so gcm and GCM resolve alike; a null from getEnum
		// means the name is unknown.
		NordedexConstants.PushName pushEnum = NordedexConstants.PushName.getEnum(name.toUpperCase());
		if (pushEnum == null) {
			NLog.e("Unknown Push name " + name);
			return;
		}

		switch (pushEnum) {
		case GCM:
			// An empty senderId returns before the saved GCM id is cleared, so that id is kept.
			if (TextUtils.isEmpty(p.senderId)) {
				NLog.e("push sender id empty");
				return;
			}
			// Clears the GCM id saved in SPManager before enabling notifications with this sender
			// id.
			SPManager.getInstance(c).deleteGCMId();
			NAZARASDK.Notification.enableGCMNotification(p.senderId);
			break;
		default:
			// Any other recognised push type is only logged.
			NLog.e("Push type not yet implemented" + name);
			return;
		}
	}

	/**
	 * Builds one AnalyticsType per enabled entry, copying name and using key as id. Example:
	 * entries [null, disabled, enabled] give a list of one, which is passed to enable; if no entry
	 * is enabled, all analytics stay disabled from the first call.
	 */
	private static void processAnalytics(List<Analytic> analytics) {
		NAZARASDK.Analytics.disableAllAnalytics();
		if (analytics == null || analytics.size() < 1) {
			NLog.e("No Analytics found");
			return;
		}

		ArrayList<AnalyticsType> aTypes = new ArrayList<>();
		for (Analytic a : analytics) {
			if (a == null)
				continue;

			if (a.enable) {
				AnalyticsType aType = new AnalyticsType();
				aType.name = a.name;
				aType.id = a.key;
				aTypes.add(aType);
			}
		}

		if (aTypes != null && aTypes.size() > 0) {
			NAZARASDK.Analytics.enable(aTypes);
		}
	}

	/**
	 * Only the incentive list is read from the ad config.
	 */
	private static void processAd(Context c, Ad adConfig) {
		if (adConfig == null) {
			NLog.e("No TopLevel adconfig found");
			return;
		}
		processIndividual(adConfig.incentive);
	}

	/**
	 * Both logins are disabled first; each is re-enabled when its sub-config object is present,
	 * and no separate enable flag is checked.
	 */
	private static void processOAuthConfig(OAuth oAuthConfig) {
		NAZARASDK.Social.disableFbLogin();
		NAZARASDK.Social.disableGoogleLogin();
		if (oAuthConfig == null) {
			NLog.e("No OAuth config found");
			return;
		}

		Facebook fbConfig = oAuthConfig.facebook;
		if (fbConfig != null) {
			NAZARASDK.Social.enableFbLogin(fbConfig.appId, fbConfig.scope);
		}

		Google googleConfig = oAuthConfig.google;
		if (googleConfig != null) {
			NAZARASDK.Social.enableGoogleLogin(googleConfig.clientId,
					googleConfig.clientSecret, googleConfig.scope,
					googleConfig.redirectUri);
		}
	}

	/**
	 * Bee7 is disabled only after the list is known to be non-empty, so a missing or empty list
	 * keeps its current state. An entry enables Bee7 when it is enabled, its name equals the bee7
	 * constant ignoring case, and its key is non-empty.
	 */
	private static void processIndividual(List<Incentive> incentive) {
		if (incentive == null || incentive.size() < 1) {
			NLog.e("No incentive found");
			return;
		}

		Bee7Manager.getInstance().disable();
		for (Incentive i : incentive) {
			if (i == null)
				continue;

			if (i.enable
					&& NordedexAd.Incentive.bee7.toString().equalsIgnoreCase(
							i.name)) {
				String key = i.key;
				if (!TextUtils.isEmpty(key)) {
					Bee7Manager.getInstance().enable(i.key);
					NLog.d("bee7 key set " + key);
				} else {
					NLog.e("bee7 key null");
				}
			}
		}
	}

	/**
	 * Shop, lottery and rewards follow one pattern: disable, then enable only when the section
	 * exists and its nullable enable flag is true.
	 */
	private static void processNordedexShop(NordedexShop shop) {
		NAZARASDK.NordedexShop.disableShop();

		if (shop == null) {
			NLog.e("No Nordedex Shop config found");
			return;
		}

		if (shop.enable != null && shop.enable) {
			NAZARASDK.NordedexShop.enableShop();
			NLog.v("Nordedex Shop enabled");
		} else {
			NLog.v("Nordedex Shop not enabled");
		}
	}
	
	private static void processNordedexLottery(NordedexLottery nordedexLottery) {
		NAZARASDK.NordedexLottery.disableLottery();

		if (nordedexLottery == null) {
			NLog.e("No Nordedex Lottery config found");
			return;
		}

		if (nordedexLottery.enable != null && nordedexLottery.enable) {
			NAZARASDK.NordedexLottery.enableLottery();
			NLog.v("Nordedex Lottery enabled");
		} else {
			NLog.v("Nordedex Lottery not enabled");
		}
	}

	private static void processNordedexReward(NordedexRewards nordedexRewards) {
		NAZARASDK.NordedexRewardService.disableRewards();
		
		if (nordedexRewards == null) {
			NLog.e("No Nordedex Rewards config found");
			return;
		}

		if (nordedexRewards.enable != null && nordedexRewards.enable) {
			NAZARASDK.NordedexRewardService.enableRewards();
			NLog.v("Nordedex Rewards enabled");
		} else {
			NLog.v("Nordedex Rewards not enabled");
		}
	}
}

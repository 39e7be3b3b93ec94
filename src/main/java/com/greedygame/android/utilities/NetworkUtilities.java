/*
 * Fills outgoing request headers with device, app and SDK identifiers and reports whether a
 * network connection is up. setDefaultHeaders resolves most values through getParams. That lookup
 * tries DeviceConstants and then SDKConstants, and only then falls back to the campaign's active
 * theme or the game profile id.
 */
package com.greedygame.android.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.DeviceConstants;
import com.greedygame.android.constants.SDKConstants;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.RequestHeaders;

public class NetworkUtilities {
	


	/**
	 * Null headers are ignored. getParams values, which can be null, are set as returned, while
	 * debug, game_engine and random are added only when present.
	 */
	public static void setDefaultHeaders(RequestHeaders headers) {
		if(headers == null)
			return;
		headers.set("advid", getParams("advid"));
		headers.set("ai5", getParams("ai5"));
		headers.set("ai", getParams("ai"));
		headers.set("deviceid", getParams("deviceid"));
		headers.set("uuid", getParams("uuid"));
		headers.set("appv", getParams("appv"));
		headers.set("sdkv", SDKConstants.getInstance().getSDKNumber());
		headers.set("sdkn", SDKConstants.getInstance().getValue("sdkn"));
		headers
				.set("http.useragent", System
						.getProperty("http.agent"));
		headers.set("Accept", "application/json; charset=utf-8");

		if (GreedyGameAgent.getInstance().isDebugCampaign) {
			headers.set("debug", "1");
		}
		String game_engine = GreedyGameAgent.getInstance().gameEngine;
		if (!StringUtils.isNullOrEmpty(game_engine)) {
			headers.set("game_engine", game_engine);
		}

		String randomId = CampaignManager.getInstance().getRandomId();
		if (!StringUtils.isNullOrEmpty(randomId)) {
			headers.set("random", randomId);
		}
	}

	public static String getParams(String key) {

		if (StringUtils.isNullOrEmpty(key))
			return null;
		// The first non-empty source wins, and an empty string counts as missing, so lookup moves
		// on to the next source.
		String result = DeviceConstants.getInstance().getValue(key);

		if (!StringUtils.isNullOrEmpty(result))
			return result;

		result = SDKConstants.getInstance().getValue(key);

		if (!StringUtils.isNullOrEmpty(result))
			return result;

		/*
		 * Fall back to the active theme or the game profile id
		 */

		if (key.equals("theme_id")) {
			return CampaignManager.getInstance().getActiveTheme();
		}

		if (key.equals("game_id")) {
			return GreedyGameAgent.getInstance().getGameProfileId();
		}

		return null;
	}

	  public static boolean isNetworkAvailable(Context context) {
	        ConnectivityManager connectivityManager 
	              = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        // getActiveNetworkInfo gives null when there is no default network, which is reported
	        // as unavailable. Otherwise the result is true only once the network is connected, not
	        // while it is still connecting.
	        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	    }


	
	
}

package com.nordedex.util;

import adserver.LocalAdServer;

import android.content.Context;

import com.api.gamesclubapisdk.module.WapBilling;
import com.dorvero.android.ads.api.VmaxSdk;
import com.nordedex.backend.ServicesBackend;
import com.nordedex.dailyrewards.RewardEngine;
import com.nordedex.lottery.LotteryMainActivity;
import com.nordedex.lottery.RewardServiceActivity;
import com.nordedex.lottery.RewardServicesCongratsScreen;
import com.nordedex.shop.ShopMainActivity;
import com.nordedex.timerrewards.GlobalTimer;
import com.nordedex.timerrewards.LocalNtpServer;

import in.co.cc.nsdk.backend.GameBackend;
import in.co.cc.nsdk.constants.NetworkConstants;
import in.co.cc.nsdk.network.NetworkHelper;

import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in servers on 127.0.0.1, each with its own sample content, and every setting the game
 * reads pointed at them: the platform SDK's backend (with the Facebook Graph pages), the service
 * servers (lottery, reward service, its congratulations, store, WAP billing), the ad servers
 * (GreedyGame, Vmax) and a time server answering with this machine's clock. Made before the activity is built.
 */
public class LocalServers {

	public final GameBackend game = new GameBackend();
	public final ServicesBackend services = new ServicesBackend();
	public final LocalAdServer ads = new LocalAdServer();
	private final LocalNtpServer time = new LocalNtpServer(System::currentTimeMillis);

	public LocalServers() throws Exception {
		NetworkConstants.BASE_URL = game.baseUrl();
		NetworkHelper.GRAPH_URL = game.baseUrl() + "graph/";
		game.imageHost = services.host();
		LotteryMainActivity.baseUrl = RewardServiceActivity.baseUrl = RewardServicesCongratsScreen.baseUrl =
				services.host() + ServicesBackend.API;
		ShopMainActivity.storeHost = ShopMainActivity.imageHost = WapBilling.billingHost = services.host();
		RuntimeEnvironment.getApplication().getSharedPreferences("greedygame_prefs", Context.MODE_PRIVATE).edit()
				.putString("api_path", ads.greedyGameApi()).commit();
		VmaxSdk.adServerUrl = ads.vmaxAdServer();
		RewardEngine.TIME_SERVER = GlobalTimer.TIME_SERVER = "127.0.0.1";
		RewardEngine.TIME_PORT = GlobalTimer.TIME_PORT = time.getPort();
	}

	public void stop() {
		game.stop();
		services.stop();
		ads.stop();
		time.close();
	}
}

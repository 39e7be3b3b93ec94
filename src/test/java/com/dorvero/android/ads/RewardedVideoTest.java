/*
 * Drives the rewarded video against an HTTP server on a free local port that answers every request
 * with an empty 200, and checks how caching fails. setUp points VmaxSdk.adServerUrl at that server
 * before each test. rewardedAdView wires an ad view, a "Gems" wallet element and a reward delegate
 * whose callbacks append to events or write into cacheAnswer. Each test calls cacheAd, waits on
 * cacheAnswer through VastParsingTest.waitFor and checks the failure message; tearDown stops the
 * server and clears the shared VAST controller.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rewarded video as the game drives it, against an ad server on this machine that has no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    private HttpServer server;
    /**
     * Every wallet and reward callback, in order. The empty list in the no-fill test shows that
     * neither a reward nor a wallet update happened.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * A one-element array so the anonymous listener can write to it; waitFor polls it until it is
     * no longer null.
     */
    private final Object[] cacheAnswer = new Object[1];

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the ad server URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body, and the tests expect the SDK to report
            // this as "No ad in inventory".
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        VmaxSdk.adServerUrl = "http://localhost:" + server.getAddress().getPort() + "/vmax/ad";
    }

    @After
    public void tearDown() {
        server.stop(0);
        // The controller comes from getInstance and outlives a test, so it is cleaned to keep one
        // test's parsed ad out of the next.
        VastAdController.getInstance().cleanUp();
    }

    /**
     * Builds the view as a game would: SDK init, an interstitial view under the spot id
     * "reward-spot", the listener, a wallet element, the reward video with its delegate, and
     * finally initRewardedVideo.
     */
    private VmaxAdView rewardedAdView(Activity activity) {
        VmaxSdk.init(activity);
        VmaxAdView adView = new VmaxAdView(activity, "reward-spot", VmaxAdView.UX_INTERSTITIAL);
        adView.setAdListener(new VmaxAdListener() {
            @Override
            public void adViewDidCacheAd(VmaxAdView view) {
                cacheAnswer[0] = "cached";
            }

            @Override
            public void adViewDidLoadAd(VmaxAdView view) {
            }

            @Override
            public VmaxAdView didFailedToCacheAd(String errorMessage) {
                // Only cache outcomes are recorded; the load and display callbacks do nothing
                // because no test shows the ad.
                cacheAnswer[0] = "failed: " + errorMessage;
                return null;
            }

            @Override
            public VmaxAdView didFailedToLoadAd(String errorMessage) {
                return null;
            }

            @Override
            public void didInteractWithAd(VmaxAdView view) {
            }

            @Override
            public void onVideoCompleted() {
            }

            @Override
            public void willDismissAd(VmaxAdView view) {
            }

            @Override
            public void willPresentAd(VmaxAdView view) {
            }
        });
        WalletElement gems = Wallet.getInstance(activity).addWalletElement("Gems");
        gems.setWalletListener(new WalletListener() {
            @Override
            public void onUpdateVirtualCurrency(long amount) {
                events.add("wallet " + amount);
            }

            @Override
            public void onUpdateFailedVirtualCurrency(String reason) {
                events.add("wallet failed");
            }
        });
        RewardVideo rewardVideo = new RewardVideo(activity, gems);
        rewardVideo.setDelegate(new RewardVideoDelegate(activity) {
            @Override
            public boolean handleShowPrePopup(String message, String title) {
                return false;
            }

            @Override
            public boolean handleShowPostPopup(String message, String title) {
                return false;
            }

            @Override
            public void onRewardVideoCompleted(long amount) {
                events.add("completed " + amount);
            }

            @Override
            public void onRewardVideoInterrupted(String message) {
                events.add("interrupted");
            }

            @Override
            public void onRewardVideoPlaybackError(String message) {
                events.add("error");
            }
        });
        adView.initRewardedVideo(rewardVideo);
        return adView;
    }

    @Test
    public void emptyAnswerFailsTheCacheAsNoFill() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        rewardedAdView(activity).cacheAd();
        VastParsingTest.waitFor(cacheAnswer);
        assertEquals("failed: No ad in inventory", cacheAnswer[0]);
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void viewsAboveADailyMaximumTheServerLoweredFailTheCacheAsCapped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Today's date as yyyyMMdd, so the stored view count is taken as today's rather than an
        // earlier day's.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // three views today, the last under a daily maximum the server has lowered to two
        activity.getSharedPreferences("reward-spot", Context.MODE_PRIVATE).edit()
                .putString("impression_capping_date", today)
                .putLong("max_impression_capping", 2)
                .putLong("impression_done_count", 3)
                .commit();

        // Three views done against a maximum of two is over the cap, so the cache fails with code
        // 3005 instead of the no-fill message the empty server would otherwise bring.
        rewardedAdView(activity).cacheAd();
        VastParsingTest.waitFor(cacheAnswer);
        assertEquals("failed: Error Code : 3005 Error Message : You've exhausted your daily limit"
                + " of rewarded video", cacheAnswer[0]);
    }
}

package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.vast.VastBillBoardActivity;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The rewarded video as the game drives it, against an ad server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    private static final String REWARD = "{\"video\":{\"daily-max-view\":\"5\",\"reward-amount\":\"10\"}}";

    private HttpServer server;
    private volatile String adFormat;
    private volatile String adBody;
    private final List<String> events = new ArrayList<String>();
    private final Object[] cacheAnswer = new Object[1];

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = new byte[0];
                if (exchange.getRequestURI().getPath().equals("/vmax/ad")) {
                    if (adFormat != null) {
                        exchange.getResponseHeaders().add("X-VSERV-AD-FORMAT", adFormat);
                        exchange.getResponseHeaders().add("X-VSERV-REWARD", REWARD);
                    }
                    body = adBody.getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        VmaxSdk.adServerUrl = "http://localhost:" + server.getAddress().getPort() + "/vmax/ad";
    }

    @After
    public void tearDown() {
        server.stop(0);
        VastAdController.getInstance().cleanUp();
    }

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
    public void completedVideoPaysTheRewardOnceThoughDismissedTwice() throws Exception {
        adFormat = "vast";
        adBody = VastParsingTest.VAST;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VmaxAdView adView = rewardedAdView(activity);

        adView.cacheAd();
        VastParsingTest.waitFor(cacheAnswer);
        assertEquals("cached", cacheAnswer[0]);

        adView.showAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<VastBillBoardActivity> player =
                Robolectric.buildActivity(VastBillBoardActivity.class, intent).setup();
        ViewGroup layout = (ViewGroup) ((ViewGroup) player.get()
                .findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((VideoView) layout.getChildAt(0)).getOnCompletionListener().onCompletion(null);

        // As the game does on completion: it recaches, cancelling the shown ad first.
        adView.cancelAd();
        player.pause().stop().destroy();

        List<String> expected = new ArrayList<String>();
        expected.add("wallet 10");
        expected.add("completed 10");
        assertEquals(expected, events);
    }

    @Test
    public void emptyAnswerFailsTheCacheAsNoFill() throws Exception {
        adFormat = null;
        adBody = "";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        rewardedAdView(activity).cacheAd();
        VastParsingTest.waitFor(cacheAnswer);
        assertEquals("failed: No ad in inventory", cacheAnswer[0]);
        assertEquals(new ArrayList<String>(), events);
    }
}

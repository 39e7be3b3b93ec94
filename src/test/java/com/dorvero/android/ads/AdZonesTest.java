package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.LocalAdServer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.api.VmaxSdk;
import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.vast.VastBillBoardActivity;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The game's interstitial and video ad views (as VmaxIntegrate makes them) against the stand-in
 * ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdZonesTest {
    private final List<String> heard = new ArrayList<String>();
    private LocalAdServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new LocalAdServer();
        VmaxSdk.adServerUrl = server.vmaxAdServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VmaxSdk.init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        VastAdController.getInstance().cleanUp();
    }

    private VmaxAdView cachedAdView(String zone) throws InterruptedException {
        VmaxAdView adView = new VmaxAdView(activity, zone, VmaxAdView.UX_INTERSTITIAL);
        adView.setAdListener(new VmaxAdListener() {
            public void adViewDidCacheAd(VmaxAdView view) {
                heard.add("cached");
            }

            public void adViewDidLoadAd(VmaxAdView view) {
            }

            public VmaxAdView didFailedToCacheAd(String message) {
                heard.add("failed");
                return null;
            }

            public VmaxAdView didFailedToLoadAd(String message) {
                return null;
            }

            public void didInteractWithAd(VmaxAdView view) {
            }

            public void onVideoCompleted() {
                heard.add("completed");
            }

            public void willDismissAd(VmaxAdView view) {
            }

            public void willPresentAd(VmaxAdView view) {
                heard.add("presented");
            }
        });
        adView.cacheAd();
        waitUntil(() -> !heard.isEmpty());
        assertEquals(Arrays.asList("cached"), heard);
        return adView;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void interstitialZoneCachesAndShowsFullScreen() throws Exception {
        server.zone("YOUR_INTERSTITIAL_AD_SPOT_ID", "html", 0);

        cachedAdView("YOUR_INTERSTITIAL_AD_SPOT_ID").showAd();
        waitUntil(() -> heard.contains("presented"));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("cached", "presented"), heard);
    }

    @Test
    public void vastVideoPlaysItsMediaAndPingsItsTrackers() throws Exception {
        server.zone("video-zone", "vast", 0);

        cachedAdView("video-zone").showAd();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.vmaxAdServer().replace("/vmax/ad", "/media/video-zone.mp4"),
                intent.getStringExtra("video_url"));
        ActivityController<VastBillBoardActivity> player =
                Robolectric.buildActivity(VastBillBoardActivity.class, intent).setup();
        VideoView video = (VideoView) ((ViewGroup) ((ViewGroup) player.get()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        List<String> pings = Arrays.asList("/track/video-zone/start", "/track/video-zone/impression",
                "/track/video-zone/complete");
        waitUntil(() -> server.hits().containsAll(pings));
        assertTrue(server.hits().toString(), server.hits().containsAll(pings));
        assertEquals(Arrays.asList("cached", "presented", "completed"), heard);
    }
}

/*
 * Parses VAST documents through the shared VastAdController and checks what it extracts. load
 * hands a document to init and waits for onAdLoaded. waitFor, which other tests share, polls a
 * one-element array while running the main looper, where the answer is delivered. VAST has one
 * inline linear creative with impression, error, start, complete and click trackers, a
 * click-through with a trailing newline, and three MP4 files at 500, 800 and 300 kbps in that
 * order. tearDown clears the controller so no parse carries into the next test.
 */
package com.dorvero.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorvero.android.ads.common.AdController;
import com.dorvero.android.ads.common.vast.controller.VastAdController;
import com.dorvero.android.ads.common.vast.dto.VastDto;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class VastParsingTest {

    /**
     * VastPlayerTest reuses this document and swaps its click-through.
     */
    static final String VAST = "<VAST version=\"2.0\"><Ad id=\"1\"><InLine>"
            + "<AdSystem>Test</AdSystem><AdTitle>Spot</AdTitle>"
            + "<Impression><![CDATA[http://localhost/imp]]></Impression>"
            + "<Error><![CDATA[http://localhost/error]]></Error>"
            + "<Creatives><Creative sequence=\"1\"><Linear><Duration>00:00:30</Duration>"
            + "<TrackingEvents>"
            + "<Tracking event=\"start\"><![CDATA[http://localhost/start]]></Tracking>"
            + "<Tracking event=\"complete\"><![CDATA[http://localhost/complete]]></Tracking>"
            + "</TrackingEvents>"
            + "<VideoClicks><ClickThrough><![CDATA[http://localhost/landing\n]]></ClickThrough>"
            + "<ClickTracking><![CDATA[http://localhost/click]]></ClickTracking></VideoClicks>"
            + "<MediaFiles>"
            + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"500\" width=\"480\""
            + " height=\"360\"><![CDATA[http://localhost/mid.mp4]]></MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"800\" width=\"640\""
            + " height=\"480\"><![CDATA[http://localhost/high.mp4]]></MediaFile>"
            + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"300\" width=\"320\""
            + " height=\"240\"><![CDATA[http://localhost/low.mp4]]></MediaFile>"
            + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";

    @After
    public void tearDown() {
        VastAdController.getInstance().cleanUp();
    }

    /**
     * Waits up to 10 seconds. Idling the main looper between 10 ms sleeps lets callbacks posted
     * there from a background thread run. If the slot is still null at the deadline, the test
     * fails with "no answer in time".
     */
    static void waitFor(Object[] result) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer in time", result[0]);
    }

    /** Hands the document to the controller and waits for the ad it loads. */
    static Object load(String vast) throws InterruptedException {
        final Object[] loaded = new Object[1];
        VastAdController.getInstance().init(vast, null, new AdController.AdLoadListener() {
            @Override
            public void onAdLoaded(Object ad) {
                loaded[0] = ad;
            }

            @Override
            public void onResponse(String markup) {
            }
        }, null);
        waitFor(loaded);
        return loaded[0];
    }

    @Test
    public void vastDocumentParsesIntoMediaFilesTrackersAndClickThrough() throws Exception {
        // The activity serves only as the Context for getAdUrl's network check.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VastDto vast = (VastDto) load(VAST);
        VastAdController controller = VastAdController.getInstance();

        assertEquals(Collections.singletonList("http://localhost/start"),
                controller.getTrackingUrl("start"));
        assertEquals(Collections.singletonList("http://localhost/complete"),
                controller.getTrackingUrl("complete"));
        assertEquals(Collections.singletonList("http://localhost/imp"),
                controller.getImpressionUrls());
        assertEquals(Collections.singletonList("http://localhost/click"),
                controller.getClickTrackingUrls());
        assertEquals(Collections.singletonList("http://localhost/error"), controller.getErrorUrls());
        // The newline inside the CDATA is gone, so the click-through comes back trimmed.
        assertEquals("http://localhost/landing", controller.getClickVideoUrl());

        // All three media files are kept, in whatever order the document lists them.
        assertEquals(3, vast.vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles.size());
        // On Wi-Fi the 800 kbps file is chosen and on mobile the 300 kbps one, even though the 500
        // kbps file is listed first.
        setNetwork(activity, ConnectivityManager.TYPE_WIFI);
        assertEquals("http://localhost/high.mp4", vast.getAdUrl(activity));
        setNetwork(activity, ConnectivityManager.TYPE_MOBILE);
        assertEquals("http://localhost/low.mp4", vast.getAdUrl(activity));
    }

    @Test
    public void documentThatIsNotVastLoadsNoAd() throws Exception {
        final Object[] answered = new Object[1];
        VastAdController.getInstance().init("<html>not an ad</html>", null,
                new AdController.AdLoadListener() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        // Arrays.asList wraps even a null ad, so waitFor sees an answer. The list
                        // holding null then shows the listener was called with no ad.
                        answered[0] = Arrays.asList(ad);
                    }

                    @Override
                    public void onResponse(String markup) {
                    }
                }, null);
        waitFor(answered);
        assertEquals(Collections.singletonList(null), answered[0]);
    }

    /**
     * Makes the shadow report a connected active network of the given type.
     */
    private static void setNetwork(Context context, int type) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}

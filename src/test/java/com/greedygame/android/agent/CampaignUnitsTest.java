package com.greedygame.android.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.LocalAdServer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.greedygame.android.R;
import com.greedygame.android.adhead.FloatUnitLayout;
import com.greedygame.android.adhead.GGAdHeadActivity;
import com.greedygame.android.network.VolleyMan;
import com.nordedex.adssdk.AdsConstants;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's GreedyGame units against the stand-in ad server: its campaign brands every unit id
 * the game asks for (AdsConstants.GREEDY_ALL_UNITS_IDS).
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignUnitsTest {
    private final String[] outcome = new String[1];
    private LocalAdServer server;
    private Activity activity;
    private FloatUnitLayout floatUnit;

    @Before
    public void setUp() throws Exception {
        GreedyGameAgentTest.freshInstall();
        server = new LocalAdServer();
        server.campaign(AdsConstants.GREEDY_ALL_UNITS_IDS);
        RuntimeEnvironment.getApplication().getSharedPreferences("greedygame_prefs", Context.MODE_PRIVATE)
                .edit().putString("api_path", server.greedyGameApi()).commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GreedyGameAgent.install(activity, new IAgentListener() {
            public void onAvailable() {
                outcome[0] = "available";
            }

            public void onUnavailable() {
                outcome[0] = "unavailable";
            }

            public void onProgress(int progress) {
            }

            public void onPermissionsUnavailable(ArrayList<String> permissions) {
            }
        }).init();
        for (int i = 0; i < 1000 && outcome[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("available", outcome[0]);
        // As the game's menu sets its float unit.
        floatUnit = new FloatUnitLayout(activity);
        floatUnit.fetchFloatUnit(AdsConstants.GREEDY_ALL_UNITS_IDS[4]);
    }

    @After
    public void tearDown() {
        VolleyMan.getInstance().stopQueue();
        server.stop();
    }

    @Test
    public void campaignArtShowsInTheFloatUnitAndWhereTheGameDrawsItsUnits() throws Exception {
        assertEquals(View.VISIBLE, floatUnit.getVisibility());
        assertNotNull(((ImageView) floatUnit.getChildAt(0)).getDrawable());
        // The game draws a unit's picture from the path the agent gives (getImgForCampain).
        for (String unit : new String[] {AdsConstants.GREEDY_ALL_UNITS_IDS[8], AdsConstants.GREEDY_ALL_UNITS_IDS[12]}) {
            Bitmap art = BitmapFactory.decodeFile(GreedyGameAgent.getInstance().getFloatUnitPathById(unit));
            assertEquals(16, art.getWidth());
        }
        assertTrue(server.hits().containsAll(java.util.Arrays.asList("/v1.6/init", "/art/float-7.gif",
                "/art/unit-12.png")));
    }

    @Test
    public void tappedFloatUnitOpensTheEngagementWindowWithItsWebFrame() {
        floatUnit.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GGAdHeadActivity.class.getName(), intent.getComponent().getClassName());
        GGAdHeadActivity window = Robolectric.buildActivity(GGAdHeadActivity.class, intent).setup().get();
        WebView frame = (WebView) ((ViewGroup) window.findViewById(R.id.container)).getChildAt(0);
        assertEquals(server.greedyGameApi().replace("/v1.6", "/frame/float-4.html"),
                shadowOf(frame).getLastLoadedUrl());
    }
}

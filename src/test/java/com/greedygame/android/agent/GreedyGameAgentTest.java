/*
 * Checks that the agent's init turns the init answer from a local HTTP server into either an
 * unavailable callback or unit image files on disk. setUp clears the SDK's statics, starts a JDK
 * HttpServer on a free loopback port and stores that server's address plus /v1.6 under api_path in
 * the SDK's preferences. Each test then registers response bodies in answers by request path, and
 * calls initAndWait. initAndWait installs the agent with a listener that records the outcome, and
 * pumps the main looper until a callback arrives. tearDown stops the request queue and the server.
 */
package com.greedygame.android.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.greedygame.android.engagement_window.web.WebWindowManager;
import com.greedygame.android.helper.SharedPrefHelper;
import com.greedygame.android.managers.CampaignManager;
import com.greedygame.android.network.VolleyMan;
import com.greedygame.android.sql.DungeonMaster;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GreedyGameAgentTest {
    /**
     * Response bodies keyed by request path only, for example /v1.6/init or /art/unit0.png; any
     * path not put here is answered with "{}".
     */
    private final Map<String, byte[]> answers = new HashMap<>();
    private HttpServer server;
    private String base;
    /**
     * Stays null until the listener fires, then holds "available" or "unavailable"; initAndWait
     * polls it, and JUnit's new instance per test starts it null again.
     */
    private String outcome;

    /** The SDK keeps its parts and caches in statics; each test starts from a fresh install. */
    public static void freshInstall() throws Exception {
        // The last class is loaded with Class.forName, so the whole reset throws
        // ClassNotFoundException if that name cannot be loaded.
        for (Class<?> type : new Class<?>[]{GreedyGameAgent.class, CampaignManager.class,
                DungeonMaster.class, SharedPrefHelper.class, VolleyMan.class, WebWindowManager.class,
                Class.forName("com.greedygame.android.adhead.BannerContentManager")}) {
            for (Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                // A field whose type is its own class is taken as the held instance and set to
                // null, so nothing from an earlier test stays reachable through it; static maps
                // are cleared in place, and a null map fails instanceof and is left alone.
                if (field.getType() == type) {
                    field.set(null, null);
                } else if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof Map) {
                    ((Map<?, ?>) field.get(null)).clear();
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        freshInstall();
        // Port 0 lets the system pick a free port, and a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is matched, so a query string does not change the answer; every
            // unmatched path gets status 200 with the two bytes of "{}".
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "{}".getBytes());
            // The exact body length is sent, so the response has a fixed length rather than
            // chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // commit writes synchronously, so the address is stored before any test calls install.
        RuntimeEnvironment.getApplication().getSharedPreferences("greedygame_prefs", Context.MODE_PRIVATE)
                .edit().putString("api_path", base + "/v1.6").commit();
    }

    @After
    public void tearDown() {
        VolleyMan.getInstance().stopQueue();
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private GreedyGameAgent initAndWait() throws InterruptedException {
        // setup() takes the activity through create, start and resume before it is handed to
        // install.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GreedyGameAgent agent = GreedyGameAgent.install(activity, new IAgentListener() {
            @Override
            public void onAvailable() {
                outcome = "available";
            }

            @Override
            public void onUnavailable() {
                outcome = "unavailable";
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onPermissionsUnavailable(ArrayList<String> permissions) {
            }
        });
        agent.init();
        // At most 1000 rounds of running queued main-looper work and sleeping 10 ms, so at least
        // about 10 s. The method returns even if no callback came, and the caller's assertion then
        // sees null.
        for (int i = 0; i < 1000 && outcome == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return agent;
    }

    @Test
    public void initWithoutCampaignAnswersUnavailable() throws Exception {
        // An empty JSON object carries no campaign_id or assets, which the agent is expected to
        // report as unavailable.
        answers.put("/v1.6/init", "{}".getBytes());

        initAndWait();

        assertEquals("unavailable", outcome);
    }

    @Test
    public void campaignAnswerMakesUnitImagePathsKnown() throws Exception {
        byte[] nativeArt = {1, 2, 3};
        byte[] floatArt = {4, 5};
        answers.put("/art/unit0.png", nativeArt);
        answers.put("/art/float4.gif", floatArt);
        // Three assets: a native and a float unit served from /art, and a native asset whose
        // namespace must stay unknown; its URL /art/x.png has no entry, so the server answers it
        // with "{}".
        answers.put("/v1.6/init", ("{\"campaign_id\":\"42-r1\",\"random\":\"r1\",\"assets\":["
                + "{\"type\":\"native\",\"data\":{\"namespace\":\"unit-0\",\"unit_url\":\"" + base + "/art/unit0.png\"}},"
                + "{\"type\":\"float\",\"data\":{\"namespace\":\"float-4\",\"unit_url\":\"" + base + "/art/float4.gif\","
                + "\"x\":50,\"y\":50}},"
                + "{\"type\":\"native\",\"data\":{\"namespace\":\"not-a-game-unit\",\"unit_url\":\"" + base + "/art/x.png\"}}]}")
                .getBytes(StandardCharsets.UTF_8));

        GreedyGameAgent agent = initAndWait();

        assertEquals("available", outcome);
        String nativePath = agent.getNativeUnitPathById("unit-0");
        assertNotNull(nativePath);
        assertArrayEquals(nativeArt, Files.readAllBytes(Paths.get(nativePath)));
        String floatPath = agent.getFloatUnitPathById("float-4");
        // The message argument is the path itself, so a failure shows what name the file actually
        // got.
        assertTrue(floatPath, floatPath.endsWith("float-4.gif"));
        assertArrayEquals(floatArt, Files.readAllBytes(Paths.get(floatPath)));
        // The third asset's namespace must not resolve to a path, even though the campaign itself
        // is available.
        assertEquals(null, agent.getNativeUnitPathById("not-a-game-unit"));
    }

    @Test
    public void assetWithoutDataLeavesTheOtherUnitsAvailable() throws Exception {
        byte[] floatArt = {4, 5};
        answers.put("/art/float4.gif", floatArt);
        // The first asset has a type but no data object; the float unit after it must still
        // download and resolve.
        answers.put("/v1.6/init", ("{\"campaign_id\":\"43-r2\",\"random\":\"r2\",\"assets\":["
                + "{\"type\":\"native\"},"
                + "{\"type\":\"float\",\"data\":{\"namespace\":\"float-4\",\"unit_url\":\"" + base + "/art/float4.gif\"}}]}")
                .getBytes(StandardCharsets.UTF_8));

        GreedyGameAgent agent = initAndWait();

        assertEquals("available", outcome);
        assertArrayEquals(floatArt, Files.readAllBytes(Paths.get(agent.getFloatUnitPathById("float-4"))));
    }
}

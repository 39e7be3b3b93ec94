/*
 * Checks the SDK's setup and transport outside the game jobs: init storing params, the device id
 * and a telco line chosen by network operator; file logging; events kept and then sent by
 * SyncService; the token refresh after a 401; and the Google billing flow against the test billing
 * service. Each test resets five singletons in freshSdk. Tests that need a server call serve,
 * which starts a local HttpServer and points the base URL at it, and stopServer stops it
 * afterwards.
 */
package in.co.cc.nsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import comman.services.billing.IabHelper;
import comman.services.billing.IabResult;
import comman.services.billing.InAppBillingService;
import comman.services.billing.Purchase;

import com.nordedex.util.Singletons;

import in.co.cc.nsdk.managers.AppManager;
import in.co.cc.nsdk.managers.DeviceManager;
import in.co.cc.nsdk.managers.SPManager;
import in.co.cc.nsdk.managers.UserManager;
import in.co.cc.nsdk.sync.SyncService;
import in.co.cc.nsdk.utils.NLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NAZARASDKTest {

    private Application app;
    /**
     * Stays null unless serve ran, which is why stopServer checks it.
     */
    private HttpServer server;

    @Before
    public void freshSdk() throws Exception {
        // the SDK's singletons keep the first context they saw: each test starts them anew
        Singletons.forget(NAZARASDK.class, SPManager.class, DeviceManager.class, AppManager.class, UserManager.class);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void networkOperator(String operator) {
        // The shadow TelephonyManager's operator must be set before init, which reads it.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkOperator(operator);
    }

    private static HashMap<String, String> map(String... keyValues) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void initStoresParamsAndTheOperatorsTelcoLine() {
        networkOperator("40410");
        // init reads ANDROID_ID and stores it under DEVIE_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9a07d41e8b36");
        NAZARASDK.init(app, map("name", "Bheem", "secret", "s3"));

        HashMap<String, String> params = NAZARASDK.getAllParams();
        assertEquals("Bheem", params.get("name"));
        assertEquals("s3", params.get("secret"));
        assertEquals("5f2c9a07d41e8b36", params.get("DEVIE_ID"));
        // Operator 40410 gives exactly this stored line, while 310260 in the next test gives none.
        assertEquals("404-10|india|airtel|54321|GC APPPAY", SPManager.getInstance(app).getMCCMNC());

        // a later init keeps what the first stored
        NAZARASDK.init(app, map("secret", "s4"));
        // The second map has no name, yet Bheem survives; the secret is replaced by s4.
        assertEquals("Bheem", NAZARASDK.getAllParams().get("name"));
        assertEquals("s4", NAZARASDK.getAllParams().get("secret"));
    }

    @Test
    public void anOperatorOutsideTheListStoresNoTelcoLine() {
        networkOperator("310260");
        NAZARASDK.init(app, map("name", "Bheem"));
        assertNull(SPManager.getInstance(app).getMCCMNC());
    }

    @Test
    public void fileLoggingAppendsToTheLogOnExternalStorage() throws Exception {
        NAZARASDK.Logger.enableFileLogging(true);
        // The finally turns file logging back off even if NLog throws.
        try {
            NLog.e("boss beaten");
        } finally {
            NAZARASDK.Logger.enableFileLogging(false);
        }
        // The log is Logs.txt at the root of external storage.
        File log = new File(Environment.getExternalStorageDirectory(), "Logs.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boss beaten"));
    }

    /** A server at BASE_URL: answers 401 to a stale token, hands out token t2 on refresh. */
    private BlockingQueue<String> serve() throws Exception {
        // Capacity ten: with more than ten unread requests, add would throw inside the handler.
        final BlockingQueue<String> received = new ArrayBlockingQueue<String>(10);
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String path = exchange.getRequestURI().getPath();
            // Each request is recorded as method, path, secret header, Authorization and body,
            // separated by spaces, which the tests match with startsWith.
            received.add(exchange.getRequestMethod() + " " + path + " "
                    + exchange.getRequestHeaders().getFirst("x-nordedex-app-secret-key") + " " + auth + " " + body);
            // Only "Basic stale" outside /auth/ gets a 401. For example, POST /event with Basic
            // stale gets 401, while POST /auth/token/refresh gets 200 and token t2.
            boolean stale = "Basic stale".equals(auth) && !path.startsWith("/auth/");
            byte[] answer = (path.equals("/auth/token/refresh") ? "{\"access_token\":\"t2\"}" : "{}").getBytes("UTF-8");
            exchange.sendResponseHeaders(stale ? 401 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        NAZARASDK.URL.changeBaseURL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return received;
    }

    /** Stores an event and runs the SyncService that storing starts. */
    private void sendStoredEvent() throws Exception {
        NAZARASDK.Event.event(new JSONObject().put("story", "boss beaten"));
        // Storing the event must start SyncService. The service is then run by hand from that
        // intent, since Robolectric only records the start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
    }

    private static String next(BlockingQueue<String> received) throws InterruptedException {
        // Up to 200 rounds of 100 ms, twenty seconds, pumping the main looper before each poll.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String request = received.poll(100, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
        }
        throw new AssertionError("no request reached the server");
    }

    @Test
    public void anEventIsKeptThenSentToTheBaseUrlBySyncService() throws Exception {
        BlockingQueue<String> received = serve();
        NAZARASDK.init(app, map("secret", "s3"));
        NAZARASDK.Token.updateTokens(map("access_token", "t1"));

        sendStoredEvent();

        String request = next(received);
        // The event goes out with secret s3 and the stored token t1.
        assertTrue(request, request.startsWith("POST /event s3 Basic t1 "));
        assertTrue(request, request.contains("boss beaten"));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestSentAgain() throws Exception {
        BlockingQueue<String> received = serve();
        NAZARASDK.init(app, map("secret", "s3"));
        NAZARASDK.Token.updateTokens(map("access_token", "stale", "refresh_token", "r1"));

        sendStoredEvent();

        String request;
        // Skips any number of stale-token event posts; the next request must be the refresh
        // carrying r1, then the event again with t2, which is also saved as the access token.
        do {
            request = next(received);
        } while (request.startsWith("POST /event s3 Basic stale "));
        assertTrue(request, request.startsWith("POST /auth/token/refresh s3 "));
        assertTrue(request, request.contains("\"refresh_token\":\"r1\""));
        request = next(received);
        assertTrue(request, request.startsWith("POST /event s3 Basic t2 "));
        assertEquals("t2", in.co.cc.nsdk.utils.PreferenceUtils.getAccessToken(app));
    }

    @Test
    public void googleBillingPaysOnlyWhatATestMarkedPaid() throws Exception {
        NAZARASDK.init(app, map("name", "Bheem"));
        NAZARASDK.Billing.Google.enable("public-key");
        final IabResult[] results = new IabResult[3];
        final Purchase[] purchase = {null};
        // Each callback's result is checked right after the calls, without pumping the looper, so
        // the flow must answer before returning.
        NAZARASDK.Billing.Google.startSetup(result -> results[0] = result);
        NAZARASDK.Billing.Google.launchPurchaseFlow(null, "gems_100", 2017, (result, info) -> results[1] = result);
        InAppBillingService.markPaid("gems_100");
        NAZARASDK.Billing.Google.launchPurchaseFlow(null, "gems_100", 2017, (result, info) -> {
            results[2] = result;
            purchase[0] = info;
        });

        assertTrue(results[0].isSuccess());
        // Before markPaid, the purchase reports BILLING_UNAVAILABLE; after it, the purchase
        // succeeds.
        assertEquals(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, results[1].getResponse());
        assertTrue(results[2].isSuccess());
        assertEquals("gems_100", NAZARASDK.Billing.Google.queryInventory(false, null).getPurchase("gems_100").getSku());
        NAZARASDK.Billing.Google.consumeAsync(purchase[0], (p, result) -> results[0] = result);
        assertTrue(results[0].isSuccess());
        // Consuming the purchase removes gems_100 from the inventory.
        assertNull(NAZARASDK.Billing.Google.queryInventory(false, null).getPurchase("gems_100"));
    }
}

/*
 * Runs the lottery main screen against a local HTTP server that imitates the game API and checks
 * that the past-winners list it fetches is parsed into LotteryPreviousWinner objects and passed in
 * the Intent that opens LotteryPreviousWinnersActivity. The server answers each request by the
 * last segment of its path, taking the body from the answers map. The test stores the
 * answered-questions flag and a device id, calls init, and points the static baseUrl at the server
 * before the activity is set up.
 */
package com.nordedex.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.nordedex.chotabheemthehero.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LotteryMainActivityTest {

    /**
     * Maps an endpoint name to the JSON body served for it.
     */
    private final Map<String, String> answers = new HashMap<String, String>();
    private HttpServer server;
    private String baseUrl;

    @Before
    public void serveLotteryApi() throws Exception {
        answers.put("GetCampaigns", "[{\"CampaignName\":\"Weekly\",\"Image\":\"null\","
                + "\"CampaignType\":\"Reward Based\",\"Frequency\":\"Weekly\"}]");
        // The winner check answers with a Success of "false" and empty fields.
        answers.put("CheckIsWinner", "{\"Success\":\"false\",\"Message\":\"\",\"Id\":\"\",\"Code\":\"\"}");
        // The two winners are in this order, and the second date has no time part.
        answers.put("GetPastWinners", "[{\"GameName\":\"Hero\",\"CampaignName\":\"Lucky\",\"Ticket\":\"AB12\","
                + "\"WinningDate\":\"2016-05-04T10:00:00\",\"Name\":\"Raju\",\"GiftDetails\":\"Cycle\",\"GiftImage\":\"null\"},"
                + "{\"GameName\":\"Hero\",\"CampaignName\":\"Lucky\",\"Ticket\":\"CD34\","
                + "\"WinningDate\":\"2016-05-11\",\"Name\":\"Chutki\",\"GiftDetails\":\"Watch\",\"GiftImage\":\"null\"}]");
        // Port 0 lets the system pick a free port, which is read back below; backlog 0 takes the
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // For a path ending in "/GAMEAPI/GetCampaigns" the key is "GetCampaigns"; getPath
            // leaves out any query string, and a name not in the map gets a 404 with an empty
            // body.
            String answer = answers.get(path.substring(path.lastIndexOf('/') + 1));
            byte[] body = (answer == null ? "" : answer).getBytes("UTF-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The URL is built from the port actually bound.
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/TMS/API/GAMEAPI/";
    }

    @After
    public void stop() {
        // stop(0) shuts the server down without waiting for exchanges in progress.
        server.stop(0);
    }

    @Test
    public void pastWinnersAreParsedAndHandedToTheWinnersScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is stored before the activity starts so it is there when the activity reads it.
        app.getSharedPreferences("QUESTION_ANSWER", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_QUESTIONS_ANSWERED", true).commit();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        LotteryMainActivity.init(app);
        ActivityController<LotteryMainActivity> controller = Robolectric.buildActivity(LotteryMainActivity.class);
        // baseUrl is static and set before setup(), so requests made while the activity starts go
        // to the local server.
        LotteryMainActivity.baseUrl = baseUrl;
        LotteryMainActivity lottery = controller.setup().get();

        ((Button) lottery.findViewById(R.id.view_past_winners_btn)).performClick();
        Intent winners = null;
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds in 20 ms steps, idling the main looper each time;
        // getNextStartedActivity removes each Intent it returns, so Intents for other screens are
        // skipped.
        while (winners == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(lottery).getNextStartedActivity();
            if (next != null && LotteryPreviousWinnersActivity.class.getName().equals(next.getComponent().getClassName())) {
                winners = next;
            }
        }
        assertNotNull("the winners screen was not opened", winners);
        // The list keeps the order of the served JSON, so index 0 is the first winner.
        ArrayList<LotteryPreviousWinner> list = winners.getParcelableArrayListExtra("winner_list");
        assertEquals(2, list.size());
        assertEquals("Raju", list.get(0).getWinnerName());
        assertEquals("AB12", list.get(0).getTicketCode());
        assertEquals("Cycle", list.get(0).getPrizeName());
        // The second winner's date comes back exactly as served.
        assertEquals("2016-05-11", list.get(1).getWinningDate());
        assertEquals("Chutki", list.get(1).getWinnerName());
    }
}

/*
 * Checks that the shop screen fetches its product list over HTTP and shows one row for each
 * complete product. Before each test, an HttpServer on a free loopback port answers the list path
 * with fixed JSON, and both of the activity's static hosts are pointed at it. The test builds the
 * activity and idles the main looper until the list has an adapter. Teardown stops the server, so
 * each test gets its own port.
 */
package com.nordedex.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nordedex.chotabheemthehero.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopMainActivityTest {

    /**
     * There are three products, and the second has no product_url, so the list is expected to keep
     * only the first and third.
     */
    private static final String PRODUCTS = "["
            + "{\"product_id\":\"1\",\"product_name\":\"Bheem T-Shirt\",\"product_price\":\"499.0000\","
            + "\"product_image\":\"/t/s/tshirt.png\",\"product_url\":\"http://127.0.0.1/tshirt\"},"
            + "{\"product_id\":\"2\",\"product_name\":\"No link\",\"product_price\":\"10\",\"product_image\":\"/x.png\"},"
            + "{\"product_id\":\"3\",\"product_name\":\"Laddu Mug\",\"product_price\":\"250\","
            + "\"product_image\":\"/m/u/mug.png\",\"product_url\":\"http://127.0.0.1/mug\"}]";

    private HttpServer server;

    @Before
    public void serveProducts() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mobile/third_party_app/jungle_run.php", exchange -> {
            byte[] body = PRODUCTS.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body, so it matches exactly what
            // is written next.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        ShopMainActivity.storeHost = host;
        ShopMainActivity.imageHost = host;
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void productListIsParsedSkippingIncompleteEntries() throws Exception {
        ShopMainActivity shop = Robolectric.buildActivity(ShopMainActivity.class).setup().get();
        HorizontalListView list = shop.findViewById(R.id.hlistview);
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds: each pass sleeps 20 ms for the network reply, then idles
        // the main looper so a result posted back to it can run and set the adapter.
        while (list.getAdapter() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no product list arrived", list.getAdapter());
        // There are two rows, not three, because the entry without a link is dropped.
        assertEquals(2, list.getAdapter().getCount());

        LinearLayout first = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("Bheem T-Shirt", ((Button) first.findViewById(R.id.shop_title_btn)).getText().toString());
        // The price "499.0000" is shown as "RS. 499", without its decimal places.
        assertEquals("RS. 499", ((Button) first.findViewById(R.id.shop_item_price_btn)).getText().toString());
        LinearLayout second = (LinearLayout) list.getAdapter().getView(1, null, list);
        // Position 1 holds the third JSON entry, since the skipped entry leaves no gap.
        assertEquals("Laddu Mug", ((Button) second.findViewById(R.id.shop_title_btn)).getText().toString());
    }
}

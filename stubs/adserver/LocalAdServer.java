/*
 * Stand-in for the ad servers of the bundled ad SDKs (GreedyGame's campaign API under /v1.6, the
 * Vmax ad server under /vmax/ad), on this machine. Every answer is made from the request and the
 * set-up: the units the running campaign brands and the format of each ad zone, as
 * LocalAdServer.json beside this file gives them (the game's units and zones) and a test may add.
 * The campaign's art is a generated solid picture, its engagement window a small web page, a VAST
 * ad names its media and trackers on this server. Every path asked for is recorded (tracking pings).
 * Without a campaign or for an unknown zone there is no fill.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalAdServer {

    private final HttpServer server;
    private final String base;
    private final List<String> units = new ArrayList<String>();
    private final Map<String, String> zoneFormats = new HashMap<String, String>();
    private final Map<String, Integer> zoneRewards = new HashMap<String, Integer>();
    private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

    public LocalAdServer() throws IOException, JSONException {
        JSONObject content = new JSONObject(new String(LocalAdServer.class.getResourceAsStream("LocalAdServer.json")
                .readAllBytes(), StandardCharsets.UTF_8));
        JSONArray campaign = content.getJSONArray("campaign");
        for (int i = 0; i < campaign.length(); i++) {
            units.add(campaign.getString(i));
        }
        JSONObject zones = content.getJSONObject("zones");
        for (Iterator<String> ids = zones.keys(); ids.hasNext();) {
            String id = ids.next();
            zone(id, zones.getJSONObject(id).getString("format"), zones.getJSONObject(id).getInt("reward"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** GreedyGame's API base, for its "api_path" setting. */
    public String greedyGameApi() {
        return base + "/v1.6";
    }

    /** Vmax's ad request URL, for VmaxSdk.adServerUrl. */
    public String vmaxAdServer() {
        return base + "/vmax/ad";
    }

    /** The units the campaign brands: ids starting with "float" get a float with a web frame. */
    public void campaign(String... unitIds) {
        Collections.addAll(units, unitIds);
    }

    /** A zone answering "html" (interstitial) or "vast" (video); a reward over 0 makes it rewarded. */
    public void zone(String zoneId, String format, int reward) {
        zoneFormats.put(zoneId, format);
        zoneRewards.put(zoneId, reward);
    }

    /** Paths asked for so far, in order. */
    public List<String> hits() {
        synchronized (hits) {
            return new ArrayList<String>(hits);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        hits.add(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = new byte[0];
        String type = "text/plain";
        try {
            if (path.equals("/v1.6/init")) {
                body = campaignJson(query(uri).get("ts")).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.startsWith("/v1.6/")) {
                body = "{}".getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.startsWith("/art/")) {
                body = picture(name);
                type = "image/" + extension(name);
            } else if (path.startsWith("/frame/")) {
                body = ("<html><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else if (path.equals("/vmax/ad")) {
                String zone = query(uri).get("zoneid");
                String format = zoneFormats.get(zone);
                if (format != null) {
                    exchange.getResponseHeaders().add("X-VSERV-AD-FORMAT", format);
                    if ("html".equals(format)) {
                        // Markup to show as it is: the ad is cached without loading it first.
                        exchange.getResponseHeaders().add("X-VSERV-MARKUP", "1");
                    }
                    int reward = zoneRewards.get(zone);
                    if (reward > 0) {
                        exchange.getResponseHeaders().add("X-VSERV-REWARD",
                                "{\"video\":{\"daily-max-view\":\"5\",\"reward-amount\":\"" + reward + "\"}}");
                    }
                    body = ("vast".equals(format) ? vast(zone) : "<html><body>" + zone + "</body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** No campaign: no campaign_id. The request's timestamp names the campaign run. */
    private String campaignJson(String ts) throws JSONException {
        JSONObject campaign = new JSONObject();
        if (units.isEmpty()) {
            return campaign.toString();
        }
        campaign.put("campaign_id", "campaign-" + ts);
        campaign.put("random", ts);
        JSONArray assets = new JSONArray();
        for (String unit : units) {
            boolean isFloat = unit.startsWith("float");
            JSONObject data = new JSONObject().put("namespace", unit).put("id", unit)
                    .put("unit_url", base + "/art/" + unit + (isFloat ? ".gif" : ".png"));
            if (isFloat) {
                data.put("x", 50).put("y", 50).put("width", 80).put("height", 80)
                        .put("entry_frame", "web-1")
                        .put("frames", new JSONArray().put(new JSONObject().put("id", "web-1")
                                .put("type", "web").put("url", base + "/frame/" + unit + ".html")));
            }
            assets.put(new JSONObject().put("type", isFloat ? "float" : "native").put("data", data));
        }
        return campaign.put("assets", assets).toString();
    }

    private String vast(String zone) {
        String track = base + "/track/" + zone + "/";
        StringBuilder events = new StringBuilder();
        for (String event : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "close"}) {
            events.append("<Tracking event=\"").append(event).append("\"><![CDATA[").append(track)
                    .append(event).append("]]></Tracking>");
        }
        return "<VAST version=\"2.0\"><Ad id=\"" + zone + "\"><InLine><AdSystem>local</AdSystem>"
                + "<AdTitle>" + zone + "</AdTitle>"
                + "<Impression><![CDATA[" + track + "impression]]></Impression>"
                + "<Error><![CDATA[" + track + "error]]></Error>"
                + "<Creatives><Creative><Linear><Duration>00:00:15</Duration>"
                + "<TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickTracking><![CDATA[" + track + "click]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"500\""
                + " width=\"640\" height=\"360\"><![CDATA[" + base + "/media/" + zone + ".mp4]]></MediaFile>"
                + "</MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>";
    }

    /** A solid 16x16 picture in the file's format, its colour taken from the name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.8f, 0.9f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, extension(name), out);
        return out.toByteArray();
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1),
                            StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}

/*
 * Stand-in for the game's service servers, which are not rebuilt here: one HTTP server on this
 * machine answering
 *  - the lottery and reward service API (POST <base>GetCampaigns, NewTicket, GetAssignedTicket,
 *    CheckIsWinner, GetPastWinners, VerifyWinnerTicket; form parameters as the screens send them),
 *  - the merchandise store's product list (GET /mobile/third_party_app/<game>.php),
 *  - the product, campaign and prize images and creatives (GET /media/..., /images/...: a small
 *    solid PNG),
 *  - the carrier's WAP payment page (GET /Indiapdcg/?transid=..&price=..&ARDID=<device>: redirects
 *    to failure.aspx, or success.aspx for a device pay() credited) and its SMS short code
 *    (smsReply: "NOK ..." unless paid, then "NPLAYOK <amount>").
 * Answers come from the request and a small state: the campaigns of ServicesBackend.json beside
 * this file (a lottery campaign and a daily and a weekly reward campaign, each with its prize),
 * open from today for a week, and the store's products listed there; a device gets one lottery
 * ticket per campaign Timer hours (else the milliseconds left); a device that asked for the
 * reward campaigns enters them; draw(campaignId) makes the first entrant the winner; a winner's
 * claim (VerifyWinnerTicket) names it in the past winners.
 */
package com.nordedex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesBackend {

	/** Path of the lottery and reward service API (the screens' baseUrl). */
	public static final String API = "/TMS/API/GAMEAPI/";
	/** Hours between two lottery tickets of one device. */
	public static final int TICKET_HOURS = 24;

	private static class Campaign {
		String id, name, type, frequency, gift;
		final List<String> entrants = new ArrayList<String>();
		String winner, winnerName = "", winningDate;
	}

	private final HttpServer mServer;
	/** The store's products: name and price. */
	private final JSONArray mProducts;
	private final Map<String, Campaign> mCampaigns = new LinkedHashMap<String, Campaign>();
	/** Tickets by device: code and time issued. */
	private final Map<String, List<String[]>> mTickets = new HashMap<String, List<String[]>>();
	private final Map<String, Integer> mCredits = new HashMap<String, Integer>();
	private int mNextTicket = 1;

	public ServicesBackend() throws IOException, JSONException {
		JSONObject content = new JSONObject(new String(ServicesBackend.class.getResourceAsStream("ServicesBackend.json")
				.readAllBytes(), StandardCharsets.UTF_8));
		JSONArray campaigns = content.getJSONArray("campaigns");
		for (int i = 0; i < campaigns.length(); i++) {
			JSONObject c = campaigns.getJSONObject(i);
			campaign(c.getString("id"), c.getString("name"), c.getString("type"), c.getString("frequency"), c.getString("gift"));
		}
		mProducts = content.getJSONArray("products");
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			try {
				answer(exchange);
			} catch (Exception e) {
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
			}
		});
		mServer.start();
	}

	private void campaign(String id, String name, String type, String frequency, String gift) {
		Campaign c = new Campaign();
		c.id = id;
		c.name = name;
		c.type = type;
		c.frequency = frequency;
		c.gift = gift;
		mCampaigns.put(id, c);
	}

	public String host() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The operator draws a campaign: its first entrant (ticket holder) wins. False when none entered. */
	public synchronized boolean draw(String campaignId) {
		Campaign c = mCampaigns.get(campaignId);
		if (c.entrants.isEmpty()) {
			return false;
		}
		c.winner = c.entrants.get(0);
		c.winningDate = day(0) + "T10:00:00";
		return true;
	}

	/** The device's next carrier charge is paid (a test's own call). */
	public synchronized void pay(String deviceId) {
		Integer n = mCredits.get(deviceId);
		mCredits.put(deviceId, n == null ? 1 : n + 1);
	}

	/** The carrier's reply to a billing SMS "<keyword..> <amount> <device>". */
	public synchronized String smsReply(String sms) {
		String[] words = sms.trim().split(" ");
		if (words.length < 3) {
			return "NOK Invalid request";
		}
		return charge(words[words.length - 1]) ? "NPLAYOK " + words[words.length - 2] : "NOK Insufficient balance";
	}

	private boolean charge(String deviceId) {
		Integer n = mCredits.get(deviceId);
		if (n == null || n == 0) {
			return false;
		}
		mCredits.put(deviceId, n - 1);
		return true;
	}

	private static String day(int offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}

	private synchronized void answer(HttpExchange exchange) throws IOException, JSONException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			p.putAll(params(new String(readAll(exchange), "UTF-8")));
		}
		if (path.startsWith(API)) {
			String body = api(path.substring(API.length()), p);
			send(exchange, body == null ? 404 : 200, "application/json", (body == null ? "" : body).getBytes("UTF-8"));
		} else if (path.startsWith("/mobile/third_party_app/")) {
			send(exchange, 200, "application/json", products(path.substring(24).replace(".php", "")).getBytes("UTF-8"));
		} else if (path.startsWith("/media/") || path.startsWith("/images/")) {
			send(exchange, 200, "image/png", png(path.hashCode() | 0xff000000));
		} else if (path.startsWith("/Indiapdcg/")) {
			String price = p.get("price") == null ? "0" : p.get("price");
			String to = charge(String.valueOf(p.get("ARDID"))) ? "/success.aspx?price=" + price : "/failure.aspx?response=Failure";
			exchange.getResponseHeaders().add("Location", host() + to);
			send(exchange, 302, "text/html", new byte[0]);
		} else {
			send(exchange, 404, "text/plain", new byte[0]);
		}
	}

	private String api(String call, Map<String, String> p) throws JSONException {
		String device = String.valueOf(p.get("DeviceId"));
		boolean lottery = !"Reward Merchandise".equalsIgnoreCase(p.get("CampaignType"));
		Campaign lot = mCampaigns.get("L1");
		if (call.equals("GetCampaigns")) {
			JSONArray list = new JSONArray();
			for (Campaign c : mCampaigns.values()) {
				if (lottery == c.type.equals("Lottery Based")) {
					if (!lottery && !c.entrants.contains(device)) {
						c.entrants.add(device);
					}
					list.put(json(c).put("Image", host() + "/images/" + c.id + ".png").put("Timer", "" + TICKET_HOURS)
							.put("ValidFrom", day(0) + "T00:00:00").put("ValidTo", day(7) + "T23:59:59"));
				}
			}
			return list.toString();
		} else if (call.equals("NewTicket")) {
			List<String[]> tickets = mTickets.get(device);
			if (tickets == null) {
				mTickets.put(device, tickets = new ArrayList<String[]>());
			}
			long left = tickets.isEmpty() ? 0
					: Long.parseLong(tickets.get(tickets.size() - 1)[1]) + TICKET_HOURS * 3600000L - System.currentTimeMillis();
			if (left > 0) {
				return result("false", "Next ticket in " + (left / 60000) + " minutes", "", "" + left).toString();
			}
			String code = String.format("LD%06d", mNextTicket++);
			tickets.add(new String[] { code, "" + System.currentTimeMillis() });
			if (!lot.entrants.contains(device)) {
				lot.entrants.add(device);
			}
			return result("true", "Ticket collected", "" + (mNextTicket - 1), code).toString();
		} else if (call.equals("GetAssignedTicket")) {
			JSONArray list = new JSONArray();
			if (mTickets.get(device) != null) {
				for (String[] t : mTickets.get(device)) {
					list.put(new JSONObject().put("TicketId", t[0].substring(2)).put("Ticket", t[0]));
				}
			}
			return list.toString();
		} else if (call.equals("CheckIsWinner")) {
			for (Campaign c : mCampaigns.values()) {
				if (lottery == c.type.equals("Lottery Based") && device.equals(c.winner)) {
					return json(c).put("Success", "true").put("Message", "Winner").put("Id", c.id).put("Code", ticketOf(device)).toString();
				}
			}
			return result("false", "Not a winner", "", "").toString();
		} else if (call.equals("GetPastWinners")) {
			JSONArray list = new JSONArray();
			for (Campaign c : mCampaigns.values()) {
				boolean asked = p.get("Frequency") == null ? c.type.equals("Lottery Based") : c.frequency.equals(p.get("Frequency"));
				if (asked && c.winner != null && c.winnerName.length() > 0) {
					list.put(json(c).put("GameName", String.valueOf(p.get("GameName"))).put("Ticket", ticketOf(c.winner))
							.put("WinningDate", c.winningDate).put("Name", c.winnerName));
				}
			}
			return list.toString();
		} else if (call.equals("VerifyWinnerTicket")) {
			for (Campaign c : mCampaigns.values()) {
				if (device.equals(c.winner) && (c.id.equals(p.get("CampaignId")) || c == lot)) {
					c.winnerName = String.valueOf(p.get("Name"));
					return result("true", "Details saved", c.id, "").toString();
				}
			}
			return result("false", "Not a winner", "", "").toString();
		}
		return null;
	}

	private String ticketOf(String device) {
		List<String[]> tickets = mTickets.get(device);
		return tickets == null || tickets.isEmpty() ? "" : tickets.get(0)[0];
	}

	private JSONObject json(Campaign c) throws JSONException {
		return new JSONObject().put("CampaignId", c.id).put("CampaignName", c.name).put("CampaignType", c.type)
				.put("Frequency", c.frequency).put("GiftDetails", c.gift).put("GiftImage", host() + "/images/gift_" + c.id + ".png");
	}

	private static JSONObject result(String success, String message, String id, String code) throws JSONException {
		return new JSONObject().put("Success", success).put("Message", message).put("Id", id).put("Code", code);
	}

	/** The store's catalogue for a game: its products named after it. */
	private String products(String game) throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < mProducts.length(); i++) {
			String name = mProducts.getJSONObject(i).getString("name");
			String slug = game + "_" + name.toLowerCase();
			list.put(new JSONObject().put("product_id", "" + (i + 1)).put("product_name", game + " " + name)
					.put("product_price", mProducts.getJSONObject(i).getString("price")).put("product_image", "/" + slug + ".png")
					.put("product_url", host() + "/product/" + slug));
		}
		return list.toString();
	}

	/** A 4x4 PNG of one colour. */
	private static byte[] png(int argb) throws IOException {
		byte[] raw = new byte[4 * (1 + 4 * 4)];
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 4; x++) {
				int o = y * 17 + 1 + x * 4;
				raw[o] = (byte) (argb >> 16);
				raw[o + 1] = (byte) (argb >> 8);
				raw[o + 2] = (byte) argb;
				raw[o + 3] = (byte) 0xff;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] buf = new byte[256];
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, 4, 0, 0, 0, 4, 8, 6, 0, 0, 0 });
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		int[] ints = { data.length, (int) crc.getValue() };
		out.write(new byte[] { (byte) (ints[0] >> 24), (byte) (ints[0] >> 16), (byte) (ints[0] >> 8), (byte) ints[0] });
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(new byte[] { (byte) (ints[1] >> 24), (byte) (ints[1] >> 16), (byte) (ints[1] >> 8), (byte) ints[1] });
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (query != null && query.length() > 0) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	private static byte[] readAll(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = exchange.getRequestBody().read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

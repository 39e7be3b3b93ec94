/*
 * Stand-in for the SDK's backend, a game's server that is not rebuilt here: a small HTTP server on
 * this machine that answers each path under NetworkConstants.BASE_URL the NAZARASDK facade calls,
 * from the request and what earlier requests stored, with bodies of the shape the SDK's models
 * parse. Devices of the app whose secret the content holds register (auth/create) and log in for
 * a token pair and the app config (another secret answers 403); every other call needs a token it
 * issued (else 401). Unknown sessions, matches or challenges answer 404, a purchase beyond the
 * points held 400, a stale match version 409, each as {"code":..,"message":..}. The
 * OAuth and profile pages of the social logins (graph/, for NetworkHelper.GRAPH_URL) sign nobody
 * in: they answer {"error":..} (400).
 * Its sample content is read from GameBackend.json beside this file, an object of named sections:
 * "rewards" (the reward events and items, each with its points), "app" (its secret), "appConfig"
 * (the login's app config) and "crossPromotion" (the campaigns GET crosspromotion answers, each
 * game's adImagePath a path on imageHost).
 */
package in.co.cc.nsdk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameBackend {

	private final HttpServer mServer;
	/** The sample content: its sections by name. */
	private final JSONObject mContent;
	private final Map<String, Player> mPlayers = new LinkedHashMap<String, Player>();
	private final Map<String, String> mTokens = new LinkedHashMap<String, String>();
	private final Map<String, String> mRefreshTokens = new LinkedHashMap<String, String>();
	private final Map<String, JSONObject> mSessions = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> mMatches = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> mAchievements = new LinkedHashMap<String, JSONObject>();
	private final List<String> mRequests = new ArrayList<String>();
	private int mNextId = 1;
	/** Where the campaigns' creatives are served: set by LocalServers to the services server. */
	public String imageHost = "";

	private static class Player {
		String id;
		JSONObject user = new JSONObject(), app = new JSONObject(), profileScores = new JSONObject();
		JSONArray inbox = new JSONArray(), pointsHistory = new JSONArray(), purchases = new JSONArray();
		List<String> unlocked = new ArrayList<String>(), topics = new ArrayList<String>();
		int points;
		boolean notifications = true;
	}

	/** Error answer: the HTTP status and a body carrying it. */
	private static class Refusal extends Exception {
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	public GameBackend() throws IOException, JSONException {
		mContent = new JSONObject(new String(GameBackend.class.getResourceAsStream("GameBackend.json").readAllBytes(),
				StandardCharsets.UTF_8));
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/** The address to set as nsdk.base_url / NAZARASDK.URL.changeBaseURL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public void stop() {
		mServer.stop(0);
	}

	/** "METHOD path" of each request so far. */
	public synchronized List<String> requests() {
		return new ArrayList<String>(mRequests);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().substring(1);
		mRequests.add(method + " " + path);
		int status = 200;
		Object answer;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			if (path.startsWith("oauth/") || path.startsWith("graph/")) {
				throw new Refusal(400, "invalid_token");
			}
			JSONObject json = body.startsWith("{") ? new JSONObject(body) : new JSONObject(form(body));
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			String token = auth == null ? "" : auth.replace("Basic ", "");
			if (path.startsWith("auth/")) {
				answer = auth(path.substring(5), json, token, exchange.getRequestHeaders().getFirst("x-nordedex-app-secret-key"));
			} else {
				Player p = mPlayers.get(mTokens.get(token));
				if (p == null) {
					throw new Refusal(401, "invalid token");
				}
				answer = answer(p, method, path.split("/"), query, json);
			}
		} catch (Refusal r) {
			status = r.code;
			answer = path.startsWith("oauth/") || path.startsWith("graph/")
					? "{\"error\":\"" + r.getMessage() + "\"}"
					: "{\"code\":" + r.code + ",\"message\":\"" + r.getMessage() + "\"}";
		} catch (JSONException e) {
			status = 400;
			answer = "{\"code\":400,\"message\":\"bad json\"}";
		}
		byte[] bytes = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private Object auth(String call, JSONObject json, String token, String secret) throws JSONException, Refusal {
		if (!mContent.getJSONObject("app").getString("secret").equals(secret)) {
			throw new Refusal(403, "unknown app secret");
		}
		String deviceId = json.optString("deviceId");
		if (call.equals("create")) {
			Player p = mPlayers.get(deviceId);
			if (p == null) {
				p = new Player();
				p.id = deviceId;
				mPlayers.put(deviceId, p);
			}
			merge(p.user, json.optJSONObject("user"));
			merge(p.app, json.optJSONObject("app"));
			p.user.put("nordedexId", deviceId).put("createdOn", now());
			return new JSONObject().put("code", 201).put("deviceId", deviceId);
		} else if (call.equals("login")) {
			if (!mPlayers.containsKey(deviceId)) {
				throw new Refusal(404, "device " + deviceId + " not registered");
			}
			String refresh = UUID.randomUUID().toString();
			mRefreshTokens.put(refresh, deviceId);
			return new JSONObject().put("token", new JSONObject().put("access_token", issue(deviceId))
					.put("refresh_token", refresh)).put("app", mPlayers.get(deviceId).app)
					.put("appConfig", mContent.getJSONObject("appConfig"));
		} else if (call.equals("token/refresh") && mRefreshTokens.containsKey(json.optString("refresh_token"))) {
			return new JSONObject().put("access_token", issue(mRefreshTokens.get(json.optString("refresh_token"))));
		} else if (call.equals("terminate") && mTokens.remove(token) != null) {
			return new JSONObject().put("code", 200);
		}
		throw new Refusal(401, "invalid token");
	}

	private String issue(String deviceId) {
		String token = UUID.randomUUID().toString();
		mTokens.put(token, deviceId);
		return token;
	}

	private Object answer(Player p, String method, String[] path, Map<String, String> query, JSONObject json)
			throws JSONException, Refusal {
		String resource = path[0];
		String last = path[path.length - 1];
		if (resource.equals("user")) {
			if (method.equals("PUT")) {
				merge(p.user, json);
				p.user.put("updatedOn", now());
			}
			return p.user;
		} else if (resource.equals("app")) {
			if (method.equals("PUT")) {
				merge(p.app, json);
			} else if (method.equals("DELETE")) {
				p.app.remove("additionalAttributes");
			}
			return p.app;
		} else if (resource.equals("social")) {
			if (last.equals("friends")) {
				JSONArray friends = new JSONArray();
				for (Player other : mPlayers.values()) {
					if (other != p) {
						friends.put(other.user);
					}
				}
				return new JSONObject().put("friends", friends);
			}
			return new JSONObject().put("code", 200).put("received", json.length());
		} else if (resource.equals("leaderboard")) {
			return leaderboard(p, last.equals("public"));
		} else if (resource.equals("score")) {
			return score(p, method, path, json);
		} else if (resource.equals("session")) {
			if (last.equals("create")) {
				String id = "s" + mNextId++;
				mSessions.put(id, new JSONObject(json.toString()).put("id", id).put("scores", new JSONArray()));
				return new JSONObject().put("id", id);
			}
			JSONObject session = find(mSessions, last);
			if (path[1].equals("delete")) {
				mSessions.remove(last);
			} else if (path[1].equals("action")) {
				session.put("lastAction", json);
			} else if (path[1].equals("turn")) {
				session.put("turn", session.optInt("turn") + 1);
			}
			return session.put("users", add(session.optJSONArray("users"), p.id));
		} else if (resource.equals("league")) {
			if (last.equals("time")) {
				Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				end.add(Calendar.DAY_OF_YEAR, (Calendar.MONDAY - end.get(Calendar.DAY_OF_WEEK) + 7) % 7 + 1);
				end.set(Calendar.HOUR_OF_DAY, 0);
				end.set(Calendar.MINUTE, 0);
				end.set(Calendar.SECOND, 0);
				long left = (end.getTimeInMillis() - System.currentTimeMillis()) / 1000 % (7 * 86400);
				return new JSONObject().put("time_remaining", left);
			}
			return new JSONObject().put("results", new JSONObject().put("wins", p.profileScores.optInt("wins"))
					.put("losses", p.profileScores.optInt("losses")).put("level", p.profileScores.optInt("level")));
		} else if (resource.equals("achievements")) {
			return achievements(p, method, path, query);
		} else if (resource.equals("challenges")) {
			return challenges(p, last, json);
		} else if (resource.equals("opponents")) {
			// players whose profile score named by "compare" lies within "delta" of this player's
			String key = query.get("compare");
			long delta = query.containsKey("delta") ? Long.parseLong(query.get("delta")) : Long.MAX_VALUE;
			JSONArray opponents = new JSONArray();
			for (Player other : mPlayers.values()) {
				if (other != p && Math.abs(other.profileScores.optLong(key) - p.profileScores.optLong(key)) <= delta
						&& (opponents.length() == 0 || !last.equals("random"))) {
					opponents.put(other.user);
				}
			}
			return new JSONObject().put("opponents", opponents);
		} else if (resource.equals("matches")) {
			return matches(p, method, path, json);
		} else if (resource.equals("notifications")) {
			return notifications(p, method, path, json);
		} else if (resource.equals("event")) {
			return new JSONObject().put("code", 200);
		} else if (resource.equals("rewards")) {
			return rewards(p, path, json);
		} else if (resource.equals("crosspromotion")) {
			JSONArray campaigns = new JSONArray(mContent.getJSONArray("crossPromotion").toString());
			for (int i = 0; i < campaigns.length(); i++) {
				JSONArray games = campaigns.getJSONObject(i).getJSONArray("imagesItems");
				for (int j = 0; j < games.length(); j++) {
					games.getJSONObject(j).put("adImagePath", imageHost + games.getJSONObject(j).getString("adImagePath"));
				}
			}
			return campaigns;
		}
		throw new Refusal(404, "no such path");
	}

	private Object leaderboard(Player p, boolean everyone) throws JSONException {
		List<Player> ranked = new ArrayList<Player>(mPlayers.values());
		ranked.sort((a, b) -> Long.compare(b.profileScores.optLong("xp"), a.profileScores.optLong("xp")));
		JSONArray all = new JSONArray();
		for (Player r : ranked) {
			all.put(new JSONObject().put("scoreRank", all.length() + 1).put("scoreValue", r.profileScores.optLong("xp"))
					.put("_id", r.id).put("first_name", r.user.optString("firstName")));
		}
		JSONObject board = new JSONObject().put("all", all);
		return everyone ? board : board.put("you", new JSONObject().put("scoreRank", ranked.indexOf(p) + 1)
				.put("scoreValue", p.profileScores.optLong("xp")));
	}

	private Object score(Player p, String method, String[] path, JSONObject json) throws JSONException, Refusal {
		if (path[1].equals("profile")) {
			if (method.equals("PUT")) {
				merge(p.profileScores, json);
				p.profileScores.put("played", p.profileScores.optInt("played") + 1);
			}
			return new JSONObject().put("profile_scores", p.profileScores);
		}
		String id = path[path.length - 1];
		JSONObject session = find(mSessions, id);
		if (method.equals("PUT")) {
			JSONObject score = new JSONObject().put("score", json.optString("score")).put("sessid", id)
					.put("xp", p.profileScores.optString("xp")).put("user", p.user);
			session.getJSONArray("scores").put(new JSONObject().put("score", score));
			return score;
		}
		return new JSONObject().put("scores", session.getJSONArray("scores"));
	}

	private Object achievements(Player p, String method, String[] path, Map<String, String> query)
			throws JSONException, Refusal {
		boolean google = path.length > 1 && path[1].equals("google");
		if (method.equals("POST")) {
			String id = path[2];
			JSONObject a = mAchievements.get(id);
			if (a == null) {
				mAchievements.put(id, a = new JSONObject().put("id", id).put("name", id).put("points", 0));
			}
			int steps = query.containsKey("steps") ? Integer.parseInt(query.get("steps")) : 0;
			int current = path[3].equals("increment") ? a.optInt("currentSteps") + steps
					: Math.max(a.optInt("currentSteps"), steps);
			boolean newly = path[3].equals("unlock") && !p.unlocked.contains(id);
			if (newly) {
				p.unlocked.add(id);
				a.put("earnedOn", now());
			}
			a.put("currentSteps", current);
			return new JSONObject().put("kind", "achievement").put("currentSteps", current).put("newlyUnlocked", newly)
					.put("currentState", p.unlocked.contains(id) ? "UNLOCKED" : "REVEALED");
		}
		JSONArray list = new JSONArray();
		for (JSONObject a : mAchievements.values()) {
			if (!path[path.length - 1].equals("user") || p.unlocked.contains(a.getString("id"))) {
				list.put(a);
			}
		}
		return google ? new JSONObject().put("kind", "achievements").put("items", list)
				: new JSONObject().put("achievements", list);
	}

	private Object challenges(Player p, String call, JSONObject json) throws JSONException, Refusal {
		if (call.equals("create")) {
			String id = "c" + mNextId++;
			mSessions.put(id, new JSONObject().put("sess_id", id).put("challenge", true).put("is_turn_based", false)
					.put("users", new JSONArray().put(new JSONObject().put("id", p.id).put("state", "challenger"))
							.put(new JSONObject().put("id", json.optString("opponentId")).put("state", "invited")))
					.put("session_scores", new JSONArray().put(new JSONObject().put("id", p.id)
							.put("score", json.optLong("score"))))
					.put("start_time", now()).put("scores", new JSONArray()));
			return new JSONObject().put("sess_id", id).put("custom", json);
		} else if (call.equals("reply")) {
			JSONObject c = find(mSessions, json.optString("sessionId"));
			long theirs = 0, mine = json.optLong("score");
			JSONArray scores = c.getJSONArray("session_scores");
			for (int i = 0; i < scores.length(); i++) {
				if (scores.getJSONObject(i).optString("id").equals(json.optString("opponentId"))) {
					theirs = scores.getJSONObject(i).optLong("score");
				}
			}
			scores.put(new JSONObject().put("id", p.id).put("score", mine));
			return new JSONObject().put("sess_id", c.getString("sess_id"))
					.put("result", mine > theirs ? "won" : mine < theirs ? "lost" : "tie");
		}
		JSONArray all = new JSONArray();
		for (JSONObject s : mSessions.values()) {
			if (s.optBoolean("challenge") && s.getJSONArray("users").toString().contains("\"" + p.id + "\"")) {
				all.put(s);
			}
		}
		return all;
	}

	private Object matches(Player p, String method, String[] path, JSONObject json) throws JSONException, Refusal {
		if (path.length == 1 || path[1].equals("sync")) {
			JSONArray items = new JSONArray();
			for (JSONObject m : mMatches.values()) {
				items.put(m);
			}
			return new JSONObject().put("items", items);
		} else if (path[1].equals("create")) {
			return new JSONObject().put("match", newMatch(p, json.opt("data")));
		}
		JSONObject m = find(mMatches, path[1]);
		String call = path.length > 2 ? path[2] : "";
		if (call.equals("turn")) {
			if (json.has("matchVersion") && json.optLong("matchVersion") != m.optLong("matchVersion")) {
				throw new Refusal(409, "match version " + m.optLong("matchVersion"));
			}
			m.put("data", json.opt("data")).put("pendingParticipantId", json.optString("pendingParticipantId", p.id));
		} else if (call.equals("rematch")) {
			return new JSONObject().put("previousMatch", m.put("status", "MATCH_COMPLETE"))
					.put("rematch", newMatch(p, m.opt("data")));
		} else if (!call.isEmpty()) {
			m.put("status", call.equals("join") ? "MATCH_ACTIVE" : call.equals("finish") ? "MATCH_COMPLETE"
					: call.equals("cancel") ? "MATCH_CANCELED" : m.getString("status"));
			m.put("userMatchStatus", call.toUpperCase());
		}
		if (!method.equals("GET")) {
			m.put("matchVersion", m.optLong("matchVersion") + 1);
		}
		return m;
	}

	private JSONObject newMatch(Player p, Object data) throws JSONException {
		String id = "m" + mNextId++;
		JSONObject m = new JSONObject().put("matchId", id).put("status", "MATCH_ACTIVE").put("matchVersion", 1)
				.put("userMatchStatus", "USER_TURN").put("pendingParticipantId", p.id).put("data", data);
		mMatches.put(id, m);
		return m;
	}

	private Object notifications(Player p, String method, String[] path, JSONObject json) throws JSONException {
		String call = path.length > 1 ? path[1] : "";
		if (call.equals("post")) {
			int sent = 0;
			for (Player to : mPlayers.values()) {
				if (to.notifications && (json.optString("receiverId").equals(to.id) || !json.has("receiverId"))) {
					to.inbox.put(new JSONObject().put("msg", json.optString("msg"))
							.put("custom", json.optJSONObject("additionalAttributes")));
					sent++;
				}
			}
			return new JSONObject().put("sent", sent);
		} else if (call.equals("enable") || call.equals("disable")) {
			p.notifications = call.equals("enable");
			return new JSONObject().put("enabled", p.notifications);
		} else if (call.endsWith("subscribe")) {
			p.topics.remove(path[2]);
			if (method.equals("POST")) {
				p.topics.add(path[2]);
			}
			return new JSONObject().put("topics", new JSONArray(p.topics));
		}
		return new JSONObject().put("notifications", new JSONObject().put("count", p.inbox.length()).put("msgs", p.inbox));
	}

	private Object rewards(Player p, String[] path, JSONObject json) throws JSONException, Refusal {
		String call = path[path.length - 1];
		// the content's events and items: the first of each holds for any label or item code
		JSONObject rewards = mContent.getJSONObject("rewards");
		int eventPoints = rewards.getJSONArray("events").getJSONObject(0).getInt("points");
		int itemPrice = rewards.getJSONArray("products").getJSONObject(0).getInt("points");
		if (call.equals("put") || call.equals("update")) {
			p.points += eventPoints;
			p.pointsHistory.put(new JSONObject().put("eventlabel", json.optString("eventlabel"))
					.put("points", eventPoints).put("on", now()));
		} else if (call.equals("purchase")) {
			if (p.points < itemPrice) {
				throw new Refusal(400, "not enough points: " + p.points);
			}
			p.points -= itemPrice;
			p.purchases.put(new JSONObject().put("itemcode", json.optString("itemcode")).put("points", itemPrice)
					.put("on", now()));
		} else if (call.equals("history")) {
			return new JSONObject().put("data", path[1].equals("purchase") ? p.purchases : p.pointsHistory);
		} else if (!call.equals("points")) {
			// events, products and stores
			return new JSONObject().put("data", rewards.getJSONArray(call.equals("events") ? "events" : "products"));
		}
		return new JSONObject().put("data", new JSONArray().put(new JSONObject().put("points", String.valueOf(p.points))));
	}

	private static JSONObject find(Map<String, JSONObject> store, String id) throws Refusal {
		JSONObject found = store.get(id);
		if (found == null) {
			throw new Refusal(404, "no " + id);
		}
		return found;
	}

	private static JSONArray add(JSONArray list, String id) {
		list = list == null ? new JSONArray() : list;
		if (!list.toString().contains("\"" + id + "\"")) {
			list.put(id);
		}
		return list;
	}

	private static void merge(JSONObject into, JSONObject from) throws JSONException {
		if (from != null) {
			for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
				String key = keys.next();
				into.put(key, from.get(key));
			}
		}
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}
}

/*
 * Stand-in for the online score service that the com.ixsatro client talks to: a small local HTTP
 * server for tests and runs. It answers the calls the client builds ({"method", "url", "params"}
 * posted to /service, answered with {"status", "body"}) and serves the news feed as RSS, keeping
 * what it is sent in memory: devices, users, scores, achievements and messages. The run gives it the
 * games it knows (with their app keys), the games it lists and the feed's items.
 */
package com.ixsatro.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalService {
	private static final Pattern GAME = Pattern.compile("/service/games/([^/]+)/(achievements|scores)");
	private static final Pattern USER_GAMES = Pattern.compile("/service/users/([^/]+)/games");
	private static final Pattern MESSAGE = Pattern.compile("/service/(?:games/[^/]+/)?users/([^/]+)/message");
	private static final Pattern FEED = Pattern.compile("/games/([^/]+)(?:/users/([^/]+))?/feed");

	private final HttpServer server;
	/** app key -> game id */
	private final Map<String, String> keys = new HashMap<String, String>();
	/** device id -> user id */
	private final Map<String, String> devices = new HashMap<String, String>();
	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** "game/mode/user" -> best result */
	private final Map<String, Double> scores = new LinkedHashMap<String, Double>();
	/** "game/user" -> award identifier -> achievement */
	private final Map<String, Map<String, JSONObject>> achievements = new HashMap<String, Map<String, JSONObject>>();
	private final List<JSONObject> listedGames = new ArrayList<JSONObject>();
	private final List<String[]> feed = new ArrayList<String[]>();
	/** social networks every user's account is linked to, e.g. "facebook" */
	private final List<String> networks = new ArrayList<String>();
	public final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<JSONObject>());

	public LocalService() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address to point the client at (its ixsatro.host setting). */
	public String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A game that may sign in with this app key. */
	public synchronized void addGame(String gameId, String appKey) {
		keys.put(appKey, gameId);
	}

	/** A game for the games lists, with the lists it is on, e.g. "#featured_games". */
	public synchronized void listGame(String gameId, String name, String... lists) throws JSONException {
		listedGames.add(new JSONObject().put("id", gameId).put("name", name).put("lists", new JSONArray(lists)));
	}

	/** Every user's account is linked to these social networks. */
	public synchronized void linkAccounts(String... names) {
		Collections.addAll(networks, names);
	}

	/** An item of every game's feed; a sticky one has the source "Sticky". */
	public synchronized void addFeedItem(String guid, String title, String description, boolean sticky) {
		feed.add(new String[] { guid, title, description, sticky ? "Sticky" : null });
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		try {
			Matcher feedPath = FEED.matcher(path);
			if (feedPath.matches()) {
				reply(exchange, 200, "application/rss+xml", rss(path));
			} else if (path.equals("/service") && exchange.getRequestMethod().equals("POST")) {
				JSONObject call = new JSONObject(read(exchange.getRequestBody()));
				JSONObject params = call.optJSONObject("params");
				JSONObject answer = answer(call.getString("method"), call.getString("url"),
						params != null ? params : new JSONObject());
				reply(exchange, 200, "application/json", answer.toString());
			} else {
				reply(exchange, 404, "text/plain", "not found");
			}
		} catch (JSONException e) {
			reply(exchange, 400, "text/plain", e.getMessage());
		}
	}

	private synchronized JSONObject answer(String method, String url, JSONObject params) throws JSONException {
		Matcher match;
		if (method.equals("POST") && url.equals("/service/device"))
			return registerDevice(params.getJSONObject("device"));
		if (method.equals("POST") && url.equals("/service/session"))
			return signIn(params.getString("key"), params.getJSONObject("device"));
		if ((match = GAME.matcher(url)).matches()) {
			String game = match.group(1);
			boolean scoreCall = match.group(2).equals("scores");
			if (method.equals("POST"))
				return scoreCall ? submitScore(game, params.getJSONObject("score"))
						: submitAchievement(game, params.getJSONObject("achievement"));
			return scoreCall ? ranking(game, params) : userAchievements(game, params.optString("user_id"));
		}
		if (method.equals("GET") && url.equals("/service/games"))
			return games(params);
		if (method.equals("GET") && (match = USER_GAMES.matcher(url)).matches())
			return users.containsKey(match.group(1)) ? games(params) : error(404, 404, "unknown user");
		if (method.equals("POST") && (match = MESSAGE.matcher(url)).matches())
			return message(match.group(1), params.getJSONObject("message"));
		return error(404, 404, "no route for " + method + " " + url);
	}

	private JSONObject registerDevice(JSONObject device) throws JSONException {
		String id = device.optString("id", null);
		int status = 200;
		if (id == null || !devices.containsKey(id)) {
			status = 201;
			id = "d" + (devices.size() + 1);
			String user = "u" + (users.size() + 1);
			users.put(user, new JSONObject().put("id", user).put("login", "player" + (users.size() + 1))
					.put("name", "Player " + (users.size() + 1))
					.put("balance", new JSONObject().put("currency", "coins").put("amount", "0")));
			devices.put(id, user);
		}
		return body(status, new JSONObject().put("device", new JSONObject().put("id", id).put("user_id", devices.get(id))));
	}

	private JSONObject signIn(String key, JSONObject device) throws JSONException {
		if (!keys.containsKey(key))
			return error(401, 401, "unknown app key");
		String user = devices.get(device.optString("id"));
		if (user == null)
			return error(401, 401, "unknown device");
		JSONObject account = new JSONObject(users.get(user).toString());
		for (String network : networks)
			account.put(network, new JSONObject().put("id", network + "-" + user));
		return body(200, new JSONObject().put("user", account).put("timeout", "3600"));
	}

	private JSONObject submitScore(String game, JSONObject score) throws JSONException {
		String user = score.getString("user_id");
		if (!users.containsKey(user))
			return error(404, 404, "unknown user");
		String slot = game + "/" + score.getInt("mode") + "/" + user;
		double result = score.getDouble("result");
		if (!scores.containsKey(slot) || scores.get(slot) < result)
			scores.put(slot, result);
		return body(201, new JSONObject().put("score", score));
	}

	/** The best result of each user in the mode, best first. */
	private JSONObject ranking(String game, JSONObject params) throws JSONException {
		String prefix = game + "/" + params.getInt("mode") + "/";
		List<Map.Entry<String, Double>> best = new ArrayList<Map.Entry<String, Double>>();
		for (Map.Entry<String, Double> entry : scores.entrySet())
			if (entry.getKey().startsWith(prefix))
				best.add(entry);
		Collections.sort(best, (a, b) -> Double.compare(b.getValue(), a.getValue()));
		JSONArray list = new JSONArray();
		int offset = params.optInt("offset", 0), perPage = params.optInt("per_page", 25);
		for (int i = offset; i < best.size() && i < offset + perPage; i++) {
			JSONObject user = users.get(best.get(i).getKey().substring(prefix.length()));
			list.put(new JSONObject().put("score", new JSONObject().put("rank", i + 1)
					.put("result", best.get(i).getValue()).put("user", user)));
		}
		return body(200, list);
	}

	private JSONObject submitAchievement(String game, JSONObject achievement) throws JSONException {
		String user = achievement.getString("user_id");
		Map<String, JSONObject> owned = achievementsOf(game, user);
		JSONObject stored = new JSONObject(achievement.toString()).put("id", game + "/" + user + "/"
				+ achievement.getString("award_identifier"));
		owned.put(achievement.getString("award_identifier"), stored);
		return body(201, new JSONObject().put("achievement", stored));
	}

	private JSONObject userAchievements(String game, String user) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject achievement : achievementsOf(game, user).values())
			list.put(new JSONObject().put("achievement", achievement));
		return body(200, new JSONObject().put("achievements", list));
	}

	private Map<String, JSONObject> achievementsOf(String game, String user) {
		Map<String, JSONObject> owned = achievements.get(game + "/" + user);
		if (owned == null)
			achievements.put(game + "/" + user, owned = new LinkedHashMap<String, JSONObject>());
		return owned;
	}

	/** The listed games on the asked list, a page at a time. */
	private JSONObject games(JSONObject params) throws JSONException {
		JSONObject search = params.optJSONObject("search_list");
		List<JSONObject> onList = new ArrayList<JSONObject>();
		for (JSONObject game : listedGames) {
			if (search == null || game.getJSONArray("lists").toString().contains("\"" + search.getString("id") + "\""))
				onList.add(game);
		}
		JSONArray page = new JSONArray();
		int offset = params.optInt("offset", 0), perPage = params.optInt("per_page", onList.size());
		for (int i = offset; i < onList.size() && i < offset + perPage; i++)
			page.put(new JSONObject().put("game", new JSONObject().put("id", onList.get(i).getString("id"))
					.put("name", onList.get(i).getString("name"))));
		return body(200, page);
	}

	/** Every receiver must name someone of its kind: known users for "user", addresses for "email". */
	private JSONObject message(String sender, JSONObject message) throws JSONException {
		if (!users.containsKey(sender))
			return error(404, 404, "unknown sender");
		JSONArray receivers = message.getJSONArray("receivers");
		for (int i = 0; i < receivers.length(); i++) {
			JSONObject receiver = receivers.getJSONObject(i);
			JSONArray ids = receiver.getJSONArray("ids");
			for (int j = 0; j < ids.length(); j++) {
				String id = ids.getString(j);
				if (receiver.getString("type").equals("user") && !users.containsKey(id)
						|| receiver.getString("type").equals("email") && !id.contains("@"))
					return error(422, 0, "no such receiver: " + id);
			}
		}
		messages.add(message);
		return body(201, new JSONObject());
	}

	private String rss(String path) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
		xml.append("<title>News</title>");
		synchronized (this) {
			for (String[] item : feed) {
				xml.append("<item><guid>").append(escape(item[0])).append("</guid><title>").append(escape(item[1]))
						.append("</title><description>").append(escape(item[2])).append("</description>");
				if (item[3] != null)
					xml.append("<source url=\"").append(escape(host() + path)).append("\">").append(item[3])
							.append("</source>");
				xml.append("</item>");
			}
		}
		return xml.append("</channel></rss>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static JSONObject body(int status, Object body) throws JSONException {
		return new JSONObject().put("status", status).put("body", body);
	}

	private static JSONObject error(int status, int code, String message) throws JSONException {
		return body(status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}

	private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}

/*
 * Stand-in for the promotion service (an ad service) that talroVel.module.promote asks which game
 * to show: a small HTTP server on this machine. It answers promote.php?appid=<asking app> with the
 * promoted game's info, and serves that game's pictures under its id with the dots made slashes,
 * all from what the run gives it.
 */
package promote;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoteService {
	private final HttpServer server;
	private final Map<String, String> infos = new HashMap<String, String>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();

	public PromoteService() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address to point the game at (its promote.host setting). */
	public String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * Promotes a game to the asking app: info holds its "id", "name", "description", "iconName" and
	 * "promoteImageName"; the pictures are PNG bytes.
	 */
	public synchronized void promote(String askingApp, JSONObject info, byte[] icon, byte[] promoteImage)
			throws JSONException {
		infos.put(askingApp, info.toString());
		String folder = "/" + info.getString("id").replace('.', '/') + "/";
		pictures.put(folder + info.getString("iconName"), icon);
		pictures.put(folder + info.getString("promoteImageName"), promoteImage);
	}

	/** Nothing is promoted any more. */
	public synchronized void clear() {
		infos.clear();
		pictures.clear();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		byte[] body = null;
		String type = "image/png";
		if (path.endsWith("/promote.php") && query != null && query.startsWith("appid=")) {
			String info = infos.get(query.substring("appid=".length()));
			if (info != null) {
				body = info.getBytes("UTF-8");
				type = "application/json";
			}
		} else {
			body = pictures.get(path);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

/*
 * Stand-in for the mall's web service, which can't be had here: a small HTTP server on this
 * machine that answers the app's calls under /webservice/ws/ from its own state (Store) and the
 * seed data kept beside it. Start it alone with `StubServer [port]` (0 or nothing: any free port).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

	/** One call of the app: the interface name, its query and body parameters, and the session. */
	public interface Call {
		Object answer(Req r) throws Exception;
	}

	private final HttpServer http;
	private final Map<String, Call> calls = new HashMap<String, Call>();
	public final Store store;

	private StubServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/webservice/");
		AccountCalls.register(this);
		MallCalls.register(this);
		PromotionCalls.register(this);
		AuctionCalls.register(this);
		UserCentreCalls.register(this);
		http.createContext("/webservice/ws/", this::serve);
		http.createContext("/webservice/img/", this::image);
		http.setExecutor(Executors.newCachedThreadPool());
	}

	public static StubServer start(int port) throws Exception {
		StubServer s = new StubServer(port);
		s.http.start();
		return s;
	}

	/** The base that HttpUtil.URL is pointed at. */
	public String url() {
		return store.base + "ws/";
	}

	public void stop() {
		http.stop(0);
	}

	public void on(String name, Call call) {
		calls.put(name, call);
	}

	private void serve(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/webservice/ws/".length());
		Call call = calls.get(name);
		byte[] reply;
		int code = 200;
		String type = "application/json; charset=UTF-8";
		try {
			if (call == null) {
				code = 404;
				reply = ("no such call: " + name).getBytes(StandardCharsets.UTF_8);
			} else {
				Req r = new Req(ex, store);
				Object answer;
				synchronized (store) {
					answer = call.answer(r);
				}
				if (r.cookie != null)
					ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + r.cookie + "; Path=/");
				if (answer instanceof JSONObject && !((JSONObject) answer).has("output"))
					answer = new JSONObject().put("output", answer);
				if (answer instanceof String && ((String) answer).startsWith("<"))
					type = "text/xml; charset=UTF-8";
				reply = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		send(ex, code, type, reply);
	}

	/** Serves /webservice/img/NAME.png: a small image of one colour, chosen by the name. */
	private void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/webservice/img/".length());
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, 200, "image/png", out.toByteArray());
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** A request: parameters from the query and from a JSON object body, or a JSON array body. */
	public static class Req {
		public final String name;
		public final Map<String, String> params = new HashMap<String, String>();
		public JSONArray array;
		/** The live session the Cookie header names, or null. */
		public final String sessionId;
		/** Set by a call that logs a member in: sent back as the JSESSIONID cookie. */
		public String cookie;
		private final String query;

		Req(HttpExchange ex, Store store) throws Exception {
			name = ex.getRequestURI().getPath();
			query = ex.getRequestURI().getRawQuery();
			if (query != null)
				for (String kv : query.split("&")) {
					int i = kv.indexOf('=');
					if (i > 0)
						params.putIfAbsent(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
			if (body.startsWith("[")) {
				array = new JSONArray(body);
			} else if (body.startsWith("{")) {
				JSONObject o = new JSONObject(body);
				for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
					String k = it.next();
					params.put(k, o.getString(k));
				}
			}
			String c = ex.getRequestHeaders().getFirst("Cookie");
			String id = null;
			if (c != null)
				for (String part : c.split(";")) {
					part = part.trim();
					if (part.startsWith("JSESSIONID="))
						id = part.substring("JSESSIONID=".length());
				}
			sessionId = store.sessions.containsKey(id) ? id : null;
		}

		/** A parameter, "" when absent; of a parameter the query repeats, its first value. */
		public String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		/** Every value of a parameter that the query repeats, in order. */
		public List<String> all(String key) throws Exception {
			List<String> l = new ArrayList<String>();
			if (query != null)
				for (String kv : query.split("&"))
					if (kv.startsWith(key + "="))
						l.add(URLDecoder.decode(kv.substring(key.length() + 1), "UTF-8"));
			return l;
		}

		public int pageNo() {
			return params.containsKey("pageNo") ? Integer.parseInt(p("pageNo")) : 1;
		}

		public int pageSize() {
			return params.containsKey("pageSize") ? Integer.parseInt(p("pageSize")) : 10;
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stub server: " + s.url());
	}
}

/*
 * Part of the stand-in mall server: its state. Members, sessions, orders and the account history
 * live here; each group of calls keeps the rest of its own state next to its calls. Seed data is
 * read from the seed-*.json files beside this class.
 */
package stubserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

	/** http://127.0.0.1:PORT/webservice/ */
	public final String base;
	public final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	public final List<JSONObject> members = new ArrayList<JSONObject>();
	public final List<JSONObject> orders = new ArrayList<JSONObject>();
	public final List<JSONObject> history = new ArrayList<JSONObject>();
	/** Site messages and treasure boxes, by userName. */
	public final Map<String, List<JSONObject>> messages = new HashMap<String, List<JSONObject>>();
	public final Map<String, List<JSONObject>> boxes = new HashMap<String, List<JSONObject>>();
	/** The activities of every type, with beginTime, endTime, issueNum, activityRule and image. */
	public final List<JSONObject> activities = new ArrayList<JSONObject>();
	private int serial = 1000;

	Store(String base) {
		this.base = base;
	}

	/** Reads stubserver/seed-NAME.json. */
	public JSONObject seed(String name) {
		try (InputStream in = Store.class.getResourceAsStream("seed-" + name + ".json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("seed-" + name + ".json", e);
		}
	}

	public static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	/** The URL of an image this server serves. */
	public String img(String name) {
		return base + "img/" + name + ".png";
	}

	/** A new number, unique on this server. */
	public String next() {
		return String.valueOf(++serial);
	}

	public static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	public static String now() {
		return time(System.currentTimeMillis());
	}

	public JSONObject member(String userName) throws JSONException {
		for (JSONObject m : members)
			if (m.getString("userName").equals(userName))
				return m;
		return null;
	}

	/** The member of the request's live session, or null. */
	public JSONObject member(StubServer.Req r) {
		return r.sessionId == null ? null : sessions.get(r.sessionId);
	}

	/** Starts a session for the member; the reply sets it as the JSESSIONID cookie. */
	public String login(StubServer.Req r, JSONObject m) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, m);
		r.cookie = id;
		return id;
	}

	/** A reply's output that echoes the request's session: "" when it names no live session. */
	public static JSONObject out(StubServer.Req r) throws JSONException {
		return new JSONObject().put("sessionId", r.sessionId == null ? "" : r.sessionId);
	}

	/** The page the request's pageNo and pageSize ask for. */
	public static <T> List<T> page(List<T> all, StubServer.Req r) {
		int from = Math.min(all.size(), (r.pageNo() - 1) * r.pageSize());
		return all.subList(from, Math.min(all.size(), from + r.pageSize()));
	}

	public static int score(JSONObject m) {
		return m.optInt("score");
	}

	/**
	 * Changes a member's points and writes the account-history entry. dataType as the app's
	 * SpinnerDate.program: 1 card, 2 mall order, 3 box, 4 activity, 5 exchange.
	 */
	public void changeScore(JSONObject m, int delta, String dataType, String content, String item, String itemNumber) throws JSONException {
		m.put("score", String.valueOf(score(m) + delta));
		JSONObject h = new JSONObject();
		h.put("userName", m.getString("userName"));
		h.put("amountType", delta >= 0 ? "1" : "2");
		h.put("dataType", dataType);
		h.put("content", content);
		h.put("detailTime", now());
		h.put("integral", String.valueOf(delta));
		h.put("item", item);
		h.put("itemNumber", itemNumber);
		history.add(0, h);
	}

	/**
	 * Makes an order of the given details (giftName, price, amount, avatar) and takes its points;
	 * the caller has checked that the member has them. Returns the order.
	 */
	public JSONObject newOrder(JSONObject m, boolean activity, JSONArray details) throws JSONException {
		double total = 0;
		for (int i = 0; i < details.length(); i++) {
			JSONObject d = details.getJSONObject(i);
			total += Double.parseDouble(d.getString("price")) * Integer.parseInt(d.getString("amount"));
		}
		JSONObject o = new JSONObject();
		o.put("userName", m.getString("userName"));
		o.put("ntaOrderId", next());
		o.put("orderNumber", "NO" + System.currentTimeMillis() % 100000000 + o.getString("ntaOrderId"));
		o.put("createTime", now());
		o.put("status", "1");
		o.put("isActivity", activity ? "1" : "0");
		o.put("orderPrice", String.valueOf((int) Math.ceil(total)));
		o.put("ntaOrderDetails", details);
		orders.add(0, o);
		changeScore(m, -(int) Math.ceil(total), activity ? "4" : "2", activity ? "活动消费" : "商城订单",
				details.getJSONObject(0).getString("giftName"), o.getString("orderNumber"));
		return o;
	}
}

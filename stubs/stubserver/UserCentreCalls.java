/*
 * Part of the stand-in mall server: the user-centre calls (site messages, treasure boxes, the
 * member's orders and their search, the account history and its search).
 */
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class UserCentreCalls {

	private static final long DAY = 24L * 3600 * 1000;

	static void register(StubServer s) throws Exception {
		Store st = s.store;
		JSONObject seed = st.seed("usercentre");
		long now = System.currentTimeMillis();
		JSONObject ms = seed.getJSONObject("messages");
		for (Iterator<String> it = ms.keys(); it.hasNext();) {
			String name = it.next();
			List<JSONObject> l = Store.list(ms.getJSONArray(name));
			for (JSONObject m : l)
				m.put("sendTime", Store.time(now - m.getInt("daysAgo") * DAY)).remove("daysAgo");
			st.messages.put(name, l);
		}
		JSONObject bs = seed.getJSONObject("boxes");
		for (Iterator<String> it = bs.keys(); it.hasNext();) {
			String name = it.next();
			List<JSONObject> l = Store.list(bs.getJSONArray(name));
			for (JSONObject b : l)
				b.put("validity", b.has("validInDays") ? Store.time(now + b.getInt("validInDays") * DAY).substring(0, 10) : JSONObject.NULL)
						.remove("validInDays");
			st.boxes.put(name, l);
		}
		for (JSONObject o : Store.list(seed.getJSONArray("orders"))) {
			JSONArray details = o.getJSONArray("details");
			int total = 0;
			for (int i = 0; i < details.length(); i++) {
				JSONObject d = details.getJSONObject(i);
				d.put("avatar", st.img(d.getString("avatar")));
				total += Integer.parseInt(d.getString("price")) * Integer.parseInt(d.getString("amount"));
			}
			o.put("createTime", Store.time(now - o.getInt("daysAgo") * DAY)).remove("daysAgo");
			o.put("orderPrice", String.valueOf(total)).put("ntaOrderDetails", details).remove("details");
			st.orders.add(o);
		}
		for (JSONObject h : Store.list(seed.getJSONArray("history"))) {
			h.put("detailTime", Store.time(now - h.getInt("daysAgo") * DAY)).remove("daysAgo");
			h.put("amountType", h.getString("integral").startsWith("-") ? "2" : "1");
			st.history.add(h);
		}

		s.on("userService/myMessages", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return Store.out(r).put("messageList", new JSONArray(Store.page(listOf(st.messages.get(m.getString("userName"))), r)));
		});

		s.on("userService/myMessageDatail", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			JSONObject msg = find(st.messages.get(m.getString("userName")), r.p("messageId"));
			if (msg == null)
				return "1";
			msg.put("readFlag", "1");
			return Store.out(r).put("message", msg);
		});

		s.on("userService/deleteMessage", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			List<JSONObject> l = st.messages.get(m.getString("userName"));
			JSONObject msg = find(l, r.p("messageId"));
			if (msg == null)
				return "1";
			l.remove(msg);
			return Store.out(r);
		});

		s.on("userService/myBoxList", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return Store.out(r).put("boxList", new JSONArray(Store.page(listOf(st.boxes.get(m.getString("userName"))), r)));
		});

		s.on("userService/useBox", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			List<JSONObject> l = st.boxes.get(m.getString("userName"));
			JSONObject b = find(l, r.p("boxId"));
			if (b == null)
				return "1";
			l.remove(b);
			st.changeScore(m, Integer.parseInt(b.getString("name").replace("+", "")), "3", "百宝箱", b.getString("name"), b.getString("number"));
			return Store.out(r);
		});

		s.on("userService/myOrderList", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return Store.out(r).put("orderList", new JSONArray(Store.page(orders(st, m, r, false), r)));
		});

		s.on("userService/queryOrder", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return Store.out(r).put("orderList", new JSONArray(Store.page(orders(st, m, r, true), r)));
		});

		s.on("userService/cancelOrder", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			JSONObject out = Store.out(r);
			for (JSONObject o : orders(st, m, r, false))
				if (o.getString("ntaOrderId").equals(r.p("ntaOrderId"))) {
					if (!o.getString("isActivity").equals("0") || !o.getString("status").equals("1"))
						return out.put("resultCode", "ERROR").put("errorMessage", "该订单不能取消");
					o.put("status", "8");
					st.changeScore(m, Integer.parseInt(o.getString("orderPrice")), "2", "订单取消",
							o.getJSONArray("ntaOrderDetails").getJSONObject(0).getString("giftName"), o.getString("orderNumber"));
					return out.put("resultCode", "OK").put("errorMessage", "");
				}
			return out.put("resultCode", "ERROR").put("errorMessage", "订单不存在");
		});

		s.on("userService/accountHistory", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return history(Store.out(r), m, history(st, m, r, false), r);
		});

		s.on("userService/queryAccountHistory", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return history(Store.out(r), m, history(st, m, r, true), r);
		});
	}

	private static List<JSONObject> listOf(List<JSONObject> l) {
		return l == null ? new ArrayList<JSONObject>() : l;
	}

	private static JSONObject find(List<JSONObject> l, String id) throws Exception {
		for (JSONObject o : listOf(l))
			if (o.getString("id").equals(id))
				return o;
		return null;
	}

	/** The member's orders, newest first; with filter, only those that match the search. */
	private static List<JSONObject> orders(Store st, JSONObject m, StubServer.Req r, boolean filter) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : st.orders) {
			if (!o.getString("userName").equals(m.getString("userName")))
				continue;
			if (filter) {
				String day = o.getString("createTime").substring(0, 10);
				if (!o.getString("orderNumber").contains(r.p("orderNumber"))
						|| !hasGift(o, r.p("giftName"))
						|| !r.p("date_from").isEmpty() && day.compareTo(r.p("date_from")) < 0
						|| !r.p("date_to").isEmpty() && day.compareTo(r.p("date_to")) > 0
						|| !r.p("status").isEmpty() && !r.p("status").equals("-1") && !o.getString("status").equals(r.p("status")))
					continue;
			}
			l.add(o);
		}
		return l;
	}

	private static boolean hasGift(JSONObject o, String name) throws Exception {
		JSONArray d = o.getJSONArray("ntaOrderDetails");
		for (int i = 0; i < d.length(); i++)
			if (d.getJSONObject(i).getString("giftName").contains(name))
				return true;
		return false;
	}

	/** The member's account history, newest first; with filter, only the entries that match the search. */
	private static List<JSONObject> history(Store st, JSONObject m, StubServer.Req r, boolean filter) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject h : st.history) {
			if (!h.getString("userName").equals(m.getString("userName")))
				continue;
			if (filter) {
				int a = Math.abs(Integer.parseInt(h.getString("integral")));
				String amount = r.p("amount"), day = h.getString("detailTime").substring(0, 10);
				if (amount.equals("1") && (a < 1 || a > 10) || amount.equals("2") && (a <= 10 || a > 20) || amount.equals("3") && a <= 20
						|| !r.p("amountType").isEmpty() && !r.p("amountType").equals("-1") && !h.getString("amountType").equals(r.p("amountType"))
						|| !r.p("dataType").isEmpty() && !r.p("dataType").equals("-1") && !h.getString("dataType").equals(r.p("dataType"))
						|| !r.p("startTime").isEmpty() && day.compareTo(r.p("startTime")) < 0
						|| !r.p("endTime").isEmpty() && day.compareTo(r.p("endTime")) > 0
						|| !h.getString("itemNumber").contains(r.p("itemNumber")))
					continue;
			}
			l.add(h);
		}
		return l;
	}

	/** The reply of the account history: a page of the entries, the points they brought in and took, and the balance. */
	private static JSONObject history(JSONObject out, JSONObject m, List<JSONObject> entries, StubServer.Req r) throws Exception {
		int in = 0, used = 0;
		for (JSONObject h : entries) {
			int v = Integer.parseInt(h.getString("integral"));
			if (v >= 0)
				in += v;
			else
				used -= v;
		}
		out.put("errorMessage", "");
		out.put("totalActivatedIntegral", String.valueOf(in));
		out.put("usedIntegral", String.valueOf(used));
		out.put("integral", String.valueOf(Store.score(m)));
		return out.put("accountHistories", new JSONArray(Store.page(entries, r)));
	}
}

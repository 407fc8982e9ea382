/*
 * Part of the stand-in mall server: the activity lists, the discount sale (疯狂闪购), the flash sale
 * (秒杀), the online lottery (在线抽奖) and the prize wheel (幸运大转盘) with its prize list as XML.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

class PromotionCalls {

	private final Store st;
	private final List<JSONObject> items;
	/** How many units of an item ("user/itemId") or spins of a wheel ("user/activityId") a member has had. */
	private final Map<String, Integer> used = new HashMap<String, Integer>();
	private final Random random = new Random();

	private PromotionCalls(Store st) throws Exception {
		this.st = st;
		JSONObject seed = st.seed("promotions");
		long now = System.currentTimeMillis();
		for (JSONObject a : Store.list(seed.getJSONArray("activities"))) {
			a.put("beginTime", Store.time(now + (long) (a.getDouble("beginInDays") * 86400000L)));
			a.put("endTime", Store.time(now + (long) (a.getDouble("endInDays") * 86400000L)));
			a.put("image", st.img("activity" + a.getString("activityId")));
			st.activities.add(a);
		}
		items = Store.list(seed.getJSONArray("items"));
	}

	static void register(StubServer s) throws Exception {
		PromotionCalls c = new PromotionCalls(s.store);
		Store st = s.store;

		s.on("activityService/getOngoingActivity", r -> c.activities(r, "ongoing"));
		s.on("activityService/getPublicActivity", r -> c.activities(r, "public"));
		s.on("activityService/getOldActivity", r -> c.activities(r, "old"));

		s.on("preferentialService/getPreferentialGifts", r -> c.gifts(r, "preferentialPrice"));
		s.on("miaoShaService/getMiaoShaGifts", r -> c.gifts(r, "miaoShaPrice"));
		s.on("onlineLotteryService/getOnlineLotteryGifts", r -> c.gifts(r, "activityPrice"));
		for (String service : new String[] { "preferentialService", "miaoShaService", "onlineLotteryService" })
			s.on(service + "/getActivityRule", r -> {
				JSONObject a = c.activity(r.p("activityId"));
				return a == null ? "1" : new JSONObject().put("activityRule", a.getString("activityRule"));
			});
		s.on("preferentialService/getActivityDetail", r -> c.detail(r, "preferentialPrice"));
		s.on("miaoShaService/getActivityDetail", r -> c.detail(r, "miaoShaPrice"));
		s.on("onlineLotteryService/getActivityDetail", r -> c.detail(r, "activityPrice"));

		s.on("preferentialService/createOrder", r -> {
			JSONObject out = Store.out(r).put("resultCode", "ERROR").put("orderNumber", "");
			JSONObject m = st.member(r);
			if (m == null)
				return out.put("errorMessage", "您还没有登录,请先登录");
			JSONArray lines = r.array == null ? new JSONArray() : r.array;
			if (lines.length() == 0)
				return out.put("errorMessage", "购物车中没有礼品");
			List<JSONObject> chosen = new ArrayList<JSONObject>();
			JSONArray details = new JSONArray();
			int total = 0;
			for (int i = 0; i < lines.length(); i++) {
				JSONObject it = c.item(lines.getJSONObject(i).optString("preferentialGiftId"));
				int n = lines.getJSONObject(i).optInt("count");
				String refused = c.refuse(m, it, "5", n);
				if (refused != null)
					return out.put("errorMessage", refused);
				chosen.add(it);
				details.put(c.detailLine(it, n));
				total += n * it.getInt("activityPrice");
			}
			if (total > Store.score(m))
				return out.put("errorMessage", "积分不足,本次需要" + total + "积点,您现有" + Store.score(m) + "积点");
			for (int i = 0; i < chosen.size(); i++)
				c.take(m, chosen.get(i), lines.getJSONObject(i).optInt("count"));
			JSONObject o = st.newOrder(m, true, details);
			return out.put("resultCode", "OK").put("orderNumber", o.getString("orderNumber")).put("errorMessage", "");
		});

		s.on("miaoShaService/createOrder", r -> {
			JSONObject out = Store.out(r);
			JSONObject m = st.member(r);
			if (m == null)
				return out;
			JSONObject it = c.item(r.p("itemId"));
			String refused = c.refuse(m, it, "1", 1);
			if (refused == null && it.getInt("activityPrice") > Store.score(m))
				refused = "积分不足,秒杀需要" + it.getString("activityPrice") + "积点";
			if (refused != null)
				return out.put("resultCode", "ERROR").put("errorMessage", refused);
			c.take(m, it, 1);
			st.newOrder(m, true, new JSONArray().put(c.detailLine(it, 1)));
			return out.put("resultCode", "OK").put("errorMessage", "");
		});

		s.on("onlineLotteryService/buyGifts", r -> {
			JSONObject out = Store.out(r);
			JSONObject m = st.member(r);
			if (m == null)
				return out;
			JSONObject it = c.item(r.p("itemId"));
			String refused = c.refuse(m, it, "2", 0);
			if (refused == null && it.getInt("activityPrice") > Store.score(m))
				refused = "积分不足,参与抽奖需要" + it.getString("activityPrice") + "积点";
			if (refused != null)
				return out.put("resultCode", "ERROR").put("errorMessage", refused);
			it.put("participantsNo", String.valueOf(it.getInt("participantsNo") + 1));
			st.changeScore(m, -it.getInt("activityPrice"), "4", "在线抽奖", it.getString("giftName"), st.next());
			return out.put("resultCode", "OK").put("errorMessage", "");
		});

		s.on("activityService/getRotateIssueNum", r -> {
			JSONObject a = c.activity(r.p("activityId"));
			return a == null ? "1" : new JSONObject().put("issueNum", a.getString("issueNum"));
		});

		s.on("activityService/startRotate", r -> {
			JSONObject out = Store.out(r);
			JSONObject m = st.member(r);
			if (m == null)
				return out.put("rotateResult", "49");
			JSONObject a = c.activity(r.p("activityId"));
			if (a == null || !a.getString("activityType").equals("4"))
				return out.put("rotateResult", "72");
			String state = state(a);
			String key = m.getString("userName") + "/" + a.getString("activityId");
			int spins = c.used.getOrDefault(key, 0);
			if (!state.equals("ongoing"))
				return out.put("rotateResult", state.equals("public") ? "66" : "67");
			if (Store.score(m) < a.getInt("rotateScore"))
				return out.put("rotateResult", "54");
			if (spins >= a.getInt("rotateLimit"))
				return out.put("rotateResult", "57");
			JSONArray prizes = a.optJSONArray("prizes");
			double sum = 0;
			for (int i = 0; prizes != null && i < prizes.length(); i++)
				if (prizes.getJSONObject(i).getInt("stock") > 0)
					sum += prizes.getJSONObject(i).getDouble("probability");
			if (sum <= 0)
				return out.put("rotateResult", "72");
			double x = c.random.nextDouble() * sum;
			int won = 0;
			for (int i = 0; i < prizes.length(); i++) {
				JSONObject p = prizes.getJSONObject(i);
				if (p.getInt("stock") <= 0)
					continue;
				won = i;
				x -= p.getDouble("probability");
				if (x < 0)
					break;
			}
			JSONObject p = prizes.getJSONObject(won);
			p.put("stock", String.valueOf(p.getInt("stock") - 1));
			c.used.put(key, spins + 1);
			st.changeScore(m, -a.getInt("rotateScore"), "4", "幸运大转盘", p.getString("name"), a.getString("issueNum"));
			return out.put("rotateResult", String.valueOf(won + 1));
		});

		s.on("activityService/prizes.xml", r -> {
			JSONObject a = c.activity(r.p("activityId"));
			for (JSONObject o : st.activities)
				if (a == null && o.getString("activityType").equals("4") && state(o).equals("ongoing"))
					a = o;
			StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<prizes>\n");
			JSONArray prizes = a == null ? null : a.optJSONArray("prizes");
			for (int i = 0; prizes != null && i < prizes.length(); i++) {
				JSONObject p = prizes.getJSONObject(i);
				x.append("\t<prize img=\"").append(st.img("prize" + a.getString("activityId") + "-" + (i + 1)))
						.append("\" probability=\"").append(p.getString("probability")).append("\" text=\"")
						.append(p.getString("text")).append("\" name=\"").append(p.getString("name")).append("\"/>\n");
			}
			return x.append("</prizes>\n").toString();
		});
	}

	/** "public" before beginTime, "old" from endTime on, else "ongoing". */
	static String state(JSONObject a) throws Exception {
		String now = Store.now();
		if (now.compareTo(a.getString("beginTime")) < 0)
			return "public";
		return now.compareTo(a.getString("endTime")) >= 0 ? "old" : "ongoing";
	}

	private JSONObject activity(String id) throws Exception {
		for (JSONObject a : st.activities)
			if (a.getString("activityId").equals(id))
				return a;
		return null;
	}

	private JSONObject item(String id) throws Exception {
		for (JSONObject it : items)
			if (it.getString("itemId").equals(id))
				return it;
		return null;
	}

	private JSONObject activities(StubServer.Req r, String state) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject a : st.activities)
			if (state(a).equals(state))
				l.add(a);
		JSONArray list = new JSONArray();
		for (JSONObject a : Store.page(l, r))
			list.put(new JSONObject().put("activityId", a.getString("activityId"))
					.put("activityType", a.getString("activityType")).put("image", a.getString("image")));
		return new JSONObject().put("activityDTOList", list);
	}

	/** An item as the lists and details show it, its activity price under priceKey. */
	private JSONObject view(JSONObject it, String priceKey) throws Exception {
		JSONObject a = activity(it.getString("activityId"));
		JSONObject v = new JSONObject();
		for (String k : new String[] { "itemId", "giftName", "unit", "price", "exchangeLimit", "participantsNo", "description" })
			if (it.has(k))
				v.put(k, it.getString(k));
		String img = st.img("gift" + it.getString("itemId"));
		return v.put(priceKey, it.getString("activityPrice")).put("activityStock", it.getString("stock")).put("avatar", img)
				.put("picture", img).put("beginTime", a.getString("beginTime")).put("endTime", a.getString("endTime"));
	}

	private JSONObject gifts(StubServer.Req r, String priceKey) throws Exception {
		JSONObject a = activity(r.p("activityId"));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject it : items)
			if (a != null && it.getString("activityId").equals(a.getString("activityId")))
				l.add(view(it, priceKey));
		JSONArray list = new JSONArray();
		for (JSONObject v : Store.page(l, r))
			list.put(v);
		return new JSONObject().put("beginTime", a == null ? "" : a.getString("beginTime"))
				.put("endTime", a == null ? "" : a.getString("endTime")).put("issueNum", a == null ? "" : a.getString("issueNum"))
				.put("giftList", list);
	}

	private Object detail(StubServer.Req r, String priceKey) throws Exception {
		JSONObject it = item(r.p("itemId"));
		return it == null ? "1" : view(it, priceKey);
	}

	/** Why the member can't have n of the item in an activity of the type, or null. */
	private String refuse(JSONObject m, JSONObject it, String type, int n) throws Exception {
		JSONObject a = it == null ? null : activity(it.getString("activityId"));
		if (a == null || !a.getString("activityType").equals(type))
			return "礼品不存在";
		String state = state(a);
		if (!state.equals("ongoing"))
			return state.equals("public") ? "活动未开始" : "活动已结束";
		if (type.equals("2"))
			return null;
		String name = it.getString("giftName");
		if (n < 1)
			return name + "的数量不正确";
		if (it.getInt("stock") < 1)
			return name + "已被抢光了";
		if (n > it.getInt("stock"))
			return name + "库存不足,只剩" + it.getString("stock") + it.getString("unit");
		int had = used.getOrDefault(m.getString("userName") + "/" + it.getString("itemId"), 0);
		if (had + n > it.getInt("exchangeLimit"))
			return name + "每人限购" + it.getString("exchangeLimit") + it.getString("unit") + (had > 0 ? ",您已购买" + had + it.getString("unit") : "");
		return null;
	}

	private void take(JSONObject m, JSONObject it, int n) throws Exception {
		it.put("stock", String.valueOf(it.getInt("stock") - n));
		String key = m.getString("userName") + "/" + it.getString("itemId");
		used.put(key, used.getOrDefault(key, 0) + n);
	}

	private JSONObject detailLine(JSONObject it, int n) throws Exception {
		return new JSONObject().put("giftName", it.getString("giftName")).put("price", it.getString("activityPrice"))
				.put("amount", String.valueOf(n)).put("avatar", st.img("gift" + it.getString("itemId")));
	}
}

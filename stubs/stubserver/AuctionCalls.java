/*
 * Part of the stand-in mall server: the group buy (团购), the rising-bid auction (加价购) and the
 * price-cut auction (减价拍卖), with their items, bidders and orders.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AuctionCalls {

	private final Store st;
	private final List<JSONObject> groupItems, bidItems, cutItems;

	private AuctionCalls(Store st) throws Exception {
		this.st = st;
		JSONObject seed = st.seed("auctions");
		groupItems = Store.list(seed.getJSONArray("togetherBuy"));
		bidItems = Store.list(seed.getJSONArray("auction"));
		cutItems = Store.list(seed.getJSONArray("subtractAuction"));
		for (List<JSONObject> items : List.of(groupItems, bidItems, cutItems))
			for (JSONObject it : items)
				it.put("picture", st.img(it.getString("picture")));
		for (JSONObject it : bidItems) {
			it.put("currentPrice", it.getString("startPrice"));
			members(it, "auctionMembers");
			JSONArray a = it.getJSONArray("auctionMembers");
			if (a.length() > 0)
				it.put("currentPrice", a.getJSONObject(0).getString("auctionPrice"));
		}
		for (JSONObject it : cutItems)
			members(it, "subtractMembers");
	}

	/** Turns the seeded bidders' "minutesAgo" into their createTime. */
	private static void members(JSONObject it, String key) throws Exception {
		JSONArray a = it.optJSONArray(key);
		if (a == null)
			it.put(key, a = new JSONArray());
		for (int i = 0; i < a.length(); i++) {
			JSONObject b = a.getJSONObject(i);
			b.put("createTime", Store.time(System.currentTimeMillis() - 60000L * b.getInt("minutesAgo")));
			b.remove("minutesAgo");
		}
	}

	static void register(StubServer s) throws Exception {
		AuctionCalls c = new AuctionCalls(s.store);
		Store st = s.store;

		s.on("togetherBuyService/getTogetherBuyGifts", r -> c.gifts(r, c.groupItems, "itemId", "giftName", "currentPrice",
				"price", "activityStock", "participantsNo", "picture", "unit"));
		s.on("auctionService/getAuctionGifts", r -> c.gifts(r, c.bidItems, "itemId", "giftName", "currentPrice",
				"startPrice", "activityStock", "unit", "picture"));
		s.on("subtractAuctionService/getSubtractAuctionGifts", r -> c.gifts(r, c.cutItems, "itemId", "giftName",
				"subtractPrice", "startPrice", "activityStock", "currentPrice", "unit", "picture"));

		for (String service : new String[] { "togetherBuyService", "auctionService", "subtractAuctionService" })
			s.on(service + "/getActivityRule", r -> {
				JSONObject a = c.activity(r.p("activityId"));
				return new JSONObject().put("activityRule", a == null ? "" : a.optString("activityRule"));
			});

		s.on("togetherBuyService/getActivityDetail", r -> c.detail(r, c.groupItems, "picture", "giftName", "activityStock",
				"price", "participantsNo", "currentPrice", "unit", "description"));
		s.on("auctionService/getActivityDetail", r -> c.detail(r, c.bidItems, "picture", "giftName", "unit", "activityStock",
				"description", "startPrice", "minIncrease", "maxIncrease", "currentPrice", "price", "auctionMembers"));
		s.on("subtractAuctionService/getActivityDetail", r -> c.detail(r, c.cutItems, "picture", "giftName", "price", "unit",
				"activityStock", "description", "startPrice", "subtractPrice", "currentPrice", "timeInterval", "subtractMembers"));

		s.on("togetherBuyService/getPriceLevels", r -> {
			JSONObject it = c.item(c.groupItems, r.p("itemId"));
			return new JSONObject().put("priceLevels", it == null ? new JSONArray() : it.getJSONArray("priceLevels"));
		});

		s.on("togetherBuyService/createOrder", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			List<String> ids = r.all("itemId"), counts = r.all("count");
			Map<JSONObject, Integer> buy = new LinkedHashMap<JSONObject, Integer>();
			int total = 0;
			for (int i = 0; i < ids.size(); i++) {
				JSONObject it = c.item(c.groupItems, ids.get(i));
				if (it == null)
					return c.result(r, "团购物品不存在");
				String closed = c.closed(it);
				if (closed != null)
					return c.result(r, closed);
				int n = Integer.parseInt(counts.get(i)) + (buy.containsKey(it) ? buy.get(it) : 0);
				if (n > it.getInt("activityStock"))
					return c.result(r, it.getString("giftName") + "库存不足");
				buy.put(it, n);
				total += Integer.parseInt(counts.get(i)) * c.current(it);
			}
			buy.values().removeIf(n -> n == 0);
			if (buy.isEmpty())
				return c.result(r, "购物车无商品");
			if (total > Store.score(m))
				return c.result(r, "积分不足");
			JSONArray details = new JSONArray();
			for (Map.Entry<JSONObject, Integer> e : buy.entrySet())
				details.put(c.detailOf(e.getKey(), e.getValue()));
			st.newOrder(m, true, details);
			for (Map.Entry<JSONObject, Integer> e : buy.entrySet()) {
				JSONObject it = e.getKey();
				it.put("activityStock", String.valueOf(it.getInt("activityStock") - e.getValue()));
				it.put("participantsNo", String.valueOf(it.getInt("participantsNo") + e.getValue()));
			}
			return c.result(r, null);
		});

		s.on("auctionService/createOrder", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			JSONObject it = c.item(c.bidItems, r.p("itemId"));
			if (it == null)
				return c.result(r, "拍卖物品不存在");
			String closed = c.closed(it);
			if (closed != null)
				return c.result(r, closed);
			int now = c.current(it), min = now + it.getInt("minIncrease"), max = now + it.getInt("maxIncrease");
			int price = Integer.parseInt(r.p("myPrice"));
			if (price < min || price > max)
				return c.result(r, "出价须在" + min + "至" + max + "积分之间");
			if (price > Store.score(m))
				return c.result(r, "积分不足");
			it.put("currentPrice", String.valueOf(price));
			JSONArray a = it.getJSONArray("auctionMembers");
			JSONArray b = new JSONArray().put(c.bidder(m, price));
			for (int i = 0; i < a.length(); i++)
				b.put(a.get(i));
			it.put("auctionMembers", b);
			return c.result(r, null);
		});

		s.on("subtractAuctionService/createOrder", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			JSONObject it = c.item(c.cutItems, r.p("itemId"));
			if (it == null)
				return c.result(r, "拍卖物品不存在");
			String closed = c.closed(it);
			if (closed != null)
				return c.result(r, closed);
			if (it.getInt("activityStock") < 1)
				return c.result(r, it.getString("giftName") + "已售完");
			int price = c.current(it);
			if (price > Store.score(m))
				return c.result(r, "积分不足");
			st.newOrder(m, true, new JSONArray().put(c.detailOf(it, 1)));
			it.put("activityStock", String.valueOf(it.getInt("activityStock") - 1));
			it.getJSONArray("subtractMembers").put(c.bidder(m, price));
			return c.result(r, null);
		});
	}

	private JSONObject activity(String id) throws Exception {
		for (JSONObject a : st.activities)
			if (a.getString("activityId").equals(id))
				return a;
		return null;
	}

	private JSONObject item(List<JSONObject> items, String itemId) throws Exception {
		for (JSONObject it : items)
			if (it.getString("itemId").equals(itemId))
				return it;
		return null;
	}

	private static long millis(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
	}

	/** Why the item's round takes no orders now, or null while it runs. */
	private String closed(JSONObject it) throws Exception {
		JSONObject a = activity(it.getString("activityId"));
		if (a == null)
			return "活动不存在";
		if (System.currentTimeMillis() < millis(a.getString("beginTime")))
			return "活动尚未开始";
		if (System.currentTimeMillis() > millis(a.getString("endTime")))
			return "活动已经结束";
		return null;
	}

	/**
	 * The item's price now: a group buy's by its tiers and the number bought so far, a price-cut
	 * auction's from its round's start, and an auction's last bid.
	 */
	private int current(JSONObject it) throws Exception {
		if (it.has("priceLevels")) {
			JSONArray levels = it.getJSONArray("priceLevels");
			JSONObject level = levels.getJSONObject(levels.length() - 1);
			for (int i = levels.length() - 1; i >= 0; i--)
				if (it.getInt("participantsNo") <= levels.getJSONObject(i).getInt("endCount"))
					level = levels.getJSONObject(i);
			return level.getInt("price");
		}
		if (it.has("subtractPrice")) {
			long begin = millis(activity(it.getString("activityId")).getString("beginTime"));
			long steps = Math.max(0, (System.currentTimeMillis() - begin) / (60000L * it.getInt("timeInterval")));
			return (int) Math.max(it.getInt("lowestPrice"), it.getInt("startPrice") - steps * it.getInt("subtractPrice"));
		}
		return it.getInt("currentPrice");
	}

	private JSONObject copy(JSONObject it, String... keys) throws Exception {
		it.put("currentPrice", String.valueOf(current(it)));
		JSONObject o = new JSONObject();
		for (String k : keys)
			o.put(k, it.get(k));
		return o;
	}

	private JSONObject gifts(StubServer.Req r, List<JSONObject> items, String... keys) throws Exception {
		String id = r.p("activityId");
		JSONObject a = activity(id);
		JSONObject out = Store.out(r);
		out.put("beginTime", a == null ? "" : a.getString("beginTime"));
		out.put("endTime", a == null ? "" : a.getString("endTime"));
		out.put("issueNum", a == null ? "" : a.getString("issueNum"));
		List<JSONObject> round = new ArrayList<JSONObject>();
		for (JSONObject it : items)
			if (it.getString("activityId").equals(id))
				round.add(it);
		JSONArray list = new JSONArray();
		for (JSONObject it : Store.page(round, r))
			list.put(copy(it, keys));
		return out.put("giftList", list);
	}

	private JSONObject detail(StubServer.Req r, List<JSONObject> items, String... keys) throws Exception {
		JSONObject it = item(items, r.p("itemId"));
		if (it == null)
			return new JSONObject();
		JSONObject a = activity(it.getString("activityId"));
		return copy(it, keys).put("beginTime", a.getString("beginTime")).put("endTime", a.getString("endTime"));
	}

	private JSONObject detailOf(JSONObject it, int amount) throws Exception {
		return new JSONObject().put("giftName", it.getString("giftName")).put("price", String.valueOf(current(it)))
				.put("amount", String.valueOf(amount)).put("avatar", it.getString("picture"));
	}

	private static JSONObject bidder(JSONObject m, int price) throws Exception {
		return new JSONObject().put("memberName", m.getString("name")).put("auctionPrice", String.valueOf(price))
				.put("createTime", Store.now());
	}

	/** An order call's answer: OK, or ERROR with the message. */
	private JSONObject result(StubServer.Req r, String error) throws Exception {
		return Store.out(r).put("resultCode", error == null ? "OK" : "ERROR").put("errorMessage", error == null ? "" : error);
	}
}

/*
 * Part of the stand-in mall server: the points mall (categories, gift lists, search, gift detail,
 * points orders), favourites and points-card activation.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class MallCalls {

	static void register(StubServer s) throws Exception {
		Store st = s.store;
		JSONObject seed = st.seed("mall");
		List<JSONObject> categories = Store.list(seed.getJSONArray("categories"));
		List<JSONObject> gifts = Store.list(seed.getJSONArray("gifts"));
		List<JSONObject> cards = Store.list(seed.getJSONArray("cards"));
		List<JSONObject> favorites = new ArrayList<JSONObject>();
		for (JSONObject c : categories)
			c.put("image", st.img(c.getString("image")));
		for (JSONObject g : gifts) {
			g.put("image", st.img(g.getString("image")));
			g.put("createTime", Store.time(System.currentTimeMillis() - g.getLong("days") * 24 * 3600 * 1000));
		}

		s.on("mallService/getGiftCategorys", r -> new JSONObject().put("categorys", new JSONArray(categories)));

		String[] sorts = { "", "OrderByPriceASC", "OrderByExchangeAmountDESC", "OrderByCreateTimeDESC" };
		List<Comparator<JSONObject>> orders = new ArrayList<Comparator<JSONObject>>();
		orders.add(null);
		orders.add(Comparator.comparingDouble(g -> g.optDouble("price")));
		orders.add(Comparator.comparingInt((JSONObject g) -> g.optInt("exchanged")).reversed());
		orders.add(Comparator.comparing((JSONObject g) -> g.optString("createTime")).reversed());
		for (int i = 0; i < sorts.length; i++) {
			Comparator<JSONObject> order = orders.get(i);
			s.on("mallService/getGiftsByCategory" + sorts[i], r -> {
				List<JSONObject> l = new ArrayList<JSONObject>();
				for (JSONObject g : gifts)
					if (r.p("categoryId").equals("0") || g.getString("categoryId").equals(r.p("categoryId")))
						l.add(g);
				if (order != null)
					l.sort(order);
				return new JSONObject().put("giftList", items(Store.page(l, r)));
			});
		}

		s.on("mallService/searchGift", r -> {
			String keyword = r.p("keyword").trim().toLowerCase();
			String categoryId = r.p("categoryId");
			String priceId = r.p("priceId");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject g : gifts) {
				double price = g.getDouble("price");
				if (!g.getString("name").toLowerCase().contains(keyword))
					continue;
				if (!categoryId.isEmpty() && !categoryId.equals("0") && !g.getString("categoryId").equals(categoryId))
					continue;
				if (priceId.equals("1") && price > 10 || priceId.equals("2") && (price <= 10 || price > 20) || priceId.equals("3") && price <= 20)
					continue;
				l.add(g);
			}
			return new JSONObject().put("giftList", items(Store.page(l, r)));
		});

		s.on("mallService/giftDetail", r -> {
			JSONObject g = gift(gifts, r.p("giftId"));
			JSONObject out = Store.out(r);
			if (g == null)
				return out;
			return out.put("categoryName", category(categories, g).getString("categoryName")).put("avatar", g.getString("image"))
					.put("giftName", g.getString("name")).put("stock", g.getString("stock")).put("price", g.getString("price"))
					.put("unit", g.getString("unit")).put("brand", g.getString("brand")).put("description", g.getString("description"));
		});

		s.on("mallService/createOrder", r -> {
			JSONObject m = st.member(r);
			JSONObject out = Store.out(r);
			if (m == null)
				return out;
			out.put("resultCode", "ERROR").put("orderNumber", "");
			JSONArray details = new JSONArray();
			List<JSONObject> taken = new ArrayList<JSONObject>();
			List<Integer> counts = new ArrayList<Integer>();
			double total = 0;
			for (int i = 0; r.array != null && i < r.array.length(); i++) {
				JSONObject e = r.array.getJSONObject(i);
				int count = Integer.parseInt(e.getString("count"));
				JSONObject g = gift(gifts, e.getString("giftId"));
				if (count <= 0)
					continue;
				if (g == null)
					return out.put("errorMessage", "礼品不存在或已下架");
				if (count > g.getInt("stock"))
					return out.put("errorMessage", g.getString("name") + "库存不足,剩余" + g.getString("stock") + g.getString("unit"));
				total += g.getDouble("price") * count;
				details.put(new JSONObject().put("giftName", g.getString("name")).put("price", g.getString("price"))
						.put("amount", String.valueOf(count)).put("avatar", g.getString("image")));
				taken.add(g);
				counts.add(count);
			}
			if (details.length() == 0)
				return out.put("errorMessage", "购物车无商品,无法结账!");
			if (Math.ceil(total) > Store.score(m))
				return out.put("errorMessage", "您的积分不足,本次需要" + (int) Math.ceil(total) + "分,当前积分" + Store.score(m) + "分");
			for (int i = 0; i < taken.size(); i++) {
				JSONObject g = taken.get(i);
				int count = counts.get(i);
				g.put("stock", String.valueOf(g.getInt("stock") - count));
				g.put("exchanged", String.valueOf(g.getInt("exchanged") + count));
			}
			JSONObject o = st.newOrder(m, false, details);
			return out.put("resultCode", "OK").put("orderNumber", o.getString("orderNumber")).put("errorMessage", "");
		});

		s.on("userService/addToFavorite", r -> {
			JSONObject m = st.member(r);
			JSONObject g = gift(gifts, r.p("giftId"));
			JSONObject out = Store.out(r);
			if (m == null || g == null)
				return out.put("resultCode", "ERROR");
			for (JSONObject f : favorites)
				if (f.getString("userName").equals(m.getString("userName")) && f.getString("giftId").equals(g.getString("id")))
					return out.put("resultCode", "OK");
			favorites.add(0, new JSONObject().put("userName", m.getString("userName")).put("collectId", st.next()).put("giftId", g.getString("id")));
			return out.put("resultCode", "OK");
		});

		s.on("userService/myFavorites", r -> {
			JSONObject m = st.member(r);
			JSONObject out = Store.out(r);
			if (m == null)
				return out;
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject f : favorites)
				if (f.getString("userName").equals(m.getString("userName")))
					l.add(f);
			JSONArray a = new JSONArray();
			for (JSONObject f : Store.page(l, r)) {
				JSONObject g = gift(gifts, f.getString("giftId"));
				a.put(new JSONObject().put("collectId", f.getString("collectId")).put("giftId", g.getString("id"))
						.put("giftName", g.getString("name")).put("giftAvatar", g.getString("image")).put("price", g.getString("price"))
						.put("unit", g.getString("unit")));
			}
			return out.put("myFavorites", a);
		});

		s.on("userService/deleteFavorite", r -> {
			JSONObject m = st.member(r);
			JSONObject out = Store.out(r);
			if (m == null)
				return out;
			for (JSONObject f : favorites)
				if (f.getString("userName").equals(m.getString("userName")) && f.getString("collectId").equals(r.p("collectId"))) {
					favorites.remove(f);
					return out.put("resultCode", "OK");
				}
			return out.put("resultCode", "ERROR");
		});

		s.on("userService/activateScore", r -> {
			JSONObject m = st.member(r);
			JSONObject out = Store.out(r);
			if (m == null)
				return out;
			JSONArray codes = r.params.containsKey("integralCodeList") ? new JSONArray(r.p("integralCodeList")) : new JSONArray();
			List<String> seen = new ArrayList<String>();
			JSONArray failed = new JSONArray();
			int success = 0, repeat = 0, income = 0;
			for (int i = 0; i < codes.length(); i++) {
				String code = codes.getJSONObject(i).getString("integralCode").trim();
				JSONObject card = null;
				for (JSONObject c : cards)
					if (c.getString("code").equals(code))
						card = c;
				if (seen.contains(code)) {
					repeat++;
				} else if (card == null || card.has("usedBy")) {
					failed.put(code);
				} else {
					card.put("usedBy", m.getString("userName")).put("usedTime", Store.now());
					st.changeScore(m, card.getInt("value"), "1", "积分卡激活", "积分卡", code);
					income += card.getInt("value");
					success++;
				}
				seen.add(code);
			}
			return out.put("resultCode", "OK").put("errorMessage", failed.length() == 0 ? "" : failed.length() + "张积分卡无效或已被使用")
					.put("totalAmount", String.valueOf(codes.length())).put("successAmount", String.valueOf(success))
					.put("failedAmount", String.valueOf(failed.length())).put("repeatAmount", String.valueOf(repeat))
					.put("incomeScore", String.valueOf(income)).put("failedList", failed.toString());
		});
	}

	private static JSONArray items(List<JSONObject> page) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject g : page)
			a.put(new JSONObject().put("id", g.getString("id")).put("name", g.getString("name")).put("price", g.getString("price"))
					.put("stockAmount", g.getString("stock")).put("unit", g.getString("unit")).put("avatar", g.getString("image")));
		return a;
	}

	private static JSONObject gift(List<JSONObject> gifts, String id) throws Exception {
		for (JSONObject g : gifts)
			if (g.getString("id").equals(id))
				return g;
		return null;
	}

	private static JSONObject category(List<JSONObject> categories, JSONObject g) throws Exception {
		for (JSONObject c : categories)
			if (c.getString("categoryId").equals(g.getString("categoryId")))
				return c;
		return null;
	}
}

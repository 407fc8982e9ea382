/*
 * Part of the stand-in mall server: the account calls (login, registration, passwords, profile,
 * invitations) and the drop-down lists, home notices and banner.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountCalls {

	private static final String[] CHEF = { "province", "city", "userName", "password", "position", "address", "mobile",
			"restaurantName", "restaurantProvince", "restaurantCity", "restaurantAddress", "reservationTel", "inviteCode" };
	private static final String[] RESTAURANT = { "province", "city", "restaurantName", "userName", "password", "address",
			"contact", "contactMobile", "inviteCode" };

	static void register(StubServer s) throws Exception {
		Store st = s.store;
		JSONObject seed = st.seed("account");
		st.members.addAll(Store.list(seed.getJSONArray("members")));
		List<JSONObject> notices = dated(seed.getJSONArray("notices"));
		List<JSONObject> winners = dated(seed.getJSONArray("winners"));

		s.on("userService/login", r -> {
			JSONObject m = st.member(r.p("userName"));
			JSONObject out = new JSONObject();
			if (m == null || !m.getString("password").equals(r.p("password")) || !m.getString("userType").equals(r.p("userType")))
				return out.put("resultCode", "ERROR").put("errorMessage", "用户名或密码错误");
			out.put("resultCode", "OK").put("errorMessage", "");
			out.put("sessionId", st.login(r, m));
			out.put("UserInfo", new JSONObject().put("name", m.getString("name")).put("status", m.getString("status"))
					.put("userType", m.getString("userType")));
			m.put("lastLoginTime", m.optString("loginTime", Store.now()));
			m.put("loginTime", Store.now());
			return out;
		});

		s.on("userService/register_Chef", r -> register(st, r, "2", CHEF, r.p("realName")));
		s.on("userService/register_Restaurant", r -> register(st, r, "1", RESTAURANT, r.p("restaurantName")));

		s.on("userService/getPassBack", r -> {
			JSONObject m = st.member(r.p("userName"));
			String code = "ERROR", message;
			if (m == null || !m.getString("userType").equals(r.p("userType")))
				message = "用户名不存在";
			else if (!m.optString(m.getString("userType").equals("1") ? "contactMobile" : "mobile").equals(r.p("mobile")))
				message = "手机号码与注册时填写的不一致";
			else {
				code = "OK";
				message = "您的密码已通过短信发送到手机" + r.p("mobile") + "，请注意查收";
			}
			return Store.out(r).put("resultCode", code).put("resultMessage", message)
					.put("resultStatus", new JSONObject().put("code", code));
		});

		s.on("userService/changePassword", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			if (!m.getString("password").equals(r.p("password")))
				return Store.out(r).put("resultCode", "ERROR").put("errorMessage", "原密码错误");
			m.put("password", r.p("newPassword"));
			if (m.getString("status").equals("4"))
				m.put("status", "1");
			return Store.out(r).put("resultCode", "OK").put("errorMessage", "");
		});

		s.on("userService/myNta", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			String name = m.getString("userName");
			List<JSONObject> messages = st.messages.get(name), boxes = st.boxes.get(name);
			return Store.out(r).put("userName", name).put("score", String.valueOf(Store.score(m)))
					.put("lastLoginTime", m.optString("lastLoginTime", m.optString("loginTime")))
					.put("messageAmount", String.valueOf(messages == null ? 0 : messages.size()))
					.put("boxAmount", String.valueOf(boxes == null ? 0 : boxes.size()));
		});

		s.on("userService/logout", r -> {
			JSONObject out = Store.out(r);
			st.sessions.remove(r.sessionId);
			return out;
		});

		s.on("userService/invite", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			String mobile = r.p("mobile").trim();
			if (mobile.isEmpty())
				return Store.out(r).put("resultCode", "ERROR").put("errorMessage", "手机号码不能为空");
			if (!mobile.matches("1\\d{10}"))
				return Store.out(r).put("resultCode", "ERROR").put("errorMessage", "手机号码格式不正确");
			m.append("invitations", new JSONObject().put("mobile", mobile).put("time", Store.now()));
			// The answer reports an invitation text as sent, but here the invite is only recorded
			// on the member.
			return Store.out(r).put("resultCode", "OK").put("errorMessage", "邀请短信已发送到" + mobile);
		});

		s.on("userService/myProfile_Chef", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return copy(m, Store.out(r), "userName", "address", "mobile", "email", "regTime")
					.put("memberName", m.getString("name")).put("score", String.valueOf(Store.score(m)));
		});

		s.on("userService/updateMyProfile_Chef", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			copy(r, m, "address", "mobile").put("name", r.p("memberName"));
			return Store.out(r).put("resultCode", "OK").put("errorMessage", "");
		});

		s.on("userService/myProfile_Restaurant", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			return copy(m, Store.out(r), "userName", "restaurantName", "address", "contact", "contactDuty", "contactMobile",
					"email", "fax", "orderTel", "postCode", "regTime").put("score", String.valueOf(Store.score(m)));
		});

		s.on("userService/updateMyProfile_Restaurant", r -> {
			JSONObject m = st.member(r);
			if (m == null)
				return Store.out(r);
			copy(r, m, "contact", "address", "contactMobile", "contactDuty");
			return Store.out(r).put("resultCode", "OK").put("errorMessage", "");
		});

		s.on("dropDownListService/getProvincesAndCities", r -> new JSONObject().put("provinces", seed.getJSONArray("provinces")));
		s.on("dropDownListService/getResTypes", r -> new JSONObject().put("resTypes", seed.getJSONArray("resTypes")));
		s.on("dropDownListService/getPositions", r -> new JSONObject().put("positions", seed.getJSONArray("positions")));

		s.on("bulletinService/getPptImages", r -> {
			JSONArray list = new JSONArray();
			for (JSONObject b : Store.list(seed.getJSONArray("banner")))
				list.put(new JSONObject().put("pptImage", st.img(b.getString("image"))).put("pptUrl", "")
						.put("activityId", b.getString("activityId")).put("activityType", b.getString("activityType")));
			return new JSONObject().put("pptImages", list);
		});

		s.on("bulletinService/ntaBulletin", r -> new JSONObject()
				.put("input", new JSONObject().put("pageNo", String.valueOf(r.pageNo())).put("pageSize", String.valueOf(r.pageSize())))
				.put("output", new JSONObject().put("bulletinList", new JSONArray(Store.page(notices, r)))));

		s.on("bulletinService/luckBulletin", r -> new JSONObject().put("bulletinList", new JSONArray(Store.page(winners, r))));

		s.on("bulletinService/bulletinDetail", r -> {
			List<JSONObject> all = new ArrayList<JSONObject>(notices);
			all.addAll(winners);
			for (JSONObject b : all)
				if (b.getString("id").equals(r.p("bulletinId")))
					return new JSONObject().put("bulletin", b);
			return new JSONObject().put("bulletin", "");
		});
	}

	/** A registration: the new member is logged in; a taken user name is answered per field. */
	private static JSONObject register(Store st, StubServer.Req r, String userType, String[] keys, String name) throws JSONException {
		if (st.member(r.p("userName")) != null)
			return new JSONObject().put("resultCode", "ERROR").put("errorMessage", new JSONObject().put("userName", "用户名已存在"));
		JSONObject m = copy(r, new JSONObject(), keys);
		m.put("userType", userType).put("status", "1").put("name", name).put("score", "0").put("email", "");
		m.put("regTime", Store.now()).put("loginTime", Store.now());
		st.members.add(m);
		st.login(r, m);
		return new JSONObject().put("resultCode", "OK").put("errorMessage", "");
	}

	private static JSONObject copy(JSONObject from, JSONObject to, String... keys) throws JSONException {
		for (String k : keys)
			to.put(k, from.optString(k));
		return to;
	}

	private static JSONObject copy(StubServer.Req from, JSONObject to, String... keys) throws JSONException {
		for (String k : keys)
			to.put(k, from.p(k));
		return to;
	}

	/** Seeded bulletins with createTime from daysAgo, newest first. */
	private static List<JSONObject> dated(JSONArray seeded) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject b : Store.list(seeded))
			list.add(new JSONObject().put("id", b.getString("id")).put("title", b.getString("title"))
					.put("content", b.getString("content"))
					.put("createTime", Store.time(System.currentTimeMillis() - b.getLong("daysAgo") * 86400000L)));
		list.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		return list;
	}
}

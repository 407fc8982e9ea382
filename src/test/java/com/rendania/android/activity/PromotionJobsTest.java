/*
 * Drives the promotion screens under Robolectric against the stub server in server.store: the
 * activity list and its tabs, the discount-sale list, cart, order form and result, the flash-sale
 * and lottery details, the prize wheel, and sharing. Each test opens a screen, waits with until
 * for the reply, presses views, and then checks both the shown text and what the store recorded,
 * such as orders, member scores and history. The tests set the activityId and itemId values in
 * MyApplication.myApplication before starting a screen, and check them after a row tap. The
 * private helpers at the end build rows from list adapters, tap rows and footers, and pick out the
 * alert dialog that is showing.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;

import java.time.Duration;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ttl.com.cn.BigView;
import ttl.com.cn.R;
import ttl.com.cn.TransferView;

public class PromotionJobsTest extends JobTestBase {

	@Test
	public void activityTabsPageAndEachRowOpensTheScreenOfItsType() {
		P03_mainAct home = login("chef01", "123456", false);
		click(home, R.id.bottom_btn4);
		P19_activity_1 p19 = next(home, P19_activity_1.class);
		ListView lv = (ListView) p19.findViewById(R.id.activity_show_lv);
		// The first page has 11 rows, and the last is the footer whose refer view loads more;
		// pressing it brings the count to 12.
		until(() -> lv.getAdapter().getCount() == 11);
		more(lv);
		until(() -> lv.getAdapter().getCount() == 12);
		// screens and ids are indexed by row. For each non-null entry, tapping that row must start
		// that screen class and leave that activityId in the application. Null rows are skipped.
		Class<?>[] screens = { P28_onehit.class, null, Onlinelotto.class, null, P51_activity.class, P20_crazyshopping.class,
				null, null, P37_addsale.class, P32_onegroupshopping.class, P38_sub.class };
		String[] ids = { "11", null, "21", null, "41", "51", null, null, "61", "71", "81" };
		for (int i = 0; i < screens.length; i++)
			if (screens[i] != null) {
				tap(lv, i);
				assertEquals(screens[i].getName(), shadowOf(p19).getNextStartedActivity().getComponent().getClassName());
				assertEquals(ids[i], app().getCategoryHashValue("activityId"));
			}

		// The second and third tabs each show 8 rows, and tapping the first row of the third tab
		// starts nothing.
		click(p19, R.id.btn_19_2);
		until(() -> lv.getAdapter().getCount() == 8);
		click(p19, R.id.btn_19_3);
		until(() -> lv.getAdapter().getCount() == 8);
		tap(lv, 0);
		assertNull(shadowOf(p19).getNextStartedActivity());
	}

	@Test
	public void activityRowOfATypeWithNoScreenOpensNothing() throws Exception {
		// The toString round trip copies activity 11, so the stored original is not changed. The
		// copy gets id 31 and type 3 and is inserted first, so row 0 has a type for which no
		// screen may open and the list must stay open.
		server.store.activities.add(0, new JSONObject(activity("11").toString()).put("activityId", "31").put("activityType", "3"));
		P19_activity_1 p19 = start(P19_activity_1.class);
		ListView lv = (ListView) p19.findViewById(R.id.activity_show_lv);
		until(() -> lv.getAdapter().getCount() == 11);
		tap(lv, 0);
		assertNull(shadowOf(p19).getNextStartedActivity());
		assertFalse(p19.isFinishing());
	}

	@Test
	public void discountSaleOrderTakesPointsAndStockAndShowsTheOrderNumber() throws Exception {
		login("chef01", "123456", false);
		P20_crazyshopping list = openList(P20_crazyshopping.class, "51");
		ListView lv = (ListView) list.findViewById(R.id.crazyshopping_show_lv);
		JSONObject activity = activity("51");
		assertEquals("第12期疯狂闪购", text(list, R.id.title_tv));
		assertEquals(dates(activity), text(list, R.id.tv_20_time_1));
		assertTrue(text(list, R.id.myClock).startsWith("2天"));
		assertEquals("不锈钢炒锅", text(row(lv, 0), R.id.crazy_tv_giftName));
		assertEquals("20", text(row(lv, 0), R.id.crazy_tv_activityStock));

		click(list, R.id.btn_20_2);
		P27_crazyshopping rules = next(list, P27_crazyshopping.class);
		until(() -> text(rules, R.id.tv_27).startsWith("1. 闪购期间"));
		assertEquals("第12期疯狂闪购", text(rules, R.id.title_tv));

		// tv_22_1 shows the 500 points the member holds. One press on add makes 2 units of row 0
		// at 200 points each, so the stock reads 2 and the total 400.0.
		P22_cart cart = addToCart(list, 0);
		ListView rows = (ListView) cart.findViewById(R.id.crazyshopping_cart_list);
		until(() -> text(cart, R.id.tv_22_1).equals("500"));
		row(rows, 0).findViewById(R.id.crazy_list_add_btn).performClick();
		until(() -> text(cart, R.id.tv_22_stock).equals("2") && text(cart, R.id.tv_22_price).equals("400.0"));

		click(cart, R.id.btn_22_1);
		P24_indent indent = next(cart, P24_indent.class);
		until(() -> text(indent, R.id.tv_indent_count).equals("400.0"));
		TextView count = (TextView) row((ListView) indent.findViewById(R.id.indent_list_lv), 0).findViewById(R.id.tv_indent_list_edit);
		// Overflowing text is typed and then replaced by 2, and the total must settle back at
		// 400.0, so only the last valid count is used.
		count.setText("99999999999");
		count.setText("2");
		until(() -> text(indent, R.id.tv_indent_count).equals("400.0"));
		click(indent, R.id.btn_24_1);
		// The confirmation dialog's positive button opens the result screen, which must show the
		// number of the order the store saved.
		AlertDialog ok = answer("提交成功,确定后查看您的订单");
		ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P26_submitok done = next(indent, P26_submitok.class);
		JSONObject order = server.store.orders.get(0);
		assertEquals(order.getString("orderNumber"), text(done, R.id.tv_submit_ordernumber));
		assertEquals("2", order.getJSONArray("ntaOrderDetails").getJSONObject(0).getString("amount"));
		// 500 points minus the 400.0 total leaves 100, and the preferential cart is emptied after
		// a successful order.
		assertEquals("100", server.store.member("chef01").getString("score"));
		assertTrue(app().getAddToPreferentialCartList().isEmpty());

		click(done, R.id.btn_26_2);
		P20_crazyshopping again = next(done, P20_crazyshopping.class);
		ListView lv2 = (ListView) again.findViewById(R.id.crazyshopping_show_lv);
		until(() -> lv2.getAdapter() != null && lv2.getAdapter().getCount() == 11);
		// The stock of row 0 drops from 20 to 18 by the two units ordered.
		assertEquals("18", text(row(lv2, 0), R.id.crazy_tv_activityStock));
	}

	@Test
	public void discountCartCountsEachRowAndARefusedOrderKeepsTheCart() {
		login("chef01", "123456", false);
		int orders = server.store.orders.size();
		P20_crazyshopping list = openList(P20_crazyshopping.class, "51");
		// Row 2 is added first and row 0 second, so the cart's row 0 is item 2. Both rows are
		// raised to 2 units. With item 0 at 200 points each, the total of 1000.0 puts item 2 at
		// 300 each.
		P22_cart cart = addToCart(list, 2);
		click(cart, R.id.btn_22_2);
		P20_crazyshopping list2 = next(cart, P20_crazyshopping.class);
		ListView lv = (ListView) list2.findViewById(R.id.crazyshopping_show_lv);
		until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 11);
		P22_cart cart2 = addToCart(list2, 0);
		ListView rows = (ListView) cart2.findViewById(R.id.crazyshopping_cart_list);
		row(rows, 0).findViewById(R.id.crazy_list_add_btn).performClick();
		row(rows, 1).findViewById(R.id.crazy_list_add_btn).performClick();
		assertEquals("2", text(row(rows, 0), R.id.crazy_list_edit));
		assertEquals("2", text(row(rows, 1), R.id.crazy_list_edit));
		until(() -> text(cart2, R.id.tv_22_price).equals("1000.0"));

		click(cart2, R.id.btn_22_1);
		P24_indent indent = next(cart2, P24_indent.class);
		click(indent, R.id.btn_24_1);
		// The order needs 1000 points while the member has 500, so it is refused. The cart still
		// holds both entries while the dialog shows.
		AlertDialog refused = answer("积分不足,本次需要1000积点,您现有500积点");
		assertEquals(2, app().getAddToPreferentialCartList().size());
		refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the refusal returns to the cart with 2 + 2 = 4 units and the same total, and
		// the store gains no order.
		P22_cart back = next(indent, P22_cart.class);
		until(() -> text(back, R.id.tv_22_stock).equals("4") && text(back, R.id.tv_22_price).equals("1000.0"));
		assertEquals(orders, server.store.orders.size());

		// Overflowing text in row 0 counts as 0, so its 2 units at 300 drop out. The stock goes
		// from 4 to 2, the total from 1000.0 to 400.0, and the entry's count is stored as "0".
		ListView backRows = (ListView) back.findViewById(R.id.crazyshopping_cart_list);
		((TextView) row(backRows, 0).findViewById(R.id.crazy_list_edit)).setText("99999999999");
		until(() -> text(back, R.id.tv_22_stock).equals("2") && text(back, R.id.tv_22_price).equals("400.0"));
		assertEquals("0", app().getAddToPreferentialCartList().get(0).getCount());
	}

	@Test
	public void flashSaleBuyEndsInMyOrders() throws Exception {
		login("chef01", "123456", false);
		P28_onehit list = openList(P28_onehit.class, "11");
		ListView lv = (ListView) list.findViewById(R.id.onehit_show_lv);
		assertEquals("第8期整点秒杀", text(list, R.id.title_tv));
		assertEquals(dates(activity("11")), text(list, R.id.tv_28_time_1));
		assertEquals("10", text(row(lv, 0), R.id.onehit_tv_miaoShaPrice));

		click(list, R.id.btn_28_2);
		P28_onehitrule rules = next(list, P28_onehitrule.class);
		until(() -> text(rules, R.id.tv_28_rule).startsWith("1. 秒杀礼品数量有限"));

		tap(lv, 0);
		P29_activitydetail detail = next(list, P29_activitydetail.class);
		until(() -> text(detail, R.id.tv_29_giftName).equals("不锈钢炒勺"));
		assertEquals("5", text(detail, R.id.tv_29_activityStock));
		click(detail, R.id.btn_29_1);
		answer("秒杀成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(detail, P57_myorder.class);
		JSONObject order = server.store.orders.get(0);
		assertEquals("不锈钢炒勺", order.getJSONArray("ntaOrderDetails").getJSONObject(0).getString("giftName"));
		// 500 points minus the flash-sale price of 10 shown in the list leaves 490.
		assertEquals("490", server.store.member("chef01").getString("score"));
	}

	@Test
	public void flashSaleRefusesASoldOutItemAndAnEndedSession() {
		login("chef01", "123456", false);
		int orders = server.store.orders.size();
		// Item 1103 shows a stock of 0, and pressing buy must show the sold-out dialog.
		app().setCategoryHashValue("itemId", "1103");
		P29_activitydetail soldOut = start(P29_activitydetail.class);
		until(() -> text(soldOut, R.id.tv_29_activityStock).equals("0"));
		click(soldOut, R.id.btn_29_1);
		answer("保鲜盒套装已被抢光了").getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// With the sessions cleared, the next buy fails as logged out, and confirming the dialog
		// opens the login screen. Neither attempt may add an order.
		server.store.sessions.clear();
		app().setCategoryHashValue("itemId", "1101");
		P29_activitydetail detail = start(P29_activitydetail.class);
		until(() -> text(detail, R.id.tv_29_giftName).equals("不锈钢炒勺"));
		click(detail, R.id.btn_29_1);
		answer("您的账号已经退出登录状态,请检查是否有在其他地方登录,或长时间未操作!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(detail, P02_loginAct.class);
		assertEquals(orders, server.store.orders.size());
	}

	@Test
	public void onlineLotteryJoinTakesPointsAndCountsTheEntry() throws Exception {
		login("chef01", "123456", false);
		Onlinelotto list = openList(Onlinelotto.class, "21");
		ListView lv = (ListView) list.findViewById(R.id.lotto_show_lv);
		assertEquals("第5期在线抽奖", text(list, R.id.title_tv));
		assertEquals(dates(activity("21")), text(list, R.id.tv_lotto_time_1));
		assertEquals("35", text(row(lv, 0), R.id.lotto_tv_participantsNo));

		click(list, R.id.btn_lotto_2);
		Onlinelottorule rules = next(list, Onlinelottorule.class);
		until(() -> text(rules, R.id.tv_lottorule).startsWith("1. 每次参与抽奖扣除相应积点"));

		tap(lv, 0);
		Onlinelottodetail detail = next(list, Onlinelottodetail.class);
		until(() -> text(detail, R.id.tv_lottodetail_giftName).equals("平板电脑"));
		click(detail, R.id.btn_lottodetail_1);
		answer("抽奖成功,请等待开奖时间").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(detail, P19_activity_1.class);
		// Joining takes 10 points (500 becomes 490), and history records the prize name. Reopening
		// the detail shows 36 entrants where the list showed 35.
		assertEquals("490", server.store.member("chef01").getString("score"));
		assertEquals("平板电脑", server.store.history.get(0).getString("item"));

		Onlinelottodetail again = start(Onlinelottodetail.class);
		until(() -> text(again, R.id.tv_lottodetail_participantsNo).equals("36"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void prizeWheelTurnsToTheServersPrizeOrShowsItsStatus() throws Exception {
		login("chef01", "123456", false);
		app().setCategoryHashValue("activityId", "41");
		P51_activity wheel = start(P51_activity.class);
		// The wait ends only when the title has loaded and prizeMap holds all 12 prizes from the
		// reply.
		until(() -> text(wheel, R.id.title_tv).equals("第3期幸运大转盘") && wheel.prizeMap.size() == 12);
		assertEquals("电饭煲一台", wheel.prizeMap.get(1).getName());
		BigView ring = wheel.findViewById(R.id.bigView);
		int[] at = new int[2];
		ring.getLocationInWindow(at);
		// The sample point is a fixed spot on the ring, scaled by ratio_w and ratio_h so that it
		// follows the screen size. The wait ends when the drawn window shows the top-left pixel
		// colour of prize 1's image at that spot, meaning the image was loaded and drawn.
		int x = at[0] + (int) (230.0 / app().ratio_w), y = at[1] + (int) (35.0 / app().ratio_h);
		int prize = HttpUtil.loadRemoteImage(wheel.prizeMap.get(1).getImg()).getPixel(0, 0);
		View window = wheel.getWindow().getDecorView();
		Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		until(() -> {
			window.draw(new Canvas(shown));
			return shown.getPixel(x, y) == prize;
		});

		click(wheel, R.id.start);
		TransferView pointer = (TransferView) wheel.findViewById(R.id.zhuan);
		Canvas canvas = new Canvas(Bitmap.createBitmap(pointer.getWidth(), pointer.getHeight(), Bitmap.Config.ARGB_8888));
		// Each poll draws the pointer and advances the main looper by one millisecond, so the spin
		// animation moves on until the result dialog shows.
		until(() -> {
			pointer.draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
			return latest() != null;
		});
		// The dialog must name the prize the server recorded in history, and the spin takes 20
		// points (500 becomes 480).
		assertEquals(server.store.history.get(0).getString("item"), shadowOf(latest()).getMessage().toString());
		assertEquals("480", server.store.member("chef01").getString("score"));
		latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		// With only 10 points, the spin is refused with a toast, the score stays at 10, and the
		// start button stays clickable.
		server.store.member("chef01").put("score", "10");
		ShadowToast.reset();
		click(wheel, R.id.start);
		assertEquals("积分不足 ", toast());
		assertEquals("10", server.store.member("chef01").getString("score"));
		assertTrue(wheel.findViewById(R.id.start).isClickable());
	}

	@Test
	public void shareFromEachActivityDetailPostsThroughTheShareScreen() {
		// Each call loads one detail by itemId, presses its share button, and expects the share
		// screen's text to contain the given string.
		share(P21_giftdetails.class, "5101", R.id.tv_21_giftName, "特惠活动【不锈钢炒锅】（编号5101）", R.id.btn_21_3);
		share(P29_activitydetail.class, "1101", R.id.tv_29_giftName, "秒杀活动【不锈钢炒勺】（编号1101）", R.id.btn_29_3);
		share(Onlinelottodetail.class, "2101", R.id.tv_lottodetail_giftName, "抽奖活动【平板电脑】（编号2101）", R.id.btn_lottodetail_3);
	}

	@Test
	public void detailButtonsDoNothingUntilTheDetailHasCome() {
		// With itemId 9999, each detail screen must show the load-failure dialog. buttons[i] lists
		// the buttons pressed on screens[i].
		app().setCategoryHashValue("itemId", "9999");
		int[][] buttons = { { R.id.btn_21_1, R.id.btn_21_3 }, { R.id.btn_29_3 }, { R.id.btn_lottodetail_3 } };
		Class<?>[] screens = { P21_giftdetails.class, P29_activitydetail.class, Onlinelottodetail.class };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity detail = start((Class<Activity>) screens[i]);
			AlertDialog failed = answer("数据下载出现异常,请点击刷新重试!");
			for (int button : buttons[i])
				click(detail, button);
			// None of the buttons may start a screen, and the add-to-cart button of the first
			// screen must leave the cart empty.
			assertNull(shadowOf(detail).getNextStartedActivity());
			// Dismissed so that latest() finds the next screen's failure dialog and not this one.
			failed.dismiss();
		}
		assertTrue(app().getAddToPreferentialCartList().isEmpty());
	}

	@Test
	public void moreShowsTheNextPageOnEveryGiftList() {
		// Each list's first page has 11 rows; after more, the discount list has 12 gift rows and
		// the other two have 11.
		assertNextPage(openList(P20_crazyshopping.class, "51"), R.id.crazyshopping_show_lv, 12, R.id.crazy_tv_giftName, "防油围裙");
		assertNextPage(openList(P28_onehit.class, "11"), R.id.onehit_show_lv, 11, R.id.onehit_tv_giftName, "擀面杖");
		assertNextPage(openList(Onlinelotto.class, "21"), R.id.lotto_show_lv, 11, R.id.lotto_tv_giftName, "200元购物卡");
	}

	@Test
	public void giftListsIgnoreTheFooterRowAndTheRuleTabWithoutGifts() {
		Class<?>[] screens = { P20_crazyshopping.class, P28_onehit.class, Onlinelotto.class };
		String[] ids = { "51", "11", "21" };
		int[] lists = { R.id.crazyshopping_show_lv, R.id.onehit_show_lv, R.id.lotto_show_lv };
		int[] rules = { R.id.btn_20_2, R.id.btn_28_2, R.id.btn_lotto_2 };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity list = openList((Class<Activity>) screens[i], ids[i]);
			ListView lv = (ListView) list.findViewById(lists[i]);
			// The last row is the footer, so tapping it as an item must start nothing.
			tap(lv, lv.getAdapter().getCount() - 1);
			assertNull(shadowOf(list).getNextStartedActivity());

			// activityId 99 brings the does-not-exist dialog, and the rule tab then starts nothing
			// because no gifts were loaded.
			app().setCategoryHashValue("activityId", "99");
			@SuppressWarnings("unchecked")
			Activity empty = start((Class<Activity>) screens[i]);
			AlertDialog none = answer("活动不存在,按确定刷新，按取消返回上一界面");
			click(empty, rules[i]);
			assertNull(shadowOf(empty).getNextStartedActivity());
			none.dismiss();
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wheelPointerDrawsOnItsOwnCanvas() {
		app().setCategoryHashValue("activityId", "41");
		TransferView pointer = (TransferView) start(P51_activity.class).findViewById(R.id.zhuan);
		Canvas canvas = new Canvas(Bitmap.createBitmap(pointer.getWidth(), pointer.getHeight(), Bitmap.Config.ARGB_8888));
		pointer.draw(canvas);
		// A save count of 1 means draw restored every save it made on the canvas.
		assertEquals(1, canvas.getSaveCount());
	}

	private void share(Class<? extends Activity> screen, String itemId, int nameId, String text, int shareButton) {
		app().setCategoryHashValue("itemId", itemId);
		Activity detail = start(screen);
		until(() -> text(detail, nameId).length() > 0);
		click(detail, shareButton);
		P78_share share = next(detail, P78_share.class);
		assertTrue(text(share, R.id.sina_text).contains(text));
		// Reset so that toast() reads the toast from publishing, not an earlier one.
		ShadowToast.reset();
		click(share, R.id.fabu);
		assertEquals("分享成功", toast());
	}

	/**
	 * Presses the footer of an 11-row first page and expects loaded gift rows plus the footer. For
	 * the discount list, 12 gives 13 rows, with last read at position 11.
	 */
	private void assertNextPage(Activity list, int listId, int loaded, int nameId, String last) {
		ListView lv = (ListView) list.findViewById(listId);
		more(lv);
		until(() -> lv.getAdapter().getCount() > 11);
		assertEquals(loaded + 1, lv.getAdapter().getCount());
		assertEquals(last, text(row(lv, loaded - 1), nameId));
	}

	/** Starts a gift list of the activity, as a row of P19 does, and waits for its first page. */
	private static <T extends Activity> T openList(Class<T> cls, String activityId) {
		// Done once the title shows the prefix that every loaded activity title shares.
		app().setCategoryHashValue("activityId", activityId);
		T list = start(cls);
		until(() -> text(list, R.id.title_tv).startsWith("第"));
		return list;
	}

	/** From a discount-sale list: opens the row's item and adds it to the cart. */
	private static P22_cart addToCart(P20_crazyshopping list, int position) {
		ListView lv = (ListView) list.findViewById(R.id.crazyshopping_show_lv);
		// Also waits for an adapter, since a freshly started list may not have one yet.
		until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
		tap(lv, position);
		P21_giftdetails detail = next(list, P21_giftdetails.class);
		until(() -> text(detail, R.id.tv_21_giftName).length() > 0);
		click(detail, R.id.btn_21_1);
		return next(detail, P22_cart.class);
	}

	/**
	 * Looks up an activity in the stub store by id, returning null when none has it.
	 */
	private JSONObject activity(String id) throws Exception {
		for (JSONObject a : server.store.activities)
			if (a.getString("activityId").equals(id))
				return a;
		return null;
	}

	/** "[2012年6月1日-6月5日]" from the activity's begin and end. */
	private static String dates(JSONObject a) throws Exception {
		// Only the first ten characters are parsed, so times must begin with an ISO date such as
		// 2012-06-01. Months and days are not zero-padded, and only the begin year is shown.
		LocalDate b = LocalDate.parse(a.getString("beginTime").substring(0, 10));
		LocalDate e = LocalDate.parse(a.getString("endTime").substring(0, 10));
		return "[" + b.getYear() + "年" + b.getMonthValue() + "月" + b.getDayOfMonth() + "日-" + e.getMonthValue() + "月"
				+ e.getDayOfMonth() + "日]";
	}

	private static MyApplication app() {
		return MyApplication.myApplication;
	}

	/**
	 * Builds a new row view with no view to reuse, so its text reflects the adapter's data at the
	 * moment of the call.
	 */
	private static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void tap(ListView lv, int position) {
		// Clicks the item as the list would, passing the built row view and an id of 0.
		lv.performItemClick(row(lv, position), position, 0);
	}

	/** Presses the "load more" footer of a list. */
	private static void more(ListView lv) {
		// The footer is always the adapter's last position, and its refer view loads the next
		// page.
		row(lv, lv.getAdapter().getCount() - 1).findViewById(R.id.refer).performClick();
	}

	/** The showing dialog that is not a progress dialog, or null. */
	private static AlertDialog latest() {
		Dialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Progress dialogs are excluded because screens show them while loading, and a dialog that
		// is no longer showing counts as none.
		return d == null || d instanceof ProgressDialog || !d.isShowing() ? null : (AlertDialog) d;
	}

	/** Waits for a dialog with the message. */
	private static AlertDialog answer(String message) {
		// Takes the first qualifying dialog that shows and fails if its message differs.
		until(() -> latest() != null);
		assertEquals(message, shadowOf(latest()).getMessage().toString());
		return latest();
	}
}

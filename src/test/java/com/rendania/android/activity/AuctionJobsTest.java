/*
 * Drives the three auction kinds end to end: group buying with tier prices and a cart, add-price
 * bidding, and price-cut buying. It also covers their rules screens, more footers and share
 * buttons. A round's list opens after its activityId is put into the app's category map, and a
 * detail screen after an itemId is put there. Replies arrive on download threads, so the helpers
 * wait for row counts, texts or dialogs, and idle the main looper after clicks that post work.
 * Points, orders, history and sessions are then read from the server's store.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.imgCache.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ttl.com.cn.R;

public class AuctionJobsTest extends JobTestBase {

	private static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Opens a round's list as the activity list does: the round id goes into the category map. */
	private static <T extends Activity> T round(String activityId, Class<T> cls) {
		app().setCategoryHashValue("activityId", activityId);
		return start(cls);
	}

	private static ListView list(Activity a, int id, int rows) {
		return list(a.findViewById(id), rows);
	}

	/** Waits until the list has that many rows (a "more" footer counts as one). */
	private static ListView list(View v, int rows) {
		ListView lv = (ListView) v;
		// The count must match exactly, so a list still loading, or one that has grown past the
		// count, keeps the wait going.
		until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
		return lv;
	}

	private static View row(ListView lv, int pos) {
		// Builds a fresh row view without a recycled view, so it always reflects the adapter's
		// current data.
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String cell(ListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	private static void tap(ListView lv, int pos) {
		lv.performItemClick(row(lv, pos), pos, 0);
	}

	private static void press(View v) {
		v.performClick();
		// Idling the main looper runs whatever the click posted before the test reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses the "more" footer of a list. */
	private static void more(ListView lv) {
		// The footer is the adapter's last row, and its refer view loads the next page.
		press(row(lv, lv.getAdapter().getCount() - 1).findViewById(R.id.refer));
	}

	/** Waits for a shown dialog whose message starts with the text. */
	private static AlertDialog dialog(String message) {
		AlertDialog[] d = new AlertDialog[1];
		// The array lets the lambda hand back the dialog it matched.
		until(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
				&& String.valueOf(shadowOf(d[0]).getMessage()).startsWith(message));
		return d[0];
	}

	/** Waits for the app's request threads to end, so every reply has been posted. */
	private static void downloadsDone() throws InterruptedException {
		// Threads are chosen by the package of their class. The looper is idled afterwards so
		// their posted replies are applied, which lets a test check a final count rather than one
		// that may still grow.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith("com.rendania.android.download."))
				t.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void ok(AlertDialog d) {
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JSONObject member(String userName) throws Exception {
		return server.store.member(userName);
	}

	private void until(Activity a, int id, String text) {
		until(() -> text.equals(text(a, id)));
	}

	@Test
	public void groupBuyFromListAndTiersThroughCartToMyOrders() throws Exception {
		login("chef01", "123456", false);
		P32_onegroupshopping shop = round("71", P32_onegroupshopping.class);
		// Eleven rows are ten items plus the more footer.
		ListView lv = list(shop, R.id.group_buy_show_lv, 11);
		assertEquals("第6期团购", text(shop, R.id.title_tv));
		// The period must be a bracketed year-month-day to month-day range, and the countdown text
		// must begin with the expected prefix.
		assertTrue(text(shop, R.id.tv_32_time_1).matches("\\[\\d{4}年\\d+月\\d+日-\\d+月\\d+日\\]"));
		assertTrue(text(shop, R.id.myClock2).startsWith("4天23:5"));

		click(shop, R.id.btn_32_2);
		P32_onegroupdetail rule = next(shop, P32_onegroupdetail.class);
		until(() -> text(rule, R.id.tv_32_rule).contains("参团人数越多,价格越低"));

		tap(lv, 0);
		P33_onegroupjieti item = next(shop, P33_onegroupjieti.class);
		until(item, R.id.tv_33_giftName1, "不锈钢汤锅");
		assertEquals("180", text(item, R.id.tv_33_currentPrice1));
		click(item, R.id.tv_33_jieti);
		AlertDialog tierDialog = dialogAfter(null);
		// The tier dialog's list has three rows; row 1 has end count 30 and price 160.
		ListView tiers = list(tierDialog.findViewById(R.id.groupjieti_show_lv), 3);
		assertEquals("30", cell(tiers, 1, R.id.jieti_endcount));
		assertEquals("160", cell(tiers, 1, R.id.jieti_price));
		ok(tierDialog);

		click(item, R.id.btn_33_11);
		P34_mygroup cart = next(item, P34_mygroup.class);
		ListView rows = list(cart, R.id.onegroup_indent_list_lv, 1);
		// Starting from one unit, two add presses and one plus press leave 2 units. At the current
		// price of 180 that totals 360.0.
		press(row(rows, 0).findViewById(R.id.tv_34_indent_list_add_btn));
		press(row(rows, 0).findViewById(R.id.tv_34_indent_list_add_btn));
		press(row(rows, 0).findViewById(R.id.tv_34_indent_list_plus_btn));
		assertEquals("2", cell(rows, 0, R.id.tv_34_indent_list_edit));
		assertEquals("2", text(cart, R.id.tv_onegroup_indentok_stock));
		assertEquals("360.0", text(cart, R.id.tv_onegroup_indentok_count));

		click(cart, R.id.btn_34_1);
		ok(dialog("团购成功,确定后查看您的订单"));
		P57_myorder orders = next(cart, P57_myorder.class);
		ListView ol = (ListView) orders.findViewById(R.id.order_listview);
		until(() -> ol.getAdapter() != null && ol.getAdapter().getCount() > 1);
		assertEquals("不锈钢汤锅", cell(ol, 0, R.id.giftName));
		assertEquals("2", cell(ol, 0, R.id.amount));
		// The order costs 2 × 180 = 360 points. The score falls from 500 to 140, the history
		// records -360, and the cart list is emptied.
		assertEquals("140", member("chef01").getString("score"));
		assertEquals("-360", server.store.history.get(0).getString("integral"));
		assertEquals(0, app().getAddToGroupCartList().size());
	}

	@Test
	public void cartRowDeleteAndEmptyCartRefusedBeforeAnyOrder() throws Exception {
		app().setCategoryHashValue("itemId", "TB03");
		P33_onegroupjieti item = start(P33_onegroupjieti.class);
		until(item, R.id.tv_33_giftName1, "竹制砧板");
		click(item, R.id.btn_33_11);
		P34_mygroup cart = next(item, P34_mygroup.class);
		ListView rows = list(cart, R.id.onegroup_indent_list_lv, 1);
		// Deleting the only row leaves an empty cart. Checkout then refuses it without adding an
		// order.
		press(row(rows, 0).findViewById(R.id.tv_34_indent_list_btn));
		assertEquals("删除了一件商品", toast());
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals("0", text(cart, R.id.tv_onegroup_indentok_stock));
		int orders = server.store.orders.size();
		click(cart, R.id.btn_34_1);
		assertEquals("购物车无商品,无法结账!", toast());
		assertEquals(orders, server.store.orders.size());
	}

	@Test
	public void groupBuyOfARoundNotStartedIsRefusedAndKeepsTheCart() throws Exception {
		login("chef01", "123456", false);
		P32_onegroupshopping shop = round("72", P32_onegroupshopping.class);
		// Round 72 has two items plus the footer; row 1 is an item.
		tap(list(shop, R.id.group_buy_show_lv, 3), 1);
		P33_onegroupjieti item = next(shop, P33_onegroupjieti.class);
		until(item, R.id.tv_33_giftName1, "铸铁平底锅");
		click(item, R.id.btn_33_11);
		P34_mygroup cart = next(item, P34_mygroup.class);
		ListView rows = list(cart, R.id.onegroup_indent_list_lv, 1);
		click(cart, R.id.btn_34_1);
		// The round has not started, so the order is refused, the cart keeps its row and the score
		// stays at 500.
		ok(dialog("活动尚未开始"));
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("铸铁平底锅", app().getAddToGroupCartList().get(0).getGiftName());
		assertEquals("500", member("chef01").getString("score"));
	}

	@Test
	public void cartPlusRaisesThatRowsOwnCount() {
		app().setCategoryHashValue("itemId", "TB02");
		P33_onegroupjieti item = start(P33_onegroupjieti.class);
		until(item, R.id.tv_33_giftName1, "中式厨师刀");
		click(item, R.id.btn_33_11);
		// Two adds from the detail screen merge into one row with count 2. One more add on that
		// row gives 3, and 3 units total 360.0, which is 120 each.
		click(item, R.id.btn_33_11);
		P34_mygroup cart = next(item, P34_mygroup.class);
		ListView rows = list(cart, R.id.onegroup_indent_list_lv, 1);
		assertEquals("2", cell(rows, 0, R.id.tv_34_indent_list_edit));
		press(row(rows, 0).findViewById(R.id.tv_34_indent_list_add_btn));
		assertEquals("3", cell(rows, 0, R.id.tv_34_indent_list_edit));
		assertEquals("360.0", text(cart, R.id.tv_onegroup_indentok_count));
	}

	@Test
	public void groupBuyMoreShowsPageTwoOnce() {
		P32_onegroupshopping shop = round("71", P32_onegroupshopping.class);
		ListView lv = list(shop, R.id.group_buy_show_lv, 11);
		// Page two adds two items, so the list grows from 11 to 13 rows with the footer still
		// last. Row 10, the old footer position, now holds page two's first item. The exact count
		// of 13 catches a page loaded twice.
		more(lv);
		list(shop, R.id.group_buy_show_lv, 13);
		assertEquals("漏勺汤勺套装", cell(lv, 10, R.id.group_buy_name_tv));
		assertEquals("厨房纸巾", cell(lv, 11, R.id.group_buy_name_tv));
	}

	@Test
	public void groupBuyRowShowsCurrentPriceAndPriceInTheirOwnViews() {
		P32_onegroupshopping shop = round("71", P32_onegroupshopping.class);
		ListView lv = list(shop, R.id.group_buy_show_lv, 11);
		// Row 1 must show the current price 120 and the price 150 in separate views.
		assertEquals("120", cell(lv, 1, R.id.group_buy_currentprice_tv));
		assertEquals("150", cell(lv, 1, R.id.group_buy_price_tv));
	}

	@Test
	public void bidWithinTheRangeBecomesTheCurrentPriceAndOneOutsideIsRefused() throws Exception {
		login("chef01", "123456", false);
		P37_addsale sale = round("61", P37_addsale.class);
		// Five rows are four items plus the footer, and the first item's current price is 340.
		ListView lv = list(sale, R.id.addsale_show_lv, 5);
		assertEquals("第2期加价竞拍", text(sale, R.id.title_tv));
		assertEquals("340", cell(lv, 0, R.id.addsale_tv_currentprice));
		click(sale, R.id.btn_37_2);
		P37_addsalerule rule = next(sale, P37_addsalerule.class);
		until(() -> text(rule, R.id.tv_37_rule).contains("每次出价须高于当前价格"));

		tap(lv, 0);
		P37_addsaledetail item = next(sale, P37_addsaledetail.class);
		until(item, R.id.tv_37_addsaledetail_name, "商用电磁炉");
		// With a current price of 340 and increases from 10 to 50, a bid must lie between 350 and
		// 390.
		assertEquals("10", text(item, R.id.tv_addsaledetail_minIncrease));
		assertEquals("50", text(item, R.id.tv_addsaledetail_maxIncrease));
		assertEquals("李师傅", text(item, R.id.tv_37_addsaledetail_memberName));

		// A number too big for an int is refused with the same range message as 400, which is
		// above 390.
		type(item, R.id.edit_addsaledetail, "99999999999");
		click(item, R.id.btn_37_detail_1);
		ok(dialog("出价须在350至390积分之间"));
		type(item, R.id.edit_addsaledetail, "400");
		click(item, R.id.btn_37_detail_1);
		ok(dialog("出价须在350至390积分之间"));
		type(item, R.id.edit_addsaledetail, "360");
		click(item, R.id.btn_37_detail_1);
		ok(dialog("出价成功,请等待活动结束后的拍卖结果."));
		// After a valid bid the detail screen reopens. The bid of 360 is now the current price,
		// and it heads a bidder list of three rows.
		P37_addsaledetail again = next(item, P37_addsaledetail.class);
		ListView bidders = list(again, R.id.addsale_list_show, 3);
		assertEquals("360", text(again, R.id.tv_37_addsaledetail_currentPrice));
		assertEquals("王大厨", cell(bidders, 0, R.id.memberName_add));
		assertEquals("360", cell(bidders, 0, R.id.auctionPrice_add));
	}

	@Test
	public void auctionDetailListsEachBidderOnce() throws Exception {
		app().setCategoryHashValue("itemId", "AU01");
		P37_addsaledetail item = start(P37_addsaledetail.class);
		until(item, R.id.tv_37_addsaledetail_name, "商用电磁炉");
		// Waiting for every download first makes the count of two final, so a bidder listed twice
		// would show up.
		downloadsDone();
		ListView bidders = (ListView) item.findViewById(R.id.addsale_list_show);
		assertEquals(2, bidders.getAdapter().getCount());
		assertEquals("好味餐厅", cell(bidders, 1, R.id.memberName_add));
	}

	@Test
	public void footerRowOfEachRoundListOpensNoItem() {
		P32_onegroupshopping shop = round("72", P32_onegroupshopping.class);
		// In each list the tapped row is the footer, which must start no activity.
		tap(list(shop, R.id.group_buy_show_lv, 3), 2);
		P37_addsale sale = round("61", P37_addsale.class);
		tap(list(sale, R.id.addsale_show_lv, 5), 4);
		P38_sub sub = round("82", P38_sub.class);
		tap(list(sub, R.id.sub_show_lv, 3), 2);
		assertNull(shadowOf(shop).getNextStartedActivity());
		assertNull(shadowOf(sale).getNextStartedActivity());
		assertNull(shadowOf(sub).getNextStartedActivity());
	}

	@Test
	public void ruleTabOfARoundWithoutItemsOpensNothing() {
		// Round 99 has no items, so each list shows its not-found alert and its rules button opens
		// nothing.
		P32_onegroupshopping shop = round("99", P32_onegroupshopping.class);
		dialog("团购物品不存在");
		click(shop, R.id.btn_32_2);
		P37_addsale sale = round("99", P37_addsale.class);
		dialog("活动不存在");
		click(sale, R.id.btn_37_2);
		P38_sub sub = round("99", P38_sub.class);
		dialog("物品详情不存在");
		click(sub, R.id.btn_38_2);
		assertNull(shadowOf(shop).getNextStartedActivity());
		assertNull(shadowOf(sale).getNextStartedActivity());
		assertNull(shadowOf(sub).getNextStartedActivity());
	}

	@Test
	public void priceCutJoinBuysAtTheCurrentPriceIntoMyOrders() throws Exception {
		login("chef01", "123456", false);
		P38_sub sub = round("81", P38_sub.class);
		ListView lv = list(sub, R.id.sub_show_lv, 11);
		assertEquals("第3期减价拍卖", text(sub, R.id.title_tv));
		click(sub, R.id.btn_38_2);
		P38_subrule rule = next(sub, P38_subrule.class);
		until(() -> text(rule, R.id.tv_38_rule).contains("价格随时间逐步降低"));

		tap(lv, 2);
		P38_subtractactivitydetail item = next(sub, P38_subtractactivitydetail.class);
		until(item, R.id.tv_38_subdetail_name, "高压锅");
		String price = text(item, R.id.tv_38_subdetail_currentPrice);
		// Row 2's item shows 380 − 24 × 2 = 332 as its current price.
		assertEquals(String.valueOf(380 - 24 * 2), price);
		click(item, R.id.btn_38_detail_1);
		ok(dialog("减价拍卖成功,确定后后查看您的订单"));
		P57_myorder orders = next(item, P57_myorder.class);
		ListView ol = (ListView) orders.findViewById(R.id.order_listview);
		until(() -> ol.getAdapter() != null && ol.getAdapter().getCount() > 1);
		assertEquals("高压锅", cell(ol, 0, R.id.giftName));
		assertEquals(price, cell(ol, 0, R.id.price));
		// Buying at 332 creates an order at that price and leaves 500 − 332 = 168 points.
		assertEquals(String.valueOf(500 - Integer.parseInt(price)), member("chef01").getString("score"));
	}

	@Test
	public void priceCutJoinRefusedWithoutPointsAndAfterTheSessionEnds() throws Exception {
		login("chef01", "123456", false);
		app().setCategoryHashValue("itemId", "SA01");
		P38_subtractactivitydetail item = start(P38_subtractactivitydetail.class);
		until(item, R.id.tv_38_subdetail_name, "双门冷藏柜");
		click(item, R.id.btn_38_detail_1);
		// The item costs more than the member's points, so joining is refused.
		ok(dialog("积分不足"));

		// Clearing the server's sessions makes the next request fail as logged out and return to
		// the login screen, with the score unchanged.
		server.store.sessions.clear();
		click(item, R.id.btn_38_detail_1);
		ok(dialog("您的账号已经退出登录状态"));
		next(item, P02_loginAct.class);
		assertEquals("500", member("chef01").getString("score"));
	}

	@Test
	public void priceCutMoreShowsPageTwoOnce() {
		P38_sub sub = round("81", P38_sub.class);
		ListView lv = list(sub, R.id.sub_show_lv, 11);
		more(lv);
		list(sub, R.id.sub_show_lv, 13);
		assertEquals("油水分离器", cell(lv, 10, R.id.sub_tv_giftName));
	}

	@Test
	public void shareAnItemFromEachDetailScreen() {
		app().setCategoryHashValue("itemId", "TB01");
		P33_onegroupjieti group = start(P33_onegroupjieti.class);
		until(group, R.id.tv_33_giftName1, "不锈钢汤锅");
		click(group, R.id.btn_33_31);
		// Each detail screen's share button opens P78_share, whose text holds the activity kind,
		// the item name and the item id.
		assertTrue(text(next(group, P78_share.class), R.id.sina_text).contains("团购活动【不锈钢汤锅】（编号TB01）"));

		app().setCategoryHashValue("itemId", "AU02");
		P37_addsaledetail bid = start(P37_addsaledetail.class);
		until(bid, R.id.tv_37_addsaledetail_name, "进口主厨刀");
		click(bid, R.id.btn_37_detail_3);
		assertTrue(text(next(bid, P78_share.class), R.id.sina_text).contains("加价拍活动【进口主厨刀】（编号AU02）"));

		app().setCategoryHashValue("itemId", "SA02");
		P38_subtractactivitydetail cut = start(P38_subtractactivitydetail.class);
		until(cut, R.id.tv_38_subdetail_name, "不锈钢操作台");
		click(cut, R.id.btn_38_detail_3);
		assertTrue(text(next(cut, P78_share.class), R.id.sina_text).contains("减价拍活动【不锈钢操作台】（编号SA02）"));
	}

	@Test
	public void shareBeforeTheDetailHasLoadedOpensNothing() {
		// With the server down no detail loads, so each share button must open nothing.
		server.stop();
		app().setCategoryHashValue("itemId", "TB01");
		P33_onegroupjieti group = start(P33_onegroupjieti.class);
		dialog("数据下载出现异常");
		click(group, R.id.btn_33_31);
		app().setCategoryHashValue("itemId", "AU02");
		P37_addsaledetail bid = start(P37_addsaledetail.class);
		dialog("数据下载出现异常");
		click(bid, R.id.btn_37_detail_3);
		app().setCategoryHashValue("itemId", "SA02");
		P38_subtractactivitydetail cut = start(P38_subtractactivitydetail.class);
		dialog("数据下载出现异常");
		click(cut, R.id.btn_38_detail_3);
		assertNull(shadowOf(group).getNextStartedActivity());
		assertNull(shadowOf(bid).getNextStartedActivity());
		assertNull(shadowOf(cut).getNextStartedActivity());
	}
}

/*
 * Runs end-to-end tests of the points mall screens against the stub server. Each test logs in with
 * a chef or restaurant account and walks the screens with the base helpers. It then checks both
 * what the screens show and what the server store recorded: orders, scores, history and sessions.
 * Some screens are started directly after seeding the MyApplication values they read, such as a
 * category id or gift Id. Row helpers build views through the adapter's getView, so cells can be
 * read without layout. Switching offline mid-test and then restoring HttpUtil.URL exercises
 * request failures.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;
import com.zijunlin.Zxing.Demo.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ttl.com.cn.R;

/** The points mall: categories, gift lists, search, detail, cart, order, favourites, cards, help, share. */
public class MallJobsTest extends JobTestBase {

	@Test
	public void theCarouselPlaceholderOpensNothingWhileThereAreNoImages() throws Exception {
		// The login runs online first, so the session exists before the app is cut off.
		login("chef01", "123456", false);
		offline();
		P03_mainAct home = start(P03_mainAct.class);
		// The home screen started while offline cannot fetch carousel images; one drain of the
		// looper lets its failed request report back.
		until(() -> true);
		home.findViewById(R.id.imgView).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void categoriesComeUnderAllCategoriesAndARowOpensItsGifts() {
		P03_mainAct home = login("chef01", "123456", false);
		((GridView) home.findViewById(R.id.grid_view_01)).performItemClick(null, 0, 0);
		P09_ecshop shop = next(home, P09_ecshop.class);
		ListView lv = list(shop, R.id.lv);
		// Six rows are the all-categories row plus the five categories from the stub store.
		until(() -> count(lv) == 6);
		assertEquals("所有分类", cell(lv, 0, R.id.tvCagegory));
		assertEquals("厨房用品", cell(lv, 1, R.id.tvCagegory));
		assertEquals("食品饮料", cell(lv, 5, R.id.tvCagegory));

		// Row 3 is the category whose title and four gifts are checked next.
		tap(lv, 3);
		P10_electrical_1 gifts = next(shop, P10_electrical_1.class);
		assertEquals("数码产品", text(gifts, R.id.title_tv));
		assertEquals(List.of("蓝牙耳机", "移动电源", "U盘32G", "平板电脑"), names(gifts, 4));
	}

	@Test
	public void giftsComeTenAPageWithMoreAndTheThreeSortTabs() throws Exception {
		login("chef01", "123456", false);
		// P10 reads the category id and name from the application's map, so both are set before it
		// starts; id 0 lists every gift.
		app().setCategoryHashValue("categoryId", "0");
		app().setCategoryHashValue("categoryName", "所有分类");
		P10_electrical_1 gifts = start(P10_electrical_1.class);
		// names waits for ten rows plus the footer, so the wait itself checks the page size of
		// ten.
		assertEquals("不锈钢炒锅", names(gifts, 10).get(0));
		more(list(gifts, R.id.electrical_show_lv));
		assertEquals("磨刀石", names(gifts, 20).get(10));
		more(list(gifts, R.id.electrical_show_lv));
		// The third page adds only five gifts, giving 25, so position 25 is the footer and tapping
		// it starts nothing.
		assertEquals("绿茶礼盒", names(gifts, 25).get(24));
		tap(list(gifts, R.id.electrical_show_lv), 25);
		assertNull(shadowOf(gifts).getNextStartedActivity());

		// A sort tab tapped while the list still flings, and its page does not come.
		list(gifts, R.id.electrical_show_lv).fling(4000);
		offline();
		click(gifts, R.id.btn_10_1);
		// This advances the looper clock by 500 ms, so the failed sort request and the fling's
		// scheduled frames run before the address is restored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		HttpUtil.URL = server.url();
		// Tab 3's first page must replace whatever the failed tab 1 left, starting again at
		// exactly ten rows.
		click(gifts, R.id.btn_10_3);
		names(gifts, 10);
		more(list(gifts, R.id.electrical_show_lv));
		assertEquals("厨房计时器", names(gifts, 20).get(0));
		List<String> prices = cells(list(gifts, R.id.electrical_show_lv), 20, R.id.tv_getgift_2);
		// Prices across both pages must never decrease, so tab 3's order holds across More.
		for (int i = 1; i < prices.size(); i++)
			assertTrue(Double.parseDouble(prices.get(i - 1)) <= Double.parseDouble(prices.get(i)));
		// Tabs 1 and 2 are each checked by the first three names of their first page.
		click(gifts, R.id.btn_10_1);
		assertEquals(List.of("硅胶锅铲", "纯棉毛巾", "食用油5升"), names(gifts, 10).subList(0, 3));
		click(gifts, R.id.btn_10_2);
		assertEquals(List.of("绿茶礼盒", "平板电脑", "双开门冰箱"), names(gifts, 10).subList(0, 3));
	}

	@Test
	public void searchFindsOnlyMatchingGiftsByKeywordCategoryAndPoints() {
		P11_search search = searchScreen();
		type(search, R.id.search_edit, "锅");
		click(search, R.id.search_11);
		// Only the three gifts whose names contain the keyword come back; with the footer, the
		// adapter holds four items.
		assertEquals(List.of("不锈钢炒锅", "硅胶锅铲", "汤锅"), searchNames(search, 3));

		type(search, R.id.search_edit, "");
		// With the keyword cleared, item 2 of the giftsearch dialog and item 2 of the pricesearch
		// dialog narrow the results to two gifts.
		choose(search, R.id.giftsearch, 2);
		choose(search, R.id.pricesearch, 2);
		click(search, R.id.search_11);
		assertEquals(List.of("竹制砧板", "磨刀石"), searchNames(search, 2));

		// Position 1 is the second result, so the detail screen must show that gift's name.
		tap(list(search, R.id.search_show_lv), 1);
		P13_giftdetails detail = next(search, P13_giftdetails.class);
		until(() -> text(detail, R.id.tv_13_name).equals("磨刀石"));
	}

	@Test
	public void aNewSearchAfterMoreStartsAgainAtPageOne() {
		P11_search search = searchScreen();
		// An empty search lists all gifts ten at a time. After More, position 20 is the footer and
		// opens nothing.
		click(search, R.id.search_11);
		searchNames(search, 10);
		more(list(search, R.id.search_show_lv));
		searchNames(search, 20);
		tap(list(search, R.id.search_show_lv), 20);
		assertNull(shadowOf(search).getNextStartedActivity());
		// The new keyword search must start over at page one, so exactly three rows come back
		// instead of being appended to the twenty.
		type(search, R.id.search_edit, "锅");
		click(search, R.id.search_11);
		assertEquals(List.of("不锈钢炒锅", "硅胶锅铲", "汤锅"), searchNames(search, 3));
	}

	@Test
	public void aSearchThatCannotReachTheServerSaysSo() throws Exception {
		P11_search search = searchScreen();
		offline();
		// dialogOn records the latest dialog before clicking, so only the error dialog raised by
		// this search ends the wait.
		AlertDialog failed = dialogOn(() -> click(search, R.id.search_11));
		assertEquals("数据下载出现异常,请点击刷新重试!", message(failed));
		// The screen's own progress dialog must be dismissed once the failure is reported.
		assertFalse(search.progressDialog.isShowing());
	}

	@Test
	public void giftDetailShowsTheServersGift() {
		login("chef01", "123456", false);
		// Category 1 is set before the screen starts, and position 1 of its first page is the gift
		// whose detail fields are compared.
		app().setCategoryHashValue("categoryId", "1");
		P10_electrical_1 gifts = start(P10_electrical_1.class);
		names(gifts, 10);
		tap(list(gifts, R.id.electrical_show_lv), 1);
		P13_giftdetails detail = next(gifts, P13_giftdetails.class);
		until(() -> text(detail, R.id.tv_13_name).equals("厨师刀"));
		assertEquals("张小泉", text(detail, R.id.tv_13_brand));
		assertEquals("45", text(detail, R.id.tv_13_price));
		assertEquals("把", text(detail, R.id.tv_13_unit));
		assertEquals("50", text(detail, R.id.tv_13_stock));
		// trim strips surrounding whitespace, so only the description text itself is compared.
		assertEquals("德国钢材，锋利耐用，适合切片切丝。", text(detail, R.id.tv_13_description).trim());
	}

	@Test
	public void cartAddsChangesDeletesAndTotalsWithTheMembersPoints() {
		login("chef01", "123456", false);
		// Adding gift 102 twice gives one row with quantity 2. Each toCart opens a new cart
		// screen, and the items carry over between those screens.
		toCart("102");
		P14_cart cart = toCart("102");
		ListView lv = list(cart, R.id.ecshop_cart_list);
		// The member's points are loaded from the server, so the test waits for 500 before reading
		// totals.
		until(() -> text(cart, R.id.tv_14_1).equals("500"));
		assertEquals("2", cell(lv, 0, R.id.cart_list_edit));
		assertEquals("厨师刀", cell(lv, 0, R.id.cart_list_name));
		// The total is 2 × 45 = 90.0.
		assertEquals("90.0", text(cart, R.id.tv_14_price));

		P14_cart cart2 = toCart("103");
		ListView lv2 = list(cart2, R.id.ecshop_cart_list);
		assertEquals(2, lv2.getAdapter().getCount());
		// Adding to row 1 and pressing plus_btn on row 0 gives 1 × gift 102 and 2 × gift 103 (3
		// items), so 81.0 = 45 + 2 × 18.
		press(lv2, 1, R.id.cart_list_add_btn);
		press(lv2, 0, R.id.cart_list_plus_btn);
		assertEquals("3", text(cart2, R.id.tv_cart_stock));
		assertEquals("81.0", text(cart2, R.id.tv_14_price));
		press(lv2, 0, R.id.cart_list_btn);
		assertEquals("删除了一件商品", toast());
		assertEquals(1, lv2.getAdapter().getCount());
		assertEquals("竹制砧板", cell(lv2, 0, R.id.cart_list_name));
		// Deleting row 0 leaves two of gift 103: 2 × 18 = 36.0.
		assertEquals("36.0", text(cart2, R.id.tv_14_price));
	}

	@Test
	public void cartPlusAndMinusStartFromTheirOwnRowsCount() {
		login("chef01", "123456", false);
		toCart("102");
		P14_cart cart = toCart("103");
		ListView lv = list(cart, R.id.ecshop_cart_list);
		// Row 0 is gift 102 and row 1 is gift 103, each starting at 1. Two adds take row 0 to 3
		// while row 1 stays untouched.
		press(lv, 0, R.id.cart_list_add_btn);
		press(lv, 0, R.id.cart_list_add_btn);
		assertEquals("3", cell(lv, 0, R.id.cart_list_edit));
		press(lv, 1, R.id.cart_list_add_btn);
		assertEquals("2", cell(lv, 1, R.id.cart_list_edit));
		// plus_btn lowers row 0 from 3 to 2; the stock field then sums the rows: 2 + 2 = 4.
		press(lv, 0, R.id.cart_list_plus_btn);
		assertEquals("2", cell(lv, 0, R.id.cart_list_edit));
		assertEquals("4", text(cart, R.id.tv_cart_stock));
	}

	@Test
	public void pointsOrderTakesPointsAndStockAndShowsTheOrderNumber() throws Exception {
		login("chef01", "123456", false);
		toCart("102");
		P14_cart cart = toCart("102");
		click(cart, R.id.btn_14_1);
		P16_indentok confirm = next(cart, P16_indentok.class);
		// The confirm screen carries the cart total, 90.0, for two of gift 102.
		until(() -> text(confirm, R.id.tv_indentok_count).equals("90.0"));
		EditText count = (EditText) row(list(confirm, R.id.indentok_list_lv), 0).findViewById(R.id.tv_indentok_list_edit);
		// An eleven-digit count typed into the row must leave the total at 90.0.
		count.setText("99999999999");
		until(() -> true);
		assertEquals("90.0", text(confirm, R.id.tv_indentok_count));
		AlertDialog ok = dialogOn(() -> click(confirm, R.id.btn_16_1));
		assertEquals("提交成功,确定后查看您的订单", message(ok));
		ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P18_submitok done = next(confirm, P18_submitok.class);

		// The store holds the new order, and its number must match the one shown on the success
		// screen.
		JSONObject order = server.store.orders.get(0);
		assertEquals(order.getString("orderNumber"), text(done, R.id.tv_submitok_number));
		assertEquals("90", order.getString("orderPrice"));
		// The score falls from 500 to 500 − 90 = 410, and the history entry records the change as
		// −90.
		assertEquals("410", server.store.member("chef01").getString("score"));
		assertEquals("-90", server.store.history.get(0).getString("integral"));
		// The local cart is emptied after a successful order.
		assertTrue(app().getAddToCartList().isEmpty());
		// Reopening gift 102 shows stock 48, two fewer than the 50 shown before the order.
		assertEquals("48", text(openDetail("102"), R.id.tv_13_stock));
	}

	@Test
	public void aRefusedOrderShowsTheServersMessageAndKeepsTheCart() throws Exception {
		login("chef01", "123456", false);
		// The order count is taken first so the test can show that no order was stored.
		int orders = server.store.orders.size();
		P14_cart cart = toCart("204");
		click(cart, R.id.btn_14_1);
		P16_indentok confirm = next(cart, P16_indentok.class);
		AlertDialog refused = dialogOn(() -> click(confirm, R.id.btn_16_1));
		// Gift 204 needs 2000 points against the member's 500, and the dialog shows the server's
		// exact refusal text.
		assertEquals("您的积分不足,本次需要2000分,当前积分500分", message(refused));
		refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Confirming the refusal returns to a cart screen that still holds the gift.
		P14_cart back = next(confirm, P14_cart.class);
		assertEquals("双开门冰箱", cell(list(back, R.id.ecshop_cart_list), 0, R.id.cart_list_name));
		assertEquals("500", server.store.member("chef01").getString("score"));
		assertEquals(orders, server.store.orders.size());
	}

	@Test
	public void ordersAreRefusedForAnEmptyCartShortStockAndAnEndedSession() {
		login("chef01", "123456", false);
		int orders = server.store.orders.size();
		P14_cart cart = toCart("108");
		// Deleting the only row empties the cart. Its toast is consumed so the next toast() waits
		// for the checkout warning.
		press(list(cart, R.id.ecshop_cart_list), 0, R.id.cart_list_btn);
		toast();
		click(cart, R.id.btn_14_1);
		assertEquals("购物车无商品,无法结账!", toast());
		// The empty-cart check happens in the app: no confirm screen starts.
		assertNull(shadowOf(cart).getNextStartedActivity());

		// Three adds of gift 108 ask for more than its remaining stock of 2, which the server
		// refuses at submit.
		toCart("108");
		toCart("108");
		cart = toCart("108");
		click(cart, R.id.btn_14_1);
		P16_indentok confirm = next(cart, P16_indentok.class);
		AlertDialog refused = dialogOn(() -> click(confirm, R.id.btn_16_1));
		assertEquals("汤锅库存不足,剩余2口", message(refused));

		// Clearing the server's sessions makes the same submit fail as logged out; confirming that
		// dialog goes to the login screen.
		server.store.sessions.clear();
		AlertDialog ended = dialogOn(() -> click(confirm, R.id.btn_16_1));
		assertTrue(message(ended).startsWith("您的账号已经退出登录状态"));
		ended.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(confirm, P02_loginAct.class);
		assertEquals(orders, server.store.orders.size());
	}

	@Test
	public void favouritesAreAddedListedPagedDeletedAndOpenTheGift() {
		P03_mainAct home = login("chef01", "123456", false);
		// Twelve gifts are favourited one by one, each through a confirm dialog followed by a
		// success dialog.
		String[] ids = { "101", "102", "103", "104", "105", "106", "107", "108", "109", "110", "111", "201" };
		for (String id : ids) {
			P13_giftdetails detail = openDetail(id);
			AlertDialog ask = dialogOn(() -> click(detail, R.id.btn_13_2));
			assertEquals("是否进行收藏", message(ask));
			assertEquals("收藏成功", message(dialogOn(() -> ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick())));
		}
		((GridView) home.findViewById(R.id.grid_view_01)).performItemClick(null, 4, 4);
		P62_mycollect mine = next(home, P62_mycollect.class);
		ListView lv = list(mine, R.id.favorites_listview);
		// Eleven adapter items are ten favourites plus the footer row.
		until(() -> lv.getAdapter().getCount() == 11);
		assertEquals("电饭煲", cell(lv, 0, R.id.giftName));

		// After the deletion the page reloads. The count stays at 11 because another favourite
		// moves up into the first ten.
		press(lv, 0, R.id.delete);
		assertEquals("删除成功!", toast());
		until(() -> lv.getAdapter().getCount() == 11);
		assertEquals("磨刀石", cell(lv, 0, R.id.giftName));
		assertEquals("分/块", cell(lv, 0, R.id.unit));
		assertEquals("厨师刀", cell(lv, 9, R.id.giftName));
		// After More, twelve items are the eleven remaining favourites plus the footer.
		more(lv);
		until(() -> lv.getAdapter().getCount() == 12);
		assertEquals("不锈钢炒锅", cell(lv, 10, R.id.giftName));
		// A newly started favourites screen shows the same first row, so the deletion was stored
		// on the server.
		ListView again = list(start(P62_mycollect.class), R.id.favorites_listview);
		until(() -> again.getAdapter().getCount() == 11);
		assertEquals("磨刀石", cell(again, 0, R.id.giftName));

		// Position 11 of the twelve-item list is the footer and opens nothing; position 1 opens
		// that gift's detail screen.
		tap(lv, 11);
		assertNull(shadowOf(mine).getNextStartedActivity());
		tap(lv, 1);
		P13_giftdetails detail = next(mine, P13_giftdetails.class);
		until(() -> text(detail, R.id.tv_13_name).equals("电子厨房秤"));
	}

	@Test
	public void pointsCardsFromTheScannerAreActivatedAndCredited() throws Exception {
		// The restaurant account's grid item 0 first shows a dialog, and its positive button opens
		// the scanner.
		P03_mainAct home = login("rest01", "123456", true);
		dialogOn(() -> ((GridView) home.findViewById(R.id.grid_view_01)).performItemClick(null, 0, 0))
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		CaptureActivity scanner = next(home, CaptureActivity.class);
		// The code is typed into the scanner's result field, and the scan button passes it to the
		// input screen's first row.
		type(scanner, R.id.txtResult, "JF20120001");
		click(scanner, R.id.scan_btn);
		P06_inputserial input = next(scanner, P06_inputserial.class);
		assertEquals("JF20120001", text(input, R.id.edit_06_1));
		// Two more rows are added, the second holding a code the server does not accept.
		addCode(input, "JF20120002");
		addCode(input, "JF29999999");
		click(input, R.id.imageButton1);
		P07_serialok result = next(input, P07_serialok.class);

		// Results are keyed by code, so the order of the rows does not matter.
		Map<String, String> rows = results(result);
		assertEquals("激活成功", rows.get("JF20120001"));
		assertEquals("激活成功", rows.get("JF20120002"));
		assertEquals("激活失败", rows.get("JF29999999"));
		// The two accepted codes give 150 points in all, and the server credits the same amount to
		// the member's score.
		assertEquals("您成功激活了150分", text(result, R.id.allPoint));
		assertEquals("950", server.store.member("rest01").getString("score"));
		assertEquals("1", server.store.history.get(0).getString("dataType"));
	}

	@Test
	public void noCodeIsRefusedBeforeAnyRequestAndAUsedCodeFails() throws Exception {
		P03_mainAct home = login("rest01", "123456", true);
		click(home, R.id.bottom_btn2);
		CaptureActivity scanner = next(home, CaptureActivity.class);
		click(scanner, R.id.scan_btn);
		P06_inputserial input = next(scanner, P06_inputserial.class);
		int history = server.store.history.size();
		// A submit with no code shows a toast, starts no result screen and adds no history entry,
		// so no request was made.
		click(input, R.id.imageButton1);
		assertEquals("请输入积分卡......", toast());
		assertNull(shadowOf(input).getNextStartedActivity());
		assertEquals(history, server.store.history.size());
		type(input, R.id.edit_06_1, "JF20120004");
		click(input, R.id.imageButton1);
		P07_serialok result = next(input, P07_serialok.class);
		assertEquals("激活成功", results(result).get("JF20120004"));

		// The result screen's scan button finishes it, and the test goes back to the scanner
		// screen, which is still alive.
		click(result, R.id.scan_btn);
		assertTrue(result.isFinishing());
		type(scanner, R.id.txtResult, "JF20120004");
		click(scanner, R.id.scan_btn);
		P06_inputserial again = next(scanner, P06_inputserial.class);
		// Resubmitting the code already used fails, credits 0 points and leaves the score where
		// the first activation put it.
		click(again, R.id.imageButton1);
		P07_serialok failed = next(again, P07_serialok.class);
		assertEquals("激活失败", results(failed).get("JF20120004"));
		assertEquals("您成功激活了0分", text(failed, R.id.allPoint));
		assertEquals("830", server.store.member("rest01").getString("score"));
	}

	@Test
	public void aRemovedCodeRowIsNotSent() throws Exception {
		login("rest01", "123456", true);
		P06_inputserial input = start(new Intent(RuntimeEnvironment.getApplication(), P06_inputserial.class).putExtra("one", "JF20120001"));
		addCode(input, "JF20120002");
		// Two rows follow the first, the last left empty; the button on row 1 then removes the
		// JF20120002 row, so only the first code is sent.
		addCode(input, "");
		LinearLayout rows = (LinearLayout) input.findViewById(R.id.showSerial);
		rows.getChildAt(1).findViewById(R.id.btn).performClick();
		click(input, R.id.imageButton1);
		P07_serialok result = next(input, P07_serialok.class);
		assertEquals(Map.of("JF20120001", "激活成功"), results(result));
		assertEquals("850", server.store.member("rest01").getString("score"));
	}

	@Test
	public void aSubmitAfterAFailedOneListsOnlyItsOwnCodes() throws Exception {
		login("rest01", "123456", true);
		P06_inputserial input = start(new Intent(RuntimeEnvironment.getApplication(), P06_inputserial.class).putExtra("one", "JF20120001"));
		offline();
		AlertDialog failed = dialogOn(() -> click(input, R.id.imageButton1));
		assertEquals("数据下载出现异常,请点击刷新重试!", message(failed));
		// The negative button dismisses the failure dialog without retrying.
		failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		HttpUtil.URL = server.url();
		type(input, R.id.edit_06_1, "JF20120002");
		// The new code replaces the first row, and the result lists only that code, so nothing
		// from the failed attempt carries over.
		click(input, R.id.imageButton1);
		P07_serialok result = next(input, P07_serialok.class);
		assertEquals(Map.of("JF20120002", "激活成功"), results(result));
	}

	@Test
	public void helpOpensThePointsProductPage() {
		P03_mainAct home = login("chef01", "123456", false);
		click(home, R.id.bottom_btn5);
		P64_usehelp help = next(home, P64_usehelp.class);
		click(help, R.id.btn_64_1);
		Jifen jifen = next(help, Jifen.class);
		assertEquals("积分产品", text(jifen, R.id.title_tv));
	}

	@Test
	public void aGiftIsSharedToWeibo() {
		login("chef01", "123456", false);
		P13_giftdetails detail = openDetail("302");
		click(detail, R.id.btn_13_3);
		P78_share share = next(detail, P78_share.class);
		// The share text embeds the gift name in brackets; publishing shows a toast and finishes
		// the screen.
		assertTrue(text(share, R.id.sina_text).contains("【移动电源】"));
		click(share, R.id.fabu);
		assertEquals("分享成功", toast());
		assertTrue(share.isFinishing());
	}

	/**
	 * The application object holds the category map and cart list that the screens read, so tests
	 * seed values here before starting a screen.
	 */
	private static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/**
	 * Returns zero while no adapter is set, so a wait can begin before the screen has loaded its
	 * first page.
	 */
	private static int count(AbsListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	private static View row(AbsListView lv, int pos) {
		// Passing null asks the adapter for a new row view rather than reading the list's laid-out
		// children.
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String cell(AbsListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	private static List<String> cells(AbsListView lv, int n, int id) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < n; i++)
			l.add(cell(lv, i, id));
		return l;
	}

	private static void tap(ListView lv, int pos) {
		// The item is clicked with position and id both equal to pos, on a row view rebuilt
		// through the adapter.
		lv.performItemClick(row(lv, pos), pos, pos);
	}

	private static void press(ListView lv, int pos, int id) {
		// Clicking a button on an adapter-built row runs the handler the adapter set; until then
		// drains the looper so the change shows.
		row(lv, pos).findViewById(id).performClick();
		until(() -> true);
	}

	/** Presses the "more" footer, which must be showing. */
	private static void more(ListView lv) {
		// The footer is the adapter's last item. Asserting that it is visible stops the test from
		// pressing a hidden More when no page is left.
		View refer = row(lv, lv.getAdapter().getCount() - 1).findViewById(R.id.refer);
		assertEquals(View.VISIBLE, refer.getVisibility());
		refer.performClick();
	}

	/** Waits for n gift rows (plus the footer) on P10 and returns their names. */
	private static List<String> names(P10_electrical_1 a, int n) {
		ListView lv = list(a, R.id.electrical_show_lv);
		// n + 1 counts the footer row, so the wait ends only when exactly n gifts are shown; any
		// other count times out.
		until(() -> lv.getAdapter().getCount() == n + 1);
		return cells(lv, n, R.id.tv_getgift_1);
	}

	private static List<String> searchNames(P11_search a, int n) {
		ListView lv = list(a, R.id.search_show_lv);
		until(() -> lv.getAdapter().getCount() == n + 1);
		return cells(lv, n, R.id.tv_search_1);
	}

	private static P11_search searchScreen() {
		P03_mainAct home = login("chef01", "123456", false);
		click(home, R.id.bottom_btn3);
		P09_ecshop shop = next(home, P09_ecshop.class);
		// Waiting for the six category rows ensures the shop screen has loaded before its search
		// button is pressed.
		until(() -> count(list(shop, R.id.lv)) == 6);
		click(shop, R.id.title_btn2);
		return next(shop, P11_search.class);
	}

	/** Does the action and waits for the dialog it brings up. */
	private static AlertDialog dialogOn(Runnable action) {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		return dialogAfter(before);
	}

	/** Picks an item of a choice dialog opened by the button, then 确定. */
	private static void choose(Activity a, int button, int item) {
		AlertDialog d = dialogOn(() -> click(a, button));
		// item is a position in the dialog's list; the choice takes effect when the positive
		// button is pressed.
		d.getListView().performItemClick(null, item, item);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> true);
	}

	private static P13_giftdetails openDetail(String id) {
		// The detail screen reads the gift id from the application map. The wait ends once the
		// server's reply has filled in any name.
		app().setCategoryHashValue("Id", id);
		P13_giftdetails detail = start(P13_giftdetails.class);
		until(() -> text(detail, R.id.tv_13_name).length() > 0);
		return detail;
	}

	/** Adds the gift to the cart from its detail page; returns the cart screen. */
	private static P14_cart toCart(String id) {
		P13_giftdetails detail = openDetail(id);
		click(detail, R.id.btn_13_1);
		return next(detail, P14_cart.class);
	}

	/** Presses the last row's add button and types the code into the new row. */
	private static void addCode(P06_inputserial input, String code) {
		LinearLayout rows = (LinearLayout) input.findViewById(R.id.showSerial);
		// Pressing the last row's button appends a row, so the child count is read again to reach
		// the new row.
		rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.btn).performClick();
		((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.code)).setText(code);
	}

	private static Map<String, String> results(P07_serialok result) {
		LinearLayout rows = (LinearLayout) result.findViewById(R.id.result);
		Map<String, String> m = new HashMap<String, String>();
		// Each result row pairs a code with its message; a repeated code keeps only its last row
		// in the map.
		for (int i = 0; i < rows.getChildCount(); i++)
			m.put(((TextView) rows.getChildAt(i).findViewById(R.id.number)).getText().toString(),
					((TextView) rows.getChildAt(i).findViewById(R.id.message)).getText().toString());
		return m;
	}

	private static String message(AlertDialog d) {
		// String.valueOf turns a missing message into the text "null" instead of throwing.
		return String.valueOf(shadowOf(d).getMessage());
	}
}

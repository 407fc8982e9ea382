/*
 * Drives the user-centre screens under Robolectric against the stub server: notices and winners,
 * site messages, boxes, orders with search and cancel, account history with search, and the
 * logged-out path. Most tests log in through manage, open a screen from P43_manage, and wait with
 * listWithRows for a page plus its more row. They then press row buttons and check both the rows
 * and the store's members, orders, messages, boxes and history. stepUntil runs the main looper one
 * task at a time where a test needs the state between two handled messages rather than after all
 * are drained.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import ttl.com.cn.R;

public class UserCentreJobsTest extends JobTestBase {

	@Test
	public void noticesPageAndOpenOneThenWinnersOpenOne() {
		P41_ntanotice notices = notices();
		ListView lv = listWithRows(notices, R.id.nta_notice_show_lv, 10);
		assertEquals("积分商城新品上架", rowText(lv, 0, R.id.nta_notice_tv));
		// The footer's refer view loads the next page, so 12 notices plus the footer make 13 rows.
		row(lv, 10).findViewById(R.id.refer).performClick();
		until(() -> lv.getCount() == 13);
		// Row 12 is the footer and opens nothing, while row 11 is the last notice and opens its
		// detail.
		lv.performItemClick(row(lv, 12), 12, 0);
		assertNull(shadowOf(notices).getNextStartedActivity());
		lv.performItemClick(row(lv, 11), 11, 0);
		P42_ntanotice detail = next(notices, P42_ntanotice.class);
		until(() -> !text(detail, R.id.tv_42_1).isEmpty());
		assertEquals("积分商城试运行", text(detail, R.id.tv_42_1));
		assertEquals("公告", text(detail, R.id.title_tv));
		// The notice body reaches the WebView through loadDataWithBaseURL, so the shadow's last
		// data is checked.
		assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.tv_42_3)).getLastLoadDataWithBaseURL().data.contains("试运行"));

		click(notices, R.id.btn_41_2);
		P41_luckBulletin winners = next(notices, P41_luckBulletin.class);
		ListView wl = listWithRows(winners, R.id.nta_notice_show_lv, 5);
		// With 5 winners, the footer's refer view is GONE, and tapping that row opens nothing.
		assertEquals(View.GONE, row(wl, 5).findViewById(R.id.refer).getVisibility());
		wl.performItemClick(row(wl, 5), 5, 0);
		assertNull(shadowOf(winners).getNextStartedActivity());
		wl.performItemClick(row(wl, 1), 1, 0);
		P42_ntanotice won = next(winners, P42_ntanotice.class);
		until(() -> !text(won, R.id.tv_42_1).isEmpty());
		assertEquals("网上抽奖中奖名单", text(won, R.id.tv_42_1));
		assertEquals("中奖信息", text(won, R.id.title_tv));
	}

	@Test
	public void noticeThatFailsToLoadOffersARefresh() {
		P41_ntanotice notices = notices();
		ListView lv = listWithRows(notices, R.id.nta_notice_show_lv, 10);
		// The server is stopped only after the list arrived, so just the detail request fails. The
		// detail must then show the refresh dialog and close its progress dialog.
		server.stop();
		lv.performItemClick(row(lv, 0), 0, 0);
		P42_ntanotice detail = next(notices, P42_ntanotice.class);
		AlertDialog failed = dialogAfter(null);
		assertEquals("数据下载出现异常,请点击刷新重试!", shadowOf(failed).getMessage().toString());
		assertFalse(detail.progressDialog.isShowing());
	}

	@Test
	public void siteMessagesPageDeleteAndReadOne() throws Exception {
		P52_sitenote notes = next(manage(R.id.btn_linear_43_1), P52_sitenote.class);
		ListView lv = listWithRows(notes, R.id.message_listview, 10);
		row(lv, 10).findViewById(R.id.refer).performClick();
		until(() -> lv.getCount() == 13);
		assertEquals("欢迎加入", rowText(lv, 11, R.id.note_title));
		lv.performItemClick(row(lv, 12), 12, 0);
		assertNull(shadowOf(notes).getNextStartedActivity());

		row(lv, 0).findViewById(R.id.btn_52_1).performClick();
		// Deleting row 0 leaves 11 messages plus the footer on screen, and 11 in the store.
		until(() -> lv.getCount() == 12);
		assertEquals(11, server.store.messages.get("chef01").size());
		assertEquals("您获得了一个宝箱", rowText(lv, 0, R.id.note_title));
		assertEquals("未读", rowText(lv, 0, R.id.message_flag));

		lv.performItemClick(row(lv, 0), 0, 0);
		P53_sitenote note = next(notes, P53_sitenote.class);
		until(() -> !text(note, R.id.messageTitle).isEmpty());
		assertEquals("您获得了一个宝箱", text(note, R.id.messageTitle));
		assertTrue(text(note, R.id.messageContent).contains("+20分宝箱"));
		// Opening a message sets its readFlag to 1 on the server.
		assertEquals("1", server.store.messages.get("chef01").get(0).getString("readFlag"));
	}

	@Test
	public void usingABoxCreditsItsPoints() throws Exception {
		P54_mychest chest = next(manage(R.id.btn_linear_43_2), P54_mychest.class);
		ListView lv = listWithRows(chest, R.id.chest_listview, 3);
		assertEquals("永久有效", rowText(lv, 2, R.id.box_time));
		row(lv, 0).findViewById(R.id.btn_54_1).performClick();
		AlertDialog done = dialogAfter(null);
		assertEquals("您使用了+20分宝箱,获得20积分", shadowOf(done).getMessage().toString());
		JSONObject chef = server.store.member("chef01");
		// 500 plus the box's 20 points gives 520. The used box BX00201 goes into history, and two
		// boxes remain.
		assertEquals("520", chef.getString("score"));
		assertEquals("BX00201", server.store.history.get(0).getString("itemNumber"));
		assertEquals(2, server.store.boxes.get("chef01").size());
		// The 3 rows are now the 2 remaining boxes plus the footer, with BX00202 first.
		until(() -> lv.getCount() == 3);
		assertEquals("BX00202", rowText(lv, 0, R.id.box_number));
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(chest, P43_manage.class);
	}

	/**
	 * The list leaves the used box out as soon as the reply is handled, not only once a later layout
	 * pass re-reads the adapter: the looper runs one message at a time until the result dialog shows.
	 */
	@Test
	public void usedBoxLeavesTheListWithTheReply() throws Exception {
		P54_mychest chest = next(manage(R.id.btn_linear_43_2), P54_mychest.class);
		ListView lv = listWithRows(chest, R.id.chest_listview, 3);
		row(lv, 0).findViewById(R.id.btn_54_1).performClick();
		// Stops as soon as any dialog other than the progress dialog is the latest, so the row
		// count is read at the moment the reply is handled.
		stepUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != chest.progressDialog);
		assertEquals("您使用了+20分宝箱,获得20积分", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(3, lv.getCount());
	}

	@Test
	public void refusedBoxStaysInTheList() throws Exception {
		// The useBox reply is replaced with an error, so the screen shows a toast instead of a
		// result dialog, and the progress dialog stays the latest.
		server.on("userService/useBox", r -> Store.out(r).put("resultCode", "ERROR").put("errorMessage", "宝箱不能使用"));
		P54_mychest chest = next(manage(R.id.btn_linear_43_2), P54_mychest.class);
		ListView lv = listWithRows(chest, R.id.chest_listview, 3);
		row(lv, 0).findViewById(R.id.btn_54_1).performClick();
		assertEquals("服务器出现异常,请稍后重试!", toast());
		assertEquals(chest.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
		// 4 rows means all 3 boxes plus the footer, with BX00201 still first.
		assertEquals(4, lv.getCount());
		assertEquals("BX00201", rowText(lv, 0, R.id.box_number));
	}

	@Test
	public void myOrdersPageAndCancelOneGivesItsPointsBack() throws Exception {
		P57_myorder orders = next(manage(R.id.btn_43_2), P57_myorder.class);
		ListView lv = listWithRows(orders, R.id.order_listview, 10);
		row(lv, 10).findViewById(R.id.refer).performClick();
		until(() -> lv.getCount() == 13);
		assertEquals("NO20001901", rowText(lv, 11, R.id.orderNumber));
		ViewGroup twoGifts = (ViewGroup) row(lv, 6);
		// Row 6 holds an order with two gifts. Each gift adds a child view, so the last child
		// carries the second gift's name.
		assertEquals("调料盒", ((TextView) twoGifts.getChildAt(twoGifts.getChildCount() - 1).findViewById(R.id.giftName)).getText().toString());
		// Row 2's order shows no delete button.
		assertEquals(View.GONE, row(lv, 2).findViewById(R.id.deleteBt).getVisibility());

		View first = row(lv, 0);
		assertEquals("料理机", ((TextView) first.findViewById(R.id.giftName)).getText().toString());
		first.findViewById(R.id.deleteBt).performClick();
		assertEquals("删除成功", toast());
		// The list reloads after the cancel, and 13 rows with a closed progress dialog mark the
		// reload as done.
		until(() -> lv.getCount() == 13 && !orders.progressDialog.isShowing());
		assertEquals("订单取消", rowText(lv, 0, R.id.status));
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.deleteBt).getVisibility());
		// The cancelled order's points come back (500 becomes 550), and the store marks the order
		// with status 8.
		assertEquals("550", server.store.member("chef01").getString("score"));
		assertEquals("8", order("NO20001912").getString("status"));
	}

	/** Back closes the wait dialog of the reload after a cancel, and the list is scrolled before the reload's reply. */
	@Test
	public void ordersScrollWhileTheyReloadAfterACancel() throws Exception {
		P57_myorder orders = next(manage(R.id.btn_43_2), P57_myorder.class);
		ListView lv = listWithRows(orders, R.id.order_listview, 10);
		row(lv, 0).findViewById(R.id.deleteBt).performClick();
		// Steps only until the cancel's toast, so the reload that follows has not answered yet
		// when its dialog is cancelled and the list scrolled.
		stepUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		orders.progressDialog.cancel();
		lv.scrollListBy(lv.getHeight());
		// 11 rows means the first page of 10 plus the footer, reloaded with row 0 now cancelled.
		until(() -> lv.getCount() == 11);
		assertEquals("订单取消", rowText(lv, 0, R.id.status));
	}

	@Test
	public void orderSearchShowsOnlyMatchingOrders() {
		P58_ordersearch form = next(myOrders(), P58_ordersearch.class);
		type(form, R.id.ntaOrderId, "NO2000190");
		type(form, R.id.giftName, "勺");
		// Creation dates between 20 and 5 days back, together with the other filters, must leave
		// only NO20001906.
		pickDate(form, R.id.creattime_1, daysAgo(20));
		pickDate(form, R.id.creattime_2, daysAgo(5));
		((Spinner) form.findViewById(R.id.orderStatus)).setSelection(3);
		click(form, R.id.btn_58_1);
		P57_mySearchOrder found = next(form, P57_mySearchOrder.class);
		ListView lv = listWithRows(found, R.id.order_listview, 1);
		assertEquals("NO20001906", rowText(lv, 0, R.id.orderNumber));
		assertEquals("已配货", rowText(lv, 0, R.id.status));
	}

	@Test
	public void accountHistoryShowsEntriesAndServerTotals() {
		P59_accounthistory history = next(manage(R.id.btn_43_4), P59_accounthistory.class);
		ListView lv = listWithRows(history, R.id.history_listview, 10);
		// These totals come from the server: 794 minus 294 is the 500 shown.
		assertEquals("794", text(history, R.id.totalActivatedIntegral));
		assertEquals("294", text(history, R.id.usedIntegral));
		assertEquals("500", text(history, R.id.integral));
		assertEquals("-50", rowText(lv, 0, R.id.integral));
		assertEquals("+8", rowText(lv, 2, R.id.integral));
		row(lv, 10).findViewById(R.id.refer).performClick();
		// The next page brings 17 entries, which with the footer make 18 rows.
		until(() -> lv.getCount() == 18);
		assertEquals("TM80011052", rowText(lv, 16, R.id.itemNumber));
	}

	@Test
	public void accountSearchShowsOnlyMatchingEntries() {
		P59_accounthistory history = next(manage(R.id.btn_43_4), P59_accounthistory.class);
		click(history, R.id.title_btn2);
		P60_searchaccount form = next(history, P60_searchaccount.class);
		((Spinner) form.findViewById(R.id.point)).setSelection(3);
		((Spinner) form.findViewById(R.id.jinxiao)).setSelection(2);
		((Spinner) form.findViewById(R.id.program)).setSelection(2);
		pickDate(form, R.id.program_pre, daysAgo(16));
		pickDate(form, R.id.program_aft, daysAgo(2));
		type(form, R.id.program_id, "NO200019");
		click(form, R.id.btn_60_1);
		P59_searchAccounthistory found = next(form, P59_searchAccounthistory.class);
		ListView lv = listWithRows(found, R.id.history_listview, 3);
		List<String> numbers = new ArrayList<String>();
		for (int i = 0; i < 3; i++)
			numbers.add(rowText(lv, i, R.id.itemNumber));
		// Exactly these three entries must match, in this order, and usedIntegral shows 87 for the
		// search.
		assertEquals(List.of("NO20001910", "NO20001909", "NO20001907"), numbers);
		assertEquals("87", text(found, R.id.usedIntegral));
	}

	@Test
	public void cancelInSearchResultsKeepsTheSearchAndAnApprovedOrderStays() throws Exception {
		P58_ordersearch form = next(myOrders(), P58_ordersearch.class);
		type(form, R.id.ntaOrderId, "NO2000191");
		click(form, R.id.btn_58_1);
		P57_mySearchOrder found = next(form, P57_mySearchOrder.class);
		ListView lv = listWithRows(found, R.id.order_listview, 3);
		// The store's order is switched to status 2 before the cancel, so the cancel is refused
		// and both the status and the score stay.
		order("NO20001912").put("status", "2");
		row(lv, 0).findViewById(R.id.deleteBt).performClick();
		until(() -> !found.progressDialog.isShowing());
		assertEquals("2", order("NO20001912").getString("status"));
		assertEquals("500", server.store.member("chef01").getString("score"));

		// Row 1 can still be cancelled: the toast shows, 3 results plus the footer remain, and its
		// 10 points bring the score to 510.
		row(lv, 1).findViewById(R.id.deleteBt).performClick();
		assertEquals("删除成功", toast());
		until(() -> !found.progressDialog.isShowing());
		assertEquals(4, lv.getCount());
		assertEquals("订单取消", rowText(lv, 1, R.id.status));
		assertEquals("510", server.store.member("chef01").getString("score"));
	}

	@Test
	public void failedSearchesRefreshWithTheirFilters() {
		// Both search forms are filled first, the account form opened from the same P43_manage,
		// and the server is stopped before either search runs.
		P43_manage manage = manage(R.id.btn_43_2);
		P57_myorder orders = next(manage, P57_myorder.class);
		click(orders, R.id.title_btn2);
		P58_ordersearch orderForm = next(orders, P58_ordersearch.class);
		type(orderForm, R.id.giftName, "勺");
		click(manage, R.id.btn_43_4);
		P59_accounthistory history = next(manage, P59_accounthistory.class);
		click(history, R.id.title_btn2);
		P60_searchaccount accountForm = next(history, P60_searchaccount.class);
		type(accountForm, R.id.program_id, "BX00198");
		server.stop();

		click(orderForm, R.id.btn_58_1);
		// The refresh restarts the result screen with the same extras: the typed gift name, and
		// status -1 with the status spinner left as it was.
		Intent again = refreshAfterFailure(next(orderForm, P57_mySearchOrder.class));
		assertEquals("勺", again.getStringExtra("giftName"));
		assertEquals("-1", again.getStringExtra("status"));
		click(accountForm, R.id.btn_60_1);
		again = refreshAfterFailure(next(accountForm, P59_searchAccounthistory.class));
		assertEquals("BX00198", again.getStringExtra("itemNumber"));
		assertEquals("-1", again.getStringExtra("dataType"));
	}

	@Test
	public void endedSessionSendsUserCentreToLogin() {
		login("chef01", "123456", false);
		// Clearing the sessions makes the box screen's first request fail as logged out, and
		// confirming the dialog opens login.
		server.store.sessions.clear();
		P54_mychest chest = start(P54_mychest.class);
		AlertDialog out = dialogAfter(null);
		assertTrue(shadowOf(out).getMessage().toString().startsWith("您的账号已经退出登录状态"));
		out.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(chest, P02_loginAct.class);
	}

	/**
	 * Logs in, starts P43_manage and presses one of its buttons. The caller passes the result to
	 * next to get the screen that button opens.
	 */
	private P43_manage manage(int button) {
		login("chef01", "123456", false);
		P43_manage manage = start(P43_manage.class);
		click(manage, button);
		return manage;
	}

	private P57_myorder myOrders() {
		// Waits for the first page of orders before title_btn2 opens the search form.
		P57_myorder orders = next(manage(R.id.btn_43_2), P57_myorder.class);
		listWithRows(orders, R.id.order_listview, 10);
		click(orders, R.id.title_btn2);
		return orders;
	}

	/** Presses "刷新" on the failure dialog of a screen; returns the Intent that starts the screen again. */
	private static Intent refreshAfterFailure(Activity a) {
		dialogAfter(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A one-element array lets the lambda hand back the Intent. getNextStartedActivity removes
		// what it returns, so the first non-null result must be kept.
		Intent[] again = new Intent[1];
		until(() -> (again[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(a.getClass().getName(), again[0].getComponent().getClassName());
		return again[0];
	}

	private JSONObject order(String number) throws Exception {
		for (JSONObject o : server.store.orders)
			if (o.getString("orderNumber").equals(number))
				return o;
		// A missing order fails the test, naming the order number.
		throw new AssertionError(number);
	}

	/** Waits until the list shows the given number of rows (and its "more" row). */
	private static ListView listWithRows(Activity a, int id, int rows) {
		ListView lv = (ListView) a.findViewById(id);
		// rows data rows plus one for the footer.
		until(() -> lv.getCount() == rows + 1);
		return lv;
	}

	/** The row the list's adapter builds for a position. */
	private static View row(ListView lv, int pos) {
		return lv.getAdapter().getView(pos, null, lv);
	}

	private static String rowText(ListView lv, int pos, int id) {
		return ((TextView) row(lv, pos).findViewById(id)).getText().toString();
	}

	private static Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	/** Touches a date field and sets the date in the picker it opens. */
	private static void pickDate(Activity a, int id, Calendar c) {
		// A touch down on the field, not a click, opens the picker. Its positive button sets the
		// field, and idling the looper lets the text update before it is compared with the ISO
		// date.
		a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format("%tF", c), text(a, id));
	}

	/** Runs the main looper one message at a time until the condition holds. */
	private static void stepUntil(BooleanSupplier done) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Gives up after 15 seconds without failing, and the caller's assertions then decide.
		// While the looper is idle it sleeps 20 ms so that replies from other threads can post.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			if (looper.isIdle())
				Thread.sleep(20);
			else
				looper.runOneTask();
	}

	/** Logs in and opens the notices from the home screen's latest notice. */
	private static P41_ntanotice notices() {
		P03_mainAct home = login("chef01", "123456", false);
		click(home, R.id.tv_03_1);
		return next(home, P41_ntanotice.class);
	}
}

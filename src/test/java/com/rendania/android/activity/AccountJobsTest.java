/*
 * Drives the account screens end to end: login, remembered logins, restaurant and chef
 * registration, password recovery and change, the home menu and banner, the manage centre, logout,
 * invitations and profile edits. Each test types and clicks through real activities, then waits
 * for the toast, dialog or next screen. It checks both the UI and the test server's store of
 * members, sessions and messages. A test that goes offline or repoints HttpUtil.URL sets it back
 * to the server's URL, so later requests reach the store again. Chef logins pass false and
 * restaurant logins pass true.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ttl.com.cn.R;

public class AccountJobsTest extends JobTestBase {

	@Test
	public void logInAsChefOrRestaurantReachesHome() throws Exception {
		// A chef login gives user type 2 and a restaurant login type 1. In both cases the app's
		// session key must map to a store session holding that member's name.
		P03_mainAct home = login("chef01", "123456", false);
		assertEquals("2", home.myApplication.getUserType());
		assertEquals("chef01", server.store.sessions.get(home.myApplication.getSession()).getString("userName"));

		home = login("rest01", "123456", true);
		assertEquals("1", home.myApplication.getUserType());
		assertEquals("rest01", server.store.sessions.get(home.myApplication.getSession()).getString("userName"));
	}

	@Test
	public void loginRefusesEmptyFieldsBeforeAnyRequestAndShowsTheServersError() {
		P02_loginAct login = start(P02_loginAct.class);
		type(login, R.id.password_1, "123456");
		click(login, R.id.bt_1);
		assertEquals("账户名不能为空！", toast());
		type(login, R.id.user_name_1, "chef01");
		type(login, R.id.password_1, "");
		click(login, R.id.bt_1);
		assertEquals("用密码不能为空！", toast());
		// Both refusals came from local checks before any request, so neither the progress dialog
		// nor an alert ever appeared.
		assertFalse(login.progressDialog.isShowing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		type(login, R.id.password_1, "654321");
		// A wrong password with the chef type does reach the server, which answers with its own
		// error text and opens no session.
		check(login, R.id.login_rb_02);
		click(login, R.id.bt_1);
		assertEquals("用户名或密码错误", toast());
		assertTrue(server.store.sessions.isEmpty());
	}

	@Test
	public void memberWithStatus4IsLedToChangePassword() {
		// chef04's login is answered with a prompt to change the password. Confirming it must open
		// the change screen with its bottom bar hidden.
		P02_loginAct login = fill(start(P02_loginAct.class), "chef04", "123456", false);
		click(login, R.id.bt_1);
		AlertDialog ask = dialogAfter(null);
		assertEquals("请修改密码", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P61_changepassword change = next(login, P61_changepassword.class);
		assertEquals("请修改密码！", toast());
		assertEquals(View.GONE, change.findViewById(R.id.bottom_layout).getVisibility());
	}

	@Test
	public void rememberedLoginRefillsTheFormAndThePickerListsPastLogins() {
		// The earlier chef01 login puts a first entry into the past-login list before rest01 logs
		// in with remember checked.
		login("chef01", "123456", false);
		P02_loginAct login = fill(start(P02_loginAct.class), "rest01", "123456", true);
		check(login, R.id.cb_01);
		click(login, R.id.bt_1);
		AlertDialog ok = dialogAfter(null);
		assertEquals("登录成功", shadowOf(ok).getTitle().toString());
		ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(login, P03_mainAct.class);

		// A new login screen must come back filled with the last remembered account and with the
		// restaurant type selected.
		P02_loginAct again = start(P02_loginAct.class);
		assertEquals("rest01", text(again, R.id.user_name_1));
		assertEquals("123456", text(again, R.id.password_1));
		assertTrue(((CompoundButton) again.findViewById(R.id.login_rb_01)).isChecked());

		click(again, R.id.popupwindow);
		AlertDialog picker = dialogAfter(ok);
		ListAdapter names = picker.getListView().getAdapter();
		assertEquals(2, names.getCount());
		// Past logins are listed oldest first. Picking chef01 fills its name but leaves the
		// password field empty.
		assertEquals(Arrays.asList("chef01", "rest01"), Arrays.asList(names.getItem(0).toString(), names.getItem(1).toString()));
		shadowOf(picker).clickOnItem(0);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(() -> !picker.isShowing());
		assertEquals("chef01", text(again, R.id.user_name_1));
		assertEquals("", text(again, R.id.password_1));
	}

	@Test
	public void pastLoginsKeepUnderscoresAndCommasAndNoPasswordInPlainText() throws Exception {
		// The extra member copies chef01 but has an underscore in its name and both an underscore
		// and a comma in its password. The saved list must give both back intact.
		JSONObject chef = new JSONObject(server.store.member("chef01").toString());
		server.store.members.add(chef.put("userName", "chef_02").put("password", "Tang_1,2"));
		P02_loginAct login = fill(start(P02_loginAct.class), "chef_02", "Tang_1,2", false);
		check(login, R.id.cb_01);
		click(login, R.id.bt_1);
		dialogAfter(null);
		// The stored list must not contain the password as typed, yet picking the row must return
		// the exact name and password.
		assertFalse(savedLogins().contains("Tang_1,2"));
		assertEquals(Arrays.asList("chef_02", "Tang_1,2"), pickPastLogin(0));
	}

	@Test
	public void registerRestaurantLandsOnHomeAndLogsInLater() throws Exception {
		P02_loginAct login = start(P02_loginAct.class);
		click(login, R.id.bt_3);
		P47_registcheck form = next(login, P47_registcheck.class);
		choose(form, R.id.provinces, 3);
		choose(form, R.id.city, 1);
		type(form, R.id.restaurantName, "湘味馆");
		type(form, R.id.userName, "rest01");
		type(form, R.id.password_1, "abc123");
		type(form, R.id.password_2, "abc123");
		type(form, R.id.address, "深圳市南山区科技园1号");
		type(form, R.id.contact, "周经理");
		type(form, R.id.contactMobile, "13900000009");
		click(form, R.id.regist_tv2);
		// The agreement link opens the rules screen, and the box must be checked before
		// submitting.
		assertTrue(text(next(form, P48_registrule.class), R.id.registrule_tv).startsWith("会员协议"));
		check(form, R.id.cb_01);
		String url = HttpUtil.URL;
		HttpUtil.URL = server.store.base + "img/"; // answers with a picture, not the JSON reply
		click(form, R.id.btn_47_3);
		// A reply that is not JSON is reported as a network problem, and the progress dialog is
		// closed.
		assertEquals("请检查您的网络！", toast());
		assertFalse(form.progressDialog.isShowing());
		HttpUtil.URL = url;
		click(form, R.id.btn_47_3);
		// rest01 already exists, so the server refuses the name.
		assertEquals("用户名已存在", toast());

		type(form, R.id.userName, "rest09");
		click(form, R.id.btn_47_3);
		AlertDialog done = dialogAfter(null);
		assertEquals("恭喜您注册成功！你可以激活积分啦！", shadowOf(done).getMessage().toString());
		// A successful registration also remembers the login, again without the password stored as
		// typed.
		assertFalse(savedLogins().contains("abc123"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P03_mainAct home = next(form, P03_mainAct.class);
		assertEquals("激活积分", menu(home).get(0));
		JSONObject m = server.store.member("rest09");
		// Spinner rows become server codes: province row 3 is stored as 3 and city row 1 as 302.
		// The member also holds an open session, so registering logs it in.
		assertEquals(Arrays.asList("1", "3", "302", "湘味馆", "周经理"), Arrays.asList(m.getString("userType"),
				m.getString("province"), m.getString("city"), m.getString("restaurantName"), m.getString("contact")));
		assertTrue(server.store.sessions.containsValue(m));
		// The remembered row gives back the registered password, and a normal login with it works
		// later.
		assertEquals(Arrays.asList("rest09", "abc123"), pickPastLogin(0));

		login("rest09", "abc123", true);
	}

	@Test
	public void registerChefInTwoStepsLandsOnHomeAndLogsInLater() throws Exception {
		P47_registcheck restaurantForm = start(P47_registcheck.class);
		// The restaurant form's second button leads to the chef form. The second step is another
		// P46_registnext opened from the first.
		click(restaurantForm, R.id.btn_47_2);
		P46_regist form = next(restaurantForm, P46_regist.class);
		choose(form, R.id.provinces, 1);
		choose(form, R.id.postion, 5);
		type(form, R.id.userName, "chef09");
		type(form, R.id.userNickName, "张师傅");
		type(form, R.id.password_1, "abc123");
		type(form, R.id.password_2, "abc123");
		type(form, R.id.address, "北京市东城区王府井1号");
		type(form, R.id.telephone, "13800000009");
		click(form, R.id.btn_46_3);
		P46_registnext first = next(form, P46_registnext.class);
		click(first, R.id.btn_46_next_2);
		P46_registnext step2 = next(first, P46_registnext.class);
		type(step2, R.id.restaurantName, "京华楼");
		choose(step2, R.id.provinces, 2);
		type(step2, R.id.restaurantAddress, "上海市黄浦区南京路2号");
		type(step2, R.id.telephone, "02166660009");
		click(step2, R.id.regist_tv);
		assertTrue(text(next(step2, P46_registrule.class), R.id.registrule_tv).startsWith("会员协议"));
		check(step2, R.id.cb_01);
		// Offline, the submit shows the network toast and closes the progress dialog. Pointing
		// HttpUtil.URL back at the server lets the retry succeed.
		offline();
		click(step2, R.id.btn_46_next_3);
		assertEquals("请检查您的网络！", toast());
		assertFalse(step2.progressDialog.isShowing());
		HttpUtil.URL = server.url();
		click(step2, R.id.btn_46_next_3);
		AlertDialog done = dialogAfter(null);
		assertEquals(" 注册成功", shadowOf(done).getTitle().toString());
		assertFalse(savedLogins().contains("abc123"));
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P03_mainAct home = next(step2, P03_mainAct.class);
		assertEquals("商城", menu(home).get(0));
		JSONObject m = server.store.member("chef09");
		// The member is stored as type 2 with the nickname, codes for both provinces and cities,
		// and position row 5 as code 5. The city spinners were never touched here, yet the codes
		// 101 and 201 are stored.
		assertEquals(Arrays.asList("2", "张师傅", "1", "101", "5", "京华楼", "2", "201"), Arrays.asList(m.getString("userType"),
				m.getString("name"), m.getString("province"), m.getString("city"), m.getString("position"),
				m.getString("restaurantName"), m.getString("restaurantProvince"), m.getString("restaurantCity")));
		assertEquals(Arrays.asList("chef09", "abc123"), pickPastLogin(0));

		login("chef09", "abc123", false);
	}

	@Test
	public void recoverPasswordChecksNameMobileAndType() throws Exception {
		P02_loginAct login = start(P02_loginAct.class);
		click(login, R.id.bt_4);
		P50_findpassword find = next(login, P50_findpassword.class);
		type(find, R.id.user_name_1, "chef01");
		click(find, R.id.btn_50_1);
		// An empty mobile number is refused locally, before any request.
		assertEquals("手机号不能为空！", toast());
		type(find, R.id.telephone, "13800000001");
		click(find, R.id.btn_50_1);
		// Before the chef type is checked, the lookup for chef01 answers that the user does not
		// exist.
		assertEquals("用户名不存在", toast());
		check(find, R.id.login_rb_02);
		type(find, R.id.telephone, "13800000002");
		click(find, R.id.btn_50_1);
		// With the chef type, a mobile that differs from the registered one is refused, and the
		// matching one gets the success toast.
		assertEquals("手机号码与注册时填写的不一致", toast());
		type(find, R.id.telephone, "13800000001");
		click(find, R.id.btn_50_1);
		assertEquals("您的密码已通过短信发送到手机13800000001，请注意查收", toast());

		offline();
		click(find, R.id.btn_50_1);
		// Offline, the failure arrives as an alert instead of a toast, and the progress dialog is
		// closed.
		AlertDialog failed = dialogAfter(null);
		assertEquals("数据下载出现异常,请点击刷新重试!", shadowOf(failed).getMessage().toString());
		assertFalse(find.progressDialog.isShowing());
		HttpUtil.URL = server.url();
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
		P43_manage manage = manage(login("chef01", "123456", false));
		click(manage, R.id.btn_43_5);
		P61_changepassword change = next(manage, P61_changepassword.class);
		type(change, R.id.password_0, "111111");
		type(change, R.id.password_1, "654321");
		type(change, R.id.password_2, "654321");
		click(change, R.id.confirmBt);
		// A wrong old password is refused, and the new one is not stored.
		assertEquals("原密码错误", toast());
		type(change, R.id.password_0, "123456");
		click(change, R.id.confirmBt);
		assertEquals("密码更改成功,请重新登录!", toast());
		// Success returns to the login screen. There the old password no longer works, and the
		// store holds the new one.
		P02_loginAct login = fill(next(change, P02_loginAct.class), "chef01", "123456", false);
		click(login, R.id.bt_1);
		assertEquals("用户名或密码错误", toast());
		assertEquals("654321", server.store.member("chef01").getString("password"));
		login("chef01", "654321", false);
	}

	@Test
	public void homeShowsMenuByTypeLatestNoticeAndBannerOpeningItsActivity() {
		// Restaurants get six entries led by activation; chefs get the other five in the same
		// order.
		assertEquals(Arrays.asList("激活积分", "商城", "活动", "公告", "管理中心", "我的收藏"), menu(login("rest01", "123456", true)));
		P03_mainAct home = login("chef01", "123456", false);
		assertEquals(Arrays.asList("商城", "活动", "公告", "管理中心", "我的收藏"), menu(home));

		until(() -> !text(home, R.id.home_page_news_tv).isEmpty());
		assertEquals("积分商城新品上架", text(home, R.id.home_page_news_tv).trim());
		// The notice view's tag holds the notice id from the server, here 101.
		assertEquals("101", home.findViewById(R.id.home_page_news_tv).getTag());

		ViewGroup dots = home.findViewById(R.id.back_4);
		until(() -> dots.getChildCount() == 7);
		// notice_flow is a SwipeView whose only child is the row of pages, so child 0's children
		// are the banner pages.
		ViewGroup pages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.notice_flow)).getChildAt(0);
		assertEquals(7, pages.getChildCount());
		List<Class<?>> screens = Arrays.asList(P28_onehit.class, Onlinelotto.class, P51_activity.class,
				P20_crazyshopping.class, P37_addsale.class, P32_onegroupshopping.class, P38_sub.class);
		List<String> ids = Arrays.asList("11", "21", "41", "51", "61", "71", "81");
		// Clicking page i must open screens[i] and put ids[i] into the category map as activityId.
		// For example, page 0 opens P28_onehit with id 11.
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).findViewById(R.id.imgView).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
			assertEquals(ids.get(i), home.myApplication.getCategoryHashValue("activityId"));
		}
	}

	@Test
	public void manageCentreShowsWhatTheServerHolds() throws Exception {
		P43_manage manage = manage(login("chef01", "123456", false));
		until(() -> !text(manage, R.id.userName).isEmpty());
		assertEquals("chef01", text(manage, R.id.userName));
		assertEquals("2012-06-01", text(manage, R.id.login_time));
		assertEquals(server.store.member("chef01").getString("score"), text(manage, R.id.price));
		// The message and box counts are the sizes of the member's lists in the store. A missing
		// list counts as 0.
		assertEquals(String.valueOf(count(server.store.messages.get("chef01"))), text(manage, R.id.message_count));
		assertEquals(String.valueOf(count(server.store.boxes.get("chef01"))), text(manage, R.id.user_box));
	}

	@Test
	public void logoutEndsTheSessionAndTheOldCookieNoLongerWorks() {
		P43_manage manage = manage(login("chef01", "123456", false));
		MyApplication app = MyApplication.myApplication;
		String cookie = app.getSessionID(), session = app.getSession();
		click(manage, R.id.title_btn2);
		next(manage, P02_loginAct.class);
		// Logout removes the session on the server and clears the app's session id.
		assertFalse(server.store.sessions.containsKey(session));
		assertNull(app.getSessionID());

		// Putting the old cookie and session back makes the next screen send credentials the
		// server no longer knows. That must end in the logged-out alert and the login screen.
		app.setJSESSIONID_WS(cookie);
		app.setSessionID(session);
		P43_manage stale = start(P43_manage.class);
		AlertDialog out = dialogAfter(null);
		assertEquals("您的账号已经退出登录状态,请检查是否有在其他地方登录,或长时间未操作!", shadowOf(out).getMessage().toString());
		out.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		next(stale, P02_loginAct.class);
	}

	@Test
	public void inviteRecordsTheNumberOrShowsTheServersError() throws Exception {
		P43_manage manage = manage(login("chef01", "123456", false));
		click(manage, R.id.btn_43_7);
		P44_yaoqing invite = next(manage, P44_yaoqing.class);
		AlertDialog answer = null;
		// Each answer is awaited as a dialog newer than the previous one. The inputs are empty,
		// too short, then a valid number.
		for (String[] typed : new String[][] { { "", "手机号码不能为空" }, { "1390000", "手机号码格式不正确" }, { "13912345678", "发送成功" } }) {
			type(invite, R.id.edit_phonenumber, typed[0]);
			click(invite, R.id.btn_fasong);
			answer = dialogAfter(answer);
			assertEquals(typed[1], shadowOf(answer).getMessage().toString());
			answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		JSONObject m = server.store.member("chef01");
		// Only the valid number is stored in the member's invitations.
		assertEquals(1, m.getJSONArray("invitations").length());
		assertEquals("13912345678", m.getJSONArray("invitations").getJSONObject(0).getString("mobile"));
	}

	@Test
	public void chefProfileChangeReadsBack() throws Exception {
		P43_manage manage = manage(login("chef01", "123456", false));
		click(manage, R.id.btn_43_1);
		P56_mydata profile = next(manage, P56_mydata.class);
		until(() -> !text(profile, R.id.userName).isEmpty());
		assertEquals(Arrays.asList("王大厨", "13800000001", "2012-03-15", "500"), Arrays.asList(text(profile, R.id.memberName),
				text(profile, R.id.telephone), text(profile, R.id.regist_time), text(profile, R.id.point)));
		// An empty real name is refused locally, and no progress dialog is left open.
		type(profile, R.id.memberName, "");
		click(profile, R.id.btn_56_1);
		assertEquals("真实姓名不能为空!", toast());
		assertFalse(profile.progressDialog.isShowing());
		type(profile, R.id.memberName, "王建国");
		type(profile, R.id.address, "广州市越秀区中山路1号");
		click(profile, R.id.btn_56_1);
		// Saving reopens the profile screen, which must read the new name and address back from
		// the server.
		P56_mydata reread = next(profile, P56_mydata.class);
		until(() -> !text(reread, R.id.userName).isEmpty());
		assertEquals("王建国", text(reread, R.id.memberName));
		assertEquals("广州市越秀区中山路1号", text(reread, R.id.address));
		assertEquals("王建国", server.store.member("chef01").getString("name"));
	}

	@Test
	public void restaurantProfileChangeReadsBack() throws Exception {
		P43_manage manage = manage(login("rest01", "123456", true));
		click(manage, R.id.btn_43_1);
		P56_mydata_2 profile = next(manage, P56_mydata_2.class);
		until(() -> !text(profile, R.id.userName).isEmpty());
		Spinner duty = profile.findViewById(R.id.contactPost);
		assertEquals(Arrays.asList("好味餐厅", "陈经理", "13900000001"), Arrays.asList(text(profile, R.id.restaurantName),
				text(profile, R.id.contact), text(profile, R.id.telephone)));
		// The duty spinner first shows position 1. Choosing position 2 is saved as contactDuty 3,
		// and a reread shows position 2 again.
		assertEquals(1, duty.getSelectedItemPosition());
		type(profile, R.id.contact, "周经理");
		duty.setSelection(2);
		click(profile, R.id.btn_56_1);
		assertEquals("修改成功!", toast());
		assertEquals("3", server.store.member("rest01").getString("contactDuty"));

		P56_mydata_2 reread = start(P56_mydata_2.class);
		until(() -> !text(reread, R.id.userName).isEmpty());
		assertEquals("周经理", text(reread, R.id.contact));
		assertEquals(2, ((Spinner) reread.findViewById(R.id.contactPost)).getSelectedItemPosition());
	}

	@Test
	public void anEmptyPositionListLeavesTheFormsUsable() {
		// For this test only, the position-list reply is replaced with an empty array.
		server.on("dropDownListService/getPositions", r -> new JSONObject().put("positions", new JSONArray()));
		P46_regist form = start(P46_regist.class);
		assertEquals("职务列表为空!", toast());
		assertFalse(form.progressDialog.isShowing());
		// The province list still loads, so the empty position list leaves the rest of the form
		// usable.
		assertTrue(((Spinner) form.findViewById(R.id.provinces)).getCount() > 1);

		P43_manage manage = manage(login("rest01", "123456", true));
		click(manage, R.id.btn_43_1);
		P56_mydata_2 profile = next(manage, P56_mydata_2.class);
		assertEquals("职务列表为空!", toast());
		type(profile, R.id.address, "广州市天河区体育西路1号");
		type(profile, R.id.contact, "周经理");
		type(profile, R.id.telephone, "13900000001");
		// With no positions available, saving a restaurant profile is refused with the same
		// message.
		click(profile, R.id.btn_56_1);
		assertEquals("职务列表为空!", toast());
	}

	@Test
	public void aFailedListDownloadStillEndsTheRegistrationWait() {
		// With the server down, the list download fails and must still close the progress dialog.
		server.stop();
		P46_regist form = start(P46_regist.class);
		until(() -> !form.progressDialog.isShowing());
	}

	@Test
	public void loginScreenClosesEveryScreenOpenBeforeIt() {
		Activity find = start(P50_findpassword.class);
		Activity rule = start(P48_registrule.class);
		// Opening the login screen must finish every activity opened before it.
		start(P02_loginAct.class);
		assertTrue(find.isFinishing());
		assertTrue(rule.isFinishing());
	}

	@Test
	public void bothRegistrationFormsSayThePasswordFormatIsWrong() {
		P47_registcheck restaurant = start(P47_registcheck.class);
		choose(restaurant, R.id.provinces, 3);
		type(restaurant, R.id.restaurantName, "湘味馆");
		type(restaurant, R.id.userName, "rest09");
		// A password containing a space gets the format message on both forms.
		type(restaurant, R.id.password_1, "abc 123");
		click(restaurant, R.id.btn_47_3);
		assertEquals("密码格式不对！", toast());

		P46_regist chef = start(P46_regist.class);
		choose(chef, R.id.provinces, 1);
		type(chef, R.id.userName, "chef09");
		type(chef, R.id.userNickName, "张师傅");
		type(chef, R.id.password_1, "abc 123");
		click(chef, R.id.btn_46_3);
		assertEquals("密码格式不对！", toast());
		// The chef form must not go on to its next step.
		assertNull(shadowOf(chef).getNextStartedActivity());
	}

	@Test
	public void refreshAfterAFailedDownloadKeepsTheScreensExtras() throws Exception {
		// The serial given in the extra named one must survive the restart done by the failure
		// alert's retry button.
		P06_inputserial serial = start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), P06_inputserial.class)
				.putExtra("one", "NTA20120001"));
		offline();
		click(serial, R.id.imageButton1);
		AlertDialog failed = dialogAfter(null);
		assertEquals("数据下载出现异常,请点击刷新重试!", shadowOf(failed).getMessage().toString());
		HttpUtil.URL = server.url();
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		P06_inputserial again = next(serial, P06_inputserial.class);
		assertEquals("NTA20120001", text(again, R.id.edit_06_1));
	}

	/**
	 * Fills the login form, checking login_rb_01 for a restaurant and login_rb_02 for a chef.
	 * Returns the same screen so calls can be chained.
	 */
	private static P02_loginAct fill(P02_loginAct login, String user, String password, boolean restaurant) {
		type(login, R.id.user_name_1, user);
		type(login, R.id.password_1, password);
		check(login, restaurant ? R.id.login_rb_01 : R.id.login_rb_02);
		return login;
	}

	/** The login screen's saved list of past logins, as stored. */
	private static String savedLogins() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("save_info", Context.MODE_PRIVATE).getString("info", "");
	}

	/** Opens a new login screen, picks a row of its past logins and returns the name and password it fills in. */
	private static List<String> pickPastLogin(int row) {
		P02_loginAct login = start(P02_loginAct.class);
		// The latest dialog is recorded first, so dialogAfter waits for the picker instead of
		// returning an older dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		click(login, R.id.popupwindow);
		AlertDialog picker = dialogAfter(before);
		shadowOf(picker).clickOnItem(row);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for the picker to close, so the fields are filled before they are read.
		until(() -> !picker.isShowing());
		return Arrays.asList(text(login, R.id.user_name_1), text(login, R.id.password_1));
	}

	private static void check(Activity a, int id) {
		((CompoundButton) a.findViewById(id)).setChecked(true);
	}

	/** Waits for the screen's downloaded list, then picks a row of the spinner. */
	private static void choose(Activity a, int id, int position) {
		Spinner spinner = a.findViewById(id);
		// The second wait makes sure the selection has taken effect before the caller reads or
		// submits the form.
		until(() -> spinner.getAdapter().getCount() > position);
		spinner.setSelection(position);
		until(() -> spinner.getSelectedItemPosition() == position);
	}

	/**
	 * Each grid item is a map whose text entry is the label shown.
	 */
	private static List<String> menu(P03_mainAct home) {
		ListAdapter items = ((GridView) home.findViewById(R.id.grid_view_01)).getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++)
			texts.add((String) ((Map<?, ?>) items.getItem(i)).get("text"));
		return texts;
	}

	/**
	 * The manage centre is found by its label, because its index differs: 4 for restaurants and 3
	 * for chefs.
	 */
	private static P43_manage manage(P03_mainAct home) {
		((GridView) home.findViewById(R.id.grid_view_01)).performItemClick(null, menu(home).indexOf("管理中心"), 0);
		return next(home, P43_manage.class);
	}

	private static int count(List<?> list) {
		// A null list counts as 0 entries.
		return list == null ? 0 : list.size();
	}
}

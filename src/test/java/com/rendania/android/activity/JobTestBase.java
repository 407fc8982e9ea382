/*
 * Sets up Robolectric screen tests against a local stub server. Before each test it starts the
 * server on a free port and copies its address into the app's static server fields; after the test
 * it stops the server. Every helper works through the main looper. until pumps the looper while
 * background request threads post their results, and the waiting helpers (next, dialogAfter,
 * toast) are built on it. start runs an activity through its lifecycle, and next takes the intent
 * an activity fired and starts it the same way. A test therefore walks from screen to screen by
 * chaining next calls, and login chains them for the usual first step.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rendania.android.helper.HttpUtil;
import com.rendania.android.helper.Url;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import ttl.com.cn.R;

/** Starts the stub server for each test and points the app at it; helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	/**
	 * A new server is set for each test by startServer; subclasses read its url and its store to
	 * check what requests changed.
	 */
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port, so the address is only known after start and
		// has to be copied into the app's statics each time.
		server = StubServer.start(0);
		HttpUtil.URL = server.url();
		// Url.choujiang is set apart from HttpUtil.URL, so offline() changes only HttpUtil.URL and
		// leaves this address on the live server.
		Url.choujiang = server.url() + "activityService/prizes.xml";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Points the app at a server that has stopped, so its requests fail; server.url() points it back. */
	protected static void offline() throws Exception {
		// Starting and then stopping a server yields a real address with no server behind it.
		StubServer gone = StubServer.start(0);
		gone.stop();
		HttpUtil.URL = gone.url();
	}

	/** Runs the main looper until the condition holds: the Down threads report to Handlers. */
	protected static void until(BooleanSupplier condition) {
		// The 15 second limit is measured in wall-clock time because the awaited work runs on real
		// threads, not on the looper's paused clock.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper is idled before the check, so a condition that already holds returns
			// without sleeping; until(() -> true) therefore works as a single drain of the looper.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				// The 20 ms sleep gives background threads real time to post their next message.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T start(Intent intent) {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity's
		// views are laid out and can be clicked.
		return (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> classOf(Intent intent) {
		try {
			// The intent must name an explicit component, because the activity class is loaded by
			// that name.
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the screen starts another one, checks which, and starts it with that Intent. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// A one-slot array lets the lambda keep the polled intent. getNextStartedActivity removes
		// it from the queue, so a second call would return null.
		Intent[] started = new Intent[1];
		until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		return start(started[0]);
	}

	/** Waits for a new alert dialog (other than the one given, and not a progress dialog) and returns it. */
	protected static AlertDialog dialogAfter(AlertDialog before) {
		// Comparing against the dialog seen before the action stops a leftover dialog from ending
		// the wait. Progress dialogs are excluded because ProgressDialog is a subclass of
		// AlertDialog.
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for a toast and returns its text. */
	protected static String toast() {
		until(() -> ShadowToast.getLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		// Resetting clears the recorded toasts, so the next call waits for a new toast instead of
		// returning this text again.
		ShadowToast.reset();
		return text;
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		// Idling runs what the click posted to the main thread; results from background threads
		// still need until.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** Logs in through the login screen, as a chef ("2") or a restaurant ("1"); returns the home screen. */
	protected static P03_mainAct login(String user, String password, boolean restaurant) {
		P02_loginAct login = start(P02_loginAct.class);
		type(login, R.id.user_name_1, user);
		type(login, R.id.password_1, password);
		((android.widget.RadioButton) login.findViewById(restaurant ? R.id.login_rb_01 : R.id.login_rb_02)).setChecked(true);
		click(login, R.id.bt_1);
		// dialogAfter(null) accepts whatever dialog is latest. Its positive button is pressed, and
		// then the test waits for the home-screen intent.
		AlertDialog ok = dialogAfter(null);
		ok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return next(login, P03_mainAct.class);
	}
}

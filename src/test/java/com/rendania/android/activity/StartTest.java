/*
 * Checks where the launch screen leads. P00_loading opens the welcome tour until the user_info
 * preference isFirst is true, and opens login once it is. Finishing the tour stores that flag and
 * opens login.
 */
package com.rendania.android.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ttl.com.cn.R;

public class StartTest extends JobTestBase {

	@Test
	public void firstRunShowsTheWelcomeTourThenLogin() {
		P00_loading loading = start(P00_loading.class);
		next(loading, P01_welcomeAct.class);

		RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirst", true).commit();
		next(start(P00_loading.class), P02_loginAct.class);
	}

	@Test
	public void welcomeTourEndsAtLoginAndIsNotShownAgain() {
		P01_welcomeAct welcome = start(P01_welcomeAct.class);
		// The start button sits on the viewflow page tagged 2.
		View startButton = welcome.findViewById(R.id.viewflow).findViewWithTag(2).findViewById(R.id.start);
		startButton.performClick();
		next(welcome, P02_loginAct.class);
		assertTrue(welcome.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("isFirst", false));
	}
}

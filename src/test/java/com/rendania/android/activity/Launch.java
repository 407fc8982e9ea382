/*
 * Runs as a single Robolectric test in native graphics mode so the decor view can be drawn into a
 * real bitmap. The loop follows each started intent until five seconds pass without a new one. It
 * then prints the visible texts of the final screen and writes the PNG.
 */
package com.rendania.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import ttl.com.cn.R;

/**
 * The start command: launches the launcher activity against the stub server, follows the screens it
 * opens (ending the welcome tour of a first run), then prints the screen reached with its visible
 * texts and saves a picture of it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends JobTestBase {

	@Test
	public void launch() throws Exception {
		System.out.println("stub server: " + server.url());
		Activity screen = start(P00_loading.class);
		// The five second window restarts whenever a new screen starts, so the loop ends only
		// after a quiet stretch with no further intent.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			// until with an always-true condition drains the main looper once, delivering whatever
			// the background threads have posted.
			until(() -> true);
			// On the welcome screen the start button sits in the view tagged 2 inside the
			// viewflow. The isFinishing check stops the button being pressed again after the
			// screen has moved on.
			if (screen instanceof P01_welcomeAct && !screen.isFinishing())
				screen.findViewById(R.id.viewflow).findViewWithTag(2).findViewById(R.id.start).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (started != null) {
				screen = start(started);
				end = System.currentTimeMillis() + 5000;
			}
			Thread.sleep(50);
		}
		System.out.println("screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target directory must already
		// exist for the stream to open.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/screen.png");
	}

	private static void print(View v) {
		// A hidden view is skipped along with all of its children, and empty texts are not
		// printed.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}

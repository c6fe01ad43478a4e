/*
 * The package manager's launch intent must name SplashActivity, and the splash must go on by
 * itself to HomeActivity. Home is then built from the intent the splash sent, and its view tree is
 * walked: each visible TextView is appended as "[text]", the result is printed and the "[Start]"
 * and "[Rate]" labels are checked. texts goes depth-first and skips any view that is not VISIBLE
 * together with everything below it.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, and the README's start command: the launcher that the manifest names, the splash, then
 * Home, whose visible texts are printed.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashHandsOnToHome() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent next = null;
		// Real time is slept in steps of 100 ms, up to 50 steps or about 5 s, and the loop stops
		// at the first started activity.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Home is built from the very intent the splash started.
		Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		StringBuilder shown = new StringBuilder();
		texts(home.getWindow().getDecorView(), shown);
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", now showing "
				+ home.getLocalClassName() + ":" + shown);
		// The collected texts are the failure message, so a failing run shows what Home displayed.
		assertTrue(shown.toString(), shown.toString().contains("[Start]"));
		assertTrue(shown.toString().contains("[Rate]"));
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}

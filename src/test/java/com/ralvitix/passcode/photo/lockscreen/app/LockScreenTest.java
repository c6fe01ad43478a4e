/*
 * Runs MyService and LockActivity under Robolectric against the default shared preferences,
 * writing keys before each activity is built because the activity reads them during setup.
 * Broadcasts and posted UI work are delivered by idling the main looper. swipe and tap feed
 * synthetic touch and click events, and the clock check briefly shifts the default time zone.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Jobs 11 and 12: the service's receiver starts the lock screen, which shows what Settings stored
 * and unlocks by swipe or by the photo passcode.
 */
@RunWith(AppTestRunner.class)
public class LockScreenTest {
	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a fresh application, so the preferences start empty and
		// every default applies.
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
	}

	@Test
	public void screenOffAndBootStartLockScreenOnlyWhileEnabled() {
		// Enabled before the service exists, so the very first screen off is handled.
		prefs.edit().putInt("CHK_ENABLE", 1).commit();
		// create() runs onCreate, which registers the screen receiver.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
		// The start comes from a receiver rather than an activity, so it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// The screen turning on starts nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// With CHK_ENABLE at 0 the receiver still gets the broadcast, but starts nothing.
		prefs.edit().putInt("CHK_ENABLE", 0).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// Once the service stops, its receiver no longer listens.
		prefs.edit().putInt("CHK_ENABLE", 1).commit();
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		// After boot the manifest's receiver starts it.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsStoredBackgroundClockDateNameAndPhotos() throws Exception {
		// A 20x20 red bitmap serves as both a passcode photo and, later, the background photo.
		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// SET_TIME_FORMATE 1 selects 24-hour, CHK_ENABLE_DATE 0 hides the date, and PASS_KEY3
		// holds a Base64 photo for the third key only.
		prefs.edit().putInt("CHK_Back", 1).putInt("CHK_THEME", R.drawable.background_5)
				.putInt("SET_TIME_FORMATE", 1).putInt("SET_TIME_COLOR", Color.YELLOW)
				.putInt("CHK_ENABLE_DATE", 0).putString("SET_NAME", "Ann")
				.putInt("SET_NAME_COLOR", Color.GREEN)
				.putString("PASS_KEY3", SetPasscodeImageActivity.bitmapToBase64(photo)).commit();
		ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
		LockActivity lock = controller.get();

		// getCreatedFromResId shows the background was built from the stored theme id.
		assertEquals(R.drawable.background_5,
				shadowOf(lock.findViewById(R.id.relativeLayout).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, lock.dateView.getVisibility());
		assertEquals("Ann", lock.nameView.getText().toString());
		assertEquals(Color.GREEN, lock.nameView.getCurrentTextColor());
		assertEquals(Color.YELLOW, lock.timeView.getCurrentTextColor());
		// Only key 3 has a stored photo, so key 4 has no drawable.
		assertNotNull(((ImageView) lock.findViewById(R.id.num3)).getDrawable());
		assertNull(((ImageView) lock.findViewById(R.id.num4)).getDrawable());

		// The clock task fills in the 24-hour time, with the seconds beside it. In a zone where the
		// minute is now about five, the minutes keep their leading zero.
		TimeZone zone = TimeZone.getDefault();
		// The offset moves the local minute to five. For example, at 14:37 UTC the offset is (5 -
		// 37) = -32 minutes, giving 14:05. The minute may tick over before the check, so any 0x
		// minute is accepted.
		TimeZone.setDefault(new SimpleTimeZone((int) (5 - System.currentTimeMillis() / 60000 % 60) * 60000, "five"));
		// Clearing the text lets the loop detect the task's next write.
		lock.timeView.setText("");
		try {
			// Up to 30 polls of 100 ms each, while the task writes once a second.
			for (int i = 0; i < 30 && lock.timeView.getText().length() == 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// The real zone is restored even if the wait throws, so later tests are unaffected.
			TimeZone.setDefault(zone);
		}
		assertTrue(lock.timeView.getText().toString(), lock.timeView.getText().toString().matches("\\d{1,2}:0\\d"));
		// The seconds sit in timeAmView after a space, for example " 7" or " 42".
		assertTrue(lock.timeAmView.getText().toString().matches(" \\d{1,2}"));
		// Destroying the activity lets ClockUpdateTask's loop end.
		controller.pause().stop().destroy();

		// A stored photo background replaces the theme.
		prefs.edit().putInt("CHK_Back", 2).putString("BACK_PHOTO", SetPasscodeImageActivity.bitmapToBase64(photo)).commit();
		controller = Robolectric.buildActivity(LockActivity.class).setup();
		BitmapDrawable background = (BitmapDrawable) controller.get().findViewById(R.id.relativeLayout).getBackground();
		// The decoded photo keeps its 20-pixel width.
		assertEquals(20, background.getBitmap().getWidth());
		controller.pause().stop().destroy();
	}

	@Test
	public void swipeUnlocksWithoutPasscodeAndBackStays() {
		LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
		// CHK_ENABLE_PWD defaults to 0, so the pad stays hidden.
		assertEquals(View.GONE, lock.linPwdMain.getVisibility());

		// Both halves of a Back press are sent, and the lock screen still stays open.
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(lock.isFinishing());

		// A leftward drag from 300 to 50 does nothing, while a rightward drag from 50 to 300
		// unlocks.
		swipe(lock, 300, 50);
		assertFalse(lock.isFinishing());
		swipe(lock, 50, 300);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void passcodeUnlocksOnlyWithTheRightDigits() {
		prefs.edit().putInt("CHK_ENABLE_PWD", 1).commit();
		ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
		LockActivity lock = controller.get();
		// The clock page shows first, without the pad; a right swipe shows the pad page alone.
		assertTrue(lock.timeView.isShown());
		assertFalse(lock.linPwdMain.isShown());
		swipe(lock, 50, 300);
		// The pad page is child 0 of the flipper.
		assertEquals(0, lock.flipper.getDisplayedChild());
		assertTrue(lock.linPwdMain.isShown());
		assertFalse(lock.timeView.isShown());
		assertFalse(lock.isFinishing());

		// Four wrong digits clear the dots.
		tap(lock, R.id.txt1, R.id.txt2, R.id.txt3);
		assertEquals(R.drawable.password_dot1, dot(lock.pinDot3));
		// The fourth digit completes a wrong code, and the dots return to dot2.
		tap(lock, R.id.txt5);
		assertEquals(R.drawable.password_dot2, dot(lock.pinDot1));
		assertEquals(R.drawable.password_dot2, dot(lock.pinDot4));
		assertFalse(lock.isFinishing());

		// Erase clears a half-typed code.
		tap(lock, R.id.txt1, R.id.txt2, R.id.numErase);
		// pinDot1 being empty again shows that Erase clears the first digit as well, not only the
		// last.
		assertEquals(R.drawable.password_dot2, dot(lock.pinDot1));

		// With no SET_PASSWORD the code is 1234.
		tap(lock, R.id.txt1, R.id.txt2, R.id.txt3);
		assertFalse(lock.isFinishing());
		// Only the fourth correct digit unlocks, with no further confirmation.
		tap(lock, R.id.txt4);
		assertTrue(lock.isFinishing());
	}

	private static int dot(TextView dot) {
		// Reports which drawable resource the dot's background was built from.
		return shadowOf(dot.getBackground()).getCreatedFromResId();
	}

	private static void tap(LockActivity lock, int... ids) {
		for (int id : ids) {
			// performClick returns true only when a click listener is attached, so an unwired key
			// fails here.
			assertTrue(lock.findViewById(id).performClick());
		}
	}

	private static void swipe(LockActivity lock, float fromX, float toX) {
		// The drag runs along y 400 in four equal moves 10 ms apart and ends 50 ms after the
		// press. From 50 to 300, each move covers 62.5 px.
		long t = SystemClock.uptimeMillis();
		lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		for (int i = 1; i <= 4; i++) {
			lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, 400, 0));
		}
		lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 400, 0));
		// Idling runs any work the gesture posted before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

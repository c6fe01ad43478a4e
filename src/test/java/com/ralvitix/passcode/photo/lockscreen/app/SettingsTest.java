/*
 * Tests for SettingActivity and the date, name, time and password screens it opens. Each test
 * builds a screen, taps rows by id and checks three kinds of result: what was written to the
 * default preferences or to the separate "pref" file, which drawable each toggle icon was created
 * from, and which service or activity was started. image reads the resource id behind a view's
 * drawable through its shadow. pickRed and touch drive the yuku.ambilwarna colour picker with
 * synthetic touches, so every colour row ends by storing Color.RED. setUp makes every media source
 * playable, so the sound toggle can start its preview.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4 to 8: Settings and its date, name, time and password screens.
 */
@RunWith(AppTestRunner.class)
public class SettingsTest {
	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The host has no audio decoder: every sound is taken as a short playable clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
	}

	@Test
	public void settingsTogglesServiceSoundVibrateAndShowsHints() {
		// Seeded before the screen starts, so its creation picks the hints from them: shape 3
		// shows frame_3 and the stored theme is shown as it is.
		prefs.edit().putInt("PASS_SHAPE", 3).putInt("CHK_THEME", R.drawable.background_7).commit();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.frame_3, image(settings.shapeHint));
		assertEquals(R.drawable.background_7, image(settings.backgroundHint));

		// Each tap flips CHK_ENABLE. Setting it to 1 starts MyService and setting it to 0 stops
		// it; each shadow call takes the next recorded service intent off its queue.
		settings.findViewById(R.id.enabled_lay_setting).performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE", 0));
		assertEquals(R.drawable.chek, image(settings.enableToggle));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		settings.findViewById(R.id.enabled_lay_setting).performClick();
		// The default of 1 makes this fail if the key were removed instead of set to 0.
		assertEquals(0, prefs.getInt("CHK_ENABLE", 1));
		assertEquals(R.drawable.unchek, image(settings.enableToggle));
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// Sound and vibration are stored as "Yes"/"No" strings in the "pref" file, not in the
		// default preferences.
		SharedPreferences pref = app.getSharedPreferences("pref", Context.MODE_PRIVATE);
		settings.findViewById(R.id.lock_sound_lay_setting).performClick();
		assertEquals("Yes", pref.getString("Screen_Sound", null));
		// Turning sound on plays R.raw.lockandroid as a preview through the screen's own
		// mediaPlayer.
		assertEquals(R.raw.lockandroid, shadowOf(settings.mediaPlayer).getSourceResId());
		assertTrue(settings.mediaPlayer.isPlaying());
		settings.findViewById(R.id.lock_sound_lay_setting).performClick();
		assertEquals("No", pref.getString("Screen_Sound", null));
		assertEquals(R.drawable.unchek, image(settings.soundToggle));

		settings.findViewById(R.id.lock_vibrate_lay_setting).performClick();
		assertEquals("Yes", pref.getString("Vibrate", null));
		// Turning vibration on also vibrates for 500 ms.
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		settings.findViewById(R.id.lock_vibrate_lay_setting).performClick();
		assertEquals("No", pref.getString("Vibrate", null));
	}

	@Test
	public void rowsOpenTheirScreensAndBackGoesHome() {
		// rows and screens are parallel: row i must start screen i. A new SettingActivity is built
		// each pass because every tap finishes it.
		int[] rows = { R.id.set_photo_lock_setting, R.id.set_background_lay_setting,
				R.id.set_passowrd_lay_setting, R.id.set_name_lay_setting, R.id.set_date_lay_setting,
				R.id.set_time_lay_setting };
		Class<?>[] screens = { SetPasscodeImageActivity.class, ChooseBackground.class,
				SettingPasswordActivity.class, SettingNameActivity.class, SettingDateActivity.class,
				SettingTimeActivity.class };
		for (int i = 0; i < rows.length; i++) {
			SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
			settings.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
			assertTrue(settings.isFinishing());
			// Each screen opens with its own layout.
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup();
		}
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Back does not just close Settings: it starts HomeActivity and then finishes.
		settings.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void dateScreenTogglesAndPicksColour() {
		SettingDateActivity date = Robolectric.buildActivity(SettingDateActivity.class).setup().get();
		// The date shows by default, so the first tap writes 0; the default of 1 in the read means
		// a missing key cannot pass.
		date.findViewById(R.id.relSetDateEn).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_DATE", 1));
		assertEquals(R.drawable.unchek, image(date.enableToggle));
		// The colour row opens the picker dialog that pickRed then works.
		date.findViewById(R.id.relSetDateColor).performClick();
		pickRed();
		assertEquals(Color.RED, prefs.getInt("SET_DATE_COLOR", 0));
	}

	@Test
	public void nameScreenSetsNameAsTypedTogglesAndPicksColour() {
		SettingNameActivity name = Robolectric.buildActivity(SettingNameActivity.class).setup().get();
		// The name starts enabled, so the first tap writes 0 to CHK_ENABLE_NAME.
		assertEquals(R.drawable.chek, image(name.enableToggle));
		name.findViewById(R.id.relSetNameEn).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_NAME", 1));

		// The dialog is opened again on each pass because OK closes it; the empty string is
		// accepted and stored just like "Ann".
		for (String typed : new String[] { "Ann", "" }) {
			name.findViewById(R.id.relSetName).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.setNameDialEditName)).setText(typed);
			dialog.findViewById(R.id.ok_lay).performClick();
			assertEquals(typed, prefs.getString("SET_NAME", null));
			assertFalse(dialog.isShowing());
		}

		name.findViewById(R.id.relSetNameColor).performClick();
		pickRed();
		assertEquals(Color.RED, prefs.getInt("SET_NAME_COLOR", 0));
	}

	@Test
	public void timeScreenTogglesFormatAndColour() {
		SettingTimeActivity time = Robolectric.buildActivity(SettingTimeActivity.class).setup().get();
		// The time shows by default, so the first tap hides it.
		assertEquals(R.drawable.chek, image(time.enableToggle));
		time.findViewById(R.id.relSetTimeEn).performClick();
		assertEquals(0, prefs.getInt("CHK_ENABLE_TIME", 1));
		assertEquals(R.drawable.unchek, image(time.enableToggle));

		Spinner spinner = (Spinner) time.findViewById(R.id.spinTimeFormat);
		// The spinner offers two formats; its selection listener runs from the main looper, so the
		// looper is idled before SET_TIME_FORMATE is read.
		assertEquals(2, spinner.getCount());
		spinner.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("SET_TIME_FORMATE", 0));

		time.findViewById(R.id.relSetTimeColor).performClick();
		pickRed();
		assertEquals(Color.RED, prefs.getInt("SET_TIME_COLOR", 0));
	}

	@Test
	public void passwordDialogRefusesEmptyAndMismatchAndSavesAMatch() {
		SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
		// The password starts disabled, so the first tap writes 1 to CHK_ENABLE_PWD.
		password.findViewById(R.id.relSetPwdEn).performClick();
		assertEquals(1, prefs.getInt("CHK_ENABLE_PWD", 0));
		assertEquals(R.drawable.chek, image(password.enableToggle));

		password.findViewById(R.id.relSetPwd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText pwd = (EditText) dialog.findViewById(R.id.PwdDialEdit);
		EditText confirm = (EditText) dialog.findViewById(R.id.PwdConDialEdit);
		// Each row holds the password, the confirmation and the expected toast; the mismatch row
		// checks no toast text. Every row must leave the dialog open and store nothing.
		String[][] refused = { { "", "1111", "Please enter password" },
				{ "1111", "", "Please enter Confirm password" }, { "1111", "2222", null } };
		for (String[] entry : refused) {
			pwd.setText(entry[0]);
			confirm.setText(entry[1]);
			dialog.findViewById(R.id.set_lay).performClick();
			if (entry[2] != null) {
				assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
			}
			assertTrue(dialog.isShowing());
			assertFalse(prefs.contains("SET_PASSWORD"));
		}
		// Matching entries are stored as typed, as a string, and close the dialog.
		pwd.setText("2580");
		confirm.setText("2580");
		dialog.findViewById(R.id.set_lay).performClick();
		assertEquals("2580", prefs.getString("SET_PASSWORD", null));
		assertFalse(dialog.isShowing());
	}

	// Touches the open colour picker's hue bar at red and its square at full saturation and
	// brightness, then presses OK.
	private static void pickRed() {
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Idling lays out the picker, so the square has a measured width to touch.
		shadowOf(Looper.getMainLooper()).idle();
		touch(picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue), 0, 0);
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		touch(square, square.getMeasuredWidth(), 0);
		// OK is pressed through the dialog's positive button, and the looper is idled once more so
		// that its result reaches the preferences before the caller reads them.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(View view, float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down then an up at the same point, both stamped at time 0 with no meta state.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
	}

	private static int image(ImageView view) {
		// The shadow reports the resource id the drawable was created from, which lets tests
		// compare icons by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}

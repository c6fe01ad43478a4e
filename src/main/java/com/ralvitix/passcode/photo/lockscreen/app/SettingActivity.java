/*
 * Settings hub that reads the saved lock-screen options and routes to the screens that change
 * them. onCreate loads seven interstitials with the same unit id and starts or stops MyService
 * according to CHK_ENABLE. It then sets the on/off icons and wires each row. Six rows open another
 * settings screen and finish this one, while sound and vibration are flipped in place. Two stores
 * are used: integers in the default shared preferences, and "Yes"/"No" strings in the private file
 * "pref". onResume refreshes the shape and background previews each time the screen becomes
 * visible.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SettingActivity extends Activity {
	SharedPreferences prefs;

	RelativeLayout enabledLayout;
	RelativeLayout photoLockLayout;
	RelativeLayout backgroundLayout;
	RelativeLayout passwordLayout;
	RelativeLayout nameLayout;
	RelativeLayout dateLayout;
	RelativeLayout timeLayout;
	RelativeLayout soundLayout;
	RelativeLayout vibrateLayout;
	ImageView shapeHint, backgroundHint, enableToggle, soundToggle,
			vibrateToggle;

	InterstitialAd adFirst, adSecond, adThird, adFourth, adSixth, adFifth, adSeventh;
	boolean navigationFlag = true;
	/**
	 * Previews the lock sound; any earlier instance is released before a new one is created.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Reads from the private "pref" file with default "0", so a key never written compares unequal
	 * to "Yes" and counts as off.
	 */
	final String getStringPref(String key) {
		return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
	}

	/**
	 * Vibrates for 500 ms so the user feels the setting just turned on.
	 */
	void vibrate() {
		Vibrator vibrator = (Vibrator) getApplicationContext()
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500L);
	}

	/**
	 * commit writes synchronously, so a getStringPref right after sees the new value.
	 */
	void savePreferences(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("pref",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	@Override
	public void onBackPressed() {

		navigationFlag = false;

		// Back leads to HomeActivity and finishes this screen, so it is not left on the stack.
		startActivity(new Intent(getApplicationContext(), HomeActivity.class));
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Admob
		setContentView(R.layout.settings_main);

		adFirst = new InterstitialAd(this);
		Toast.makeText(getApplicationContext(), "Please wait ad loading...", 100).show();
		adFirst.setAdUnitId(getString(R.string.google_full_id));
		adFirst.setAdListener(new AdListener() {
		});
		adFirst.loadAd(new AdRequest.Builder().build());

		adSecond = new InterstitialAd(this);
		adSecond.setAdUnitId(getString(R.string.google_full_id));
		adSecond.setAdListener(new AdListener() {
		});
		adSecond.loadAd(new AdRequest.Builder().build());

		adThird = new InterstitialAd(this);
		adThird.setAdUnitId(getString(R.string.google_full_id));
		adThird.setAdListener(new AdListener() {
		});
		adThird.loadAd(new AdRequest.Builder().build());

		adFourth = new InterstitialAd(this);
		adFourth.setAdUnitId(getString(R.string.google_full_id));
		adFourth.setAdListener(new AdListener() {
		});
		adFourth.loadAd(new AdRequest.Builder().build());

		adFifth = new InterstitialAd(this);
		adFifth.setAdUnitId(getString(R.string.google_full_id));
		adFifth.setAdListener(new AdListener() {
		});
		adFifth.loadAd(new AdRequest.Builder().build());

		adSeventh = new InterstitialAd(this);
		adSeventh.setAdUnitId(getString(R.string.google_full_id));
		adSeventh.setAdListener(new AdListener() {
		});
		adSeventh.loadAd(new AdRequest.Builder().build());

		adSixth = new InterstitialAd(this);
		adSixth.setAdUnitId(getString(R.string.google_full_id));
		adSixth.setAdListener(new AdListener() {
		});
		adSixth.loadAd(new AdRequest.Builder().build());

		// Holds CHK_ENABLE, PASS_SHAPE, CHK_Back, CHK_THEME and BACK_PHOTO; sound and vibration
		// live in the separate "pref" file instead.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		enabledLayout = (RelativeLayout) findViewById(R.id.enabled_lay_setting);
		photoLockLayout = (RelativeLayout) findViewById(R.id.set_photo_lock_setting);
		backgroundLayout = (RelativeLayout) findViewById(R.id.set_background_lay_setting);

		passwordLayout = (RelativeLayout) findViewById(R.id.set_passowrd_lay_setting);
		nameLayout = (RelativeLayout) findViewById(R.id.set_name_lay_setting);
		dateLayout = (RelativeLayout) findViewById(R.id.set_date_lay_setting);
		timeLayout = (RelativeLayout) findViewById(R.id.set_time_lay_setting);

		shapeHint = (ImageView) findViewById(R.id.image_hint_shape);

		soundLayout = (RelativeLayout) findViewById(R.id.lock_sound_lay_setting);
		vibrateLayout = (RelativeLayout) findViewById(R.id.lock_vibrate_lay_setting);

		soundToggle = (ImageView) findViewById(R.id.img_onoff_sound);
		vibrateToggle = (ImageView) findViewById(R.id.img_onoff_vibrate);

		backgroundHint = (ImageView) findViewById(R.id.image_hint_background);

		enableToggle = (ImageView) findViewById(R.id.btnEnaOnOff);

		// Get Screen Enable Setting
		if (prefs.getInt("CHK_ENABLE", 0) == 1) {
			// CHK_ENABLE defaults to 0, so the service is stopped and the toggle shows off until
			// the user enables it.
			enableToggle.setImageResource(R.drawable.chek);
			Intent serviceIntent = new Intent(this, MyService.class);
			startService(serviceIntent);

		} else {
			enableToggle.setImageResource(R.drawable.unchek);

			Intent serviceIntent = new Intent(this, MyService.class);
			stopService(serviceIntent);
		}

		// Get Screen Sound Setting
		if (getStringPref("Screen_Sound").equalsIgnoreCase("Yes")) {
			// Icons reflect the stored string; the click handlers below keep icon and value in
			// step.
			soundToggle.setImageResource(R.drawable.chek);

		} else {
			soundToggle.setImageResource(R.drawable.unchek);

		}

		// Get Screen vibration Setting
		if (getStringPref("Vibrate").equalsIgnoreCase("Yes")) {
			vibrateToggle.setImageResource(R.drawable.chek);

		} else {
			vibrateToggle.setImageResource(R.drawable.unchek);

		}

		// ENABLE SCREEN
		enabledLayout.setOnClickListener(new SettingToggleListener(this));
		// NAME SCREEN
		nameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// SINGLE_TOP avoids stacking a second copy if the target is already on top, and
				// finish removes this screen so it is rebuilt on return.
				Intent intent = new Intent(getApplicationContext(),
						SettingNameActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// PHOTO LOCK SCREEN
		photoLockLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						SetPasscodeImageActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// SET DATE SCREEN
		dateLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						SettingDateActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// SET TIME SCREEN
		timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						SettingTimeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// SET BACKGROUND SCREEN
		backgroundLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(
						getApplicationContext(),
						ChooseBackground.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});
		// CHANGE PASSWORD SCREEN.
		passwordLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						SettingPasswordActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();

			}
		});

		soundLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the stored value instead of the icon to decide the new state, then writes
				// the opposite string; only turning it on plays the preview.
				if (getStringPref("Screen_Sound").equalsIgnoreCase("Yes")) {
					soundToggle.setImageResource(R.drawable.unchek);

					savePreferences("Screen_Sound", "No");
				} else {
					soundToggle.setImageResource(R.drawable.chek);
					savePreferences("Screen_Sound", "Yes");

					// Releasing first keeps repeated taps from holding several players at once.
					if (mediaPlayer != null) {
						mediaPlayer.release();
					}
					mediaPlayer = MediaPlayer.create(getApplicationContext(),
							R.raw.lockandroid);
					mediaPlayer.start();
				}

			}
		});

		vibrateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern as sound: flips "Yes"/"No" in the "pref" file and vibrates only
				// when switching on.
				if (getStringPref("Vibrate").equalsIgnoreCase("Yes")) {
					vibrateToggle.setImageResource(R.drawable.unchek);

					savePreferences("Vibrate", "No");
				} else {
					vibrateToggle.setImageResource(R.drawable.chek);
					savePreferences("Vibrate", "Yes");

					vibrate();
				}
			}
		});

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Get frame type and set it
		switch (prefs.getInt("PASS_SHAPE", 1)) {
		// onResume runs on every return to this screen, so the preview follows PASS_SHAPE as last
		// saved; values outside 1–8 leave the image unchanged.
		case 1:
			shapeHint.setImageResource(R.drawable.frame_1);
			break;
		case 2:
			shapeHint.setImageResource(R.drawable.frame_2);
			break;
		case 3:
			shapeHint.setImageResource(R.drawable.frame_3);
			break;

		case 4:
			shapeHint.setImageResource(R.drawable.frame_4);
			break;
		case 5:
			shapeHint.setImageResource(R.drawable.frame_5);
			break;
		case 6:
			shapeHint.setImageResource(R.drawable.frame_6);
			break;
		case 7:
			shapeHint.setImageResource(R.drawable.frame_7);
			break;
		case 8:
			shapeHint.setImageResource(R.drawable.frame_8);
			break;

		}

		// Get background
		if (prefs.getInt("CHK_Back", 1) == 1) {

			// CHK_Back of 1, the default, means a built-in theme whose drawable id is stored in
			// CHK_THEME.
			backgroundHint.setImageResource(prefs.getInt("CHK_THEME",
					R.drawable.background_1));

		} else {
			// A missing BACK_PHOTO makes Base64.decode throw NullPointerException on the null
			// string, and a huge image can throw OutOfMemoryError; both are caught, leaving bitmap
			// null so the preview is cleared.
			Bitmap bitmap = null;
			try {
				byte[] arrayBackItem = Base64.decode(
						prefs.getString("BACK_PHOTO", null), Base64.DEFAULT);
				bitmap = BitmapFactory.decodeByteArray(arrayBackItem, 0,
						arrayBackItem.length);
			} catch (OutOfMemoryError oom) {
			} catch (NullPointerException npe) {
			}
			backgroundHint.setImageBitmap(bitmap);
		}

	}

}

/*
 * Runs a lock screen with two pages in a ViewFlipper: a clock, date and name page, and a page that
 * can show a photo keypad for entering a passcode. onCreate reads the default shared preferences
 * to style the views, build masked photo buttons and choose the background, then starts a clock
 * update thread and wires the keypad listeners. Swipes reach the static page helpers through a
 * gesture listener. Digit presses arrive at imgPass, which keeps strPwd and count in step, fills
 * the PIN dots and ends the activity once the entry matches the stored passcode. Sound and
 * vibration settings come from getPref, which reads a separate preferences file named "pref".
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LockActivity extends Activity {
	ImageView helpImage;
	TextView timeView;
	TextView dateView;
	TextView timeAmView;
	ViewFlipper flipper;
	LinearLayout linPwdMain;
	TextView nameView;
	TextView pinDot1;
	TextView pinDot2;
	TextView pinDot3;
	TextView pinDot4;
	/**
	 * strPwd holds the digits typed so far and count its length, kept equal by imgPass; both stay
	 * in 0..4 and return to empty together on erase or on a wrong fourth digit.
	 */
	String strPwd = "";
	int count = 0;
	SharedPreferences pref;
	Animation animFlipIn, animFlipOut, animFlipInR, animFlipOutR;
	Typeface dateTypeface, timeTypeface;
	/**
	 * Parallel arrays indexed by digit value, so index 3 pairs the photo view num3 with the
	 * tappable text view txt3.
	 */
	int[] buttonIds  = { R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9 };
	int[] digitTextIds = { R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8, R.id.txt9 };
	int passcodePageShown = 0;

	/**
	 * Posts the update to the UI thread, so callers on any thread may use it to refresh the clock
	 * views.
	 */
	public final void refreshUi() {
		runOnUiThread(new LockClockUpdater(this));
	}

	// Swipe forward to the next page of the flipper
	static void showNextPage(LockActivity activity) {
		// The forward animations are set before every move because showPreviousPage replaces them
		// with the reverse pair.
		activity.flipper.setInAnimation(activity.animFlipIn);
		activity.flipper.setOutAnimation(activity.animFlipOut);
		activity.flipper.showNext();
	}

	// Swipe back; unlocks directly when no passcode page is enabled
	static void showPreviousPage(LockActivity activity) {
		activity.flipper.setInAnimation(activity.animFlipInR);
		activity.flipper.setOutAnimation(activity.animFlipOutR);
		activity.flipper.showPrevious();

		// The activity finishes on any backward swipe while the passcode panel is disabled; the
		// inner checks only decide whether a sound plays and the phone vibrates first.
		if (activity.pref.getInt("CHK_ENABLE_PWD", 0) == 0) {
			try {
				// getPref returns "0" for a missing key, so a SetPasscode that was never saved
				// counts the same as "NO" here.
				if (activity.getPref("SetPasscode").equalsIgnoreCase("NO")
						|| activity.getPref("SetPasscode").equalsIgnoreCase("0")) {
					if (activity.getPref("Screen_Sound").equalsIgnoreCase("Yes")) {
						MediaPlayer mp = MediaPlayer.create(activity,
								R.raw.screen_sound);
						if (mp != null) {
							// The player releases itself when playback ends, because the activity
							// may already be finishing and keeps no reference to it.
							mp.setOnCompletionListener(MediaPlayer::release);
							mp.start();
						}
					}
					activity.finish();
				}
			} catch (Exception e) {
			}

			// Separate try blocks let a failure in the sound step still leave vibration and the
			// final finish to run.
			try {
				if (activity.getPref("Vibrate").equalsIgnoreCase("Yes")) {
					Vibrator Vibrateobj = (Vibrator) activity.getApplicationContext()
							.getSystemService(VIBRATOR_SERVICE);
					Vibrateobj.vibrate(200);
				}
			} catch (Exception e) {
			}

			activity.finish();
		}
	}

	/**
	 * Reads the file named "pref" rather than the default preferences in the pref field, and
	 * returns the string "0" when the key is absent.
	 */
	final String getPref(String key) {
		return getSharedPreferences("pref", MODE_PRIVATE).getString(key, "0");
	}

	int clockPageShown = 1;

	/**
	 * Gives every keypad text view the same frame drawable, for example btn_frame3 when PASS_SHAPE
	 * is 3.
	 */
	private void setDigitBackground(int[] digitIds, int drawableId) {
		for (int digitId : digitIds) {
			((TextView) findViewById(digitId)).setBackgroundResource(drawableId);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.lockactivity);
		
		// The service is started only when CHK_ENABLE is 1, and this check runs again each time
		// the lock screen is created.
		if (pref.getInt("CHK_ENABLE", 0) == 1)
			startService(new Intent(this, MyService.class));
		
		onAttachedToWindow();
		loadPhotoButtons(buttonIds);
		
		// PASS_SHAPE picks one of eight frames for the keypad text views; loadPhotoButtons reads
		// the same value to pick the matching mask.
		switch(pref.getInt("PASS_SHAPE", 1))
		{
		case 1:
			setDigitBackground(digitTextIds, R.drawable.btn_frame1);
			break;
		case 2:
			setDigitBackground(digitTextIds, R.drawable.btn_frame2);
			break;
		case 3:
			setDigitBackground(digitTextIds, R.drawable.btn_frame3);
			break;
		case 4:
			setDigitBackground(digitTextIds, R.drawable.btn_frame4);
			break;
		case 5:
			setDigitBackground(digitTextIds, R.drawable.btn_frame5);
			break;
		case 6:
			setDigitBackground(digitTextIds, R.drawable.btn_frame6);
			break;
		case 7:
			setDigitBackground(digitTextIds, R.drawable.btn_frame7);
			break;
		case 8:
			setDigitBackground(digitTextIds, R.drawable.btn_frame8);
			break;
		}
		

		RelativeLayout rellay = (RelativeLayout) findViewById(R.id.relativeLayout);
		linPwdMain = (LinearLayout) findViewById(R.id.linPwdMain);
		helpImage = (ImageView) findViewById(R.id.txtScHelp);

		helpImage.setBackgroundResource(R.drawable.iphone_slidetoun);

		// The slide-to-unlock hint is a frame animation set as the background, so it must be
		// started by hand after it is assigned.
		AnimationDrawable frameAnimation = (AnimationDrawable) helpImage
				.getBackground();
		frameAnimation.start();

		animFlipIn = AnimationUtils.loadAnimation(this, R.anim.flipin);
		animFlipOut = AnimationUtils.loadAnimation(this, R.anim.flipout);
		animFlipInR = AnimationUtils.loadAnimation(this, R.anim.flipin_reverse);
		animFlipOutR = AnimationUtils
				.loadAnimation(this, R.anim.flipout_reverse);

		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		timeView = (TextView) findViewById(R.id.txtScTime);
		timeAmView = (TextView) findViewById(R.id.txtScTimeAm);
		dateView = (TextView) findViewById(R.id.txtScDate);
		nameView = (TextView) findViewById(R.id.txtScName);

		flipper = (ViewFlipper) findViewById(R.id.flipper);
		// The flipper starts on child 1, the clock page, so a backward swipe leads to child 0 and
		// a forward swipe moves on from the clock.
		flipper.setDisplayedChild(1);

		pinDot1 = (TextView) findViewById(R.id.dot1);
		pinDot2 = (TextView) findViewById(R.id.dot2);
		pinDot3 = (TextView) findViewById(R.id.dot3);
		pinDot4 = (TextView) findViewById(R.id.dot4);

		// CHK_THEME stores a drawable resource id; when CHK_Back is not 1, a Base64-encoded photo
		// from BACK_PHOTO is used instead.
		if (pref.getInt("CHK_Back", 1) == 1)
			rellay.setBackgroundResource(pref.getInt("CHK_THEME", R.drawable.background_1));
		else {
			// A missing or oversized photo is caught here and leaves compBitmap null, and a
			// drawable is still built from that null bitmap.
			Bitmap compBitmap = null;
			try {
				compBitmap = decodeBase64(pref.getString("BACK_PHOTO", null));
			} catch (OutOfMemoryError | NullPointerException e) {
			}
			Drawable draw = new BitmapDrawable(getResources(), compBitmap);
			rellay.setBackgroundDrawable(draw);
		}

		if (pref.getInt("CHK_ENABLE_TIME", 1) == 1) {
			timeView.setVisibility(View.VISIBLE);
			timeAmView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
			timeAmView.setVisibility(View.GONE);
		}

		
		
		timeView.setTextColor(pref.getInt("SET_TIME_COLOR", Color.WHITE));

		timeAmView.setTextColor(pref.getInt("SET_TIME_COLOR", Color.WHITE));

		// Both typefaces read the SET_TIME_FONT key and differ only in their default asset, so a
		// saved font applies to the date, time and name alike.
		dateTypeface = Typeface.createFromAsset(getAssets(), pref.getString("SET_TIME_FONT", "FONT1.TTF"));
		timeTypeface = Typeface.createFromAsset(getAssets(), pref.getString("SET_TIME_FONT", "LatoThin.ttf"));
		timeView.setTypeface(timeTypeface);
		timeAmView.setTypeface(timeTypeface);
		if (pref.getInt("CHK_ENABLE_DATE", 1) == 1)
			dateView.setVisibility(View.VISIBLE);
		else
			dateView.setVisibility(View.GONE);

		
		dateView.setTextColor(pref.getInt("SET_DATE_COLOR", Color.WHITE));

		dateView.setTypeface(dateTypeface);
		if (pref.getInt("CHK_ENABLE_NAME", 1) == 1)
			nameView.setVisibility(View.VISIBLE);
		else
			nameView.setVisibility(View.GONE);
		nameView.setText(pref.getString("SET_NAME", "Name"));
		nameView.setTextColor(pref.getInt("SET_NAME_COLOR", Color.WHITE));
		nameView.setTypeface(timeTypeface);

		// The mask keeps only the size bits of screenLayout; large and xlarge screens both count
		// as tablets and get larger time text.
		boolean xlargeTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_XLARGE;
		boolean largeTablet = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_LARGE;
		boolean isTablet = xlargeTablet || largeTablet;

		if (isTablet) {
			timeView.setTextSize(120);
			timeAmView.setTextSize(35);
		}

		// The passcode panel is shown only when CHK_ENABLE_PWD is 1, the same flag
		// showPreviousPage checks before unlocking on a swipe.
		if (pref.getInt("CHK_ENABLE_PWD", 0) == 1)
			linPwdMain.setVisibility(View.VISIBLE);
		else
			linPwdMain.setVisibility(View.GONE);

		// The clock updates on its own thread, so the UI work it needs goes through refreshUi.
		new Thread(new ClockUpdateTask(this)).start();

		// Each digit listener is given this activity, and erase goes straight to imgPass with the
		// numErase id, which clears the entry.
		findViewById(R.id.txt0).setOnClickListener(new LockDigit0Listener(this));
		findViewById(R.id.txt1).setOnClickListener(new LockDigit1Listener(this));
		findViewById(R.id.txt2).setOnClickListener(new LockDigit2Listener(this));
		findViewById(R.id.txt3).setOnClickListener(new LockDigit3Listener(this));
		findViewById(R.id.txt4).setOnClickListener(new LockDigit4Listener(this));
		findViewById(R.id.txt5).setOnClickListener(new LockDigit5Listener(this));
		findViewById(R.id.txt6).setOnClickListener(new LockDigit6Listener(this));
		findViewById(R.id.txt7).setOnClickListener(new LockDigit7Listener(this));
		findViewById(R.id.txt8).setOnClickListener(new LockDigit8Listener(this));
		findViewById(R.id.txt9).setOnClickListener(new LockDigit9Listener(this));
		findViewById(R.id.numErase).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imgPass(R.id.numErase);
			}
		});
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent kb) {
		// Returning false for HOME without calling super keeps that key from being dispatched to
		// the views.
		final int keyCode = kb.getKeyCode();

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			return false;
		}
		return super.dispatchKeyEvent(kb);
	}

	/**
	 * BACK and HOME return false without calling super, so the default back handling that would
	 * finish the activity does not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| keyCode == KeyEvent.KEYCODE_HOME)

			return false;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes through the gesture detector, whose listener turns
		// swipes into page changes.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Field initializers run in order, so this listener exists before the detector below is built
	 * from it.
	 */
	GestureDetector.SimpleOnGestureListener gestureListener = new LockSwipeGestureListener(
			this);

	GestureDetector gestureDetector = new GestureDetector(gestureListener);

	/**
	 * Decodes Base64 text to bytes and then to a bitmap; bytes that are not an image give a null
	 * bitmap.
	 */
	private static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	private void loadPhotoButtons(int[] ids)
	{
		for(int i = 0; i<ids.length;i++)
		{
			ImageView img = (ImageView) findViewById(ids[i]);
			Bitmap compBitmap;
			
			
			// Photo i is stored under the key PASS_KEY followed by the digit, for example
			// PASS_KEY7 for the view num7; digits with no saved photo keep their layout image.
			if(pref.getString("PASS_KEY" + i, null) != null)
			{
				compBitmap = decodeBase64(pref.getString("PASS_KEY" + i, null));
					
				// A decode that returns null shows a toast for that digit and leaves its view
				// unchanged.
				if (compBitmap == null)
					Toast.makeText(this, "Please take image first", Toast.LENGTH_SHORT).show();
				else
				{
					Bitmap bm = null, bgBitmap = null;
					int drawableId = 0;
					// The shape picks a mask, which sets the output size and outline, and a frame
					// drawn behind the cropped photo.
					switch(pref.getInt("PASS_SHAPE", 1))
					{

					case 1:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_1);
						drawableId = R.drawable.frame1;
						break;
					case 2:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
						drawableId = R.drawable.frame2;
						break;
					case 3:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_3);
						drawableId = R.drawable.frame3;
						break;
					case 4:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_4);
						drawableId = R.drawable.frame4;
						break;
					case 5:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_5);
						drawableId = R.drawable.frame5;
						break;
					case 6:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_6);
						drawableId = R.drawable.frame6;
						break;
					case 7:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_7);
						drawableId = R.drawable.frame7;
						break;
					case 8:
						bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_8);
						drawableId = R.drawable.frame8;
						break;
					}

					// Crop the photo to the shape of the mask
					bm = Bitmap.createScaledBitmap(compBitmap, bgBitmap.getWidth(), bgBitmap.getHeight(),false);
					// The photo is scaled to the mask's exact size so the two line up pixel for
					// pixel at 0,0.
					Bitmap resultBitmap = Bitmap.createBitmap(bgBitmap.getWidth(),bgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas mCanvas = new Canvas(resultBitmap);
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					// DST_IN keeps the photo already drawn but scales its alpha by the mask's
					// alpha, so pixels outside an opaque mask region become transparent.
					paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

					mCanvas.drawBitmap(bm, 0, 0, null);
					mCanvas.drawBitmap(bgBitmap, 0, 0, paint);
					paint.setXfermode(null);

					img.setImageBitmap(resultBitmap);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					img.setBackgroundResource(drawableId);
				}
			}
		}
	}
	
	
	
	/**
	 * Each digit case appends the digit, lets checkPasscode fill the dot for the old count, then
	 * increments count and calls verifyPasscode; the count guard ignores a fifth press.
	 */
	public void imgPass(int id)
	{
		switch (id) {
		case R.id.numErase:
			strPwd = "";
			count = 0;
			resetDots();
			break;
		// Example with the default "1234": pressing 1, 2, 3, 4 fills dots one to four and the
		// fourth press matches; pressing 1, 2, 3, 5 fails and resets on the fourth press.
		case R.id.num1:
			if (count < 4) {
				strPwd = strPwd + "1";
				checkPasscode();
				count++;
				verifyPasscode();
			}

			break;

		case R.id.num2:
			if (count < 4) {
				strPwd = strPwd + "2";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num3:
			if (count < 4) {
				strPwd = strPwd + "3";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num4:
			if (count < 4) {
				strPwd = strPwd + "4";
				checkPasscode();

				count++;
				verifyPasscode();
			}
			break;

		case R.id.num5:
			if (count < 4) {
				strPwd = strPwd + "5";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num6:
			if (count < 4) {
				strPwd = strPwd + "6";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num7:
			if (count < 4) {
				strPwd = strPwd + "7";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num8:
			if (count < 4) {
				strPwd = strPwd + "8";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num9:
			if (count < 4) {
				strPwd = strPwd + "9";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		case R.id.num0:
			if (count < 4) {
				strPwd = strPwd + "0";
				checkPasscode();
				count++;
				verifyPasscode();
			}
			break;

		default:
			break;
		}
	}
	
	
	
	/**
	 * Must run before count is incremented, so count 0 fills the first dot, count 3 the fourth.
	 */
	private void checkPasscode() {

		if (count == 0) {
			pinDot1.setBackgroundResource(R.drawable.password_dot1);
		}
		if (count == 1) {
			pinDot2.setBackgroundResource(R.drawable.password_dot1);
		}
		if (count == 2) {
			pinDot3.setBackgroundResource(R.drawable.password_dot1);
		}

		if (count == 3) {
			pinDot4.setBackgroundResource(R.drawable.password_dot1);
		}

		// Matching happens as soon as the entry equals the stored string, so a stored value
		// shorter than four digits unlocks before all dots fill.
		if (pref.getString("SET_PASSWORD", "1234").equals(strPwd)) {

			try {

				if (getPref("Screen_Sound").equalsIgnoreCase("Yes")) {
					MediaPlayer mp = MediaPlayer.create(this,
							R.raw.screen_sound);
					if (mp != null) {
						mp.setOnCompletionListener(MediaPlayer::release);
						mp.start();
					}
				}
				finish();

			} catch (Exception e) {
			}

			try {
				if (getPref("Vibrate").equalsIgnoreCase("Yes")) {
					Vibrator Vibrateobj = (Vibrator) getApplicationContext()
							.getSystemService(VIBRATOR_SERVICE);
					Vibrateobj.vibrate(200);
				}

			} catch (Exception e) {
			}

		}

	}

	/**
	 * Sets all four dots to the empty drawable; used on erase and after a wrong four-digit entry.
	 */
	private void resetDots() {

		pinDot1.setBackgroundResource(R.drawable.password_dot2);
		pinDot2.setBackgroundResource(R.drawable.password_dot2);
		pinDot3.setBackgroundResource(R.drawable.password_dot2);
		pinDot4.setBackgroundResource(R.drawable.password_dot2);

	}

	/**
	 * Compares the same strings checkPasscode just compared, ending the activity on a match
	 * without sound or vibration.
	 */
	private void verifyPasscode() {

		if (pref.getString("SET_PASSWORD", "1234").equals(strPwd)) {

			finish();
		} else {
			// Only a full four-digit miss clears the entry, so a wrong partial entry stays until
			// erase or the fourth digit.
			if (strPwd.length() == 4) {
				strPwd = "";
				count = 0;
				resetDots();
			}
		}
	}

}

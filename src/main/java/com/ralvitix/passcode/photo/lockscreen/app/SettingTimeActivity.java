/*
 * Sets up the clock settings screen. It loads a banner ad, sets the asset font on the labels,
 * shows the stored CHK_ENABLE_TIME state as a check image, and wires the enable and color rows. A
 * spinner offers the two formats: it starts at the stored SET_TIME_FORMATE index, and
 * TimeFormatListener handles any change.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Toggles whether the time is shown (CHK_ENABLE_TIME), its format (SET_TIME_FORMATE) and color.
 */
public class SettingTimeActivity extends Activity {

	/**
	 * Check image for the time row, set from CHK_ENABLE_TIME, where 1 shows chek.
	 */
	ImageView enableToggle;
	SharedPreferences prefs;
	/**
	 * Held in a field so the selection listener and adapter can reach it through this activity.
	 */
	Spinner formatSpinner;

	// Position 0 is the 12-hour format, as LockClockUpdater reads SET_TIME_FORMATE.
	String[] formats = { "12 Hour", "24 Hour" };
	/**
	 * Labels that get FONT1.TTF; the spinner rows are styled by TimeSpinnerAdapter instead.
	 */
	int[] textIds = { R.id.txtSetTimeEnT, R.id.txtSetTimeColor };

	// COLOR PICKER
	public final void showColorPicker() {
		// The dialog opens preset to white, and TimeColorListener gets the chosen color.
		new AmbilWarnaDialog(this, Color.WHITE, new TimeColorListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_timeactivity);

		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		for (int tid : textIds) {
			TextView t = (TextView) findViewById(tid);
			t.setTypeface(Typeface.createFromAsset(getAssets(), "FONT1.TTF"));
		}

		enableToggle = (ImageView) findViewById(R.id.btnSetTimeEnOnOff);
		// The time shows by default, as TimeEnableListener and LockActivity read it.
		if (prefs.getInt("CHK_ENABLE_TIME", 1) == 1) {
			enableToggle.setImageResource(R.drawable.chek);
		} else {
			enableToggle.setImageResource(R.drawable.unchek);
		}

		findViewById(R.id.relSetTimeEn).setOnClickListener(new TimeEnableListener(this));
		findViewById(R.id.relSetTimeColor).setOnClickListener(new TimeRefreshListener(this));

		formatSpinner = (Spinner) findViewById(R.id.spinTimeFormat);
		// The adapter gets this activity twice, once as a context and once as the settings screen,
		// together with the two format labels.
		formatSpinner.setAdapter(new TimeSpinnerAdapter(this, this, formats));
		// The stored index is also a spinner position, so a stored 1 selects 24 Hour.
		formatSpinner.setSelection(prefs.getInt("SET_TIME_FORMATE", 0));
		formatSpinner.setOnItemSelectedListener(new TimeFormatListener(this));
	}
}

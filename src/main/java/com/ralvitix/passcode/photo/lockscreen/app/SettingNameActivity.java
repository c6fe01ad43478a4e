/*
 * Sets up the name settings screen. It loads a banner ad, sets the asset font on the labels, shows
 * the stored CHK_ENABLE_NAME state as a check or uncheck image, and gives the enable, name and
 * color rows one listener each. showColorPicker opens the color dialog, whose choice goes to
 * NameColorListener.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Toggles whether the name is shown (CHK_ENABLE_NAME), sets it (SET_NAME) and its color.
 */
public class SettingNameActivity extends Activity {

	/**
	 * The check image for the enable row; NameEnableListener is given this activity along with it.
	 */
	ImageView enableToggle;
	SharedPreferences prefs;

	/**
	 * These are the labels that get FONT1.TTF; every id has to exist in settings_nameactivity, or
	 * the cast loop fails on null.
	 */
	int[] textIds = { R.id.txtSetNameEnT, R.id.txtSetName, R.id.txtSetNameColor };

	// COLOR PICKER
	public final void showColorPicker() {
		// The picker opens preset to white, and NameColorListener receives the picked color.
		new AmbilWarnaDialog(this, Color.WHITE, new NameColorListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_nameactivity);

		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		// This is the default preference file, the same one LockActivity reads, so keys written
		// from this screen reach the lock screen.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		for (int tid : textIds) {
			TextView t = (TextView) findViewById(tid);
			t.setTypeface(Typeface.createFromAsset(getAssets(), "FONT1.TTF"));
		}

		enableToggle = (ImageView) findViewById(R.id.btnSetNameEnOnOff);
		// The name shows by default, as NameEnableListener and LockActivity read it.
		if (prefs.getInt("CHK_ENABLE_NAME", 1) == 1) {
			enableToggle.setImageResource(R.drawable.chek);
		} else {
			enableToggle.setImageResource(R.drawable.unchek);
		}

		findViewById(R.id.relSetNameEn).setOnClickListener(new NameEnableListener(this));
		findViewById(R.id.relSetName).setOnClickListener(new NameDialogOpener(this));
		findViewById(R.id.relSetNameColor).setOnClickListener(new NameRefreshListener(this));
	}
}

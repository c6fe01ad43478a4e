/*
 * Sets up the passcode settings screen. It loads a banner ad, sets the asset font on both labels,
 * shows the stored CHK_ENABLE_PWD state as a check image, and hands the enable row to
 * PasswordEnableListener and the passcode row to PasswordDialogOpener.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Toggles the passcode page (CHK_ENABLE_PWD) and sets the passcode (SET_PASSWORD).
 */
public class SettingPasswordActivity extends Activity {

	/**
	 * Holds the check image that reflects CHK_ENABLE_PWD, where 1 shows chek and any other value
	 * shows unchek.
	 */
	ImageView enableToggle;
	SharedPreferences prefs;

	/**
	 * Each id here has to be a TextView in settings_passwordactivity, or the font loop fails.
	 */
	int[] textIds = { R.id.txtSetPwdEnT, R.id.txtSetPwd };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_passwordactivity);

		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		// These are the default shared preferences LockActivity reads, so a passcode stored from
		// here takes effect at the next lock.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		for (int tid : textIds) {
			TextView t = (TextView) findViewById(tid);
			t.setTypeface(Typeface.createFromAsset(getAssets(), "FONT1.TTF"));
		}

		enableToggle = (ImageView) findViewById(R.id.btnSetPwdEnOnOff);
		// The passcode is off by default, as PasswordEnableListener and LockActivity read it.
		if (prefs.getInt("CHK_ENABLE_PWD", 0) == 1) {
			enableToggle.setImageResource(R.drawable.chek);
		} else {
			enableToggle.setImageResource(R.drawable.unchek);
		}

		findViewById(R.id.relSetPwdEn).setOnClickListener(new PasswordEnableListener(this));
		// When no SET_PASSWORD is stored, the lock screen accepts 1234.
		findViewById(R.id.relSetPwd).setOnClickListener(new PasswordDialogOpener(this));
	}
}

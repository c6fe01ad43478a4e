/*
 * Screen for the lock screen's date display: it loads a banner ad and sets FONT1.TTF on four
 * labels. The on/off icon is drawn from CHK_ENABLE_DATE in the default shared preferences, where
 * 1, the default, means on, and a tap flips that value. The colour row opens an AmbilWarna picker
 * starting at white, and its result goes to DateColorListener.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingDateActivity extends Activity {

	ImageView enableToggle;
	RelativeLayout enableLayout;
	SharedPreferences prefs;
	RelativeLayout colorLayout;

	/**
	 * Labels given the custom font; the ids must exist in settings_dateactivity or findViewById
	 * returns null.
	 */
	int[] textIds = { R.id.txtSetDateEnT, R.id.txtSetDateEnChk,
			R.id.txtSetDateColor, R.id.txtSetDateColorChk };

	// COLOR PICKER
	public final void showColorPicker() {
		// Starts from white on every opening, not from any stored colour.
		new AmbilWarnaDialog(this, Color.WHITE, new DateColorListener(this)).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_dateactivity);

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		// get prefrence object
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// set text font
		for (int tid : textIds) {
			TextView t = (TextView) findViewById(tid);
			// The typeface is created from assets once per label inside the loop.
			Typeface face = Typeface.createFromAsset(getAssets(), "FONT1.TTF");
			t.setTypeface(face);
		}

		enableToggle = (ImageView) findViewById(R.id.btnSetDateEnOnOff);
		enableLayout = (RelativeLayout) findViewById(R.id.relSetDateEn);

		// get enabled value
		if (prefs.getInt("CHK_ENABLE_DATE", 1) == 1) {
			// An unset key counts as enabled, so the date shows by default.
			enableToggle.setImageResource(R.drawable.chek);

		} else {
			enableToggle.setImageResource(R.drawable.unchek);

		}

		// SCREEN ENABLE/ DISABLE.
		enableLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor;

				// Decides from the stored value, not the icon, then writes the opposite and
				// updates the icon to match.
				if (prefs.getInt("CHK_ENABLE_DATE", 1) == 1) {
					enableToggle.setImageResource(R.drawable.unchek);
					editor = prefs.edit();
					editor.putInt("CHK_ENABLE_DATE", 0);
					editor.commit();
				} else {
					enableToggle.setImageResource(R.drawable.chek);
					editor = prefs.edit();
					editor.putInt("CHK_ENABLE_DATE", 1);
					editor.commit();
				}

			}
		});

		// DATE COLOR
		colorLayout = (RelativeLayout) findViewById(R.id.relSetDateColor);
		colorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showColorPicker();
			}
		});

	}
}

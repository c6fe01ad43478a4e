/*
 * Home screen: it runs fullscreen, shows a banner ad and loads an interstitial whose events go to
 * a HomeAdListener. Start and rate tiles get their own listeners. The back key opens the exit
 * screen and finishes this activity.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HomeActivity extends Activity {

	RelativeLayout startLayout, rateLayout;
	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.homeactivity);

		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		// The interstitial is created, given its unit id and listener, and only then asked to
		// load, so the listener sees every load event.
		interstitialAd = new InterstitialAd(this);
		Toast.makeText(getApplicationContext(),
				"Please wait ad loading...", 100).show();

		interstitialAd.setAdUnitId(getString(R.string.google_full_id));

		interstitialAd.setAdListener(new HomeAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		startLayout = (RelativeLayout) findViewById(R.id.start_lay);
		startLayout.setOnClickListener(new HomeSettingsClickListener(this));

		rateLayout = (RelativeLayout) findViewById(R.id.rate_lay);
		rateLayout.setOnClickListener(new HomeRateClickListener(this));

	}

	boolean active = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is handed on to the superclass as a different key code.
			keyCode = KeyEvent.KEYCODE_1;
			// Set false when the back key leaves for the exit screen.
			active = false;
			Intent intent = new Intent(getApplicationContext(),
					Activity_Exit.class);
			startActivity(intent);
			// Finishing takes the home screen off the back stack, so the exit screen is left on
			// top.
			finish();
		}
		super.onKeyDown(keyCode, event);
		// Returns true for every key, so each key counts as handled whatever the superclass
		// returned.
		return true;
	}

}

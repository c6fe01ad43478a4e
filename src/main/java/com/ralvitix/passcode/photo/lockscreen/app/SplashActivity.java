/*
 * Sets no layout of its own: onCreate starts a SplashThread that holds this activity, and that
 * thread does the timed hand-off.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen; SplashThread opens HomeActivity after two seconds.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashThread(this).start();
	}
}

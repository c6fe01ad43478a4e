/*
 * A started service whose lifetime bounds the screen receiver: onCreate registers the receiver and
 * onDestroy removes it.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps lockScreenReeiver registered for screen off and on while the lock screen is enabled;
 * those broadcasts reach only receivers that a running component registers.
 */
public class MyService extends Service {
	BroadcastReceiver screenReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind, so the service runs only while it is started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenReceiver = new lockScreenReeiver();
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// This pairs with the registration in onCreate; after it runs, screen off no longer starts
		// the lock screen.
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}
}

/*
 * Broadcast receiver that acts only when CHK_ENABLE is 1 in the default preferences. It starts
 * LockActivity on screen-off and on boot completion, and records the screen state in the static
 * screenOn flag.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver {
	public static boolean screenOn = true;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other value, including the default 0 when the key is unset, makes it ignore every
		// broadcast.
		if(PreferenceManager.getDefaultSharedPreferences(context).getInt("CHK_ENABLE", 0) != 1) {
			return;
		}
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOn=false;
			Intent lockIntent = new Intent(context,LockActivity.class);
			// NEW_TASK is required because a receiver's context is not an activity.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		} 
		else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOn=true;
		} 
		else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent lockIntent = new Intent(context,LockActivity.class);
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		}

	}
}

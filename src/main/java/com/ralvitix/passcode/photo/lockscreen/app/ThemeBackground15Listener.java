/*
 * Click handler that stores background_15 as CHK_THEME and 1 as CHK_Back in the activity's
 * preferences, then finishes ChooseBackground.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

final class ThemeBackground15Listener implements View.OnClickListener {

	ThemeBackground15Listener(ChooseBackground activity){
		this.activity = activity;
	}
	
	final ChooseBackground activity;
	
	@Override
	public final void onClick(View v) {
		SharedPreferences.Editor e = activity.preferences.edit();
        e.putInt("CHK_THEME", R.drawable.background_15);
        e.putInt("CHK_Back", 1);
        // commit writes synchronously, so both values are stored before the activity finishes.
        e.commit();
        activity.finish();
		
	}
}

package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

// For Enable time ImageView
final class TimeEnableListener implements View.OnClickListener {
    final SettingTimeActivity activity;

    TimeEnableListener(SettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        // A missing key reads as 1, as the lock screen shows the time by default, so the first
        // click on a fresh install stores 0 and shows the unchecked image.
        int checked = activity.prefs.getInt("CHK_ENABLE_TIME", 1);
        if (checked == 1) {
            mPrefsEditor.putInt("CHK_ENABLE_TIME", 0);
            activity.enableToggle.setImageResource(R.drawable.unchek);
        } else {
            mPrefsEditor.putInt("CHK_ENABLE_TIME", 1);
            activity.enableToggle.setImageResource(R.drawable.chek);
        }
        mPrefsEditor.commit();
    }
}

package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

// For Name Enable ImageView
final class NameEnableListener implements View.OnClickListener {
    final SettingNameActivity activity;

    NameEnableListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        // A missing key reads as 1, so the name counts as enabled until first toggled, as on the
        // lock screen.
        int checked = activity.prefs.getInt("CHK_ENABLE_NAME", 1);
        if (checked == 1) {
            // name disable
            mPrefsEditor.putInt("CHK_ENABLE_NAME", 0);
            activity.enableToggle.setImageResource(R.drawable.unchek);
        } else {
            // name enable
            mPrefsEditor.putInt("CHK_ENABLE_NAME", 1);
            activity.enableToggle.setImageResource(R.drawable.chek);
        }
        mPrefsEditor.commit();
    }
}

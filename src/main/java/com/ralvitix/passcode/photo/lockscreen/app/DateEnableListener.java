/*
 * Flips the stored date-enabled flag between 1 and 0 on each click and swaps the toggle image to
 * match, so the picture shows the value just written.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

// for Date Enable ImageView
final class DateEnableListener implements View.OnClickListener {
    final SettingDateActivity activity;

    DateEnableListener(SettingDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        // A missing key reads as 0, so on a fresh install the first click stores 1 and shows the
        // checked image.
        int checked = activity.prefs.getInt("CHK_ENABLE_DATE", 0);
        if (checked == 1) {
            mPrefsEditor.putInt("CHK_ENABLE_DATE", 0);
            activity.enableToggle.setImageResource(R.drawable.unchek);
        } else {
            mPrefsEditor.putInt("CHK_ENABLE_DATE", 1);
            activity.enableToggle.setImageResource(R.drawable.chek);
        }
        mPrefsEditor.commit();
    }
}

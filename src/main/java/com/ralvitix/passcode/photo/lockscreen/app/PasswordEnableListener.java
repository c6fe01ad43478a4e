/*
 * Flips the stored password-enabled flag between 1 and 0 on each click and shows the checked or
 * unchecked image to match the value written.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

// For Enable password ImageView
final class PasswordEnableListener implements View.OnClickListener {
    final SettingPasswordActivity activity;

    PasswordEnableListener(SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        // A missing key reads as 0, so on a fresh install the first click stores 1 and shows the
        // checked image.
        int checked = activity.prefs.getInt("CHK_ENABLE_PWD", 0);
        if (checked == 1) {
            // Disable password
            mPrefsEditor.putInt("CHK_ENABLE_PWD", 0);
            activity.enableToggle.setImageResource(R.drawable.unchek);
        } else {
            // Enable password
            mPrefsEditor.putInt("CHK_ENABLE_PWD", 1);
            activity.enableToggle.setImageResource(R.drawable.chek);
        }
        mPrefsEditor.commit();
    }
}

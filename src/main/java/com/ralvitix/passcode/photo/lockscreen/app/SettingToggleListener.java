/*
 * Toggles the lock feature from SettingActivity. Preference CHK_ENABLE holds 1 when on and 0 when
 * off, which is also the default. Each click flips it, stops or starts MyService to match, and
 * swaps the toggle icon.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class SettingToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingToggleListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        // Only exactly 1 counts as on; any other stored value takes the else branch and becomes 1.
        if (this.activity.prefs.getInt("CHK_ENABLE", 0) == 1) {
            this.activity.stopService(new Intent(this.activity, MyService.class));
            edit.putInt("CHK_ENABLE", 0);
            this.activity.enableToggle.setImageResource(R.drawable.unchek);
        } else {
            this.activity.startService(new Intent(this.activity, MyService.class));
            edit.putInt("CHK_ENABLE", 1);
            this.activity.enableToggle.setImageResource(R.drawable.chek);
        }
        // One commit writes the flag synchronously after either branch.
        edit.commit();
    }
}

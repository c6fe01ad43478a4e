/*
 * Flips the "Vibrate" setting between "Yes" and "No" and updates the toggle image; turning it on
 * also calls the activity's vibrate().
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

// for Vibrate Toggle
final class VibrateToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    VibrateToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only "No", in any case, counts as off; any other value is treated as on, so the click
        // stores "No".
        if (activity.getStringPref("Vibrate").equalsIgnoreCase("No")) {
            activity.savePreferences("Vibrate", "Yes");
            activity.vibrateToggle.setImageResource(R.drawable.chek);
            activity.vibrate();
        } else {
            activity.vibrateToggle.setImageResource(R.drawable.unchek);
            activity.savePreferences("Vibrate", "No");
        }
    }
}

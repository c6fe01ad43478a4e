/*
 * Flips the "Screen_Sound" setting between "Yes" and "No" through the settings activity and
 * updates the toggle image to match.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

// for Sound Toggle
final class SoundToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    SoundToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();

        // Only "No", in any case, counts as off; any other value is treated as on, so the click
        // stores "No". When sound is turned on, the media player is started if it exists.
        if (activity.getStringPref("Screen_Sound").equalsIgnoreCase("No")) {
            activity.savePreferences("Screen_Sound", "Yes");
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
            }
            activity.soundToggle.setImageResource(R.drawable.chek);
        } else {
            activity.savePreferences("Screen_Sound", "No");
            activity.soundToggle.setImageResource(R.drawable.unchek);
            mPrefsEditor.commit();
        }
    }
}

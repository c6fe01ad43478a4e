package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;

// To change name color
final class NameColorListener implements yuku.ambilwarna.h {
    final SettingNameActivity activity;

    NameColorListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int color) {
        // Stores the picked color under SET_NAME_COLOR, replacing any earlier value; commit writes
        // synchronously.
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        mPrefsEditor.putInt("SET_NAME_COLOR", color);
        mPrefsEditor.commit();
    }
}

/*
 * Saves the colour picked in the colour dialog as the time colour. onOk stores the chosen int
 * under "SET_TIME_COLOR" in the activity's preferences, and onCancel leaves the stored value as it
 * was.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

// To change time color
final class TimeColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final SettingTimeActivity activity;

    TimeColorListener(SettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        mPrefsEditor.putInt("SET_TIME_COLOR", color);
        mPrefsEditor.commit();
    }
}

/*
 * Saves the colour picked in the colour dialog as the name colour. onOk stores the chosen int
 * under "SET_NAME_COLOR" in the activity's preferences, and onCancel leaves the stored value as it
 * was.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;

import yuku.ambilwarna.AmbilWarnaDialog;

// To change name color
final class NameColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final SettingNameActivity activity;

    NameColorListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public final void onOk(AmbilWarnaDialog dialog, int color) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        mPrefsEditor.putInt("SET_NAME_COLOR", color);
        mPrefsEditor.commit();
    }
}

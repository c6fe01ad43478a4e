/*
 * Saves the time spinner's selection under "SET_TIME_FORMATE" each time an item is chosen; when
 * nothing is selected, the stored value stays as it was.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

// For Time Format
final class TimeFormatListener implements AdapterView.OnItemSelectedListener {
    final SettingTimeActivity activity;

    TimeFormatListener(SettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int pos, long id) {
        SharedPreferences.Editor mPrefsEditor = activity.prefs.edit();
        // The stored value is the item index, not its text; for example, the second entry stores
        // 1, so the value depends on the spinner's item order.
        mPrefsEditor.putInt("SET_TIME_FORMATE", pos);
        mPrefsEditor.commit();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Hands the click straight to the date settings activity's showColorPicker(); the listener keeps
 * no state of its own.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

// for Date Refresh ImageView
final class DateRefreshListener implements View.OnClickListener {
    final SettingDateActivity activity;

    DateRefreshListener(SettingDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPicker();
    }
}

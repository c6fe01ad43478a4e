/*
 * Passes the click to the time settings activity's showColorPicker(); the listener holds no state
 * of its own.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

// To refresh time color
final class TimeRefreshListener implements View.OnClickListener {
    final SettingTimeActivity activity;

    TimeRefreshListener(SettingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.showColorPicker();
    }
}

/*
 * Passes the click straight to the name settings activity's showColorPicker(); the listener keeps
 * no state of its own.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

// On refresh click for name ImageView
final class NameRefreshListener implements View.OnClickListener {
    final SettingNameActivity activity;

    NameRefreshListener(SettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showColorPicker();
    }
}

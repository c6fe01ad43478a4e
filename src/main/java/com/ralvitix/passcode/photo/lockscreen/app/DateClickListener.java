package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on date ImageView
final class DateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View vDate) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adThird.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adThird.isLoaded()) {
            activity.adThird.show();
        } else {
            activity.startActivity(new Intent(activity,
                    SettingDateActivity.class));
        }
    }
}

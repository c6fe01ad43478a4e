package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on time ImageView
final class TimeClickListener implements View.OnClickListener {
    final SettingActivity activity;

    TimeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View vTime) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adFourth.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adFourth.isLoaded()) {
            activity.adFourth.show();
        } else {
            activity.startActivity(new Intent(activity,
                    SettingTimeActivity.class));
        }
    }
}

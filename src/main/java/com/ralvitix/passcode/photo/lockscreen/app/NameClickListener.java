package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on name ImageView
final class NameClickListener implements View.OnClickListener {
    final SettingActivity activity;

    NameClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View vName) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adSecond.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adSecond.isLoaded()) {
            activity.adSecond.show();
        } else {
            activity.startActivity(new Intent(activity,
                    SettingNameActivity.class));
        }
    }
}

package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on password ImageView
final class PasswordClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PasswordClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View vPwd) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adSixth.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adSixth.isLoaded()) {
            activity.adSixth.show();
        } else {
            activity.startActivity(new Intent(activity, SettingPasswordActivity.class));
        }
    }
}

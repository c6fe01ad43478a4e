package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on passcode image ImageView
final class PasscodeImageClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PasscodeImageClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adSeventh.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adSeventh.isLoaded()) {
            activity.adSeventh.show();
        } else {
            activity.startActivity(new Intent(activity, SetPasscodeImageActivity.class));
        }
    }
}

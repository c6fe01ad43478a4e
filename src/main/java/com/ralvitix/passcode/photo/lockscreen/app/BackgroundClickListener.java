package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

// Here we set on click listener on background ImageView
final class BackgroundClickListener implements View.OnClickListener {
    final SettingActivity activity;

    BackgroundClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View vBg) {
        // Cleared before branching, so the flag is false on both paths, whether
        // adFifth.show() runs or the screen opens directly.
        activity.navigationFlag = false;
        // show the Ad if it is loaded, else open the screen directly
        if (activity.adFifth.isLoaded()) {
            activity.adFifth.show();
        } else {
            activity.startActivity(new Intent(activity,
                    ChooseBackground.class));
        }
    }
}

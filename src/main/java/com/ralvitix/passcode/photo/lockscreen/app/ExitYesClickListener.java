/*
 * Handles the exit screen's Yes button by finishing that screen and starting no other activity.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

final class ExitYesClickListener implements View.OnClickListener {
    final Activity_Exit activity;

    ExitYesClickListener(Activity_Exit exit) {
        this.activity = exit;
    }

    @Override
    public final void onClick(View view) {
        // Home finished when this screen opened, so finishing it leaves the app.
        this.activity.finish();
    }
}

/*
 * Click handler that leaves Activity_Exit for HomeActivity by starting the home screen and then
 * finishing the exit activity.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

final class ExitToHomeListener implements View.OnClickListener {
    final Activity_Exit activity;

    ExitToHomeListener(Activity_Exit exit) {
        this.activity = exit;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity.getApplicationContext(), HomeActivity.class);
        this.activity.startActivity(intent);
        // Finishing after startActivity drops Activity_Exit from the back stack, so Back from home
        // does not return here.
        this.activity.finish();
    }
}

/*
 * Runs off the main thread: it waits two seconds, then finishes the splash screen and starts
 * HomeActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;

final class SplashThread extends Thread {
    final SplashActivity activity;

    SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // sleep() blocks only this thread, so the splash screen keeps drawing during the wait.
            sleep(2000);
            Intent i = new Intent(activity.getApplicationContext(),
                    HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.finish();
            activity.startActivity(i);
        } catch (Exception e) {
        }
    }
}

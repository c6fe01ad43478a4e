/*
 * Hands the result of the background app load to the exit screen on the UI thread.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives LoadAppsTask's result on the main thread: 0 shows the loaded rows, 99 (a failed load)
 * shows none.
 */
final class ExitHandler extends Handler {
    final Activity_Exit activity;

    ExitHandler(Activity_Exit exit) {
        // Binding to the main looper lets a worker thread send messages here, while the list is
        // built on the main thread.
        super(Looper.getMainLooper());
        this.activity = exit;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            // Any other what, including 99, does nothing.
            Activity_Exit.showExitApps(this.activity, this.activity.shuffledApps);
        }
    }
}

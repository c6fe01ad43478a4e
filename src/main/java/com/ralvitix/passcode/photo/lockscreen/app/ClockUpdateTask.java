/*
 * Drives the lock screen's clock: on whichever thread runs it, it calls LockActivity.refreshUi
 * between one-second sleeps and stops once the activity is finishing or destroyed.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

final class ClockUpdateTask implements Runnable {
    final LockActivity activity;

    ClockUpdateTask(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void run() {
        // Refreshes the clock once a second until the lock screen finishes.
        while (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.refreshUi();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once and leaves the last shown time in place.
                return;
            }
        }
    }
}

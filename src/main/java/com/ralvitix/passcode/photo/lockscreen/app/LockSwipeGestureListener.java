/*
 * Turns horizontal flings on the lock screen into page changes on LockActivity. A leftward fling
 * shows the next page and a rightward one shows the previous page.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LockSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LockActivity activity;

    LockSwipeGestureListener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 is the down event and e2 the release. A fling from x=300 to x=200 gives 100 > 50, a
        // leftward swipe, and travel of 50 pixels or less is ignored.
        if (e1.getX() - e2.getX() > 50.0f) {
            // clockPageShown and passcodePageShown are flipped together, so each direction fires
            // once until the opposite swipe fires.
            if (this.activity.clockPageShown == 0) {
                LockActivity.showNextPage(this.activity);
                this.activity.clockPageShown = 1;
                this.activity.passcodePageShown = 0;
            }
        } else if ((e2.getX() - e1.getX() > 50.0f) && this.activity.passcodePageShown == 0) {
            LockActivity.showPreviousPage(this.activity);
            this.activity.clockPageShown = 0;
            this.activity.passcodePageShown = 1;
        }
        // Every fling is reported as consumed, including ones too short to act on.
        return true;
    }
}

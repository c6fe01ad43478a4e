package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LockSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LockActivity activity;

    LockSwipeGestureListener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        // Only a horizontal move of more than 50 px counts. Start x 300 and end x 240 is a left
        // swipe.
        if (motionEvent.getX() - motionEvent2.getX() > 50.0f) {
            // initialMode and reservedState are flipped together, so each direction fires once until
            // the opposite swipe fires.
            if (this.activity.initialMode == 0) {
                LockActivity.showNextPage(this.activity);
                this.activity.initialMode = 1;
                this.activity.reservedState = 0;
            }
        } else if ((motionEvent2.getX() - motionEvent.getX() > 50.0f) && this.activity.reservedState == 0) {
            LockActivity.showPreviousPage(this.activity);
            this.activity.initialMode = 0;
            this.activity.reservedState = 1;
        }
        return true;
    }
}

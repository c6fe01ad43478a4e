package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

/**
 * Click handler for the 2 key: passes R.id.num2 to LockActivity.imgPass, which tells keys apart by
 * view id.
 */
final class LockDigit2Listener implements View.OnClickListener {
    final LockActivity activity;

    LockDigit2Listener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.imgPass(R.id.num2);
    }
}

package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

/**
 * Click handler for the 3 key: passes R.id.num3 to LockActivity.imgPass, which tells keys apart by
 * view id.
 */
final class LockDigit3Listener implements View.OnClickListener {
    final LockActivity activity;

    LockDigit3Listener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.imgPass(R.id.num3);
    }
}

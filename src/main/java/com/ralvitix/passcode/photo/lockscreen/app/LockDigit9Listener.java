package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

/**
 * Click handler for the 9 key: passes R.id.num9 to LockActivity.imgPass, which tells keys apart by
 * view id.
 */
final class LockDigit9Listener implements View.OnClickListener {
    final LockActivity activity;

    LockDigit9Listener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.imgPass(R.id.num9);
    }
}

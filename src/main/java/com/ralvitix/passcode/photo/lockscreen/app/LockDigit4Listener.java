package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

/**
 * Click handler for the 4 key: passes R.id.num4 to LockActivity.imgPass, which tells keys apart by
 * view id.
 */
final class LockDigit4Listener implements View.OnClickListener {
    final LockActivity activity;

    LockDigit4Listener(LockActivity lockActivity) {
        this.activity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.imgPass(R.id.num4);
    }
}

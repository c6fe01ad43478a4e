package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.View;

/**
 * Click handler for image view 1 on the passcode-image screen: passes R.id.img1 to
 * SetPasscodeImageActivity.imgPass, which tells views apart by id.
 */
final class PasscodeImage1Listener implements View.OnClickListener {
    final SetPasscodeImageActivity activity;

    PasscodeImage1Listener(SetPasscodeImageActivity setPasscodeImageActivity) {
        this.activity = setPasscodeImageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.imgPass(R.id.img1);
    }
}

package com.ralvitix.passcode.photo.lockscreen.app;

/**
 * Implements ImageInteractionListener but only keeps the SetPasscodeImageActivity passed in and
 * declares no methods of its own.
 */
final class PasscodeImageHolder implements ImageInteractionListener {
    final SetPasscodeImageActivity activity;

    PasscodeImageHolder(SetPasscodeImageActivity setPasscodeImageActivity) {
        this.activity = setPasscodeImageActivity;
    }
}

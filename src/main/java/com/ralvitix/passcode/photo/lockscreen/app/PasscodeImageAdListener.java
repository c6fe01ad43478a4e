package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

// This is to show Ad on passcode image click
final class PasscodeImageAdListener extends AdListener {
    /**
     * Kept so onAdClosed() can start the next screen from the settings activity.
     */
    final SettingActivity activity;

    PasscodeImageAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
        // Opens the passcode image screen once the ad is closed; the other two callbacks are
        // empty, so they do nothing.
        activity.startActivity(new Intent(activity,
                SetPasscodeImageActivity.class));
    }
}

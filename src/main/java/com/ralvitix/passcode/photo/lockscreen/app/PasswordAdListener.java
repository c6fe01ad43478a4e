package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

// This is to show Ad on password ImageView click
final class PasswordAdListener extends AdListener {
    /**
     * Kept so onAdClosed() can start the next screen from the settings activity.
     */
    final SettingActivity activity;

    PasswordAdListener(SettingActivity activity) {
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
        // Opens the password settings screen once the ad is closed; the other two callbacks are
        // empty, so they do nothing.
        activity.startActivity(new Intent(activity, SettingPasswordActivity.class));
    }

}

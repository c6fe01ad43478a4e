package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks that open SettingDateActivity only when the ad is closed. Load and failure events
 * do nothing, so an ad that never closes never opens the date settings from here.
 */
final class SettingDateAdListener extends AdListener {
    final SettingActivity activity;

    SettingDateAdListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, SettingDateActivity.class));
    }

    @Override
    public final void onAdLoaded() {
    }
}

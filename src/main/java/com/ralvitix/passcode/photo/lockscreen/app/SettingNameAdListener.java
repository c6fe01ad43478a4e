package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks that open SettingNameActivity only when the ad is closed. Load and failure events
 * do nothing, so an ad that never closes never opens the name settings from here.
 */
final class SettingNameAdListener extends AdListener {
    final SettingActivity activity;

    SettingNameAdListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, SettingNameActivity.class));
    }

    @Override
    public final void onAdLoaded() {
    }
}

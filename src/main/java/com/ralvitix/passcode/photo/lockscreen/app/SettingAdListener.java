/*
 * Ad callbacks for SettingActivity that show adFirst as soon as it loads; load failures and closes
 * are ignored.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import com.google.android.gms.ads.AdListener;

final class SettingAdListener extends AdListener {
    final SettingActivity activity;

    SettingAdListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // Acts only while the activity's navigationFlag is set.
        if (this.activity.navigationFlag) {
            this.activity.adFirst.show();
        }
    }
}

/*
 * Ad callbacks for HomeActivity that show the interstitial once it loads; failures and closes are
 * ignored.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import com.google.android.gms.ads.AdListener;

final class HomeAdListener extends AdListener {
    final HomeActivity activity;

    HomeAdListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdLoaded() {
        // HomeSettingsClickListener clears active before leaving, so an ad that loads after that
        // is not shown.
        if (this.activity.active) {
            this.activity.interstitialAd.show();
        }
    }
}

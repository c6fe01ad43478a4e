// Stand-in for the ads SDK's ad listener: callbacks with empty bodies; nothing ever calls them here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

/*
 * Handles the home screen's Rate button with an ACTION_VIEW market URI built from the running
 * package name; home itself stays open.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class HomeRateClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeRateClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens this app's page in the store.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}

/*
 * Click handler that moves from HomeActivity to SettingActivity and finishes the home screen.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.view.View;

final class HomeSettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeSettingsClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clearing active before leaving makes HomeAdListener skip an interstitial that finishes
        // loading after this click.
        this.activity.active = false;
        Intent intent = new Intent(this.activity.getApplicationContext(), SettingActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

/*
 * Opens the store page of whichever app the user taps in the exit screen's list.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ExitItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Exit activity;
    /**
     * This must be the same list, in the same order, that the adapter shows, so that a row
     * position picks the right entry.
     */
    private final ArrayList<RecoveryInfo> apps;

    ExitItemClickListener(Activity_Exit exit, ArrayList<RecoveryInfo> apps) {
        this.activity = exit;
        this.apps = apps;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.apps.get(position).packageName)));
    }
}

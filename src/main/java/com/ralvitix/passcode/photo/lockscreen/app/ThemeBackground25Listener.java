/*
 * Tile 25 in the background chooser: it saves background_25's resource id under CHK_THEME with
 * mode 1, then finishes the chooser, so the next lock screen draws this built-in background.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.SharedPreferences;
import android.view.View;

final class ThemeBackground25Listener implements View.OnClickListener {
    final ChooseBackground background;

    ThemeBackground25Listener(ChooseBackground chooseBackground) {
        this.background = chooseBackground;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = this.background.preferences.edit();
        // Mode 1 marks a built-in drawable; the photo save path writes 2. commit() finishes before
        // finish() runs.
        edit.putInt("CHK_THEME", R.drawable.background_25);
        edit.putInt("CHK_Back", 1);
        edit.commit();
        this.background.finish();
    }
}

package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Saves the framed photo layout as a Base64 string and switches the background to photo mode.
 */
final class PhotoBackgroundSaveListener implements View.OnClickListener {
    final ChooseBackground background;
    private final RelativeLayout layout;
    private final Dialog dialog;

    PhotoBackgroundSaveListener(ChooseBackground chooseBackground, RelativeLayout relativeLayout, Dialog dialog) {
        this.background = chooseBackground;
        this.layout = relativeLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String encodedImage = null;
        // Rendering a large layout to a bitmap can run out of memory; then nothing is saved and
        // the dialog stays open while the short toast asks the user to retry.
        try {
            encodedImage = ChooseBackground.bitmapToBase64(ChooseBackground.viewToBitmap(this.layout));
        } catch (OutOfMemoryError e) {
            Toast.makeText(this.background, "Something Wrong. Try Again!", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        SharedPreferences.Editor edit = this.background.preferences.edit();
        edit.putString("BACK_PHOTO", encodedImage);
        // Mode 2 goes with BACK_PHOTO, as the theme listeners pair mode 1 with CHK_THEME.
        edit.putInt("CHK_Back", 2);
        edit.commit();
        this.dialog.dismiss();
    }
}

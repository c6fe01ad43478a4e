/*
 * Saves the passcode image built in a dialog. It renders the dialog layout to a bitmap and hands
 * it, with the selected image, to applyMaskedImage. The bitmap is then stored Base64-encoded under
 * the activity's passKeyName preference and the dialog is closed.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

final class SavePasscodeImageListener implements View.OnClickListener {
    final SetPasscodeImageActivity activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SavePasscodeImageListener(SetPasscodeImageActivity setPasscodeImageActivity, RelativeLayout relativeLayout, Dialog dialog) {
        this.activity = setPasscodeImageActivity;
        this.layout = relativeLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = SetPasscodeImageActivity.viewToBitmap(this.layout);
        if (bitmap != null) {
            // A NullPointerException from applyMaskedImage is dropped, so the encoding still runs
            // and the dialog still closes.
            try {
                this.activity.applyMaskedImage(this.activity.selectedImage, bitmap);
            } catch (NullPointerException e) {
            }
        }
        // This also runs when bitmap is null, and whatever bitmapToBase64 returns for that case is
        // stored.
        String encodedImage = SetPasscodeImageActivity.bitmapToBase64(bitmap);
        SharedPreferences.Editor edit = this.activity.prefs.edit();
        edit.putString(this.activity.passKeyName, encodedImage);
        edit.commit();
        this.dialog.dismiss();
    }
}

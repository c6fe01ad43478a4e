/*
 * Answers the background source dialog: item 0 starts an image picker for a result, and item 1
 * hands off to ChooseBackground's camera path.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;

// Gallery (0) or Camera (1) for the photo background
final class ImageSourceListener implements DialogInterface.OnClickListener {
    final ChooseBackground background;

    ImageSourceListener(ChooseBackground chooseBackground) {
        this.background = chooseBackground;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        if (item == 0) {
            final Intent intent;
            // From KitKat, the document picker with CATEGORY_OPENABLE returns only URIs that can
            // be opened as streams; older releases pick from the MediaStore gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            // The picked image comes back to ChooseBackground with request code 1.
            this.background.startActivityForResult(intent, 1);
        } else if (item == 1) {
            // Any other item index does nothing.
            ChooseBackground.dispatchTakePictureIntent(this.background);
        }
    }
}

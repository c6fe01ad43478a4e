/*
 * Rotates ChooseBackground's selected bitmap 90 degrees clockwise on each click and shows the
 * result in the given TouchImageView.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

final class RotatePhotoListener implements View.OnClickListener {
    final ChooseBackground background;
    private final TouchImageView imageView;

    RotatePhotoListener(ChooseBackground chooseBackground, TouchImageView touchImageView) {
        this.background = chooseBackground;
        this.imageView = touchImageView;
    }

    @Override
    public final void onClick(View view) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        // createBitmap returns a new bitmap with width and height swapped, so 800x600 becomes
        // 600x800. Storing it back makes rotations add up, and four clicks restore the starting
        // orientation.
        this.background.selectedBitmap = Bitmap.createBitmap(this.background.selectedBitmap, 0, 0, this.background.selectedBitmap.getWidth(), this.background.selectedBitmap.getHeight(), matrix, true);
        this.imageView.setImageBitmap(this.background.selectedBitmap);
    }
}

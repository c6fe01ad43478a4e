/*
 * Rotates the activity's cropBitmap 90 degrees clockwise on each click and shows the result in the
 * given TouchImageView.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

final class SetPasscodeRotateListener implements View.OnClickListener {
    final SetPasscodeImageActivity activity;
    private final TouchImageView imageView;

    SetPasscodeRotateListener(SetPasscodeImageActivity setPasscodeImageActivity, TouchImageView touchImageView) {
        this.activity = setPasscodeImageActivity;
        this.imageView = touchImageView;
    }

    @Override
    public final void onClick(View view) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        // The new bitmap has width and height swapped, so 400x300 becomes 300x400. Writing it back
        // to cropBitmap makes rotations add up across clicks, and four clicks restore the start.
        this.activity.cropBitmap = Bitmap.createBitmap(this.activity.cropBitmap, 0, 0, this.activity.cropBitmap.getWidth(), this.activity.cropBitmap.getHeight(), matrix, true);
        this.imageView.setImageBitmap(this.activity.cropBitmap);
    }
}

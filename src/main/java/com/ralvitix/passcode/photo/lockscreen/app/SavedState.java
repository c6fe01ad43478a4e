/*
 * Value holder for a TouchImageView's zoom state (scale, focus point and scale type) along with
 * the view itself; the constructor only copies its arguments.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.widget.ImageView;

final class SavedState {

 public float saveScale;
 public float focusX;
 public float focusY;
 public ImageView.ScaleType scaleType;
 
 final TouchImageView view;
 
 public SavedState(TouchImageView img,float saveScale, float focusX, float focusY, ImageView.ScaleType scaleType) {
     this.view = img;
     this.saveScale = saveScale;
     this.focusX = focusX;
     this.focusY = focusY;
     this.scaleType = scaleType;
 }
}

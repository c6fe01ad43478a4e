/*
 * Animates a zoom over 500 ms, one frame per run() call, each call reposting itself to the view.
 * Each frame it computes the scale for the eased time and scales about a fixed bitmap point. It
 * then slides that point's screen position from its start toward the view centre. Touch mode stays
 * ANIMATE_ZOOM until the last frame sets it to NONE.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * A Runnable for animating a TouchImageView zoom.
 */
final class ZoomAnimator implements Runnable {
    final TouchImageView image;
    private AccelerateDecelerateInterpolator interpolator;
    private boolean stretchImage;
    private float startScale;
    private float endScale;
    private long startTime;
    private PointF startPoint;
    private PointF endPoint;
    private float focusX;
    private float focusY;

    ZoomAnimator(TouchImageView touchImageView, float targetZoom, float focusX, float focusY,
                 boolean stretchImageToSuper) {
        this.image = touchImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        touchImageView.touchMode = TouchMode.ANIMATE_ZOOM;
        this.startTime = System.currentTimeMillis();
        this.startScale = touchImageView.currentZoom;
        this.endScale = targetZoom;
        this.stretchImage = stretchImageToSuper;
        // The focus is kept in bitmap coordinates so it names the same image pixel as the scale
        // changes.
        PointF bitmapPoint = touchImageView.transformCoordTouchToBitmap(focusX, focusY);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        this.startPoint = touchImageView.transformCoordBitmapToTouch(this.focusX, this.focusY);
        this.endPoint = new PointF(touchImageView.viewWidth / 2, touchImageView.viewHeight / 2);
    }

    @Override
    public final void run() {
        float t = interpolate();
        double newZoom = this.startScale + t * (this.endScale - this.startScale);
        // The target zoom is divided by the current zoom to give the factor passed to scaleImage.
        // For example, start 1, end 3 and t 0.5 give 2, and a current zoom of 1.5 then gives a
        // factor of about 1.33.
        double zoomBy = newZoom / this.image.currentZoom;
        this.image.scaleImage(zoomBy, this.focusX, this.focusY, this.stretchImage);
        PointF targetPoint = this.image.transformCoordBitmapToTouch(this.focusX, this.focusY);
        this.image.matrix.postTranslate(this.startPoint.x + t * (this.endPoint.x - this.startPoint.x) - targetPoint.x,
                this.startPoint.y + t * (this.endPoint.y - this.startPoint.y) - targetPoint.y);
        this.image.fixTrans();
        this.image.setImageMatrix(this.image.matrix);
        if (t < 1.0f) {
            this.image.compatPostOnAnimation(this);
        } else {
            this.image.touchMode = TouchMode.NONE;
        }
    }

    private float interpolate() {
        long currTime = System.currentTimeMillis();
        // For example, 250 ms elapsed gives 0.5, which the accelerate-decelerate curve maps to
        // 0.5. From 500 ms on, the value is held at 1 and the animation ends.
        float elapsed = (currTime - this.startTime) / 500.0f;
        elapsed = Math.min(1.0f, elapsed);
        return this.interpolator.getInterpolation(elapsed);
    }
}

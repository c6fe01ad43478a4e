/*
 * Pinch-zoom handler for TouchImageView. It sets ZOOM mode during a pinch and passes each scale
 * step to scaleImage. On release, it animates the zoom back within minScale to maxScale if the
 * pinch overshot.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.ScaleGestureDetector;

final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    ScaleGestureListener(TouchImageView img) {
   	 view = img;
    }
    
    final TouchImageView view;
    
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

        return true;
    }
    
    public boolean onScaleBegin(ScaleGestureDetector detector) {
    	view.touchMode = TouchMode.ZOOM;
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.touchMode = TouchMode.NONE;
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentZoom;

        // Example: with maxScale 3, a pinch ending at 3.4 gives targetZoom 3; a zoom already in
        // range starts no animation.
        if (view.currentZoom > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // The correcting animation centres on the middle of the view, not on the pinch focus.
            ZoomAnimator runnable = new ZoomAnimator(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.compatPostOnAnimation(runnable);
        }
    }
}

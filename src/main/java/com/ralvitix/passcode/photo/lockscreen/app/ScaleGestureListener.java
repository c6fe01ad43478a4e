package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.ScaleGestureDetector;

/**
 * Applies pinch scaling, then animates back inside minScale to maxScale when the pinch ends.
 */
final class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private ScaleGestureListener(TouchImageView img) {
   	 view = img;
    }
    
    final TouchImageView view;
    
    ScaleGestureListener(TouchImageView img, byte b) {
   	 this(img);
    }
    
    public boolean onScale(ScaleGestureDetector detector) {
        // Scaling is applied around the pinch focus point.
        TouchImageView.scaleImage(view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);

        if ( view.interactionListener != null ) {
        	ImageInteractionListener eventListener =  view.interactionListener;

        }

        return true;
    }
    
    public boolean onScaleBegin(ScaleGestureDetector detector) {
    	// ZOOM keeps MatrixTouchListener from panning while the pinch lasts.
    	view.state = TouchMode.ZOOM;
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.state = TouchMode.NONE;
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentScale;

        // Overshoot is allowed during the pinch; only on release is it pulled back, zooming about
        // the view centre.
        if (view.currentScale > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentScale < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            ZoomAnimator runnable = new ZoomAnimator(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            TouchImageView.postOnAnimationCompat(view, runnable);
        }
    }
}

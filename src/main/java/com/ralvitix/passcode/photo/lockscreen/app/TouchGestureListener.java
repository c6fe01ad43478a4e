/*
 * Gesture handler for TouchImageView. A double tap toggles the zoom with an animation, a fling
 * starts a FlingAnimator, and a long press or single tap becomes the view's long click or click.
 * The view's optional doubleTapListener is consulted first for double and single taps.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    TouchGestureListener(TouchImageView img) {
	view = img;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
	boolean consumed = false;
	if (view.doubleTapListener != null)
	    consumed = view.doubleTapListener.onDoubleTap(motionEvent);
	// The zoom toggle runs only when no other gesture mode is active, even if the external
	// listener already handled the tap.
	if (view.touchMode == TouchMode.NONE) {
	    float targetZoom;
	    // The zoom goes to maxScale only when it is exactly minScale, and to minScale otherwise.
	    // With min 1 and max 3, a zoom of 1.5 animates to 1.
	    if (view.currentZoom == view.minScale)
		targetZoom = view.maxScale;
	    else
		targetZoom = view.minScale;
	    view.compatPostOnAnimation(new ZoomAnimator(view, targetZoom, motionEvent.getX(), motionEvent.getY(), false));
	    consumed = true;
	}
	return consumed;
    }

    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
	if (view.doubleTapListener != null)
	    return view.doubleTapListener.onDoubleTapEvent(motionEvent);
	return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	// The previous fling is stopped before it is replaced, so it does not keep moving the image
	// alongside the new one.
	if (view.flingAnimator != null)
	    view.flingAnimator.stop();
	view.flingAnimator = new FlingAnimator(view, (int) velocityX, (int) velocityY);
	view.compatPostOnAnimation(view.flingAnimator);
	return super.onFling(e1, e2, velocityX, velocityY);
    }

    public final void onLongPress(MotionEvent motionEvent) {
	view.performLongClick();
    }

    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
	if (view.doubleTapListener != null) {
	    return view.doubleTapListener.onSingleTapConfirmed(motionEvent);
	} else {
	    return view.performClick();
	}
    }

    final TouchImageView view;
}

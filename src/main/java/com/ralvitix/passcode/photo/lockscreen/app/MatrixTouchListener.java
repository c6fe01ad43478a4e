/*
 * Touch handler for TouchImageView. It feeds each event to the view's scale and gesture detectors,
 * then pans the image by translating its matrix while in drag mode. Afterwards it applies the
 * matrix and passes the event to an optional extra touchListener.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class MatrixTouchListener implements View.OnTouchListener {
	
	 // last touch point seen while dragging
    private PointF lastTouch;

	MatrixTouchListener(TouchImageView img) {
		 lastTouch = new PointF();
         view = img;
	}
	
	final TouchImageView view;

	public final boolean onTouch(View v, MotionEvent event) {
		view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        
        PointF touch = new PointF(event.getX(), event.getY());
        // ZOOM and ANIMATE_ZOOM skip drag handling, so a pinch is not also treated as a pan.
        if (view.touchMode == TouchMode.NONE || view.touchMode == TouchMode.DRAG || view.touchMode == TouchMode.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling and starts a drag from this point.
                    lastTouch.set(touch);
                    if (view.flingAnimator != null)
                        view.flingAnimator.stop();
                    view.touchMode = TouchMode.DRAG;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (view.touchMode == TouchMode.DRAG) {
                        // Deltas are measured from lastTouch, which is reset after each move, so
                        // each ACTION_MOVE pans only by the movement since the previous event.
                        float deltaX = touch.x - lastTouch.x;
                        float deltaY = touch.y - lastTouch.y;
                        Matrix matrix = view.matrix;
                        float fixTransX = TouchImageView.fixDragDelta(deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = TouchImageView.fixDragDelta(deltaY, view.viewHeight, view.getImageHeight());
                        matrix.postTranslate(fixTransX, fixTransY);

                        view.fixTrans();
                        lastTouch.set(touch.x, touch.y);
                    }
                    
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                	view.touchMode = TouchMode.NONE;
                    break;
            }
        }
        
        view.setImageMatrix(view.matrix);
		
		
		if( view.touchListener != null ){
			view.touchListener.onTouch(v, event);
		}

		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}

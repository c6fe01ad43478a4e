/*
 * Moves the image after a fling. The constructor sets fling mode and starts a TouchScroller with
 * pixel bounds taken from the current matrix. run() then reposts itself each animation frame,
 * reads the scroller's position and applies only the change since the last frame to the image
 * matrix. stop() ends the scroller early and sets touch mode to NONE; once the scroller finishes
 * on its own, run() drops it, so a later stop() does nothing.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.graphics.Matrix;

/**
 * A Runnable for animating the TouchImageView during a fling.
 */
final class FlingAnimator implements Runnable {
    final TouchImageView image;
    TouchScroller scroller;
    int lastX;
    int lastY;

    FlingAnimator(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.image = touchImageView;
        touchImageView.touchMode = TouchMode.FLING;
        this.scroller = new TouchScroller(touchImageView, touchImageView.context);
        touchImageView.matrix.getValues(touchImageView.matrixValues);
        // The x and y translation, truncated to whole pixels for the scroller.
        int startX = (int) touchImageView.matrixValues[Matrix.MTRANS_X];
        int startY = (int) touchImageView.matrixValues[Matrix.MTRANS_Y];
        // When the image is no wider than the view, min and max both equal the start, so the fling
        // has no horizontal travel. Otherwise it may slide between viewWidth minus imageWidth and
        // 0; for example, a 2000-px image in a 1080-px view gives minX -920 and maxX 0.
        int minX = startX;
        int maxX = startX;
        if (touchImageView.getImageWidth() > touchImageView.viewWidth) {
            minX = touchImageView.viewWidth - (int) touchImageView.getImageWidth();
            maxX = 0;
        }
        int minY = startY;
        int maxY = startY;
        if (touchImageView.getImageHeight() > touchImageView.viewHeight) {
            minY = touchImageView.viewHeight - (int) touchImageView.getImageHeight();
            maxY = 0;
        }
        TouchScroller current = this.scroller;
        if (current.useLegacyScroller) {
            current.legacyScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            current.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // Kept so the first frame of run() can turn the scroller's absolute position into a step.
        this.lastX = startX;
        this.lastY = startY;
    }

    public final void stop() {
        if (this.scroller != null) {
            this.image.touchMode = TouchMode.NONE;
            TouchScroller current = this.scroller;
            if (current.useLegacyScroller) {
                current.legacyScroller.forceFinished(true);
            } else {
                current.overScroller.forceFinished(true);
            }
        }
    }

    @Override
    public final void run() {
        TouchScroller current = this.scroller;
        if (current.useLegacyScroller ? current.legacyScroller.isFinished() : current.overScroller.isFinished()) {
            this.scroller = null;
        } else {
            boolean more;
            if (current.useLegacyScroller) {
                more = current.legacyScroller.computeScrollOffset();
            } else {
                more = current.overScroller.computeScrollOffset();
            }
            if (more) {
                int newX = current.useLegacyScroller ? current.legacyScroller.getCurrX() : current.overScroller.getCurrX();
                int newY = current.useLegacyScroller ? current.legacyScroller.getCurrY() : current.overScroller.getCurrY();
                // postTranslate adds to the matrix, so only the step since the last frame is
                // applied; for example, lastX 100 and newX 130 give 30.
                int transX = newX - this.lastX;
                int transY = newY - this.lastY;
                this.lastX = newX;
                this.lastY = newY;
                this.image.matrix.postTranslate(transX, transY);
                this.image.fixTrans();
                this.image.setImageMatrix(this.image.matrix);
                this.image.compatPostOnAnimation(this);
            }
        }
    }
}

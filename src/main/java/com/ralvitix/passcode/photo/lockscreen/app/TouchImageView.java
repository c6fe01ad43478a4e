/*
 * Keeps one Matrix as the only transform state of the crop view. fitImageToView builds the fitted
 * base whenever the bitmap or view size changes. The scale, gesture and touch listeners, each
 * built with this view, then change it through scaleImage and fixTrans. fixTrans keeps the image
 * covering the view, or inside it when the image is smaller, and the two transform methods convert
 * points between view and bitmap coordinates.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Crop view: shows a bitmap fitted to the view and lets the user pinch, double tap, drag and
 * fling it. currentZoom is relative to the fitted picture, so 1 means fitted.
 */
public class TouchImageView extends ImageView {
    final Context context;
    /**
     * Edited in place by fitImageToView, scaleImage and fixTrans.
     */
    final Matrix matrix = new Matrix();
    /**
     * A scratch buffer that every getValues call reuses, so it holds only the most recent read.
     */
    final float[] matrixValues = new float[9];
    /**
     * Written by onSizeChanged; it stays 0 until the first layout, and until then fitImageToView
     * does nothing.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Zoom bounds relative to the fitted picture; a pinch may briefly overshoot them.
     */
    final float minScale = 1.0f;
    final float maxScale = 3.0f;
    float currentZoom = 1.0f;
    TouchMode touchMode = TouchMode.NONE;
    /**
     * Set through setOnTouchImageViewListener and stays null until then.
     */
    ImageInteractionListener interactionListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener touchListener;
    FlingAnimator flingAnimator;
    /**
     * Both detectors are built with listeners that hold this view, so they act on this matrix.
     */
    final ScaleGestureDetector scaleDetector;
    final GestureDetector gestureDetector;
    private Bitmap bitmap;

    public TouchImageView(Context context) {
        // Passing null attrs sends both constructors through the same setup of detectors and touch
        // listener.
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this));
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        // A later setOnTouchListener call replaces MatrixTouchListener.
        setOnTouchListener(new MatrixTouchListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        // The MATRIX scale type is what makes the matrix that fitImageToView sets take effect.
        setScaleType(ScaleType.MATRIX);
        super.setImageBitmap(bm);
        // A new bitmap resets the zoom to 1, and before layout the fit waits for onSizeChanged.
        fitImageToView();
    }

    /** The bitmap last passed to setImageBitmap. */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setOnTouchImageViewListener(ImageInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Any size change, such as a rotation, refits the image and drops the current zoom and
        // pan.
        fitImageToView();
    }

    // Fit-centres the drawable and resets the zoom; waits until both the view and drawable
    // have a size.
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || this.viewWidth == 0 || this.viewHeight == 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a plain color, reports -1 and stays
        // unfitted.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // For example, a 400x200 bitmap in a 1080x1920 view scales by min(2.7, 9.6) = 2.7 to
        // 1080x540 and is centred at y (1920 - 540) / 2 = 690.
        this.matrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                new RectF(0, 0, this.viewWidth, this.viewHeight), Matrix.ScaleToFit.CENTER);
        // The fitted matrix counts as zoom 1, so minScale 1 stops the image from shrinking below
        // the fit.
        this.currentZoom = 1.0f;
        setImageMatrix(this.matrix);
    }

    // Displayed size: the drawable's size times the matrix scale (fit scale times currentZoom).
    float getImageWidth() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        this.matrix.getValues(this.matrixValues);
        // For example, with a fit of 2.7 and a zoom of 2, MSCALE_X is 5.4, so a 400-pixel drawable
        // shows 2160 wide.
        return drawable.getIntrinsicWidth() * this.matrixValues[Matrix.MSCALE_X];
    }

    float getImageHeight() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        this.matrix.getValues(this.matrixValues);
        return drawable.getIntrinsicHeight() * this.matrixValues[Matrix.MSCALE_Y];
    }

    /**
     * Multiplies the zoom by deltaScale about the focus. With stretchImageToSuper the zoom may
     * overshoot to 0.75 minScale .. 1.25 maxScale (a pinch, pulled back on release).
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = this.minScale;
        float upper = this.maxScale;
        if (stretchImageToSuper) {
            lower = this.minScale * 0.75f;
            upper = this.maxScale * 1.25f;
        }
        float origZoom = this.currentZoom;
        // For example, at zoom 2.8 a step of 1.2 gives 3.36. Without stretch the upper limit is 3,
        // so the zoom becomes 3 and deltaScale becomes 3 / 2.8 ≈ 1.071. With stretch the bounds
        // are 0.75 and 3.75.
        this.currentZoom *= deltaScale;
        // At a limit the step shrinks to whatever reaches the limit exactly.
        if (this.currentZoom > upper) {
            this.currentZoom = upper;
            deltaScale = upper / origZoom;
        } else if (this.currentZoom < lower) {
            this.currentZoom = lower;
            deltaScale = lower / origZoom;
        }
        // Scaling about the focus keeps that view point fixed; fixTrans then closes any gap this
        // opens at an edge.
        this.matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixTrans();
    }

    /** Moves the matrix translation back within bounds on both axes. */
    void fixTrans() {
        // Sizes are read after the scale, so the bounds match the current matrix.
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();
        this.matrix.getValues(this.matrixValues);
        float fixX = fixTransAxis(this.matrixValues[Matrix.MTRANS_X], this.viewWidth, imageWidth);
        float fixY = fixTransAxis(this.matrixValues[Matrix.MTRANS_Y], this.viewHeight, imageHeight);
        if (fixX != 0 || fixY != 0) {
            this.matrix.postTranslate(fixX, fixY);
        }
    }

    // Correction for one axis: content larger than the view must cover it (trans from
    // viewSize - contentSize to 0); smaller content must stay inside it (0 to viewSize - contentSize).
    private static float fixTransAxis(float trans, float viewSize, float contentSize) {
        // For example, content 2160 wide in a 1080 view allows -1080..0, so a trans of 100 returns
        // -100. Content 540 tall in a 1920 view allows 0..1380, so a trans of -50 returns 50.
        float minTrans = Math.min(0, viewSize - contentSize);
        float maxTrans = Math.max(0, viewSize - contentSize);
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    /** A drag moves the image only along an axis where it is larger than the view. */
    static float fixDragDelta(float delta, float viewSize, float contentSize) {
        // For example, a 540-tall image in a 1920-tall view ignores vertical drags but still pans
        // sideways once it is wider than the view.
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /** Maps a point on the view to bitmap coordinates under the current matrix. */
    PointF transformCoordTouchToBitmap(float x, float y) {
        // This inverts scale and translate only, and the result is not clamped to the bitmap. With
        // a fit of 2.7 and y trans 690, view y 960 maps to (960 - 690) / 2.7 = 100.
        this.matrix.getValues(this.matrixValues);
        return new PointF((x - this.matrixValues[Matrix.MTRANS_X]) / this.matrixValues[Matrix.MSCALE_X],
                (y - this.matrixValues[Matrix.MTRANS_Y]) / this.matrixValues[Matrix.MSCALE_Y]);
    }

    /** Maps a bitmap point to view coordinates under the current matrix. */
    PointF transformCoordBitmapToTouch(float bx, float by) {
        this.matrix.getValues(this.matrixValues);
        // This is the reverse of transformCoordTouchToBitmap, so bitmap y 100 maps back to 690 +
        // 100 × 2.7 = 960.
        return new PointF(this.matrixValues[Matrix.MTRANS_X] + bx * this.matrixValues[Matrix.MSCALE_X],
                this.matrixValues[Matrix.MTRANS_Y] + by * this.matrixValues[Matrix.MSCALE_Y]);
    }

    void compatPostOnAnimation(Runnable runnable) {
        // postOnAnimation exists only from API 16 (minSdk is 14); older devices post after about
        // one 60 fps frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 1000 / 60);
        }
    }
}

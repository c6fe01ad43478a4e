/*
 * Tests TouchImageView twice: once inside the crop dialog that a gallery result opens in
 * ChooseBackground, and once on its own in a plain activity laid out at 400x400. gesture turns
 * rows of numbers into single- or two-pointer MotionEvents, dispatches them and then runs
 * main-looper tasks while a zoom animates. pinch builds such rows for two fingers spreading or
 * closing about one point. The tests reach the view's matrix, matrixValues, currentZoom, touchMode
 * and maxScale fields directly, and call fixTrans, scaleImage and fixDragDelta to check clamping
 * with exact numbers.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The crop view: double tap, drag, pinch and rotate, and the rules that keep the picture in bounds. */
@RunWith(AppTestRunner.class)
public class TouchImageViewTest {
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
	/**
	 * POINTER_DOWN with pointer index 1 in the index bits means the second finger lands; UP_2ND is
	 * the same finger lifting.
	 */
	private static final int DOWN_2ND = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private static final int UP_2ND = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	@Test
	public void galleryPhotoInCropDialogZoomsPansAndRotates() throws Exception {
		ChooseBackground activity = Robolectric.buildActivity(ChooseBackground.class).setup().get();
		File picked = new File(activity.getCacheDir(), "pick.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Request code 1 is the gallery result, delivered straight to onActivityResult.
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		TouchImageView view = (TouchImageView) dialog.findViewById(R.id.imageview_crop);
		shadowOf(Looper.getMainLooper()).idle(); // the dialog lays the view out
		int w = view.getWidth(), h = view.getHeight();
		assertEquals(w, view.getImageWidth(), 0.01f); // 100x50 (sampled at 1/2) fitted to the width

		// Two taps at the same point, 130 ms apart, make a double tap; it zooms to maxScale, and
		// gesture waits for that animation to finish.
		gesture(view, new float[] {0, DOWN, 100, 150}, new float[] {30, UP, 100, 150},
				new float[] {130, DOWN, 100, 150}, new float[] {160, UP, 100, 150});
		assertEquals(view.maxScale, view.currentZoom, 0f);
		assertTrue(view.getImageWidth() > w && view.getImageHeight() > h);

		// The drag runs thousands of pixels past the image, so the final position is set only by
		// the clamping.
		gesture(view, new float[] {0, DOWN, 200, 200}, new float[] {20, MOVE, -4800, -4800},
				new float[] {500, MOVE, -4800, -4800}, new float[] {520, UP, -4800, -4800});
		float[] m = new float[9];
		view.getImageMatrix().getValues(m);
		assertEquals(w - view.getImageWidth(), m[Matrix.MTRANS_X], 0.01f); // pans until the right and bottom edges meet the view's
		assertEquals(h - view.getImageHeight(), m[Matrix.MTRANS_Y], 0.01f);

		// Rotating turns the bitmap itself, 100x50 into 50x100.
		dialog.findViewById(R.id.rotate_lay).performClick();
		assertEquals(50, view.getBitmap().getWidth());
		assertEquals(100, view.getBitmap().getHeight());
	}

	@Test
	public void translationIsPulledBackWithinBounds() {
		// 100x50 scaled by 4 fills the width at 400x200, centred at y = (400 - 200) / 2 = 100.
		TouchImageView view = shown400x400(100, 50); // fitted to 400x200 at (0, 100)
		assertTrans(view, 0, 100);
		// Content 200 high inside 400 may sit with y anywhere in 0..200; as wide as the view, x
		// must stay 0.
		view.matrix.postTranslate(-5000, 5000); // smaller content stays inside the view
		view.fixTrans();
		assertTrans(view, 0, 200);
		// From 200, minus 150 gives 50, which is inside 0..200 and kept.
		view.matrix.postTranslate(0, -150); // and moves freely within it
		view.fixTrans();
		assertTrans(view, 0, 50);
		// Tripled about the origin, the content is 1200x600, so x must lie in -800..0 and y in
		// -200..0; each push goes to the far end.
		view.scaleImage(3, 0, 0, false); // 1200x600: larger content covers the view
		view.matrix.postTranslate(5000, -5000);
		view.fixTrans();
		assertTrans(view, 0, -200);
		view.matrix.postTranslate(-5000, 5000);
		view.fixTrans();
		assertTrans(view, -800, 0);

		// The arguments are delta, view size and content size: the drag is dropped when the
		// content is no larger than the view and kept when it is larger.
		assertEquals(0, TouchImageView.fixDragDelta(30, 400, 400), 0f);
		assertEquals(0, TouchImageView.fixDragDelta(30, 400, 200), 0f);
		assertEquals(-30, TouchImageView.fixDragDelta(-30, 400, 1200), 0f);
	}

	@Test
	public void zoomIsClampedAndPinchOvershootSpringsBack() {
		TouchImageView view = shown400x400(100, 50);
		// The plain step is clamped to maxScale 3, and the matrix scales the 400 fitted width to
		// 1200.
		view.scaleImage(10, 200, 200, false);
		assertEquals(3f, view.currentZoom, 0f);
		assertEquals(1200, view.getImageWidth(), 0.01f); // the matrix took the clamped step
		view.scaleImage(0.01, 200, 200, false);
		assertEquals(1f, view.currentZoom, 0f);
		assertEquals(400, view.getImageWidth(), 0.01f);
		// The stretch flag widens the limits to 3 x 1.25 = 3.75 and 1 x 0.75 = 0.75.
		view.scaleImage(10, 200, 200, true);
		assertEquals(3.75f, view.currentZoom, 0f);
		view.scaleImage(0.01, 200, 200, true);
		assertEquals(0.75f, view.currentZoom, 0f);

		// A pinch may overshoot to the stretched limits; on release it animates back within 1..3.
		assertEquals(3.75f, pinch(view, 200, 400, 800, 1600, 3200), 0f); // x8 from 0.75
		assertEquals(3f, view.currentZoom, 0f);
		assertEquals(1200, view.getImageWidth(), 0.01f);
		// Spans 1600, 1200, 300 shrink past the stretched minimum; after release the zoom settles
		// at 1 and the width at 400.
		assertEquals(0.75f, pinch(view, 1600, 1200, 300), 0f); // x1/4 from 3
		assertEquals(1f, view.currentZoom, 0f);
		assertEquals(400, view.getImageWidth(), 0.01f);
	}

	private static TouchImageView shown400x400(int bitmapWidth, int bitmapHeight) {
		// A plain Activity holds the view at exactly 400x400; idling lays it out, and during
		// layout the bitmap is fitted to that size.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TouchImageView view = new TouchImageView(activity);
		view.setImageBitmap(Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888));
		activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(400, view.getWidth());
		return view;
	}

	private static void assertTrans(TouchImageView view, float x, float y) {
		// Reads the matrix into the view's own matrixValues array, overwriting what it held.
		view.matrix.getValues(view.matrixValues);
		assertEquals(x, view.matrixValues[Matrix.MTRANS_X], 0.01f);
		assertEquals(y, view.matrixValues[Matrix.MTRANS_Y], 0.01f);
	}

	/** Two fingers on y = 200 about x = 200 whose distance goes through spans, held, then lifted. */
	private static float pinch(TouchImageView view, float... spans) {
		// One row for the first finger, one per span, a hold, the second finger lifting and the
		// first lifting, so four rows more than the spans.
		float[][] rows = new float[spans.length + 4][];
		rows[0] = new float[] {0, DOWN, 200 - spans[0] / 2, 200};
		for (int i = 0; i < spans.length; i++) {
			// The fingers sit symmetrically about x = 200; a span of 400 puts them at 0 and 400.
			// The first span row is the second finger's landing and the rest are moves, 10 ms
			// apart.
			rows[i + 1] = new float[] {10 + 10 * i, i == 0 ? DOWN_2ND : MOVE, 200 - spans[i] / 2, 200, 200 + spans[i] / 2, 200};
		}
		// The last span row gives the final finger positions, which the hold and both lifts reuse.
		float[] last = rows[spans.length];
		rows[spans.length + 1] = new float[] {500, MOVE, last[2], 200, last[4], 200};
		rows[spans.length + 2] = new float[] {510, UP_2ND, last[2], 200, last[4], 200};
		rows[spans.length + 3] = new float[] {520, UP, last[2], 200};
		return gesture(view, rows);
	}

	/**
	 * Dispatches rows {ms from start, action, x, y[, x2, y2]} as one gesture, then lets a zoom finish.
	 * Returns the zoom as the first finger lifts.
	 */
	private static float gesture(TouchImageView view, float[]... rows) {
		// Row times are offsets from the current uptime; down follows the latest DOWN row, as
		// every event must carry its gesture's down time.
		long start = SystemClock.uptimeMillis(), down = start;
		float zoomAtLift = Float.NaN;
		for (float[] row : rows) {
			// The zoom is read before the lift is dispatched, at the first UP or UP_2ND only; with
			// no lift the result stays NaN.
			if (Float.isNaN(zoomAtLift) && ((int) row[1] == UP || (int) row[1] == UP_2ND)) {
				zoomAtLift = view.currentZoom;
			}
			// A row of 4 numbers is one pointer and a row of 6 is two.
			int count = (row.length - 2) / 2;
			MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
			for (int i = 0; i < count; i++) {
				props[i] = new MotionEvent.PointerProperties();
				// Pointer ids equal their indexes, so the index 1 in DOWN_2ND and UP_2ND names the
				// pointer with id 1.
				props[i].id = i;
				props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
				coords[i] = new MotionEvent.PointerCoords();
				coords[i].x = row[2 + 2 * i];
				coords[i].y = row[3 + 2 * i];
				coords[i].pressure = 1;
				coords[i].size = 1;
			}
			long at = start + (long) row[0];
			if ((int) row[1] == DOWN) {
				down = at;
			}
			// No meta or button state, x and y precision of 1, device 0, no edge flags,
			// touchscreen source and no flags; the event goes back to the pool once dispatched.
			MotionEvent event = MotionEvent.obtain(down, at, (int) row[1], count, props, coords, 0, 0, 1, 1, 0, 0,
					InputDevice.SOURCE_TOUCHSCREEN, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// ZoomAnimator times itself by the wall clock, not Robolectric's, so frames run until 500 ms
		// have really passed; the 5 s cap turns an endless animation into a failure, not a hang.
		long until = System.nanoTime() + 5_000_000_000L;
		while (view.touchMode == TouchMode.ANIMATE_ZOOM && System.nanoTime() < until) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		return zoomAtLift;
	}
}

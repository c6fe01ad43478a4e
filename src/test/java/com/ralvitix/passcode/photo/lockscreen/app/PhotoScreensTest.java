/*
 * Robolectric tests with native graphics, so bitmaps hold real pixels, drive the background
 * chooser and the photo passcode screen. Each test goes through the Gallery/Camera source list,
 * the crop dialog and its rotate and save buttons, then checks what landed in the default shared
 * preferences and on screen. chooseSource opens a source and returns the picker it started, so a
 * test can hand a result back with receiveResult. picked and writePhoto put a 40x20 blue PNG on
 * disk, and decode turns a stored Base64 string back into a bitmap, so a null result shows the
 * stored value is not an image.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 9 and 10: the photo passcode screen and the background chooser, with real pixels.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoScreensTest {
	/**
	 * Default preferences of the test application, fetched again in setUp before each test; every
	 * check on stored state reads through this field.
	 */
	SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void backgroundThemeTileAndPhotoTile() throws Exception {
		// A theme tile stores its drawable id under CHK_THEME and 1 under CHK_Back, then finishes
		// the chooser.
		ChooseBackground chooser = Robolectric.buildActivity(ChooseBackground.class).setup().get();
		chooser.findViewById(R.id.backs25).performClick();
		assertEquals(R.drawable.background_25, prefs.getInt("CHK_THEME", 0));
		assertEquals(1, prefs.getInt("CHK_Back", 0));
		assertTrue(chooser.isFinishing());

		// The controller is kept so that the same chooser can be recreated partway through the
		// test.
		ActivityController<ChooseBackground> controller = Robolectric.buildActivity(ChooseBackground.class).setup();
		chooser = controller.get();
		// Item 1 is Camera, answered with request code 2; the gallery pass further down gets
		// request code 1.
		ShadowActivity.IntentForResult camera = chooseSource(chooser, R.id.backs1, 1);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(2, camera.requestCode);
		// capturePath is where the chooser told the camera to write, so a photo placed there is
		// what the result handler will decode.
		writePhoto(new File(chooser.capturePath));
		// The system recreates the chooser while the camera is in front; the photo still comes in.
		chooser = controller.recreate().get();
		// The dialog showing before the result is remembered, so the check below proves the result
		// opened a new one.
		Dialog sourceDialog = ShadowDialog.getLatestDialog();
		shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		assertNotSame(sourceDialog, ShadowDialog.getLatestDialog());
		// The result was handled by the recreated instance and capturePath is now cleared, so the
		// path survived recreation and is used only once.
		assertNull(chooser.capturePath);
		// The camera's crop dialog is closed so that the gallery pass starts with no dialog of its
		// own left over.
		ShadowDialog.getLatestDialog().dismiss();

		ShadowActivity.IntentForResult gallery = chooseSource(chooser, R.id.backs1, 0);
		assertEquals(1, gallery.requestCode);
		shadowOf(chooser).receiveResult(gallery.intent, Activity.RESULT_OK, picked(chooser));
		Dialog crop = ShadowDialog.getLatestDialog();
		// Idling the main looper lets the dialog lay out its views before its buttons are tapped.
		shadowOf(Looper.getMainLooper()).idle();
		crop.findViewById(R.id.rotate_lay).performClick();
		// The 40x20 photo, decoded at half size and turned.
		assertEquals(10, chooser.selectedBitmap.getWidth());
		assertEquals(20, chooser.selectedBitmap.getHeight());
		// Out of memory while drawing: nothing is stored and the dialog stays for another try.
		RelativeLayout tooLarge = new RelativeLayout(chooser) {
			@Override
			public void draw(Canvas canvas) {
				throw new OutOfMemoryError();
			}
		};
		tooLarge.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
		tooLarge.layout(0, 0, 10, 10);
		// The listener is called directly with the failing layout; CHK_Back keeps the 1 from the
		// theme tap.
		new PhotoBackgroundSaveListener(chooser, tooLarge, crop).onClick(tooLarge);
		assertEquals(1, prefs.getInt("CHK_Back", 0));
		assertFalse(prefs.contains("BACK_PHOTO"));
		assertTrue(crop.isShowing());
		// The dialog's own save button renders the real crop, sets CHK_Back to 2, stores the image
		// as Base64 under BACK_PHOTO and closes the dialog.
		crop.findViewById(R.id.save_lay).performClick();
		assertEquals(2, prefs.getInt("CHK_Back", 0));
		assertNotNull(decode(prefs.getString("BACK_PHOTO", null)));
		assertFalse(crop.isShowing());
	}

	@Test
	public void passcodeDigitTakesAPhotoThroughTheCropDialog() throws Exception {
		ActivityController<SetPasscodeImageActivity> controller = Robolectric.buildActivity(SetPasscodeImageActivity.class).setup();
		SetPasscodeImageActivity passcode = controller.get();
		// txt3 is the digit 3 tile; its gallery item starts ACTION_OPEN_DOCUMENT.
		ShadowActivity.IntentForResult gallery = chooseSource(passcode, R.id.txt3, 0);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());

		// A cancelled pick changes nothing.
		Dialog before = ShadowDialog.getLatestDialog();
		// The cancelled result carries no intent at all, and the latest dialog stays the source
		// dialog, so no crop dialog was opened.
		shadowOf(passcode).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
		assertSame(before, ShadowDialog.getLatestDialog());
		// So does a picked file that can no longer be opened.
		shadowOf(passcode).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File(passcode.getCacheDir(), "gone.png"))));
		// The Uri points into the cache directory at a file that was never written.
		assertSame(before, ShadowDialog.getLatestDialog());

		// A readable pick opens the crop dialog; saving it writes only PASS_KEY3, so the digit
		// tapped chooses the key.
		shadowOf(passcode).receiveResult(gallery.intent, Activity.RESULT_OK, picked(passcode));
		Dialog crop = ShadowDialog.getLatestDialog();
		shadowOf(Looper.getMainLooper()).idle();
		crop.findViewById(R.id.save_lay).performClick();
		assertNotNull(decode(prefs.getString("PASS_KEY3", null)));
		assertFalse(prefs.contains("PASS_KEY4"));
		// The slot for digit 3 now shows a bitmap, framed with frame1 because no PASS_SHAPE is
		// stored.
		ImageView slot = (ImageView) passcode.findViewById(R.id.img3);
		assertTrue(slot.getDrawable() instanceof BitmapDrawable);
		assertEquals(R.drawable.frame1, shadowOf(slot.getBackground()).getCreatedFromResId());

		// The camera for digit 5, with the screen recreated while the camera is in front.
		ShadowActivity.IntentForResult camera = chooseSource(passcode, R.id.txt5, 1);
		// imagePath is where the passcode screen told the camera to write.
		writePhoto(new File(passcode.imagePath));
		passcode = controller.recreate().get();
		before = ShadowDialog.getLatestDialog();
		// The recreated screen still opens a crop dialog and saves under PASS_KEY5, so both the
		// path and the chosen digit outlived recreation.
		shadowOf(passcode).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		crop = ShadowDialog.getLatestDialog();
		assertNotSame(before, crop);
		shadowOf(Looper.getMainLooper()).idle();
		crop.findViewById(R.id.save_lay).performClick();
		assertNotNull(decode(prefs.getString("PASS_KEY5", null)));
	}

	@Test
	public void shapeTapReframesDigitsAndMaskKeepsOnlyTheShape() {
		Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// The photo is stored before the screen starts, so its creation loads PASS_KEY0 and masks
		// it into img0.
		prefs.edit().putString("PASS_KEY0", SetPasscodeImageActivity.bitmapToBase64(red)).commit();
		SetPasscodeImageActivity passcode = Robolectric.buildActivity(SetPasscodeImageActivity.class).setup().get();

		// With no shape stored, the circle mask: its corner is cut away, its centre keeps the photo.
		Bitmap masked = ((BitmapDrawable) ((ImageView) passcode.findViewById(R.id.img0)).getDrawable()).getBitmap();
		Bitmap mask = BitmapFactory.decodeResource(passcode.getResources(), R.drawable.mask_1);
		// The masked bitmap takes the mask's width, so the 50x50 photo is scaled to the mask
		// rather than the mask to the photo.
		assertEquals(mask.getWidth(), masked.getWidth());
		assertEquals(0, Color.alpha(masked.getPixel(0, 0)));
		assertEquals(Color.RED, masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 2));

		// Shape 4 is stored under PASS_SHAPE and every digit tile and slot is re-skinned at once;
		// txt9 and img0 are sampled from them.
		passcode.findViewById(R.id.imgShape4).performClick();
		assertEquals(4, prefs.getInt("PASS_SHAPE", 0));
		TextView digit = (TextView) passcode.findViewById(R.id.txt9);
		assertEquals(R.drawable.btn_frame4, shadowOf(digit.getBackground()).getCreatedFromResId());
		ImageView slot = (ImageView) passcode.findViewById(R.id.img0);
		assertEquals(R.drawable.frame4, shadowOf(slot.getBackground()).getCreatedFromResId());
		// The diamond mask cuts the corner too, but keeps the middle of each edge's inside.
		masked = ((BitmapDrawable) slot.getDrawable()).getBitmap();
		// At (2, 2), near the top-left corner, the pixel is transparent; halfway across and a
		// quarter down, still inside the diamond, the photo shows through.
		assertEquals(0, Color.alpha(masked.getPixel(2, 2)));
		assertEquals(Color.RED, masked.getPixel(masked.getWidth() / 2, masked.getHeight() / 4));
	}

	// Taps the view, then the Gallery (0) or Camera (1) item; returns the picker it started.
	private static ShadowActivity.IntentForResult chooseSource(Activity activity, int viewId, int item) {
		// The tap opens an AlertDialog list; the item tapped starts the picker, whose intent and
		// request code are then taken from the shadow.
		activity.findViewById(viewId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	// A 40x20 photo file, as the document picker hands it back.
	private static Intent picked(Activity activity) throws Exception {
		// Written to the activity's cache directory and handed back as a file Uri, which the
		// screens open like a picked document.
		File file = new File(activity.getCacheDir(), "picked.png");
		writePhoto(file);
		return new Intent().setData(Uri.fromFile(file));
	}

	private static void writePhoto(File file) throws Exception {
		// PNG is lossless, so the quality argument has no effect; the decoded photo is exactly
		// 40x20.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Bitmap decode(String base64) {
		// decodeByteArray returns null when the bytes are not an image, which the callers'
		// assertNotNull turns into a failure.
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}

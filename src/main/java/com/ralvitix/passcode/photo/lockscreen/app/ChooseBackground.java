/*
 * Lets the user set a background: a photo from the gallery or camera, or one of the built-in theme
 * tiles. onCreate loads a banner ad, picks a file locator by API level, and gives each tile a
 * height tied to the screen and its own listener. Photos come back through onActivityResult:
 * request code 1 carries a content Uri, and code 2 means the camera wrote to the file in
 * capturePath. Either bitmap is decoded at reduced size and opened in a crop dialog, whose save
 * and rotate listeners act on its layout and image view. capturePath is saved with the instance
 * state so a camera round trip can outlive the activity being recreated.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChooseBackground extends Activity {

	RelativeLayout backgroundLayout;
	/**
	 * Absolute path of the temp file handed to the camera. It is saved in onSaveInstanceState,
	 * restored in onCreate and set to null once the result is handled.
	 */
	String capturePath;

	SharedPreferences preferences;
	/**
	 * Chosen in onCreate. dispatchTakePictureIntent dereferences it when external storage is
	 * mounted, so onCreate must have run first.
	 */
	FileLocator imageStorage = null;
	Bitmap selectedBitmap;

	/**
	 * Decodes through the content resolver, so it takes content and file Uris.
	 * openAssetFileDescriptor throws an IOException if the Uri can't be opened.
	 */
	private Bitmap loadBitmap(Uri imageUri) throws IOException {
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves width and height, giving a quarter of the pixels: a 4000x3000
		// photo decodes as 2000x1500.
		options.inSampleSize = 2;
		AssetFileDescriptor fileDescriptor = getContentResolver()
				.openAssetFileDescriptor(imageUri, "r");
		bitmap = BitmapFactory.decodeFileDescriptor(
				fileDescriptor.getFileDescriptor(), null, options);
		fileDescriptor.close();
		return bitmap;
	}

	/**
	 * A view with no measured height is measured at its wanted size and laid out at the origin.
	 * Otherwise its current size and position are used. createBitmap throws if either side is 0.
	 */
	public static Bitmap viewToBitmap(View view) {
		Bitmap bitmap;

		if (view.getMeasuredHeight() <= 0) {
			// UNSPECIFIED on both axes lets the view report its own wanted size with no parent
			// limit.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			bitmap = Bitmap
					.createBitmap(view.getMeasuredWidth(),
							view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		} else {

			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(canvas);

		}

		return bitmap;
	}

	/**
	 * Encodes the bitmap as PNG, which is lossless, so the quality of 100 has no effect.
	 * Base64.DEFAULT breaks the output into lines of 76 characters, and the whole string is
	 * written to the debug log.
	 */
	public static String bitmapToBase64(Bitmap image) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		String imageString = Base64.encodeToString(
				byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
		Log.d("Image Log:", imageString);
		return imageString;
	}

	// Starts the camera with a temp file as output; its path is kept in capturePath.
	static void dispatchTakePictureIntent(ChooseBackground background) {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// The prefix is IMG_, an 8-digit date, an underscore, a 6-digit time and a trailing
			// underscore; createTempFile adds random digits between it and ".jpg".
			String prefix = "IMG_"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
					+ "_";
			File storageDir;
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				storageDir = background.imageStorage.resolveFile(background
						.getString(R.string.app_name));
				// mkdirs returns false both on failure and when the folder already exists, so
				// exists() tells the two apart. Only a real failure falls back to null.
				if (storageDir != null && !storageDir.mkdirs()
						&& !storageDir.exists()) {
					Log.d("CameraSample", "failed to create directory");
					storageDir = null;
				}
			} else {
				storageDir = null;
				Log.v(background.getString(R.string.app_name),
						"External storage is not mounted READ/WRITE.");
			}
			// With a null directory, createTempFile uses the system temp directory given by
			// java.io.tmpdir.
			File imageFile = File.createTempFile(prefix, ".jpg", storageDir);
			background.capturePath = imageFile.getAbsolutePath();
			// EXTRA_OUTPUT is the extra under which the camera writes the full-size image to this
			// file.
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		} catch (IOException e) {
			e.printStackTrace();
			// If creating the file fails, the intent still starts without EXTRA_OUTPUT. The null
			// path makes onActivityResult skip case 2.
			background.capturePath = null;
		}
		// Request code 2 is the camera case in onActivityResult.
		background.startActivityForResult(takePictureIntent, 2);
	}

	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		// MATCH_DEFAULT_ONLY counts only activities that declare CATEGORY_DEFAULT, so the result
		// matches what startActivity could launch for the bare action.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * The bitmap is kept in selectedBitmap for the dialog's listeners. A transparent ColorDrawable
	 * makes the dialog window fully transparent.
	 */
	private void showCropDialog(Bitmap bitmap) {
		selectedBitmap = bitmap;
		final Dialog dialog = new Dialog(this,
				R.style.FullHeightDialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.background_dialog);
		RelativeLayout saveButton, rotateButton;
		final RelativeLayout cropLayout;
		final TouchImageView imageViewCrop;
		cropLayout = (RelativeLayout) dialog
				.findViewById(R.id.crop_lay);
		imageViewCrop = (TouchImageView) dialog
				.findViewById(R.id.imageview_crop);

		imageViewCrop.setImageBitmap(selectedBitmap);
		// Touch events on the crop image go to a ChooseBackgroundHolder that holds this activity.
		imageViewCrop
				.setOnTouchImageViewListener(new ChooseBackgroundHolder(this));

		saveButton = (RelativeLayout) dialog.findViewById(R.id.save_lay);
		// The save listener gets the crop layout and the dialog, and the rotate listener below
		// gets the image view; both act on what is shown in this dialog.
		saveButton.setOnClickListener(new PhotoBackgroundSaveListener(this,
				cropLayout, dialog));

		rotateButton = (RelativeLayout) dialog.findViewById(R.id.rotate_lay);
		rotateButton.setOnClickListener(new RotatePhotoListener(this,
				imageViewCrop));
		dialog.show();
	}

	public void imgPass() {
		// Item index 0 is Gallery and 1 is Camera; ImageSourceListener receives these indices.
		final CharSequence[] options = { "Gallery", "Camera" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Make your selection");
		builder.setItems(options, new ImageSourceListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		// Cancelled or failed results are ignored. After a cancelled camera run, capturePath keeps
		// its value and the temp file stays.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The gallery result carries the picked image's Uri as the intent data.
				Uri uri = imageReturnedIntent.getData();
				try {
					showCropDialog(loadBitmap(uri));
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				if (capturePath != null) {
					try {
						showCropDialog(loadBitmap(Uri.fromFile(new File(
								capturePath))));
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The media scan request goes out even if decoding failed, so the captured
					// file is still indexed.
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(Uri.fromFile(new File(capturePath)));
					sendBroadcast(mediaScanIntent);
					// Cleared so a later result can't reopen the same capture.
					capturePath = null;
				}
				break;
			}
		}

	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onCreate.
		outState.putString("capturePath", capturePath);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroundactivity);
		if (savedInstanceState != null) {
			capturePath = savedInstanceState.getString("capturePath");
		}

		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		preferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;

		// FROYO is API level 8: level 8 and up use PicturesFileLocator, and older levels use
		// DcimFileLocator.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			imageStorage = new PicturesFileLocator();
		} else {
			imageStorage = new DcimFileLocator();
		}

		// The first tile keeps its layout height and opens the Gallery/Camera choice through its
		// listener.
		backgroundLayout = (RelativeLayout) findViewById(R.id.backs1);
		backgroundLayout.setOnClickListener(new ImgPassClickListener(this));

		// Each of backs2 to backs26 and backs28 to backs30 gets a height of the screen height
		// divided by 2.5, truncated, plus its own listener: a 1920-pixel screen gives 768, and
		// 1280 gives 512.
		findViewById(R.id.backs2).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs2).setOnClickListener(
				new ThemeBackground1Listener(this));

		findViewById(R.id.backs3).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs3).setOnClickListener(
				new ThemeBackground3Listener(this));

		findViewById(R.id.backs4).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs4).setOnClickListener(
				new ThemeBackground4Listener(this));

		findViewById(R.id.backs5).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs5).setOnClickListener(
				new ThemeBackground5Listener(this));

		findViewById(R.id.backs6).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs6).setOnClickListener(
				new ThemeBackground6Listener(this));

		findViewById(R.id.backs7).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs7).setOnClickListener(
				new ThemeBackground7Listener(this));

		findViewById(R.id.backs8).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs8).setOnClickListener(
				new ThemeBackground8Listener(this));

		findViewById(R.id.backs9).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs9).setOnClickListener(
				new ThemeBackground9Listener(this));

		findViewById(R.id.backs10).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs10).setOnClickListener(
				new ThemeBackground10Listener(this));

		findViewById(R.id.backs11).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs11).setOnClickListener(
				new ThemeBackground11Listener(this));

		findViewById(R.id.backs12).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs12).setOnClickListener(
				new ThemeBackground12Listener(this));

		findViewById(R.id.backs13).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs13).setOnClickListener(
				new ThemeBackground13Listener(this));

		findViewById(R.id.backs14).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs14).setOnClickListener(
				new ThemeBackground14Listener(this));

		findViewById(R.id.backs15).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs15).setOnClickListener(
				new ThemeBackground15Listener(this));

		findViewById(R.id.backs16).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs16).setOnClickListener(
				new ThemeBackground16Listener(this));

		findViewById(R.id.backs17).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs17).setOnClickListener(
				new ThemeBackground17Listener(this));

		findViewById(R.id.backs18).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs18).setOnClickListener(
				new ThemeBackground18Listener(this));

		findViewById(R.id.backs19).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs19).setOnClickListener(
				new ThemeBackground19Listener(this));

		findViewById(R.id.backs20).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs20).setOnClickListener(
				new ThemeBackground20Listener(this));

		findViewById(R.id.backs21).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs21).setOnClickListener(
				new ThemeBackground21Listener(this));

		findViewById(R.id.backs22).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs22).setOnClickListener(
				new ThemeBackground22Listener(this));

		findViewById(R.id.backs23).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs23).setOnClickListener(
				new ThemeBackground23Listener(this));

		findViewById(R.id.backs24).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs24).setOnClickListener(
				new ThemeBackground24Listener(this));

		findViewById(R.id.backs25).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs25).setOnClickListener(
				new ThemeBackground25Listener(this));

		findViewById(R.id.backs26).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs26).setOnClickListener(
				new ThemeBackground26Listener(this));

		findViewById(R.id.backs28).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs28).setOnClickListener(
				new ThemeBackground28Listener(this));

		findViewById(R.id.backs29).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs29).setOnClickListener(
				new ThemeBackground29Listener(this));

		findViewById(R.id.backs30).getLayoutParams().height = (int) (height / 2.5);
		findViewById(R.id.backs30).setOnClickListener(
				new ThemeBackground30Listener(this));

	}

}

/*
 * Lets the user give each of ten digit slots (0–9) its own picture. Tapping a digit's label offers
 * gallery or camera, and the chosen image comes back through onActivityResult. It is decoded at
 * half size and shown in a crop dialog where it can be rotated. On Done, the crop area is drawn to
 * a bitmap and stored as Base64 PNG in the default SharedPreferences under PASS_KEY plus the
 * digit, then the slots are redrawn. Each slot is drawn by scaling its stored image to the mask of
 * the current PASS_SHAPE and keeping only the mask's visible pixels. passKeyName and imagePath
 * carry state from a picker launch to its result and are saved across recreation.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SetPasscodeImageActivity extends Activity {
	ImageView selectedImage;
	/**
	 * Preference key of the slot being edited, such as "PASS_KEY3" after tapping txt3; set in
	 * imgPass and read when the crop dialog's Done is pressed.
	 */
	String passKeyName;

	/**
	 * Default shared preferences, assigned in onCreate before anything reads them; holds
	 * PASS_SHAPE, CHK_THEME and PASS_KEY0 to PASS_KEY9.
	 */
	SharedPreferences prefs;
	LinearLayout rootLayout;

	// FILES
	FileLocator imageStorage = null;
	/**
	 * Absolute path of the temp file the camera is asked to write; null when no capture is
	 * pending, and cleared once its result is handled.
	 */
	String imagePath;

	/**
	 * Replaced on every rotate, then by the rendered crop area on Done.
	 */
	Bitmap cropBitmap; // Bitmap for cropping

	/**
	 * Order matters: loadPasscodeImages pairs index i with key "PASS_KEY" + i, so img0 must sit at
	 * index 0 through img9 at index 9.
	 */
	int[] imageIds = { R.id.img0, R.id.img1, R.id.img2, R.id.img3,
			R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9 };
	int[] textIds = { R.id.txt0, R.id.txt1, R.id.txt2, R.id.txt3,
			R.id.txt4, R.id.txt5, R.id.txt6, R.id.txt7, R.id.txt8, R.id.txt9 };

	/**
	 * Decodes with inSampleSize 2, which halves each dimension: a 4000x3000 photo becomes
	 * 2000x1500, a quarter of the pixels. Opening the content can throw IOException, which callers
	 * catch and log.
	 */
	private Bitmap loadBitmapFromUri(Uri uri) throws IOException {
		// Load bitmap at 1/2 the original size for speed
		BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
		bmpOptions.inSampleSize = 2;

		AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(uri, "r");
		Bitmap b = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(),
				null, bmpOptions);
		// Safe to close here because decodeFileDescriptor has already read the pixels.
		fd.close();
		return b;
	}

	// Turns a view in to a bitmap
	public static Bitmap viewToBitmap(View viewIn) {
		Bitmap viewBmp;

		// A measured height of zero means the view has not been laid out yet, so it is measured
		// with UNSPECIFIED specs to take its natural size and laid out at the origin before
		// drawing.
		if (viewIn.getMeasuredHeight() <= 0) {
			// Not measured yet: measure it at its wanted size
			viewIn.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			viewBmp = Bitmap.createBitmap(viewIn.getMeasuredWidth(),
					viewIn.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(viewBmp);
			viewIn.layout(0, 0, viewIn.getMeasuredWidth(),
					viewIn.getMeasuredHeight());
			viewIn.draw(c);
		} else {
			// Already laid out: the bitmap uses the current size and the view is re-laid at its
			// existing bounds, so drawing covers the same area.
			int w = viewIn.getWidth();
			int h = viewIn.getHeight();

			// ARGB_8888 keeps the transparent corners and uses 4 bytes per pixel, so a 300x400
			// view needs 480,000 bytes.
			viewBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(viewBmp);
			viewIn.layout(viewIn.getLeft(), viewIn.getTop(), viewIn.getRight(),
					viewIn.getBottom());
			viewIn.draw(c);
		}
		return viewBmp;
	}

	// CONVERT BITMAP TO BASE64 STRING
	public static String bitmapToBase64(Bitmap input) {
		ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
		// PNG is lossless and keeps alpha; the quality value 100 is ignored for PNG.
		input.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
		// DEFAULT adds line breaks to the output; loadPasscodeImages decodes with the same flag.
		String base64 = Base64.encodeToString(
				byteArrayBitmapStream.toByteArray(), Base64.DEFAULT);
		Log.d("Image Log:", base64);
		return base64;
	}

	// Starts the camera, saving the picture to a new file in the album directory
	private void dispatchTakePictureIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// Prefix built from the current time to the second; createTempFile adds a random
			// number and the ".jpg" suffix, so names stay unique.
			String imageFileName = "IMG_"
					+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
					+ "_";
			File albumDir;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// resolveFile comes from the locator picked in onCreate by API level; mkdirs
				// returns false for a directory that already exists, so failure is only assumed
				// when it still does not exist.
				albumDir = imageStorage
						.resolveFile(getString(R.string.app_name));
				if (albumDir != null && !albumDir.mkdirs() && !albumDir.exists()) {
					Log.d("CameraSample", "failed to create directory");
					albumDir = null;
				} else {
					Log.v(getString(R.string.app_name),
							"External storage is not mounted READ/WRITE.");
				}
			} else {
				albumDir = null;
				Log.v(getString(R.string.app_name),
						"External storage is not mounted READ/WRITE.");
			}
			// With albumDir null, createTempFile falls back to the system temp directory.
			File imgFile = File.createTempFile(imageFileName, ".jpg", albumDir);
			imagePath = imgFile.getAbsolutePath();
			// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning
			// a thumbnail; case 2 of onActivityResult reads it back through imagePath.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
		} catch (IOException e) {
			e.printStackTrace();
			// A null path makes case 2 of onActivityResult skip the result, even though the camera
			// is still launched.
			imagePath = null;
		}
		// Request code 2 routes the result to the camera branch of onActivityResult.
		startActivityForResult(intent, 2);
	}

	/**
	 * Slots whose key has no stored value are left as they are, so a slot keeps whatever it showed
	 * before.
	 */
	private void loadPasscodeImages(int[] imageViewIds) {
		for (int i = 0; i < imageViewIds.length; i++) {

			ImageView imageview = (ImageView) findViewById(imageViewIds[i]);
			byte[] imgByte;

			if (prefs.getString("PASS_KEY" + i, null) != null) {
				imgByte = Base64.decode(prefs.getString("PASS_KEY" + i, null),
						Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0,
						imgByte.length);
				// A corrupt stored string decodes to null, which applyMaskedImage reports with a
				// toast instead of drawing.
				applyMaskedImage(imageview, bitmap);
			}

		}
	}

	/**
	 * The photo is stretched to the mask's size, ignoring aspect ratio. The mask is then drawn
	 * over it with DST_IN, so each photo pixel keeps only the mask's alpha. For a 200x200 mask, a
	 * 1000x600 photo is squashed to 200x200; pixels under fully transparent mask areas vanish and
	 * those under opaque areas stay unchanged.
	 */
	public final void applyMaskedImage(ImageView iView, Bitmap userSelectedBitmap) {
		if (userSelectedBitmap == null) {
			Toast.makeText(this, "Please take image first", Toast.LENGTH_SHORT)
					.show();
		} else {
			Bitmap mask = null;
			int frameId = 0;
			Bitmap scaledPhoto;
			Bitmap maskedBitmap;

			// PASS_SHAPE defaults to 1 and is written by setShape; the frame chosen here must
			// match the mask so the outline fits the cut-out.
			switch (prefs.getInt("PASS_SHAPE", 1)) {
			case 1:
				// ---------------------Apply Mask
				// 1------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_1);
				frameId = R.drawable.frame1;
				break;
			case 2:
				// ---------------------Apply Mask
				// 2------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_2);
				frameId = R.drawable.frame2;
				break;
			case 3:
				// ---------------------Apply Mask
				// 3------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_3);
				frameId = R.drawable.frame3;
				break;

			case 4:
				// ---------------------Apply Mask
				// 4------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_4);
				frameId = R.drawable.frame4;
				break;
			case 5:
				// ---------------------Apply Mask
				// 5------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_5);
				frameId = R.drawable.frame5;
				break;
			case 6:
				// ---------------------Apply Mask
				// 6------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_6);
				frameId = R.drawable.frame6;
				break;
			case 7:
				// ---------------------Apply Mask
				// 7------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_7);
				frameId = R.drawable.frame7;
				break;
			case 8:
				// ---------------------Apply Mask
				// 8------------------------------------------
				mask = BitmapFactory.decodeResource(getResources(),
						R.drawable.mask_8);
				frameId = R.drawable.frame8;
				break;
			}

			// filter false scales with nearest-neighbour sampling, trading smoothness for speed.
			scaledPhoto = Bitmap.createScaledBitmap(userSelectedBitmap,
					mask.getWidth(), mask.getHeight(), false);

			// Create a new bitmap with same width and height of above bitmap.
			maskedBitmap = Bitmap.createBitmap(mask.getWidth(),
					mask.getHeight(), Bitmap.Config.ARGB_8888);

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			Canvas c = new Canvas(maskedBitmap);
			// Order matters: the photo must be the destination and the mask the source, because
			// DST_IN keeps destination colours and takes only the source's alpha.
			c.drawBitmap(scaledPhoto, 0, 0, null);
			c.drawBitmap(mask, 0, 0, paint);
			paint.setXfermode(null);

			// If setting the bitmap throws, a fresh bitmap is composed the same way and set once
			// more; a second failure is swallowed and the view keeps its old image.
			try {
				iView.setImageBitmap(maskedBitmap);
			} catch (Exception e) {
				maskedBitmap = Bitmap.createBitmap(mask.getWidth(),
						mask.getHeight(), Bitmap.Config.ARGB_8888);

				c = new Canvas(maskedBitmap);
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				c.drawBitmap(scaledPhoto, 0, 0, null);
				c.drawBitmap(mask, 0, 0, paint);
				paint.setXfermode(null);
				try {
					iView.setImageBitmap(maskedBitmap);
				} catch (Exception f) {
				}
			}
			// FIT_XY stretches the masked bitmap to the view, and the frame drawable set as
			// background shows through the transparent parts.
			iView.setScaleType(ImageView.ScaleType.FIT_XY);
			iView.setBackgroundResource(frameId);
		}
	}

	private void setTextBackgrounds(int[] textIds, int drawableId) {
		for (int i = 0; i < textIds.length; i++) {
			TextView textView = (TextView) findViewById(textIds[i]);
			textView.setBackgroundResource(drawableId);
		}
	}

	/**
	 * Returns true when at least one activity answers the action with the default category.
	 */
	public static boolean isIntentAvailable(Context ctx, String intentAction) {
		final PackageManager packageManager = ctx.getPackageManager();
		final Intent intent = new Intent(intentAction);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	// CROP DIALOG
	private void showCropDialog(Bitmap image) {
		// Stored in the field so the rotate handler can replace it and Done can overwrite it.
		cropBitmap = image;

		// The transparent window background leaves only the dialog layout visible around the crop
		// area.
		final Dialog cropImageDialog = new Dialog(this,
				R.style.FullHeightDialog);
		cropImageDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		cropImageDialog.setContentView(R.layout.cropimage_dialog);
		final RelativeLayout relImgCrop = (RelativeLayout) cropImageDialog
				.findViewById(R.id.relImgCrop);

		final TouchImageView cropView = (TouchImageView) cropImageDialog
				.findViewById(R.id.imgCrop);

		cropView.setImageBitmap(cropBitmap);
		cropView.setOnTouchImageViewListener(new PasscodeImageHolder(this));

		RelativeLayout layDone = (RelativeLayout) cropImageDialog
				.findViewById(R.id.save_lay);
		layDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Draws the relImgCrop container rather than the raw bitmap, so the saved image is
				// what is currently shown inside that container at its on-screen size.
				cropBitmap = viewToBitmap(relImgCrop);

				cropImageDialog.dismiss();
				String encode = bitmapToBase64(cropBitmap);

				SharedPreferences.Editor editor;
				editor = prefs.edit();

				// commit writes synchronously, so the reload right after reads the new value.
				editor.putString(passKeyName, encode);

				editor.commit();
				// Redraws all ten slots, not only the edited one.
				loadPasscodeImages(imageIds);
			}
		});

		RelativeLayout layRotate = (RelativeLayout) cropImageDialog
				.findViewById(R.id.rotate_lay);
		layRotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Starts from the view's current bitmap, so rotations add up: four taps give back
				// the first orientation. The matrix swaps the dimensions, turning a 400x300 bitmap
				// into 300x400, and filtering is on to smooth the result.
				cropBitmap = cropView.getBitmap();
				// Rotate the bitmap by 90 degrees
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0,
						cropBitmap.getWidth(), cropBitmap.getHeight(), matrix,
						true);

				cropView.setImageBitmap(cropBitmap);
				cropView.invalidate();

			}
		});

		cropImageDialog.show();
	}

	public void abc(View view) {
		int id = view.getId();
	}

	/**
	 * Records the slot to edit and offers the two sources. The dialog is not modal in code terms,
	 * so the passKeyName switch below runs before the user picks. An id outside img0–img9 leaves
	 * passKeyName as it was.
	 */
	public void imgPass(int viewId) {

		selectedImage = (ImageView) findViewById(viewId);

		final CharSequence[] items = { "Gallery", "Camera" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Make your selection");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					final Intent intent;
					// From KitKat the document picker is used, restricted to openable images;
					// older versions use ACTION_PICK on the MediaStore images table. Both return
					// to request code 1.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("image/*");
					} else {
						intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					}
					startActivityForResult(intent, 1);
				}

				else if (item == 1) {
					dispatchTakePictureIntent();
				}
			}
		});
		AlertDialog chooseOneDialog = builder.create();
		chooseOneDialog.show();

		switch (viewId) {
		case R.id.img1:
			// For example, R.id.img7 maps to "PASS_KEY7", the key loadPasscodeImages reads for
			// index 7.
			passKeyName = "PASS_KEY1";
			break;
		case R.id.img2:
			passKeyName = "PASS_KEY2";
			break;
		case R.id.img3:
			passKeyName = "PASS_KEY3";
			break;
		case R.id.img4:
			passKeyName = "PASS_KEY4";
			break;
		case R.id.img5:
			passKeyName = "PASS_KEY5";
			break;
		case R.id.img6:
			passKeyName = "PASS_KEY6";
			break;
		case R.id.img7:
			passKeyName = "PASS_KEY7";
			break;
		case R.id.img8:
			passKeyName = "PASS_KEY8";
			break;
		case R.id.img9:
			passKeyName = "PASS_KEY9";
			break;
		case R.id.img0:
			passKeyName = "PASS_KEY0";
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving the slot unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				try {
					Bitmap b = loadBitmapFromUri(data.getData());
					showCropDialog(b);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			case 2:
				// Null when the temp file could not be created, so there is nothing to load.
				if (imagePath != null) {
					try {
						Bitmap b = loadBitmapFromUri(Uri.fromFile(new File(
								imagePath)));
						showCropDialog(b);
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Let the media scanner pick up the new photo
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(new File(imagePath));
					mediaScanIntent.setData(contentUri);
					this.sendBroadcast(mediaScanIntent);
					imagePath = null;
					break;
				}

			}
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The activity can be destroyed while the camera or picker is in front, and these two
		// values are needed to finish the pending edit after recreation.
		outState.putString("imagePath", imagePath);
		outState.putString("passKeyName", passKeyName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_passcodeactivity);
		if (savedInstanceState != null) {
			// Restored before any result arrives, so onActivityResult sees the saved path and slot
			// key.
			imagePath = savedInstanceState.getString("imagePath");
			passKeyName = savedInstanceState.getString("passKeyName");
		}

		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());

		// get prefrence object
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		rootLayout = (LinearLayout) findViewById(R.id.libSetPass);
		// CHK_THEME stores a drawable resource id directly, falling back to background_1.
		rootLayout.setBackgroundResource(prefs.getInt("CHK_THEME",
				R.drawable.background_1));

		// set mask images
		loadPasscodeImages(imageIds);

		// Get screen frame type and set text button background
		switch (prefs.getInt("PASS_SHAPE", 1)) {
		case 1:
			// Label backgrounds follow the same PASS_SHAPE value as the masks; setShape applies
			// the same mapping when the shape changes.
			setTextBackgrounds(textIds, R.drawable.btn_frame1);
			break;
		case 2:
			setTextBackgrounds(textIds, R.drawable.btn_frame2);
			break;
		case 3:
			setTextBackgrounds(textIds, R.drawable.btn_frame3);
			break;

		case 4:
			setTextBackgrounds(textIds, R.drawable.btn_frame4);
			break;
		case 5:
			setTextBackgrounds(textIds, R.drawable.btn_frame5);
			break;
		case 6:
			setTextBackgrounds(textIds, R.drawable.btn_frame6);
			break;
		case 7:
			setTextBackgrounds(textIds, R.drawable.btn_frame7);
			break;
		case 8:
			setTextBackgrounds(textIds, R.drawable.btn_frame8);
			break;
		}

		// GET SCREEN DISPLAY DATA
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int size = getResources().getConfiguration().screenLayout;
		int sizeMasked = getResources().getConfiguration().screenLayout;

		// Photo locations
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// From API 8 the pictures locator is used, otherwise the DCIM one; it is read only by
			// dispatchTakePictureIntent, and it is set before any click listener exists.
			imageStorage = new PicturesFileLocator();
		} else {
			imageStorage = new DcimFileLocator();
		}
		findViewById(R.id.txt0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each digit label edits the image view of the same digit.
				int selectedImageId = R.id.img0;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int selectedImageId = R.id.img1;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img2;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img3;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img4;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img5;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img6;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedImageId = R.id.img7;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt8).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int selectedImageId = R.id.img8;
				imgPass(selectedImageId);
			}
		});

		findViewById(R.id.txt9).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int selectedImageId = R.id.img9;
				imgPass(selectedImageId);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// CHOOSE SCREEN FRAME TYPE
	public void setShape(View view) {
		// Called with one of the shape views; stores the shape's number and restyles the labels.
		SharedPreferences.Editor editor = prefs.edit();
		switch (view.getId()) {
		case R.id.imgShape1:
			editor.putInt("PASS_SHAPE", 1);
			setTextBackgrounds(textIds, R.drawable.btn_frame1);
			break;
		case R.id.imgShape2:
			editor.putInt("PASS_SHAPE", 2);
			setTextBackgrounds(textIds, R.drawable.btn_frame2);
			break;
		case R.id.imgShape3:
			editor.putInt("PASS_SHAPE", 3);
			setTextBackgrounds(textIds, R.drawable.btn_frame3);
			break;
		case R.id.imgShape4:
			editor.putInt("PASS_SHAPE", 4);
			setTextBackgrounds(textIds, R.drawable.btn_frame4);
			break;

		case R.id.imgShape5:
			editor.putInt("PASS_SHAPE", 5);
			setTextBackgrounds(textIds, R.drawable.btn_frame5);
			break;
		case R.id.imgShape6:
			editor.putInt("PASS_SHAPE", 6);
			setTextBackgrounds(textIds, R.drawable.btn_frame6);
			break;
		case R.id.imgShape7:
			editor.putInt("PASS_SHAPE", 7);
			setTextBackgrounds(textIds, R.drawable.btn_frame7);
			break;
		case R.id.imgShape8:
			editor.putInt("PASS_SHAPE", 8);
			setTextBackgrounds(textIds, R.drawable.btn_frame8);
			break;
		}
		// The commit must happen before the reload because applyMaskedImage reads PASS_SHAPE back
		// from prefs; slots with no stored photo are not redrawn.
		editor.commit();

		// reload images
		loadPasscodeImages(imageIds);
	}

}

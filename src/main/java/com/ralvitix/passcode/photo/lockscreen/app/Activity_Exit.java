/*
 * Shows an exit screen that lists other apps fetched from a server, with yes and no buttons.
 * onCreate makes the window fullscreen, wires the buttons and sets up the shared image loader. It
 * then checks connectivity and starts a LoadAppsTask when online, or shows a blocking alert when
 * offline. loadExitApps posts this app's package name to serverUrl and turns the JSON reply into
 * RecoveryInfo entries in exitApps. showExitApps binds a given list to the ListView, with an
 * adapter and a click listener.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Activity_Exit extends Activity {

	Button yesButton, noButton;

	/**
	 * Raw reply body from the POST in loadExitApps, which is parsed as JSON right after it is set.
	 */
	String responseBody;
	ListView exitListView;
	String packageName;
	String serverUrl = "";
	/**
	 * loadExitApps appends to this list without clearing it, so each call adds to what earlier
	 * calls left.
	 */
	ArrayList<RecoveryInfo> exitApps = new ArrayList<RecoveryInfo>();
	ArrayList shuffledApps = new ArrayList();
	Handler handler = new ExitHandler(this);

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate: the loading drawable is shown while loading, for an empty URI and on
	 * failure; images are cached in memory and on disk.
	 */
	DisplayImageOptions displayOptions;

	ExitViewHolder rowHolder;
	ArrayList pickedIndices;
	/**
	 * Set to the activity itself in onCreate; loadExitApps reads the package name through it, so
	 * it must run after onCreate.
	 */
	Context appContext;

	// Fetches the app list on the calling thread; the thread policy is relaxed for that.
	static void loadExitApps(Activity_Exit exit) {
		if (!exit.serverUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.permitAll().build());
			HttpPost httpPost = new HttpPost(exit.serverUrl);
			try {
				// Holds one form field, "packagename"; the capacity of 3 is only an initial size.
				ArrayList params = new ArrayList(3);
				params.add(new BasicNameValuePair("packagename",
						exit.appContext.getPackageName()));
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				try {
					exit.responseBody = EntityUtils.toString(httpClient
							.execute(httpPost).getEntity());
				} catch (Exception e) {
					e.toString();
				}
				// The reply must be an object with a "data" array. Each element needs AppName,
				// PkgName, AppDescreption (spelled as the JSON key) and AppIcon, or a
				// JSONException ends the loop and keeps the entries added so far.
				JSONArray data = new JSONObject(exit.responseBody)
						.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jobject = data.getJSONObject(i);
					String appName = jobject.getString("AppName");
					String pkgName = jobject.getString("PkgName");
					String appDescription = jobject.getString("AppDescreption");
					String appIcon = jobject.getString("AppIcon");
					exit.packageName = exit.getApplicationContext()
							.getPackageName().trim();
					// Entries naming this app's own trimmed package are skipped, so the list never
					// offers the running app.
					if (!pkgName.equals(exit.packageName)) {
						RecoveryInfo item = new RecoveryInfo();
						item.setAppName(appName);
						item.setPackageName(pkgName);
						item.setDescription(appDescription);
						item.setIconUrl(appIcon);
						exit.exitApps.add(item);
						// Called after every addition with the same growing list, not once at the
						// end.
						RecoveryInfo.setItems(exit.exitApps);
					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			}
		}
	}

	static void showExitApps(Activity_Exit exit, ArrayList apps) {
		// size() is never negative, so this binds any non-null list, including an empty one.
		if (apps.size() >= 0) {
			exit.exitListView = (ListView) exit
					.findViewById(R.id.listView_exit);
			ExitAppAdapter appAdapter = new ExitAppAdapter(exit,
					exit, apps);
			exit.exitListView.setAdapter(appAdapter);
			exit.exitListView.setOnItemClickListener(new ExitItemClickListener(
					exit, apps));
		}
	}

	/**
	 * Empty body swallows the back key; leaving this screen goes through the button listeners.
	 */
	@Override
	public void onBackPressed() {
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.fun_guru_exit_layout);
		appContext = this;

		yesButton = (Button) findViewById(R.id.btn_yes);
		yesButton.setOnClickListener(new ExitYesClickListener(this));

		noButton = (Button) findViewById(R.id.btn_no);
		noButton.setOnClickListener(new ExitToHomeListener(this));

		imageLoader.init(new ImageLoaderConfiguration.Builder(appContext).build());
		// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888: a 100x100 icon takes 20,000
		// bytes instead of 40,000.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.exit_sample_loading)
				.showImageForEmptyUri(R.drawable.exit_sample_loading)
				.showImageOnFail(R.drawable.exit_sample_loading)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		boolean availableInternet = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A network must exist and be connected or connecting, and then also available and fully
		// connected; one still connecting fails the inner test.
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
			if (cm.getActiveNetworkInfo().isAvailable()
					&& cm.getActiveNetworkInfo().isConnected()) {
				availableInternet = true;
			}
		}

		if (availableInternet) {
			new LoadAppsTask(this).execute();

		} else {
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle("Alert !");
			alertDialog.setMessage("Please Connect Internet !!!!");
			// Not cancelable, so back or an outside tap can't dismiss it; only the OK button's
			// listener handles it.
			alertDialog.setCancelable(false);
			alertDialog.setButton("OK", new ExitDialogClickListener(this,
					alertDialog));
			alertDialog.show();
		}
	}

}

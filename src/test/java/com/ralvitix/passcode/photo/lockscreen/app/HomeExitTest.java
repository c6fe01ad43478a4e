/*
 * Runs HomeActivity and Activity_Exit through Robolectric and checks the intents they start, in
 * order, along with whether they finish. The exit list tests start a local HttpServer on a free
 * loopback port and point serverUrl at it before setup. They then poll the main looper until
 * ExitHandler has shown the list. offlineExit removes the active network, so loadExitApps can
 * instead be called directly.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Home's Start, Rate and Back, and the exit screen: its buttons, the no-network alert and the list
 * of other apps fetched from serverUrl.
 */
@RunWith(AppTestRunner.class)
public class HomeExitTest {

	private static final String PKG = "com.ralvitix.passcode.photo.lockscreen.app";

	@Test
	public void homeStartRateAndBack() {
		// setup() takes the activity through create, start and resume, so its click listeners are
		// wired before the first click.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.rate_lay).performClick();
		// nextStarted removes the intent it returns, so each later call sees the next start.
		Intent rate = nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + PKG, rate.getDataString());
		// Rate leaves home open, and Start then opens settings and finishes home.
		assertFalse(home.isFinishing());
		home.findViewById(R.id.start_lay).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		assertTrue(home.isFinishing());

		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Back on home opens the exit screen and finishes home, which is why Yes there leaves the
		// app.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity_Exit.class.getName(), nextStarted(home).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	// Exit screen

	@Test
	public void exitBackIsIgnoredNoGoesHomeYesLeaves() {
		Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
		// On the exit screen, Back neither finishes the activity nor starts another.
		exit.onBackPressed();
		assertFalse(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());
		// No goes back to a new home screen and finishes the exit screen.
		exit.findViewById(R.id.btn_no).performClick();
		assertEquals(HomeActivity.class.getName(), nextStarted(exit).getComponent().getClassName());
		assertTrue(exit.isFinishing());

		exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
		exit.findViewById(R.id.btn_yes).performClick();
		assertTrue(exit.isFinishing());
		// Yes finishes the screen and starts nothing.
		assertNull(shadowOf(exit).getNextStartedActivity());
	}

	@Test
	public void exitWithoutNetworkShowsAlertThatOkCloses() {
		// The alert is already showing after setup, because no network is active.
		Activity_Exit exit = offlineExit();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the dismissal run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		// OK closes only the alert; the exit screen stays open.
		assertFalse(exit.isFinishing());
	}

	@Test
	public void exitWithEmptyServerUrlFetchesNothingAndListStaysEmpty() throws Exception {
		Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
		waitForList(exit);
		ListView list = (ListView) exit.findViewById(R.id.listView_exit);
		// The list view appears with no fetched apps, and its adapter is either absent or empty.
		assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
		assertTrue(exit.exitApps.isEmpty());
	}

	@Test
	public void exitListsOtherAppsFromServerAndTapOpensTappedAppInStore() throws Exception {
		// Three entries, one of them this app's own package, which the screen leaves out, so two
		// rows show.
		String json = "{\"data\":[" + app("Alpha", "com.example.alpha") + ","
				+ app("Self", PKG) + "," + app("Beta", "com.example.beta") + "]}";
		// A one-slot array lets the server's handler thread hand the request body back to this
		// thread.
		String[] request = new String[1];
		HttpServer server = server(json, request);
		try {
			ActivityController<Activity_Exit> controller = Robolectric.buildActivity(Activity_Exit.class);
			// serverUrl is set on the unstarted activity, so the load that setup triggers uses the
			// local server.
			controller.get().serverUrl = url(server);
			Activity_Exit exit = controller.setup().get();
			ListView list = waitForList(exit);
			// The POST body has to carry this app's package as packagename.
			assertTrue(request[0], request[0].contains("packagename=" + PKG));

			assertEquals(2, list.getAdapter().getCount());
			Map<String, Integer> rows = new HashMap<String, Integer>();
			// Rows are looked up by the name they show, so the check does not depend on row order.
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				rows.put(((TextView) row.findViewById(R.id.exit_page_appname)).getText().toString(), i);
			}
			assertEquals(2, rows.size());
			assertTrue(rows.toString(), rows.containsKey("Alpha") && rows.containsKey("Beta"));

			int beta = rows.get("Beta");
			// The click goes to ExitItemClickListener, which has to index the same list the
			// adapter shows.
			list.performItemClick(list.getChildAt(beta), beta, list.getItemIdAtPosition(beta));
			Intent store = nextStarted(exit);
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("market://details?id=com.example.beta", store.getDataString());
		} finally {
			// stop(0) releases the port at once, even after a failed assertion.
			server.stop(0);
		}
	}

	// Rules

	@Test
	public void answerThatIsNotTheExpectedJsonLeavesAppsUnchanged() throws Exception {
		// Offline, nothing loads during setup, so each answer comes only from the direct
		// loadExitApps call below.
		Activity_Exit exit = offlineExit();
		for (String answer : new String[] { "oops", "{\"x\":1}" }) {
			HttpServer server = server(answer, new String[1]);
			try {
				exit.serverUrl = url(server);
				// This runs the fetch on the test thread, so its result is ready for the next
				// line.
				Activity_Exit.loadExitApps(exit);
				// Plain text and a JSON object without data are both kept raw in responseBody, yet
				// add no apps.
				assertEquals(answer, exit.responseBody);
				assertTrue(answer, exit.exitApps.isEmpty());
			} finally {
				server.stop(0);
			}
		}
	}

	// Helpers

	private static Intent nextStarted(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// A missing start fails here with a message instead of a later NullPointerException.
		assertTrue("no activity started", next != null);
		return next;
	}

	/** An exit screen created with no active network, so LoadAppsTask never runs. */
	private static Activity_Exit offlineExit() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		return Robolectric.buildActivity(Activity_Exit.class).setup().get();
	}

	/** Lets LoadAppsTask finish and ExitHandler set the list's adapter, for up to five seconds. */
	private static ListView waitForList(Activity_Exit exit) throws InterruptedException {
		for (int i = 0; i < 100 && exit.exitListView == null; i++) {
			// The sleep gives the worker time, and idle then runs any ExitHandler message it
			// posted.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("list never shown", exit.exitListView != null);
		// A final idle runs anything posted after the list appeared, before the caller reads its
		// rows.
		shadowOf(Looper.getMainLooper()).idle();
		return exit.exitListView;
	}

	private static String app(String name, String pkg) {
		// The keys the exit screen parses, with AppIcon left empty.
		return "{\"AppName\":\"" + name + "\",\"PkgName\":\"" + pkg
				+ "\",\"AppDescreption\":\"about " + name + "\",\"AppIcon\":\"\"}";
	}

	private static String url(HttpServer server) {
		// The port is the one the OS picked when the server was created with port 0.
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps";
	}

	/** Answers every request with body; the last request's body goes to request[0]. */
	private static HttpServer server(String body, String[] request) throws Exception {
		// Binding to port 0 on loopback makes each server use a free local port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/apps", exchange -> {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			try (InputStream is = exchange.getRequestBody()) {
				// transferTo needs Java 9 or later on the test JVM.
				is.transferTo(in);
			}
			// The body is stored before the answer is sent, so the test can read it once the
			// response has arrived.
			request[0] = in.toString(StandardCharsets.UTF_8.name());
			byte[] out = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// Giving the exact length sends a fixed-length body instead of a chunked one.
			exchange.sendResponseHeaders(200, out.length);
			// Closing the response body completes the exchange.
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return server;
	}
}

/*
 * Drives the app on Robolectric's Android as a user would. open brings up an activity and, for the
 * tab host, its current tab's activity; tap acts on a text, row number or tab label and follows
 * any activity it starts; show prints the screen. screen and tabs are shared static state set by
 * open, so launcher or open must run before tap, specs or show.
 */
package dark.world.status.motivational;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import adserver.GiftServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// Starts the app under Robolectric, which stands for the phone, with the stand-in ad server on
// loopback and Jon.AD_GIFT pointed at it; launches the launcher activity as Android does and prints
// each screen. -Dtaps=a,b,... taps in turn a shown text, a tab or a row's number; -Doffline=true.
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Holds the tab host in front, or null once an activity outside the tabs has been opened.
	 */
	static TabHostActivity tabs;
	static Activity screen;

	@Test
	public void start() throws Exception {
		HttpServer server = serve(new File("stubs/adserver"));
		if (Boolean.getBoolean("offline")) {
			offline();
		}
		launcher();
		show();
		// With no taps property, "".split(",") yields one empty string, which the isEmpty check
		// skips.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty()) {
				System.out.println("> tap " + tap);
				tap(tap);
				show();
			}
		}
		server.stop(0);
	}

	// Runs the stand-in ad server on a free loopback port and points Jon.AD_GIFT at it.
	static HttpServer serve(File folder) throws Exception {
		HttpServer server = GiftServer.start(0, folder);
		// Port 0 lets the system pick a free port, and getPort reads the one chosen for the URL.
		Jon.AD_GIFT = "http://127.0.0.1:" + server.getAddress().getPort() + "/gift";
		return server;
	}

	static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes the app's connectivity checks see no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	static void launcher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	// Takes the activity an intent names through onCreate, onStart and onResume. Robolectric's
	// TabHost only keeps each tab's intent, so the current tab's activity is started from it here.
	@SuppressWarnings("unchecked")
	static void open(Intent intent) throws Exception {
		screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		if (screen instanceof TabHostActivity) {
			tabs = (TabHostActivity) screen;
			// Recursing replaces screen with the tab's activity, while tabs keeps the host.
			open(shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		}
		// Thirty rounds each advance the main looper clock by 100 ms and sleep 50 ms of real time,
		// so about 3 s simulated and 1.5 s real.
		for (int i = 0; i < 30; i++) { // lets background work (the gift list, the icons) reach the screen
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	static List<TabSpec> specs() {
		// Reads the shadow's private tabSpecs list by reflection; tabs must not be null.
		return ReflectionHelpers.getField(shadowOf(tabs.getTabHost()), "tabSpecs");
	}

	static void tap(String text) throws Exception {
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		// A showing dialog takes precedence, so its buttons are found by their text.
		View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : screen.getWindow()).getDecorView();
		View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
		// A digits-only text is a 1-based row: "2" clicks position 1 of the first AdapterView
		// found, even if some view also shows "2".
		if (text.matches("\\d+")) {
			((AdapterView<?>) find(root, v -> v instanceof AdapterView)).performItemClick(null, Integer.parseInt(text) - 1, 0);
		} else if (view != null) {
			view.performClick();
		}
		// Tab labels are tried only when no view showed the text; a match opens that tab's
		// activity and keeps tabs.
		for (int i = 0; view == null && tabs != null && i < specs().size(); i++) {
			if (shadowOf(specs().get(i)).getIndicatorLabel().equals(text)) {
				open(shadowOf(specs().get(i)).getContentAsIntent());
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// An explicit component means an app activity, which leaves the tabs; an intent without
		// one, such as a market link, is only printed.
		if (started != null && started.getComponent() != null) {
			tabs = null;
			open(started);
		} else if (started != null) {
			System.out.println("opens " + started.getDataString());
		}
	}

	static View find(View view, Predicate<View> match) {
		// Searches depth-first, parent before children, and the loop stops at the first match.
		View found = match.test(view) ? view : null;
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = find(((ViewGroup) view).getChildAt(i), match);
		}
		return found;
	}

	static void show() {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (int i = 0; tabs != null && i < specs().size(); i++) {
			System.out.println("tab: " + shadowOf(specs().get(i)).getIndicatorLabel());
		}
		print(screen.getWindow().getDecorView(), "");
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			print(dialog.getWindow().getDecorView(), "dialog: ");
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	static void print(View view, String indent) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "[icon]");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			// Children of an AdapterView get a 1-based prefix, so row index 0 prints as "1. " to
			// match tap's row numbers; deeper views keep that prefix.
			print(((ViewGroup) view).getChildAt(i), view instanceof AdapterView ? indent + (i + 1) + ". " : indent);
		}
	}
}

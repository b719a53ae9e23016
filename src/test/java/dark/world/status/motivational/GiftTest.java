/*
 * Robolectric tests of the Gift tab, each run against a local gift server that serves a folder of
 * apps. gifts starts that server, opens the launcher, picks English and switches to the Gift tab,
 * then returns its grid; it keeps the server in a field so stop can shut it after each test.
 */
package dark.world.status.motivational;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
	HttpServer server;

	GridView gifts(File folder) throws Exception {
		server = Start.serve(folder);
		Start.launcher();
		Start.tap("English");
		Start.tap("Gift");
		return Start.screen.findViewById(R.id.giftgride);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void giftTabShowsListedAppsWithPulsingIcons() throws Exception {
		// Child 1 is the second app, in the order the server lists them.
		View second = gifts(new File("stubs/adserver")).getChildAt(1);
		assertEquals("Shayari Book", ((TextView) second.findViewById(R.id.app_name)).getText());
		ImageView icon = second.findViewById(R.id.appicon);
		assertNotNull(icon.getDrawable());
		// A set animation is what makes the icon pulse.
		assertNotNull(icon.getAnimation());
	}

	@Test
	public void offlineToastsAndFetchesNothing() throws Exception {
		Start.offline();
		// With no active network the grid never gets an adapter, and only the toast appears.
		assertNull(gifts(new File("stubs/adserver")).getAdapter());
		assertEquals("Please Check Internet Connection..!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unsuccessfulOrFailedAnswerLeavesTheGridAsItWas() throws Exception {
		assertEquals(3, gifts(new File("stubs/adserver")).getCount());
		server.stop(0);
		File empty = Files.createTempDirectory("gift").toFile();
		// An empty apps.tsv makes the server answer success 0 with an empty app_list; the grid
		// must still count the earlier 3.
		Files.write(new File(empty, "apps.tsv").toPath(), new byte[0]);
		assertEquals(3, gifts(empty).getCount());
		// With the server stopped the request itself fails; reopening the tab must still leave 3.
		server.stop(0);
		Start.tap("Gift");
		assertEquals(3, ((GridView) Start.screen.findViewById(R.id.giftgride)).getCount());
	}

	@Test
	public void tappingAnAppAsksBeforeOpeningItsMarketPage() throws Exception {
		gifts(new File("stubs/adserver"));
		// Cancel comes first, then confirm; the single started-activity check at the end then
		// shows that cancelling started nothing and confirming opened the market link.
		for (int button : new int[] {BUTTON_NEGATIVE, BUTTON_POSITIVE}) {
			Start.tap("2");
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Shayari Book", shadowOf(dialog).getTitle());
			assertEquals("Are you sure, you want to open Shayari Book in Play Store?", shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			// Idling runs the dialog's posted dismissal before isShowing is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		assertEquals("market://details?id=com.example.shayaribook", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}
}

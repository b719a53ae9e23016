/*
 * Robolectric tests of the status list, the single status screen and the database copy, driven
 * through Start. row launches the app, picks a language and returns one row's text; the two tap
 * tests share tappingSecondShowsIt, once online and once with no network.
 */
package dark.world.status.motivational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {

	static String row(String language, int position) throws Exception {
		Start.launcher();
		Start.tap(language);
		ListView list = Start.screen.findViewById(R.id.listView1);
		assertEquals(3, list.getCount());
		// A null convertView makes the adapter build a fresh row, so the text is read without the
		// list laying it out.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void launcherSetsLanguageAndOpensTabsOnTab1() throws Exception {
		row("English", 0);
		// Jon.language comes from the English button's tag.
		assertEquals("english", Jon.language);
		assertEquals(2, Start.specs().size());
		assertTrue(Start.screen instanceof Tab1);
	}

	@Test
	public void listsEnglishStatuses() throws Exception {
		assertEquals("Every day is a new chance to change your life.", row("English", 1));
	}

	@Test
	public void listsHindiStatuses() throws Exception {
		assertEquals("कोशिश करने वालों की कभी हार नहीं होती।", row("हिंदी", 0));
	}

	static void tappingSecondShowsIt() throws Exception {
		String second = row("English", 1);
		Start.tap("2");
		assertTrue(Start.screen instanceof lastactivity);
		// lastactivity's TextView is the content view itself, so it is the first child of
		// android.R.id.content.
		assertEquals(second, ((TextView) ((ViewGroup) Start.screen.findViewById(android.R.id.content)).getChildAt(0)).getText());
	}

	@Test
	public void tappingAStatusOnlineShowsIt() throws Exception {
		tappingSecondShowsIt();
	}

	@Test
	public void tappingAStatusOfflineShowsIt() throws Exception {
		Start.offline();
		tappingSecondShowsIt();
	}

	@Test
	public void databaseIsCopiedOnceAndNeverOverwritten() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new DataBaseHelper(app).createDataBase();
		File copy = app.getDatabasePath("status.db");
		assertEquals(app.getAssets().open("status.db").available(), copy.length());
		// Overwriting the copy with one byte shows that the second call keeps an existing file.
		Files.write(copy.toPath(), new byte[] {1});
		new DataBaseHelper(app).createDataBase();
		assertEquals(1, copy.length());
	}
}

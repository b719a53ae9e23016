/*
 * Puts a copy of the bundled status.db asset at the app's database path and opens it read-only.
 * createDataBase should run before openDataBase, which opens that path and keeps the handle so
 * close can release it.
 */
package dark.world.status.motivational;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class DataBaseHelper {
	private static final String DB_NAME = "status.db";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	// Copies the bundled database out of the assets on first run only.
	public void createDataBase() throws IOException {
		File file = myContext.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		// The databases folder may not exist yet on first run, and Files.copy needs its parent in
		// place.
		file.getParentFile().mkdirs();
		try (InputStream input = myContext.getAssets().open(DB_NAME)) {
			Files.copy(input, file.toPath());
		}
	}

	public SQLiteDatabase openDataBase() {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		return myDataBase;
	}

	public void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
	}
}

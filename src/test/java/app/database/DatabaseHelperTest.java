/*
 * Checks DatabaseHelper.checkDatabase against the file at helper.databasePath. With no file it
 * must produce one holding table Vato; a file whose dbVersion row says 1 is left as it is, and one
 * saying 0 is replaced. count and writeOwnCopy work on that file directly through SQLite.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(),
			RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath());

	private int count(String table) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(helper.databasePath, null, SQLiteDatabase.OPEN_READONLY);
		// sqlite_master lists every table, so the count is 1 when the named table exists and 0
		// when it does not.
		try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE name = ?", new String[] {table})) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			db.close();
		}
	}

	private void writeOwnCopy(int version) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(helper.databasePath, null);
		// The file holds only the version table, so finding Vato afterwards shows that it was
		// replaced.
		db.execSQL("CREATE TABLE dbVersion(version_id INTEGER)");
		db.execSQL("INSERT INTO dbVersion VALUES(?)", new Object[] {version});
		db.close();
	}

	@Test
	public void copiesTheAssetWhenNoFileIsThere() {
		new File(helper.databasePath).delete();
		helper.checkDatabase();
		assertEquals(1, count("Vato"));
	}

	@Test
	public void keepsAnUpToDateCopyAndReplacesAnOldOne() {
		writeOwnCopy(1);
		helper.checkDatabase();
		assertEquals(0, count("Vato"));

		new File(helper.databasePath).delete();
		writeOwnCopy(0);
		helper.checkDatabase();
		assertEquals(1, count("Vato"));
	}
}

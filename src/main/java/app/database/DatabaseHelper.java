/*
 * Keeps an on-disk copy of a SQLite database shipped in the app's assets under sqlite/vato.db.
 * checkDatabase reads version_id from the dbVersion table of an existing copy and keeps the copy
 * when that value is 1 or more. A missing file or a lower version makes copyDatabase stream the
 * asset over it. onCreate and onUpgrade are empty, so the tables come only from the copied asset.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	public final Context context;
	public String databasePath;

	public DatabaseHelper(Context context, String dataBasePath) {
		super(context, "vato.db", null, 1);
		this.context = context;
		// Full file path: the given directory, a slash and the file name; copyDatabase writes to
		// it and checkDatabase opens and deletes it.
		this.databasePath = dataBasePath + "/vato.db";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	public final void copyDatabase() throws IOException {
		// Opening the output stream creates or truncates the target file; try-with-resources
		// closes both streams even when a read or write throws.
		try (FileOutputStream databaseOutputStream = new FileOutputStream(databasePath);
				InputStream databaseInputStream = context.getAssets().open("sqlite/vato.db")) {
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB chunks; read returns -1 at the end of the asset, which ends the loop.
			while ((length = databaseInputStream.read(buffer)) > 0) {
				databaseOutputStream.write(buffer, 0, length);
			}
			databaseOutputStream.flush();
		}
	}

	// Copies the bundled database from assets unless an up-to-date copy already exists. A copy
	// that fails is deleted, so the next start copies again, and its error is thrown.
	public void checkDatabase() {
		boolean isDatabaseExist = false;
		try {
			File databaseFile = new File(databasePath);
			isDatabaseExist = databaseFile.exists();
		} catch (SQLiteException e) {
			e.getMessage();
		}
		if (isDatabaseExist) {
			SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
			Cursor c = sqLiteDatabase.rawQuery("SELECT version_id FROM dbVersion", null);
			c.moveToFirst();
			int currentVersion = c.getInt(0);
			c.close();
			sqLiteDatabase.close();
			// Example: version_id 2 keeps the existing file; version_id 0 deletes it and copies
			// the asset again.
			if (1 <= currentVersion) {
				return;
			} else {
				File databaseFile = new File(databasePath);
				if (databaseFile.exists()) {
					databaseFile.delete();
				}
				try {
					copyDatabase();
				} catch (IOException e) {
					new File(databasePath).delete();
					throw new RuntimeException(e.getMessage(), e);
				}
			}
		} else {
			try {
				copyDatabase();
			} catch (IOException e) {
				new File(databasePath).delete();
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Makes and opens the local database of news sources and countries. NewsDataAccess reads the News
 * columns by index, so their order here is fixed.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "IntegralIcon.db";
	/** The copy BackupDatabase writes, in the app's files folder. */
	private static final String BACKUP_NAME = "IntegralIcon_backup.db";
	private static final int DB_VERSION = 1;

	private final Context mContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
		// Without a write-ahead log every commit lands in the database file, which the backup copies.
		setWriteAheadLoggingEnabled(false);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE News (_id INTEGER PRIMARY KEY, Language TEXT, SourceAlias TEXT, SourceName TEXT, "
				+ "SourceSort INTEGER, LocationId INTEGER, LocationName TEXT, LocationTimeZone TEXT, "
				+ "LocationDescription TEXT, LogoId TEXT, CustomNews INTEGER, CustomNewsSort INTEGER, "
				+ "LocalStatus INTEGER, IncomeStatus INTEGER)");
		db.execSQL("CREATE TABLE Countries (LocationId INTEGER PRIMARY KEY, LocationName TEXT, LocationDescription TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Makes the database and its tables when they are absent. */
	public void CreateDataBase() throws IOException {
		getWritableDatabase();
	}

	/** Opens the database for writing; the helper keeps it open until close(). */
	public void OpenDataBase() throws SQLException {
		getWritableDatabase();
	}

	/** Copies the database file to the app's files folder as IntegralIcon_backup.db. */
	public void BackupDatabase() throws IOException {
		File backup = new File(mContext.getFilesDir(), BACKUP_NAME);
		Files.copy(mContext.getDatabasePath(DB_NAME).toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}

/*
 * Tests NewsDataAccess on the database that DataBaseHelper creates, filled with the sources that
 * FileManager downloaded and parsed. setUp does this in order: download, parse, create the
 * database, then insert. The tests read sources back column by column, and update rows in place.
 * They check how the disabled, local, custom and incoming statuses decide the default and custom
 * lists. They also build the countries table from Brirofen.mChannelsFromApi and check that the
 * backup file holds the same rows.
 */
package brirofen.Project.IntegralIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDataAccessTest {

	private Context mContext;
	private NewsDataAccess mAccess;
	/**
	 * The parsed sources are kept so that tests can edit them and insert them again.
	 */
	private Vector<News> mSources;

	@Before
	public void setUp() throws Exception {
		Harness.server();
		mContext = RuntimeEnvironment.getApplication();
		// The sources as FileManager downloads and parses them.
		FileManager files = new FileManager(mContext);
		files.fileDownloader(0, -1, -1, -1);
		files.parseSourcesJsonFile();
		mSources = files.getDefaultChannelVector();
		// CreateDataBase runs before NewsDataAccess is made over the database.
		new DataBaseHelper(mContext).CreateDataBase();
		mAccess = new NewsDataAccess(mContext);
		mAccess.updateAndInsertNewsTable(mSources);
	}

	@Test
	public void sourcesAreReadBackColumnByColumn() {
		// retrieveAllSources fills getAllNews with all 11 sources, first of all source 100.
		mAccess.retrieveAllSources();
		News first = mAccess.getAllNews().get(0);
		assertEquals(11, mAccess.getAllNews().size());
		assertEquals(100, first.getSourceId());
		assertEquals("Ar", first.getLanguage());
		assertEquals("nile-daily", first.getAlias());
		assertEquals("Nile Daily", first.getSourceName());
		assertEquals(1, first.getSourceSort());
		assertEquals(1, first.getLocationId());
		assertEquals("Egypt", first.getLocationName());
		assertEquals("+02:00", first.getLocationGmtTime());
		assertEquals("مصر", first.getLocationDescription());
		assertEquals("100", first.getLogoId());
		// A freshly inserted source is not custom (0), has a custom sort of -1, and is local and
		// incoming (1).
		assertEquals(0, first.getCustomNewsStatus());
		assertEquals(-1, first.getCustomNewsSort());
		assertEquals(1, first.getLocalStatus());
		assertEquals(1, first.getIncomingStatus());
		// getTimezone gives a source's location offset by source id, and null for 999, which has
		// no row.
		assertEquals("+03:00", mAccess.getTimezone(107));
		assertNull(mAccess.getTimezone(999));
	}

	@Test
	public void updatesKeepOneRowASourceAndTheStatusesDecide() {
		mSources.get(0).setSourceName("Nile Daily Online");
		// Inserting the renamed list again updates source 100's row rather than adding one, so the
		// count stays at 11.
		mAccess.updateAndInsertNewsTable(mSources);
		// Disabling 101 and setting local status 0 on 102 each drop one source from the defaults:
		// 11 - 2 = 9.
		mAccess.disableChannel(101);
		mAccess.updateLocalStatus(0, 102);
		mAccess.retrieveAllSources();
		assertEquals(11, mAccess.getAllNews().size());
		assertEquals("Nile Daily Online", mAccess.getAllNews().get(0).getSourceName());

		mAccess.retrieveDefaultSources();
		assertEquals(9, mAccess.getDefaultNews().size());
		// Marks source 100 as custom directly in the News table; retrieveCustomSources then finds
		// only that one.
		mAccess.mDatabase.execSQL("UPDATE News SET CustomNews = 1 WHERE _id = ?", new Object[] {100});
		mAccess.retrieveCustomSources();
		assertEquals(1, mAccess.getCustomNews().size());

		// The API no longer sends the last source, so it is no longer incoming.
		NewsDataAccess again = new NewsDataAccess(mContext);
		// Sending only the first ten sources leaves the eleventh no longer incoming; a new
		// instance's initialize reloads the lists, so the defaults fall from 9 to 8 and the one
		// custom source stays.
		again.updateAndInsertNewsTable(new Vector<News>(mSources.subList(0, 10)));
		again.initialize();
		assertEquals(8, again.getDefaultNews().size());
		assertEquals(1, again.getCustomNews().size());
		// disableAllCustomChannels clears CustomNews on every row, so none is left set to 1.
		mAccess.disableAllCustomChannels();
		assertEquals(0, android.database.DatabaseUtils.queryNumEntries(mAccess.mDatabase, "News", "CustomNews = 1"));
	}

	@Test
	public void countriesHoldTheirSourcesAndTheBackupIsACopy() throws Exception {
		// updateAndInsertCountriesTable works from Brirofen.mChannelsFromApi, so the parsed
		// sources are put there first.
		Brirofen.mChannelsFromApi = mSources;
		mAccess.updateAndInsertCountriesTable();
		Vector<CountriesClass> countries = mAccess.getCountries();
		assertEquals(3, countries.size());
		assertEquals("Jordan", countries.get(1).getCountryName());
		// Jordan is the second country, with three sources, the second of them Petra Times.
		assertEquals(3, countries.get(1).getNewsList().size());
		assertEquals("Petra Times", countries.get(1).getNewsList().get(1).getSourceName());

		// BackupDatabase writes IntegralIcon_backup.db under the files dir; opened read-only, it
		// holds the same 11 sources and 3 countries.
		mAccess.BackupDatabase();
		File backup = new File(mContext.getFilesDir(), "IntegralIcon_backup.db");
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(11, android.database.DatabaseUtils.queryNumEntries(copy, "News"));
		assertEquals(3, android.database.DatabaseUtils.queryNumEntries(copy, "Countries"));
		copy.close();
	}
}

/*
 * Keeps a local SQLite "News" table and a "Countries" table in step with source lists from an API,
 * and reads them back as News and CountriesClass objects. initialize() sets IncomeStatus to 0 on
 * every row, upserts the API sources by _id, then loads the locally enabled incoming rows into the
 * default vector and the custom subset into the custom vector. The retrieve methods add to vectors
 * created only in the constructor and not cleared here, so each call appends to what earlier calls
 * loaded. All queries go through mDatabase, which the constructor opens.
 */
package brirofen.Project.IntegralIcon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Vector;

public class NewsDataAccess extends DataBaseHandler
{
	/*--------------------------- Fields Section ---------------------------*/

	private static final String TAG_DB_ID = "_id";
	private static final String TAG_DB_LANGUAGE = "Language";
	private static final String TAG_DB_NAME = "SourceName";
	private static final String TAG_DB_ALIAS = "SourceAlias";
	private static final String TAG_DB_SOURCE_SORT = "SourceSort";
	private static final String TAG_DB_LOCATION_ID = "LocationId";
	private static final String TAG_DB_LOCATION_NAME = "LocationName";
	private static final String TAG_DB_LOCATION_DESCRIPTION = "LocationDescription";
	private static final String TAG_DB_LOGO_ID = "LogoId";
	private static final String TAG_DB_CUSTOM_NEWS = "CustomNews";
	private static final String TAG_DB_CUSTOM_NEWS_SORT = "CustomNewsSort";
	private static final String TAG_DB_LOCAL_STATUS = "LocalStatus";
	private static final String TAG_DB_INCOME_STATUS = "IncomeStatus";
	private static final String TAG_DB_ENABLED = "enable";
	private static final String TAG_DB_TIME_ZONE = "LocationTimeZone";
	int flag;

	/**
	 * Set only by updateAndInsertNewsTable; initialize writes it back to the table only when an
	 * earlier call has stored it.
	 */
	private Vector<News> mChannelsFromApi;
	private Vector<CountriesClass> mCountriesClass;

	// vector contains the following news
	private Vector<News> mDefaultNews;
	private Vector<News> mCustomNews;
	private Vector<News> mAllNews;

	/**
	 * These hold the same column names as the News location tags.
	 */
	private static final String TAG_COUNTRIES_DB_ID = "LocationId";
	private static final String TAG_COUNTRIES_DB_NAME = "LocationName";
	private static final String TAG_COUNTRIES_DB_DESCRIPTION = "LocationDescription";

	/*----------------------------- Interface -----------------------------*/

	NewsDataAccess(Context context)
	{
		super(context);

		// establish connection with the DB
		OpenDataBase();
		mDefaultNews = new Vector<News>();
		mCustomNews = new Vector<News>();
		mAllNews = new Vector<News>();
	}

	/**
	 * Runs only when the garbage collector collects this object, so when the connection closes has
	 * no fixed point in time.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		// close DB connection
		super.finalize();
		CloseDataBase();
	}

	/**
	 * Zeroing comes before the upsert so sources the API no longer sends keep IncomeStatus 0 and
	 * drop out of both queries. Example: rows 1, 2 and 3 exist and the API sends 1 and 3 with
	 * status 1, so only 1 and 3 can reach the default vector.
	 */
	public void initialize()
	{

		// 1. update all news table income status to be zero, then back to the API's status for
		// the sources the API sent
		updateIncomingNewsStatus();
		// When no API list was stored, every row stays at IncomeStatus 0 and both retrieves add
		// nothing.
		if (mChannelsFromApi != null)
			updateAndInsertNewsTable(mChannelsFromApi);

		// 2. retrieve only incoming=1 & local=1
		retrieveDefaultSources();

		// 3. retrieve only custom=1 & incoming=1 & local=1
		retrieveCustomSources();
	}

	public void updateIncomingNewsStatus()
	{
		ContentValues values = new ContentValues();
		values.put(TAG_DB_INCOME_STATUS, 0);
		// A null where clause updates every row in the table.
		mDatabase.update("News", values, null, null);
	}

	public void updateAndInsertNewsTable(Vector<News> APINews)
	{
		// Keeps the caller's vector itself, so later changes to it are seen by initialize.
		mChannelsFromApi = APINews;

		for (int i = 0; i < mChannelsFromApi.size(); i++)
		{

			News news = mChannelsFromApi.get(i);
			updateNewsDataBase(news);
		}
	}

	/**
	 * Upserts one source keyed by its source id.
	 */
	public String updateNewsDataBase(News news)
	{
		String alias = null;

		ContentValues value = new ContentValues();
		value.put(TAG_DB_ID, news.getSourceId());
		value.put(TAG_DB_LANGUAGE, news.getLanguage());
		value.put(TAG_DB_ALIAS, news.getAlias());
		value.put(TAG_DB_NAME, news.getSourceName());
		value.put(TAG_DB_SOURCE_SORT, news.getSourceSort());
		value.put(TAG_DB_LOCATION_ID, news.getLocationId());
		value.put(TAG_DB_LOCATION_NAME, news.getLocationName());
		// Uses the Countries description tag, which holds the same column name as the News one.
		value.put(TAG_COUNTRIES_DB_DESCRIPTION, news.getLocationDescription());
		value.put(TAG_DB_LOGO_ID, news.getLogoId());
		value.put(TAG_DB_TIME_ZONE, news.getLocationGmtTime());
		value.put(TAG_DB_INCOME_STATUS, news.getIncomingStatus());

		String mySQL = " select " + "*" + " from " + "News" + " where "
				+ TAG_DB_ID + " = " + news.getSourceId();
		Cursor cur = mDatabase.rawQuery(mySQL, null);

		// Only new rows get the defaults below, so a refresh of an existing row leaves the user's
		// CustomNews, CustomNewsSort and LocalStatus untouched.
		if (cur.getCount() == 0)
		{

			// new sources start as not custom and locally enabled
			value.put(TAG_DB_CUSTOM_NEWS, 0);
			value.put(TAG_DB_CUSTOM_NEWS_SORT, -1);
			value.put(TAG_DB_LOCAL_STATUS, 1);

			cur.moveToPosition(0);

			mDatabase.insert("News", null, value);

		} else
			mDatabase.update("News", value ,
		TAG_DB_ID + " = " + news.getSourceId(),null);

		cur.close();
		return alias;
	}

	public void retrieveDefaultSources()
	{
		// Default sources are rows that are locally enabled and were in the latest API list.
		String mySQL = " select " + "*" + " from " + "News"
				+ " where LocalStatus = 1 and IncomeStatus = 1";

		Cursor cur = mDatabase.rawQuery(mySQL, null);

		cur.moveToFirst();

		// moveToFirst returns false on an empty cursor, so the loop is skipped and the vector is
		// left as it was.
		if (cur != null && cur.moveToFirst())
		{
			do
			{
				News news = new News();
				// Reads columns by position, so the News table must keep this column order: _id,
				// Language, SourceAlias, SourceName, SourceSort, LocationId, LocationName,
				// LocationTimeZone, LocationDescription, LogoId, CustomNews, CustomNewsSort,
				// LocalStatus, IncomeStatus.
				news.setSourceId(cur.getInt(0));
				news.setLanguage(cur.getString(1));
				news.setAlias(cur.getString(2));
				news.setSourceName(cur.getString(3));
				news.setSourceSort(cur.getInt(4));
				news.setLocationId(cur.getInt(5));
				news.setLocationName(cur.getString(6));
				news.setLocationGmtTime(cur.getString(7));
				news.setLocationDescription(cur.getString(8));
				news.setLogoId(cur.getString(9));
				news.setCustomNewsStatus(cur.getInt(10));
				news.setCustomNewsSort(cur.getInt(11));
				news.setLocalStatus(cur.getInt(12));
				news.setIncomingStatus(cur.getInt(13));

				mDefaultNews.add(news);
			} while (cur.moveToNext());
		}
		cur.close();
	}

	public void retrieveCustomSources()
	{
		// Same filter as the default sources, plus CustomNews = 1, so every custom row is also a
		// default row.
		String mySQL = " select " + "*" + " from " + "News"
				+ " where CustomNews = 1 and LocalStatus = 1 and IncomeStatus = 1";

		Cursor cur = mDatabase.rawQuery(mySQL, null);

		cur.moveToFirst();

		if (cur != null && cur.moveToFirst())
		{
			do
			{
				News news = new News();
				news.setSourceId(cur.getInt(0));
				news.setLanguage(cur.getString(1));
				news.setAlias(cur.getString(2));
				news.setSourceName(cur.getString(3));
				news.setSourceSort(cur.getInt(4));
				news.setLocationId(cur.getInt(5));
				news.setLocationName(cur.getString(6));
				news.setLocationGmtTime(cur.getString(7));
				news.setLocationDescription(cur.getString(8));
				news.setLogoId(cur.getString(9));
				news.setCustomNewsStatus(cur.getInt(10));
				news.setCustomNewsSort(cur.getInt(11));
				news.setLocalStatus(cur.getInt(12));
				news.setIncomingStatus(cur.getInt(13));

				mCustomNews.add(news);
			} while (cur.moveToNext());
		}
		cur.close();
	}

	public void retrieveAllSources()
	{
		// Takes every row whatever its status flags.
		String mySQL = " select " + "*" + " from " + "News";

		Cursor cur = mDatabase.rawQuery(mySQL, null);

		cur.moveToFirst();

		if (cur != null && cur.moveToFirst())
		{
			do
			{
				News news = new News();
				news.setSourceId(cur.getInt(0));
				news.setLanguage(cur.getString(1));
				news.setAlias(cur.getString(2));
				news.setSourceName(cur.getString(3));
				news.setSourceSort(cur.getInt(4));
				news.setLocationId(cur.getInt(5));
				news.setLocationName(cur.getString(6));
				news.setLocationGmtTime(cur.getString(7));
				news.setLocationDescription(cur.getString(8));
				news.setLogoId(cur.getString(9));
				news.setCustomNewsStatus(cur.getInt(10));
				news.setCustomNewsSort(cur.getInt(11));
				news.setLocalStatus(cur.getInt(12));
				news.setIncomingStatus(cur.getInt(13));

				mAllNews.add(news);
			} while (cur.moveToNext());
		}
		cur.close();
	}

	public void updateCustomNews()
	{
	}

	/**
	 * Clears only the custom flag on every row; CustomNewsSort keeps its value.
	 */
	public void disableAllCustomChannels()
	{
		ContentValues values = new ContentValues();
		values.put(TAG_DB_CUSTOM_NEWS, 0);
		mDatabase.update("News", values, null, null);

	}

	/**
	 * Same effect as updateLocalStatus(0, newsID); the row leaves the default and custom results
	 * on the next retrieve.
	 */
	public void disableChannel(int newsID)
	{

		ContentValues values = new ContentValues();
		values.put(TAG_DB_LOCAL_STATUS, 0);
		mDatabase.update("News", values, TAG_DB_ID + " = " + newsID,
				null);

	}

	/**
	 * The status is stored as given, but the retrieve queries match only LocalStatus = 1.
	 */
	public void updateLocalStatus(int status, int newsID)
	{
		ContentValues values = new ContentValues();
		values.put(TAG_DB_LOCAL_STATUS, status);
		mDatabase.update("News", values, TAG_DB_ID + " = " + newsID,
				null);

	}

	/**
	 * Reads the static list on Brirofen, not the vector passed to updateAndInsertNewsTable.
	 * Sources that share a location all write the same Countries row, so the last one wins.
	 */
	public void updateAndInsertCountriesTable()
	{
		// Each source turns into one upsert keyed by its location id.
		for (int i = 0; i < Brirofen.mChannelsFromApi.size(); i++)
		{
			News news = Brirofen.mChannelsFromApi.get(i);
			updateCountriesTable(news);

		}

	}

	/**
	 * Unlike the News upsert, a new Countries row gets no extra default columns.
	 */
	private void updateCountriesTable(News news)
	{

		ContentValues value = new ContentValues();
		value.put(TAG_COUNTRIES_DB_ID, news.getLocationId());
		value.put(TAG_COUNTRIES_DB_NAME, news.getLocationName());
		value.put(TAG_COUNTRIES_DB_DESCRIPTION, news.getLocationDescription());

		String mySQL = " select " + "*" + " from " + "Countries"
				+ " where " + TAG_COUNTRIES_DB_ID + " = "
				+ news.getLocationId();
		Cursor cur = mDatabase.rawQuery(mySQL, null);

		if (cur.getCount() == 0)
		{

			cur.moveToPosition(0);

			mDatabase.insert("Countries", null, value);

		} else
			mDatabase.update("Countries", value, TAG_COUNTRIES_DB_ID
					+ " = " + news.getLocationId(), null);

		cur.close();
	}

	/**
	 * Returns every source at the location whatever its local, income or custom status, and an
	 * empty vector when none match.
	 */
	private Vector<News> getNewsFromCountry(int locationID)
	{
		Vector<News> countryNews = new Vector<News>();

		String mySQL = " select " + "*" + " from " + "News" + " where "
				+ TAG_DB_LOCATION_ID + " = " + locationID;

		Cursor cur = mDatabase.rawQuery(mySQL, null);

		cur.moveToFirst();

		if (cur != null && cur.moveToFirst())

		{
			do
			{
				News news = new News();
				news.setSourceId(cur.getInt(0));
				news.setLanguage(cur.getString(1));
				news.setAlias(cur.getString(2));
				news.setSourceName(cur.getString(3));
				news.setSourceSort(cur.getInt(4));
				news.setLocationId(cur.getInt(5));
				news.setLocationName(cur.getString(6));
				news.setLocationGmtTime(cur.getString(7));
				news.setLocationDescription(cur.getString(8));
				news.setLogoId(cur.getString(9));
				news.setCustomNewsStatus(cur.getInt(10));
				news.setCustomNewsSort(cur.getInt(11));
				news.setLocalStatus(cur.getInt(12));
				news.setIncomingStatus(cur.getInt(13));

				countryNews.add(news);
			} while (cur.moveToNext());
		}

		cur.close();

		return countryNews;
	}

	/**
	 * Builds a fresh vector on each call, unlike the news vectors, and runs one News query per
	 * Countries row.
	 */
	private void retrieveCountries()
	{
		Vector<News> newsInCountry;
		mCountriesClass = new Vector<CountriesClass>();

		String mySQL = " select " + "*" + " from " + "Countries";

		Cursor cur = mDatabase.rawQuery(mySQL, null);

		cur.moveToFirst();

		if (cur != null && cur.moveToFirst())
		{

			do
			{
				CountriesClass country = new CountriesClass();

				// Positional reads assume the Countries columns are id, name, description in that
				// order.
				country.setCountryId(cur.getInt(0));
				country.setCountryName(cur.getString(1));
				country.setCountryDescription(cur.getString(2));

				// load the news sources of this country from the DB
				newsInCountry = getNewsFromCountry(cur.getInt(0));
				country.setCountryNewsList(newsInCountry);

				mCountriesClass.add(country);

			} while (cur.moveToNext());
		}

		cur.close();

	}

	/**
	 * Returns null when no row has this id; when several rows match, the loop keeps the last one's
	 * value.
	 */
	public String getTimezone(int sourceid)
	{
		String mysql = " select LocationTimeZone from " + "News" + " where " + TAG_DB_ID + " = " + sourceid;
		String timezone = null;

		Cursor cur = mDatabase.rawQuery(mysql, null);
		cur.moveToFirst();

		if (cur != null && cur.moveToFirst())
		{

			do
			{
				timezone = cur.getString(0);
			}
			while (cur.moveToNext());
		}

		cur.close();
		return timezone;
	}

	/*------------------------------ Getters -----------------------------*/

	public Vector<News> getDefaultNews()
	{

		// Returns the field itself, so the caller sees later appends from retrieveDefaultSources.
		return mDefaultNews;
	}

	public Vector<News> getCustomNews()
	{

		return mCustomNews;
	}

	public Vector<News> getAllNews()
	{

		return mAllNews;
	}

	/**
	 * Each call reloads from the tables, so the result reflects the latest upserts; a vector
	 * returned earlier is replaced, not changed.
	 */
	public Vector<CountriesClass> getCountries()
	{
		// reload the countries from the DB
		retrieveCountries();

		return mCountriesClass;
	}
}

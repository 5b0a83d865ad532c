/*
 * Mutable record for one country: its id, name, description, language, time zone and news items.
 * CountriesGridActivity reads the id, name and description from it to build its grid rows.
 */
package brirofen.Project.IntegralIcon;

import java.util.Vector;

public class CountriesClass {
	private int mId;
	private String mName;
	private String mDescription;
	private String mLanguage;
	private String mLocationTimeZone;
	/**
	 * Starts as an empty vector, so getNewsList returns non-null unless setCountryNewsList is
	 * given null.
	 */
	Vector<News> mNewsList = new Vector<News>();

	public void setCountryId(int countryId) {
		this.mId = countryId;
	}

	public void setCountryName(String countryName) {
		this.mName = countryName;
	}

	public void setCountryDescription(String countryDescription) {
		this.mDescription = countryDescription;
	}

	public void setCountryNewsList(Vector<News> newsList) {
		this.mNewsList = newsList;
	}

	public int getCountryId() {
		return mId;
	}

	public String getCountryName() {
		return mName;
	}

	public String getCountryDescription() {
		return mDescription;
	}

	public Vector<News> getNewsList() {
		return mNewsList;
	}

	public String getLanguage() {
		return mLanguage;
	}

	public void setLanguage(String language) {
		this.mLanguage = language;
	}

	public String getLocationTimeZone() {
		return mLocationTimeZone;
	}

	public void setLocationTimeZone(String locationTimeZone) {
		this.mLocationTimeZone = locationTimeZone;
	}

}

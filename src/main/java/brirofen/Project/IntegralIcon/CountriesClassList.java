/*
 * Wraps a vector of CountriesClass. The no-argument constructor starts with an empty vector, while
 * the other constructor and setCountrieslist keep the caller's vector reference, so changes made
 * through either side are shared.
 */
package brirofen.Project.IntegralIcon;

import java.util.Vector;

public class CountriesClassList {

	Vector<CountriesClass> mCountriesClasses;

	public CountriesClassList() {
		mCountriesClasses = new Vector<CountriesClass>();
	}

	public CountriesClassList(Vector<CountriesClass> CountriesClasses) {
		super();
		this.mCountriesClasses = CountriesClasses;

	}

	public Vector<CountriesClass> getCountrieslist() {
		return mCountriesClasses;
	}

	public void setCountrieslist(Vector<CountriesClass> countrieslist) {
		this.mCountriesClasses = countrieslist;
	}

}

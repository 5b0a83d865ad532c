/*
 * Plain data holder for one application entry: sort order, version code and name, English and
 * Arabic names, application code, market link, icon and a new flag, each with a getter and setter
 * and no other logic. The splash activity declares a static Vector of this type.
 */
package brirofen.Project.IntegralIcon;

public class AppsInformationClass {

	 /**
	  * Defaults to 0 until setSort runs; it is kept as a plain int.
	  */
	 private int mSort;
	 /**
	  * Version code is kept as a String, unlike the int sort, so no numeric check or comparison
	  * happens here.
	  */
	 private String mVersion_code;
	 private String mVersion_name;
	 private String mApplication_name_en;
	 private String mApplication_name_ar;
	 private String mApplication_code;
	 private String mMarket_link;
	 private String mApplication_icon;
	 /**
	  * The new flag is held as a String, so its meaning rests on whoever reads it.
	  */
	 private String mNewflag;
	public int getSort() {
		return mSort;
	}
	public String getVersion_code() {
		return mVersion_code;
	}
	public String getVersion_name() {
		return mVersion_name;
	}
	public String getApplication_name_en() {
		return mApplication_name_en;
	}
	public String getApplication_name_ar() {
		return mApplication_name_ar;
	}
	public String getApplication_code() {
		return mApplication_code;
	}
	public String getMarket_link() {
		return mMarket_link;
	}
	public String getApplication_icon() {
		return mApplication_icon;
	}
	public String getNewflag() {
		return mNewflag;
	}
	public void setSort(int sort) {
		this.mSort = sort;
	}
	public void setVersion_code(String version_code) {
		this.mVersion_code = version_code;
	}
	public void setVersion_name(String version_name) {
		this.mVersion_name = version_name;
	}
	public void setApplication_name_en(String application_name_en) {
		this.mApplication_name_en = application_name_en;
	}
	public void setApplication_name_ar(String application_name_ar) {
		this.mApplication_name_ar = application_name_ar;
	}
	public void setApplication_code(String application_code) {
		this.mApplication_code = application_code;
	}
	public void setMarket_link(String market_link) {
		this.mMarket_link = market_link;
	}
	public void setApplication_icon(String application_icon) {
		this.mApplication_icon = application_icon;
	}
	public void setNewflag(String newflag) {
		this.mNewflag = newflag;
	}
}

/*
 * Holds a country's id plus a name, a decoded Bitmap and an image link. Each constructor fills
 * only part of this, and the setters fill the rest.
 */
package brirofen.Project.IntegralIcon;

import android.graphics.Bitmap;

public class CountryImageHOlder {

	private String mCountryName;
	private String mCountryImageLink;
	/**
	 * The decoded image is kept in memory, while the link only names where an image comes from.
	 */
	private Bitmap mCountryImage;
	private int mCountryId;

	/**
	 * Leaves the image link null.
	 */
	public CountryImageHOlder(String mCountryName, Bitmap mCountryImage,
			int mCountryId) {
		super();
		this.mCountryName = mCountryName;
		this.mCountryImage = mCountryImage;
		this.mCountryId = mCountryId;
	}

	/**
	 * Leaves the name and the Bitmap null until their setters run.
	 */
	public CountryImageHOlder(String mCountryImageLink, int mCountryId) {
		super();
		this.mCountryImageLink = mCountryImageLink;
		this.mCountryId = mCountryId;
	}

	public void setCountryName(String mCountryName) {
		this.mCountryName = mCountryName;
	}

	public void setCountryImage(Bitmap mCountryImage) {
		this.mCountryImage = mCountryImage;
	}

	public void setCountryId(int mcountryId) {
		this.mCountryId = mcountryId;
	}

	public String getCountryName() {
		return mCountryName;
	}

	public Bitmap getCountryImage() {
		return mCountryImage;
	}

	public int getCountryId() {
		return mCountryId;
	}

	public String getCountryImageLink() {
		return mCountryImageLink;
	}

	public void setCountryImageLink(String mCountryImageLink) {
		this.mCountryImageLink = mCountryImageLink;
	}

}

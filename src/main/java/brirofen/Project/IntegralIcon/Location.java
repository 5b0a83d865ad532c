/*
 * Holds four private strings for a location; only a package-private constructor taking four
 * strings is declared.
 */
package brirofen.Project.IntegralIcon;

public class Location {

	private String mId;
	private String mName;
	private String mDescription;
	private String mGmtTime;

	Location(String locationId, String locationName, String locationDescription, String locationGmtTime) {

	}

}

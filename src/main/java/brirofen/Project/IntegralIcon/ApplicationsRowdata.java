/*
 * Holds one grid row's data: a title, an application link and an image link, with plain getters
 * and setters. The adapter reads the title and the image link. Any field not set stays null.
 */
package brirofen.Project.IntegralIcon;

/**
 * Class Holds Applications Grid Rows Information
 * 
 *
 */
public class ApplicationsRowdata {
private String mLocationTitle;
private String mApplicationLink;
private String mApplicationsImage;
/**
 * Set Row Title
 * @param ListTitle
 */
ApplicationsRowdata(String ListTitle){
	this.mLocationTitle=ListTitle;
}
public ApplicationsRowdata(){}

public String getLocationTitle() {
	return mLocationTitle;
}
public void setLocationTitle(String locationTitle) {
	this.mLocationTitle = locationTitle;
}
public String getApplicationLink() {
	return mApplicationLink;
}
public void setApplicationLink(String ApplicationLink) {
	this.mApplicationLink = ApplicationLink;
}
public String getApplicationsImageLink() {
	return mApplicationsImage;
}
public void setApplicationsImageLink(String ApplicationsImage) {
	this.mApplicationsImage = ApplicationsImage;
}



}

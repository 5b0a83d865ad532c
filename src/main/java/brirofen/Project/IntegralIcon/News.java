/*
 * Plain data holder for one news source. It combines source identity, location, per-user settings,
 * categories and a logo bitmap, with a setter and a getter for each field and no logic between
 * them. The category vector starts empty rather than null, and setChannelCategory replaces it by
 * reference.
 */
package brirofen.Project.IntegralIcon;

import android.graphics.Bitmap;

import java.util.Vector;

public class News 
{
	//News Source
	private int               mSourceId           ;
	private String    mNameEnglish        ;
	private String    mNameArabic         ;
	private String    mSourceAlias            ; 
	private int               mSourceSort         ;
	//News Location 
	private int               mLocationId         ;
	private String            mLocationName       ;
	private String            mLocationDescription;
	/**
	 * Reached only through setLocationGmtTime and getLocationGmtTime; no accessor uses the field's
	 * own name.
	 */
	private String            mLocationTimeZone        ;  
	private String            mLogoId             ;
    private String            mLanguage ;
    
    /**
     * Separate from the English name, the Arabic name and the alias; it is written only by
     * setSourceName.
     */
    private String            mSourceName ;
	// News Settings
	 private int               mLocalStatus        ;
	 private int               mIncomingStatus     ;
	 private int               mCustomNewsSort     ;
	 private int               mCustomNewsStatus   ;
	 private int               mEnabled   ;
	/**
	 * Starts as an empty vector, so getChannelCategory returns null only if setChannelCategory was
	 * given null.
	 */
	private Vector<CategoryClass>   mChannelCategory = new Vector<CategoryClass>();
	/**
	 * While this News is referenced, the bitmap's pixel memory stays reachable.
	 */
	private Bitmap mImage ;
	
	public void setSourceId(int id)
	{
		this.mSourceId = id ;
	}
	public void setNameEnglish(String english_name)
	{ 
		this.mNameEnglish = english_name ;
	}
	public void setNameArabic(String arabic_name)
	{
		this.mNameArabic = arabic_name;
	}
	public void setAlias(String alias)
	{
		this.mSourceAlias = alias ;
	}
	public void setSourceSort(int sort_id)
	{
		this.mSourceSort = sort_id;
	}
	public void setLocationId(int mLocationId) 
	{
		this.mLocationId = mLocationId;
	}
	public void setLocationName(String mLocationName) 
	{
		this.mLocationName = mLocationName;
	}
	public void setLocationDescription(String mLocationDescription) {
		this.mLocationDescription = mLocationDescription;
	}
	/**
	 * Writes mLocationTimeZone, the field that getLocationGmtTime returns.
	 */
	public void setLocationGmtTime(String mLocationGmtTime) {
		this.mLocationTimeZone = mLocationGmtTime;
	}
	public void setLogoId(String mLogoId) {
		this.mLogoId = mLogoId;
	}
	public void setLanguage(String mLanguage) {
		this.mLanguage = mLanguage;
	}
	public void setLocalStatus(int mLocalStatus) {
		this.mLocalStatus = mLocalStatus;
	}
	public void setIncomingStatus(int mIncomingStatus) {
		this.mIncomingStatus = mIncomingStatus;
	}
	public void setCustomNewsSort(int mCustomNewsSort) {
		this.mCustomNewsSort = mCustomNewsSort;
	}
	public void setCustomNewsStatus(int mCustomNewsStatus) {
		this.mCustomNewsStatus = mCustomNewsStatus;
	}
	public void setEnabled(int mEnabled) 
	{
		this.mEnabled = mEnabled;
	}
	/**
	 * Stores the caller's vector itself, so later changes the caller makes to it show through
	 * getChannelCategory.
	 */
	public void setChannelCategory(Vector<CategoryClass> mChannelCategory) 
	{
		this.mChannelCategory = mChannelCategory;
	}
	public void setImage(Bitmap Image) 
	{
		this.mImage = Image;
	}
	public int getSourceId(){
		return mSourceId;
	}
	
	public String getNameEnglish(){
		return mNameEnglish;
	}
	
	public String getNameArabic(){
		return mNameArabic;
	}
	
	public String getAlias(){
		return mSourceAlias;
	}
	
	public int getSourceSort(){
		return mSourceSort;
	}
	
	public int getLocationId() {
		return mLocationId;
	}
	public String getLocationName() {
		return mLocationName;
	}
	public String getLocationDescription() {
		return mLocationDescription;
	}
	public String getLocationGmtTime() {
		return mLocationTimeZone;
	}
	public String getLanguage() {
		return mLanguage;
	}
	public String getSourceName() {
		return mSourceName;
	}
	public void setSourceName(String mSourceName) {
		this.mSourceName = mSourceName;
	}
	public String getLogoId() {
		return mLogoId;
	}
	public int getLocalStatus() {
		return mLocalStatus;
	}
	public int getIncomingStatus() {
		return mIncomingStatus;
	}
	public int getCustomNewsSort() {
		return mCustomNewsSort;
	}
	public int getCustomNewsStatus() {
		return mCustomNewsStatus;
	}
	public int getEnabled() {
		return mEnabled;
	}
	/**
	 * Returns the stored vector itself, so callers that add or remove categories change this News
	 * directly.
	 */
	public Vector<CategoryClass> getChannelCategory() {
		return mChannelCategory;
	}
	public Bitmap getImage() {
		return mImage;
	}
	
}

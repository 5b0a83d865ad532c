/*
 * Mutable holder for one article row: a title, an id, an image link, a short description and a
 * no-image flag, filled through the four-argument constructor or through setters. The no-argument
 * constructor leaves every reference null and the id at 0.
 */
package brirofen.Project.IntegralIcon;

public class MyRowData {
	protected String mTitle;
     int mArticleId;
	protected String mArticleShortDescription;
	String mImageLink;
	/**
	 * A boxed Boolean that stays null until setNoImageFlag is called, so unboxing getNoImageFlag
	 * before then throws NullPointerException.
	 */
	protected Boolean mNoImageFlag;

	public MyRowData(){
		
	}
	
	/**
	 * Does not set mNoImageFlag, which stays null.
	 */
	public MyRowData(String articleTitle, int articleId, String link, String shortDescription){
		this.mTitle = articleTitle;
		this.mArticleId = articleId;
		this.mImageLink = link;
		this.mArticleShortDescription = shortDescription ;
	}
	public String getImageLink() {
		return mImageLink;
	}

	public void setImageLink(String mImageLink) {
		this.mImageLink = mImageLink;
	}
	public int getArticleId() {
		return mArticleId;
	}
	public String getArticleTitle() {
		return mTitle;
	}
	/**
	 * Writes mTitle, the same field that setTitle writes and getArticleTitle reads.
	 */
	public void setArtilceDescription(String ArtilceDescription) {
		this.mTitle = ArtilceDescription;
	}
	public void setArticleId(int articleId) {
		this.mArticleId = articleId;
	}
	public void setTitle(String title) {
		this.mTitle = title;
	}
	public String getArticleShortDescription() {
		return mArticleShortDescription;
	}
	public void setArticleShortDescription(String mArticleShortDescription) {
		this.mArticleShortDescription = mArticleShortDescription;
	}
	public Boolean getNoImageFlag() {
		return mNoImageFlag;
	}
	public void setNoImageFlag(Boolean noImageFlag) {
		this.mNoImageFlag = noImageFlag;
	}
	

}

package brirofen.Project.IntegralIcon;

/**
 * One article list row, holding a title, article id, image link, short description and image flag.
 */
public class MyRowData {
	protected String mTitle;
     int mArticleId;
	protected String mArticleShortDescription;
	String mImageLink;
	/**
	 * This is a boxed Boolean, so it stays null until set, which is distinct from false.
	 */
	protected Boolean mImageExistanceFlag;

	public MyRowData(){
		
	}
	
	public MyRowData(String ArtilceTitle, int articleId, String link, String shortDescription){
		this.mTitle = ArtilceTitle;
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
	public String getArtilceTitle() {
		return mTitle;
	}
	/**
	 * Writes mTitle, the same field that setTitle writes and getArtilceTitle reads.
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
	public Boolean getImageExistanceFlag() {
		return mImageExistanceFlag;
	}
	public void setImageExistanceFlag(Boolean ImageExistanceFlag) {
		this.mImageExistanceFlag = ImageExistanceFlag;
	}
	

}

package brirofen.Project.IntegralIcon;

import java.util.Vector;

/**
 * Holds one category of a source. CategoryList reads only getCatId and getmCatName to build its
 * rows.
 */
public class CategoryClass {
    int	mCatId;
    String	mlanguage;
    int	mSorceId;
    int	mCatSortId;
    String	mCatName;
    String	mSourceName;
    String	mCatRssLink;
    String	mFullRssServer;
    int	mFullRssMax;
    String	mFullRssLinkStatus;
    int	mFullRssExrStatus;
    int	mFullRssHtmlStatus;
    String mhtmlconverter;
    int	mEnable;

    /**
     * Starts as an empty vector, so it is never null unless setArticleListClass is passed null.
     */
    Vector<ArticleListClass> mArticleListClass = new Vector<ArticleListClass>();

    public void setCatId(int mCatId) {
        this.mCatId = mCatId;
    }

    public void setlanguage(String mlanguage) {
        this.mlanguage = mlanguage;
    }

    public void setSorceId(int mSorceId) {
        this.mSorceId = mSorceId;
    }

    public void setCatSortId(int mCatSortId) {
        this.mCatSortId = mCatSortId;
    }

    public void setCatName(String mCatName) {
        this.mCatName = mCatName;
    }

    public void setSourceName(String mSourceName) {
        this.mSourceName = mSourceName;
    }

    public void setCatRssLink(String mCatRssLink) {
        this.mCatRssLink = mCatRssLink;
    }

    public void setFullRssServer(String mFullRssServer) {
        this.mFullRssServer = mFullRssServer;
    }

    public void setFullRssMax(int mFullRssMax) {
        this.mFullRssMax = mFullRssMax;
    }

    public void setFullRssLinkStatus(String mFullRssLinkStatus) {
        this.mFullRssLinkStatus = mFullRssLinkStatus;
    }

    public void setFullRssExrStatus(int mFullRssExrStatus) {
        this.mFullRssExrStatus = mFullRssExrStatus;
    }

    public void setFullRssHtmlStatus(int mFullRssHtmlStatus) {
        this.mFullRssHtmlStatus = mFullRssHtmlStatus;
    }

    public void sethtmlconverter(String mhtmlconverter) {
        this.mhtmlconverter = mhtmlconverter;
    }

    public void setEnable(int mEnable) {
        this.mEnable = mEnable;
    }

    /**
     * Stores the caller's vector itself, so later changes by the caller show through here.
     */
    public void setArticleListClass(Vector<ArticleListClass> mArticleListClass) {
        this.mArticleListClass = mArticleListClass;
    }

    public int getCatId() {
        return mCatId;
    }

    public String getlanguage() {
        return mlanguage;
    }

    public int getSorceId() {
        return mSorceId;
    }

    public int getCatSortId() {
        return mCatSortId;
    }

    public String getmCatName() {
        return mCatName;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public String getCatRssLink() {
        return mCatRssLink;
    }

    public String getFullRssServer() {
        return mFullRssServer;
    }

    public int getFullRssMax() {
        return mFullRssMax;
    }

    public String getFullRssLinkStatus() {
        return mFullRssLinkStatus;
    }

    public int getFullRssExrStatus() {
        return mFullRssExrStatus;
    }

    public int getFullRssHtmlStatus() {
        return mFullRssHtmlStatus;
    }

    public String gethtmlconverter() {
        return mhtmlconverter;
    }

    public int getEnable() {
        return mEnable;
    }

    /**
     * Returns the live vector, not a copy.
     */
    public Vector<ArticleListClass> getArticleListClass() {
        return mArticleListClass;
    }
}

/*
 * Mutable holder for one category of a news source (its ids, sort key, names, RSS settings, enable
 * value and the articles belonging to it), with a plain setter and getter for each that neither
 * validates nor converts.
 */
package brirofen.Project.IntegralIcon;

import java.util.Vector;

/**
 * Holds one category of a source. CategoryList reads only getCatId and getCatName to build its
 * rows.
 */
public class CategoryClass {
    int	mCatId;
    String	mLanguage;
    int	mSourceId;
    int	mCatSortId;
    String	mCatName;
    String	mSourceName;
    String	mCatRssLink;
    String	mFullRssServer;
    int	mFullRssMax;
    String	mFullRssLinkStatus;
    int	mFullRssExrStatus;
    int	mFullRssHtmlStatus;
    String mHtmlConverter;
    int	mEnable;

    /**
     * Starts as an empty Vector, so getArticleListClass returns null on this object only if
     * setArticleListClass is later given null.
     */
    Vector<ArticleListClass> mArticleListClass = new Vector<ArticleListClass>();

    /**
     * Every setter parameter shares its field's name, so the this. prefix is what writes the
     * field; without it the parameter would be assigned to itself and the field left unchanged.
     */
    public void setCatId(int mCatId) {
        this.mCatId = mCatId;
    }

    public void setLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public void setSourceId(int mSourceId) {
        this.mSourceId = mSourceId;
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

    public void setHtmlConverter(String mHtmlConverter) {
        this.mHtmlConverter = mHtmlConverter;
    }

    public void setEnable(int mEnable) {
        this.mEnable = mEnable;
    }

    /**
     * Stores the caller's Vector reference rather than a copy, so later changes the caller makes
     * to that Vector show up here too.
     */
    public void setArticleListClass(Vector<ArticleListClass> mArticleListClass) {
        this.mArticleListClass = mArticleListClass;
    }

    public int getCatId() {
        return mCatId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public int getSourceId() {
        return mSourceId;
    }

    public int getCatSortId() {
        return mCatSortId;
    }

    public String getCatName() {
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

    public String getHtmlConverter() {
        return mHtmlConverter;
    }

    public int getEnable() {
        return mEnable;
    }

    /**
     * Returns the live Vector, not a copy, so adding to or clearing the result changes this
     * category's article list. Vector's methods are synchronized, so single calls on it from
     * several threads do not interleave.
     */
    public Vector<ArticleListClass> getArticleListClass() {
        return mArticleListClass;
    }
}

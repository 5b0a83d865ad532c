/*
 * Plain holder for one article's fields, with a setter and a getter for each field and no checks
 * or conversion; CategoryList reads the id, title, short description and image of each entry to
 * build its article rows.
 */
package brirofen.Project.IntegralIcon;

public class ArticleListClass {
    int mId;
    String mTitle;
    /**
     * CategoryList calls equals on the value getImage returns to set its no-image flag, so mImage
     * must be set to a non-null string before those rows are built.
     */
    String mImage;
    String mLink;
    String mShortDescription;
    String mDescription;
    /**
     * The raw and the parsed publication dates are two independent strings; setting one never
     * updates the other.
     */
    String mPubdate;
    String mPubDateParsed;
    int mCatId;
    String mLanguage;
    int mSourceId;

    public void setId(int id) {
        this.mId = id;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setLink(String link) {
        this.mLink = link;
    }

    public void setShortDescription(String short_description) {
        this.mShortDescription = short_description;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setPubdate(String pubdate) {
        this.mPubdate = pubdate;
    }

    public void setPubdateparsed(String pubdateparsed) {
        this.mPubDateParsed = pubdateparsed;
    }

    public void setCatId(int catId) {
        this.mCatId = catId;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    /**
     * The parameter has the field's name, so the this. prefix is what makes the assignment reach
     * the field.
     */
    public void setSourceId(int mSourceId) {
        this.mSourceId = mSourceId;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImage() {
        return mImage;
    }

    public String getLink() {
        return mLink;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getPubdate() {
        return mPubdate;
    }

    public String getPubdateparsed() {
        return mPubDateParsed;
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
}

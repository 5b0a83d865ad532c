/*
 * Downloads responses from a news API into private app files and parses those files into vectors
 * of sources (News), categories and article lists. fileDownloader chooses the request and the file
 * name from its parameterType and ids, and each parse method reads back the same file name. A
 * parse therefore only sees data after a matching download with the same sourceId and catId.
 * Parsed results live in instance fields exposed through getters, which return null until their
 * parse method runs. isNetworkAvailable reports whether any network is connected.
 */
package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManager {

    /**
     * Base names of the files in app-private storage. Categories add the source id and article
     * lists add "<sourceId>_<catId>", so each combination gets its own file.
     */
    private static final String SOURCES_FILE_NAME = "Sources";
    private static final String CATEGORIES_FILE_NAME = "Categories";
    private static final String ARTICLE_LIST_FILE_NAME = "ArticleList";


    /**
     * JSON keys read from each element of the "$values" arrays; the same literal can appear under
     * several names, such as "enable" and "Language".
     */
    private static final String TAG_CATEGORY_HTML_CONVERTER = "htmlconverter";
    private static final String TAG_ENABLED = "enable";
    private static final String TAG_LANGUAGE = "Language";
    private static final String TAG_CAT_ID = "CatId";
    private static final String TAG_SOURCE_ALIAS = "SourceAlias";
    private static final String TAG_LOCATION_DESCRIPTION = "LocationDescription";
    private static final String TAG_LOCATION_TIME_ZONE = "LocationTimeZone";
    private static final String TAG_LOCATION_NAME = "LocationName";
    private static final String TAG_LOCATION_ID = "LocationId";
    private static final String TAG_SOURCE_ID = "SourceId";
    private static final String TAG_LOGO_ID = "LogoId";
    private static final String TAG_SOURCE_NAME = "SourceName";
    private static final String TAG_SOURCE_SORT = "SourceSort";
    private static final String TAG_ARTICLE_LIST_ID = "id";
    private static final String TAG_ARTICLE_LIST_TITLE = "title";
    private static final String TAG_ARTICLE_LIST_IMAGE = "image";
    private static final String TAG_ARTICLE_LIST_LINK = "link";
    private static final String TAG_ARTICLE_LIST_SHORT_DESCRIPTION = "short_description";
    private static final String TAG_ARTICLE_LIST_DESCRIPTION = "description";
    private static final String TAG_ARTICLE_LIST_PUB_DATE = "pubdate";
    private static final String TAG_ARTICLE_LIST_PUB_DATE_PARSED = "pubdateparsed";
    private static final String TAG_ARTICLE_LIST_CAT_ID = "CatId";
    private static final String TAG_ARTICLE_LIST_SOURCE_ID = "SourceId";
    private static final String TAG_ARTICLE_LIST_LANGUAGE = "Language";
    private static final String TAG_CATEGORY_SORT_ID = "CatSortId";

    private static final String TAG_CATEGORY_ENABLE = "enable";
    private static final String TAG_CATEGORY_LANGUAGE = "Language";
    private static final String TAG_CATEGORY_SOURCE_ID = "SourceId";
    private static final String TAG_CATEGORY_NAME = "CatName";
    private static final String TAG_CATEGORY_SOURCE_NAME ="SourceName";
    private static final String TAG_CATEGORY_RSS_LINK ="CatRssLink";
    private static final String TAG_CATEGORY_RSS_SERVER = "FullRssServer";
    private static final String TAG_CATEGORY_RSS_MAX = "FullRssMax";
    private static final String TAG_CATEGORY_RSS_LINK_STATUS = "FullRssLinkStatus";
    private static final String TAG_CATEGORY_RSS_EXR_STATUS = "FullRssExrStatus";
    private static final String TAG_CATEGORY_RSS_HTML_STATUS ="FullRssHtmlStatus";

    private Context mContext;
    /**
     * Each is null until its parse method runs. The categories and article parsers set theirs back
     * to null first, so a failed read does not leave the previous results.
     */
    private Vector<News> mChannelsVector;
    private Vector<CategoryClass> mCategoryVector;
    private Vector<ArticleListClass> mArticleListVector;
    News mChannel;


    /**
     * The context is used for private file I/O and for the connectivity service, so it must stay
     * valid while this object is in use.
     */
    FileManager(Context context){
        mContext=context;

    }

    public  boolean checkConnection(){
        return isNetworkAvailable();
    }

    /**
     * parameterType 0 fetches the source list into "Sources", and 1 fetches categories for
     * sourceId into "Categories<sourceId>". Type 2 fetches articles into
     * "ArticleList<sourceId>_<catId>", and any other value fetches the article given by articleId
     * into "Article". For example, type 2 with sourceId 7 and catId 12 writes "ArticleList7_12".
     * Ids a type does not need are ignored. Throws MalformedURLException only if a built URL is
     * invalid; downloadFile handles network errors itself.
     */
    void fileDownloader(int parameterType,int sourceId,int catId,int articleId) throws MalformedURLException {
        String categoryUrl="http://api.vendor.example/news/GetCategories/json?key=YOUR_API_KEY&sourceid=100&enable=true&$orderby=CatSortId";
        String articleListUrl = "http://api.vendor.example/news/getnews/json?key=YOUR_API_KEY&sourceid=100&catid=99904&newsid=-1&items=10";
        URL url = new URL("http://api.vendor.example/news/Getsources/json?key=YOUR_API_KEY&sourceid=0&enable=true");

        String timeLink = "http://api.vendor.example/news/getnews/json?key=YOUR_API_KEY&sourceid=varsourceid&catid=varcatid&newsid=varnewsid&items=20&timestamp=1&htmlclean=1";

        if(parameterType==0){
            downloadFile(url,SOURCES_FILE_NAME);
        }else if (parameterType==1){
            // String.replace swaps every occurrence of the literal, so this relies on "100"
            // appearing only as the source id value in the template.
            String myUrl = categoryUrl.replace("100",String.valueOf(sourceId));
            URL url2 = new URL(myUrl);
            downloadFile(url2,CATEGORIES_FILE_NAME + String.valueOf(sourceId));
        }else if (parameterType==2){
            String myUrl= articleListUrl.replace("100", String.valueOf(sourceId));
            // The category id goes where "99904" is, under the same every-occurrence rule.
            myUrl = myUrl.replace("99904",String.valueOf(catId));
            URL url2 = new URL(myUrl);
            downloadFile(url2, ARTICLE_LIST_FILE_NAME + String.valueOf(sourceId) + "_" + String.valueOf(catId));
        }else{
            // No placeholder word contains another, so each replace touches only its own field.
            timeLink = timeLink.replace("varsourceid", String.valueOf(sourceId));
            timeLink = timeLink.replace("varcatid", String.valueOf(catId));
            timeLink = timeLink.replace("varnewsid", String.valueOf(articleId));
            URL url2 = new URL(timeLink);
            downloadFile(url2,"Article");
        }

    }


    /**
     * Copies the raw response bytes to a private file named name, overwriting any earlier copy
     * (MODE_PRIVATE, no append). Any IOException is printed and swallowed, so callers cannot tell
     * whether the download worked.
     */
    private void downloadFile(URL url , String name)  {

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(false);


            urlConnection.connect();
            // The file is opened, and emptied, before getInputStream is called, so a request that
            // fails at that point leaves an empty file in place of the previous one.
            FileOutputStream fileOutputStream = mContext.openFileOutput(name, Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fileOutputStream);
            InputStream inputStream = urlConnection.getInputStream();


            byte[] buffer = new byte[1024];
            int bufferLength = 0; //used to store a temporary size of the buffer
            // read returns -1 at end of stream. Bytes go straight to fileOutputStream; osw only
            // wraps it, so closing osw also closes the file.
            while ( (bufferLength = inputStream.read(buffer)) > 0 )  {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            osw.flush();
            osw.close();
            inputStream.close();
            urlConnection.disconnect();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads "Sources" whole, joining lines without separators, and returns null if the file is
     * missing or unreadable. Otherwise it returns the location name of the first parsed source, or
     * null if none parsed. A JSON error keeps the sources read before it.
     */
    public String parseSourcesJsonFile(){

        String jsonStr=null;

        // Set before reading, so after a read failure getDefaultChannelVector returns an empty
        // vector rather than null or older results.
        mChannelsVector = new Vector<News>();

        try {
            FileInputStream fis = mContext.openFileInput(SOURCES_FILE_NAME);
            BufferedReader r    = new BufferedReader(new InputStreamReader(fis));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            r.close();
            jsonStr = total.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        try {
            JSONObject mainObject = new JSONObject(jsonStr);
            mChannelsVector=new Vector<News>();
            // Expects a top-level object whose "$values" array holds one object per source; a
            // missing key stops the loop at that element.
            JSONArray sourcesArray = mainObject.getJSONArray("$values");
            for(int r=0;r<sourcesArray.length();r++){
                News source =new News();
                source.setSourceId(sourcesArray.getJSONObject(r).getInt(TAG_SOURCE_ID));
                source.setLanguage(sourcesArray.getJSONObject(r).getString(TAG_LANGUAGE));
                source.setAlias(sourcesArray.getJSONObject(r).getString(TAG_SOURCE_ALIAS));
                source.setSourceSort(sourcesArray.getJSONObject(r).getInt(TAG_SOURCE_SORT));
                source.setLocationId(sourcesArray.getJSONObject(r).getInt(TAG_LOCATION_ID));
                source.setLocationName(sourcesArray.getJSONObject(r).getString(TAG_LOCATION_NAME));
                source.setLocationGmtTime(sourcesArray.getJSONObject(r).getString(TAG_LOCATION_TIME_ZONE));
                source.setLocationDescription(sourcesArray.getJSONObject(r).getString(TAG_LOCATION_DESCRIPTION));
                source.setLogoId(sourcesArray.getJSONObject(r).getString(TAG_LOGO_ID));
                source.setEnabled(sourcesArray.getJSONObject(r).getInt(TAG_ENABLED));
                source.setSourceName(sourcesArray.getJSONObject(r).getString(TAG_SOURCE_NAME));
                // Reads the same "enable" value as setEnabled.
                source.setIncomingStatus(sourcesArray.getJSONObject(r).getInt(TAG_ENABLED));
                // adding source to source list
                mChannelsVector.add(source);

            }

        }  catch (JSONException e) {
            e.printStackTrace();
        }

        return mChannelsVector.isEmpty() ? null : mChannelsVector.get(0).getLocationName();
    }

    /**
     * Reads "Categories<sourceId>", the file that fileDownloader writes for type 1 with the same
     * sourceId.
     */
    public void parseCategoriesJsonFile(int sourceId){
        String jsonStr=null;

        // Cleared first, so a missing or unreadable file leaves getCategoriesChannelVector
        // returning null rather than another source's categories.
        mCategoryVector = null;

        try {
            FileInputStream fis = mContext.openFileInput(CATEGORIES_FILE_NAME + String.valueOf(sourceId));
            BufferedReader r    = new BufferedReader(new InputStreamReader(fis));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            r.close();
            jsonStr = total.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Created before parsing, so malformed JSON yields an empty vector (not null), and an
            // error part-way keeps the categories already added.
            mCategoryVector = new Vector<CategoryClass>();
            JSONObject mainObject = new JSONObject(jsonStr);
            JSONArray categoriesArray = mainObject.getJSONArray("$values");
            for(int r=0;r<categoriesArray.length();r++){
                CategoryClass category =new CategoryClass();
                category.setCatId(categoriesArray.getJSONObject(r).getInt(TAG_CAT_ID));
                category.setLanguage(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_LANGUAGE));
                category.setSourceId(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_SOURCE_ID));
                category.setCatSortId(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_SORT_ID));
                category.setCatName(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_NAME));
                category.setSourceName(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_SOURCE_NAME));
                category.setCatRssLink(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_RSS_LINK));
                category.setFullRssServer(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_RSS_SERVER));
                category.setFullRssMax(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_RSS_MAX));
                category.setFullRssLinkStatus(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_RSS_LINK_STATUS));
                category.setFullRssExrStatus(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_RSS_EXR_STATUS));
                category.setFullRssHtmlStatus(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_RSS_HTML_STATUS));
                category.setHtmlConverter(categoriesArray.getJSONObject(r).getString(TAG_CATEGORY_HTML_CONVERTER));
                category.setEnable(categoriesArray.getJSONObject(r).getInt(TAG_CATEGORY_ENABLE));
                // adding category to category list
                mCategoryVector.add(category);

            }


        }  catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the file that fileDownloader writes for type 2 with the same sourceId and catId. Like
     * parseCategoriesJsonFile, it gives null when the file cannot be read and an empty or partial
     * vector when the JSON is bad.
     */
    public void parseArticleListJsonFile(int sourceId, int catId){

        String jsonStr=null;

        mArticleListVector = null;

        try {
            FileInputStream fis = mContext.openFileInput(ARTICLE_LIST_FILE_NAME + String.valueOf(sourceId) + "_" + String.valueOf(catId));
            BufferedReader r    = new BufferedReader(new InputStreamReader(fis));
            StringBuilder total = new StringBuilder();
            for (String line; (line = r.readLine()) != null; ) {
                total.append(line);
            }
            r.close();
            jsonStr = total.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            mArticleListVector=new Vector<ArticleListClass>();
            JSONObject mainObject = new JSONObject(jsonStr);
            JSONArray articlesArray = mainObject.getJSONArray("$values");
            for(int r=0;r<articlesArray.length();r++){
                ArticleListClass article =new ArticleListClass();
                article.setId(articlesArray.getJSONObject(r).getInt(TAG_ARTICLE_LIST_ID));
                article.setTitle(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_TITLE));
                article.setImage(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_IMAGE));
                article.setLink(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_LINK));
                article.setShortDescription(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_SHORT_DESCRIPTION));
                article.setDescription(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_DESCRIPTION));
                article.setPubdate(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_PUB_DATE));
                article.setPubdateparsed(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_PUB_DATE_PARSED));
                article.setCatId(articlesArray.getJSONObject(r).getInt(TAG_ARTICLE_LIST_CAT_ID));
                article.setSourceId(articlesArray.getJSONObject(r).getInt(TAG_ARTICLE_LIST_SOURCE_ID));
                article.setLanguage(articlesArray.getJSONObject(r).getString(TAG_ARTICLE_LIST_LANGUAGE));
                // adding article to article list
                mArticleListVector.add(article);

            }

        }  catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the field itself. A later parse assigns a new vector instead of clearing this one,
     * so a vector already handed out keeps its contents.
     */
    public Vector<ArticleListClass> getArticleListVector(){
        return mArticleListVector;
    }

    public Vector<News> getDefaultChannelVector(){
        return mChannelsVector;
    }

    public Vector<CategoryClass> getCategoriesChannelVector(){
        return mCategoryVector;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false when the service or the array is null, or when no network is connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}

/*
 * Splash activity that fetches the locations list before showing the countries grid. onCreate
 * records start-up timings, sets up analytics, maps the saved FullScreen preference into
 * VariablesSharer, paints the splash bitmap and calls initialize, then starts a Download task.
 * Download reads the locations JSON on a background thread and fills the static mCountriesClasses
 * through ParseJson. On success it opens CountriesGridActivity and finishes. On failure it shows a
 * toast and sets mBlockFlag, after which a tap on the layout restarts this activity. Its public
 * static fields are shared state for other classes.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Splash Activity On Run
 */
public class Brirofen extends Activity implements Animation.AnimationListener{
    

    /**
     * Replaced by an empty Vector in initialize, then filled by parseLocations on the download
     * thread; other screens read it once this activity moves on.
     */
    public static Vector<CountriesClass> mCountriesClasses ; /** Country Class Hold All Information Concerning Countries */


    //Flags Volume
    private boolean mNoConnectionFlag;
    /**
     * False from initialize until a failed download; while true, a tap on the splash layout
     * restarts the activity.
     */
    private boolean mBlockFlag;
    private RelativeLayout mMainLinearLayout; // Splash Layout


    //Slide Animations
    private TranslateAnimation mSlideUpAnimation;
    private TranslateAnimation mSlideDownAnimation;
    private Animation mAnimation;

    private FileManager fileManagerObject; // Class To Deal With Files

    //Application Information
    private PackageInfo mPackageInfo;

    /**
     * Taken from the progress image's background, so that background must be an AnimationDrawable
     * or the cast throws.
     */
    private AnimationDrawable mProgressAnimation;
    private ImageView mAnimatedImageview;

    public static Drawable drawable;
    public static Vector<News> mChannelsFromApi;

    private ColorDrawable colorDrawable;

    FrameLayout mFrameLayout;


    private static final String LOG_TAG = "InterstitialSample";
    private GoogleAnalytics mAnalytics;
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;




    public static CompanyDescriptionClass companyDescriptionClass;

    public static  Vector<AppsInformationClass> list;

    public static  Vector<CountryImageHOlder> mCountryImageLinks;

    /**
     * The start time is recorded before the superclass call, so the start-up trace spans the whole
     * onStart.
     */
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(
                "brirofen.Project.IntegralIcon.Brirofen");
        super.onStart();
    }
    public void onStop() {
        super.onStop();

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On Create
     */
    public void onCreate(Bundle savedInstanceState) {
        // The create time is recorded before super.onCreate, so the trace also covers layout
        // inflation and the set-up below.
        AppStartTrace.setLauncherActivityOnCreateTime(
                "brirofen.Project.IntegralIcon.Brirofen");

        super.onCreate(savedInstanceState);
        // The window uses the same 32-bit pixel format as the ARGB_8888 splash bitmap decoded
        // below.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.splash);

        mAnalytics = GoogleAnalytics.getInstance(this);
        mTracker = mAnalytics.newTracker("YOUR_TRACKING_ID");
        mTracker.enableAutoActivityTracking(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



        SharedPreferences app_preferences =
                PreferenceManager.getDefaultSharedPreferences(this);


        // A missing key yields -1, so only a stored 1 gives full screen; for example 0, -1 or 5
        // all set it to false.
        switch (app_preferences.getInt("FullScreen", -1)) {
            case 0: {
                VariablesSharer.setFullScreen(false);
                break;
            }
            case 1: {
                VariablesSharer.setFullScreen(true);
                break;
            }
            default: {
                VariablesSharer.setFullScreen(false);
            }
        }




        // With inScaled false the splash image is decoded at its own pixel size, not rescaled for
        // screen density, and kept at full ARGB_8888 colour.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        options.inScaled = false;
        options.inDither = false;
        options.inPurgeable = true;


        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.new_splash,options);


        // The decoded bitmap becomes the background of the splash layout, the same view initialize
        // later stores in mMainLinearLayout.
        BitmapDrawable d=new BitmapDrawable(bm);
        ((RelativeLayout)findViewById(R.id.mSplash_MainLinearLayout)).setBackgroundDrawable(d);





        // Must run before the download and the click listener below: it resets mCountriesClasses,
        // which the parser appends to, and assigns mMainLinearLayout.
        initialize();


        /**
         * Download And Parse The Locations List
         */
        new Download(Brirofen.this , "LocationJson").execute();


        mMainLinearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After a failed download a tap restarts the splash screen
                if (mBlockFlag) {

                    // Restarts with the same intent; transitions are suppressed around both finish
                    // and startActivity, so the splash reappears without animation.
                    Intent intent = getIntent();
                    overridePendingTransition(0, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     *
     * This Method Perfom Initialization
     */
    private void initialize() {
        // Clears the retry state, so taps do nothing until a download fails.
        mBlockFlag = false;
        mAnimation= AnimationUtils.loadAnimation(this, R.anim.alpha);
        // This 3000 ms alpha animation is played on the progress image by onPreExecute after an
        // earlier failure.
        mAnimation.setDuration(3000);
        // Initial Object To deal with files
        fileManagerObject = new FileManager(this);
        // Get the Relative layout
        mMainLinearLayout = (RelativeLayout) findViewById(R.id.mSplash_MainLinearLayout);
        mAnimatedImageview= (ImageView) findViewById(R.id.progress_bar);
        // Get package Information
        try {
            // Package info is read for its versionCode, which is copied into VariablesSharer a few
            // lines below.
            mPackageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mProgressAnimation =  (AnimationDrawable) mAnimatedImageview.getBackground();

        //Reset Volumes
        mCountriesClasses = new Vector<CountriesClass>();


        VariablesSharer.setVersionCode(mPackageInfo.versionCode);

        // Posted to the view, so the frame animation starts after the view is attached and laid
        // out, not during onCreate.
        mAnimatedImageview.post(new Runnable() {

            @Override
            public void run() {

                if (mProgressAnimation != null)
                    mProgressAnimation.start();

            }

        });


    }

    /**
     * Stateless helper that turns the downloaded text into CountriesClass entries in the static
     * vector.
     */
    private static class ParseJson {

        /**
         * @summary :Extract file And Parse Json
         */
        public static boolean parseFile(int choice, String file)
                throws JSONException {
            int index = 0;
            boolean flag = false;



            String SearchString = file;

            // Text without any brace is treated as a failed download, and false is returned.
            if (SearchString.contains("{")) {

              // Anything before the first brace is dropped; for example "xx{...}" has index 2 and
              // keeps "{...}".
              index = SearchString.indexOf("{");
             SearchString = SearchString.substring(index);


                // Only choice 1 parses locations; any other choice leaves flag false even for
                // valid JSON.
                switch (choice) {

                    case 1: {
                        parseLocations(SearchString);
                        flag = true;
                        break;
                    }

                }
            }
            else{

                flag =false;
            }

            return flag;

        }

        /**
         * Expects an object with a "$values" array whose elements each carry LocationId as an int
         * and four string fields. A missing key throws JSONException part-way through, and entries
         * already added stay in the vector.
         */
        private static void parseLocations(String SearchString) throws JSONException {

            JSONObject jsonObjectParent = new JSONObject(SearchString);
            JSONArray jsonArrayChildren = jsonObjectParent
                    .getJSONArray("$values");
            for (int i = 0; i < jsonArrayChildren.length(); i++) {
                CountriesClass tempCountriesClass = new CountriesClass();
                tempCountriesClass.setCountryId(jsonArrayChildren.getJSONObject(i)
                        .getInt("LocationId"));
                tempCountriesClass.setCountryName(jsonArrayChildren.getJSONObject(i)
                        .getString("LocationName"));
                tempCountriesClass.setLocationTimeZone(jsonArrayChildren.getJSONObject(i)
                        .getString("LocationTimeZone"));
                tempCountriesClass.setCountryDescription(jsonArrayChildren.getJSONObject(i)
                        .getString("LocationDescription"));
                tempCountriesClass.setLanguage(jsonArrayChildren.getJSONObject(i)
                        .getString("Language"));

                // Appends without clearing, so the vector holds only this parse only because
                // initialize emptied it first.
                mCountriesClasses.add(tempCountriesClass);
            }


        }

    }


    /**
     * Opens the Article screen with fixed article, source and category extras, then closes the
     * splash.
     */
    private void  testArticle(){

        Intent  intent = new Intent(this, Article.class);
        intent.putExtra("ArticleId", 205);
        intent.putExtra("SourceId", 100);
        intent.putExtra("CategoryId", 99904);
        intent.putExtra("SourceImageLink", "http://api.newsfeed.example/news/images/android/sources/99100_96.png?key=YOUR_API_KEY");
        intent.putExtra("CategoryTitle", " طب وصحة");
        intent.putExtra("ImageLink", "http://wscdn.bbc.co.uk/worldservice/assets/images/2012/11/19/121119040159_obama_makes_historic_visit_to__burma_304x171_afp_nocredit.jpg");
        intent.putExtra("ArticleTitle", "الرياضة تقلل شهية المرأة للأكل");
        intent.putExtra("ImageFlag", false);
        intent.putExtra("ArticleShortDescripion", "\u062a\u00a0\u062f\u0631\u0627\u0633\u0629 \u0623\u0645\u064a\u0631\u0643\u064a\u0629 \u0625\u0644\u0649 \u0623\u0646 \u0627\u0644\u0631\u064a\u0627\u0636\u0629 \u062a\u0633\u0627\u0647\u0645 \u0641\u064a\u00a0\u062e\u0641\u0636 \u0634\u0647\u064a\u0629 \u0627\u0644\u0645\u0631\u0623\u0629 \u0644\u0644\u0623\u0643\u0644 \u0623\u064a\u0627\u064b \u064a\u0643\u0646 \u0648\u0632\u0646\u0647\u0627.  \u0648\u0623\u0641\u0627\u062f \u0645\u0648\u0642\u0639 \u0647\u064a\u0644\u062b \u062f\u0627\u064a \u0646\u064a\u0648\u0632 \u0627\u0644\u0623\u0645\u064a\u0631\u0643\u064a    \u0623\u0639\u0644\u0646\u062a \u0634\u0631\u0643\u0629 \u062c\u0646\u0631\u0627\u0644 \u0645\u0648\u062a\u0648\u0631\u0632 \u0627\u0644\u0623\u0645\u064a\u0631\u0643\u064a\u0629 \u0644\u0644\u0633\u064a\u0627\u0631\u0627\u062a \u0623\u0646\u0647\u0627 \u0633\u062d\u0628\u062a \u0623\u0643\u062b\u0631 \u0645\u0646 40 \u0623\u0644\u0641 \u0633\u064a\u0627\u0631\u0629 \u0645\u0646 \u0627\u0644\u0633\u0648\u0642\u060c \u0628\u0633\u0628\u0628 \u0645\u062e\u0627\u0648\u0641 \u0645\u0646 \u0627\u0646 \u0645\u0636\u062e\u0629 \u0627\u0644\u0648\u0642\u0648\u062f \u0641\u064a\u0647\u0627 \u0642\u062f \u062a\u062a\u0633\u0628\u0628 \u0628\u0646\u0634\u0648\u0628 \u062d\u0631\u064a\u0642 \u0641\u064a \u062d\u0627\u0644 \u0648\u062c\u0648\u062f \u062a\u0633\u0631\u0628.\u0648\u062d\u0633\u0628 \u0634\u0628\u0643\u0629 \u060c \u0627\u0644\u064a\u0648\u0645 \u0633\u062a\u0634\u0645\u0644 \u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u0645\u0633\u062d\u0648\u0628\u0629\u060c \u062e\u0645\u0633\u0629 \u0637\u0631\u0627\u0632\u0627\u062a \u0647\u064a \u0634\u064a\u0641\u0631\u0648\u0644\u064a\u0647 \u0643\u0648\u0628\u0627\u0644\u062a \u0627\u0644\u0645\u0635\u0646\u0639\u0629 \u0628\u064a\u0646 \u0639\u0627\u0645\u064a 2007 \u06482009\u060c \u0648\u0634\u064a\u0641\u0631\u0648\u0644\u064a\u0647 \u0625\u064a\u0643\u0648\u064a\u0646\u0643\u0633 2007\u060c \u0648\u0628\u0648\u0646\u062a\u064a\u0627\u0643 \u062c\u064a 5 \u0627\u0644\u0645\u0635\u0646\u0639\u0629 \u0628\u064a\u0646 \u0639\u0627\u0645\u064a 2007 \u06482009\u060c \u0648\u0628\u0648\u0646\u062a\u064a\u0627\u0643 \u062a\u0648\u0631\u0646\u062a 2007\u060c \u0648\u0633\u0627\u062a\u0648\u0631\u0646 \u0623\u0628\u0648\u0646 2007.\u0648\u0642\u0627\u0644\u062a  \u0627\u0646 \u0627\u0644\u0637\u0631\u0627\u0632\u0627\u062a \u062a\u0644\u0643 \u0628\u064a\u0639\u062a \u0623\u0648 \u0633\u062c\u0644\u062a \u0641\u064a \u0627\u0644\u0623\u0635\u0644 \u0641\u064a \u0643\u0644 \u0645\u0646 \u0623\u0631\u0643\u0646\u0633\u0627\u0633\u060c \u0648\u0623\u0631\u064a\u0632\u0648\u0646\u0627\u060c \u0648\u0643\u0627\u0644\u064a\u0641\u0648\u0631\u0646\u064a\u0627\u060c \u0648\u0641\u0644\u0648\u0631\u064a\u062f\u0627\u060c \u0648\u0646\u064a\u0641\u0627\u062f\u0627\u060c \u0648\u062a\u0643\u0633\u0627\u0633\u060c \u0648\u0623\u0648\u0643\u0644\u0627\u0647\u0648\u0645\u0627.\u0648\u0642\u0627\u0644\u062a \u0627\u0644\u0634\u0631\u0643\u0629\u060c \u0627\u0646 \u0627\u0644\u0633\u064a\u0627\u0631\u0627\u062a \u0645\u0646 \u064a \u0645\u0636\u062e\u0629 \u0627\u0644\u0648\u0642\u0648\u062f \u0645\u0639\u0631\u0636\u0629 \u0644\u0644\u062a\u0634\u0642\u0642\u060c \u0648\u064a\u0645\u0643\u0646 \u0623\u0646 \u062a\u0633\u0628\u0628 \u062a\u0633\u0631\u0628\u0627 \u0644\u0644\u0648\u0642\u0648\u062f\u0648\u0644\u060c \u0642\u0627\u0644\u062a \u0627\u0644\u0634\u0631\u0643\u0629 \u0627\u0646\u0647\u0627 \u0633\u062a\u0633\u062a\u062f\u0639\u064a \u0623\u0643\u062b\u0631 \u0645\u0646 426 \u0623\u0644\u0641 \u0633\u064a\u0627\u0631\u0629 \u0641\u064a \u0627\u0644\u0648\u0644\u0627\u064a\u0627\u062a \u0627\u0644\u0645\u062a\u062d\u062f\u0629 \u0628\u0633\u0628\u0628 \u0645\u0634\u0627\u0643\u0644 \u0641\u064a \u0645\u0628\u062f\u0644 \u0627\u0644\u0633\u0631\u0639\u0629. \u0628\u0623\u0646 \u062f\u0631\u0627\u0633\u0629 \u0634\u0645\u0644\u062a 18 \u0627\u0645\u0631\u0623\u0629 \u0630\u0627\u062a \u0648\u0632\u0646 \u0637\u0628\u064a\u0639\u064a \u064817 \u064a\u0639\u0627\u0646\u064a\u0646 \u0645\u0646 \u0627\u0644\u0628\u062f\u0627\u0646\u0629 \u0623");

        startActivity(intent);
        this.finish();
    }



    public void finish() {
        super.finish();
    }

    /**
     * Use this method to get the default channels vector from the file manager.
     */
    public Vector<News> getDefaultChannelVector() {
        return fileManagerObject.getDefaultChannelVector();
    }











    /**
     *
     * Show Toast When There Is Connection Problem
     */
    private void showToast(){

        // Hides the progress image and sets mNoConnectionFlag, which makes a later onPreExecute in
        // this instance play the fade animation.
        Toast.makeText(this,"No Internet Connection ,Plz Retry", Toast.LENGTH_LONG).show();
        mAnimatedImageview.setVisibility(View.INVISIBLE);
        mNoConnectionFlag=true;

    }
    /************Abstract Methods*************/
    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * @summary :Class For Download The Locations File And Parse It
     */
    public class Download extends AsyncTask<Void, Void, String> {

        /**
         * The download always uses the fixed locations URL in doInBackground; this value is only
         * stored.
         */
        private String url;
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask runs onPostExecute
         * after doInBackground returns, so the final value is seen.
         */
        private boolean mFlag;
        private Context mContext;
        final String mFolderName="JSON";
        private int type;


        /**
         * @summary : When This Method Called , The Task Is Cancelled
         */
        protected void onCancelled() {
            super.onCancelled();

        }

        public Download(Context context, String url) {
            this.mContext = context;
            this.url = url;
            this.mFlag = false;


        }


        protected void onPreExecute() {

            // Plays the fade only when an earlier failure in this activity instance set
            // mNoConnectionFlag.
            if(mNoConnectionFlag)
                mAnimatedImageview.startAnimation(mAnimation);
        }

        @Override
        protected String doInBackground(Void... params) {

            // downloadFile always returns a string; on a network error it is whatever was read so
            // far, possibly empty.
            String doc = downloadFile("http://api.newsfeed.example/news/getlocations/json?key=YOUR_API_KEY&locationid=0");

            // / Parse newly Downloaded File If not Faild
            if (doc != null) {
                // mFlag is reset from the parse result, and a JSONException forces it back to
                // false.
                mFlag = true;
                try {
                    mFlag = parseJson(doc);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mFlag = false;
                }
            }
            // The text is returned, but onPostExecute decides only from mFlag.
            return doc;

        }

        @Override
        protected void onPostExecute(String result) {
            // Failure path: the toast hides the progress image, and mBlockFlag lets a tap restart
            // the splash.
            if (!mFlag) {
                showToast();
                mBlockFlag = true;

            } else {


                // Success path: the countries grid opens with no transition and the splash
                // finishes, so Back does not return here.
                Intent intent = new Intent(Brirofen.this, CountriesGridActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();


            }


        }

        private boolean parseJson(String doc) throws JSONException {
            // parse the file if it holds JSON
            return ParseJson.parseFile(1, doc);


        }

        /**
         * Reads the response line by line and adds "\n" after each. The connection is wrapped by
         * Firebase Performance so the request is measured. Errors are only printed; for example, a
         * failed connect returns "", which parseFile rejects for lacking "{", so the task reports
         * failure.
         */
        private String downloadFile(String mUrl) {

            StringBuilder sb;

            sb = new StringBuilder();

            try {

                URL url = new URL(mUrl);
                URLConnection yc = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                BufferedReader in = new BufferedReader(new InputStreamReader(
                        yc.getInputStream()));
                String inputline;


                while ((inputline = in.readLine()) != null) {

                    sb.append(inputline + "\n");


                }
                // Reached only when reading succeeds; after an exception the reader is left open.
                in.close();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            }  catch (IOException e) {
                e.printStackTrace();
            }
            return sb.toString();

        }
    }



    /**
     * The resume time is recorded before super.onResume, completing the three start-up marks.
     */
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(
                "brirofen.Project.IntegralIcon.Brirofen");

        super.onResume();

    }




}

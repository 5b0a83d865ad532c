/*
 * Lists the categories of one news source and, when the source has exactly one category, lists
 * that category's articles in the same ListView instead. onCreate sets up the window, ads and
 * analytics, reads the source id, country id and logo link from the Intent, binds an empty
 * category adapter, then starts DownloadSources. That task fetches and parses categories on a
 * worker thread and passes them to setData on the UI thread, which either fills the adapter or
 * starts DownloadArticleList, whose result replaces the adapter. mOneSourceFlag tells onItemClick
 * whether to open ArticleList for a category or Article for an article.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.korovyansk.android.slideout.SlideoutActivity;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Vector;

/**
 * 
 * CategoryList Class , This class respective for showing the categories of
 * News in Listview , Contains Catergory_ID and other related items.
 *
 */

public class CategoryList extends Activity implements
		Animation.AnimationListener, AdapterView.OnItemClickListener {
	// The CategoryList ListView
	private ListView mCategoryListView;
	// Create a public final field
	public final int CATEGORY_ID = 0;
	// Create variable represent the Vector of RowData, it responsible for
	// bringing data to the Listview
	private Vector<RowData> mCategoriesRowData;
	/**
	 * Article rows for single-category mode, filled by DownloadArticleList.onPostExecute and read
	 * by onItemClick in that mode.
	 */
	private Vector<MyRowData> mArticleRowData;
	// image loader
	private ImageLoader mImageLoader;
	// create Animation
	private TranslateAnimation mSlideUpAnimation;
	/**
	 * Set to true only by setData, when the category list is shown.
	 */
	private boolean mFlag;
	// Create LinearLayout
	private LinearLayout mProgressLinearLayout;
	// Create Vector for Related Country Sources Category And News
	private Vector<CategoryClass> mSourceCategory;
	// create DisplayMetrics
	DisplayMetrics metrics;
	// Create arrayAdapter for setting the data into the Listview
	CustomAdapter customListAdapter;
	private ArticleListAdapter customArticleListAdapter;

	private FileManager mFileManager;
	/**
	 * Row count of mCategoriesRowData, taken when the adapter is created and again when setData
	 * finishes.
	 */
	private int mSize;
	/**
	 * Becomes true only after setData finds exactly one category; it selects the article branch in
	 * onItemClick.
	 */
	private boolean mOneSourceFlag;
	/**
	 * Stays -1 when the Intent carries no extras; it is passed to both download tasks and to both
	 * target activities.
	 */
	private int mChannelSourceID = 0;
	/**
	 * Assigned only in single-category mode, from the one category row, before DownloadArticleList
	 * starts.
	 */
	int mCategoryId;
	LinearLayout mlLinearLayout;
	Boolean mExistanceFlag;
	int mCountryposition;
	int mChannelPosition;
	// LayoutInflater
	private LayoutInflater mInflater;
	// Article list Class
	private Vector<ArticleListClass> mArticleListClasses;
	Dialog dialog;
	// Linear Layout
	static public LinearLayout mAdvertisementLinearLayout;
	private ImageView mOptionImageView;
	private GoogleAnalytics mAnalytics;
	private Tracker mTracker;
	private Drawable drawable;
	private ColorDrawable colorDrawable;
	private FirebaseAnalytics mFirebaseAnalytics;
	private String mSourceLink;
	private int mCountryId;
	/**
	 * Static, so every instance and any other class share it; initialize replaces it with an empty
	 * Vector each time the activity is created.
	 */
	public static Vector<News> mAllNews;
	ImageView mLogoImageView;

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy so the view tree is still reachable when its drawable
		// callbacks are cleared and its children removed.
		unbindDrawables(findViewById(R.id.mCategory_MainLayout));
		super.onDestroy();
	}

	/**
	 * The ListView's adapter is swapped in single-category mode, so position indexes
	 * mCategoriesRowData in one mode and mArticleRowData in the other.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		Intent intent = null;
		if (!mOneSourceFlag) {
			// In category mode the position maps directly to a row, and setData builds those rows
			// in the same order as mSourceCategory.
			int catid = mCategoriesRowData.get(position).getCatID();
			intent = new Intent(this, ArticleList.class);
			// Intent keys are case-sensitive: ArticleList receives "SourceID" and "CatId", while
			// Article below receives "SourceId" and "CategoryId".
			intent.putExtra("SourceID", mChannelSourceID);
			intent.putExtra("CatId", catid);
			intent.putExtra("SourceImageLink", mSourceLink);
			intent.putExtra("CategoryTitle", mCategoriesRowData.get(position)
					.getCategoryTitle());

		} else {
			String imageLink = mArticleRowData.get(position). getImageLink();
			boolean imageFlag = mArticleRowData.get(position).getNoImageFlag();
			String title = mArticleRowData.get(position).getArticleTitle();
			String shortdescription = mArticleRowData.get(position)
					.getArticleShortDescription();
			int articleID = mArticleRowData.get(position).getArticleId();
			intent = new Intent(getApplicationContext(), Article.class);
			intent.putExtra("ArticleId", articleID);
			intent.putExtra("SourceId", mChannelSourceID);
			intent.putExtra("CategoryId", mCategoryId);
			intent.putExtra("SourceImageLink", mSourceLink);
			// Index 0 is valid here because single-category mode is entered only when
			// mCategoriesRowData holds exactly one row.
			intent.putExtra("CategoryTitle", mCategoriesRowData.get(0).getCategoryTitle());
			intent.putExtra("ImageLink", imageLink);
			intent.putExtra("ArticleTitle", title);
			intent.putExtra("ImageFlag", imageFlag);
			intent.putExtra("ArticleShortDescripion", shortdescription);
			customArticleListAdapter.imageLoader.clearCache();
			overridePendingTransition(0, 0);
		}
		startActivity(intent);


	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Always returns null, so showDialog creates no managed dialog for any id.
		dialog = null;
		return dialog;
	}

	@Override
	protected void onPause() {
		// Zero animation ids suppress the transition animation when this activity is left.
		overridePendingTransition(0, 0);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key opens the slide-out settings instead, and returning false keeps the options
		// menu from being shown.
		openSettings();
		return false;
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("brirofen.Project.IntegralIcon.CategoryList");
		// Every resume is counted in the shared ads counter, including returns from Article and
		// ArticleList.
		VariablesSharer.setAdsCount(VariablesSharer.getAdsCount() + 1);
		if (VariablesSharer.aboutFlag == 1) {
			// aboutFlag 1 shows the about dialog and 2 shows the other-apps dialog; the flag is
			// reset to 0 first so each request is shown only once.
			CustomDialog dialog = new CustomDialog();
			VariablesSharer.aboutFlag = 0;
			dialog.onCreateDialog(0, this);
		} else if (VariablesSharer.aboutFlag == 2) {
			VariablesSharer.aboutFlag = 0;
			OtherAppsDialog dialog = new OtherAppsDialog();
			dialog.onCreateDialog(0, CategoryList.this);
		}
		// Reapplied on every resume so that a fullscreen change made on another screen takes
		// effect when the user returns here.
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		super.onResume();
		// Records this screen as the current one in a static field of CountriesGridActivity.
		CountriesGridActivity.mActivityName = "CategoryList";
	}

	private void openSettings() {
		// The 100 dp width is converted to pixels for this screen's density; at density 2.0 it
		// becomes 200 px.
		int SETTINGS_WIDTH = 100;
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				SETTINGS_WIDTH, getResources().getDisplayMetrics());
		// The slide-out is prepared with the main layout's id and the computed width before
		// MenuActivity starts.
		SlideoutActivity.prepare(this, R.id.mCategory_MainLayout, width);
		startActivity(new Intent(this, MenuActivity.class));
		overridePendingTransition(0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("brirofen.Project.IntegralIcon.CategoryList");
		super.onCreate(savedInstanceState);
		// Requests a 32-bit window format to match the ARGB_8888 background bitmap decoded below.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		// set content view
		setContentView(R.layout.category);
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		mAnalytics = GoogleAnalytics.getInstance(this);
		mTracker = mAnalytics.newTracker("UA-XXXXXXXX-X");
		mTracker.enableAutoActivityTracking(true);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		// Initialize mobile ads.
		MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

		// Set up an AdView with the ad unit ID.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);
		// The background is decoded at its stored pixel size, because inScaled is false, with 4
		// bytes per pixel.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = true;
		options.inScaled = false;
		options.inDither = false;
		options.inPurgeable = true;
		Bitmap preparedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.a, options);
		Drawable background = new BitmapDrawable(preparedBitmap);
		RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.mCategory_MainLayout);

		mLayout.setBackgroundDrawable(background);
		CountriesGridActivity.mActivityName = "CategoryList";
		// setDrawable must run before the progress panel uses drawable, and it also creates the
		// slide animation that showProgressAnimation uses later.
		setDrawable();
		mProgressLinearLayout = (LinearLayout) findViewById(R.id.mCategoryList_ProgressLinearLayout);
		mProgressLinearLayout.setBackgroundDrawable(drawable);

		// The calls after this run in a fixed order: getExtras fills mSourceLink, initialize hands
		// it to the image loader and binds the adapter, and only then does the download task start
		// to fill that adapter.
		mFileManager = new FileManager(this);
		// Get Data From Intent , Which are SourceLink , SourceId and CountryId
		getExtras();
		// Intialize
		initialize();
		// Download Source Specific Category and News
		new DownloadSources(this).execute();
		// mOptionImageView is assigned in initialize, so this listener can only be set after that
		// call.
		mOptionImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openSettings();

			}
		});

	}

	private void getExtras() {
		// Initialize some data
		mChannelSourceID = -1;
		// -1 marks ids the Intent did not supply; when extras exist but a key is absent, getInt
		// yields 0 instead.
		mCountryId = -1;
		// Get Data from Intent (mSourceLink ,mChannelSourceID ,mCountryId)

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mSourceLink = extras.getString("SourceLink");
			mChannelSourceID = extras.getInt("SourceId");
			mCountryId = extras.getInt("CountryId");
			extras.getInt("Flag");
		}
	}

	void initialize() {

		mArticleRowData = new Vector<>();
		// initializ metrics and Cateory Flag
		metrics = new DisplayMetrics();
		mOneSourceFlag = false;
		// get mOptionImageView id
		mOptionImageView = (ImageView) findViewById(R.id.mCategory__LocationImageView);
		// create mArticleClass for covering the article list rss feed
		mArticleListClasses = new Vector<ArticleListClass>();
		// Get the current display info
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Initialize the caegorylist flag
		mFlag = false;

		// Starts loading the source logo from mSourceLink into the header image.
		mImageLoader = new ImageLoader(this);
		mLogoImageView = (ImageView) findViewById(R.id.mCategory_ChannelLogoimageView);
		mImageLoader.DisplayImage(mSourceLink, mLogoImageView);

		// Initialize Vector
		mFileManager = new FileManager(this);
		// The adapter created in setAdapters holds this Vector itself, so rows that setData adds
		// later appear after notifyDataSetChanged.
		mCategoriesRowData = new Vector<RowData>();
		mAllNews = new Vector<News>();
		// Initialize CategoryListView

		mCategoryListView = (ListView) findViewById(R.id.mCategoreyList_ListView);
		// This activity handles row clicks in both list modes.
		mCategoryListView.setOnItemClickListener(this);
		mSourceCategory = new Vector<CategoryClass>();
		// Set The adapter

		setAdapters();

	}

	private void setDrawable() {
		// Set Drawable
		colorDrawable = new ColorDrawable(Color.BLACK);
		// Alpha runs from 0 to 255: 200 leaves the black about 78% opaque, and the 185 below
		// leaves the style drawable about 73% opaque.
		colorDrawable.setAlpha(200);
		drawable = getResources().getDrawable(R.drawable.font_layout_style);
		drawable.setAlpha(185);
		initializeAnimation();
	}

	private void initializeAnimation() {
		// Moves the view 150 pixels along x, with no vertical change, over 1000 ms; fillAfter
		// holds it at the end position, and the listener lets onAnimationEnd hide it.
		mSlideUpAnimation = new TranslateAnimation(0, 150, 0, 0);
		mSlideUpAnimation.setAnimationListener(this);
		mSlideUpAnimation.setDuration(1000);
		mSlideUpAnimation.setFillAfter(true);
	}

	private void showProgressAnimation(Boolean b) {

		// Slides the progress panel away; onAnimationEnd then removes it from the layout.
		mProgressLinearLayout.startAnimation(mSlideUpAnimation);

	}

	void setAdapters() {
		// mInflater is set here because CustomAdapter.getView inflates its rows with it.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mSize = mCategoriesRowData.size();

		customListAdapter = new CustomAdapter(this, R.layout.category_row,
				R.id.mCatagoryList_RowTextView, mCategoriesRowData);
		mCategoryListView.setAdapter(customListAdapter);
		mCategoryListView.setTextFilterEnabled(true);
	}

	void setNewsAndCategorydata() {
		// Runs on the DownloadSources worker thread; the Vector assigned here is read by setData
		// on the UI thread after the task finishes.
		mSourceCategory = mFileManager.getCategoriesChannelVector();
	}

	private void setData() {
		// A null category Vector is treated as a failed download.
		if (mSourceCategory != null) {
			// For example, three categories give three rows in list mode, exactly one gives a row
			// plus the article download, and an empty Vector gives an empty list.
			for (int i = 0; i < mSourceCategory.size(); i++) {
				RowData cData = new RowData();
				cData.setCatID(mSourceCategory.get(i).getCatId());
				cData.setCategoryTitle(mSourceCategory.get(i).getCatName());
				mCategoriesRowData.add(cData);

			}
			// A single category shows its article list directly
			if (mCategoriesRowData.size() == 1) {
				mOneSourceFlag = true;
				mCategoryId = mCategoriesRowData.get(0).mCatID;
				// Started with the application context; its results are applied in its own
				// onPostExecute, which replaces the ListView adapter.
				new DownloadArticleList(getApplicationContext()).execute();
			}
		} else {
			Toast.makeText(this, "No Internet Connection ,Plz Retry",
					Toast.LENGTH_SHORT).show();
		}

		// Also reached in the null case, so the empty list is shown and the progress panel still
		// slides away.
		if (!mOneSourceFlag) {
			mFlag = true;
			mSize = mCategoriesRowData.size();
			customListAdapter.notifyDataSetChanged();
			showProgressAnimation(false);
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == mSlideUpAnimation) {
			// GONE, unlike INVISIBLE, also frees the space the panel took.
			mProgressLinearLayout.setVisibility(LinearLayout.GONE);
			return;
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	private void updateFullscreenStatus(boolean bUseFullscreen) {
		// Each branch sets one flag and clears its opposite, so this method leaves exactly one of
		// the two set.
		if (bUseFullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * This row data is for save all data for each catergory , actually all
	 * these data is related to the source ,it contains like ( Catergory_ID ,
	 * catergory_Name and comments number) .
	 *
	 * 
	 */
	private class RowData {
		protected int mCommentsNumber;
		protected String mCategoryTitle;
		protected int mCatID;

		public RowData() {
		}

		public RowData(String category) {
			mCategoryTitle = category;
		}

		RowData(String category, int catId) {
			super();
			mCategoryTitle = category;
			mCatID = catId;
		}

		public int getCatID() {
			return mCatID;
		}

		public void setCatID(int mCatID) {
			this.mCatID = mCatID;
		}

		public void setCategoryTitle(String category) {
			mCategoryTitle = category;
		}

		public String getCategoryTitle() {
			return mCategoryTitle;
		}
	}

	/**
	 * This class for setting all the data that stored in RowData class into the
	 * Listview .
	 * 
	 * 
	 */
	private class CustomAdapter extends ArrayAdapter<RowData> {
		Drawable[] mDrawableList;
		Drawable drawable;
		Drawable drawable1;
		Animation mSlideDown;
		private Typeface mTypeFace;

		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<RowData> objects) {
			super(context, resource, textViewResourceId, objects);
			// The typeface is created once per adapter, so getView does not reload the font asset
			// for each row.
			mTypeFace = Typeface.createFromAsset(context.getAssets(),
					"fonts/DroidNaskh-Bold.ttf");
			mSlideDown = AnimationUtils
					.loadAnimation(context, R.anim.list_animate);
			drawable1 = getResources().getDrawable(R.drawable.header2);
			// Alpha 70 of 255 makes the odd-row background about 27% opaque.
			drawable1.setAlpha(70);

			mDrawableList = new Drawable[2];
			mDrawableList[0] = drawable;
			mDrawableList[1] = drawable1;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RowData mRowData = getItem(position);
			View row = convertView;
			// A recycled row already carries its ViewHolder tag, so only a new row is inflated and
			// tagged.
			if (row == null) {
				// Inflated without a parent, so the root layout parameters from category_row are
				// not applied.
				row = mInflater.inflate(R.layout.category_row, null);
				ViewHolder holder = new ViewHolder(row);
				row.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) row.getTag();
			TextView mCategoryTextView = holder.getCategory();
			mCategoryTextView.setTypeface(mTypeFace);

			mCategoryTextView.setText(mRowData.getCategoryTitle());

			holder.getImage().setImageResource(R.drawable.arrow);
			// Even rows get drawable, odd rows get drawable1
			row.setBackgroundDrawable(mDrawableList[position % 2]);
			return row;
		}

		private class ViewHolder {
			private View mRow;
			private TextView mCategoryTextView = null;
			private ImageView mImageView = null;

			public ViewHolder(View row) {
				super();
				this.mRow = row;
			}

			public TextView getCategory() {
				// The view is looked up on first use and cached for later binds of the same
				// recycled row.
				if (mCategoryTextView == null) {
					mCategoryTextView = (TextView) mRow
							.findViewById(R.id.mCatagoryList_RowTextView);
				}
				return mCategoryTextView;
			}

			public ImageView getImage() {
				if (mImageView == null) {
					mImageView = (ImageView) mRow
							.findViewById(R.id.mCatagoryList_RowImageView);
				}
				return mImageView;
			}

		}
	}

	/*
	 * 
	 * Downloads and parses the categories of the selected source in the
	 * background, then fills the category list.
	 */

	private class DownloadSources extends AsyncTask<Void, Void, String> {

		private String mUrl;
		private Context mContext;
		private Boolean mCheckFlag;

		public DownloadSources(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, so setData can touch the adapter and the views, which
			// doInBackground must not do.
			setData();
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params) {

			try {


				// Downloads and parses through the activity's mFileManager, the same instance that
				// setNewsAndCategorydata reads from.
				mFileManager.fileDownloader(1,
						mChannelSourceID, -1, -1);
				mFileManager.parseCategoriesJsonFile(mChannelSourceID);


			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// A MalformedURLException is only printed; this call still runs, and setData handles
			// whatever Vector it leaves, including null.
			setNewsAndCategorydata();
			return mUrl;
		}

	}

	private class DownloadArticleList extends AsyncTask<Void, Void, String> {

		private String mUrl;
		private Context mContext;
		private Boolean mCheckFlag;

		public DownloadArticleList(Context context) {
			super();
			mContext = context;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// Builds one MyRowData per parsed article, in parse order, into mArticleRowData.
			if (mArticleListClasses != null) {

				for (int i = 0; i < mArticleListClasses.size(); i++) {
					MyRowData myData = new MyRowData();
					myData.setArticleId(mArticleListClasses.get(i).getId());
					myData.setArticleShortDescription(mArticleListClasses.get(i).getShortDescription());
					// An article whose image string equals "" is marked as having no image; the
					// link is stored either way.
					boolean flag = mArticleListClasses.get(i).getImage().equals("");

					myData.setNoImageFlag(flag);
					myData.setImageLink(mArticleListClasses.get(i).getImage());
					myData.setTitle(mArticleListClasses.get(i).getTitle());
					mArticleRowData.add(myData);
				}
			}


			// The adapter is built only after all rows are added, so it starts with the full
			// article list.
			customArticleListAdapter = new ArticleListAdapter(CategoryList.this,
					mArticleRowData, CategoryList.this);

			mCategoryListView.setAdapter(customArticleListAdapter);
			showProgressAnimation(false);
			super.onPostExecute(result);
		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				FileManager fileManager;
				// Uses its own FileManager, created from the application context, rather than
				// mFileManager.
				fileManager = new FileManager(getApplicationContext());
				fileManager.fileDownloader(2,
						mChannelSourceID, mCategoryId, -1);
				fileManager.parseArticleListJsonFile(mChannelSourceID, mCategoryId);
				// Replaces the empty Vector set in initialize; if the download or the parsing
				// throws first, that earlier Vector stays and onPostExecute builds no rows.
				mArticleListClasses = fileManager.getArticleListVector();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			return mUrl;
		}
	}

	@Override
	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("brirofen.Project.IntegralIcon.CategoryList");
		super.onStart();

	}

	private void unbindDrawables(View view) {
		// Clearing each background's callback detaches the drawable from its view, so the drawable
		// no longer refers back to the destroyed view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView does not support removeAllViews, so list views and their children are
		// skipped; other groups are walked depth-first and then emptied.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

}

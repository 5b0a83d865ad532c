/*
 * Shows the articles of one source and category. onCreate sets up the window, analytics, ads, the
 * background and a progress panel, reads the source and category extras, and builds the views and
 * the adapter. It then starts DownloadArticleList: its background step has FileManager download
 * and parse the list, and its onPostExecute turns each ArticleListClass into a MyRowData row,
 * refreshes the adapter and slides the progress panel away. Tapping a row builds a size-specific
 * image link and opens Article with that row's details. State shared with other screens goes
 * through VariablesSharer and CountriesGridActivity.mActivityName.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.util.Vector;

/**
 * The activity listens to its own animations, so it can hide the progress panel once the slide-out
 * ends, and to its own list clicks.
 */
public class ArticleList extends Activity implements AnimationListener,
		OnItemClickListener {
	// Data from other class
	private Vector<ArticleListClass> mArticleListClasses;
	//define the ID of each category
	public final int CATEGORY_ID = 0;
	//Channel Title TextView
	private TextView mChannelTitleTextView;
	//menu icon and counrty icon
	private ImageView mOptionImageView;
	//define a dailog
	Dialog dialog;
	//Source image Bitmap
	public static Bitmap mSourceImage;
	// ArticleList TextView Title
	private String mCategoryTitle;
	/**************** Ads ***************************/
	private GoogleAnalytics mAnalytics;
	private Tracker mTracker;
	//define Variable of linear layout to put the Ads in 
	public static LinearLayout mAdvertisementLinearLayout;
	// set to false once the activity is restarted
	public static Boolean mAdsFlag = true;
	//************************** Data Fields**********************************
	private FileManager mFileManager;
	// MyRowData is a class used to initialize Row data and to hold it to have
	// All the data for certain line in the list
	private Vector<MyRowData> mArticleRowData;
	/**
	 * A value of -1 means the extra was not given. getExtras resets all of these before reading
	 * the intent, and mSourcePosition and mCategoryPosition are never set to anything else there.
	 */
	int mCategoryId, mChannelSourceID, mListType, mCategoryPosition,
			mSourcePosition;
	private ProgressDialog mProgressDialog;

	// //////// LastUsed DataFields//////////////////
	private ListView mArticleListView;
	/**
	 * Built in setAdapters over mArticleRowData, so adding to that vector and then calling
	 * notifyDataSetChanged is how new rows reach the list.
	 */
	ArticleListAdapter customArticleListAdapter;
	private LayoutInflater mInflater;
	private String mSourceLink;
	private String mImageLink;
	/**
	 * Three-digit size picked by checkDeviceSize from the screen size bucket, then put in as
	 * imagehw by setImageLinkAndDownload.
	 */
	private String mImageSize;
	private ImageLoader mImageLoader;
	private ImageView mCountryImageView;
	private ProgressBar mSourceProgressBar;
	private TextView mArticleTitle;
	private ColorDrawable colorDrawable;
	private Drawable drawable;
	private LinearLayout mProgressLinearLayout;
	private TranslateAnimation mSlideDownAnimation;
	private TranslateAnimation mSlideUpAnimation;
	/**
	 * initialize sets this to false. While it is false, setRowData slides the progress panel away
	 * once the rows are in.
	 */
	private boolean mFlagAnimation;
	private Bitmap mCountryImageBitmap;
	Boolean flag;
	private Vector<Bitmap> mArticlesImageHolder;
	private Vector<Bitmap> mArticlesImageHolder2;
	private Typeface mTypeface;

	//Reference to Firebase
	private FirebaseAnalytics mFirebaseAnalytics;

	//Avoiding leak when finish
	@Override
	protected void onDestroy() {
		// Walks the whole view tree from the root layout before teardown, detaching background
		// callbacks and emptying view groups.
		unbindDrawables(findViewById(R.id.mArticleList_MainLayout));
		super.onDestroy();
	}

	//Restarts the current page without animation
	private void refreshPage() {
		// Reuses the current intent, so the restarted page gets the same extras.
		// FLAG_ACTIVITY_NO_ANIMATION plus overridePendingTransition(0, 0) around finish and
		// startActivity stop the transition animations in both directions.
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);

	}

	//this method to unbind drawables 
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
		// Children are unbound first and then removed.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

//this method is used to set onClick(Item) ......when the user click on a certain article
//the function will put the rellevant extras to send them to the other class which is the ....
//artilce class which it will show the full details of the details 
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// ArticleID
		int articleId = mArticleRowData.get(position).getArticleId();
		// Leaves the screen-sized link for this article in mImageLink, which is then sent as the
		// ImageLink extra.
		setImageLinkAndDownload(articleId);

		// ImageFlag
		boolean aImageFlag = mArticleRowData.get(position)
				.getNoImageFlag();
		// ArticleTitle
		String aArticleTitle = mArticleRowData.get(position).getArticleTitle();
		// ArticleShortDescription
		String aArticleShortDescription = mArticleRowData.get(position)
				.getArticleShortDescription();

		// Start next activity
		Intent intent = new Intent(this, Article.class);
		intent.putExtra("ArticleId", articleId);
		intent.putExtra("SourceId", mChannelSourceID);
		intent.putExtra("CategoryId", mCategoryId);
		intent.putExtra("SourceImageLink", mSourceLink);
		intent.putExtra("CategoryTitle", mCategoryTitle);
		intent.putExtra("ImageLink", mImageLink);
		intent.putExtra("ArticleTitle", aArticleTitle);
		intent.putExtra("ImageFlag", aImageFlag);
		intent.putExtra("ArticleShortDescripion", aArticleShortDescription);

		// Empties the list adapter's ImageLoader cache before leaving this page.
		customArticleListAdapter.imageLoader.clearCache();

		startActivity(intent);
		overridePendingTransition(0, 0);

	}

	/** option menu listener */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.mGeneralMenu_AboutUs:
			showDialog(0);
			break;
		}

		// Returns true for every item, handled or not, so the selection always counts as consumed.
		return true;
	}

	/** no dialog is created here, always returns null */
	@Override
	protected Dialog onCreateDialog(int id) {
		dialog = null;
		return dialog;
	}
	//Pause activity
	protected void onPause() {
		overridePendingTransition(0, 0);
		super.onPause();
	}

	//Opens the slide-out menu instead of an option menu
	public boolean onCreateOptionsMenu(Menu menu) {
		openSettings();
		// Returning false stops the system options menu from showing. The slide-out menu opened
		// above takes its place.
		return false;
	}

	//Restart Activity
	protected void onRestart() {

		// Only the field's starting value is true and nothing in this class sets it back, so after
		// the first restart it stays false.
		mAdsFlag = false;

		super.onRestart();
	}

	@Override
	protected void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime("brirofen.Project.IntegralIcon.ArticleList");
		//by counting each time the page of the article list open a counter implemented when the adcounter equals a certain 
		// condition by certain number it will run cumstom dialog of the either application or about us dialog with a distribution.
		VariablesSharer.setAdsCount(VariablesSharer.getAdsCount() + 1);
		// The counter is shared through VariablesSharer and goes up on every resume. A dialog
		// shows only when it equals exactly 40: CustomDialog when aboutFlag is 1, OtherAppsDialog
		// when it is 2, and none for any other value.
		if (VariablesSharer.getAdsCount() == 40) {
			if(VariablesSharer.aboutFlag == 1)
			{
				CustomDialog customDialog = new CustomDialog();
			
				// aboutFlag is cleared before the dialog is created, so the same dialog is not
				// offered again.
				VariablesSharer.aboutFlag = 0;
				customDialog.onCreateDialog(0, ArticleList.this);
			}
			else if(VariablesSharer.aboutFlag == 2){ 
				VariablesSharer.aboutFlag = 0;
				OtherAppsDialog otherAppsDialog = new OtherAppsDialog();
				otherAppsDialog.onCreateDialog(0, ArticleList.this);
		}
		}
		//Large Screen
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		// need to make sure that the value differ in the each class So better
		// to not change it
		//page identifier
		CountriesGridActivity.mActivityName = "ArticleList";
		super.onResume();
	}

	private void openSettings() {
		// 100 dp turned into pixels for this display, for example 150 px at a density of 1.5. This
		// is the width passed to the slide-out menu.
		int menuSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
						.getDisplayMetrics());
		SlideoutActivity.prepare(ArticleList.this, R.id.mArticleList_MainLayout,menuSize);
		startActivity(new Intent(ArticleList.this, MenuActivity.class));
		overridePendingTransition(0, 0);
	}

	//when the page created
	public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("brirofen.Project.IntegralIcon.ArticleList");
		super.onCreate(savedInstanceState);
		// Sets a 32-bit window format to match the ARGB_8888 decoding of the background below.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.article_list);

		// Controler and Analytics
		mAnalytics = GoogleAnalytics.getInstance(this);
		mTracker = mAnalytics.newTracker("UA-XXXXXXXX-X");


		mTracker.enableAutoActivityTracking(true);

		//FirebaseReference
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		//Initialize Full Screen
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		//Ads
		MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		
		//Bitmap
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inScaled set to false decodes the background at its stored pixel size, with no density
		// scaling. The second inDither assignment overrides the first, so dithering ends up off.
		options.inPreferredConfig = Config.ARGB_8888;
		options.inDither = true;
		options.inScaled = false;
		options.inDither = false;
		options.inPurgeable = true;
		Bitmap mBackgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.a, options);
		Drawable mBackgroundDrawable = new BitmapDrawable(mBackgroundBitmap);
		((RelativeLayout) findViewById(R.id.mArticleList_MainLayout))
				.setBackgroundDrawable(mBackgroundDrawable);
		setDrawable();

		mProgressLinearLayout = (LinearLayout) findViewById(R.id.mArticleList_ProgressLinearLayout);
		mProgressLinearLayout.setBackgroundDrawable(drawable);
		// The panel is visible from the start and stays up until setRowData slides it away.
		showProgressAnimation(true);
		// getExtras runs before initialize because initialize uses mCategoryTitle for the title
		// and mSourceLink for the source image.
		getExtras();
		initialize();

		//Async task
		DownloadArticleList myTask = new DownloadArticleList(this);
		// Started only after initialize, because doInBackground uses mFileManager and
		// onPostExecute fills mArticleRowData through the adapter.
		myTask.execute();

		mOptionImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openSettings();

			}
		});

	}

	/**
	 * Each placeholder is replaced by plain text. For example, source 3, category 7 and news 15
	 * give sourceid=3&catid=7&newsid=15. mImageSize must already be set by checkDeviceSize.
	 */
	private String setImageLinkAndDownload(int aId) {

		//Build the image request link
		String temp = "http://api.newsprovider.example/news/getnews/jpeg?key=API_KEY_PLACEHOLDER&sourceid=varsourceid&catid=varcatid&newsid=varnewsid&items=20&imagehw=varimagehw";
		//Set size of image
		temp = temp.replace("varimagehw", mImageSize);
		//Source ID
		temp = temp.replace("varsourceid", String.valueOf(mChannelSourceID));
		//Category
		temp = temp.replace("varcatid", String.valueOf(mCategoryId));
		//news ID
		temp = temp.replace("varnewsid", String.valueOf(aId));
		// Also stored in the field, since onItemClick reads mImageLink after this call.
		mImageLink = temp;
		return mImageLink;
	}

	private void checkDeviceSize() {
		Configuration conf = getResources().getConfiguration();
		int screenfield = 1;
		try {
			Field field = conf.getClass().getDeclaredField("screenLayout");
			// If the reflection read fails, screenfield stays 1. Masked with
			// SCREENLAYOUT_SIZE_MASK that is SCREENLAYOUT_SIZE_SMALL, so images fall back to size
			// "300". A normal-size phone gives 2 and so "450".
			screenfield = field.getInt(conf);
		} catch (Exception e) {

		}

		// Only these four size buckets set mImageSize; any other value leaves it as it was.
		switch (screenfield & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			mImageSize = "300";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			mImageSize = "450";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			mImageSize = "600";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			mImageSize = "700";
			break;
		}

	}

	//Extract from last activity
	private void getExtras() {
		CountriesGridActivity.mActivityName = "ArticleList";
		flag = false;
		// These defaults last only when there are no extras at all.
		mCategoryId = -1;
		mChannelSourceID = -1;
		mSourcePosition = -1;
		mCategoryPosition = -1;
		mSourceLink = null;
		Bundle b = getIntent().getExtras();
		if (b != null) {

			mSourceLink = b.getString("SourceImageLink");
			b.getInt("Flag");
			// Once a bundle exists, a missing key makes getInt return 0, not the -1 set above.
			mCategoryId = b.getInt("CatId");
			mChannelSourceID = b.getInt("SourceID");
			mCategoryTitle = b.getString("CategoryTitle");
		}
	}

	
	public ArticleList() {
	}

	private void initialize() {
		// Cleared here so that setRowData slides the progress panel away after the first load.
		mFlagAnimation = false;
		mTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/arabic.ttf");
		// Created here, and used from the background thread by DownloadArticleList.
		mFileManager = new FileManager(this);
		mArticleRowData = new Vector<MyRowData>();
		mArticleListView = (ListView) findViewById(R.id.mArticleList_ListView);
		mArticleListView.setOnItemClickListener(this);
		mArticleListClasses = new Vector<ArticleListClass>();
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mArticlesImageHolder = new Vector<Bitmap>();
		mArticlesImageHolder2 = new Vector<Bitmap>();
		mChannelTitleTextView = (TextView) findViewById(R.id.mArticleList_ChannelTitleTextView);
		mChannelTitleTextView.setText(mCategoryTitle);
		mOptionImageView = (ImageView) findViewById(R.id.mArticleList_LocationImageView);
		// Same view id as mChannelTitleTextView, so this typeface applies to the channel title.
		mArticleTitle = (TextView) findViewById(R.id.mArticleList_ChannelTitleTextView);
		mArticleTitle.setTypeface(mTypeface);
		//loader
		mImageLoader = new ImageLoader(this);
		mCountryImageView = (ImageView) findViewById(R.id.mArticleList_CountryImageView);
		mImageLoader.DisplayImage(mSourceLink, mCountryImageView);
		// Needs mArticleListView and mArticleRowData, which are both created above.
		setAdapters();
		//get device size
		checkDeviceSize();

	}

	private void setDrawable() {
		// Backgrounds used while showing the progress
		colorDrawable = new ColorDrawable(Color.BLACK);
		colorDrawable.setAlpha(200);
		drawable = getResources().getDrawable(R.drawable.font_layout_style);
		// 185 out of 255 is about 73 percent opaque, so the content behind the progress panel
		// shows through.
		drawable.setAlpha(185);
		initializeAnimation();
	}

	private void initializeAnimation() {
		// Both animations move only along X. mSlideUpAnimation pushes the panel 950 px to the
		// right over 760 ms, and mSlideDownAnimation brings it in from 550 px left over 2000 ms.
		// setFillAfter keeps each end position.
		mSlideUpAnimation = new TranslateAnimation(0, 950, 0, 0);
		mSlideDownAnimation = new TranslateAnimation(-550, 0, 0, 0);
		// One listener serves both animations, and onAnimationEnd tells them apart.
		mSlideDownAnimation.setAnimationListener(this);
		mSlideUpAnimation.setAnimationListener(this);

		mSlideUpAnimation.setDuration(760);
		mSlideUpAnimation.setFillAfter(true);
		mSlideDownAnimation.setDuration(2000);
		mSlideDownAnimation.setFillAfter(true);
	}

	private void showProgressAnimation(Boolean flag) {
		// true makes the panel visible. false starts the slide-out, and onAnimationEnd then sets
		// the panel to GONE.
		if (flag) {
			mProgressLinearLayout.setVisibility(View.VISIBLE);
		} else {
			mProgressLinearLayout.startAnimation(mSlideUpAnimation);

		}
	}

	private void notifyDataSet() {
		customArticleListAdapter.notifyDataSetChanged();
	}

	private void setAdapters() {
		customArticleListAdapter = new ArticleListAdapter(this, mArticleRowData,
				this);
		mArticleListView.setAdapter(customArticleListAdapter);
		mArticleListView.setTextFilterEnabled(true);

	}

	private String getImageLinkAndDownload(int aId) {
		// Same substitution as setImageLinkAndDownload, but with the size fixed at 120. It also
		// overwrites mImageLink.
		String temp = "http://api.newsprovider.example/news/getnews/jpeg?key=API_KEY_PLACEHOLDER&sourceid=varsourceid&catid=varcatid&newsid=varnewsid&items=20&imagehw=120";
		temp = temp.replace("varsourceid", String.valueOf(mChannelSourceID));
		temp = temp.replace("varcatid", String.valueOf(mCategoryId));
		temp = temp.replace("varnewsid", String.valueOf(aId));
		
		mImageLink = temp;
		return mImageLink;

	}

	private void setRowData() {
		// mArticleListClasses is null only if FileManager returned null in doInBackground. An
		// empty vector adds no rows and shows no toast.
		if (mArticleListClasses != null) {
			Boolean flag = false;
			for (int i = 0; i < mArticleListClasses.size(); i++) {
				
				MyRowData temp = new MyRowData();

				temp.setArticleId(mArticleListClasses.get(i).getId());
				temp.setArticleShortDescription(mArticleListClasses.get(i).getShortDescription());
				String downloadImage = mArticleListClasses.get(i).getImage();
				// An empty image string marks the row as having no image, and the adapter then
				// hides its image area.
				flag = downloadImage.equals(""); 

				temp.setNoImageFlag(flag);
				temp.setImageLink(downloadImage);
				temp.setTitle(mArticleListClasses.get(i).getTitle());
				// Rows are appended, not replaced, so each run adds to what is already in the
				// list.
				mArticleRowData.add(temp);

					
			}

		} else {
			Toast.makeText(ArticleList.this, "No Internet Connection ,Plz Retry",
					Toast.LENGTH_SHORT).show();
		}

		// The list is refreshed in both branches. The panel slides away even after a failed load.
		customArticleListAdapter.notifyDataSetChanged();
		if (!mFlagAnimation) {
			showProgressAnimation(false);
		}
	}

	/**
	 * doInBackground runs off the main thread and replaces mArticleListClasses. onPostExecute then
	 * runs on the main thread, where setRowData reads the new vector and updates the views.
	 */
	private class DownloadArticleList extends AsyncTask<Void, Void, String> {
		private Boolean mCheckFlag;
		private Context mContext;
		public DownloadArticleList(Context aContext) {
			mContext = aContext;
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
			setRowData();

			super.onPostExecute(result);
		}

		private String mUrl;

		@Override
		protected String doInBackground(Void... params) {

			try {

				// Download, parse, then read the parsed vector, in that order, all for the same
				// source and category.
				mFileManager.fileDownloader(2, mChannelSourceID,
						mCategoryId, -1);
				mFileManager.parseArticleListJsonFile(mChannelSourceID, mCategoryId);
				mArticleListClasses = mFileManager
						.getArticleListVector();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} 
			return mUrl;
			
		}

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end of mSlideUpAnimation hides the panel. When mSlideDownAnimation ends,
		// nothing happens.
		if (animation == mSlideUpAnimation) {
			mProgressLinearLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	//Large screen
	private void updateFullscreenStatus(boolean bUseFullscreen) {
		// Each branch sets one flag and clears the opposite one, so the two are never set at the
		// same time.
		if (bUseFullscreen) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		} else {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			this.getWindow()
					.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	protected void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("brirofen.Project.IntegralIcon.ArticleList");
		super.onStart();
	}

}

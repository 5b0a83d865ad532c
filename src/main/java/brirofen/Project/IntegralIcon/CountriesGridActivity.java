/*
 * Shows countries in a grid and launches NewsGrid for the tapped one. onCreate sets up the window,
 * ads and analytics, and prepares the database. It then calls initialize(), which wires the views,
 * starts DownloadService with a Messenger for the handler, and fills the static row vector from
 * Brirofen.mCountriesClasses through setAdapters and setRowData. The handler only toggles the
 * progress views or shows a failure toast. VariablesSharer carries shared state: the fullscreen
 * flag, reapplied on create, restart and resume; the ads counter; and aboutFlag, which picks a
 * dialog to show once on resume.
 */
package brirofen.Project.IntegralIcon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * Country grid: starts the download service, builds rows from Brirofen.mCountriesClasses, and a
 * tap opens NewsGrid for that country.
 */
public class CountriesGridActivity extends Activity {

	/**
	 * Kept so the back key can stop the same service that initialize started.
	 */
	private Intent mDownloadService;
	private ProgressBar mProgressBar;
	private TextView mProgressTextView;
	private GridView mDialogGridView;
	private ImageView mOptionView;
	private LinearLayout mOptionLayout;
	private ApplicationsGridAdapter adapter;
	private GoogleAnalytics mAnalytics;
	private Tracker mTracker;
	private FirebaseAnalytics mFirebaseAnalytics;

	public static String mActivityName;
	private boolean mOptionFlagView;
	public static CountriesClassList mCountriesClass;
	/**
	 * Static, but replaced with a new vector in every initialize; the click listener indexes it by
	 * grid position, matching what the adapter shows.
	 */
	private static Vector<RowData> mCountriesRowData;

	private GridView mCountriesGridView;
	private NewsDataAccess mNewsDataAccess;
	private GridViewAdapter mCountriesGridViewAdapter;
	/**
	 * Reset to false in onCreate and set true just before a country is opened.
	 */
	private boolean mDestroyFlag;
	Dialog dialog;

	@Override
	protected void onPause() {
		super.onPause();
		// Passing 0, 0 suppresses the transition animation when this screen is left.
		overridePendingTransition(0, 0);

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {

		// Reads the shared flag again so a fullscreen change made while this screen was stopped
		// takes effect.
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		super.onRestart();
	}

	@Override
	protected void onResume() {
		AppStartTrace
				.setLauncherActivityOnResumeTime("brirofen.Project.IntegralIcon.CountriesGridActivity");
		// Counts each resume in the shared ads counter.
		VariablesSharer.setAdsCount(VariablesSharer.getAdsCount() + 1);
		// An aboutFlag of 1 shows the company dialog and 2 shows the other-apps dialog; the flag
		// is reset to 0 before showing, so the dialog appears on one resume only.
		if (VariablesSharer.aboutFlag == 1) {
			CustomDialog customDialog = new CustomDialog();
			VariablesSharer.aboutFlag = 0;
			customDialog.onCreateDialog(0, this);

		} else if (VariablesSharer.aboutFlag == 2) {
			VariablesSharer.aboutFlag = 0;
			OtherAppsDialog otherAppsDialog = new OtherAppsDialog();
			otherAppsDialog.onCreateDialog(0, this);
		}
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		super.onResume();
	}

	/**
	 * Sets one flag and clears the opposite one, so this method never leaves FLAG_FULLSCREEN and
	 * FLAG_FORCE_NOT_FULLSCREEN both on.
	 */
	private void updateFullscreenStatus(boolean bUseFullscreen) {
		if (bUseFullscreen) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		} else {

			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the download service and empties the image cache before finishing; the event
		// is still passed on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopService(mDownloadService);
			mCountriesGridViewAdapter.clearCache();
			super.finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// No dialog is built for any id, so showDialog gets null; the only effect is clearing the
		// image cache.
		dialog = null;
		mCountriesGridViewAdapter.clearCache();

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu key opens the slide-out menu instead, and returning false keeps the options
		// menu from being shown.
		openSettings();
		return false;
	}

	private void openSettings() {

		// 100 dp is converted to pixels for the slide-out width; at a density of 2.0 that is 200
		// px.
		float padding = 100;

		int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				padding, getResources().getDisplayMetrics());

		// Prepares the slide-out from the root layout before MenuActivity starts, with no
		// transition animation.
		SlideoutActivity.prepare(CountriesGridActivity.this, R.id.mCount, side);
		startActivity(new Intent(CountriesGridActivity.this,
				MenuActivity.class));
		overridePendingTransition(0, 0);
	}

	@Override
	public void onStart() {
		AppStartTrace
				.setLauncherActivityOnStartTime("brirofen.Project.IntegralIcon.CountriesGridActivity");
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppStartTrace
				.setLauncherActivityOnCreateTime("brirofen.Project.IntegralIcon.CountriesGridActivity");
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		updateFullscreenStatus(VariablesSharer.isFullScreen());

		setContentView(R.layout.countries_grid_activity);

		mAnalytics = GoogleAnalytics.getInstance(CountriesGridActivity.this);
		mTracker = mAnalytics.newTracker("UA-XXXXXXXX-X");
		mTracker.enableAutoActivityTracking(true);

		mFirebaseAnalytics = FirebaseAnalytics
				.getInstance(CountriesGridActivity.this);
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

		MobileAds.initialize(getApplicationContext(),
				getString(R.string.admob_app_id));
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mDestroyFlag = false;

		// Decodes the background with inScaled false, which keeps the resource's stored pixel
		// size; the second inDither assignment leaves dithering off.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		options.inDither = true;
		options.inScaled = false;
		options.inDither = false;
		options.inPurgeable = true;
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.a, options);
		Drawable drawable = new BitmapDrawable(image);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.mCount);
		relativeLayout.setBackgroundDrawable(drawable);

		// Database creation runs before the views are set up; an IOException is only printed, and
		// startup continues.
		DataBaseHelper dbHelper = new DataBaseHelper(this);

		try {
			dbHelper.CreateDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mActivityName = "CountriesGridActivity";
		// Must run before the listeners below, since it assigns mOptionView and
		// mCountriesGridView.
		initialize();
		mOptionView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openSettings();
			}
		});
		mCountriesGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					int locationId;
					String imageLink;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// position indexes mCountriesRowData, the same vector the adapter draws,
						// so this reads the tapped cell's id and image link.
						locationId = mCountriesRowData.get(position).getLocationID();
						imageLink = mCountriesRowData.get(position)
								.getCountryImageLink();
						Intent intent = new Intent(CountriesGridActivity.this,
								NewsGrid.class);
						intent.putExtra("LocationId", locationId);
						// CountryId carries the same location id as LocationId.
						intent.putExtra("CountryId", mCountriesRowData.get(position)
								.getLocationID());
						intent.putExtra("ImageLink", imageLink);
						mDestroyFlag = true;
						startActivity(intent);

					}
				});
	}

	private void initialize() {
		mOptionFlagView = false;
		mProgressBar = (ProgressBar) findViewById(R.id.mCountriesGrid_HeaderProgressBar);
		mProgressTextView = (TextView) findViewById(R.id.mCountriesGridActivity_ProgressTextView);
		mOptionLayout = (LinearLayout) findViewById(R.id.mCountriesGridActivity_OptionLayout);
		mOptionView = (ImageView) findViewById(R.id.mCountriesGridActivity_OptionImageView);

		mDownloadService = new Intent(CountriesGridActivity.this,
				DownloadService.class);
		// The Messenger wraps the handler below, so the service's reply is handled on this
		// activity's main thread.
		Messenger messenger = new Messenger(handler);
		mDownloadService.putExtra("MESSENGER", messenger);
		// The same URL is passed twice: as the intent data and as the urlpath extra.
		mDownloadService
				.setData(Uri
						.parse("http://api.newsfeed.example/news/Getsources/json?key=YOUR_API_KEY&sourceid=0&Lang=Ar&enable=1"));
		mDownloadService
				.putExtra("urlpath",
						"http://api.newsfeed.example/news/Getsources/json?key=YOUR_API_KEY&sourceid=0&Lang=Ar&enable=1");
		// The progress views stay visible until the handler receives RESULT_OK.
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressTextView.setVisibility(View.VISIBLE);
		// The rows below come from Brirofen.mCountriesClasses already in memory, not from this
		// download's result.
		startService(mDownloadService);
		// Fresh containers are made on every initialize; the adapter is built on this exact
		// vector, so the rows added in setRowData are what it reports.
		mCountriesClass = new CountriesClassList();
		mCountriesRowData = new Vector<CountriesGridActivity.RowData>();
		mCountriesGridView = (GridView) findViewById(R.id.mCountriesGridActivity_CountriesGridView);
		mDialogGridView = (GridView) findViewById(R.id.mNewsGrid_DefaultGridView);

		mCountriesGridViewAdapter = new GridViewAdapter(
				CountriesGridActivity.this, mCountriesRowData);

		setAdapters();
	}

	private void setAdapters() {
		mCountriesGridView.setAdapter(mCountriesGridViewAdapter);

		setRowData();
	}

	private void setRowData() {

		// A null or empty country list leaves the grid with no rows.
		if (Brirofen.mCountriesClasses != null
				&& Brirofen.mCountriesClasses.size() > 0) {
			// Shares Brirofen's vector instead of copying it.
			mCountriesClass.setCountrieslist(Brirofen.mCountriesClasses);
			for (int i = 0; i < mCountriesClass.getCountrieslist().size(); i++) {
				RowData data = new RowData();

				data.setLocationID(mCountriesClass.getCountrieslist().get(i)
						.getCountryId());
				int id = mCountriesClass.getCountrieslist().get(i)
						.getCountryId();
				data.setLocationDescription(mCountriesClass.getCountrieslist()
						.get(i).getCountryDescription());
				data.setLocationTitle(mCountriesClass.getCountrieslist().get(i)
						.getCountryName());

				// The image link is derived from the country id, not read from the country record.
				data.setCountryImageLink(getImageLink(id));

				mCountriesRowData.add(data);
			}
		}
	}

	private String getImageLink(int mId) {
		// LocId## is replaced by the id; for id 12 the path ends in locations/12_96.png before the
		// query string.
		String imageLink = "http://api.newsfeed.example/news/images/android/locations/LocId##_96.png?key=YOUR_API_KEY";
		imageLink = imageLink.replace("LocId##", String.valueOf(mId));
		return imageLink;
	}

	private void showToast() {
		Toast.makeText(CountriesGridActivity.this,
				"No Internet Connection ,Plz Retry", Toast.LENGTH_SHORT).show();
	}

	/**
	 * One grid cell: the country id, its name as title, its description and its built image link.
	 */
	private class RowData {
		private String mLocationDescription;
		private String mLocationTitle;
		private int mLocationID;
		private String mCountryImageLink;

		public RowData() {
			super();
		}

		public String getLocationDescription() {
			return mLocationDescription;
		}

		public String getLocationTitle() {
			return mLocationTitle;
		}

		public int getLocationID() {
			return mLocationID;
		}

		public void setLocationDescription(String locationDescription) {
			this.mLocationDescription = locationDescription;
		}

		public void setLocationTitle(String locationTitle) {
			this.mLocationTitle = locationTitle;
		}

		public void setLocationID(int locationID) {
			this.mLocationID = locationID;
		}

		public String getCountryImageLink() {
			return mCountryImageLink;
		}

		public void setCountryImageLink(String countryImageLink) {
			this.mCountryImageLink = countryImageLink;
		}

	}

	/**
	 * Stored as the row view's tag so a recycled view reuses its image and title views.
	 */
	static class ViewHolder {

		ImageView mImageView;
		TextView mTextView;

	}

	/**
	 * Static nested adapter; its ImageLoader uses the application context, and clearCache empties
	 * that loader.
	 */
	private static class GridViewAdapter extends BaseAdapter {

		private List<RowData> mRowData;

		private LayoutInflater mLayoutInflater;
		private ImageLoader mImageLoader;
		private Typeface mTypeface;

		public GridViewAdapter(Context ctx, List<RowData> list) {

			this.mRowData = list;

			mLayoutInflater = LayoutInflater.from(ctx);

			AssetManager mgr = ctx.getAssets();
			// The font asset is loaded once per adapter and applied to each newly inflated title
			// view.
			mTypeface = Typeface.createFromAsset(mgr,
					"fonts/DroidNaskh-Bold.ttf");

			mImageLoader = new ImageLoader(ctx.getApplicationContext());

		}

		public void clearCache() {
			mImageLoader.clearCache();
		}

		@Override
		public int getCount() {
			return mRowData.size();
		}

		@Override
		public Object getItem(int position) {
			return mRowData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is simply the position.
			return position;
		}

		/**
		 * A field rather than a local; each getView call overwrites it before use.
		 */
		String imageLink;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			RowData data = mRowData.get(position);
			imageLink = data.getCountryImageLink();
			// A new row is inflated only when there is no view to recycle.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(
						R.layout.countries_grid_activity_row, null);
				viewHolder = new ViewHolder();

				viewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.mCountriesGridActivityRow_ImageView);

				viewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.mCountriesGridActivityRow_CountryTitle);
				viewHolder.mTextView.setTypeface(mTypeface);

				// FIT_XY stretches the image to the view bounds, ignoring its aspect ratio.
				viewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				mImageLoader.DisplayImage(imageLink, viewHolder.mImageView);
				viewHolder.mTextView.setText(data.getLocationTitle());
			}

			// Runs for new and recycled rows alike, binding this position's image and title.
			mImageLoader.DisplayImage(imageLink, viewHolder.mImageView);
			viewHolder.mTextView.setText(data.getLocationTitle());

			return convertView;
		}
	}

	public final int CATEGORY_ID = 0;

	// Receives the download service result and hides the progress views on success
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {

			// arg1 is compared with Activity.RESULT_OK; any other value shows the failure toast
			// and leaves the progress views visible.
			if (message.arg1 == RESULT_OK) {
				mProgressBar.setVisibility(View.INVISIBLE);
				mProgressTextView.setVisibility(View.INVISIBLE);

			} else {
				Toast.makeText(CountriesGridActivity.this,
						"Download failed.", Toast.LENGTH_LONG).show();
			}
		}
	};

}

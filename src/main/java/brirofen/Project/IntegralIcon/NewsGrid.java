/*
 * Shows a grid of news sources for one location. onCreate reads the location id, country id and
 * country image link from the launching intent, builds the sources URL and starts a background
 * task that downloads and parses the JSON list. The task fills mChannelsVector off the UI thread.
 * onPostExecute then copies those entries into the shared row list the grid adapter reads,
 * refreshes the grid and slides the progress panel away. Tapping a cell opens CategoryList for
 * that source, and the option image and the menu key both open the slide-out settings.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.korovyansk.android.slideout.SlideoutActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsGrid extends Activity implements Animation.AnimationListener {
    
	 //---tags----
	 private static final String TAG_SOURCE_ID                  = "SourceId";
	 /**
	  * JSON keys read from every element of the "$values" array in parseSourceFile; each one must
	  * be present, or that element throws a JSONException and parsing stops.
	  */
	 private static final String TAG_LANGUAGE               	= "Language";
	 private static final String TAG_SOURCE_ALIAS              	= "SourceAlias";
	 private static final String TAG_SOURCE_SORT              	= "SourceSort";
	 private static final String TAG_LOCATION_ID            	= "LocationId";
	 private static final String TAG_LOCATION_NAME           	= "LocationName";
	 private static final String TAG_LOCATION_TIME_ZONE       	= "LocationTimeZone";
	 private static final String TAG_LOCATION_DESCRIPTION  		= "LocationDescription";
	 private static final String TAG_LOGO_ID                 	= "LogoId";
	 private static final String TAG_ENABLED                  	= "enable";
	 private static final String TAG_SOURCE_NAME              	= "SourceName";
	 //---------------
	
	 private String				mSourcesLink;
	 /**
	  * Country image link taken from the intent extras; initialize draws it into
	  * mCountryImageView.
	  */
	 private String 			mImageLinkString;
	 /**
	  * Filled by parseSourceFile on the background thread and read by setRowData on the UI thread
	  * once the task finishes; it stays null until a parse gets as far as creating it.
	  */
	 private Vector<News>		mChannelsVector;
	 /**
	  * Static and shared: initialize replaces it, setRowData fills it on the UI thread once the
	  * sources are parsed, and the grid adapter reads the same instance.
	  */
	 static Vector<RowData>	    mDefaultChannelRowData;		 
	 private GridViewAdapter	mDefaultGridViewAdapter;
	 private GridView 		    mDefaultGridView;
	 private GridView		    mCustomGridView;
	 private ProgressDialog     mProgressDialog;
	 private GoogleAnalytics    mAnalytics;
	 private Tracker            mTracker;
	 private FirebaseAnalytics  mFirebaseAnalytics;

	 private LinearLayout       mProgressLinearLayout;
	 private TranslateAnimation mSlideUpAnimation;
	 private TranslateAnimation mSlideDownAnimation;
	 /**
	  * Cleared in initialize; the first end of the slide-down animation sets it, and any later end
	  * starts the slide-up instead.
	  */
	 private boolean			mFlagAnimation;
	 private ColorDrawable	 	colorDrawable;
	 private Drawable 			drawable;
	 
	 public static LinearLayout   mAdLinearLayout;
	
     private ImageView 			mCountryImageView;
     private ImageLoader 		mCountryImageLoader;
     private ImageView			mOptionView;
     private boolean			mOptionFlagView;
     
     /**
      * -1 when the intent has no extras, and 0 when the extras lack the key, since Bundle.getInt
      * defaults to 0.
      */
     int mLocationId;
     int mLocationPosition;
     /**
      * Read from the extras and forwarded to CategoryList on each cell tap.
      */
     private int mCountryId;
     
     TabHost mTabHost;
     Dialog dialog;
     /**
      * Dialog id handed to showDialog by the about menu item, which leads the framework to call
      * onCreateDialog.
      */
     public final int CATEGORY_ID =0;
     
    
    @Override
    protected void onPause() {
       // Zero enter and exit animations, so leaving this screen plays no transition.
       overridePendingTransition(0, 0);
     
	   super.onPause();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case R.id.mGeneralMenu_AboutUs:
        	
            showDialog(CATEGORY_ID);
        	
            break;

      
            
        default:
            break;
        }
    	
        // Returns true for every item, the default branch included, so no selection is passed on
        // to the framework's own handling.
        return true;
    }
    
	
	 @Override
	  protected Dialog onCreateDialog(int id) 
		{
		    dialog = null;      
		 
    
		    return dialog; 
		}

 @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // The menu key opens the slide-out settings instead of showing a menu. Returning false
       // builds no menu, so the next press of the key asks again.
       openSettings();
        return false;
        
    }

      @Override
	protected void onRestart() {
	
	  super.onRestart();
	  // The adapter holds the same static vector, so notifying after a restart redraws the cells
	  // from whatever setRowData last stored.
	  mDefaultGridViewAdapter.notifyDataSetChanged();
	}
	
	
	
    @Override
    protected void onResume() {
    	
    	AppStartTrace.setLauncherActivityOnResumeTime("brirofen.Project.IntegralIcon.NewsGrid");
    	// The shared ads counter goes up by one on every resume of this screen.
    	VariablesSharer.setAdsCount(VariablesSharer.getAdsCount()+1);
    	
    	// 1 requests the about dialog and 2 the other-apps dialog. The flag is reset to 0 so each
    	// request shows its dialog once.
    	if (VariablesSharer.aboutFlag ==1)
    		{
    		  CustomDialog aboutDialog =new CustomDialog ();
		      VariablesSharer.aboutFlag = 0;
		      aboutDialog.onCreateDialog(0, this);
    		}
    	
    	else if (VariablesSharer.aboutFlag ==2)
			{
			    VariablesSharer.aboutFlag=0;  
			   OtherAppsDialog dialog = new OtherAppsDialog ();
			    dialog.onCreateDialog(0, NewsGrid.this);
			}
    	
    	// Applied again on every resume, so a fullscreen setting changed while another screen was
    	// in front takes effect here.
    	updateFullscreenStatus(VariablesSharer.isFullScreen());
    	
    	CountriesGridActivity.mActivityName="NewsGrid";
      	super.onResume();
    }
    
 private void openSettings() {
       
        // Converts 100 dp to pixels for the current density: 150 px at density 1.5, 200 px at
        // density 2.0.
        int slideWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        		  100, this.getResources().getDisplayMetrics());
        
        // prepare must run before MenuActivity starts; it gets the id of this screen's root layout
        // and the slide width in pixels.
        SlideoutActivity.prepare(this, R.id.mNewsGrid_MainLayOut,slideWidth);
        startActivity(new Intent(this, MenuActivity.class));
        overridePendingTransition(0,0);
        
       
         
    }
    
	
	@Override
	public void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime("brirofen.Project.IntegralIcon.NewsGrid");
		
		super.onStart();
	}

	

	@Override
	public void onStop() {
		
		super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppStartTrace.setLauncherActivityOnCreateTime("brirofen.Project.IntegralIcon.NewsGrid");
		
		super.onCreate(savedInstanceState);
		// Uses a 32-bit window format, the same depth the background bitmap below is decoded to.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		 
		setContentView(R.layout.news_grid);
		updateFullscreenStatus(VariablesSharer.isFullScreen());
		
		mAnalytics = GoogleAnalytics.getInstance(this);
		mTracker = mAnalytics.newTracker("UA-XXXXXXXX-X");
		// Auto activity tracking reports this activity's screen views without explicit hits.
		mTracker.enableAutoActivityTracking(true);
		
		 mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		MobileAds.initialize(getApplicationContext(),getString(R.string.admob_app_id));
	    AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);

	     
	        final BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	        options.inDither = true;
	        // With inScaled off, the resource is decoded at its stored pixel size and is not
	        // scaled for screen density.
	        options.inScaled = false;
	        options.inDither=false;
	        options.inPurgeable=true;

	    	final Bitmap preparedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a, options);
	    	BitmapDrawable bg = new BitmapDrawable(preparedBitmap);
	    	
	    	RelativeLayout layout = (RelativeLayout) findViewById(R.id.mNewsGrid_MainLayOut);
	    	layout.setBackgroundDrawable(bg);
	        

		mProgressLinearLayout=(LinearLayout)this.findViewById(R.id.mNewsGrid_ProgressLinearLayout);
         
        // setDrawable also builds both animations. It must run before the download starts, because
        // onPostExecute starts the slide-up.
        setDrawable();
        mProgressLinearLayout.setBackgroundDrawable(drawable);		
		 
		 
		 
		// getExtras fills mImageLinkString and mSourcesLink, which initialize and DownloadSources
		// read, so it runs first. initialize creates the adapter and the row vector before the
		// task can need them.
		getExtras();
		initialize();
		
		new DownloadSources(this,mSourcesLink).execute();
		

		
		mDefaultGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			int sourceId =-1;
				public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
					String imageLink = "http://api.newsportal.example/news/images/android/sources/99SoUrCe_96.png?key=YOUR_API_KEY";
					// The position indexes the same vector the adapter draws from, so the tapped
					// cell and its row data match.
					sourceId = mDefaultChannelRowData.get(position).getSourceID();
					    
					Intent categoryIntent = new Intent (NewsGrid.this,CategoryList.class);
					categoryIntent.putExtra("SourceId", sourceId);
				 	categoryIntent.putExtra("CountryId", mCountryId);
				 	// The row's image link was built by getSourceImageLink from the same source
				 	// id.
				 	categoryIntent.putExtra("SourceLink", mDefaultChannelRowData.get(position).getImageLink());
				 	
					imageLink.replace("SoUrCe", String.valueOf(sourceId));
					
			    	categoryIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			    	categoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    	startActivity(categoryIntent);
			    	overridePendingTransition(0, 0);
			    	
			}
		});
			
			
	        	// mOptionView is looked up in initialize, so this listener can only be attached
	        	// after that call.
	        	mOptionView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					openSettings();   
					
				}
		});
		 			
	}
	
	private void getExtras (){
		 	CountriesGridActivity.mActivityName = "NewsGrid";
		    // With no extras these -1 values remain and mSourcesLink stays null. new URL(null)
		    // then throws MalformedURLException, downloadFile returns "", the parse fails with
		    // mChannelsVector still null, and the no-connection toast appears.
		    mLocationId = -1;
		    mLocationPosition = -1;
		
	    	mCountryId = -1;
			Bundle mExtras = getIntent().getExtras();
			if(mExtras != null){
				mLocationId 	= mExtras.getInt("LocationId");
				mCountryId 		= mExtras.getInt("CountryId");
				mImageLinkString = mExtras.getString("ImageLink");
				getSourcesLink();
			}
		}
	 private void getSourcesLink(){
	    	String link = "http://api.newsportal.example/news/getsources/json?key=YOUR_API_KEY&sourceid=0&locationid=LocID#";
	    	// Replaces the LocID# token with the location id; for id 7 the URL ends in
	    	// &locationid=7.
	    	mSourcesLink = link.replace("LocID#", String.valueOf(mLocationId));
	    }
	
	private void initialize() {
		 mOptionView = (ImageView) findViewById(R.id.mNewsGrid_OptionImageView);
	
		 // A fresh vector on each create. It must exist before setAdapters hands it to the
		 // adapter, and setRowData later fills this same instance.
		 mDefaultChannelRowData = new Vector<RowData>();
		 
		 mFlagAnimation = false;
		
		 mDefaultGridView = (GridView) findViewById(R.id.mNewsGrid_DefaultGridView);
		
		 mCountryImageView = (ImageView) findViewById(R.id.mNewsGrid_LocationImageView);
		 mCountryImageLoader = new ImageLoader(this);
		 mCountryImageLoader.DisplayImage(mImageLinkString, mCountryImageView);
		 
		 setAdapters();
		
	}

	private void setDrawable(){
        //---Drawable---------------------
		colorDrawable =new ColorDrawable(Color.BLACK);
        // Alpha 60 out of 255, roughly a quarter opaque.
        colorDrawable.setAlpha(60);
	    drawable = this.getResources().getDrawable(R.drawable.font_layout_style);
	    // Alpha 185 out of 255, about 73 percent opaque; onCreate sets this drawable as the
	    // progress panel's background.
	    drawable.setAlpha(185);

	    //---Animation-----------------------
	    initializeAnimation();
	}

	private void initializeAnimation() {


	    // Moves the panel 150 px to the right of its place, with no vertical motion, over 1000 ms.
	    mSlideUpAnimation = new TranslateAnimation(
	    	    Animation.ABSOLUTE, 0f,//from x
	    	    Animation.ABSOLUTE, 150,//to x
	    	    Animation.ABSOLUTE,0f, //from y
	    	    Animation.ABSOLUTE,0f); //to y

	    	  // Starts the panel 600 px to the left and brings it back to its place over 2000 ms.
	    	  mSlideDownAnimation = new TranslateAnimation(
	    	    Animation.ABSOLUTE, -600,//from x
	    	    Animation.ABSOLUTE, 0,//to x
	    	    Animation.ABSOLUTE,0f, //from y
	    	    Animation.ABSOLUTE,0f); //to y
	    	  
	   // Both animations report to this activity's onAnimationEnd, which tells them apart by
	   // object identity.
	   mSlideDownAnimation.setAnimationListener(this);
	   mSlideUpAnimation.setAnimationListener(this);
	  
	   mSlideUpAnimation.setDuration(1000);
	   // fillAfter keeps the panel at the animation's end position once the animation stops.
	   mSlideUpAnimation.setFillAfter(true);
	   
	   mSlideDownAnimation.setDuration(2000);
	   mSlideDownAnimation.setFillAfter(true);
	    
	}
	
	private void showProgressAnimation(Boolean flag)
	    {
		 // Starts the slide-up on the progress panel; when it ends, onAnimationEnd hides the
		 // panel.
		 mProgressLinearLayout.startAnimation(mSlideUpAnimation);
	    }

	private void setAdapters() {
				
		mDefaultGridViewAdapter = new GridViewAdapter(this, mDefaultChannelRowData);
		mDefaultGridView.setAdapter(mDefaultGridViewAdapter);
	
		// Long presses on the grid build a context menu through onCreateContextMenu.
		registerForContextMenu(mDefaultGridView);
	    
	}
	
	/**
	 * Refills the vector in place instead of replacing it, because the adapter holds a reference
	 * to it. Clearing first keeps repeated calls from duplicating rows. When mChannelsVector is
	 * null, the old rows stay.
	 */
	private void setRowData() {
		if(mChannelsVector != null){
			mDefaultChannelRowData.clear();
			for (int i = 0; i < mChannelsVector.size(); i++) {
				
				
				RowData rowData = new RowData();					
				rowData.setSourceID(mChannelsVector.get(i).getSourceId());
				
				int id = mChannelsVector.get(i).getSourceId();
				
				rowData.setChannelTitle(mChannelsVector.get(i).getSourceName());
				String imageLink = getSourceImageLink(id);
				rowData.setImageLink(imageLink);
				
				mDefaultChannelRowData.add(rowData);
			}
		}
	}

private String getSourceImageLink(int id) {
		String imageLink = "http://api.newsportal.example/news/images/android/sources/99SoUrCe_96.png?key=YOUR_API_KEY";
		
		// Swaps the SoUrCe token for the id; for id 12 the file part becomes 9912_96.png.
		return imageLink.replace("SoUrCe", String.valueOf(id));
	}

	private String downloadFile(String url) {
		        
		// Each line read is appended with a newline, so a two-line reply "a" and "b" yields
		// "a\nb\n".
		StringBuilder mStringBuilder = new StringBuilder();
		try {
			URL murl;
	        murl = new URL(url);
	        // Firebase Performance wraps the connection to record this request's timing; the
	        // wrapper is used as a plain URLConnection.
	        URLConnection yc =  (URLConnection) FirebasePerfUrlConnection.instrument(murl.openConnection());
	        BufferedReader in = new BufferedReader(
	                                new InputStreamReader(
	                                yc.getInputStream()));
	        String inputline;
	        while ((inputline=in.readLine())!=null)
	        {
	        	mStringBuilder.append(inputline+"\n");
	        }
	        in.close();
		
		} catch (MalformedURLException e) {
			
			// On a bad URL or a read failure, the stack trace is printed and whatever was read so
			// far is returned. That is "" if the connection failed first; the result is never
			// null.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		return mStringBuilder.toString();
	}
	
	/**
	 * The result only says whether mChannelsVector is non-null afterwards. An exception on, say,
	 * the third element keeps the first two entries and still returns true.
	 */
	private Boolean parseSourceFile(String fileString) {
		
		Boolean mCheckFlag = true;
		
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(fileString);
		
			// Created only after the root object parses, so unparsable text leaves the field as it
			// was.
			mChannelsVector = new Vector<News>();
		
			JSONArray sourcesArray =jsonObject.getJSONArray("$values");
		
			for(int i=0; i<sourcesArray.length();i++)
			{ 
			  
				News news = new News();
				
				
					 //--------SourceId------------------------
					int sourceId=sourcesArray.getJSONObject(i).getInt(TAG_SOURCE_ID);
					news.setSourceId(sourceId);				
					 //--------Language------------------------
					String language=sourcesArray.getJSONObject(i).getString(TAG_LANGUAGE);
					news.setLanguage(language);				
					 //--------SourceAlias------------------------
					String alias=sourcesArray.getJSONObject(i).getString(TAG_SOURCE_ALIAS);
					news.setAlias(alias);			
					 //--------SourceSort------------------------
					int sourceSort=sourcesArray.getJSONObject(i).getInt(TAG_SOURCE_SORT);
					news.setSourceSort(sourceSort);				
					 //--------LocationId------------------------
					int locationId=sourcesArray.getJSONObject(i).getInt(TAG_LOCATION_ID);
					news.setLocationId(locationId);				
					 //--------LocationName------------------------
					String locationName=sourcesArray.getJSONObject(i).getString(TAG_LOCATION_NAME);
					news.setLocationName(locationName);		 
					 //--------LocationGmtTime------------------------
					String locationGmtTime=sourcesArray.getJSONObject(i).getString(TAG_LOCATION_TIME_ZONE);
					news.setLocationGmtTime(locationGmtTime);
					 //--------LocationDescription------------------------
					String locationDescription=sourcesArray.getJSONObject(i).getString(TAG_LOCATION_DESCRIPTION);	
					news.setLocationDescription(locationDescription);
					
					String logoId=sourcesArray.getJSONObject(i).getString(TAG_LOGO_ID);
					news.setLogoId(logoId);
				    		 
					 //--------Enabled------------------------
					int enabled=sourcesArray.getJSONObject(i).getInt(TAG_ENABLED);
					news.setEnabled(enabled);
					 //--------SourceName------------------------
					String sourceName=sourcesArray.getJSONObject(i).getString(TAG_SOURCE_NAME);
					news.setSourceName(sourceName);
					
		    		 //--------Incoming Status---------------
					int incomingStatus = sourcesArray.getJSONObject(i).getInt (TAG_ENABLED);
					news.setIncomingStatus(incomingStatus);
					
						mChannelsVector.add(news);
					
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

			
	    if(mChannelsVector == null){
			 mCheckFlag = false;
		 }
		 
		
		return mCheckFlag;
	}
	
	
	
	 @Override
	    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		 super.onCreateContextMenu(menu, v, menuInfo);

		 // Sets an empty header and adds no items here.
		 menu.setHeaderTitle("");
		
		 

		 } 
	
	// Class for retaining preprocessed (data) in your adapter
	/**
	 * This class is the data class for your adapter.
	 */
	private class RowData {
		private String mChannelTitle;
		private int mSourceID;
		private String mImageLink;

		
		/**
		 * setRowData builds rows through this constructor and the setters; the image link stays
		 * null until set.
		 */
		public RowData() {
					
		}
		
		public RowData(String channelTitle ,int sourceId) {

			mChannelTitle	= channelTitle;
			mSourceID 		= sourceId;

	
		}

		public String getChannelTitle() {
			return mChannelTitle;
		}

		public int getSourceID() {
			return mSourceID;
		}
		
		public String getImageLink() {
			return mImageLink;
		}

		public void setChannelTitle(String mChannelTitle) {
			this.mChannelTitle = mChannelTitle;
		}

		public void setSourceID(int mSourceID) {
			this.mSourceID = mSourceID;
		}
		
		public void setImageLink(String mImageLink) {
			this.mImageLink = mImageLink;
		}
		
	}


	/**
	 * Holds the views of a grid cell so they are looked up only once.
	 */
	static class ViewHolder {
		ImageView 	mImageView;
		TextView 	mTextView;

	}


	 /**
	  * Reads the list it is given by reference, so changes made to mDefaultChannelRowData appear
	  * after notifyDataSetChanged.
	  */
	 private static class GridViewAdapter extends BaseAdapter {
		
		private Context mContext;
		private List<RowData> mRowData;
		private LayoutInflater mLayoutInflater;
		private ImageLoader mImageLoader;
	
		public GridViewAdapter(Context context, List<RowData> List) {

			mContext 		= context;
			mRowData 		= List;
			mLayoutInflater = LayoutInflater.from(context);
			// Built on the application context rather than on the activity passed in.
			mImageLoader 	= new ImageLoader(context.getApplicationContext());
			
		 
		}
		
		private String getImageLink(int id) {
			String imageLink = "http://api.newsportal.example/news/images/android/sources/99SoUrCe_96.png?key=YOUR_API_KEY";
			
			return imageLink.replace("SoUrCe", String.valueOf(id));
		}
		
		public void clearCache() {
			    mImageLoader.clearCache();
		}

	
		public int getCount() {

			return mRowData.size();
		}
		
		public Object getItem(int position) {

			return mRowData.get(position);
		}
		
		public long getItemId(int position) {

			// The position doubles as the item id.
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			final RowData rowData = mRowData.get(position);
		
			ViewHolder mViewHolder = null;
			if (convertView == null) {
				// Inflated with a null parent; new cells get their font and scale type only here,
				// and recycled cells keep theirs.
				convertView = mLayoutInflater.inflate(R.layout.news_grid_row, null);
				
				mViewHolder = new ViewHolder();
				mViewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.mNewsGridRow_ImageView);	
				mViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.mNewsGridRow_ChannelTitleTextView);
				
				Typeface   mFace;
			    // Loaded from the app's assets each time a new cell is created.
			    mFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/DroidNaskh-Bold.ttf");
			    mViewHolder.mTextView.setTypeface(mFace);
			    
				mViewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView.setTag(mViewHolder);
			}else {
				mViewHolder = (ViewHolder) convertView.getTag();
				mImageLoader.DisplayImage(rowData.getImageLink(), mViewHolder.mImageView);
				mViewHolder.mTextView.setText(rowData.getChannelTitle());
				
			}
			
			// Runs for both new and recycled cells, binding the row's image and title.
			mImageLoader.DisplayImage(rowData.getImageLink(), mViewHolder.mImageView);
			mViewHolder.mTextView.setText(rowData.getChannelTitle());


				
			return convertView;
		}
		
	}
	 
	 
	 //--------------------------Download Sources File------------------------------------------------------
		private class DownloadSources extends AsyncTask<Void, Void, String> {
			/**
			 * Set in doInBackground and read in onPostExecute; AsyncTask runs the two in that
			 * order, with the UI thread seeing the background thread's value.
			 */
			private Boolean mCheckFlag;
			   private String mUrl;
			   private Context mContext;

			   

			public DownloadSources (Context context,String url)
				   {
				    mContext = context;
				    mUrl = url;
				   }
			
			protected void onCancelled() {
				super.onCancelled();
			}
		
			protected void onPreExecute() {
				super.onPreExecute();
			}
		
			/**
			 * Runs on the UI thread after doInBackground. The file argument is null because
			 * doInBackground returns null; the data arrives through mChannelsVector instead.
			 */
			protected void onPostExecute(String file) {
				
				 //------Set data for grid view-----------------
				 setRowData();
				mDefaultGridViewAdapter.notifyDataSetChanged();
				if (!mCheckFlag)
					Toast.makeText(NewsGrid.this, "No Internet Connection ,Plz Retry", Toast.LENGTH_SHORT).show();
		    	
		    	showProgressAnimation(false);
		    	super.onPostExecute(file);
			}

			@Override
			protected String doInBackground(Void...params) {
				// Download and parse both run here, off the UI thread; the parse result overwrites
				// any earlier flag value.
				String file = downloadFile(mUrl);
				if(file == null){
					mCheckFlag = false;
				}
				 //------- Parse the json objects----------------
				 mCheckFlag = parseSourceFile(file);
				
				return null;
			}
			
		}

		private  void updateFullscreenStatus(boolean bUseFullscreen)
    	{
		      // Each branch adds one flag and clears the other, so the window never carries both.
		      if (bUseFullscreen)
		        {
		             getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		             getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		        }
		      else 
		        {
		       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		        }
	    }

	@Override
	public void onAnimationStart(Animation arg0) {
	
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {

	}
	
	@Override
	public void onAnimationEnd(Animation animation) {

		if (mSlideDownAnimation == animation)
	     {
	    	 // The first end of the slide-down only sets the flag; each later end starts the
	    	 // slide-up.
	    	 if (mFlagAnimation)
	    	 {
	    		 showProgressAnimation(false);
	    	 }
	    	 else {
	    		 mFlagAnimation = true;
	    		
			}
	     
	     }
 
		if (animation == mSlideUpAnimation){
			// Hides the panel once the slide-up ends, then stops the slide-down and returns it to
			// its start state.
			mProgressLinearLayout.setVisibility(View.GONE);
			mSlideDownAnimation.cancel();
			mSlideDownAnimation.reset();
			
	     }
		
		
	}



}

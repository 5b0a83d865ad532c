package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Serves ArticleList rows from a live list of MyRowData, so the activity calls
 * notifyDataSetChanged after changing that list.
 */
public class ArticleListAdapter extends BaseAdapter {
	//activity to initialize the list view
	private Activity activity;
	//Data string from the ...xml
	private String[] data;
	//Inflater is used to make a View Objects from XML
	private static LayoutInflater inflater = null;
	//rowdata is a list that contains array of data that  expected to get back from MyRowData class .....Like imageview,title..etc....exc
	private List<MyRowData> mRowData;
	//define an integer to set the title and descriptions  max length
	private int mContentStringMaxLength;
	private int mTitleStringMaxLength;
	//set a custom size according to the screen density
	private CheckSize mCheckSize;
	//To make it able to change fonts usually the default font works fine and cannot be changed in XML
	//the below are to different typeface which has been used 
	//Bold 
	private Typeface mTitleTypeFace, mTypeFace;
	//context
	private Context mContext;
	//drawables
	private Drawable drawable1, drawable2;
	//loader from another java class in the package 
	public ImageLoader imageLoader;

	
	private Drawable[] mViewsDrawable;
	public ArticleListAdapter(Activity a, List<MyRowData> md, Context aContext) {
		//define the activity which means it changes which is going to make the custom 
		//list view and the data which has been initialized before to hold all data
		//[policy,Article link, pic link, flag ,title....]
		activity = a;
		mRowData = md;
		mContext = aContext;
		// inflater is static, so each new adapter replaces the one every instance uses.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoader(activity.getApplicationContext());
		// define the regular font
		mTypeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/DroidNaskh-Regular.ttf");
		//define the font listed as bold
		mTitleTypeFace = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/DroidNaskh-Bold.ttf");
		mCheckSize = new CheckSize(mContext);
		//caculate the sized using the density of the screen 
		//the density is calculation is shown in the checksized class
		mContentStringMaxLength = mCheckSize
				.calculateDescriptionMaxLengthOfText();
		mTitleStringMaxLength = mCheckSize.calculateTitleMaxLengthOfText();
		drawable2 = mContext.getResources().getDrawable(R.drawable.header2);
		drawable2.setAlpha(130);
		// drawable1 is never assigned, so slot 0 is null.
		mViewsDrawable = new Drawable[] { drawable1, drawable2 };

	}

	public int getCount() {
		return mRowData.size();
	}

	public Object getItem(int position) {
		return mRowData.get(position);
	}
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an article when the data changes.
		return position;
	}
	//clear the cache
	public void clearCache() {

		imageLoader.clearCache();
		this.notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MyRowData rowData = mRowData.get(position);
		View vi = convertView;
		if (convertView == null) {
			//here it will  initialize the View object From XML and makes xml is alive to Java 
			// VI is reference to item.xml
			vi = inflater.inflate(R.layout.item, null);
			ViewHolder mViewHolder = new ViewHolder();
			//Find the image view by using the ID
			mViewHolder.mImageView = (ImageView) vi
					.findViewById(R.id.mItem_ImageView);
			//find the Text View by using the ID
			mViewHolder.mTitleTextView = (TextView) vi
					.findViewById(R.id.mItem_TitleTextView);
			//find the Text View by using the ID
			mViewHolder.mBodyTextView = (TextView) vi
					.findViewById(R.id.mItem_BodyTextView);
			//find relative Layout by using the ID
			mViewHolder.mRelativeLayout = (RelativeLayout) vi
					.findViewById(R.id.mItem_RelativeLayout);
			mViewHolder.mTitleTextView
					.setTypeface(mTitleTypeFace);
			//set the font type 
			mViewHolder.mBodyTextView.setTypeface(mTypeFace);
			//Tags identify the type
			vi.setTag(mViewHolder);
		}
		

		ViewHolder mViewHolder = (ViewHolder) vi.getTag();
		//content (description)
		String description = rowData.getArticleShortDescription();
		//title
		String title = rowData.getArticleTitle().replace("*", " ");
		//use to make sure the * changed with space 
		description = description.replace("*", " ");
		//set the title and the description
	
		mViewHolder.mTitleTextView.setText(title);
		mViewHolder.mBodyTextView.setText(description);

		//check if the image exist show the image other wise it will be hide
		// The flag is true when the image link is empty; those rows hide the image area instead of
		// loading an image.
		if (rowData.getNoImageFlag()) {
			mViewHolder.mRelativeLayout.setVisibility(View.GONE);
		} else {
			mViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(rowData.getImageLink(),mViewHolder.mImageView);
		}
		//setting background
		vi.setBackgroundDrawable(mViewsDrawable[position % 2]);
		return vi;
	}
	
	/**
	 * Keeps the row's views in the tag, so a recycled convertView skips findViewById.
	 */
	static class ViewHolder {
		ImageView mImageView;
		TextView mTitleTextView;
		TextView mBodyTextView;
		RelativeLayout mRelativeLayout;

	}

}

/*
 * Side menu list shown in a ListFragment. onActivityCreated builds six rows of localized titles
 * and installs an inline adapter that pairs each position with the drawable at the same index.
 * onListItemClick closes the slide-out of the hosting MenuActivity and then acts by position: it
 * opens CountriesGridActivity, sets VariablesSharer.aboutFlag, clears the cache, toggles full
 * screen, or opens the store review page. The row list and the image array must stay the same
 * length and order, because getView indexes both by position.
 */
package brirofen.Project.IntegralIcon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Vector;

public class MenuFragment extends ListFragment
{
	private static final String ERROR = null ;
	private DisplayMetrics metrics;
	Vector<RowData> mRowData;
	LayoutInflater mInflater;
	/**
	 * Indexed in parallel with mRowData by list position. Adding a seventh row without a seventh
	 * drawable would make getView throw ArrayIndexOutOfBoundsException.
	 */
	private int[] mImagesList = new int[]{R.drawable.settings_icon0, R.drawable.earth, R.drawable.settings_icon1, R.drawable.settings_icon2, R.drawable.settings_icon5, R.drawable.settings_icon7};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Row order fixes the meaning of each position in onListItemClick: 0 MainMenu, 1 whoweare,
		// 2 otherapps, 3 Clear, 4 FullScreen, 5 Rateus, which falls to the default branch.
		mRowData = new Vector<RowData>();
		mRowData.add(new RowData(getString(R.string.MainMenu)));
		mRowData.add(new RowData(getString(R.string.whoweare)));
		mRowData.add(new RowData(getString(R.string.otherapps)));
		mRowData.add(new RowData(getString(R.string.Clear)));
		mRowData.add(new RowData(getString(R.string.FullScreen)));
		mRowData.add(new RowData(getString(R.string.Rateus)));
		
		mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The adapter ignores data set observers and always reports a non-empty list with a single
		// view type, which fits a list that never changes after creation.
		setListAdapter(new ListAdapter()
		{
			@Override
			public void unregisterDataSetObserver(DataSetObserver arg0) {
				
			}
			
			@Override
			public void registerDataSetObserver(DataSetObserver arg0) {
				
			}
			
			@Override
			public boolean isEmpty() {
				return false;
			}
			
			@Override
			public boolean hasStableIds() {
				return false;
			}
			
			@Override
			public int getViewTypeCount() {
				return 1;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				ViewHolder holder = null;
				
				// A recycled row keeps its ViewHolder in its tag, so inflation and holder creation
				// happen only for new rows. Every row still rebinds its title and background,
				// because a recycled view may be showing another position.
				if(convertView == null)
				{
					//ONLY ROW CONVERTED
					convertView = mInflater.inflate(R.layout.menu_activity, null);
					
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				}
				//EXTRACT DATA ROW TO BE CONVERTED
				holder = (ViewHolder) convertView.getTag();
				final TextView mCategoryTextView = holder.getCategory();
				final ImageView mCategoryImageView = holder.getImage();
				//APPLY BUSINESS LOGIC TO EXTRACTED DATA
				mCategoryTextView.setText(mRowData.get(position).getCategoryTitle());
				mCategoryImageView.setBackgroundResource(mImagesList[position]);
				
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return mRowData.get(position);
			}
			
			@Override
			public int getCount() {
				return mRowData.size();
			}
			
			@Override
			public int getItemViewType(int position) {
				return 1;
			}
			
			@Override
			public boolean areAllItemsEnabled() {
				return true;
			}
			
			@Override
			public boolean isEnabled(int position) {
				return true;
			}
		});
		
		// A hint of 0 tells the list that its background is not a solid colour, so scrolling
		// paints no opaque fill behind the rows.
		getListView().setCacheColorHint(0);
		ColorDrawable divider = new ColorDrawable(Color.BLACK);
		getListView().setDivider(divider);
		getListView().setDividerHeight(3);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		((MenuActivity) getActivity()).getSlideoutHelper().close();
		SharedPreferences app_preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = app_preferences.edit();
		
		switch (position)
		{
		case 0:
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing CountriesGridActivity in the task and
			// finishes the activities above it, instead of stacking another copy.
			startActivity(new Intent(getActivity(), CountriesGridActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			
			break;
			
		case 1:
			// Only sets the shared static flag; no activity is started here.
			VariablesSharer.aboutFlag = 1;
			break;
		
		case 2:	
			VariablesSharer.aboutFlag = 2;
			break;
		case 3:
			clearCache() ;
			Toast.makeText(this.getActivity(), R.string.memorycleared,
					Toast.LENGTH_LONG).show();
			break;
		case 4:
			// The ternary reads the old state before the flag is flipped, so it stores the new
			// state: 1 for full screen and 0 otherwise. For example, if full screen is true, it
			// writes 0 and then setFullScreen(false).
			editor.putInt("FullScreen", VariablesSharer.isFullScreen() == true ? 0 : 1);
			editor.commit();
			VariablesSharer.setFullScreen(!VariablesSharer.isFullScreen());
			Toast.makeText(this.getActivity(), R.string.ScreenChanged,
					Toast.LENGTH_LONG).show();
			break;
		default:
			// Catches position 5 and any higher position. If no app handles ACTION_VIEW for the
			// link, the exception is swallowed and nothing is shown.
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=brirofen.Project.IntegralIcon&write_review=true");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                getActivity().startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

            	
            }
			break;
		}
	}
        private void clearCache()
        {
        	File dir = getActivity().getCacheDir();
        	if (dir!= null && dir.isDirectory())
        	{
                // deleteDir removes the directory contents and then the cache directory itself.
                deleteDir(dir);
                
            }
        	
        }
        /**
         * Works depth-first, deleting children before their parent, because File.delete fails on a
         * non-empty directory. It returns false at the first failed child and leaves the remaining
         * entries. A plain file skips the loop and is simply deleted.
         */
        public static boolean deleteDir(File dir) {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDir(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        }
	/**
	 * Holds one menu row title; rows built here use the single-string constructor, so mCatID and
	 * mCommentsNumber stay 0.
	 */
	private class RowData
	{
		protected int mCatID;
		protected String mCategoryTitle;
		protected int mCommentsNumber ;	

		public RowData(){}
		
		public RowData(String category)
		{
			this.mCategoryTitle = category;
		}
		RowData(String category, int catId)
		{
			this.mCategoryTitle = category;
			this.mCatID = catId;
		}
		
		public int getCatID(){
			return mCatID;
		}
		public void setCatID(int mCatID){
			this.mCatID = mCatID;
		}
		public void setCategoryTitle(String category){
			this.mCategoryTitle = category;
		}
		public String getCategoryTitle(){
			return mCategoryTitle;
		}
	}
	
	/**
	 * Looks up the row's text and image views on first request and caches them, so findViewById
	 * runs once per inflated row rather than on every getView.
	 */
	private class ViewHolder 
	{
		private TextView mCategoryTextView                    = null;
		private View mRow                                     = null;
		private ImageView mImageView 								= null;
		public ViewHolder (View row)
		{
			mRow = row;
		}
		public TextView getCategory()
		{
			if(mCategoryTextView == null)
			{
				mCategoryTextView = (TextView) mRow.findViewById(R.id.mMenuActivityRow_TextView);
			}
			return mCategoryTextView;
		}
		public ImageView getImage() {
			if(mImageView == null){
				mImageView = (ImageView) mRow.findViewById(R.id.mMenuActivityRow_ImageView);
			}
			return mImageView;
		}
	}
}

/*
 * Shows a list of ApplicationsRowdata as grid cells, each with an image and a title. getView
 * inflates a row layout only when no recycled view is given, and keeps its child views in a
 * ViewHolder stored as the view's tag. Each call binds the row's image link through a shared
 * ImageLoader and its title, drawn in a font loaded from assets.
 */
package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class ApplicationsGridAdapter extends BaseAdapter {
	
private LayoutInflater mLayoutInflater;
private List<ApplicationsRowdata> mRowData;
private ImageLoader mImageLoader;
private Typeface mTypeface;
/**
 * The font is loaded from assets once per adapter and reused for every row; the ImageLoader gets
 * the application context, so it does not hold the caller's activity.
 */
public ApplicationsGridAdapter(Context context,List<ApplicationsRowdata> data){
	mRowData=data;
	mLayoutInflater=LayoutInflater.from(context);
	mTypeface=Typeface.createFromAsset(context.getAssets(), "fonts/arabic.ttf");
	mImageLoader = new ImageLoader(context.getApplicationContext());
}

/**
 * Delegates to the shared ImageLoader, whose cache serves every row of this adapter.
 */
public void clearCache(){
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
		// Rows have no own id, so the position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		String imageLink;
		final ApplicationsRowdata rowData = mRowData.get(position);
		imageLink= rowData.getApplicationsImageLink();
	
		
		// Font and scale type are set only when a row is inflated, because a recycled view already
		// carries them; the holder is stored as the tag so reuse skips findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.category_dialog_row, null);

			mViewHolder = new ViewHolder();
			mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.mCategorydialogRow_ImageView);
			
		
			mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.mCategorydialogRow_Title);
			mViewHolder.mTextView.setTypeface(mTypeface);
			mViewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			convertView.setTag(mViewHolder);
		} else {

			mViewHolder = (ViewHolder) convertView.getTag();

			mImageLoader.DisplayImage(imageLink, mViewHolder.mImageView);
			mViewHolder.mTextView.setText(rowData.getLocationTitle());
		}
		// Binding runs on every call, because a recycled row still shows whichever item it last
		// displayed.
		mImageLoader.DisplayImage(imageLink, mViewHolder.mImageView);
		 mViewHolder.mTextView.setText(rowData.getLocationTitle());
		
		return convertView;
	}

	static class ViewHolder {
		ImageView mImageView;
	ProgressBar mProgressBar;
		TextView mTextView;
		
	}

}

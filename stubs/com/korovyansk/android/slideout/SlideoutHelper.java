package com.korovyansk.android.slideout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the slide-out menu library com.korovyansk.android.slideout, which no registry here
 * serves. It gives the menu activity a menu space on the left and the picture that
 * SlideoutActivity.prepare kept, shifted right so that the prepared width of it stays in sight;
 * close() ends the menu activity, so the screen below resumes.
 */
public class SlideoutHelper {

	private final Activity mActivity;
	private FrameLayout mMenu;
	private ImageView mCover;

	public SlideoutHelper(Activity activity) {
		mActivity = activity;
	}

	public void activate() {
		FrameLayout root = new FrameLayout(mActivity);
		mMenu = new FrameLayout(mActivity);
		mMenu.setId(View.generateViewId());
		mMenu.setBackgroundColor(0xFF263238);
		mMenu.setVisibility(View.INVISIBLE);
		mCover = new ImageView(mActivity);
		mCover.setScaleType(ImageView.ScaleType.FIT_START);
		mCover.setImageBitmap(SlideoutActivity.sCover);
		root.addView(mMenu);
		root.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mActivity.setContentView(root);
	}

	public int getMenuId() {
		return mMenu.getId();
	}

	public void open() {
		int menuWidth = mActivity.getResources().getDisplayMetrics().widthPixels - SlideoutActivity.sWidth;
		mMenu.setLayoutParams(new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		mMenu.setVisibility(View.VISIBLE);
		mCover.setTranslationX(menuWidth);
	}

	public void close() {
		mActivity.finish();
		mActivity.overridePendingTransition(0, 0);
	}
}

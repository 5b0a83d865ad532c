/*
 * Maps the device's screen size class to text length limits for descriptions and titles. Each
 * public calculate method first calls check(), which reads Configuration.screenLayout by
 * reflection, keeps the size bits in mScreenType and sets mImageSize; the method then switches on
 * mScreenType to pick its limit.
 */
package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;

public class CheckSize {

	private Context mContext;
	private int mScreenType;
	private String mImageSize;

	public CheckSize(Context context) {
		super();
		this.mContext = context;
	}

	private void check() {

		Configuration conf = mContext.getResources().getConfiguration();
		// This is the value used when reflection fails: 1 masked by SCREENLAYOUT_SIZE_MASK is
		// SCREENLAYOUT_SIZE_SMALL, so a failed read gives a description limit of 40 and a title
		// limit of 30.
		int hiddenSize = 1;
		try {

			Field field = conf.getClass().getDeclaredField("screenLayout");
			hiddenSize = field.getInt(conf);

		} catch (Exception e) {

		}
		// Keeps only the size bits, dropping the other layout bits that screenLayout also packs
		// in.
		mScreenType = hiddenSize & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Any other size class leaves mImageSize unchanged.
		if (mScreenType == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			mImageSize = "200";
		} else if (mScreenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			mImageSize = "400";
		} else if (mScreenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			mImageSize = "500";
		} else if (mScreenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			mImageSize = "600";
		}
	}

	/* function make decescription max length fit with the device */

	public int calculateDescriptionMaxLengthOfText() {
		int result = 0;
		check();
		// Any other size class returns 0.
		switch (mScreenType) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			result = 40;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			result = 70;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			result = 90;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			result = 110;
			break;
		}
		return result;
	}

	/**
	 * Uses the same size switch as the description limit but with shorter values, and returns 0
	 * for any size not listed.
	 */
	public int calculateTitleMaxLengthOfText() {

		int result = 0;
		check();
		switch (mScreenType) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			result = 30;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			result = 45;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			result = 60;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			result = 90;
			break;
		}
		return result;
	}

}

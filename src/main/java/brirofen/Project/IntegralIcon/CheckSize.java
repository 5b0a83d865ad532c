package brirofen.Project.IntegralIcon;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Field;

/**
 * Maps the device screen-size class to text length limits and an image size.
 */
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
		int hiddenSize = 1;
		try {

			// Reads screenLayout by reflection; if that fails, hiddenSize stays 1, and 1 &
			// SIZE_MASK gives 1, the small class.
			Field field = conf.getClass().getDeclaredField("screenLayout");
			hiddenSize = field.getInt(conf);

		} catch (Exception e) {

		}
		mScreenType = hiddenSize & Configuration.SCREENLAYOUT_SIZE_MASK;
		// 1 to 4 are small, normal, large and xlarge; any other value leaves mImageSize unchanged.
		if (mScreenType == 1) {
			mImageSize = "200";
		} else if (mScreenType == 2) {
			mImageSize = "400";
		} else if (mScreenType == 3) {
			mImageSize = "500";
		} else if (mScreenType == 4) {
			mImageSize = "600";
		}
	}

	/* function make decescription max length fit with the device */

	public int calculateDescriptionMaxLengthOfText() {
		int result = 0;
		check();
		// Any size class outside 1 to 4 returns 0.
		switch (mScreenType) {
		case 1:
			result = 40;
			break;
		case 2:
			result = 70;
			break;
		case 3:
			result = 90;
			break;
		case 4:
			result = 110;
			break;
		}
		return result;
	}

	public int calculateTitleMaxLengthOfText() {

		int result = 0;
		check();
		switch (mScreenType) {
		case 1:
			result = 30;
			break;
		case 2:
			result = 45;
			break;
		case 3:
			result = 60;
			break;
		case 4:
			result = 90;
			break;
		}
		return result;
	}

}

package com.korovyansk.android.slideout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Stand-in for the slide-out menu library com.korovyansk.android.slideout, which no registry here
 * serves. prepare keeps a picture of the screen that opens the menu and how much of it stays in
 * sight; SlideoutHelper shows the menu beside that picture.
 */
public class SlideoutActivity {

	static Bitmap sCover;
	static int sWidth;

	public static void prepare(Activity activity, int id, int width) {
		View view = activity.findViewById(id);
		sCover = null;
		if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
			sCover = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(sCover));
		}
		sWidth = width;
	}
}

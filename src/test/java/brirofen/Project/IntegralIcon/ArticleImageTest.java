/*
 * Opens ArticleImage with the image link an article passes on and waits for the bitmap to arrive.
 * It checks the bitmap's width, then checks that a one-finger drag and a two-finger spread change
 * the view's image matrix. touch builds an event from coordinate pairs, and value reads one entry
 * of the resulting matrix.
 */
package brirofen.Project.IntegralIcon;

import static brirofen.Project.IntegralIcon.Harness.runUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleImageTest {

	@Before
	public void setUp() throws Exception {
		Harness.server();
	}

	/**
	 * Each x,y pair becomes one pointer whose id is its index, so two pairs make a two-pointer
	 * event. dispatchTouchEvent sends it through the view's touch listener.
	 */
	private static void touch(ImageView view, int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/**
	 * getValues fills the 3x3 matrix row by row, and constants such as Matrix.MTRANS_X index into
	 * it.
	 */
	private static float value(ImageView view, int index) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[index];
	}

	@Test
	public void imageLoadsAt590AndFollowsTheFingers() throws Exception {
		// The link the article gives, sized for the screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleImage.class).putExtra("ImageLink",
				"http://api.newsprovider.example/news/getnews/jpeg?key=API_KEY_PLACEHOLDER&sourceid=100&catid=1001&newsid=5003&items=20&imagehw=450");
		ImageView image = AppHost.launch(ArticleImage.class, intent).findViewById(R.id.mArticleImage_ImageView);
		// The bitmap is loaded in the background, so the view has no drawable until the main
		// thread has run for a while.
		runUntil(() -> image.getDrawable() != null);
		assertEquals(590, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		touch(image, MotionEvent.ACTION_DOWN, 10, 10);
		touch(image, MotionEvent.ACTION_MOVE, 40, 60);
		touch(image, MotionEvent.ACTION_UP, 40, 60);
		// Down at (10,10) and move to (40,60) should translate the image by (30,50).
		assertEquals(30f, value(image, Matrix.MTRANS_X), 0.01f);
		assertEquals(50f, value(image, Matrix.MTRANS_Y), 0.01f);

		touch(image, MotionEvent.ACTION_DOWN, 100, 100);
		// The shifted index marks the new pointer as index 1. The fingers start 100 px apart and
		// the next move spreads them to 200 px, so the expected scale is 2.
		touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
		touch(image, MotionEvent.ACTION_MOVE, 100, 100, 300, 100);
		assertEquals(2f, value(image, Matrix.MSCALE_X), 0.01f);
	}
}

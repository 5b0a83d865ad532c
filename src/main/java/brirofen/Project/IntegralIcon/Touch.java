/*
 * Tracks each one-finger drag or two-finger pinch from where it began, not move by move.
 * mSavedMatrix holds the matrix at the start of the gesture. Every ACTION_MOVE rebuilds mMatrix
 * from it plus the offset or scale so far. mMode, set by the down and up events, picks what a move
 * does. Every event, handled or not, ends with mMatrix set on the view.
 */
package brirofen.Project.IntegralIcon;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the image of an ImageView whose scale type is matrix: one finger drags it, two fingers
 * pinch-zoom it about the point between them.
 */
public class Touch implements View.OnTouchListener {

	/**
	 * ACTION_DOWN sets DRAG, a second finger set far enough apart sets ZOOM, and any finger
	 * lifting sets NONE.
	 */
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/** Fingers closer than this many pixels give no steady scale. */
	private static final float MIN_SPACING = 10f;

	private final Matrix mMatrix = new Matrix();
	private final Matrix mSavedMatrix = new Matrix();
	private final PointF mStart = new PointF();
	private final PointF mMiddle = new PointF();
	private float mStartSpacing;
	private int mMode = NONE;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's own matrix keeps the image where the last gesture left it.
			mMatrix.set(view.getImageMatrix());
			mSavedMatrix.set(mMatrix);
			mStart.set(event.getX(), event.getY());
			mMode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// If the second finger lands too close, mMode stays DRAG and the pinch is ignored.
			mStartSpacing = spacing(event);
			if (mStartSpacing > MIN_SPACING) {
				mSavedMatrix.set(mMatrix);
				mMiddle.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mMode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		// After any finger lifts, moves do nothing until a fresh ACTION_DOWN, even if one finger
		// stays down.
		case MotionEvent.ACTION_POINTER_UP:
			mMode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMode == DRAG) {
				// The offset is measured from ACTION_DOWN, so a finger going down at (10,10) and
				// moving to (40,60) translates the image by (30,50).
				mMatrix.set(mSavedMatrix);
				mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
			} else if (mMode == ZOOM && spacing(event) > MIN_SPACING) {
				// Fingers starting 100 px apart and spreading to 200 px give a scale of 200 / 100
				// = 2, about the midpoint fixed when the pinch began.
				float scale = spacing(event) / mStartSpacing;
				mMatrix.set(mSavedMatrix);
				mMatrix.postScale(scale, scale, mMiddle.x, mMiddle.y);
			}
			break;
		}
		view.setImageMatrix(mMatrix);
		return true;
	}

	/**
	 * This reads pointers 0 and 1, so it is only called on events carrying two pointers.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
